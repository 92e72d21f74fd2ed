/*
 * Declares no members of its own; all its content comes from Base.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class DelQuestion extends Base {
}
