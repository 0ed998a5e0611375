package com.evrirex.contentcommon.dialog.task;

/**
 * 高中 App 引导弹窗里用户选择“我不是高中生”
 */
public interface HighSchoolCallBack {

    void OnHighSchoolNotStudent();
}
