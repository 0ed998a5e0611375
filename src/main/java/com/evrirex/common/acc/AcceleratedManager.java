/*
 * Process-wide holder that sets up the inflate parser and cache fetcher singletons once with the
 * Application and keeps that Application for later lookup.
 */
package com.evrirex.common.acc;

import android.app.Application;

import com.evrirex.common.acc.data.cache.CacheFetcherManager;
import com.evrirex.common.acc.inflate.parser.InflateParserManager;

public class AcceleratedManager {

    private Application application;
    /**
     * Later init calls return early, so the first Application passed is the one kept; the flag is
     * set only after both managers are set up.
     */
    private volatile boolean isInitialized = false;

    private static AcceleratedManager sAcceleratedManager;

    public static synchronized AcceleratedManager getInstance(){
        if (sAcceleratedManager == null) {
            sAcceleratedManager = new AcceleratedManager();
        }
        return sAcceleratedManager;
    }

    public Application getApplication() {
        return application;
    }

    public void init(Application application){
        if (isInitialized) {
            return;
        }
        this.application = application;
        InflateParserManager.getInstance().init(application);
        CacheFetcherManager.getInstance();
        isInitialized = true;
    }
}
