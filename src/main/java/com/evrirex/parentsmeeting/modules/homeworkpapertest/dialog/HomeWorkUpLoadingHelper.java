/*
 * Configures a DonutProgress ring found in a given view and drives it through the states of an
 * upload: counting up, success, error and reset. The constructor sets fixed sizes, colours and
 * texts, and setProgress feeds intermediate values. setUploadScuess or setUploadError then fill
 * the ring and mark it done, and restProgress clears it for another upload.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

public class HomeWorkUpLoadingHelper {
    /**
     * The three size fields start as sp or dp values, and the constructor overwrites them with
     * pixel values.
     */
    private float fTextSzie = 20; // 内圈文本尺寸
    private DonutProgress donutProgress;
    private float watingTextSize = 18; // 外圈字样尺寸
    private float strokeWidth = 6; // 外圈圆弧宽度

    public HomeWorkUpLoadingHelper(View view, DonutProgressListener mFinishListener) {
        fTextSzie = XesDensityUtils.sp2px(fTextSzie);
        watingTextSize = XesDensityUtils.sp2px(watingTextSize);
        strokeWidth = XesDensityUtils.dp2px(strokeWidth);
        donutProgress = (DonutProgress) view.findViewById(R.id.hpt_dp_homework_uploading);
        donutProgress.setProgressListener(mFinishListener);
        // The ring starts at 0 of 100 with the 100% label off; only setUploadScuess switches that
        // label on.
        donutProgress.setMax(100);
        donutProgress.setProgress(0);
        donutProgress.setTextColor(Color.BLACK); //外圈字体颜色
        donutProgress.setTextSize(watingTextSize); //外圈字体大小
        donutProgress.setfTextSzie(fTextSzie); //内圈字体大小
        donutProgress.setfImageRecouse(R.drawable.ic_homework_success); //完成时的照片
        int roundColor = view.getResources().getColor(R.color.COLOR_EF5C51); //外圈圆弧曲线颜色
        donutProgress.setFinishedStrokeColor(roundColor);
        donutProgress.setfTextColor(roundColor); //内圈字体颜色
        donutProgress.setfTextContext(view.getContext().getString(R.string.dount_ftext));
        donutProgress.setFinishedStrokeWidth(strokeWidth); //外圈曲线的宽度
        donutProgress.setUnfinishedStrokeWidth(strokeWidth);//外圈曲线的宽度
        donutProgress.setShow100(false);//是否显示100%
    }

    public void setUploadScuess() {
        donutProgress.setShow100(true);
        donutProgress.setProgress(donutProgress.getMax());
        donutProgress.setDone(true);
    }

    public void setUploadError(Context context) {
        // Replaces the inner text with the error string and fills the ring, but leaves show100
        // false, unlike setUploadScuess.
        donutProgress.setfTextContext(context.getString(R.string.dount_fetext));
        donutProgress.setProgress(donutProgress.getMax());
        donutProgress.setDone(true);
    }

    public void restProgress() {
        donutProgress.setShow100(false);
        donutProgress.setProgress(0);
        donutProgress.setDone(false);
    }

    /**
     * Once progress equals max, later calls return early. After success or error, restProgress
     * must reset the ring to 0 before a new upload can advance it; for example, at 100 of 100,
     * setProgress(40, 100) is ignored. Progress is set before max, so the guard always compares
     * against the max from the previous call.
     */
    public void setProgress(float prog, float max) {
        //进度已满时不再更新
        if(donutProgress.getProgress()==donutProgress.getMax()){
            return;
        }
        donutProgress.setProgress(prog);
        donutProgress.setMax(max);
    }

    /**
     * Only zeroes the progress. Unlike restProgress, it keeps the done flag and show100 as they
     * were.
     */
    public void closeProgressView() {
        donutProgress.setProgress(0);
    }

    public DonutProgress getDonutProgress() {
        return donutProgress;
    }

    public void setDonutProgress(DonutProgress donutProgress) {
        this.donutProgress = donutProgress;
    }

}
