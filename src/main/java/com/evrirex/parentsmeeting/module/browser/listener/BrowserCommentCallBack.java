/*
 * Passes a typed comment back into the page shown in a WebView. For each written message it takes
 * the message's JSON, or else a copy of the stored init JSON with its init key renamed to used. It
 * puts the comment text and voice URL into the used object and calls the page's keyboard function
 * with the whole JSON. initApp must run first for messages that carry no JSON of their own.
 */
package com.evrirex.parentsmeeting.module.browser.listener;

import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserCommentCallBack implements CommentCallBack {
    private Logger logger = LoggerFactory.getLogger("BrowserCommentCallBack");
    private WebView wvBrowser;
    /**
     * Holds the JSON given to initApp; until then it is null, and a message without its own JSON
     * is then dropped.
     */
    private String initStr = null;

    public BrowserCommentCallBack(WebView wvBrowser) {
        logger.setLogMethod(false);
        this.wvBrowser = wvBrowser;
    }

    public void initApp(final String json) {
        this.initStr = json;
    }

    @Override
    public void onWriteMessage(CommentMessage commentMessage) {
        String commentStr = commentMessage.send_comment;
        String json = commentMessage.json;
        String voiceUrl = commentMessage.voiceUrl;
        // A missing voice URL is sent as an empty string rather than left out.
        if (voiceUrl == null) {
            voiceUrl = "";
        }
        logger.d("onWriteMessage:commentStr=" + commentStr + ",json=" + json);
        if (json == null) {
            if (initStr != null) {
                try {
                    JSONObject object = new JSONObject(initStr);
                    // Moves the init value under used, since the send step reads only used; if
                    // init is absent, get throws, json stays null and nothing is sent.
                    object.put("used", object.get("init"));
                    object.remove("init");
                    json = object.toString();
                } catch (JSONException e) {
                    logger.e("onWriteMessage1", e);
                }
            }
        }
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                // Throws JSONException, caught below, when used is missing or is not an object, so
                // no script is run.
                JSONObject jsonObject = object.getJSONObject("used");
                jsonObject.put("content", commentStr);
                jsonObject.put("voiceUrl", voiceUrl);
                // pass the JSON text as an escaped JS string literal
                String jsStr = "javascript:keyboard(" + JSONObject.quote(object.toString()) + ")";
                logger.d("onWriteMessage:jsStr=" + jsStr);
                wvBrowser.loadUrl(jsStr);
            } catch (JSONException e) {
                logger.e("onWriteMessage2", e);
            }
        }
    }

    @Override
    public void onDissmissCacheMessage(String jsonStr) {

    }

    @Override
    public void onWriteMessageTooLength(CommentMessage commentMessage) {
        // Only shows the message content as a centered short toast; nothing is sent to the page.
        XesToastUtils.showToastCenterWithDuration(commentMessage.content, R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
    }
}
