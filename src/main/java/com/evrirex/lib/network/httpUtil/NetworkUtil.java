package com.evrirex.lib.network.httpUtil;

import android.content.Context;

import com.evrirex.lib.framework.utils.NetWorkHelper;

/**
 * 网络请求层的网络判断
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkHelper.isNetworkAvailable(context);
    }
}
