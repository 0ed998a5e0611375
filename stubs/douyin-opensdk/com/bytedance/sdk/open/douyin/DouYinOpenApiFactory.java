// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Offline stand-in: the target app is never installed here, so a share is answered at once
 * with a failure, delivered like a real answer to the activity named by the request's
 * callerLocalEntry, whose handleIntent passes it to onResp.
 */
public class DouYinOpenApiFactory {
    private static final String EXTRA_ERROR_CODE = "douyin_stub.error_code";
    private static final String EXTRA_ERROR_MSG = "douyin_stub.error_msg";
    /** Failure code of the answer: the target app is not installed. */
    private static final int ERROR_NOT_INSTALLED = -1;

    private static DouYinOpenConfig config;

    public static void init(DouYinOpenConfig openConfig) {
        config = openConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new Api(activity);
    }

    private static final class Api implements DouYinOpenApi {
        private final Activity activity;

        Api(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean isAppInstalled() {
            return false;
        }

        @Override
        public boolean isAppSupportMixShare() {
            return false;
        }

        @Override
        public boolean share(Share.Request request) {
            if (request == null || activity == null || TextUtils.isEmpty(request.callerLocalEntry)) {
                return false;
            }
            Intent answer = new Intent();
            answer.setComponent(new ComponentName(activity.getPackageName(), request.callerLocalEntry));
            answer.putExtra(EXTRA_ERROR_CODE, ERROR_NOT_INSTALLED);
            answer.putExtra(EXTRA_ERROR_MSG, "app not installed");
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(answer);
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            if (handler == null) {
                return false;
            }
            if (intent == null || !intent.hasExtra(EXTRA_ERROR_CODE)) {
                handler.onErrorIntent(intent);
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, ERROR_NOT_INSTALLED);
            resp.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
            handler.onResp(resp);
            return true;
        }
    }
}
