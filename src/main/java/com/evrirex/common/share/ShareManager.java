/*
 * Reports a share to the server whenever the shared content carries an external id. init()
 * installs an anonymous iShareRecorder on the ShareRecordManager singleton. Its addShareCount
 * reads the front-end share type and turns it into a channel string with ShareTypeParser. It then
 * posts that channel, together with the external id, through a new ShareHttpManager. The callback
 * only logs the outcome; nothing is retried or handed back to the caller.
 */
package com.evrirex.common.share;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.share.network.ShareHttpManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.ShareRecordManager;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.iShareRecorder;

/**
 * 初始化分享设置
 */

public class ShareManager {
    public static void init() {

        ShareRecordManager.getInstance().setShareRecord(new iShareRecorder() {
            @Override
            public void addShareCount(XesShareEntity xesShareEntity, ShareEntity shareEntity) {
                // This is the front-end type code. For example, 4 becomes channel "3" in the
                // request.
                int shareType = xesShareEntity.getType();

                /**
                 * 如果shareEntity添加externalId则表示需要统计执行+1操作
                 */

                if (!TextUtils.isEmpty(shareEntity.getExternalId())) {
                    // A fresh ShareHttpManager is built for every event from the application
                    // context. Appending "" to the id adds nothing, because it is already a
                    // String.
                    new ShareHttpManager(BaseApplication.getContext()).sendShareEvent(shareEntity.getExternalId() + "", ShareTypeParser.parseType2BuriedPointType(shareType), new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            Loger.d("分享个数+1");
                        }

                        // Each failure override calls super first so the base callback's own
                        // handling still runs. Failure, error response and request failure all log
                        // the same warning.
                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            super.onPmFailure(error, msg);
                            Loger.w("分享个数+1失败");
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            super.onPmError(responseEntity);
                            Loger.w("分享个数+1失败");
                        }

                        @Override
                        public void onFailure(String url, Exception error, String msg) {
                            super.onFailure(url, error, msg);
                            Loger.w("分享个数+1失败");
                        }
                    });
                }
            }
        });
    }
}
