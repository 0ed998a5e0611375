// Stand-in for the DoKit SDK's AbsDokitView: a floating debug view built in a FrameLayout over the
// current activity.
package com.didichuxing.doraemonkit.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AbsDokitView {
    private Activity activity;
    private FrameLayout rootView;

    public abstract void onCreate(Context context);

    public abstract View onCreateView(Context context, FrameLayout rootView);

    public abstract void onViewCreated(FrameLayout rootView);

    public abstract void initDokitViewLayoutParams(DokitViewLayoutParams params);

    /** Builds the view on the activity; called by DokitViewManager.attach. */
    void performCreate(Activity host) {
        activity = host;
        onCreate(host);
        rootView = new FrameLayout(host);
        View content = onCreateView(host, rootView);
        if (content != null) {
            rootView.addView(content);
        }
        onViewCreated(rootView);
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }
}
