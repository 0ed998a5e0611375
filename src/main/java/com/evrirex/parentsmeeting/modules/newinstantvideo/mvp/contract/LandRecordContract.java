package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PreviewParams;

/** 横屏录制: the courseware beside the camera, the record controller and its timer. */
public interface LandRecordContract {

    interface View {
        Context getContext();

        WebView getCoursewareWebView();

        android.view.View getRecordControlView();

        void setSnapshotImage(Bitmap bitmap);

        void setRecordTime(long currentTime, long totalTime);

        void setDefaultControlState();

        void setRecordingControlState(int currentTime);

        void setPauseControlState(boolean isTimeEnough);

        void setPreviewControlState();

        void setVolume(float volume);

        void setStudentName(String name);

        void openPreviewPage(OratorParams oratorParams, PreviewParams recordVideoInfo);

        void showCoursewareWebView(String coursewareUrl);

        void setStartRecordStatus();

        void startSendRecordIntent();
    }

    interface Presenter {
        void setPlanInfo(OrationPlanEntity planEntity);

        void startRecord();

        void stopRecord();

        void pauseRecord();

        void resumeRecord();

        void resetRecord();

        void recordCompleted();
    }
}
