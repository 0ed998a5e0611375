package com.evrirex.parentsmeeting.config;

/**APP基础配置信息
 * 
 */
public class AppConfig {
	
	/** Debug信息开关 */
	public static final boolean DEBUG_ENABLE = true;
	
	/** web服务器主机*/
	public static final String HTTP_HOST = "http://www.app.example";
	
	/** chat服务器主机*/
	//连接正式服务器
	public static final String CHAT_HOST = "chat.app.example";
    
	/**
	 * 聊天服务器端口
	 */
	public static final int CHAT_PORT = 5222;
	/** 服务名称 */
	public static final String HOST_NAME = "@conference.chat-app";
	/** 后缀 */
	public static final String PC_NAME_SUFFIX = "-web";

	/** 数据库版本号,每次更新数据库字段,都必须改动 */
	public static final int DB_VERSION = 8;
	
	/** 未网络连接，公告发送失败提示语 */
	public static final String GROUP_NOTIFICATION_FAILED = "网络好像没连上，请稍后再试";
	
	/** 处理表情正则表达式 */
	public static final String EXPRESSION_REGULAR_EXPRESSION = "\\[e\\](.*?)\\[/e\\]";
	
	/** 自定义的Intent Action */
	public static final String ANDROID_INTENT_ACTION_VIEWXUEERSI = "android.intent.action.VIEWXUEERSIJZH";
	
	/** 新手引导 版本: 1,首页引导 */
	public static final int GUIDE_VERSON = 1;
}
