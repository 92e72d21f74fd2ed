package cn.fennoto.gancao.doctor.util;

/**
 * utils.ToastUtil under the package name of an older version.
 */
public class ToastUtil extends cn.fennoto.gancao.doctor.utils.ToastUtil {
}
