/*
 * An empty subclass of Base: it adds no fields or methods of its own.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class Attention extends Base {
}
