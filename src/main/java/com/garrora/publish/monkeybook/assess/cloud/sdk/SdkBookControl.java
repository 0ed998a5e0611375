/*
 * Picks the evaluation network type for picture-book assessment from the "app_assess_book_config"
 * cloud JSON. setupCloudData parses that JSON into CloudData and copies the server types and the
 * list of book ids. getConfig then takes exactly one book id. getCore decides whether that id is
 * listed, and a listed id selects the default server type instead of the general one.
 */
package com.garrora.publish.monkeybook.assess.cloud.sdk;

import android.text.TextUtils;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.cloud.CloudConfig;
import com.garrora.publish.monkeybook.assess.cloud.CloudData;

import java.util.List;
import java.util.Map;

class SdkBookControl extends BaseSdkCloud {
    private static final String TAG = "BookControl";
    /**
     * Stays null until a config with a non-null book list is parsed, so a missing list means no
     * book is ever matched.
     */
    private List<String> mBookIdList;
    private boolean isBookCurrentAdaptConfig = false;

    private static class Holder {
        private static final SdkBookControl INSTANCE = new SdkBookControl();
    }

    public static SdkBookControl get() {
        return Holder.INSTANCE;
    }

    private SdkBookControl() {
    }

    @Override
    protected void setupCloudData(Map<String, String> cloudData) {
        String bookConfig = cloudData.get("app_assess_book_config");
        BookLogger.d("AssessControl " + TAG, String.format("app_assess_book_config: %s", bookConfig));
        CloudData cloudDataBean = null;
        try {
            // A parse error is logged and leaves the bean null, so every field keeps its earlier
            // value.
            cloudDataBean = GsonUtil.getInstance().fromJson(bookConfig, CloudData.class);
        } catch (Exception e) {
            BookLogger.e("AssessControl " + TAG, "绘本云控评测数据解析失败 : " + e.getMessage());
        }
        if (cloudDataBean != null) {
            try {
                mDefCore = cloudDataBean.defaultCoreType;
                mCore = cloudDataBean.coreType;
                mServerType = cloudDataBean.coreServerType;
                mDefServerType = cloudDataBean.defaultCoreServerType;

                if (cloudDataBean.bookList != null) {
                    mBookIdList = cloudDataBean.bookList;
                }
                String appVersion = cloudDataBean.appVersion;
                if (!TextUtils.isEmpty(appVersion)) {
                    // True when the configured version text does not contain the current version
                    // name. For example, "2.1.0,2.2.0" checked against "2.2.0" gives false, and an
                    // empty value gives true.
                    isBookCurrentAdaptConfig = !appVersion.contains(mCurrentAppVersion);
                } else {
                    isBookCurrentAdaptConfig = true;
                }
                BookLogger.d("AssessControl " + TAG, "当前版本是否开启云控灰度配置：" + isBookCurrentAdaptConfig);
            } catch (Exception e) {
                BookLogger.e("AssessControl " + TAG, "课中云控评测数据准备失败 : " + e.getMessage());
            }
        }
    }

    @Override
    public CloudConfig getConfig(String... strings) {
        AssessConstants.ImplClient implClient = AssessConstants.ImplClient.AILAB2;
        AssessConstants.NetType netType = AssessConstants.NetType.OFFLINE;

        int serviceType = mServerType;
        // Anything other than a single id, including null, returns AILAB2 offline before the
        // server types are consulted.
        if (strings != null && strings.length == 1) {
            if (getCore(strings[0])) {
                // A listed book switches to the default server type. For example, with
                // coreServerType 0 and defaultCoreServerType 1, a listed id yields ONLINE and an
                // unlisted one OFFLINE.
                serviceType = mDefServerType;
            }
        } else {
            BookLogger.d("AssessControl " + TAG, "cloud 云控结果：传入id解析失败");
            return new CloudConfig(implClient, netType);
        }
        implClient = AssessConstants.ImplClient.AILAB2;
        // Only the value 1 means online; any other number falls back to offline.
        netType = serviceType == 1 ? AssessConstants.NetType.ONLINE : AssessConstants.NetType.OFFLINE;
        BookLogger.d("AssessControl " + TAG, "cloud 云控结果：" + implClient.name()
                + " netType: " + netType.name());
        return new CloudConfig(implClient, netType);
    }

    /**
     * Returns true only for a non-empty id found in the parsed book list; each false case is
     * logged separately.
     */
    private boolean getCore(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            BookLogger.d("AssessControl " + TAG, "getCore bookId为空");
            return false;
        }
        if (mBookIdList == null) {
            BookLogger.d("AssessControl " + TAG, "getCore 云控无绘本数据");
            return false;
        }
        if (!mBookIdList.contains(bookId)) {
            BookLogger.d("AssessControl " + TAG, "getCore 无绘本数据 ,bookId=" + bookId);
            return false;
        }
        return true;
    }
}
