package com.sk.lt.sortlist;

import java.util.Comparator;

// Sorts by whole spelling, A-Z, with the "#" entries (names with no letters) last.
public class PinyinComparator<T> implements Comparator<SortModel<T>> {

    @Override
    public int compare(SortModel<T> o1, SortModel<T> o2) {
        boolean noLetter1 = "#".equals(o1.getFirstLetter());
        boolean noLetter2 = "#".equals(o2.getFirstLetter());
        // Puts "#" last: Boolean.compare(false, true) is -1. Two "#" entries compare as equal.
        if (noLetter1 || noLetter2) {
            return Boolean.compare(noLetter1, noLetter2);
        }
        return o1.getWholeSpell().compareTo(o2.getWholeSpell());
    }
}
