/*
 * An empty subclass of Base that adds no fields or methods.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class PrescriptSearch extends Base {

}
