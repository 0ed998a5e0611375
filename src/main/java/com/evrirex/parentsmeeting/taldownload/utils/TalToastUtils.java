package com.evrirex.parentsmeeting.taldownload.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 下载库的提示工具
 */
public class TalToastUtils {

    /**
     * 短时间显示一条提示
     */
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
