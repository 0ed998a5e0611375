/*
 * Starts background inflation of layouts through a lazily created MyAsyncLayoutParserInflater and
 * files the results in InflateViewManager. The metadata form registers a fresh InflateViewModel
 * under the parser class before inflating. When the callback arrives, it fills in the view and
 * marks the model inflated, unless attach2 has already marked it injected. The plain id form
 * stores the finished view by layout id. init should run first so the inflater gets the
 * application; otherwise the inflate methods build it with a null application.
 */
package com.evrirex.common.acc.inflate.parser;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrirex.common.acc.inflate.context.InflateContextWrapper;
import com.evrirex.common.acc.inflate.model.InflateViewModel;

public class InflateParserManager {

    /**
     * Created on the first getInstance call; the null check has no locking.
     */
    private static InflateParserManager inflateManager;
    private InflateContextWrapper inflateContextWrapper;
    private MyAsyncLayoutParserInflater asyncLayoutInflater;
    private Application application;


    public void init(Application application) {
        this.application = application;
        // A repeated init updates the application but keeps the existing inflater.
        if (asyncLayoutInflater == null) {
            asyncLayoutInflater = new MyAsyncLayoutParserInflater(application);
        }
    }

    public static InflateParserManager getInstance() {
        if (inflateManager == null) {
            inflateManager = new InflateParserManager();
        }
        return inflateManager;
    }

    public void inflate(final InflateMetadata metadata) throws Exception {
        if (asyncLayoutInflater == null) {
            asyncLayoutInflater = new MyAsyncLayoutParserInflater(application);
        }

        final InflateViewModel inflateParserViewModel = InflateViewModel.obtain();
        inflateParserViewModel.setInflateClz(metadata.getParserClz());
        inflateParserViewModel.setLayoutId(metadata.getLayoutId());
        // Registering before inflating replaces any earlier model for the same class, so a
        // callback from an older request only writes into that old, no longer reachable model.
        InflateViewManager.getInstance().putViewModel(metadata.getParserClz(), inflateParserViewModel);

        asyncLayoutInflater.inflate(metadata.getLayoutId(), null, new MyAsyncLayoutParserInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                // Once attach2 has marked the model injected, a late callback must not overwrite
                // its state.
                if (!inflateParserViewModel.isInjected()) {
                    inflateParserViewModel.setInflateView(view);
                    inflateParserViewModel.setInflated();
                }
            }
        });
    }

    public void inflate(int layoutId) {
        if (asyncLayoutInflater == null) {
            asyncLayoutInflater = new MyAsyncLayoutParserInflater(application);
        }

        asyncLayoutInflater.inflate(layoutId, null, new MyAsyncLayoutParserInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                // Keyed by the resource id the callback reports, which replaces any view cached
                // earlier for that id.
                InflateViewManager.getInstance().putView(resid, view);
            }
        });
    }

    /**
     * Returns an empty FrameLayout whose layout params fill the parent in both directions.
     */
    public static View getEmptyView(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }


    public interface GoInflatedListener {
        void go();
    }
}
