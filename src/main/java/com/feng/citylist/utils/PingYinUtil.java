/*
 * Turns text into initials. pinyin4j is asked for lower-case, toneless readings of each character,
 * and the first letter of the first reading is kept; characters with no reading pass through
 * unchanged, so "上海1" gives "sh1".
 */
package com.feng.citylist.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PingYinUtil {

    /**
     * 每个汉字取拼音首字母（小写），其它字符不变，例如"北京"得到"bj"
     */
    public static String converterToFirstSpell(String chines) {
        StringBuilder firstSpell = new StringBuilder();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : chines.toCharArray()) {
            String[] pinyins = null;
            // Characters up to code 128 skip the lookup. Higher characters with no reading, such
            // as punctuation, come back null and are kept as they are.
            if (c > 128) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // On a format error the stack trace is printed and the character is kept.
                    e.printStackTrace();
                }
            }
            // For a character with several readings only the first is used.
            firstSpell.append(pinyins == null || pinyins.length == 0 ? c : pinyins[0].charAt(0));
        }
        return firstSpell.toString();
    }
}
