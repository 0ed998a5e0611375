package com.evrirex.parentsmeeting.config;

/**
 * Intent参数Key的集合
 * 
 */
public class IntentConfig {

	// 是否已登录
	public static final String IsAlreadyLogin = "is_already_login";

	// 是否启动Watch界面
	public static final String IsFromWatch = "is_from_watch";
}
