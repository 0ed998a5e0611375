/*
 * Gives an activity a view that was inflated ahead of time, or inflates its layout directly when
 * no usable view is ready. attach2 looks up the model stored in InflateViewManager under the
 * activity's class. If that model holds a view built on an InflateContextWrapper and is not yet
 * injected, attach2 points the wrapper's base context at the activity, sets the view as content,
 * records the activity's hash code and marks the model injected. detach2 reverses this only for
 * that same activity instance. The single-view attach and detach do the same base-context
 * rebinding for one view.
 */
package com.evrirex.common.acc.inflate.context;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.acc.inflate.model.InflateViewModel;
import com.evrirex.common.acc.inflate.parser.InflateViewManager;

public class SimpleInflateContextHelper {

    private static final String TAG = "SimpleInflateContextHel";

    public static void attach(Activity activity) {
        activity.getClass();
    }

    public static void attach2(@LayoutRes int layoutId, Activity activity) {

        Class<?> clz = activity.getClass();
        InflateViewModel inflateViewModel = InflateViewManager.getInstance().getViewModel(clz);
        // The fallback covers three cases: no model, no view delivered yet because inflation is
        // still running, or a view already handed out. Removing the model means a later detach2
        // finds nothing to undo.
        if (inflateViewModel == null || inflateViewModel.getInflateView() == null || inflateViewModel.isInjected()) {
            InflateViewManager.getInstance().removeViewModel(clz);
            activity.setContentView(View.inflate(activity, layoutId, null));
        } else {
            Log.d(TAG, "attach2: view attach");
            View view = inflateViewModel.getInflateView();
            Context context = view.getContext();
            if (context instanceof InflateContextWrapper) {
                // Records which activity instance owns the view, so detach2 called from a
                // different instance of the same class leaves the view alone.
                inflateViewModel.setHashCode(activity.hashCode());
                ((InflateContextWrapper) context).setBaseContext(activity);
                activity.setContentView(view);
                inflateViewModel.setInjected();
            } else {
                // A view not built on the wrapper cannot be rebound to this activity's context, so
                // it is dropped and the layout is inflated normally.
                InflateViewManager.getInstance().removeViewModel(clz);
                inflateViewModel.setInjected();
                activity.setContentView(View.inflate(activity, layoutId, null));
            }
        }
    }

    public static void attach(View view, Context context) {
        Context wrapContext = view.getContext();
        if (wrapContext instanceof InflateContextWrapper) {
            ((InflateContextWrapper) wrapContext).setBaseContext(context);
        }
    }

    public static void detach(View view) {
        if (view != null) {
            Context context = view.getContext();
            if (context instanceof InflateContextWrapper) {
                ((InflateContextWrapper) context).setBaseContext(null);
                // The view is removed from its parent only when it uses the wrapper context; other
                // views are left untouched.
                ViewGroup parent = ((ViewGroup) view.getParent());
                if (parent != null) {
                    parent.removeView(view);
                }
            }
        }
    }

    public static void detach2(Activity activity) {
        Class<?> clz = activity.getClass();
        InflateViewModel viewModel = InflateViewManager.getInstance().getViewModel(clz);
        // The hash code check stops one instance from tearing down a view that another instance of
        // the same activity class now owns.
        if (viewModel != null && viewModel.getHashCode() == activity.hashCode()) {
            Log.d(TAG, "attach2: view detach");
            View view = viewModel.getInflateView();
            // The model is removed before the view is detached, so the class no longer maps to a
            // stale view even if what follows fails.
            InflateViewManager.getInstance().removeViewModel(clz);
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                Context context = view.getContext();
                Log.d(TAG, "detach2: context -> " + context.toString());
                if (context instanceof InflateContextWrapper) {
                    ((InflateContextWrapper) context).setBaseContext(null);
                }
            }
        }
        Log.d(TAG, "detach2: size -> " + (InflateViewManager.getInstance().getInflateViewModelMap() != null ? InflateViewManager.getInstance().getInflateViewModelMap().size() : 0));
    }
}
