// Stand-in for the DoKit SDK's DokitViewManager: attaches floating debug views to the current
// activity's content and detaches them again.
package com.didichuxing.doraemonkit.ui.base;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DokitViewManager {
    private static final String TAG = "DokitViewManager";
    private static final DokitViewManager INSTANCE = new DokitViewManager();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private final List<AbsDokitView> attached = new ArrayList<>();

    public static DokitViewManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        for (int i = attached.size() - 1; i >= 0; i--) {
            if (attached.get(i).getActivity() == activity) {
                attached.remove(i);
            }
        }
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    public void attach(DokitIntent intent) {
        Activity activity = currentActivity.get();
        if (activity == null || intent == null || intent.targetClass == null) {
            Log.w(TAG, "attach: no activity to show the view on");
            return;
        }
        AbsDokitView view;
        try {
            view = intent.targetClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "attach: cannot create " + intent.targetClass.getName(), e);
            return;
        }
        view.performCreate(activity);
        DokitViewLayoutParams params = new DokitViewLayoutParams();
        view.initDokitViewLayoutParams(params);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(params.width, params.height, params.gravity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view.getRootView(), lp);
        attached.add(view);
    }

    public void detach(AbsDokitView view) {
        if (view == null || !attached.remove(view)) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getRootView().getParent();
        if (parent != null) {
            parent.removeView(view.getRootView());
        }
    }
}
