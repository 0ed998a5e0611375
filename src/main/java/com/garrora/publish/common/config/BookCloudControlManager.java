/*
 * Loads, caches and serves the app's remote configuration as one enum singleton. requestAppConfig
 * first seeds MMKV from a bundled asset JSON when nothing is cached, then fetches the app config
 * from the network; saveComConfig writes the whole bean to MMKV and spreads its sections into
 * separate keys, in-memory fields and other helpers. The getters below read those keys back,
 * falling back to empty beans, empty strings or fixed URLs when nothing usable is stored.
 * requestCloudConfig fetches a separate key/value map handed to CloudConfigUtil. Both requests
 * retry: the app config retries on a delay and then hands off to a RetryTaskManager, while the
 * cloud config goes straight to one.
 */
package com.garrora.publish.common.config;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookComConfigPrivacyBean;
import com.garrora.publish.common.bean.BookInfoAskScanBeanAndroid;
import com.garrora.publish.common.bean.BookListInfoPhotoBean;
import com.garrora.publish.common.bean.BookPhotoGraphBean;
import com.garrora.publish.common.bean.CloudConfigNewContent;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.utils.JsonHelper;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 基础配置 管理类
 * version > 当前版本 需要显示
 * version == 当前版本 不需要显示
 * version < 当前版本 不需要显示
 */
public enum BookCloudControlManager {
    /**
     * The single enum constant is the instance; every caller goes through
     * BookCloudControlManager.getInstance.
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();
    /**
     * All MMKV reads and writes in this class use this store id, with the keys below naming each
     * saved section.
     */
    private static final String MMKV_ID = "book_cloud_config";
    private static final String MMKV_COM_CONFIG = "book_com_config";
    private static final String MMKV_PRIVACY_SHOW_KEY = "book_cloud_privacy_show_key";
    private static final String MMKV_PRIVACY_VERSION = "book_cloud_privacy_version";
    private static final String MMKV_PRIVACY_BEAN_KEY = "book_cloud_privacy_bean_key";
    private static final String MMKV_SCAN_TYPE = "book_cloud_config_scan_type";
    private static final String MMKV_SHOULD_PRIORITY_REQUEST_WEB = "book_cloud_should_priority_request_web";
    private static final String MMKV_SCAN_RESULT_WEB_KEY = "book_cloud_scan_result_web_key";
    private static final String MMKV_IS_SHOW_ONLINESERVICE_KEY = "book_cloud_is_show_online_service";
    private static final String MMKV_STORE_H5_LIST_BEAN_KEY = "book_cloud_store_h5_list";
    private static final String MMKV_PHOTO_BEAN = "book_cloud_photobean";
    private static final String MMKV_PHOTO_GRAPH_BEAN = "book_cloud_photoraph_bean";
    private static final String MMKV_GRADE_LEADS_BEAN = "book_cloud_gradeLeads";
    /**
     * The next three fields are held only in memory and are set only by saveComConfig, so until it
     * runs in this process they are null and isShowPhoto, isShowCorrect, isShowIntel and
     * getGradeLeadsBean report off or null.
     */
    private String qrCorrectSwitch;
    private BookListInfoPhotoBean bookListInfoPhotoBean;
    private List<BookComConfigBean.GradeLeadsBean> gradeLeads;
    /**
     * The five courseware and source prefixes below are matched only by isScanCocosTestUrl.
     */
    private static final String COCOS_TEST_URL_QIMENG_DEBUG = "https://test-cdn-source.publisher.example";
    private static final String COCOS_TEST_URL_QIMENG_PRE = "https://pre-source.publisher.example";
    private static final String COCOS_TEST_URL_QIMENG_RELEASE = "https://source.publisher.example";
    private static final String COCOS_TEST_URL_RELEASE = "https://courseware.publisher.example/courseware/";
    private static final String COCOS_TEST_URL_DEBUG = "https://test-courseware.publisher.example/courseware/";

    /**
     * Prefixes a scanned code must start with; it starts empty, and isScanRuleCheck then accepts
     * any non-empty text.
     */
    private List<String> scanRuleList = new ArrayList<>();
    /**
     * Each manager is created only when its periodic retry starts and is stopped and cleared on
     * the next successful response; the task ids name the task for stopTask.
     */
    private RetryTaskManager appConfigManager;
    private final String taskIdAppConfig = "task_id_app_config";
    private RetryTaskManager cloudConfigManager;
    private final String taskIdCloudConfig = "task_id_cloud_config";
    /**
     * Also the retryCount passed by the periodic task, so its failures skip the delayed retries
     * and go straight to the else branch.
     */
    private static final int TASK_APP_CONFIG_RETRY_COUNT = 3;
    /**
     * These flags are set once and never reset, so each periodic retry task is started at most
     * once per process.
     */
    private boolean isRetriedAppConfig=false;
    private boolean isRetriedCloudConfig=false;
    BookCloudControlManager() {
    }

    /**
     * The cache is seeded before the request so reads work while offline; a later network success
     * overwrites it.
     */
    public void requestAppConfig() {
        syncLocalConfigInfo();
        requestAppConfigRetry(0);
    }

    //重试3次，每次间隔5秒，之后启动定时重试任务
    private void requestAppConfigRetry(final int retryCount) {
        Api.service(CommonApi.class).getAppConfig()
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<BookComConfigBean>() {
                    @Override
                    public void onSuccess(BookComConfigBean comConfigBean) {
                        // retryCount here is the value captured when this request was issued, so
                        // the log names which attempt succeeded.
                        BookLogger.e(TAG, "请求第" + retryCount + "次, onSuccess--comConfigBean== " + comConfigBean);
                        debugToast("appConfig成功获取“网络”资源");
                        // A success from any attempt, including one fired by the periodic task,
                        // stops that task so no further requests go out.
                        if (appConfigManager != null) {
                            appConfigManager.stopTask(taskIdAppConfig);
                            appConfigManager = null;
                        }
                        saveComConfig(comConfigBean);
                        // Any exception from the jump is swallowed so it cannot disturb the config
                        // that was just saved.
                        try {
                            JumpManager.Companion.getInstance().jump(1,null);
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--retryCount:" + retryCount + ",bookException== " + bookException.toString());
                        if (retryCount < TASK_APP_CONFIG_RETRY_COUNT) {
                            ThreadUtils.runOnUiThreadDelayed(() -> requestAppConfigRetry(retryCount + 1), 5000);
                            debugToast("appConfig请求失败 " + retryCount + " 次");
                        } else {
                            // Calls from the periodic task also arrive with retryCount 3, so once
                            // the flag is set their failures end here instead of starting a second
                            // task.
                            if (isRetriedAppConfig){
                                return;
                            }
                            isRetriedAppConfig=true;
                            retryTaskAppConfig();
                        }
                    }
                });
    }

    /**
     * debug下吐司 提示
     *
     * @param msg 需要显示的文字
     */
    private void debugToast(String msg) {
        // Toasts appear only when AppConfig.isOnline() is false, and are posted to the UI thread
        // because callbacks may arrive elsewhere.
        boolean isOnline = AppConfig.isOnline();
        if (isOnline) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> ToastUtils.show(msg));
    }

    /**
     * 同步本地的配置 数据
     */
    private void syncLocalConfigInfo() {
        // An empty string is the "never cached" marker; any cached text, even one that fails to
        // parse later, skips the asset read.
        String localConfigStr = MMKVUtil.getString(MMKV_ID, MMKV_COM_CONFIG, "");
        if (TextUtils.isEmpty(localConfigStr)) {
            BookLogger.i(TAG, "config 本地缓存数据为空 读取asset配置");
            JsonHelper jsonHelper = new JsonHelper(ContextManager.getContext());
            // The asset file is picked by build environment: release JSON when online, debug JSON
            // otherwise.
            BookComConfigBean comConfigBean = jsonHelper.parseJsonFileToObject(
                    AppConfig.isOnline() ? "app_config_release.json" : "app_config_debug.json"
                    , BookComConfigBean.class);
            debugToast("appConfig成功获取“项目”资源");
            BookLogger.e(TAG, "本地获取--onSuccess--comConfigBean== " + comConfigBean);
            saveComConfig(comConfigBean);
        } else {
            BookLogger.i(TAG, "config 本地缓存数据不为空 不需要读取asset配置");
        }
    }

    /**
     * Stores the full bean, then each non-null section under its own key, so a section absent from
     * the response keeps the value saved earlier; a null bean changes nothing.
     */
    private void saveComConfig(BookComConfigBean comConfigBean) {
        if (comConfigBean == null) {
            return;
        }
        // The whole config is serialized and stored first, and the presence of this key is what
        // makes syncLocalConfigInfo skip the asset next time.
        String savedContent = GsonUtil.getInstance().objToJson(comConfigBean);
        MMKVUtil.putString(MMKV_ID, MMKV_COM_CONFIG, savedContent);

        if (comConfigBean.chinaAreaConfig != null) {
            BookShareDataManager.getInstance().put("sp_key_china_area_config", GsonUtil.getInstance().objToJson(comConfigBean.chinaAreaConfig), 2);
        }

        // Sets the in-memory photo switch and bean and the photo label; the scan label is set here
        // only when homepage_correct is present too.
        if (comConfigBean.homepage_correct != null) {
            qrCorrectSwitch = comConfigBean.homepage_correct.qr_correct_switch;
            bookListInfoPhotoBean = comConfigBean.homepage_correct;
            CommonAppUtils.setShowPhotoText(comConfigBean.homepage_correct.qr_correct_show_name);
            if (comConfigBean.scan_qr_code_video != null) {
                CommonAppUtils.setShowScanText(comConfigBean.scan_qr_code_video.title);
            }
        }

        // Only a non-empty rule list replaces the current scan rules, so an empty list leaves the
        // previous rules in force.
        if (comConfigBean.scan_qr_code_video != null && comConfigBean.scan_qr_code_video.code_validation_rules != null &&
                comConfigBean.scan_qr_code_video.code_validation_rules.size() > 0) {
            getInstance.setScanRultData(comConfigBean.scan_qr_code_video.code_validation_rules);
        }

        // Written unconditionally, so a null scanType is stored as is; getScanType decides from
        // cloud config and does not read this key.
        String scanType = comConfigBean.scanType;
        MMKVUtil.putString(MMKV_ID, MMKV_SCAN_TYPE, scanType);


        if (comConfigBean.notice != null) {
            //记录静态弹窗信息
            saveRequestNoticeWeb(comConfigBean.notice);
        }


        // The customer-service broadcast is sent only when both privacy and
        // online_customer_service are present; is_show "1" maps to true and any other value to
        // false.
        if (comConfigBean.privacy != null) {
            savePrivacyData(comConfigBean.privacy);
            if (comConfigBean.online_customer_service != null) {
                Intent intent = new Intent("com.garrora.publish.notify_customer");
                intent.putExtra("isShow", "1".equals(comConfigBean.online_customer_service.is_show) ? true : false);
                intent.putExtra("url", comConfigBean.online_customer_service.jump_url);
                LocalBroadcastManager.getInstance(ContextManager.getApplication()).sendBroadcast(intent);
            }
        }

        if (comConfigBean.online_customer_service != null) {
            //存储在线客服
            saveOnlineServiceConfigData(comConfigBean.online_customer_service);
        }

        if (comConfigBean.h5_list != null) {
            //存储书城h5拼接返回H5url
            saveStoreH5ListData(comConfigBean.h5_list);
        }

        //存储拍照搜题类型
        if (comConfigBean.homepage_correct != null) {
            //拍照搜题类型
            savePhotoBean(comConfigBean.homepage_correct);
        }

        //拍照搜题类型
        if (comConfigBean.photograph != null) {
            //拍照搜题类型
            savePhotoGraphBean(comConfigBean.photograph);
        }
        // ObjectUtils.isNotEmpty gates the call, so an empty grade list leaves the previous
        // in-memory and shared copy in place.
        if (ObjectUtils.isNotEmpty(comConfigBean.gradeLeads)) {
            saveGradeLeadsBean(comConfigBean.gradeLeads);
        }


        if (comConfigBean.domain != null) {
            //存储AES加密中的baseUrl
            AESUtils.setASEDomain(GsonUtil.getInstance().objToJson(comConfigBean.domain));
        }

        // Runs for every saved bean; saveScanWebUrl itself skips beans without an intelligent
        // section.
        saveScanWebUrl(comConfigBean);
    }

    //启动定时重试任务
    private void retryTaskAppConfig() {
        // A new manager is made for each start, and success handlers stop it by taskIdAppConfig.
        appConfigManager = new RetryTaskManager();
        // Each run sends a fresh request and then always throws; the request's outcome arrives
        // later through the callback above, which stops this task on success.
        Runnable runnable = () -> {
            requestAppConfigRetry(TASK_APP_CONFIG_RETRY_COUNT);
            BookLogger.e(TAG, "AppConfig Executing task at:" + System.currentTimeMillis());
            throw new RuntimeException("AppConfig Task failed");
        };
        appConfigManager.executeWithRetry(taskIdAppConfig, runnable);
    }

    /**
     * 保存年级线索
     *
     * @param gradeLeads 年级线索
     */
    private void saveGradeLeadsBean(List<BookComConfigBean.GradeLeadsBean> gradeLeads) {
        // Keeps the list both in memory for getGradeLeadsBean and in shared storage under the
        // grade leads key.
        if (gradeLeads != null) {
            this.gradeLeads = gradeLeads;
            BookShareDataManager.getInstance().put(MMKV_GRADE_LEADS_BEAN, GsonUtil.getInstance().objToJson(gradeLeads), 1);
        }
    }

    /**
     * Returns only the in-memory list, null until saveComConfig has stored one in this process.
     */
    public List<BookComConfigBean.GradeLeadsBean> getGradeLeadsBean() {
        return this.gradeLeads;
    }

    /**
     * On both success and failure the same replaceMode and jump calls run, so navigation goes on
     * whether or not the cloud config arrived.
     */
    public void requestCloudConfig(boolean isFromBackToFore, NotifyUpdateResult notifyUpdateResult) {
        Api.service(CommonApi.class).getAppConfigCloud()
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> cloudConfig) {
                        BookLogger.e(TAG, "onSuccess--cloudConfig== " +
                                GsonUtil.getInstance().objToJson(cloudConfig));

                        // The debug toast appears only on non-online builds and only when the
                        // response map is non-null.
                        if (!AppConfig.isOnline() && cloudConfig != null) {
                            ThreadUtils.runOnUiThread(() -> ToastUtils.show("cloudConfig成功获取“网络”资源"));
                        }
                        if (cloudConfigManager != null) {
                            cloudConfigManager.stopTask(taskIdCloudConfig);
                            cloudConfigManager = null;
                        }

                        // A null or empty map is not saved, so earlier cloud values stay in place;
                        // notifyUpdateResult and isFromBackToFore reach CloudConfigUtil only
                        // through this path.
                        if (cloudConfig != null && cloudConfig.size() > 0) {
                            CloudConfigUtil.INSTANCE.saveCloudConfigDataToLocal(cloudConfig, isFromBackToFore, notifyUpdateResult);
                        }
                        JumpManager.Companion.getInstance().replaceMode(2,3);
                        JumpManager.Companion.getInstance().jump(3,null);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        JumpManager.Companion.getInstance().replaceMode(2,3);
                        JumpManager.Companion.getInstance().jump(3,null);
                        // Unlike the app config there is no delayed retry; the first failure
                        // starts the periodic task, and the flag keeps later failures from
                        // starting another.
                        if (isRetriedCloudConfig){
                            return;
                        }
                        isRetriedCloudConfig=true;
                        retryTaskCloudConfig();
                    }
                });
    }

    //启动定时重试任务
    private void retryTaskCloudConfig() {
        cloudConfigManager = new RetryTaskManager();
        // Retries always pass isFromBackToFore false and no callback, so a caller's
        // NotifyUpdateResult is not carried into retried requests.
        Runnable runnable = () -> {
            requestCloudConfig(false, null);
            BookLogger.e(TAG, "CloudConfig Executing task at:" + System.currentTimeMillis());
            throw new RuntimeException("CloudConfig Task failed");
        };
        cloudConfigManager.executeWithRetry(taskIdCloudConfig, runnable);

    }


    /**
     * The store H5 URL list is saved as one JSON blob and read back whole by getStoreH5ListData
     * for each URL getter.
     */
    private void saveStoreH5ListData(BookComConfigBean.BookComStoreH5ListBean BookComStoreH5ListBean) {
        if (BookComStoreH5ListBean != null) {
            String savedContent = GsonUtil.getInstance().objToJson(BookComStoreH5ListBean);
            MMKVUtil.putString(MMKV_ID, MMKV_STORE_H5_LIST_BEAN_KEY, savedContent);
        }
    }

    private void savePhotoBean(BookListInfoPhotoBean photoBean) {
        if (photoBean != null) {
            String savedContent = GsonUtil.getInstance().objToJson(photoBean);
            MMKVUtil.putString(MMKV_ID, MMKV_PHOTO_BEAN, savedContent);
        }
    }

    /**
     * Never returns null: a missing or unparseable value gives a new empty BookListInfoPhotoBean.
     */
    public BookListInfoPhotoBean getSavePhotoBean() {
        String configInfo = MMKVUtil.getString(MMKV_ID, MMKV_PHOTO_BEAN, "");
        BookListInfoPhotoBean result;
        try {
            result = GsonUtil.getInstance().fromJson(configInfo, BookListInfoPhotoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result == null ? new BookListInfoPhotoBean() : result;
    }

    /**
     * Stored through BookShareDataManager rather than the MMKV_ID store, so it is read back from
     * there by getPhotoGraphBean.
     */
    private void savePhotoGraphBean(BookPhotoGraphBean photoBean) {
        if (photoBean != null) {
            BookShareDataManager.getInstance().put(MMKV_PHOTO_GRAPH_BEAN, GsonUtil.getInstance().objToJson(photoBean), 2);
        }
    }

    /**
     * Unlike the other getters this returns null when nothing is stored or parsing throws, so
     * callers must check for null.
     */
    public BookPhotoGraphBean getPhotoGraphBean() {
        String configInfo = BookShareDataManager.getInstance().getString(MMKV_PHOTO_GRAPH_BEAN, null, 2);
        BookPhotoGraphBean result = null;
        if (configInfo != null) {
            try {
                result = GsonUtil.getInstance().fromJson(configInfo, BookPhotoGraphBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Parse failures fall back to the bean from a new BookComConfigBean, which may be null; each
     * public URL getter checks for null before reading a field.
     */
    private BookComConfigBean.BookComStoreH5ListBean getStoreH5ListData() {
        String configInfo = MMKVUtil.getString(MMKV_ID, MMKV_STORE_H5_LIST_BEAN_KEY, "");
        BookComConfigBean.BookComStoreH5ListBean result;
        try {
            result = GsonUtil.getInstance().fromJson(configInfo, BookComConfigBean.BookComStoreH5ListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result == null ? new BookComConfigBean().getBookComStoreH5ListBean() : result;
    }

    private void saveOnlineServiceConfigData(BookComConfigBean.OnlineCustomerService onlineCustomerService) {
        if (onlineCustomerService != null) {
            String savedContent = GsonUtil.getInstance().objToJson(onlineCustomerService);
            MMKVUtil.putString(MMKV_ID, MMKV_IS_SHOW_ONLINESERVICE_KEY, savedContent);
        }
    }

    /**
     * A parse failure or missing value gives the customer-service bean from a new
     * BookComConfigBean instead of null from this code.
     */
    public BookComConfigBean.OnlineCustomerService getOnlineServiceConfigData() {
        String configInfo = MMKVUtil.getString(MMKV_ID, MMKV_IS_SHOW_ONLINESERVICE_KEY, "");
        BookComConfigBean.OnlineCustomerService result;
        try {
            result = GsonUtil.getInstance().fromJson(configInfo, BookComConfigBean.OnlineCustomerService.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result == null ? new BookComConfigBean().getOnlineCustomerService() : result;
    }

    /**
     * 返回家长中心链接
     *
     * @return
     */
    public String getParentCenterLink() {
        // This and the URL getters below share one pattern: reparse the stored H5 list on each
        // call and return the named field if non-empty, otherwise a fallback.
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.parent_center)) {
            return H5ListBean.parent_center;
        }
        return "";
    }

    /**
     * 返回购物车列表页面
     *
     * @return
     */
    public String getShoppingCartList() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.shopping_cart)) {
            return H5ListBean.shopping_cart;
        }
        return "";
    }

    /**
     * 返回优惠券详情
     *
     * @param couponID
     * @return
     */
    public String getCouponDetailList(String couponID) {
        // The coupon id is appended with "&", so the stored promotion_list URL is expected to
        // carry a query string already; for "…?a=1" and id "7" the result ends
        // "?a=1&promotionId=7".
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.promotion_list)) {
            return H5ListBean.promotion_list + "&promotionId=" + couponID;
        }
        return "";
    }

    /**
     * 返回活动的链接
     *
     * @return
     */
    public String getPromotionPageUrl(int promotionId, String promotionCode) {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.promotionPageUrl)) {
            // Adds four parameters: the promotion id as text, origin coupon, uuid set to the
            // promotion code and hideNavBar 1.
            Map<String, String> map = new HashMap<>();
            map.put("promotionId", String.valueOf(promotionId));
            map.put("origin", "coupon");
            map.put("uuid", promotionCode);
            map.put("hideNavBar", "1");
            return UrlConfig.urlAddValue(H5ListBean.promotionPageUrl, map);
        }
        return "";
    }


    /**
     * 返回下单页面
     *
     * @return
     */
    public String getOrderConfirmList() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.order_confirm)) {
            return H5ListBean.order_confirm;
        }
        return "";
    }

    /**
     * 返回订单列表页面
     *
     * @return
     */
    public String getOrderListList() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.order_list)) {
            return H5ListBean.order_list;
        }
        return "";
    }

    /**
     * 返回退款列表页面
     *
     * @return
     */
    public String getAfterSaleServiceList() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.after_sale_service)) {
            return H5ListBean.after_sale_service;
        }
        return "";
    }

    /**
     * 返回老师选书页面
     *
     * @return
     */
    public String getTeacherHelpChooseBooksList() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.teacher_help_choose_books)) {
            return H5ListBean.teacher_help_choose_books;
        }
        return "";
    }

    /**
     * 返回智能服务页面
     *
     * @return
     */
    public String getIntelligenceServicePage() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.intelligence_service)) {
            return H5ListBean.intelligence_service;
        }
        return "";
    }

    /**
     * 返回智能服务包购物车页面
     *
     * @return
     */
    @Deprecated
    public String getIntelligenceBuyPage() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.intelligence_buy)) {
            return H5ListBean.intelligence_buy;
        }
        return "";
    }

    /**
     * 返回商详页的Url
     *
     * @return
     */
    public String getGoodsDetailUrl() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.goodsDetailUrl)) {
            return H5ListBean.goodsDetailUrl;
        }
        return "";
    }

    /**
     * 返回权益激活规则
     *
     * @return
     */
    public String getBenefitActivationRule() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.benefit_activation_rules)) {
            return H5ListBean.benefit_activation_rules;
        }
        // When the config has no rule URL this falls back to H5WebConfig rather than an empty
        // string.
        return H5WebConfig.getEquityRuleUrl();
    }

    /**
     * 返回优惠券列表页面
     *
     * @return
     */
    public String getCouponList() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.coupon_list)) {
            return H5ListBean.coupon_list;
        }
        return "";
    }

    /**
     * 返回错题列表的Url
     *
     * @return
     */
    public String getWrongList() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.wrong_list)) {
            return H5ListBean.wrong_list;
        }
        return "";
    }

    /**
     * 返回激活详情的页面
     *
     * @return
     */
    public String getActivateUrl() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.vip_activate_url)) {
            return H5ListBean.vip_activate_url;
        }
        return "";
    }

    /**
     * 返回服务说明的页面（即智能服务页Task）
     *
     * @return
     */
    public String getServicePaper() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.service_paper)) {
            return H5ListBean.service_paper;
        }
        return "";
    }

    /**
     * 返回刷题的页面链接
     *
     * @return
     */
    public String getBrushQuestion() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.brush_question)) {
            return H5ListBean.brush_question;
        }
        return "";
    }



    /**
     * 返回 study_tab_switch 云配置中 android 开关是否开启
     *
     * @return
     */
    public boolean getAskData() {
        // Reads the raw study_tab_switch JSON from shared storage and returns true only when its
        // android section exists and its ssw show value equals 1; every other case returns false.
        String study_tab_switch = BookShareDataManager.getInstance().getString("study_tab_switch", null, 1);
        BookLogger.i("isShowAsk", study_tab_switch);
        CloudConfigNewContent cloudConfigNewContent = GsonUtil.getInstance().fromJson(study_tab_switch, CloudConfigNewContent.class);
        BookInfoAskScanBeanAndroid infoAskScanBeanAndroid = null;
        if (cloudConfigNewContent != null) {
            infoAskScanBeanAndroid = cloudConfigNewContent.getAndroid();
        }
        BookLogger.i("isShowAsk", String.valueOf(infoAskScanBeanAndroid != null));
        BookLogger.i("isShowAsk", String.valueOf(infoAskScanBeanAndroid != null && infoAskScanBeanAndroid.getSsw().getShow() == 1));

        if (infoAskScanBeanAndroid != null && infoAskScanBeanAndroid.getSsw().getShow() == 1) {
            return true;
        }
        return false;
    }


    /**
     * 返回写作范文页的url
     *
     * @return
     */
    public String getCompositionUrl() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.composition_collection)) {
            return H5ListBean.composition_collection;
        }
        // Empty or missing composition URLs fall back to H5WebConfig, as does
        // getCompositionListUrl below.
        return H5WebConfig.getCompositionUrl();
    }

    /**
     * 返回范文列表页面链接
     *
     * @return
     */
    public String getCompositionListUrl() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.composition_list)) {
            return H5ListBean.composition_list;
        }
        return H5WebConfig.getCompositionListUrl();
    }

    /**
     * 返回礼品页面链接
     *
     * @return
     */
    public String getGiftPageUrl() {
        BookComConfigBean.BookComStoreH5ListBean H5ListBean = getStoreH5ListData();
        if (H5ListBean != null && !TextUtils.isEmpty(H5ListBean.giftPageUrl)) {
            return H5ListBean.giftPageUrl;
        }
        return "";
    }


    /**
     * Raises the stored version only when the incoming version is higher. The show flag is set
     * true only if the stored bean's version is also lower; e.g. stored version 4, stored bean
     * version 4, incoming 5 gives true, while incoming 4 or lower sets the flag false.
     */
    private void savePrivacyData(BookComConfigPrivacyBean privacyBean) {
        if (privacyBean != null) {
            //隐私政策 是否需要显示
            int currentVersion = privacyBean.getVersionForInt();
            int savedVersion = getMMKVPrivacyVersion();
            if (currentVersion > savedVersion) {
                //需要显示政策
                boolean change = false;
                // getMMKVPrivacyBean never returns null, so this check always passes and the
                // decision rests on the version comparison.
                BookComConfigPrivacyBean tmpPrivacyBean = getMMKVPrivacyBean();
                if (tmpPrivacyBean != null && currentVersion > tmpPrivacyBean.getVersionForInt()) {
                    change = true;
                }
                // The version and bean are written before the flag, so isPrivacyDataVersionShow
                // sees a flag that matches the stored bean.
                MMKVUtil.putInt(MMKV_ID, MMKV_PRIVACY_VERSION, currentVersion);
                putMMKVPrivacyBean(privacyBean);
                MMKVUtil.putBoolean(MMKV_ID, MMKV_PRIVACY_SHOW_KEY, change);
            } else {
                //不需要显示了
                MMKVUtil.putBoolean(MMKV_ID, MMKV_PRIVACY_SHOW_KEY, false);
            }
        }
    }

    /**
     * False until savePrivacyData has stored a flag.
     */
    public boolean isPrivacyDataVersionShow() {
        return MMKVUtil.getBoolean(MMKV_ID, MMKV_PRIVACY_SHOW_KEY, false);
    }

    /**
     * With no stored version the baseline is 4, so only privacy versions above 4 count as newer.
     */
    private int getMMKVPrivacyVersion() {
        return MMKVUtil.getInt(MMKV_ID, MMKV_PRIVACY_VERSION, 4);
    }

    /**
     * The three link getters return the stored link if non-empty, otherwise a fixed CDN page.
     */
    public String getPrivacyAgreementLink() {
        BookComConfigPrivacyBean privacyBean = getMMKVPrivacyBean();
        if (privacyBean != null && !TextUtils.isEmpty(privacyBean.agreement_link)) {
            return privacyBean.agreement_link;
        }
        return "https://cdn.publisher.example/book/agreement_android.html";
    }

    /**
     * 隐私政策 用户协议 url
     */
    public String getPrivacyUserAgreementLink() {
        BookComConfigPrivacyBean privacyBean = getMMKVPrivacyBean();
        if (privacyBean != null && !TextUtils.isEmpty(privacyBean.user_agreement_link)) {
            return privacyBean.user_agreement_link;
        }
        return "https://cdn.publisher.example/book/android_policy.html";
    }

    /**
     * 隐私政策 儿童协议 url
     */
    public String getPrivacyChildAgreementLink() {
        BookComConfigPrivacyBean privacyBean = getMMKVPrivacyBean();
        if (privacyBean != null && !TextUtils.isEmpty(privacyBean.child_agreement_link)) {
            return privacyBean.child_agreement_link;
        }
        return "https://cdn.publisher.example/book/android_child.html";
    }

    /**
     * Never returns null: a missing or unparseable value gives a new empty
     * BookComConfigPrivacyBean.
     */
    private BookComConfigPrivacyBean getMMKVPrivacyBean() {
        String configInfo = MMKVUtil.getString(MMKV_ID, MMKV_PRIVACY_BEAN_KEY, "");
        BookComConfigPrivacyBean result;
        try {
            result = GsonUtil.getInstance().fromJson(configInfo, BookComConfigPrivacyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result == null ? new BookComConfigPrivacyBean() : result;
    }

    public boolean isShowPhoto() {
        // True only for the exact string "1" of the homepage switch captured by saveComConfig.
        if ("1".equals(qrCorrectSwitch)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isShowCorrect() {
        // Checks whether the camera type text of the in-memory homepage bean contains "math"; with
        // no bean stored yet it returns false.
        if (bookListInfoPhotoBean != null && bookListInfoPhotoBean.correct_camera_type.contains("math")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isShowIntel() {
        // Same check as isShowCorrect, looking for "question-explain" in the camera type text.
        if (bookListInfoPhotoBean != null && bookListInfoPhotoBean.correct_camera_type.contains("question-explain")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the stored notice config, or null when parsing throws; no empty default bean is
     * built here.
     */
    public BookComConfigBean.ConfigNotice shouldRequestNoticeWeb() {
        String configInfo = MMKVUtil.getString(MMKV_ID, MMKV_SHOULD_PRIORITY_REQUEST_WEB, "");
        BookComConfigBean.ConfigNotice result;
        try {
            result = GsonUtil.getInstance().fromJson(configInfo, BookComConfigBean.ConfigNotice.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;

    }

    private void saveRequestNoticeWeb(BookComConfigBean.ConfigNotice notice) {
        if (notice != null) {
            MMKVUtil.putString(MMKV_ID, MMKV_SHOULD_PRIORITY_REQUEST_WEB, GsonUtil.getInstance().objToJson(notice));
        }
    }

    private void putMMKVPrivacyBean(BookComConfigPrivacyBean privacyBean) {
        if (privacyBean != null) {
            MMKVUtil.putString(MMKV_ID, MMKV_PRIVACY_BEAN_KEY, GsonUtil.getInstance().objToJson(privacyBean));
        }
    }


    /**
     * Ignores null or empty lists so a present rule set is never cleared by an empty update.
     */
    public void setScanRultData(List<String> list) {
        if (list != null && list.size() > 0) {
            this.scanRuleList = list;
        }
    }

    /**
     * Empty input is rejected; with no rules any non-empty text passes; otherwise the text must
     * start with at least one non-empty rule, e.g. rules ["ab", ""] accept "abc" and reject "xab".
     */
    public boolean isScanRuleCheck(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (scanRuleList == null || scanRuleList.size() == 0) {
            return true;
        }
        boolean isCheck = false;
        for (String rule : scanRuleList) {
            if (TextUtils.isEmpty(rule)) {
                continue;
            }
            if (str.startsWith(rule)) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }


    /**
     * Plain prefix test of the text against the five courseware and source base URLs defined
     * above.
     */
    public boolean isScanCocosTestUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.startsWith(COCOS_TEST_URL_RELEASE) || text.startsWith(COCOS_TEST_URL_DEBUG) || text.startsWith(COCOS_TEST_URL_QIMENG_RELEASE) ||
                text.startsWith(COCOS_TEST_URL_QIMENG_DEBUG) || text.startsWith(COCOS_TEST_URL_QIMENG_PRE);
    }

    /**
     * Stores the intelligent section's recommendation URL; getScanWebUrl returns it, or "" when
     * never saved.
     */
    public void saveScanWebUrl(BookComConfigBean comConfigBean) {
        if (comConfigBean != null && comConfigBean.intelligent != null) {
            MMKVUtil.putString(MMKV_ID, MMKV_SCAN_RESULT_WEB_KEY, comConfigBean.intelligent.recommendation);
        }
    }

    public String getScanWebUrl() {
        return MMKVUtil.getString(MMKV_ID, MMKV_SCAN_RESULT_WEB_KEY, "");
    }

    /**
     * 扫码 获取当前扫码类型
     *
     * @return 返回 1是hw，2是zxing  3,是mlkit
     */
    public String getScanType() {
        // Engine choice in priority order: the MLKit flag wins, then the new-scan flag picks HW,
        // otherwise ZXing; each branch shows a debug toast and returns the code as a string.
        if (CloudConfigUtil.INSTANCE.needOpenConfigScanMlkit("android_scan_control_mlkit")) {
            if (!AppConfig.isOnline()) {
                ThreadUtils.runOnUiThread(() -> ToastUtils.show("正在使用 MLKIT 扫码引擎"));
            }
            BookLogger.e(TAG, "getScanType_TYPE_MLKIT");
            return  String.valueOf(3);
        } else {
            if (CloudConfigUtil.INSTANCE.needOpenConfig("android_scan_control_new", "", "")) {
                if (!AppConfig.isOnline()) {
                    ThreadUtils.runOnUiThread(() -> ToastUtils.show("正在使用 HW 扫码引擎"));
                }
                BookLogger.e(TAG, "getScanType_TYPE_HW");
                return  String.valueOf(1);
            } else {
                if (!AppConfig.isOnline()) {
                    ThreadUtils.runOnUiThread(() -> ToastUtils.show("正在使用 ZXING 扫码引擎"));
                }
                BookLogger.e(TAG, "getScanType_TYPE_ZXING");

                return  String.valueOf(2);
            }
        }
    }

    /**
     * Passed through requestCloudConfig to CloudConfigUtil, which decides when notifyUpdateSuc is
     * called.
     */
    public interface NotifyUpdateResult {
        void notifyUpdateSuc();
    }
}
