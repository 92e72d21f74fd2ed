/*
 * Declares an empty public class with no fields or methods.
 */
package cn.fennoto.gancao.doctor.utils;

public class UtilsStub {
}
