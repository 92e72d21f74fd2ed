/*
 * Adds no members to Base, so it carries exactly what Base holds.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class CreateInquiry extends Base {
}
