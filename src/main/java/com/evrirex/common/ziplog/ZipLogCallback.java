package com.evrirex.common.ziplog;

import java.io.File;

/**
 * 日志打包结果
 */
public interface ZipLogCallback {
    /**
     * 打包完成
     */
    void onZipSuccess(File descZipFile);

    void onError(String msg);
}
