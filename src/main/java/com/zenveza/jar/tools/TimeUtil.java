/*
 * Formats the current time as a string in a style chosen by an int mode. getTime dispatches to the
 * three formatting methods, and getTimeYMD gives a date-only variant.
 */
package com.zenveza.jar.tools;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {
	/**
	 * Default and YMDMS both give yyyyMMddHHmmss; any unknown mode falls back to it through
	 * getTime(Default).
	 */
	static int Default = -1;
	public static int YMDMS = 0;// yyyyMMddHHmmss
	public static int UTC = 1;// 毫秒
	public static int China = 2;// 中国格式
	public static String getTime(){
		return getTime(Default);
	}
	public static String getTime(int mode){
		if(mode == YMDMS || mode == Default) return getTimeYMDMS();
		else if(mode == UTC) return getTimeUTC();
		else if(mode == China) return getTimeChina();
		return getTime(Default);
	}
	public static String getTimeUTC(){
		Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // Shifts the current instant back by the zone and daylight offsets; at UTC+8 without DST
        // the result is 28,800,000 ms below System.currentTimeMillis().
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        return Long.toString(cal.getTimeInMillis());
	}
	/**
	 * 获取中国人习惯的时间, xx年xx月xx日xx时xx分xx秒
	 * @return String：xx年xx月xx日xx时xx分xx秒
	 */
	public static String getTimeChina() {// 获取中国人习惯的时间
		Calendar cal = Calendar.getInstance();
		// MONTH is zero-based, hence +1; fields are not zero-padded, so minute 9 prints as 9.
		return cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月"
				+ cal.get(Calendar.DAY_OF_MONTH) + "日"
				+ cal.get(Calendar.HOUR_OF_DAY) + "时"
				+ cal.get(Calendar.MINUTE) + "分" + cal.get(Calendar.SECOND)
				+ "秒";
	}
	public static String getTimeYMDMS(){
		// A new formatter per call keeps SimpleDateFormat state out of reach of other threads.
		SimpleDateFormat sdf_time = new SimpleDateFormat("yyyyMMddHHmmss");
		long systime = System.currentTimeMillis();
		return sdf_time.format(new Date(systime));
	}
	public static String getTimeYMD(){
		SimpleDateFormat sdf_time = new SimpleDateFormat("yyyyMMdd");
		long systime = System.currentTimeMillis();
		return sdf_time.format(new Date(systime));
	}
}
