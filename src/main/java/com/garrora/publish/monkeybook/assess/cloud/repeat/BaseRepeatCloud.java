/*
 * Defines the shared lifecycle for repeat-assessment cloud settings. setup reads one JSON entry
 * from the cloud-control map once, parses it into CloudData and hands the result to the subclass,
 * which later answers getConfig queries from the fields it filled. A parse failure leaves the data
 * null instead of stopping setup. NonRepeatCloud answers false to every query.
 */
package com.garrora.publish.monkeybook.assess.cloud.repeat;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.cloud.CloudData;
import com.garrora.publish.monkeybook.assess.cloud.MonkeyCloudControlSdk;

import java.util.Map;

public abstract class BaseRepeatCloud {

    private final static String TAG = "BaseRepeatCloud";

    protected String mCurrentAppVersion;

    /**
     * Both types stay 0 until setupCloudData sets them, and subclasses return true only for a
     * value of 1, so an unconfigured instance answers false.
     */
    protected int mDefRepeatType = 0;
    protected int mRepeatType = 0;

    public BaseRepeatCloud() {}

    protected boolean mInit = false;
    /**
     * Must run before getConfig to have any effect. mInit is set before parsing, so a failed parse
     * is not retried on a later call.
     */
    public void setup() {
        if (mInit){
            return;
        }
        mInit = true;
        Map<String, String> data = MonkeyCloudControlSdk.getCloudValue();
        mCurrentAppVersion = AppUtils.getVersionName(ContextManager.getApplication());
        String key = "app_assess_repeat_config";
        String info = data.get(key);
        BookLogger.d("AssessControl " + TAG, String.format("%s: %s",key,info));
        CloudData cloudData = null;
        try {
            cloudData = GsonUtil.getInstance().fromJson(info, CloudData.class);
        } catch (Exception e) {
            BookLogger.e("AssessControl " + TAG,"云控评测数据解析失败 : " + e.getMessage());
        }
        try {
            setupCloudData(cloudData);
        } catch (Exception e) {
            BookLogger.e("AssessControl " + TAG,"课中云控评测数据准备失败 : " + e.getMessage());
        }
        BookLogger.d("BaseRepeatCloud","初始化评测云控配置完成");
    }

    protected abstract void setupCloudData(CloudData cloudData);

    /**
     * 根据传入id，判断该节点是否为灰度状态
     */
    public abstract boolean getConfig(String... id);

    static class NonRepeatCloud extends BaseRepeatCloud {

        static final NonRepeatCloud DEF = new NonRepeatCloud();

        @Override
        protected void setupCloudData(CloudData cloudData) {
            BookLogger.e("BaseRepeatCloud","NonRepeatCloud setupCloudData");
        }
        @Override
        public boolean getConfig(String... id) {
            return false;
        }
    }
}
