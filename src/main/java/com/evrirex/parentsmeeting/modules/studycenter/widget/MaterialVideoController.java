package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaController;

/**
 * 资料视频的播放控制栏：在通用控制栏上显示分享按钮，点击分享交给 {@link ActionCallback}。
 */
public class MaterialVideoController extends MediaController {

    private ActionCallback mActionCallback;

    public MaterialVideoController(Context context, BackMediaPlayerControl player, boolean isDrawHeight) {
        super(context, player, isDrawHeight);
    }

    @Override
    protected void findViewItems() {
        super.findViewItems();
        if (imgBtnVideoShare != null) {
            imgBtnVideoShare.setVisibility(View.VISIBLE);
            imgBtnVideoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionCallback != null) {
                        mActionCallback.onClickedShare();
                    }
                }
            });
        }
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.mActionCallback = actionCallback;
    }

    public interface ActionCallback {
        /** 点击了分享 */
        void onClickedShare();
    }
}
