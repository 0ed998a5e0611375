/*
 * Measures and trims text by display width, counting each char below 128 as one unit and any other
 * char as two. It also has small helpers for reading an asset file into one string, checking for
 * all digits and checking for any char below 128. Each trimming method repeats this width walk
 * inline and stops once its limit is met or passed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 汉字字符串工具类
 *
 */

public class StringUtils {

    /**
     * Counts per UTF-16 char, so a char pair outside the BMP counts as four; a null text throws at
     * length().
     */
    public static long getTextCharCount(String text){
        int charCount=0;
        for (int i=0; i<text.length(); i++){
            char c=text.charAt(i);
            if (c<128){
                charCount+=1;
            }else{
                charCount+=2;
            }
        }
        return charCount;
    }

    /**
     * 处理字符，字符宽度（字母、数字、符号等算一位，汉字占用两位）超过最大宽度的，截断并在末尾加上 {"..."}
     * @param text
     * @param maxCharLength 最大显示字符数，汉字算2个字符宽度，字母，数字，符号算1个宽度。
     * @return
     *
     * temp 宽度刚好达到最大宽度（汉字可超出一位）时的字符位置
     * tempCount 一直计数
     */
    @Deprecated
    public static String handleText(String text,int maxCharLength) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int tempCount = 0;
        int temp=0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                tempCount += 1;
            } else {
                tempCount += 2;
            }
            // There is no break here, so temp keeps the last index where the width equals the
            // limit or where a wide char lands at most one past it. Example "ab中文" with limit 4:
            // widths 1, 2, 4 (temp=2), then 6; since 6 > 4, the result is "ab...".
            if(maxCharLength==tempCount||(c>=128&&maxCharLength+1>=tempCount)){
                temp=i;
            }
        }
        if(tempCount<=maxCharLength){
            return text;
        }else{
            return text.substring(0,temp)+"...";
        }
    }

    /**
     * 处理字符，字符宽度（字母、数字、符号等算一位，汉字占用两位）超过最大宽度的，截断并在末尾加上 {"..."}
     * @param text
     * @param maxCharLength 最大显示字符数
     * @param stopChar 为末尾 "..." 预留的字符宽度
     * @return
     */

    public static String handleText(String text,int maxCharLength,int stopChar) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Text that already fits is returned unchanged, without an ellipsis.
        long length=getTextCharCount(text);
        if(length<=maxCharLength){
            return text;
        }else{
            int tempCount = 0;
            int temp=text.length();
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c < 128) {
                    tempCount += 1;
                } else {
                    tempCount += 2;
                }
                // The budget is maxCharLength minus stopChar, and a wide char that passes it is
                // cut off. Example "a中文" with limit 3 and stopChar 1: the budget is 2, widths go 1
                // then 3, so temp=0 and "a..." is returned.
                if(tempCount==maxCharLength-stopChar){
                    temp=i;
                    break;
                }else if(tempCount>maxCharLength-stopChar){
                    temp=i-1;
                    break;
                }
            }
            return text.substring(0,temp+1)+"...";
        }
    }

    /**
     * 返回最大字符宽度的字符串
     * @param text
     * @param maxCharLength 最大显示字符数
     * @return
     */
    public static String subText(String text, int maxCharLength) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int tempCount = 0;
        int temp=text.length();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                tempCount += 1;
            } else {
                tempCount += 2;
            }
            // Widths grow by 1 or 2, so the total either hits the limit or a wide char lands one
            // past it and is dropped. Example "ab中" with limit 3: widths 1, 2, 4, giving "ab".
            if(maxCharLength==tempCount){
                temp=i;
                break;
            }else if(c>=128&&maxCharLength+1==tempCount){
                temp=i-1;
                break;
            }
        }
        if(tempCount<maxCharLength){
            return text;
        }else{
            return text.substring(0,temp+1);
        }
    }
    /**
     * 获取Assets 读取文本
     * @param context
     * @param fileNmae
     * @return
     */
    public static String getStringFromAssets(Context context,String fileNmae){
        // readLine drops line breaks, so lines are joined without separators; any failure, such as
        // a missing asset, returns null.
        try (InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open(fileNmae))) {
            try (BufferedReader bufReader = new BufferedReader(inputReader)) {
                StringBuilder Result = new StringBuilder();
                String line;
                while ((line = bufReader.readLine()) != null) {
                    Result.append(line);
                }
                return Result.toString();
            }
        }catch (Exception e){
            return null;
        }
    }

    public static boolean isNumeric(String str){
        // This check is needed because "[0-9]*" also matches an empty string; "123" passes, while
        // "-1" and "1.5" fail.
        if (TextUtils.isEmpty(str)){
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * 是否含有所支持语言
     * @param text
     * @return
     */
    public static boolean hasLangMixed(String text){
        // Returns true at the first char below 128; empty text gives false.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if(c<128){
                return true;
            }
        }
        return false;
    }
}
