/*
 * Starts Sophix hot-patching inside attachBaseContext so that patches load before the real
 * application runs. The SophixEntry-annotated stub names XesApplicationLike as that application.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.Arrays;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first, because initSophix passes this application to
        // setContext.
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix() {
        // Patches are matched against BuildConfig.XES_SUB_VERSION_CODE and the "Gray" tag.
        SophixManager.getInstance().setContext(this)
                .setUsingEnhance(true)
                .setAppVersion(BuildConfig.XES_SUB_VERSION_CODE)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(true).setEnableFullLog()
                .setTags(Arrays.asList("Gray"))
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        Log.i(TAG, "onLoad:mode=" + mode + ",code=" + code + ",info=" + info);
                        // A code of 1 logs an applied patch. A code of 12 logs a preloaded patch
                        // that needs a restart. Any other code is logged only by the line above.
                        if(code == 1){
                            Log.i(TAG, "sophix load patch success!");
                        }else if(code ==  12){
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                })
                .initialize();
    }
    @SophixEntry(XesApplicationLike.class)
    static class RealApplicationStub {
    }
}
