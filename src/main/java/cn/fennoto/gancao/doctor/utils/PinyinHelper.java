package cn.fennoto.gancao.doctor.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Chinese text to pinyin (lower case, no tones, no spaces), e.g. "人参" gives "renshen"; other
 * characters are kept.
 */
public class PinyinHelper {
    private static PinyinHelper instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String getPinyin(String text) {
        if (text == null) return "";
        return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }

    public String toPinyin(String text) {
        return getPinyin(text);
    }
}
