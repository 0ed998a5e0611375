/*
 * Acts as the single, lazily created entry point of the SDK. register stores the app key, secret,
 * options and context, preloads URL settings and tries to bind the current user to the device on
 * the server. Later calls read that shared state, mostly through getConfigOptions, so register (or
 * setConfigOptions plus setmContext) must come first. A successful bind is remembered in the
 * private preferences file "SdkSP" under "bindFlag", and both logout methods reset that flag.
 * initService separately asks the server for a template package and hands its location to
 * DownloadService.
 */
package com.garrora.photo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garrora.photo.logic.net.OkHttpUtils;
import com.garrora.photo.logic.net.ResultHandler;
import com.garrora.photo.ui.activity.PhotoMainActivity;
import com.garrora.photo.util.DownloadService;
import com.garrora.photo.util.QZUrl;
import com.garrora.photo.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Describe: SqSDK 引擎，负责初始化添加用户信息等
 */
public class QZPhotoService {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile QZPhotoService instance;

    private Context mContext;

    // 外界传入的参数
    private String appkey;

    private String appSecret;

    private QZConfigOptions configOptions;

    public QZPhotoServiceListener listner;

    public QZDataCollectionListener dataCollectionListener;

    private QZPhotoService() {
    }

    public interface QZPhotoServiceListener {
        void requestPermission(AppCompatActivity activity, String[] permission, ResultHandler resultHandler);
    }

    /**
     * The first check skips the lock once the instance exists; the second, under the lock, keeps
     * two racing threads from both creating one.
     */
    public static QZPhotoService getInstance() {
        if (instance == null) {
            synchronized ((QZPhotoService.class)) {
                if (instance == null) {
                    instance = new QZPhotoService();
                }
            }
        }
        return instance;
    }

    /**
     * SDK注册
     *
     * @param context
     * @param appkey
     * @param appSecret
     * @param configOptions 全局配置参数信息
     */
    public void register(Context context, String appkey, String appSecret, QZConfigOptions configOptions) {
        this.appkey = appkey;
        this.appSecret = appSecret;
        this.configOptions = configOptions;
        // The context is stored before bindUserInfo runs, since that method reads preferences
        // through mContext.
        this.mContext = context;
        // Runs before bindUserInfo, which builds its request URL from QZUrl.host().
        QZUrl.loadUrlConfig(context); // url预加载
        bindUserInfo(); // 绑定用户信息
    }

    public void setConfigOptions(QZConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    /**
     * 初始化接口参数,加载框图资源到本地
     */
    public void initService() {
        String initUrl = QZUrl.host() + "/system/client/init";
        HashMap<String, Object> paramMap = new HashMap<>();
        // The request body is an empty map; only the response is used.
        OkHttpUtils.getInstance().postDataAsyn(initUrl, paramMap, new ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // Gson maps a JSON object to nested Maps, so result_tpl is read as a map, and
                    // its url and version go to DownloadService as the "url_param" and
                    // "version_param" extras. A bad shape or cast lands in the catch, and nothing
                    // is started.
                    Map<String, Object> response = new Gson().fromJson(result, Map.class);
                    if (response != null && response.get("result_tpl") != null) {
                        Map<String, String> body = (Map<String, String>) response.get("result_tpl");
                        Intent intent = new Intent(mContext, DownloadService.class);
                        intent.putExtra("url_param", body.get("url"));
                        intent.putExtra("version_param", body.get("version"));
                        mContext.startService(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    public int getCode() {
        return 1;
    }

    public QZConfigOptions getConfigOptions() {
        // Falls back to a new default object when none is set, so callers never get null; a change
        // made on that fallback, such as updateUid or the id reset in logout, is not stored here.
        return configOptions == null ? new QZConfigOptions() : configOptions;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }

    // 打开次搜题SDK
    public void startQZActivity(Context context) {

        // 检测网络
        if (!Utils.isConnected(context)) {
            Toast.makeText(context, "网络不可用,请切换网络再试", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, PhotoMainActivity.class);
        context.startActivity(intent);
    }

    // 退出登录需要置空uid
    public void logout() {
        // The id is cleared first so a later bindUserInfo returns early; the preference flag is
        // reset only when a context has been stored.
        getConfigOptions().setUserId("");
        if (mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences("SdkSP", Context.MODE_PRIVATE);
        sp.edit().putBoolean("bindFlag", false).apply(); //修改，清除绑定的用户信息
    }

    public void logout(Context context) {
        getConfigOptions().setUserId("");

        SharedPreferences sp = context.getSharedPreferences("SdkSP", Context.MODE_PRIVATE);
        sp.edit().putBoolean("bindFlag", false).apply(); //修改，清除绑定的用户信息
    }

    public void updateUid(String aid) {
        getConfigOptions().setUserId(aid);
    }

    public String getAppkey() {
        return appkey;
    }

    public Context getmContext() {
        return mContext.getApplicationContext();
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * 是否黄色主题
     *
     * @return
     */
    public static boolean isYellow() {
        // With no options registered, the default theme is YELLOW, so this returns true.
        return getInstance().getConfigOptions().getQZTheme() == QZConfigOptions.QZTheme.YELLOW;
    }


    // 绑定用户信息,sp缓存了是否绑定的标志
    public void bindUserInfo() {
        // No user id means there is nothing to bind; getTalUserId turns null into "", so this one
        // check covers both cases.
        if (TextUtils.isEmpty(getConfigOptions().getTalUserId())) {
            return;
        }
        final SharedPreferences sp = mContext.getSharedPreferences("SdkSP", Context.MODE_PRIVATE);
        // A true flag means an earlier bind succeeded; it stays true until a logout clears it.
        if (sp.getBoolean("bindFlag", false)) { //已绑定信息则跳出
            return;
        }
        String initUrl = QZUrl.host() + "/system/client/bind-account";
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_id", getConfigOptions().getDeviceId());
        paramMap.put("account_id", getConfigOptions().getTalUserId());
        OkHttpUtils.getInstance().postDataAsyn(initUrl, paramMap, new ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The flag is set only on success, so a failed request is tried again on the next
                // call.
                sp.edit().putBoolean("bindFlag", true).apply(); //修改，保存是否绑定过用户信息的标志
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    // 解除绑定用户信息
    private void unbindUserInfo() {
        if (TextUtils.isEmpty(getConfigOptions().getTalUserId())) {
            return;
        }
        String initUrl = QZUrl.host() + "/system/client/unbind-account";
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("device_id", getConfigOptions().getDeviceId());
        paramMap.put("account_id", getConfigOptions().getTalUserId());
        OkHttpUtils.getInstance().postDataAsyn(initUrl, paramMap, new ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    public QZDataCollectionListener dataCollectionListener() {
        return this.dataCollectionListener;
    }


    public String getVersion() {
        // SourceLoadManager puts this string into remote image paths, giving segments such as
        // "/v1.0.0/".
        return "1.0.0";
    }
}
