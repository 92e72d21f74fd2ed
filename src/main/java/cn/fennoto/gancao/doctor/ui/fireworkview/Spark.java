/*
 * Holds one particle's offset from the burst center, with its color, angle in radians and speed.
 */
package cn.fennoto.gancao.doctor.ui.fireworkview;

public class Spark {

  public float posX = 0;
  public float posY = 0;
  public int color;
  public Double angle;
  public float speed;

  public Spark(int color, Double angle, float speed) {
    this.color = color;
    this.angle = angle;
    this.speed = speed;
  }
}
