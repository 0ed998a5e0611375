/*
 * Spells int values as Chinese numerals and splits brace-annotated text into character and pinyin
 * pairs, with small helpers for random numbers and headset detection. numberToChinese cuts the
 * number into four-digit sections from the low end, spells each one with sectionTrans and adds the
 * 万 or 亿 weight word. The three static tables supply the digit, position and weight words.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.utils;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * desc: 项目通用的工具类
 */
public class ChinessGuideUtils {
    private static String[] nums         = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static String[] pos_units    = {"", "十", "百", "千"};
    private static String[] weight_units = {"", "万", "亿"};

    /**
     * 指定范围的随机数
     */
    public static int getRandom(int range) {
        // Returns a value from 0 to range - 1; Random.nextInt throws IllegalArgumentException when
        // range is zero or negative.
        return new Random().nextInt(range);
    }
    
    /**
     * 将阿拉伯数字转成汉字
     *
     * @param number the number
     * @return the string
     */
    public static String numberToChinese(int number) {
        if (0 == number) {
            return "零";
        }
        String unit = "";
        int fourBitCount = 0;   //计权位
        boolean lastIsZero = false;
        // Negative input skips this loop and returns an empty string; weight_units has three
        // entries, enough for the three sections an int can have.
        while (number > 0) {
            // 当前四位
            int sectionNum = number % 10000;
            // A lower section below 1000 needs a 零 between it and this higher section, e.g. 10010
            // becomes 一万零一十.
            if (lastIsZero) {
                unit = nums[0] + unit;
            }
            String u4Str = sectionTrans(sectionNum);
            String sectStr = u4Str;
            if (0 != sectionNum) {
                // 4位数
                sectStr += weight_units[fourBitCount];
            }

            unit = sectStr + unit;
            if (sectionNum < 1000 && sectionNum > 0) {
                lastIsZero = true;
            } else {
                lastIsZero = false;
            }
            number = number / 10000;
            fourBitCount++;
        }
        // Drops the leading 一 so that 10 and 15 read 十 and 十五 rather than 一十 and 一十五.
        if (unit.length() == 2 || unit.length() == 3) {
            if (unit.contains("一十")) {
                unit = unit.substring(1, unit.length());
            }
        }
        // Longer results that start with 一十 get the same treatment, e.g. 110000 becomes 十一万
        // instead of 一十一万.
        if (unit.indexOf("一十") == 0) {
            unit = unit.replaceFirst("一十", "十");
        }
        return unit;
    }

    /**
     * Spells 0 to 9999 with no weight word, walking the digits from the lowest; trailing zeros are
     * dropped and a run of inner zeros gives one 零. For example 1005 gives 一千零五, and 0 gives an
     * empty string.
     */
    public static String sectionTrans(int sectionNum) {
        StringBuilder section = new StringBuilder();
        int pos = 0;
        // 尾部的零不读，连续的零只读一个
        boolean needZero = false;
        while (sectionNum > 0) {
            int v = sectionNum % 10;
            // needZero is set only after a nonzero lower digit has been written, so zeros below it
            // stay silent.
            if (v == 0) {
                if (needZero) {
                    needZero = false;
                    section.insert(0, nums[0]);
                }

            } else {
                needZero = true;
                section.insert(0, pos_units[pos]);
                section.insert(0, nums[v]);
            }
            pos++;
            sectionNum = sectionNum / 10;
        }
        return section.toString();
    }

    /**
     * 是否插入了耳机
     */
    public static boolean haseHeadSet(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }
    
    /**
     * Pairs each character with the pinyin in braces right after it, e.g. "汉{han}字" gives (汉, han)
     * and (字, ""); null or empty input returns null.
     */
    public static List<Pair<String, String>> formatPinyinStr(String wordContent) {
        if (TextUtils.isEmpty(wordContent)) {
            return null;
        }
        char[] chars = wordContent.toCharArray();
        int length = chars.length;
        List<Pair<String, String>> list = new ArrayList<>();
        for (int j = 0; j < chars.length; j++) {
            char cy = chars[j];
            char cp = j + 1 < length ? chars[j + 1] : ' ';
            if (cp == '{') {
                StringBuilder pybuilder = new StringBuilder();
                int k = j + 2;
                for (; k < chars.length; k++) {
                    char ap = chars[k];
                    if (ap == '}') {
                        break;
                    } else {
                        pybuilder.append(ap);
                    }
                }
                // 没有结束的 '}' 时拼音为空，并结束解析
                list.add(Pair.create(String.valueOf(cy), k < chars.length ? pybuilder.toString() : ""));
                // Jumps to the closing brace, which the loop's j++ then steps past; without a
                // closing brace k equals the length and parsing stops.
                j = k;
            } else {
                list.add(Pair.create(String.valueOf(cy), ""));
            }
        }
        return list;
    }
}
