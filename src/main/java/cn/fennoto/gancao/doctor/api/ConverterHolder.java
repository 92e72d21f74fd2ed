/*
 * Declares an empty public class with no fields or methods.
 */
package cn.fennoto.gancao.doctor.api;

public class ConverterHolder {
}
