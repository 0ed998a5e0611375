/*
 * Process-wide holder, created lazily through a holder class, for the application, the product id
 * and the uid source. cache stores the values passed in, then lets a saved "browser_config_string"
 * entry override them. The getters read whatever cache left behind, so they return null before it
 * runs, or an empty string for getUid.
 */
package com.garrora.evrirex.hybrid.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.garrora.evrirex.hybrid.api.provider.TalUIdProvider;
import com.garrora.evrirex.hybrid.utils.HybridSpDataUtils;

public class HybridGlobalData {
    private Application mApp;
    private TalUIdProvider mProvider;
    private String mProductId;
    private String uid;

    public static HybridGlobalData get(){
        return Holder.INSTANCE;
    }

    private HybridGlobalData() {

    }

    /**
     * Example: a saved "p1&&&u9" gives product id "p1" and a provider whose getUid returns "u9". A
     * saved "p1" or "p1&&&" replaces only the product id, because String.split drops trailing
     * empty parts, so the provider passed in is kept. Parts after the second are ignored.
     */
    public void cache(Application application, String productId, TalUIdProvider uIdProvider) {
        mApp = application;
        mProductId = productId;
        mProvider = uIdProvider;
        // 缓存格式: productId&&&uid
        String stringValue = HybridSpDataUtils.getInstance().getString("browser_config_string", "", 2);
        if (!TextUtils.isEmpty(stringValue)) {
            String[] values = stringValue.split("&&&");
            for (int i=0;i<values.length;++i) {
                if (i == 0) {
                    mProductId = values[0];
                } else if (i == 1) {
                    String value = values[1];
                    // The anonymous provider captures the saved string, so the uIdProvider
                    // argument is replaced whenever a second part exists.
                    mProvider = new TalUIdProvider() {
                        @Override
                        public String getUid() {
                            return value;
                        }
                    };
                }
            }
        }
    }

    public Context getAppContext() {
        return mApp;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getNewUid(){
        return uid;
    }

    /**
     * Returns an empty string while no provider has been set, for example when none was given and nothing was cached.
     */
    public String getUid() {
        return mProvider == null ? "" : mProvider.getUid();
    }

    private static class Holder {
        private static final HybridGlobalData INSTANCE = new HybridGlobalData();
    }

}
