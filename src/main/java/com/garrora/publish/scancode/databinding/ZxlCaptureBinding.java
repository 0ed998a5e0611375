/*
 * Wraps the zxl_capture layout, a FrameLayout root holding an ImageView (ivTorch), a SurfaceView
 * (surfaceView) and a ViewfinderView (viewfinderView). inflate builds the view tree and hands it
 * to bind, which looks up each child by id and stores all three as public fields. bind either
 * returns a binding with every field set, or throws NullPointerException naming the first id it
 * could not find.
 */
package com.garrora.publish.scancode.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.scancode.R;
import com.garrora.publish.zxing.ViewfinderView;

public final class ZxlCaptureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivTorch;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final ViewfinderView viewfinderView;

    private ZxlCaptureBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView ivTorch,
            @NonNull SurfaceView surfaceView,
            @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.ivTorch = ivTorch;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZxlCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZxlCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only contributes layout parameters.
        // Attaching happens through addView, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.zxl_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZxlCaptureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Children are searched in the order ivTorch, surfaceView, viewfinderView. Each search
        // first stores its id, so a break leaves id pointing at the failed lookup. For example, a
        // layout without surfaceView reports surfaceView and never checks viewfinderView.
        missingId:
        {
            id = R.id.ivTorch;
            ImageView ivTorch = rootView.findViewById(id);
            if (ivTorch == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            SurfaceView surfaceView = rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.viewfinderView;
            ViewfinderView viewfinderView = rootView.findViewById(id);
            if (viewfinderView == null) {
                break missingId;
            }

            // The unchecked cast means a root of any other view type fails with
            // ClassCastException.
            return new ZxlCaptureBinding((FrameLayout) rootView, ivTorch, surfaceView, viewfinderView);
        }
        // The numeric id is turned into its readable resource name so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
