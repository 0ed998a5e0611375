package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.record2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller.ControllerView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;

/**
 * 快乐探索录制控件的基类（RecordVideoView3、RecordVideoViewScheme）：录制页经它控制录制、预览与释放。
 */
public abstract class RecordVideoView extends RelativeLayout implements ControllerView.ActionCallback, ControllerView.PreviewableCallback {

    public RecordVideoView(Context context) {
        super(context);
    }

    public RecordVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract public void setActionCallback(ActionCallback callback);

    abstract public ControllerView getControllerView();

    abstract public void setRecordParams(OratorParams oratorParams, RecordParams recordParams);

    abstract public void setIsPreviewVideo(boolean isPreviewVideo);

    abstract public void setParam(String recordCachePath, String courseId, String classId, String planId);

    abstract public long getRecordDuration();

    abstract public void pauseRecord(boolean isPause);

    abstract public void release(boolean isStopAndRelease);

    abstract public void cancelRedoDialog();

    abstract public void setRecordMaxDuration(int duration);

    abstract public void init(Activity activity);

    /**
     * 回调给录制页：返回、预览（录好的文件路径）、打开相册
     */
    public interface ActionCallback {
        void onBack();

        void onPreview(String filePath);

        void onGallery();
    }
}
