package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.base.live.framework.http.bean.EnterConfigProxy;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.player.PlayerActionBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Media control bar of a playback room: adds the speed button and the choice of video
 * ("主讲回放", and "课前辅导" / "课后辅导" where the room has them) to the base bar. The pop-up
 * windows are the subclass's.
 */
public abstract class BaseLiveBackMediaControlView extends BaseMediaControlView {
    protected TextView tvSpeed;
    protected TextView tvVideoChange;
    /** Labels of the videos the room has, in the order of playback modes 1, 2, 3. */
    protected List<String> videoModels;
    protected String currentVideoModel;
    protected float currentSpeed = 1f;
    /** The next speed change is the automatic reset after a video change (no tip for it). */
    protected boolean autoResetSpeed;

    public BaseLiveBackMediaControlView(Context context, BaseLivePluginDriver baseLivePluginDriver, DataStorage dataStorage) {
        super(context, baseLivePluginDriver, dataStorage);
    }

    public abstract int getVideoChangePopWindowLayoutId();

    public abstract int getSpeedPopWindowLayoutId();

    protected abstract void onSpeedClick();

    protected abstract void onVideoChangeClick();

    /** Shows the speed on the button. */
    protected abstract void setSpeed(float speed);

    @Override
    public void initViews() {
        super.initViews();
        currentSpeed = 1f;
        tvSpeed = findViewById(R.id.tv_video_mediacontroller_controls_speed);
        tvVideoChange = findViewById(R.id.tv_video_mediacontroller_controls_main_or_tutor);
        if (tvSpeed != null) {
            tvSpeed.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSpeedClick();
                }
            });
        }
        videoModels = new ArrayList<>();
        EnterConfigProxy enterConfig = mDataStorage.getEnterConfig();
        videoModels.add("主讲回放");
        if (enterConfig != null && !TextUtils.isEmpty(enterConfig.getBeforeClassFileId())) {
            videoModels.add("课前辅导");
        }
        if (enterConfig != null && !TextUtils.isEmpty(enterConfig.getAfterClassFileId())) {
            videoModels.add("课后辅导");
        }
        String mode = mDataStorage.getRoomData() != null ? mDataStorage.getRoomData().getPlaybackVideoMode() : null;
        if (TextUtils.equals(mode, "2")) {
            currentVideoModel = "课前辅导";
        } else if (TextUtils.equals(mode, "3")) {
            currentVideoModel = "课后辅导";
        } else {
            currentVideoModel = "主讲回放";
        }
        if (tvVideoChange != null) {
            tvVideoChange.setText(currentVideoModel);
            tvVideoChange.setVisibility(videoModels.size() > 1 ? VISIBLE : GONE);
            tvVideoChange.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoChangeClick();
                }
            });
        }
    }

    /** Another video starts: the bar starts from 0. */
    public void videoChange() {
        mDuration = 0;
        if (mProgress != null) {
            mProgress.setProgress(0);
        }
    }

    /** Back to normal speed after a video change. */
    public void resetSpeed() {
        if (currentSpeed != 1f) {
            autoResetSpeed = true;
            setSpeed(1f);
            PlayerActionBridge.changeSpeed(getClass(), 1f);
            currentSpeed = 1f;
        }
    }
}
