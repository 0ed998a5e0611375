// Stand-in for the X5 web engine (Tencent TBS): TbsListener, told about downloads and installs of the X5 core (none happen here).
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
