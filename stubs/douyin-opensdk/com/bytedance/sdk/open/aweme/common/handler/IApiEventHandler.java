// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public interface IApiEventHandler {
    void onReq(BaseReq baseReq);

    void onResp(BaseResp baseResp);

    void onErrorIntent(Intent intent);
}
