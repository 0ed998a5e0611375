package com.garrora.speechonline.offline;

/**
 * 测评资源（模型/服务）初始化结果回调
 */
public interface OnFileSuccess {

    void onFileSuccess();

    void onFileFail();
}
