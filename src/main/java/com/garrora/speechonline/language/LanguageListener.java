package com.garrora.speechonline.language;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;

/**
 * 类的公共接口 编码完成回调接口
 */
public interface LanguageListener {

	/**
	 * 正在处理的回调接口
	 *
	 * @param str
	 */
	void onProcessData(String str);

	/**
	 * 编码完成后的回调接口
	 *
	 * @param encodeThread
	 */
	void onProcessEnd(LanguageEncodeThread encodeThread);

	/**
	 * 音量变化回调接口
	 *
	 * @param volume
	 */
	void onVolumeUpdate(int volume);

	/**
	 * 错误回调接口
	 *
	 * @param entity
	 */
	void onError(ResultOnlineEntity entity);
}
