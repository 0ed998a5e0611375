package com.garrora.publish.taldownload.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.iInterface.IDownloadListener;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.task.TalDownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The downloader of one task: a cancel that comes before its range threads exist is still reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDownLoaderUtilsTest {

    @Test
    public void cancelBeforeTheRangeThreadsAreBuiltReportsOnCancelOnce() {
        DownloadConfig.init(RuntimeEnvironment.getApplication());
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl("http://h/a.zip");
        entity.setFilePath("/sdcard/d/a.zip");
        TalDownloadTask task = new TalDownloadTask(entity);
        CountingListener listener = new CountingListener();

        HttpDownLoaderUtils utils = new HttpDownLoaderUtils();
        utils.setParams(task, listener);
        utils.cancel();
        utils.cancel();

        assertEquals(1, listener.cancels);
    }

    private static class CountingListener implements IDownloadListener {
        int cancels;

        @Override
        public IDownloadListener setParams(AbsTask abstask, Handler outHandler) {
            return this;
        }

        @Override
        public void onPre() {
        }

        @Override
        public void onStart(long startLocation) {
        }

        @Override
        public void onResume(long resumeLocation) {
        }

        @Override
        public void onProgress(long currentLocation) {
        }

        @Override
        public void onStop(long stopLocation) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onCancel() {
            cancels++;
        }

        @Override
        public void onFail(boolean needRetry, String error) {
        }

        @Override
        public void setAbsEntity(AbsEntity entity) {
        }
    }
}
