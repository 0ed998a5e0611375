package com.evrirex.parentsmeeting.modules.englishmorningread.dialog;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.DonutProgressListener;

/**
 * 晨读上传进度圆环的监听：与作业上传圆环的监听相同
 */
public interface MorningReadDonutProgressListener extends DonutProgressListener {
}
