package com.garrora.publish.taldownload.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the downloader's test pages. */
public class TalToastUtils {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
