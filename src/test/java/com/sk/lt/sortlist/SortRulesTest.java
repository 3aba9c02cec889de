/*
 * Checks the contact sorting rules without an activity. PinyinUtil turns Chinese into upper-case
 * pinyin, keeps Latin letters and drops everything else. PinyinComparator orders lettered models A
 * to Z, with those under '#' last. FriendSortAdapter maps a section letter to the first row
 * carrying it.
 */
package com.sk.lt.sortlist;

import static org.junit.Assert.assertEquals;

import com.sk.lt.adapter.FriendSortAdapter;
import com.sk.lt.bean.Friend;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SortRulesTest {

    @Test
    public void spellsChineseAsPinyinKeepsLatinLettersAndDropsTheRest() {
        assertEquals("ZHANGSAN", PinyinUtil.toPinyin("张三"));
        assertEquals("ZS", PinyinUtil.toInitials("张三"));
        // The space and the '!' are dropped and the Latin letters are upper-cased, so the pinyin
        // and the letters run together.
        assertEquals("LVBOB", PinyinUtil.toPinyin("吕 Bob!"));
        assertEquals("LBOB", PinyinUtil.toInitials("吕 Bob!"));
        // Input with no letters at all gives an empty spelling.
        assertEquals("", PinyinUtil.toPinyin("123 :)"));
    }

    private static SortModel<Friend> model(String letter, String spell) {
        SortModel<Friend> model = new SortModel<>();
        model.setFirstLetter(letter);
        model.setWholeSpell(spell);
        return model;
    }

    @Test
    public void sortsAToZWithNoLetterLastAndFindsEachLettersFirstRow() {
        // Duplicate '#' and 'A' entries check that ties and unlettered models land in the right
        // places.
        List<SortModel<Friend>> list = new ArrayList<>(Arrays.asList(
                model("#", "#"), model("Z", "ZHANG"), model("A", "AB"), model("#", "#"), model("A", "AA")));

        Collections.sort(list, new PinyinComparator<>());

        List<String> spells = new ArrayList<>();
        for (SortModel<Friend> model : list) {
            spells.add(model.getWholeSpell());
        }
        assertEquals(Arrays.asList("AA", "AB", "ZHANG", "#", "#"), spells);
        FriendSortAdapter adapter = new FriendSortAdapter(null, list);
        // After sorting the positions are AA 0, AB 1, ZHANG 2 and # 3, so Z maps to 2 and # to 3.
        // B has no row, so it maps to -1.
        assertEquals(2, adapter.getPositionForSection('Z'));
        assertEquals(3, adapter.getPositionForSection('#'));
        assertEquals(-1, adapter.getPositionForSection('B'));
    }
}
