package com.evrirex.xesalib.openfile;

import android.content.Context;

import com.evrirex.lib.frameutils.file.AndroidFileUtils;

import java.io.File;

/**
 * 用系统里能打开该类型文件的应用打开本地文件
 */
public class OpenFileUtil {

    /**
     * @return 是否找到应用并打开
     */
    public static boolean openFile(Context context, File file) {
        return AndroidFileUtils.openFile(context, file);
    }
}
