/*
 * Inflates the brightness and volume overlay layout once, in the constructor, and keeps its image
 * views in fields.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.module.player.R;

public class VolumeVideoPager {
    private Context context;
    private View mView;
    private ImageView ivBrightness, mVolLumNum, mVolLumBg;

    public VolumeVideoPager(Context context) {
        this.context = context;
        initRes();
    }

    private void initRes() {
        mView = View.inflate(context, R.layout.pop_mediacontroller_controls_brightness_volumn, null);
        // Lookups run only when inflation produced a view; otherwise the image fields stay null.
        if (mView != null) {
            ivBrightness = mView.findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_bg);
            mVolLumNum = mView.findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_percent);
            mVolLumBg = mView.findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_bg);
        }
    }
}
