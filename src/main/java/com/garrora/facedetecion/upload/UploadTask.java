package com.garrora.facedetecion.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garrora.facedetecion.entity.TalFaceDataBean;
import com.garrora.facedetecion.entity.TalFaceDetBean;
import com.garrora.facedetecion.interfaces.TalHttpCallbackListener;
import com.garrora.facedetecion.util.FileUtils2;
import com.garrora.facedetecion.util.NetworkUtils2;
import com.garrora.facedetecion.util.YuvConverter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTask implements Runnable {
    private static final String TAG = "";

    private boolean uploadFileEnabled;
    private final TalFaceDataBean dataBean;
    private String encodedImage = "";
    private YuvConverter converter;
    private boolean needsConversion;

    public UploadTask(Context context, TalFaceDataBean data) {
        this.dataBean = data;
        converter = new YuvConverter(context);
        uploadFileEnabled = NetworkUtils2.isWifiConnected(context);
        needsConversion = data.faceDetBean.pixelFormat == 5;
    }

    private void uploadResult(final TalFaceDetBean sourceBean, float[] result) {
        Map<String, String> params = new HashMap<>(2);

        JSONObject detResult = new JSONObject();
        try {
            detResult.put("result_json", Arrays.toString(result));
        } catch (JSONException e) {
            Log.d(TAG, "getRequestMap e:" + e);
        }

        Gson gson = new Gson();
        String sourceStr = gson.toJson(sourceBean);
        params.put("sourceRemark", sourceStr);
        params.put("data", detResult.toString());

        //保存图片，供之后上传文件使用
        if (converter != null && needsConversion) {
            encodedImage = FileUtils2.saveBitmap(converter.yuvToBitmap(dataBean.data, sourceBean.width, sourceBean.height));
        }

        FlowUploader.uploadFlowData(params, new TalHttpCallbackListener() {
            @Override
            public void onFinish(int code) {
                if (code == 2000000 && uploadFileEnabled && !TextUtils.isEmpty(encodedImage)) {
                    FlowUploader.uploadFileAsync(encodedImage);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "requestFlowData e:" + e);
            }
        });
    }

    @Override
    public void run() {
        if (this.dataBean != null) {
            uploadResult(this.dataBean.faceDetBean, this.dataBean.result);
        }
    }
}
