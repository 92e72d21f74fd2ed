/*
 * Adds no members of its own, so an instance carries only what Base defines.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class QrCode extends Base {

}
