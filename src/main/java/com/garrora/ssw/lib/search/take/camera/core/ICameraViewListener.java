/*
 * Callbacks a camera view exposes: tip text with a type code, album and record display,
 * multi-image display, orientation query, lifecycle events, and darkness reports.
 */
package com.garrora.ssw.lib.search.take.camera.core;

public interface ICameraViewListener {

    /**
     * 文字提示
     */
    void setTips(String tips, int type);

    /**
     * 显示图库
     */
    void showAlbum(boolean showAlbum);

    void showMultiImageView(String url, int tipsType);

    void showRecordView(boolean isShowRecord, String text);

    int getOrientation();

    void onResume();

    void onStop();

    void onBrightnessCallback(boolean isDark);
}
