/*
 * Declares no members of its own, so it carries only what Base provides.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class ShareCount extends Base {
}
