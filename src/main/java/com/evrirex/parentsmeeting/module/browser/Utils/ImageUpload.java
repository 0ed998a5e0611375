package com.evrirex.parentsmeeting.module.browser.Utils;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Answers a page's "selectAndUpload" message: lets the user pick one picture (request code 189,
 * handed back through {@link #onActivityResult}), uploads it to the cloud and reports the outcome
 * to the page through transmitToCourseware as "selectAndUploadCallback" (status 1 with the url,
 * status -1 with an error; status 0 when the pick was cancelled).
 */
public class ImageUpload {
    public static final int REQUEST_CODE = 189;
    private static final String CALLBACK_TYPE = "selectAndUploadCallback";

    private Activity activity;
    private WebView webView;

    public void onSelectAndUpload(Activity activity, WebView webView, JSONObject data) {
        this.activity = activity;
        this.webView = webView;
        PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true), 0.7f), 400, 400)
                .enableCrop(false)
                .compress(true)
                .isGif(false)
                .forResult(REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<LocalMedia> medias = resultCode == Activity.RESULT_OK ? PictureSelector.obtainMultipleResult(data) : null;
        if (medias == null || medias.isEmpty()) {
            transmit(0, null, null);
            return;
        }
        LocalMedia media = medias.get(0);
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        CloudUploadEntity entity = new CloudUploadEntity();
        entity.setFilePath(path);
        entity.setType(1);
        entity.setCloudPath(CloudDir.COMMON);
        new XesCloudUploadBusiness(activity).asyncUpload(entity, new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                transmit(1, result.getHttpPath(), null);
            }

            @Override
            public void onError(XesCloudResult result) {
                transmit(-1, null, result.getErrorMsg());
            }

            @Override
            public void onProgress(XesCloudResult result, int progress) {
            }
        });
    }

    /** Posted, as the upload reports from its own thread and the WebView needs the main thread. */
    private void transmit(final int status, final String url, final String error) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject message = new JSONObject();
                JSONObject data = new JSONObject();
                try {
                    data.put("status", status);
                    data.put("url", url);
                    data.put("error", error);
                    message.put("data", data);
                    message.put("type", CALLBACK_TYPE);
                } catch (JSONException e) {

                }
                if (webView != null) {
                    String js = "javascript:transmitToCourseware(" + message + ",'*')";
                    UmsAgentManager.umsAgentDebug(activity, "jsNative-transmitToCourseware()", js);
                    webView.loadUrl(js);
                }
            }
        });
    }
}
