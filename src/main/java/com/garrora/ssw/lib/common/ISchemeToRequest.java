package com.garrora.ssw.lib.common;

import androidx.fragment.app.FragmentActivity;

/**
 * 宿主接管 SDK 内的跳转链接
 */
public interface ISchemeToRequest {
    void schemeTo(FragmentActivity activity, String url);
}
