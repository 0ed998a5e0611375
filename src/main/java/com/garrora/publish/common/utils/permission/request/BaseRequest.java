package com.garrora.publish.common.utils.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求基类：把系统返回的结果分成"拒绝"和"拒绝且不再询问"两组交给 DealPermissionListener
 */
public abstract class BaseRequest {

    public interface DealPermissionListener {
        /**
         * @param deny          被拒绝的权限
         * @param denyWithNoAsk 被拒绝且勾选了不再询问（禁用）的权限
         */
        void dealFinish(List<String> deny, List<String> denyWithNoAsk);

        void dealError();
    }

    protected DealPermissionListener mListener;

    protected BaseRequest(DealPermissionListener listener) {
        this.mListener = listener;
    }

    protected void dealResult(Activity activity, String[] permissions, int[] grantResults) {
        if (mListener == null) {
            return;
        }
        if (activity == null || permissions == null || grantResults == null) {
            mListener.dealError();
            return;
        }
        List<String> deny = new ArrayList<>();
        List<String> denyWithNoAsk = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    deny.add(permissions[i]);
                } else {
                    denyWithNoAsk.add(permissions[i]);
                }
            }
        }
        mListener.dealFinish(deny, denyWithNoAsk);
    }
}
