/*
 * Declares no members, so its state and behavior are exactly Base's.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class HealthySupport extends Base {
}
