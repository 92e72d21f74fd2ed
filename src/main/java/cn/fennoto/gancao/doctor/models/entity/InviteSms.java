/*
 * Adds no fields or methods, so it carries only what Base declares.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class InviteSms extends Base {
}
