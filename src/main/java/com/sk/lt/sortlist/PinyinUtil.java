/*
 * Turns a name into upper-case letters for sorting and index lookup, as whole spellings or
 * initials, through one shared spell routine.
 */
package com.sk.lt.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

// Upper-case pinyin of a name: Chinese characters spelled, Latin letters kept, anything else dropped.
public class PinyinUtil {

    /**
     * Shared by every call, configured once in the static block below and not changed afterwards.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        // No tone marks, and ü written as V, so the output stays within plain A to Z.
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    // "张三" gives "ZHANGSAN".
    public static String toPinyin(String name) {
        return spell(name, false);
    }

    // "张三" gives "ZS".
    public static String toInitials(String name) {
        return spell(name, true);
    }

    private static String spell(String name, boolean initials) {
        StringBuilder sb = new StringBuilder();
        // A null name gives the empty string instead of failing.
        for (char c : (name == null ? "" : name).toCharArray()) {
            String[] spellings = null;
            try {
                // pinyin4j returns null for characters without a Chinese reading, such as digits
                // and Latin letters, which sends them to the branch below.
                spellings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (spellings != null && spellings.length > 0) {
                // A character with several readings uses only the first; initials keep that
                // reading's first letter.
                sb.append(initials ? spellings[0].substring(0, 1) : spellings[0]);
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
