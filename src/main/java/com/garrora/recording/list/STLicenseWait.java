package com.garrora.recording.list;

/**
 * 特图许可证
 */

public interface STLicenseWait {
    /*
     *是否等待下载
     */
    void onWaitDown(STLicenseDown stLicenseDown);
}
