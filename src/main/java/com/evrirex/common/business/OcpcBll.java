/*
 * Gathers install-attribution data and reports it to the server, and caches referral values that
 * app-market content providers expose on the device. getOpenInstallData asks the OpenInstall API
 * for the install's channel and data. apiOcpcReportData then sends them for a source type, retries
 * failures on the main handler, and marks each type as reported so it is normally sent once.
 * getTrackId picks one of two content providers by manufacturer and stores the track, callback and
 * channel values it finds. getReferrer stores a deep link read from a third provider URI. All
 * cached values go through the inherited mShareDataManager.
 */
package com.evrirex.common.business;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mivatro.api.OpenInstall;
import com.mivatro.api.listener.AppInstallAdapter;
import com.mivatro.api.model.AppData;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.sharebusiness.http.OcpcHttpManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class OcpcBll extends BaseBll {
    /**
     * getReferrer queries this same URI through an identical literal; parseHuaWei queries
     * PROVIDER_URI.
     */
    private static final String PROVIDER_ADVERT_URI = "content://com.huawei.appmarket.commondata/item/14";
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private final OcpcHttpManager ocpcHttpManager;
    private static final int INDEX_REFERRER = 0;
    private static final int INDEX_TRACKID = 4;
    /**
     * Column index of the track id in parseHuaWei's cursor.
     */
    private static final int COLUMN = 0;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_ENTER_AG_TIME = 1;

    private static final int INDEX_WISE_PARAMS = 3;

    /**
     * 上报渠道类型
     */
    public static final String SOURCE_TYPE_ACTIVATE = "1";
    /**
     * Each type string is appended to the key sp_ocpo_openinstall_cache_type_. For example, type
     * "2" has its own reported flag, independent of type "1".
     */
    public static final String SOURCE_TYPE_REGISTER = "2";
    public static final String SOURCE_TYPE_FIRST_LOGIN = "3";
    public static final String SOURCE_TYPE_BUY = "4";
    public static final String SOURCE_TYPE_WAKEUP = "5";


    /**
     * Passed as the only selection argument in parseHonor. parseHuaWei uses the same package name
     * as a literal.
     */
    private static final String TEST_PACKAGE_NAME = "com.evrirex.parentsmeeting";
    private static final String HONOR_PROVIDER_URL = "content://com.hihonor.appmarket.commondata/item/wisepackage";


    public OcpcBll(Context context) {
        super(context);
        ocpcHttpManager = new OcpcHttpManager(context);
    }

    /**
     * 上报ocpc数据
     *
     * @param type         上报渠道类型
     * @param channel_code openinstall的渠道code
     * @param data         openinstall渠道信息中的唯一id（点击的点击id或者安装的高级会话）
     */
    public void apiOcpcReportData(String type, String channel_code, String data, int isUserData) {
        // Convenience form: it honours the reported-once flag by passing isRepeatUpload as false,
        // and starts the attempt count at 0.
        apiOcpcReportData(type, channel_code, data, false, isUserData, 0);
    }

    /**
     * @param type           上报渠道类型
     * @param channel_code   openinstall的渠道code
     * @param data           openinstall渠道信息中的唯一id（点击的点击id或者安装的高级会话）
     * @param isRepeatUpload 是否不上传过的渠道重复上传
     * @param resetCount     重试次数
     */
    public void apiOcpcReportData(final String type, final String channel_code, final String data, final boolean isRepeatUpload, final int isUserData, int resetCount) {
        // Unless isRepeatUpload is true, a type whose cached value is non-zero is skipped. Each
        // delayed retry re-enters here, so retries stop once another call has succeeded for that
        // type.
        if (!isRepeatUpload && mShareDataManager.getInt("sp_ocpo_openinstall_cache_type_" + type, 0, 2) != 0) {
            return;
        }
        // When both values are empty, this falls back to SourceIdUtils.tempAppData and recurses
        // once, but only if both of its fields are non-empty. Otherwise nothing is sent and no
        // retry is scheduled.
        if (TextUtils.isEmpty(channel_code) && TextUtils.isEmpty(data)) {
            if (null != SourceIdUtils.tempAppData) {
                String channel = SourceIdUtils.tempAppData.getChannel();
                String data1 = SourceIdUtils.tempAppData.getData();
                if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(data1)) {
                    apiOcpcReportData(type, channel, data1, isRepeatUpload, isUserData, resetCount);
                }
            }
            return;
        }
        resetCount++;
        // The incremented count is captured as a final value for the anonymous callbacks, and
        // becomes the resetCount of any retry.
        final int count = resetCount;
        ocpcHttpManager.apiOcpcReportData(channel_code, data, type, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Success stores 1 for this type, which the guard at the top treats as already
                // reported.
                OcpcBll.this.mShareDataManager.put("sp_ocpo_openinstall_cache_type_" + type, 1, 2);
            }

            /**
             * 错误信息返回
             *
             * @param responseEntity
             */
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                OcpcBll.this.logger.d("api Ocpo report data count = " + count);
                // Trace: the first call enters with 0 and sends as attempt 1. Each failure
                // reschedules with its own count, so attempts 1 to 5 run 20000 ms apart, and a
                // failure at count 5 (not below 5) ends the retries.
                if (count < 5) {
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            apiOcpcReportData(type, channel_code, data, isRepeatUpload, isUserData, count);
                        }
                    }, 20000);
                }
            }

            /**
             * 错误信息返回
             */
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                OcpcBll.this.logger.d("api Ocpo report data count = " + count);
                // Same retry rule as onPmError, applied on this failure callback.
                if (count < 5) {
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            apiOcpcReportData(type, channel_code, data, isRepeatUpload, isUserData, count);
                        }
                    }, 20000);
                }
            }
        });
    }

    /**
     * 获取openinstall 数据
     */
    public void getOpenInstallData() {
        // Defaults to the activation type "1" and storage type 2.
        getOpenInstallData(SOURCE_TYPE_ACTIVATE, 2);
    }

    /**
     * 获取openinstall 数据
     *
     * @param type 上报渠道类型
     */
    public void getOpenInstallData(String type) {
        getOpenInstallData(type, 2);
    }

    /**
     * 获取openinstall 数据
     *
     * @param type       上报渠道类型
     * @param isUserData 缓存存储类型
     */
    public void getOpenInstallData(final String type, final int isUserData) {
        //通过OpenInstall获取已记录的渠道信息
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String channel_code = appData.getChannel();
                String data = appData.getData();
                logger.d("open install getInstall : installData = " + appData.toString());
                // The install data goes through the four-argument overload, so an already reported
                // type is skipped and empty values fall back to tempAppData.
                apiOcpcReportData(type, channel_code, data, isUserData);
            }
        });
    }

    //	通过huawei广告回传唤醒id接口：getTrackId
    public void getTrackId() {
        // String.equals is case-sensitive, so any manufacturer value other than exactly "HONOR"
        // takes the parseHuaWei path.
        if (Build.MANUFACTURER.equals("HONOR")) {
            //荣耀设备
            Log.e("honor", "荣耀手机");
            parseHonor();
        } else {
            Log.e("honor", "不是荣耀手机");
            //非荣耀设备
            parseHuaWei();
        }
    }


    private void parseHonor() {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = ContextManager.getContext().getContentResolver();
            Uri uriHonor = Uri.parse(HONOR_PROVIDER_URL);
            String[] selectionArgs = new String[]{TEST_PACKAGE_NAME};
            // The package name goes in selectionArgs with no selection string; how the provider
            // applies it is up to the provider.
            cursor = contentResolver.query(uriHonor, null, null, selectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                Log.e("honor", "ColumnCount:" + cursor.getColumnCount());
                // Only the first row is read. Column 4 holds a status code and column 3 a JSON
                // object; the JSON is parsed only when there are at least five columns and the
                // code equals "0".
                if (cursor.getColumnCount() > 4) {
                    String code = cursor.getString(4);
                    Log.e("honor", "code:" + code);
                    if (TextUtils.equals(code, "0")) {
                        if (cursor.getColumnCount() > 3) {
                            String trackJson = cursor.getString(3);
                            JSONObject jsonObject = new JSONObject(trackJson);
                            String itgSctChannel = jsonObject.optString("itgSctChannel");
                            String callback = jsonObject.optString("callback");
                            Log.e("honor", "荣耀手机，itgSctChannel：" + itgSctChannel);
                            Log.e("honor", "荣耀手机，callback：" + callback);
                            // Only non-empty fields are stored, so an empty field leaves an
                            // earlier cached value unchanged.
                            if (!TextUtils.isEmpty(itgSctChannel)) {
                                mShareDataManager.put(
                                        "xes_common_honor_split_package_register_itg_sct_channel",
                                        itgSctChannel,
                                        2);
                            }
                            if (!TextUtils.isEmpty(callback)) {
                                mShareDataManager.put(
                                        "xes_common_honor_split_package_register_callback",
                                        callback,
                                        2);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // JSON parse errors are printed and swallowed; the finally block closes the cursor
            // either way.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void parseHuaWei() {
        ContentResolver contentResolver = ContextManager.getContext().getContentResolver();
        Uri uriHuawei = Uri.parse(PROVIDER_URI);
        String pkgName = "com.evrirex.parentsmeeting";
        String[] selectionArgs = new String[]{pkgName};
        String callBack;
        String trackId;
        String channel;
        Cursor cursor = null;
        try {
            String huaweiId = mShareDataManager.getString(
                    "xes_common_huawei_split_package_register_channel_key",
                    "",
                    2);
            Log.e("honor", "手机，huaweiId：" + huaweiId);
            // Any non-empty cached track id, "-1" included, ends the method before the provider is
            // queried. The query therefore repeats only until a track id has been stored.
            if ("-1".equals(huaweiId) || !TextUtils.isEmpty(huaweiId)) {
                return;
            }
            cursor = contentResolver.query(uriHuawei, null, null, selectionArgs, null);
            callBack = null;
            channel = null;

            if (cursor != null) {
                cursor.moveToFirst();
                // Column 4 carries JSON with callback and channel, and column COLUMN (0) holds the
                // track id. With a null cursor all three values stay null, so nothing is stored.
                if (cursor.getColumnCount() > 4) {
                    String trackJson = cursor.getString(4);
                    logger.d("trackJson=" + trackJson);
                    JSONObject jsonObject = new JSONObject(trackJson);
                    callBack = jsonObject.optString("callback", "");
                    channel = jsonObject.optString("channel", "");
                }
                trackId = cursor.getString(COLUMN);
                logger.d("trackId=" + trackId);
            } else {
                trackId = null;
            }

            Log.e("honor", "手机，trackId：" + trackId);
            Log.e("honor", "手机，callBack：" + callBack);
            Log.e("honor", "手机，channel：" + channel);
            // Each value is stored only when non-empty. Storing the track id is what makes later
            // calls return early at the check above.
            if (!TextUtils.isEmpty(trackId)) {
                mShareDataManager.put("xes_common_huawei_split_package_register_channel_key",
                        trackId,
                        2);
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "xes_common_huawei_split_package_register_channel_key", "trackId:" + trackId);
            }
            if (!TextUtils.isEmpty(callBack)) {
                mShareDataManager.put("xes_common_huawei_split_package_register_callback_key", callBack, 2);

            }
            if (!TextUtils.isEmpty(channel)) {
                mShareDataManager.put(
                        "xes_common_honor_split_package_register_huawei_source_Id",
                        channel,
                        2);
            }
            // This system log is written even when every value is null.
            UmsAgentManager.systemLog(mContext, "deferredtrackid", "trackId:" + trackId + " callBack:" + callBack);
        } catch (Exception e) {
            // Any exception, including JSON and cursor errors, is printed and swallowed; the
            // cursor is still closed in finally.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //读取华为应用市场回传的延迟深度链接并缓存，始终返回null
    public String getReferrer() {
        Cursor cursor = null;
        String str = null;
        try {
            Uri uri2 = Uri.parse("content://com.huawei.appmarket.commondata/item/14");
            // Column 0 of the first row is cached as the deep link. A null cursor only logs,
            // leaving any earlier cached link unchanged.
            cursor = mContext.getContentResolver().query(uri2, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                str = cursor.getString(0);
                mShareDataManager.put("xes_common_huawei_deep_link_url", str, 2);
                UmsAgentManager.systemLog(mContext, "deferredDeeplinkv1", cursor.getString(0));
            } else {
                UmsAgentManager.systemLog(mContext, "deferredDeeplink", "deferredDeeplink is null");
            }
        } catch (Exception e) {
            // Failures are logged with the exception message instead of being passed to the
            // caller.
            UmsAgentManager.systemLog(mContext, "deferredDeeplink", "deferredDeeplink is " + e.getMessage());
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
