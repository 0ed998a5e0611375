package com.evrirex.parentsmeeting.modules.englishmorningread.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.DonutProgress;

/**
 * 晨读上传进度圆环：与作业上传用的 DonutProgress 相同
 */
public class MorningReadDonutProgress extends DonutProgress {

    public MorningReadDonutProgress(Context context) {
        super(context);
    }

    public MorningReadDonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MorningReadDonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
