/*
 * Launches BrowserActivity for a result, using the caller's request code. If the bundle has
 * "extrakey_jsonparam", that JSON is parsed and its fields are copied one by one into intent
 * extras, with some of them percent-decoded or mapped to flags. Without that key, the whole bundle
 * is forwarded unchanged. A null bundle, a null JSON string or a parse failure shows a toast and
 * starts nothing.
 */
package com.evrirex.parentsmeeting.module.browser.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class BrowserDispatcher extends AbsDispatcher {

    @Override
    public void dispatch(Activity activity, Bundle bundle, int requestCode) {
        if (bundle == null) {
            XesToastUtils.showToast("数据异常");
            return;
        }

        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsoParams = bundle.getString("extrakey_jsonparam");
            // The key is present but its value is null.
            if (jsoParams == null) {
                XesToastUtils.showToast("数据异常");
                return;
            }

            try {
                // Malformed JSON throws here and lands in the outer catch, which shows a toast and
                // does not launch.
                JSONObject mJsonObject = new JSONObject(jsoParams);

                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.putExtra("url", mJsonObject.optString("url"));
                // Only the value 1 means landscape. A missing field reads as 0, so the result is
                // false.
                intent.putExtra("isH5Land", mJsonObject.optInt("screenOrientation") == 1);
                // Defaults to -1 when the field is absent.
                intent.putExtra("result_code", mJsonObject.optInt("result_code", -1));

                intent.putExtra("whichActivity", mJsonObject.optString("whichActivity"));
                intent.putExtra("isOverrideURL", mJsonObject.optBoolean("isOverrideURL"));
                intent.putExtra("fixedTitle", mJsonObject.optString("fixedTitle"));
                intent.putExtra("fromoutside", mJsonObject.optBoolean("fromoutside"));
                intent.putExtra("largeHeap", mJsonObject.optInt("largeHeap"));

                // 特殊逻辑map 透传参数
                String appBackUrl = mJsonObject.optString("appBackUrl");
                String appChannelBackIcon = mJsonObject.optString("appChannelBackIcon");
                String appParams = mJsonObject.optString("appParams");
                String fromChannel = mJsonObject.optString("appFromChannel");

                intent.putExtra("appFromChannel", fromChannel);

                // Each value is decoded only when it holds a percent-escape. For example, "a%2Fb"
                // becomes "a/b", while "100%" is kept as is. A decoding failure only shows a
                // toast, and the launch still goes ahead with whatever values were decoded so far.
                try {
                    if (safeDecode(appBackUrl)) {
                        appBackUrl = Uri.decode(appBackUrl);
                    }
                    if (safeDecode(appChannelBackIcon)) {
                        appChannelBackIcon = Uri.decode(appChannelBackIcon);
                    }
                    if (safeDecode(appParams)) {
                        appParams = Uri.decode(appParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    XesToastUtils.showToast("数据参数转码异常");
                }

                intent.putExtra("appBackUrl", appBackUrl);
                intent.putExtra("appChannelBackIcon", appChannelBackIcon);
                intent.putExtra("appParams", appParams);

                String url = mJsonObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    // This is a plain substring test, so the marker may appear anywhere in the
                    // URL.
                    if (url.contains("xesHideActionBar=1")) {
                        intent.putExtra("xesHideActionBar", 1);
                    }
                }

                String code = mJsonObject.optString("code");
                intent.putExtra("code", code);

                // optString turns numeric codes into strings too, so a JSON number 34 still
                // matches here.
                if ("35".equals(code) || "33".equals(code) || "34".equals(code)) {
                    intent.putExtra("themeStyle", 2);
                }

                // The raw JSON is forwarded as well, next to the separate extras.
                intent.putExtra("extrakey_jsonparam", jsoParams);
                String ext = bundle.getString("extrakey_ext_jsonparam");
                if (ext != null) {
                    intent.putExtra("extrakey_ext_jsonparam", ext);
                }
                // This check uses the decoded appParams. When the URL equals the stored
                // WEBVIEW_LOAD_URL, REORDER_TO_FRONT brings an already-running BrowserActivity in
                // the task forward.
                if (!TextUtils.isEmpty(fromChannel) && !TextUtils.isEmpty(appParams)) {
                    String webload_url = ShareDataManager.getInstance().getString("WEBVIEW_LOAD_URL", "", 2);
                    if (TextUtils.equals(url, webload_url)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                }
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                XesToastUtils.showToast("数据异常");
            }
        } else {
            Intent intent = new Intent(activity, BrowserActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * This only tests the text and does not decode it. It returns true for non-empty text
     * containing a % followed by two hex digits, such as "%E4".
     */
    private boolean safeDecode(String text) {
        // 转码处理
        Pattern compile = Pattern.compile("%[0-9A-Fa-f]{2}");
        return !TextUtils.isEmpty(text) && ((compile).matcher(text).find());
    }
}
