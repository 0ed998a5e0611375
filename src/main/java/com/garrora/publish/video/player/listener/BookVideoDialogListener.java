/*
 * Two-button dialog callbacks; each receives the dialog whose button was clicked.
 */
package com.garrora.publish.video.player.listener;

import android.app.Dialog;

/**
 * 类说明：双按钮弹框点击监听
 **/
public interface BookVideoDialogListener {
    void onClickLeft(Dialog dialog);
    void onClickRight(Dialog dialog);
}
