/*
 * Abstract RelativeLayout that is the base for the video recording screen. It takes the
 * controller's action and preview callbacks and declares what every concrete recorder must offer:
 * callbacks, parameters, the maximum and current duration, pause, release and setup from an
 * Activity.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.record2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.controller.ControllerView;

/**
 * 功能：RecordVideo主界面
 * 文件：RecordVideoView.java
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

    /**
     * The simple name here resolves to the ActionCallback declared below in this class, not to the
     * controller's interface of the same name.
     */
    abstract public void setActionCallback(ActionCallback callback);

    abstract public ControllerView getControllerView();

    abstract public void setRecordParams(OratorParams oratorParams, RecordParams recordParams);

    abstract public void setIsPreviewVideo(boolean isPreviewVideo);

    abstract public void setParam(String courseId, String classId, String planId, String classStuId);

    abstract public long getRecordDuration();

    abstract public void pauseRecord(boolean isPause);

    abstract public void release(boolean isPause);

    abstract public void cancelRedoDialog();

    abstract public void setRecordMaxDuration(int duration);

    abstract public void init(Activity activity);

    /**
     * Tells the host when to go back, when to preview a recorded file given by its path, and when
     * to open the gallery.
     */
    public interface ActionCallback {
        void onBack();

        void onPreview(String filePath);

        void onGallery();
    }
}
