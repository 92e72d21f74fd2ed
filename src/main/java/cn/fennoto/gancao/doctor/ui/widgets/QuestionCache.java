/*
 * A single shared list of strings in which add keeps each value at most once, in the order it was
 * first added. The instance is created on the first getInstance call.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例：保存不重复的已选条目
 */
public class QuestionCache {
    private List<String> items;

    private QuestionCache() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    private static QuestionCache instance;

    public static QuestionCache getInstance() {
        if (instance == null)
            instance = new QuestionCache();
        return instance;
    }

    public void add(String item) {
        // contains compares with equals, so a string equal to one already stored is ignored.
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void remove(String item) {
        items.remove(item);
    }

    public List<String> getItems() {
        // Returns the stored list itself, so changes made through it skip the duplicate check in
        // add.
        return items;
    }

    public void clear() {
        items.clear();
    }

    public int size() {
        return items.size();
    }
}
