/*
 * Carries comments typed in the native input back into the web page. initApp keeps the page's init
 * configuration and reads its size field. onWriteMessage picks a JSON payload, either the one
 * attached to the message or the init configuration renamed to "used", writes the comment text
 * into used.content and calls the page's keyboard function through a javascript: URL. For messages
 * without their own JSON, initApp has to run first or nothing is sent. Over-length comments only
 * produce a centered toast.
 */
package com.evrirex.parentsmeeting.module.browser.fragment;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;
import com.evrirex.parentsmeeting.widget.CenterToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览器中，js交互，具体发送评论实现
 */

public class BrowserCommentCallBack implements CommentCallBack {

    private Logger logger = LoggerFactory.getLogger("BrowserCommentCallBack");
    private WebView wvBrowser;

    public BrowserCommentCallBack(WebView wvBrowser) {
        logger.setLogMethod(false);
        this.wvBrowser = wvBrowser;
    }

    private String initStr = null;

    /**
     * initStr is stored even when parsing fails; size keeps its earlier value if init or init.size
     * is missing.
     */
    public void initApp(String initStr) {
        this.initStr = initStr;
        try {
            JSONObject object = new JSONObject(initStr);
            JSONObject jsonObject = object.getJSONObject("init");
            size = jsonObject.getInt("size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDissmissCacheMessage(String commentStr) {

    }

    private int size = 140;

    @Override
    public void onWriteMessage(CommentMessage commentMessage) {
        String commentStr = commentMessage.send_comment;
        String json = commentMessage.json;
        logger.d("onWriteMessage:commentStr=" + commentStr + ",json=" + json);
        // Fallback: a copy of the init configuration with its "init" object moved under the key
        // "used"; if init is absent the exception is logged, json stays null and nothing is sent.
        if (json == null && initStr != null) {
            try {
                JSONObject object = new JSONObject(initStr);
                object.put("used", object.get("init"));
                object.remove("init");
                json = object.toString();
            } catch (JSONException e) {
                logger.e("onWriteMessage1", e);
            }
        }
        if (null != json) {
            try {
                JSONObject object = new JSONObject(json);
                // A payload without a "used" object throws here, so the comment is only logged.
                JSONObject usedObject = object.getJSONObject("used");
                usedObject.put("content", commentStr);
                // 转义后放入js单引号字符串
                String escaped = object.toString().replace("\\", "\\\\").replace("'", "\\'");
                String jsStr = "javascript:keyboard('" + escaped + "')";
                logger.d("onWriteMessage:jsStr=" + jsStr);
                wvBrowser.loadUrl(jsStr);
            } catch (JSONException e) {
                logger.e("onWriteMessage2", e);
            }
        }
    }

    @Override
    public void onWriteMessageTooLength(CommentMessage commentMessage) {
        String str = commentMessage.content;
        CenterToastUtils.showToastCenterWithDuration(str, R.drawable.browser_shape_mid_toast_bg, 0);
    }
}
