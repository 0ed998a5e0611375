/*
 * Parses strings into numbers with a fallback value, and formats doubles to at most one or two
 * decimals. Each parser catches every exception, logs it and returns the given default, so a null,
 * empty or malformed string never throws. The formatters create a new DecimalFormat on each call,
 * so no formatter instance is shared between calls.
 */
package com.garrora.publish.common.utils;

import com.garrora.publish.framework.logger.BookLogger;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DataTransferUtil {

    /**
     * Catching Exception covers both malformed text and null input, and out-of-range values such
     * as "3000000000" also return defaultValue.
     */
    public static int stringToInteger(String src,int defaultValue){
        int result;
        try{
            result = Integer.parseInt(src);
        }catch (Exception e){
            BookLogger.e("DataTransferUtil",e.toString());
            result = defaultValue;
        }
        return result;
    }
    public static long stringToLong(String src,long defaultValue){
        long result;
        try{
            result = Long.parseLong(src);
        }catch (Exception e){
            BookLogger.e("DataTransferUtil",e.toString());
            result = defaultValue;
        }
        return result;
    }

    public static String  getNoMoreThanOneDigits(double num){

        // HALF_UP with at most one optional decimal: 2.25 gives "2.3" and 3.0 gives "3", with no
        // trailing zero.
        DecimalFormat df = new DecimalFormat("0.#");//最多保留一位小数，四舍五入
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(num);
    }


    public static String  getNoMoreThanTwoDigits(double num){

        // FLOOR rounds toward negative infinity: 1.239 gives "1.23", but -1.231 gives "-1.24".
        DecimalFormat df = new DecimalFormat("0.##");//最多保留两位小数，向下取整
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(num);
    }

    public static float stringToFloat(String src,float defaultValue){
        float result;
        try{
            result = Float.parseFloat(src);
        }catch (Exception e){
            BookLogger.e("DataTransferUtil",e.toString());
            result = defaultValue;
        }
        return result;
    }
    public static double stringToDouble(String src,double defaultValue){
        double result;
        try{
            result = Double.parseDouble(src);
        }catch (Exception e){
            BookLogger.e("DataTransferUtil",e.toString());
            result = defaultValue;
        }
        return result;
    }


}
