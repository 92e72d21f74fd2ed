package cn.fennoto.gancao.doctor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.fennoto.gancao.doctor.models.entity.SortModel;

/** Herbs sorted by the first letter of their pinyin, "#" (no letter) last. */
public class SortModelComparatorTest {

    private static SortModel herb(String name, String letter) {
        SortModel m = new SortModel();
        m.setName(name);
        m.setSortLetters(letter);
        return m;
    }

    private static String letters(List<SortModel> list) {
        StringBuilder sb = new StringBuilder();
        for (SortModel m : list) {
            sb.append(m.getSortLetters());
        }
        return sb.toString();
    }

    @Test
    public void sortsByLetterWithHashLast() {
        List<SortModel> herbs = new ArrayList<>();
        herbs.add(herb("3号方", "#"));
        herbs.add(herb("甘草", "G"));
        herbs.add(herb("白术", "B"));
        herbs.add(herb("当归", "D"));
        Collections.sort(herbs, new SortModelComparator());
        assertEquals("BDG#", letters(herbs));
    }

    @Test
    public void sortsALongListWithManyHashEntries() {
        List<SortModel> herbs = new ArrayList<>();
        String alphabet = "ZYXWVUTSRQPONMLKJIHGFEDCBA";
        for (int i = 0; i < 60; i++) {
            herbs.add(herb("herb" + i, i % 3 == 0 ? "#" : String.valueOf(alphabet.charAt(i % 26))));
        }
        Collections.sort(herbs, new SortModelComparator());
        String sorted = letters(herbs);
        assertEquals(20, sorted.length() - sorted.replace("#", "").length());
        assertEquals("####################", sorted.substring(40));
        for (int i = 1; i < 40; i++) {
            assertEquals(true, sorted.charAt(i - 1) <= sorted.charAt(i));
        }
    }
}
