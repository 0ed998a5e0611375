/*
 * A BrowserActivity that binds a messenger-based share service for its lifetime. When the last
 * instance of this type is destroyed while heap headroom is low, it kills its own process.
 */
package com.evrirex.parentsmeeting.module.browser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.process.BrowserProcessShareMessengerClient;

import java.util.List;

public class OtherProcessBrowserActivity extends BrowserActivity {
    private static final String TAG = OtherProcessBrowserActivity.class.getSimpleName();

    @Override
    public void setPadOrientationIfNeed() {
        Intent intent = getIntent();
        boolean isLand = false;
        if (intent != null) {
            String url = intent.getStringExtra("url");
            // A URL carrying screenType=1 skips the base class's pad orientation handling and
            // leaves orientation as it is.
            if (url != null && url.contains("screenType=1")) {
                isLand = true;
            }
        }
        if (!isLand) {
            super.setPadOrientationIfNeed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserProcessShareMessengerClient.bindShareService(OtherProcessBrowserActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrowserProcessShareMessengerClient.unBindShareService(OtherProcessBrowserActivity.this);
        // Counts the activities of this type still listed by the application; the process is
        // killed only when none remain and closeProgress reports low memory.
        int inOtherProcessBrowserActivity = 0;
        List<Activity> activities = BaseApplication.getInstance().getListActivity();
        if (!XesEmptyUtils.isEmpty(activities)) {

            for (Activity activity : activities) {
                if (activity instanceof OtherProcessBrowserActivity) {
                    inOtherProcessBrowserActivity++;
                }
            }
        }
        if (inOtherProcessBrowserActivity<1 && closeProgress()) {
            Process.killProcess(Process.myPid());
            Loger.d(TAG, "killProcess");
        }
    }

    /**
     * handle 剩余内存 小于100m 处理
     *
     * @return
     */
    private boolean closeProgress() {
        long heapMax = (Runtime.getRuntime().maxMemory()) / 1048576L;
        long heapSize = (Runtime.getRuntime().totalMemory()) / 1048576L;
        long heapFree = (Runtime.getRuntime().freeMemory()) / 1048576L;
        //获取连续可用的堆内存
        long allocate = heapMax - heapSize + heapFree;
        return allocate < 100;
    }

}
