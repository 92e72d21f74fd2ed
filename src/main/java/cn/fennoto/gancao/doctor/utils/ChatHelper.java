package cn.fennoto.gancao.doctor.utils;

/**
 * HXUserHelper under the name the community consultation screens use.
 */
public class ChatHelper extends HXUserHelper {
}
