package com.garrora.recording.list;

/**
 * 特图许可证
 */

public interface STLicenseDown {
    /*
     *下载完成
     */
    public void onDown();
}
