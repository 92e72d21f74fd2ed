/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

public class EmptyHolder {
}
