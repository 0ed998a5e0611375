/*
 * Bridges the native comment input back to a web page. `initApp` keeps the page's init JSON and
 * reads its length limit. `onWriteMessage` puts the text and voice URL into the payload's "used"
 * object, then calls the page's `keyboard` JavaScript function through `loadUrl`. Over-length
 * input shows a centred toast with the message text.
 */
package com.evrirex.contentcommon.fragment;

import android.widget.Toast;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.entity.CommentMessage;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserCommentCallBack implements CommentCallBack {

    private Logger logger = LoggerFactory.getLogger("BrowserCommentCallBack");
    private XesWebView wvBrowser;
    /**
     * Raw JSON from `initApp`. It is the payload template whenever a message arrives with no json
     * of its own.
     */
    private String initStr = null;
    /**
     * 输入最多允许140个字
     */
    private int size = 140;

    public BrowserCommentCallBack(XesWebView webView) {
        logger.setLogMethod(false);
        this.wvBrowser = webView;
    }

    public void initApp(String json) {
        // The string is stored before parsing, so even JSON that fails to parse is later tried as
        // the fallback template.
        initStr = json;
        try {
            JSONObject initJson = new JSONObject(json);
            JSONObject init = initJson.getJSONObject("init");
            // `getInt` throws when init or size is missing. The exception is caught and the
            // previous size stays.
            size = init.getInt("size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWriteMessage(CommentMessage message) {
        String commentStr = message.send_comment;
        String json = message.json;
        String voiceUrl = message.voiceUrl;
        // `JSONObject.put` with null removes the key, so an empty string keeps voiceUrl present in
        // the payload.
        if (voiceUrl == null) {
            voiceUrl = "";
        }
        logger.d("onWriteMessage:commentStr=" + commentStr + ",json=" + json);
        // Fallback: the init object is renamed to "used". For example, {"init":{"size":100}}
        // becomes {"used":{"size":100}}.
        if (json == null) {
            if (initStr != null) {
                try {
                    JSONObject js = new JSONObject(initStr);
                    js.put("used", js.get("init"));
                    js.remove("init");
                    json = js.toString();
                } catch (JSONException e) {
                    logger.e("onWriteMessage1", e);
                }
            }
        }
        if (json != null) {
            try {
                JSONObject js = new JSONObject(json);
                // `getJSONObject` throws if "used" is absent. That is caught and logged below, and
                // nothing is sent to the page.
                JSONObject used = js.getJSONObject("used");
                used.put("content", commentStr);
                used.put("voiceUrl", voiceUrl);
                // escape for a single-quoted JS string literal
                String jsArg = js.toString().replace("\\", "\\\\").replace("'", "\\'");
                String jsStr = "javascript:keyboard('" + jsArg + "')";
                logger.d("onWriteMessage:jsStr=" + jsStr);
                wvBrowser.loadUrl(jsStr);
            } catch (JSONException e) {
                logger.e("onWriteMessage2", e);
            }
        }
    }

    @Override
    public void onWriteMessageTooLength(CommentMessage message) {
        // The toast shows `message.content`, not the text that was being sent.
        XesToastUtils.showToastCenterWithDuration(message.content, R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDissmissCacheMessage(String cacheData) {

    }
}
