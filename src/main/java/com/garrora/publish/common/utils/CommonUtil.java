package com.garrora.publish.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.config.RouterConfig;
import com.garrora.publish.common.config.RouterDataKeyConfig;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.meituan.android.walle.WalleChannelReader;

import java.util.List;

/**
 * 通用工具
 */
public class CommonUtil {
    private static final int FAST_CLICK_SPACE = 500;
    private static long lastClickTime;

    /**
     * 阿里云 OSS 图片按宽高缩放；非网络地址、已带处理参数或宽高都为 0 时原样返回
     */
    public static String getAliPicUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("x-oss-process")
                || (width <= 0 && height <= 0)) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?")
                .append("x-oss-process=image/resize");
        if (width > 0) {
            sb.append(",w_").append(width);
        }
        if (height > 0) {
            sb.append(",h_").append(height);
        }
        return sb.toString();
    }

    /**
     * 500ms 内的重复点击返回 true
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_SPACE;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * 允许输入的字符：汉字、字母、数字
     */
    public static boolean isAllowedCharacter(char c) {
        return Character.isLetterOrDigit(c)
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * 打包渠道名（walle 写入），没有时为空串
     */
    public static String getChannelName(Context context) {
        String channel = WalleChannelReader.getChannel(context);
        return channel == null ? "" : channel;
    }

    /**
     * 云控配置中比对用的渠道标识：渠道名本身
     */
    public static String getChannelID(String channelName) {
        return channelName == null ? "" : channelName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否有可以打开网页的浏览器；没有且 showToast 时提示
     */
    public static boolean hasBrowser(Context context, boolean showToast) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        List<?> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean has = list != null && !list.isEmpty();
        if (!has && showToast) {
            ToastUtils.show("未检测到浏览器，请安装浏览器后重试");
        }
        return has;
    }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("未检测到浏览器，请安装浏览器后重试");
        }
    }

    /**
     * 点击位置不在当前输入框内时需要收起键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /**
     * pdf 下载弹框的点击埋点
     */
    public static void pdfDownLoadClickTrack(String pageName, String clickAction) {
        CommonAioTrackUtil.pdfDownLoadClickTrack(pageName, clickAction,
                Constants.PDF_DOWNLOAD_EVENT_NAME, Constants.PDF_DOWNLOAD_EVENT_ID);
    }

    /**
     * 申请相机权限后进入拍照页；isRewake 为 true 时为激活商品拍照，否则为扫码学习
     */
    public static void intoCamera(boolean isRewake) {
        ThreadUtils.runOnUiThread(() -> {
            Activity top = ActivityUtils.getTopActivity();
            PermissionUtils.requestPermission(top instanceof FragmentActivity ? (FragmentActivity) top : null,
                    new PermissionUtils.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            ARouter.getInstance().build(RouterConfig.COURSE_CAMERA_NEW)
                                    .withString(RouterDataKeyConfig.STUDY_CAMERA_NAME,
                                            isRewake ? Constants.STUDY_CAMERA_NAME_REWAKE : Constants.STUDY_CAMERA_NAME_SCAN)
                                    .navigation();
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissionDeny) {
                            PermissionUtils.permissionFailure(permissionDeny, null, ActivityUtils.getTopActivity());
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionDeny, List<String> permissionNoAsk) {
                            PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, ActivityUtils.getTopActivity());
                        }
                    }, false, false, PermissionStr.CAMERA);
        });
    }

    /**
     * 非正常启动时重新从启动页打开应用
     */
    public static void reInitApp() {
        Context context = ContextManager.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
