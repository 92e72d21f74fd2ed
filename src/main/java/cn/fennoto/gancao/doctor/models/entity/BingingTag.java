/*
 * Declares a type that adds nothing to Base, giving that shape its own name.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class BingingTag extends Base {
}
