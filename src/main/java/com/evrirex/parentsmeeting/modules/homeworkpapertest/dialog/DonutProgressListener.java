package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

/**
 * 上传进度圆环的监听；DonutProgress 只保存它，调用方不调用其中的方法
 */
public interface DonutProgressListener {
}
