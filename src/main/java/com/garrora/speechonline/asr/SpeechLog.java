package com.garrora.speechonline.asr;

/**
 * 日志输出接口
 *
 */
public class SpeechLog {
	/**
	 * Stays null until the host assigns it; while it is null, every call in this class is silently
	 * dropped.
	 */
	public static OutLog outLog;
	/**
	 * 输出debug日志
	 * @param tag
	 * @param msg
	 */
	public static void d(String tag,String msg){
		if(outLog!=null){
			outLog.d(tag, msg);
		}
	}
	
	/**
	 * 输出info日志
	 * @param tag
	 * @param msg
	 */
	public static void i(String tag,String msg){
		if(outLog!=null){
			outLog.i(tag, msg);
		}
	}
	
	/**
	 * Like d and i, this does nothing while outLog is unset, so the exception is neither logged
	 * nor rethrown.
	 */
	public static void e(String tag,String msg,Exception e){
		if(outLog!=null){
			outLog.e(tag, msg,e);
		}
	}
	
	/**
	 * 日志输出接口
	 *
	 */
	public interface OutLog{
		/**
		 * 输出debug日志
		 * @param tag
		 * @param msg
		 */
		void d(String tag,String msg);
		/**
		 * 输出ErrorLog
		 * @param tag
		 * @param msg
		 * @param e
		 */
		void e(String tag,String msg,Exception e);
		/**
		 * 输出info日志
		 * @param tag
		 * @param msg
		 */
		void i(String tag,String msg);
	}
}
