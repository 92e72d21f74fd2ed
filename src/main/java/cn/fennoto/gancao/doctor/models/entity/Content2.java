/*
 * Declares an empty class with no fields or methods of its own.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class Content2 {
}
