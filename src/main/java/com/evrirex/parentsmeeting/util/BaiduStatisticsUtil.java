package com.evrirex.parentsmeeting.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * Every event is sent with the static context, which must be assigned before the first call.
 */
public class BaiduStatisticsUtil {
	
	/**
	 * Static, so chatRoomOnceClick is sent once per process, not once per room.
	 */
	private static boolean isRoomClickOnce = false;
	public static Context context;
	/**
	 * Per-event call counters. They are public, so setting one back to 0 turns its reporting on
	 * again.
	 */
	public static int joinedtime = 0;
	public static int unJoinedtime = 0;
	public static int chatImgtime = 0;
	public static int voicetime = 0;
	public static int imgtime = 0;
	public static int texttime = 0;
	public static int room2chattime = 0;
	
	/**
	 * Values used as the label of the httpException event.
	 */
	public class HttpExceptionType {
		public static final String Failure = "failure";    //服务器返回错误码
		public static final String Error = "Error";    //服务器返回数据解析异常
	}
	
	/**
	 * Values used as the label of the chatConnectException event.
	 */
	public class ChatConnectExceptionType {
		public static final String ConnectError = "connectError";   //connect失败
		public static final String PingError = "pingError";        //ping失败
		public static final String ConnectClose = "connectClose";    //connect失败后close
		public static final String Exception = "exception";    //捕捉到异常
	}
	
	/**
	 * 
	 * @description:http访问异常统计
	 * @param type  异常类型
	 */
	public static void httpExceptionStatistics(String type){
		StatService.onEvent(context, "httpException", type);
	}
	
	/**
	 * 
	 * @description:Chat连接异常统计
	 * @param type  连接异常类型
	 */
	public static void chatConnectExceptionStatistics(String type){
		StatService.onEvent(context, "chatConnectException", type);
	}
	
	/**
	 * 
	 * @description:注册成功统计
	 */
	public static void registerSucceedStatistics(){
		StatService.onEvent(context, "registerSucceed", "registerSucceed");
	}
	
	/**
	 * 
	 * @description:完善资料成功统计
	 */
	public static void completeInfoSucceedStatistics(){
		StatService.onEvent(context, "completeInfoSucceed", "completeInfoSucceed");
	}
	
	/**
	 * 
	 * @description: Chat房间点击统计
	 * @param roomInfo   房间号_房间名
	 */
	public static void chatRoomClickStatistics(String roomInfo){
		StatService.onEvent(context, "chatRoomClick", roomInfo);
		if(!isRoomClickOnce){
			StatService.onEvent(context, "chatRoomOnceClick", roomInfo);
			isRoomClickOnce = true;
		}
	}
	
	/**
	 * 
	 * @description:Chat房间活跃度统计
	 * @param roomInfo    房间号_房间名
	 * @param isOpen    页面是否打开
	 */
	public static void chatRoomActiveStatistics(String roomInfo, boolean isOpen){
		// Start and end calls must use the same roomInfo label so the duration event is paired.
		if(isOpen){
			StatService.onEventStart(context, "chatRoomActive", roomInfo);
		} else {
			StatService.onEventEnd(context, "chatRoomActive", roomInfo);
		}
	}
	
	/**
	 * 
	 * @description:已加入房间的列表展示度统计
	 * @param listInfo   房间列表id
	 * @param isSelected   页面是否打开
	 */
	public static void initJoinedRoomListStatistics(String listInfo, boolean isSelected) {
		// The counter goes up on every call, start or end alike. Only counts 0 to 9 pass, so at
		// most 10 calls are reported and later ones do nothing.
		if(joinedtime < 10){
			joinedtime++;
			if(isSelected){
				StatService.onEventStart(context, "joinedRoomList", listInfo);
			} else {
				StatService.onEventEnd(context, "joinedRoomList", listInfo);
			}
		}
		
	}
	
	/**
	 * 
	 * @description:未加入房间的列表展示度统计
	 * @param listInfo   房间列表id
	 * @param isSelected   页面是否打开
	 */
	public static void initUnJoinedRoomListStatistics(String listInfo, boolean isSelected) {
		if(unJoinedtime < 10){
			unJoinedtime++;
			if(isSelected){
				StatService.onEventStart(context, "unJoinedRoomList", listInfo);
			} else {
				StatService.onEventEnd(context, "unJoinedRoomList", listInfo);
			}
		}
	}
	
	/**
	 * 
	 * @description:聊天界面图片预览  预览展示度统计
	 * @param listInfo   房间列表id
	 * @param isSelected   页面是否打开
	 */
	public static void chatImgStatistics(String listInfo, boolean isSelected) {
		if(chatImgtime < 10){
			chatImgtime++;
			if(isSelected){
				StatService.onEventStart(context, "chatImg", listInfo);
			} else {
				StatService.onEventEnd(context, "chatImg", listInfo);
			}
		}
	}
	
	/**
	 * 
	 * @description:聊天界面表情  表情展示度统计
	 * @param listInfo   房间列表id
	 * @param isSelected   页面是否打开
	 */
	public static void initExpressionStatistics(String listInfo, boolean isSelected) {
		// Unlike the other display statistics, this one has no call limit.
		if(isSelected){
			StatService.onEventStart(context, "expression_create", listInfo);
		} else {
			StatService.onEventEnd(context, "expression_create", listInfo);
		}
	}
	
	/**
	 * 
	 * @description:发送语音  发送语音的展示度统计
	 * @param listInfo   房间列表id
	 * @param isSelected   页面是否打开
	 */
	public static void sendVoiceDataStatistics(String listInfo, boolean isSelected) {
		if(voicetime < 10){
			voicetime++;
			if(isSelected){
				StatService.onEventStart(context, "chatSendVoice", listInfo);
			} else {
				StatService.onEventEnd(context, "chatSendVoice", listInfo);
			}
		}
	}
	
	/**
	 * 
	 * @description:发送图片  发送图片的展示度统计
	 * @param listInfo   房间列表id
	 * @param isSelected   页面是否打开
	 */
	public static void sendImgDataStatistics(String listInfo, boolean isSelected) {
		if(imgtime < 10){
			imgtime++;
			if(isSelected){
				StatService.onEventStart(context, "chatSendImg", listInfo);
			} else {
				StatService.onEventEnd(context, "chatSendImg", listInfo);
			}
		}
	}
	
	/**
	 * 
	 * @description:发送文字  发送文字的展示度统计
	 * @param listInfo   房间列表id
	 * @param isSelected   页面是否打开
	 */
	public static void sendTextDataStatistics(String listInfo, boolean isSelected) {
		if(texttime < 10){
			texttime++;
			if(isSelected){
				StatService.onEventStart(context, "chatSendText", listInfo);
			} else {
				StatService.onEventEnd(context, "chatSendText", listInfo);
			}
		}
	}
	
	/**
	 * 
	 * @description:返回房间列表 留在聊天界面的展示度统计
	 * @param listInfo   房间列表id
	 * @param isSelected   页面是否打开
	 */
	public static void room2chatStatistics(String listInfo, boolean isSelected) {
		if(room2chattime < 10){
			room2chattime++;
			if(isSelected){
				StatService.onEventStart(context, "room2chat", listInfo);
			} else {
				StatService.onEventEnd(context, "room2chat", listInfo);
			}
		}
	}
}
