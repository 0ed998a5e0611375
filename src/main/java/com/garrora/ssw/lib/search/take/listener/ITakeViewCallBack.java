/*
 * Declares the callbacks the take-photo view layer raises toward its handler: button clicks for
 * photo, album, back, complete and record, show and hide of controls and the guide frame, flash on
 * and off, permission requests, focus-area resets and raw touch events.
 */
package com.garrora.ssw.lib.search.take.listener;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * 拍照底层回调事件
 *
 */

public interface ITakeViewCallBack {

    /**
     * 点拍照按钮回调事件
     */
    void clickTakePhoto();

    /**
     * 点击去选择相册回调事件
     */
    void clickAlbum();

    void showLightAndAlbumBtn(boolean isShow);

    void showTakeBottomView(boolean isShow);

    void clickBack();

    void turnLight(boolean isOn);

    /**
     * 普通模式和其他模式切换时，的辅助框的
     * 显示与隐藏
     */
    void toggleSimpleGuideVisible(boolean isShow);

    /**
     * 去请求相机和文件读写权限的回调
     */
    void clickRequestCameraPermission(String permission);

    void resetFocusArea(Rect chosenImageWidth, Rect reginArea);

    /**
     * 点击扫描的回调
     */
    void clickComplete();

    /**
     * 点击录制按钮的回调
     */
    void clickRecord();


    boolean onDispatchTouchEvent(MotionEvent motionEvent);
}
