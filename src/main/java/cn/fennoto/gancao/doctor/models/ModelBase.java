/*
 * Declares a subclass of Base that adds no members of its own.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Base;

public class ModelBase extends Base {}
