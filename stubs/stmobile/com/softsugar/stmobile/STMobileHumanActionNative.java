// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile;

import com.softsugar.stmobile.model.STHumanAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Face/hand detector stand-in: no native engine, so models do not load, detection fails and
 * there is never a detection result.
 */
public class STMobileHumanActionNative {
    /** Returned by every call that needs the native engine. */
    private static final int ERR_NO_ENGINE = -1;

    private final Map<Integer, Float> params = new HashMap<>();
    private final List<String> subModels = new ArrayList<>();

    public int createInstance(String modelPath, int config) {
        return ERR_NO_ENGINE;
    }

    public int setParam(int type, float value) {
        params.put(type, value);
        return 0;
    }

    public int addSubModel(String modelPath) {
        return ERR_NO_ENGINE;
    }

    public void updateNativeHumanActionCache(int index) {
    }

    public int nativeHumanActionDetectPtr(byte[] imageData, int imageFormat, long detectConfig, int rotate, int imageWidth, int imageHeight) {
        return ERR_NO_ENGINE;
    }

    /** Handle of the cached native result; 0 means there is none. */
    public long getNativeHumanActionResultCache(int index) {
        return 0L;
    }

    public STHumanAction getNativeHumanAction() {
        return null;
    }

    public void destroyInstance() {
        params.clear();
        subModels.clear();
    }
}
