/*
 * Holds the study-center configuration for the app. loadStudyConfig fetches it from the server and
 * stores the raw JSON in shared data, and the getters read that stored copy back lazily, falling
 * back to built-in defaults. The tab config and the app download list are cached in fields. Saving
 * a new answer drops the tab cache, and clearCache drops both, so the next getter call reads the
 * stored JSON again. The methods that touch the caches are synchronized on the one instance, so
 * saves and reads do not interleave.
 */
package com.evrirex.common.business.studycenter;

import android.content.Context;

import com.alibaba.android.arouter.utils.TextUtils;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.sharebusiness.http.StudyCenterConfigHttpManager;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.StudyCenterConfigEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 学习中心配置统一处理
 */
public class StudyConfigBll extends BaseBll {
    private final static String TAG = "StudyConfigBll";
    private static final String CONFIG_KEY = "study_config_bll_study_center_config";
    private final StudyCenterConfigHttpManager httpManager;
    private volatile StudyCenterConfigEntity.TabConfigEntity tabConfig;
    /**
     * Works together with isDefaultAppDownloadConfig: while the list is still the built-in
     * default, every getBrandPackageList call tries the stored config again.
     */
    private List<StudyCenterConfigEntity.BrandPackageItem> appDownloadConfig;
    private boolean isDefaultAppDownloadConfig;

    private StudyConfigBll(Context context) {
        super(context);
        httpManager = new StudyCenterConfigHttpManager(context);
    }

    public static StudyConfigBll getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * 加载接口
     */
    public void loadStudyConfig(final StudyConfigLoadListener listener) {
        // Only a logged-in user in the main process fetches. Otherwise the listener is told the
        // load finished without any request, and the stored config stays as it was.
        if (AppBll.getInstance().isAlreadyLogin() && BaseApplication.isMainProcess(BaseApplication.getContext())) {
            httpManager.getConfig(new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    String config = responseEntity.getJsonObject().toString();
                    saveConfigPersistence(config);
                    log("loadStudyConfig", config);
                    if (listener != null) {
                        listener.onFinish();
                    }

                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    log("loadStudyConfig", "responseEntity");
                    // A failed request overwrites the stored config with null and drops the cached
                    // tab config, just as a success does with the new JSON.
                    saveConfigPersistence(null);
                    if (listener != null) {
                        listener.onFinish();
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    log("loadStudyConfig", "onFailure");
                    saveConfigPersistence(null);
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }

    }

    /**
     * 清除缓存
     */
    public synchronized void clearCache() {
        // Other processes leave their caches untouched.
        if (BaseApplication.isMainProcess(BaseApplication.getContext())) {
            tabConfig = null;
            appDownloadConfig = null;
            // Setting the flag, not just nulling the list, makes the next getBrandPackageList call
            // reload from storage.
            isDefaultAppDownloadConfig = true;
            log("clearCache", "");
        }
    }


    public synchronized String getTabName() {
        StudyCenterConfigEntity.TabConfigEntity tab = getTabConfig();
        if (tab == null) {
            return "学习";
        }
        return tab.getName();
    }

    /**
     * 学习中心是新学习中心
     */
    public synchronized boolean isNewCenter() {
        StudyCenterConfigEntity.TabConfigEntity tabConfig = getTabConfig();
        log("isNewCenter", tabConfig);
        if (tabConfig == null) {
            return false;
        }
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return false;
        }

        // AS学习中心开关
        if (AsProfilerManager.getInstance().isStudyCenterConfigEnable()) {
            return AsProfilerManager.getInstance().isStudyCenterNew();
        }
        // Version "1" marks the old center, and the built-in default carries "1", so with no
        // stored tab config the answer is false. Any other version, including null, gives true.
        return !"1".equals(tabConfig.getVersion());
    }

    private synchronized void saveConfigPersistence(String config) {
        ShareDataManager.getInstance().put(CONFIG_KEY, config, 1, true);
        // a read before this answer (the home's tabs after a login) kept the default: read the saved one next
        tabConfig = null;
        log("saveConfigPersistence", config);
    }

    private synchronized StudyCenterConfigEntity getConfigPersistence() {
        String config = ShareDataManager.getInstance().getString(CONFIG_KEY, "", 1);
        log("getConfigPersistence", config);
        // This covers both null and empty, so a missing config returns null and callers fall back
        // to their defaults.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        return GSONUtil.fromJson(config, StudyCenterConfigEntity.class);
    }

    private synchronized StudyCenterConfigEntity.TabConfigEntity getTabConfig() {
        // The result is cached even when it is the default, so a later server answer is only seen
        // after saveConfigPersistence or clearCache resets the field.
        if (tabConfig == null) {
            StudyCenterConfigEntity config = getConfigPersistence();
            if (config == null || config.getTabConfig() == null) {
                tabConfig = obtainDefaultTabConfig();
            } else {
                tabConfig = config.getTabConfig();
            }
        }
        return tabConfig;
    }

    private synchronized StudyCenterConfigEntity.TabConfigEntity obtainDefaultTabConfig() {
        StudyCenterConfigEntity.TabConfigEntity entity = new StudyCenterConfigEntity.TabConfigEntity();
        entity.setName("学习");
        entity.setVersion("1");
        return entity;
    }

    public synchronized List<StudyCenterConfigEntity.BrandPackageItem> getBrandPackageList() {
        // Example: a first call with nothing stored builds the one-item default list and sets the
        // flag. Once a config with a non-empty list is saved, the next call replaces the default
        // and clears the flag, and the list is then kept until clearCache.
        if (appDownloadConfig == null || isDefaultAppDownloadConfig) {
            StudyCenterConfigEntity config = getConfigPersistence();

            if (config == null || config.getAppDownloadConfig() == null || config.getAppDownloadConfig().isEmpty()) {
                appDownloadConfig = obtainAppDownloadConfig();
                isDefaultAppDownloadConfig = true;
            } else {
                appDownloadConfig = config.getAppDownloadConfig();
                isDefaultAppDownloadConfig = false;
            }
        }

        return appDownloadConfig;
    }


    private synchronized List<StudyCenterConfigEntity.BrandPackageItem> obtainAppDownloadConfig() {
        List<StudyCenterConfigEntity.BrandPackageItem> list = new ArrayList<>();
        StudyCenterConfigEntity.BrandPackageItem item = new StudyCenterConfigEntity.BrandPackageItem();
        item.setBrand("169");
        item.setPackageName("com.evrirex.mobbyapp");
        item.setOfficialWebsite("https://brand-site.example/");
        list.add(item);
        return list;
    }

    /**
     * The instance is built on the first getInstance call, and class initialization guarantees
     * this happens only once, using the application context from ContextManager.
     */
    private static class Holder {
        static final StudyConfigBll INSTANCE = new StudyConfigBll(ContextManager.getContext());
    }

    private void log(String flag, Object content) {
        // Output is written only in debug builds, so the many log calls cost nothing else in
        // release.
        if (AppConfig.DEBUG) {
            XesLog.i(TAG, flag + ": " + content);
        }
    }

    public interface StudyConfigLoadListener {
        void onFinish();
    }
}
