package com.evrirex.common.logerhelper.entity;

/**
 * 推送日志
 */
public class PushLog {
	
	/**
	 * 日志类型
	 */
	int logType;
	
	/**
	 *  时间
	 */
	String time;

}
