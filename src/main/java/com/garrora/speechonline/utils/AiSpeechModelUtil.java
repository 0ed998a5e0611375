/*
 * Resolves where the speech SDK's model configuration lives on the device. A lazily created
 * singleton picks a private resource directory when first built. The config path itself is built
 * from the app-wide context's external files area, not from that directory.
 */
package com.garrora.speechonline.utils;

import android.content.Context;

import com.evrirex.lib.framework.are.ContextManager;

import java.io.File;

/**
 * @Description 获取ai_speech模型配置文件路径
 */
public class AiSpeechModelUtil {

    private volatile static AiSpeechModelUtil instance;
    private static String resourceDir;

    private static String getAiDirName() {
        return "AiSpeechModel_2.13.2";
    }

    /**
     * Creates both candidate directories and keeps the internal one in the static resourceDir if
     * it exists. The external one is used only when the internal one is missing.
     */
    private AiSpeechModelUtil(Context context) {
        File internal = context.getDir("resources", Context.MODE_PRIVATE);
        if (!internal.exists()) {
            internal.mkdirs();
        }
        File external = context.getExternalFilesDir("resources");
        if (external != null && !external.exists()) {
            external.mkdirs();
        }
        if (internal.exists()) {
            resourceDir = internal.getAbsolutePath();
        } else if (external != null) {
            resourceDir = external.getAbsolutePath();
        }
    }

    /**
     * Double-checked locking on a volatile field builds one instance. Only the first caller's
     * context is used; later contexts are ignored.
     */
    public static AiSpeechModelUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (AiSpeechModelUtil.class) {
                if (instance == null) {
                    instance = new AiSpeechModelUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * A lang of 0 selects cfg_cn.json and any other value selects cfg_en.json. getExternalFilesDir
     * can return null, and that would throw here.
     */
    public String getAiSpeechModelFile(int lang) {
        Context context = ContextManager.getContext();
        String modelDir = context.getExternalFilesDir("speech_ai_sdk").getAbsolutePath() + File.separator + getAiDirName();
        String resPath = lang == 0 ? "cfg_cn.json" : "cfg_en.json";
        return modelDir + File.separator + resPath;
    }
}
