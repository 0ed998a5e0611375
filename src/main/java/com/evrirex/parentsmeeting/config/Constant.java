/*
 * Declares the global client-id strings, one regular and one for debug builds.
 */
package com.evrirex.parentsmeeting.config;

/**
 * 项目中的一些全局的常量
 *
 */

public interface Constant {
	public static final String TAL_ACC_SDK_CLIENT_ID = "YOUR_TAL_ACC_SDK_CLIENT_ID";
	public static final String TAL_ACC_SDK_CLIENT_ID_DEBUG = "YOUR_TAL_ACC_SDK_CLIENT_ID_DEBUG";
}
