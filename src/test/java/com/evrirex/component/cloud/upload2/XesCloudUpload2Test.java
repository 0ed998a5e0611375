package com.evrirex.component.cloud.upload2;

import static org.junit.Assert.assertEquals;

import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesCloudTaskListener;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A batch's results come back in the order of its files. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesCloudUpload2Test {

    @Test
    public void batchResultsFollowTheFiles() {
        Ui.useHandedOverApplication();
        List<CloudUploadEntity> files = new ArrayList<>();
        for (String path : new String[]{"http://img/1.jpg", "http://img/2.jpg", "http://img/3.jpg"}) {
            CloudUploadEntity file = new CloudUploadEntity();
            file.setFilePath(path);
            file.setCloudPath(CloudDir.CLOUD_TEST);
            files.add(file);
        }
        final List<String> paths = new ArrayList<>();
        new XesCloudUpload2(RuntimeEnvironment.getApplication(), files, new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                for (CloudUploadEntity entity : result.getHttpPathList()) {
                    paths.add(entity.getHttpFilePath());
                }
            }

            @Override
            public void onError(XesCloudResult result) {
            }

            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }
        }, new XesCloudTaskListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }
        }).asyncUpload();
        assertEquals("[http://img/1.jpg, http://img/2.jpg, http://img/3.jpg]", paths.toString());
    }
}
