/*
 * Orders SortModel entries by their sort letters with "#" last, casting both arguments to
 * SortModel.
 */
package cn.fennoto.gancao.doctor.utils;

import cn.fennoto.gancao.doctor.models.entity.SortModel;

import java.util.Comparator;

/**
 * 
 * SortModelComparator.java
 *
 * 说明：使用一个Comparator
 * 实现根据字母顺序的排序功能，
 * 该类实现了Comparator接口中的compara方法，
 * 以便对SortModel中的sortLetters进行比较。
 * 当字母为“#”时，应排在末尾
 *
 */

public class SortModelComparator implements Comparator
{
	public int compare(Object o1, Object o2) {
        SortModel c1 = (SortModel) o1;
        SortModel c2 = (SortModel) o2;
        return compareByLetters(c1, c2);
    }
	public int compareByLetters(SortModel c1, SortModel c2){
		c1.getSortLetters();
		c2.getSortLetters();
		// "#" always sorts last; two "#" entries compare as equal.
		if(c1.getSortLetters().equals(c2.getSortLetters())){
			return 0;
		}else if(c2.getSortLetters().equals("#")){
			return -1;
		}else if(c1.getSortLetters().equals("#")){
			return 1;
		}else{
			// Case-sensitive String order, so uppercase letters sort before lowercase.
			return c1.getSortLetters().compareTo(c2.getSortLetters());
		}
	}
}
