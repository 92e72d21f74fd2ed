/*
 * Extends Base without adding anything, so only Base's members are available.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class DeleteInquiry extends Base {
}
