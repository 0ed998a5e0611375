/*
 * Drives a donut-shaped upload progress view found inside a given layout. The constructor converts
 * text and stroke sizes to pixels, sets colors, the completion icon and the finish text, and
 * starts the ring at 0 of 100 with the 100 display hidden. During an upload setProgress feeds byte
 * counts. setUploadScuess or setUploadError then fill the ring and mark it done, and restProgress
 * returns it to the starting state for another attempt.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.dialog;

import android.content.Context;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;

/**
 * <p>上传loading</p>
*/
public class EnglishMorningReadUpLoadingHelper {
    private MorningReadDonutProgress donutProgress;
    /**
     * These sizes start in sp or dp units and are overwritten with pixel values in the
     * constructor.
     */
    private float fTextSzie = 20;
    private float watingTextSize = 18;
    private float strokeWidth = 6;


    public EnglishMorningReadUpLoadingHelper(View view, MorningReadDonutProgressListener mFinishListener) {
        fTextSzie = XesDensityUtils.sp2px(fTextSzie);
        watingTextSize = XesDensityUtils.sp2px(watingTextSize);
        strokeWidth = XesDensityUtils.dp2px(strokeWidth);
        donutProgress = view.findViewById(R.id.hpt_dp_homework_uploading);
        donutProgress.setProgressListener(mFinishListener);
        donutProgress.setMax(100);
        donutProgress.setProgress(0);
        int dountColor = view.getResources().getColor(R.color.COLOR_333333);
        donutProgress.setTextColor(dountColor);
        donutProgress.setTextSize(watingTextSize);
        donutProgress.setfTextSzie(fTextSzie);
        donutProgress.setfImageRecouse(R.drawable.ic_homework_success);
        donutProgress.setFinishedStrokeColor(dountColor);
        donutProgress.setfTextColor(dountColor);
        donutProgress.setfTextContext(view.getContext().getString(R.string.dount_ftext));
        donutProgress.setFinishedStrokeWidth(strokeWidth);
        donutProgress.setUnfinishedStrokeWidth(strokeWidth);
        donutProgress.setShow100(false);

    }


    /**
     * Enables the 100 display and fills the ring to its current max before flagging completion.
     */
    public void setUploadScuess() {
        donutProgress.setShow100(true);
        donutProgress.setProgress(donutProgress.getMax());
        donutProgress.setDone(true);

    }

    /**
     * Swaps the finish text for the error string and fills the ring, so the view ends done as on
     * success but without enabling the 100 display.
     */
    public void setUploadError(Context mConetext) {
        donutProgress.setfTextContext(mConetext.getString(R.string.dount_fetext));
        donutProgress.setProgress(donutProgress.getMax());
        donutProgress.setDone(true);
    }

    public void restProgress() {
        donutProgress.setShow100(false);
        donutProgress.setProgress(0);
        donutProgress.setDone(false);
    }

    /**
     * Progress and max are raw byte counts, so the ring shows their ratio; 512 of 2048 fills a
     * quarter. Once progress equals max, as after success or error, further calls are ignored
     * until restProgress sets it back to 0.
     */
    public void setProgress(float curProgress, float bytesTotal) {

        if (donutProgress.getProgress() != donutProgress.getMax()) {
            donutProgress.setProgress(curProgress);
            donutProgress.setMax(bytesTotal);
        }
    }

    /**
     * Only zeroes the progress; the done flag, max and finish text keep their values.
     */
    public void closeProgressView() {
        donutProgress.setProgress(0);
    }

    public MorningReadDonutProgress getDonutProgress() {
        return donutProgress;
    }

    public void setDonutProgress(MorningReadDonutProgress donutProgress) {
        this.donutProgress = donutProgress;
    }
}
