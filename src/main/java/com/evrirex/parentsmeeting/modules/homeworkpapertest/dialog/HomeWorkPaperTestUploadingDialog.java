/*
 * Shows a centered, non-cancelable dialog holding an upload progress view, and moves the progress
 * toward each reported value in small steps. creatLoadingProgress inflates the view, stores a
 * HomeWorkUpLoadingHelper in the view's tag and shows the dialog. updateProgress then sets the
 * target, the maximum and the step, and a Handler loop advances mCurrentUpload every 200 ms until
 * it reaches the target, passing each value to the helper. setProgressScuess hands the finished
 * state to the same helper. The progress fields are shared between updateProgress and the handler,
 * which runs on the looper of the thread that created this object.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

/**
 * 题卡内容上传弹窗
 */

public class HomeWorkPaperTestUploadingDialog {


    private Context mContext;
    private LayoutInflater mInflater;
    private View alertView = null;
    private Dialog mAlertDialog;
    private int windowWidth;
    //UI 进度处理
    private float mCurrentUpload = 0;
    private float mProgressMax = 0;
    private float mProgressSize = 0;
    /**
     * Replaced by maxCount / 20 in every updateProgress call before the loop can run.
     */
    private float mProgressStep = 5;
    private static final int UPLOAD_PROGRESS = 1;
    private static final int PROGRESS_INTERVAL_MILLISECOND = 200;


    /**
     * Each message adds one step, clamps the value at the target and reschedules itself only while
     * still below it. For example, with max 100, step 5 and target 30, starting from 0, it shows
     * 5, 10, …, 30 over six messages, taking about one second.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPLOAD_PROGRESS) {
                mCurrentUpload += mProgressStep;
                // Clamping also lowers the value: if the current value is 40 and the new target is
                // 30, the next message gives 45, which is clamped to 30.
                if (mCurrentUpload >= mProgressSize) {
                    mCurrentUpload = mProgressSize;
                } else {
                    mHandler.sendEmptyMessageDelayed(UPLOAD_PROGRESS, PROGRESS_INTERVAL_MILLISECOND);
                }
                updateProgressReal(mCurrentUpload);
            }
        }
    };

    private void updateProgressReal(float progress) {
        if (alertView != null) {
            Object showTag = alertView.getTag();
            if (showTag != null && showTag instanceof HomeWorkUpLoadingHelper) {
                HomeWorkUpLoadingHelper helper = ((HomeWorkUpLoadingHelper) showTag);
                // Values above the maximum are skipped, so if a target above maxCount is reported,
                // the bar stays at its last value that was within range.
                if (progress <= mProgressMax) {
                    helper.setProgress(progress, mProgressMax);
                }
            }
        }
    }

    public HomeWorkPaperTestUploadingDialog(Context mContext, int windowWidth) {
        this.mContext = mContext;
        this.windowWidth = windowWidth;
        //LayoutInflater 获取布局实例
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 加载弹窗
     */
    public void creatLoadingProgress() {
        alertView = progressLoadingView(mInflater);
        setmAlertDialog(new Dialog(mContext, R.style.Translucent_NoTitle));
        //获取Dialog的window对象
        Window dWindow = getAlertDialog().getWindow();
        getAlertDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dWindow.setGravity(Gravity.CENTER);
        //给窗口设置属性
        WindowManager.LayoutParams params = dWindow.getAttributes();
        // The window is 85% of the width passed to the constructor; for example, 1080 gives 918
        // px, and the content view gets the same width.
        params.width = (int) (0.85 * windowWidth);
        //设置窗口类型
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        //设置窗口的透明度
        params.alpha = (float) 1.0;
        // A dim amount of 0 leaves the screen behind the dialog undimmed, while an alpha of 1
        // keeps the dialog itself fully opaque.
        params.dimAmount = (float) 0;
        dWindow.setAttributes(params);
        dWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        getAlertDialog().setContentView(alertView, new ViewGroup.LayoutParams((int) (0.85 * windowWidth), ViewGroup.LayoutParams.WRAP_CONTENT));
        //点击空白区域 Dialog 不消失
        getAlertDialog().setCancelable(false);
        getAlertDialog().show();
    }


    private View progressLoadingView(LayoutInflater mInflater) {
        View loadingView = mInflater.inflate(R.layout.layout_papertest_loading_view, null);
        HomeWorkUpLoadingHelper loadingHelper = new HomeWorkUpLoadingHelper(loadingView, null);
        // Starts at 0 out of 100 before the first updateProgress call.
        loadingHelper.setProgress(0, 100);
        loadingView.setTag(loadingHelper);
        return loadingView;
    }

    public Dialog getAlertDialog() {
        return mAlertDialog;
    }

    public void setmAlertDialog(Dialog mAlertDialog) {
        // Dismisses any earlier dialog, so calling creatLoadingProgress again does not leave an
        // old dialog on screen.
        if (this.mAlertDialog != null) {
            this.mAlertDialog.dismiss();
        }
        this.mAlertDialog = mAlertDialog;
    }

    /**
     * 设置进度
     *
     * @param currentCount
     * @param maxCount
     */
    public void updateProgress(float currentCount, float maxCount) {
        // Dropping pending messages first keeps only one stepping loop alive; two loops would
        // advance twice as fast.
        mHandler.removeMessages(UPLOAD_PROGRESS);
        mProgressMax = maxCount;
        // The step is a twentieth of the maximum; for example, max 100 gives a step of 5, so going
        // from 0 to full takes 20 messages, about 3.8 seconds.
        mProgressStep = maxCount / 20;
        mProgressSize = currentCount;
        mHandler.sendEmptyMessage(UPLOAD_PROGRESS);
    }

    /**
     * 上传完成
     */
    public void setProgressScuess() {
        // Does nothing if creatLoadingProgress has not run yet or the tag is not a helper.
        if (alertView != null) {
            Object showTag = alertView.getTag();
            if (showTag != null && showTag instanceof HomeWorkUpLoadingHelper) {
                HomeWorkUpLoadingHelper helper = ((HomeWorkUpLoadingHelper) showTag);
                helper.setUploadScuess();
            }
        }
    }
}
