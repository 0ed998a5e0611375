/*
 * Holds shared settings for the recognizer: it loads the native TensorFlow library, either by name
 * or from a full file path, and keeps the model location that Mnist reads when it is constructed.
 */
package com.zenveza.jar;

import android.text.TextUtils;

public class MathJar {

    public static int VALID_NUM = 1;

    public static void loadSo()
    {
        System.loadLibrary("tensorflow_inference");
    }

    public static void loadSo(String soFile)
    {
        if(soFile != null && !TextUtils.isEmpty(soFile))
        {
            System.load(soFile);
        }
        else
        {
            loadSo();
        }
    }

    private static String MODEL_FILE = "file:///android_asset/mathGame.pb";

    public static final String PATH_BMP_DIR = "/sdcard/Pictures/Susuan/";

    public static String getModelFile() {
        return MODEL_FILE;
    }

    /**
     * Null or empty paths are ignored, keeping the previous model location.
     */
    public static void setModelFile(String modelFile) {
        if(modelFile != null && !TextUtils.isEmpty(modelFile))
        {
            MODEL_FILE = modelFile;
        }
    }
}
