/*
 * Compares SortModel2 entries by sort letters with String.compareTo, so "A" precedes "B". Both
 * arguments are cast to SortModel2, so other types throw ClassCastException.
 */
package cn.fennoto.gancao.doctor.utils;

import cn.fennoto.gancao.doctor.models.entity.SortModel2;

import java.util.Comparator;

public class SortModel2Comparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2) {
        SortModel2 c1 = (SortModel2) o1;
        SortModel2 c2 = (SortModel2) o2;
        return compareByLetters(c1, c2);
    }

    public int compareByLetters(SortModel2 c1,SortModel2 c2){
        // "#" sorts last; two "#" entries compare equal.
        if(c1.getSortLetters().equals("#") && c2.getSortLetters().equals("#")){
            return 0;
        }else if(c2.getSortLetters().equals("#")){
            return -1;
        }else if(c1.getSortLetters().equals("#")){
            return 1;
        }else{
            // Reached only when neither value is "#". The comparison is case-sensitive, so "Z"
            // sorts before "a".
            return c1.getSortLetters().compareTo(c2.getSortLetters());
        }
    }
}
