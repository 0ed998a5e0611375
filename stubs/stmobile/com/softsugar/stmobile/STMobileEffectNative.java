// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile;

import android.content.Context;

import com.softsugar.stmobile.model.STEffectRenderInParam;
import com.softsugar.stmobile.model.STEffectRenderOutParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Effect renderer stand-in: no native engine, so no instance is created and nothing is drawn;
 * it keeps the parameters and packages it is given and answers with an error code.
 */
public class STMobileEffectNative {
    /** Returned by every call that needs the native engine. */
    private static final int ERR_NO_ENGINE = -1;

    private final Map<Integer, Float> params = new HashMap<>();
    private final List<String> packages = new ArrayList<>();

    public int createInstance(Context context, int mode) {
        return ERR_NO_ENGINE;
    }

    public int setParam(int param, float value) {
        params.put(param, value);
        return 0;
    }

    public int addPackage(String path) {
        packages.add(path);
        return ERR_NO_ENGINE;
    }

    public int clear() {
        packages.clear();
        return 0;
    }

    public int render(STEffectRenderInParam inParam, STEffectRenderOutParam outParam, boolean needOutputHumanAction) {
        return ERR_NO_ENGINE;
    }

    public void destroyInstance() {
        params.clear();
        packages.clear();
    }
}
