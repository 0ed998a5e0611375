package com.garrora.ssw.lib.common;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * 宿主接管 SDK 的权限申请，结果经 IResultHandler 回传
 */
public interface IPermissionRequest {
    void onPermissionRequest(FragmentActivity context, List<String> permissions, IResultHandler handler);
}
