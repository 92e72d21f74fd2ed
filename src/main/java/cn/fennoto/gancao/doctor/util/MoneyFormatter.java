package cn.fennoto.gancao.doctor.util;

/**
 * utils.MoneyFormatter under the package name of an older version.
 */
public class MoneyFormatter extends cn.fennoto.gancao.doctor.utils.MoneyFormatter {
}
