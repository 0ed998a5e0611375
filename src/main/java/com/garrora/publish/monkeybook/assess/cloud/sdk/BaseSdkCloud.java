/*
 * Base for the assessment cloud-config holders. setup() pulls the cloud key-value map once, works
 * out a low-memory flag and the current app version name, and passes the map to the subclass's
 * setupCloudData. After that, getConfig maps caller ids to an engine client and a network type.
 * The protected core and server-type fields start as defaults that subclasses overwrite from
 * parsed config.
 */
package com.garrora.publish.monkeybook.assess.cloud.sdk;

import android.text.TextUtils;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.monkeybook.assess.cloud.CloudConfig;
import com.garrora.publish.monkeybook.assess.cloud.MonkeyCloudControlSdk;
import com.garrora.publish.monkeybook.assess.utils.MemoryUtil;

import java.util.Map;

/**
 * <p>
 * 云控分工，不同组件的统一由一个Control类来根据特征获取SdkCloud
 * BaseSdkCloud 具体云控返回构造类
 */
public abstract class BaseSdkCloud {

    protected int mDefCore = 1;
    protected int mCore = 0;
    protected int mDefServerType = 0;
    protected int mServerType = 0;
    protected boolean isLowMemory = false;
    protected boolean mInit = false;
    protected String mCurrentAppVersion;

    public void setup() {
        if (mInit) {
            return;
        }
        // The flag is set before any work, so later calls return at once even if parsing below
        // fails, and the config is never read again.
        mInit = true;
        Map<String, String> cloudData = MonkeyCloudControlSdk.getCloudValue();
        try {
            final String minMemory = cloudData.get("min_memory_size");
            // An empty or missing value becomes "0", and total memory is not below 0, so the flag
            // stays false. A non-numeric value throws, is logged, and also leaves it false.
            isLowMemory = MemoryUtil.getTotalMemMb() < Long.parseLong(TextUtils.isEmpty(minMemory) ? "0" : minMemory);
        } catch (Exception e) {
            BookLogger.e("AssessControl", "云控评测获取设备最小内存异常：" + e.getMessage());
        }
        // This must be set before setupCloudData, because subclasses check whether their version
        // lists contain it.
        mCurrentAppVersion = AppUtils.getVersionName(ContextManager.getApplication());
        setupCloudData(cloudData);
        BookLogger.d("AssessControl", "初始化评测云控配置完成");
    }

    public abstract CloudConfig getConfig(String... strings);

    protected abstract void setupCloudData(Map<String, String> data);

    static class NonCloud extends BaseSdkCloud {
        final static NonCloud DEF = new NonCloud();

        @Override
        protected void setupCloudData(Map<String, String> data) {
            BookLogger.e("AssessControl", "NonCloud setupCloudData");
        }

        @Override
        public CloudConfig getConfig(String... strings) {
            BookLogger.e("AssessControl", "NonCloud getConfig");
            // This fallback ignores the ids and always answers AILAB2 with offline evaluation.
            return new CloudConfig(AssessConstants.ImplClient.AILAB2, AssessConstants.NetType.OFFLINE);
        }
    }
}
