package cn.fennoto.gancao.doctor.utils;

/**
 * SortModelComparator under the name an older screen uses.
 */
public class PinyinComparator extends SortModelComparator {
}
