package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;

/**
 * Submits answers of the listening pages (singleSubmit) and uploads a recording to the cloud.
 * A per-page submit (isAll false) is only sent; the reply of the whole-paper submit (isAll true)
 * goes to lisChoAnsPagesSubmitMutableLiveData ("ok" on success), so a page submit never opens
 * the result page.
 */
public class LisReadSubmitViewModel extends BaseViewModel {

    public MutableLiveData<String> lisChoAnsPagesSubmitMutableLiveData = new MutableLiveData<>();
    /** true while the recording is uploading */
    public MutableLiveData<Boolean> progressAliyunLiveData = new MutableLiveData<>();
    public MutableLiveData<XesCloudResult> xesCloudResultMutableLiveData = new MutableLiveData<>();

    private final ListenReadHttpManager listenReadHttpManager;

    public LisReadSubmitViewModel(@NonNull Application application) {
        super(application);
        listenReadHttpManager = new ListenReadHttpManager(application);
    }

    public void startReqChoSubmit(BaseParams params, HttpRequestParams httpRequestParams, DataLoadEntity dataLoadEntity, final boolean isAll) {
        if (isAll) {
            progressLiveData.setValue(true);
        }
        listenReadHttpManager.getSubmitChoAnsData(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String result = listenReadHttpParser.choSubmitParser(responseEntity);
                ListenReadConfig.logger.i("print_cho_submit isAll=" + isAll + ":" + result);
                if (isAll) {
                    progressLiveData.setValue(false);
                    lisChoAnsPagesSubmitMutableLiveData.setValue(result);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (isAll) {
                    error(error);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (isAll) {
                    progressLiveData.setValue(false);
                    lisChoAnsPagesSubmitMutableLiveData.setValue(responseEntity.getErrorMsg());
                }
            }
        }, params, httpRequestParams);
    }

    /** Uploads the local recording; the cloud result (with its http path) goes to xesCloudResultMutableLiveData. */
    public void upLoadToAliyun(Context context, String filePath) {
        progressAliyunLiveData.setValue(true);
        CloudUploadEntity entity = new CloudUploadEntity();
        entity.setFileId(new File(filePath).getName());
        entity.setFilePath(filePath);
        entity.setType(2);
        entity.setCloudPath(CloudDir.LANGUAGE_READ);
        listenReadHttpManager.getUploadResult(context, entity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                progressAliyunLiveData.postValue(false);
                xesCloudResultMutableLiveData.postValue(result);
            }

            @Override
            public void onError(XesCloudResult result) {
                progressAliyunLiveData.postValue(false);
                errorLiveData.postValue(new Throwable(result == null ? null : result.getErrorMsg()));
            }
        });
    }
}
