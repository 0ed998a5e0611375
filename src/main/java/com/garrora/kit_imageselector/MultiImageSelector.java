/*
 * Configures and launches SelectImageActivity to pick several images. A caller chains create(),
 * then any of count, showCamera and origin, and finally calls one start overload. Each setter
 * stores a setting and returns the same instance. start records the request code, builds the
 * intent from the stored settings, and launches it for a result from either an Activity or a
 * Fragment.
 */
package com.garrora.kit_imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class MultiImageSelector {
    public static final int REQUEST_CAMERA = 275;
    public static final int REQUEST_CODE = 274;
    public static final String EXTRA_RESULT = "extra_multi_result";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_multi_list";
    public static final String EXTRA_SELECT_COUNT = "max_multi_select_count";
    public static final String EXTRA_SHOW_CAMERA = "extra_multi_show_camera";

    /**
     * Maximum selection passed to the picker; count() stores any int, including zero or negative,
     * without checks.
     */
    private int mMaxCount = 9;
    private boolean showCamera = false;
    /**
     * Held by reference, so edits to the caller's list made before start() are what the intent
     * carries.
     */
    private ArrayList<Uri> mOriginData;
    private int requestCode = REQUEST_CODE;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    public MultiImageSelector showCamera(boolean isShown) {
        showCamera = isShown;
        return this;
    }

    public MultiImageSelector origin(ArrayList<Uri> images) {
        mOriginData = images;
        return this;
    }

    public void start(Activity activity) {
        // Reset to the default so that a code from an earlier start(..., code) call on this
        // instance does not carry into this launch.
        requestCode = REQUEST_CODE;
        final Intent intent = createIntent(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void start(Activity activity, int triggerRequestCode) {
        requestCode = triggerRequestCode;
        final Intent intent = createIntent(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void start(Fragment fragment) {
        requestCode = REQUEST_CODE;
        // The fragment form delivers the result to the fragment's own onActivityResult rather than
        // to its host activity.
        final Intent intent = createIntent(fragment.getContext());
        fragment.startActivityForResult(intent, requestCode);
    }

    public void start(Fragment fragment, int triggerRequestCode) {
        requestCode = triggerRequestCode;
        final Intent intent = createIntent(fragment.getContext());
        fragment.startActivityForResult(intent, requestCode);
    }

    private Intent createIntent(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, SelectImageActivity.class);
        intent.putExtra(EXTRA_SELECT_COUNT, mMaxCount);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        // An empty list is treated like null: the extra is left out entirely rather than sent
        // empty.
        if (mOriginData != null && mOriginData.size() > 0) {
            intent.putParcelableArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        }
        return intent;
    }
}
