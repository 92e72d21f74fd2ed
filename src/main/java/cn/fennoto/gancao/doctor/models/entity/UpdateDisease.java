/*
 * Declares no members, so it carries only what Base defines, under its own type.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class UpdateDisease extends Base {
}
