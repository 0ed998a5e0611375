package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;

import java.io.File;

/**
 * Where the intelligent evaluation keeps its local files: one cache folder for the feature, with
 * the unity 3D resources (english.zip and what it unpacks to) in a folder of their own.
 */
public class IntelligentLocalFileManager {
    private static volatile IntelligentLocalFileManager instance;
    private final File rootDir;
    private final File unity3DDir;

    private IntelligentLocalFileManager(Context context) {
        rootDir = LiveCacheFile.getCacheDir(context, "intelligent_recognition");
        unity3DDir = new File(rootDir, "unity_3d");
        if (!unity3DDir.exists()) {
            unity3DDir.mkdirs();
        }
    }

    /** The first caller's application context fixes the folders. */
    public static IntelligentLocalFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IntelligentLocalFileManager.class) {
                if (instance == null) {
                    instance = new IntelligentLocalFileManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The folder of the unity 3D resources. */
    public File getUnity3DFile() {
        return unity3DDir;
    }
}
