package com.garrora.ssw.lib.search.take.listener;

/**
 * 我们自己拍照的一些实现协议事件，抽离出来后，不仅将拍照事件与其他业务进行充分解耦
 *
 */

public interface ITakePhotoProtocol {

	/**
	 * 用来给权限页面，返回当前拍照页面旋转的度数
	 *
	 * @return 旋转角度
	 */
	int getRotateAngle();
}
