package com.evrirex.parentsmeeting.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 用于回调修改不同平台分享内容的接口
 * 
 */
public interface ShareContentCustomizeCallback {
	/**
	 * 当分享一次性被点击时，由返回该方法决定分享那个平台及修改分享的内容
	 * 
	 * @param platform
	 *            分享的平台
	 * @param params
	 *            需要修改的分享内容
	 */
	public void onShare(Platform platform, Platform.ShareParams params);
}
