/*
 * Orders SortModel entries by sort letter: "@" first, "#" last, and other letters by
 * String.compareTo. Every entry needs a non-null letter.
 */
package com.ralreto.jh.utils;

import com.ralreto.jh.bean.SortModel;

import java.util.Comparator;

/**
 * 按索引字母排序 SortModel："@" 在最前，"#" 在最后，其余按字母。
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String a = o1.getSortLetters();
        String b = o2.getSortLetters();
        // Checked first so that "@" against "@" ties instead of returning -1. For example,
        // ("#","A") gives 1.
        if (a.equals(b)) {
            return 0;
        } else if (a.equals("@") || b.equals("#")) {
            return -1;
        } else if (a.equals("#") || b.equals("@")) {
            return 1;
        }
        return a.compareTo(b);
    }
}
