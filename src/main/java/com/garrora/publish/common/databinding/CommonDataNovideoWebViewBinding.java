/*
 * Gives typed access to the views of the common_data_novideo_web_view layout: a ConstraintLayout
 * root holding a background view, an ImageView and a TypefaceTextView. Callers either inflate the
 * layout with one of the inflate overloads or pass an already inflated tree to bind. Both paths
 * end in bind, which finds every required view by ID, or fails naming the first one it cannot
 * find. The object it returns never changes and only exposes the root and the three views.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class CommonDataNovideoWebViewBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind casts the given view to ConstraintLayout, so
   * the layout's top element must be one or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commDataErrorBgView;

  @NonNull
  public final ImageView commDataErrorIv;

  @NonNull
  public final TypefaceTextView commDataErrorTv0;

  private CommonDataNovideoWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commDataErrorBgView, @NonNull ImageView commDataErrorIv,
      @NonNull TypefaceTextView commDataErrorTv0) {
    this.rootView = rootView;
    this.commDataErrorBgView = commDataErrorBgView;
    this.commDataErrorIv = commDataErrorIv;
    this.commDataErrorTv0 = commDataErrorTv0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataNovideoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataNovideoWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding the inflater to attach lets the parent's layout params apply
    // to root; the attach, when asked for, is done by addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_data_novideo_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataNovideoWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup runs in turn and a null result breaks out of the block, skipping the return.
    missingId: {
      id = R.id.comm_data_error_bg_view;
      View commDataErrorBgView = rootView.findViewById(id);
      if (commDataErrorBgView == null) {
        break missingId;
      }

      id = R.id.comm_data_error_iv;
      ImageView commDataErrorIv = rootView.findViewById(id);
      if (commDataErrorIv == null) {
        break missingId;
      }

      id = R.id.comm_data_error_tv0;
      TypefaceTextView commDataErrorTv0 = rootView.findViewById(id);
      if (commDataErrorTv0 == null) {
        break missingId;
      }

      return new CommonDataNovideoWebViewBinding((ConstraintLayout) rootView, commDataErrorBgView,
          commDataErrorIv, commDataErrorTv0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
