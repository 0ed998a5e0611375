package com.garrora.publish.video.player.views.base;

import android.content.Context;

/**
 * 播放器弹框基类：无标题，与 com.garrora.publish.common.dialog.BaseDialog 相同
 */
public class BaseDialog extends com.garrora.publish.common.dialog.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
