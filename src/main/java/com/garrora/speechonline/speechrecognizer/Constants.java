/*
 * Groups int constants for evaluation parameters (ASSESS_PARAM) and general recognition parameters
 * (RECOG_PARAM); the existing comments give their meanings and units.
 */
package com.garrora.speechonline.speechrecognizer;

public class Constants {

	/**
	 * 评测的录音末端静音判定时间(单位：秒)
	 */
	public static final int ASSESS_PARAM_VAD_PAUSE_SEC = 4;

	/**
	 * Has no description, unlike its neighbours.
	 */
	public static final int ASSESS_PARAM_VAD_MAX_SEC = 3;

	/**
	 * 题库标号
	 */
	public static final int ASSESS_PARAM_NO_PRON_FILE = 5;

	/**
	 * 背诵模式请设置为是reciteMode 	int（0 1）	可选	是否背诵模式（对于播音朗读类题型可以设置为1、其他题型设置为0）
	 */
	public static final int ASSESS_PARAM_RECITE_MODE  = 9;
	
	/**
	 * 策略相关学习阶段
	 */
	public static final int ASSESS_PARAM_LEARNING_STAGE = 7;
	
	/**
	 * 多歌曲评测模式
	 */
	public static final int ASSESS_PARAM_MULTIPLE = 15;
	
	/**
	 * 无声惩罚，仅匹配，取值1,2
	 */
	public static final int ASSESS_PARAM_VOICELESS_PENAL = 13;
	
	/**
	 * 提前返回的时间
	 */
	public static final int ASSESS_PARAM_EARLY_RETURN_SEC = 8;
	
	/**
	 * 综合：录音的最大时长(单位：秒)
	 */
	public static final int RECOG_PARAM_MAX_SEC = 0;
	/**
	 * 综合:录音末端静音判定时间
	 */
	public static final int RECOG_PARAM_PAUSE_SEC = 1;
}
