package com.garrora.publish.common.utils.permission;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garrora.publish.common.utils.permission.request.BaseRequest;
import com.garrora.publish.common.utils.permission.util.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 向系统申请权限：已全部授权时直接回调成功，否则经一个无界面的 Fragment 申请并回调结果
 */
public class PermissionDeal extends BaseRequest {
    private static final String FRAGMENT_TAG = "PermissionDeal";
    private static final int REQUEST_CODE = 0x5A;

    public PermissionDeal(DealPermissionListener listener) {
        super(listener);
    }

    public void dealPermissions(FragmentActivity activity, String... permissions) {
        if (activity == null || activity.isFinishing() || permissions == null) {
            if (mListener != null) {
                mListener.dealError();
            }
            return;
        }
        if (PermissionCheckUtil.getUnauthorizedPermissions(activity, Arrays.asList(permissions)).isEmpty()) {
            if (mListener != null) {
                mListener.dealFinish(new ArrayList<>(), new ArrayList<>());
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.deal = this;
        fragment.permissions = permissions;
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的申请 Fragment，拿到结果后移除自己
     */
    public static class RequestFragment extends Fragment {
        PermissionDeal deal;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (deal == null || permissions == null) {
                // 重建后已没有请求方
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            PermissionDeal current = deal;
            deal = null;
            if (current != null) {
                current.dealResult(getActivity(), permissions, grantResults);
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
