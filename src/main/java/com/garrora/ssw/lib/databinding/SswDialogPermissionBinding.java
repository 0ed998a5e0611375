/*
 * Holds the views of the permission dialog layout: an enter button, an escape label, a hint text
 * and a max-height scroll view. Inflation gives the LinearLayout root to bind, which looks up all
 * four children by id in a fixed order. The instance is built only if every child is found. A
 * missing id ends in a NullPointerException naming the first one absent.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;
import com.garrora.tiku.dialog.MaxHeightScrollView;
import com.garrora.tiku.widget.AskButtonTextView;

public final class SswDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AskButtonTextView viewEnterBtn;

  @NonNull
  public final TextView viewEnterEsc;

  @NonNull
  public final TextView viewPermissionHint;

  @NonNull
  public final MaxHeightScrollView viewPermissionHintWrapper;

  /**
   * Only bind calls this, so every public field is non-null for the life of the instance.
   */
  private SswDialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AskButtonTextView viewEnterBtn, @NonNull TextView viewEnterEsc,
      @NonNull TextView viewPermissionHint,
      @NonNull MaxHeightScrollView viewPermissionHintWrapper) {
    this.rootView = rootView;
    this.viewEnterBtn = viewEnterBtn;
    this.viewEnterEsc = viewEnterEsc;
    this.viewPermissionHint = viewPermissionHint;
    this.viewPermissionHintWrapper = viewPermissionHintWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; otherwise parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.ssw_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswDialogPermissionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // The order of lookups decides the reported id: if viewEnterEsc and viewPermissionHint are
    // both absent, the message names viewEnterEsc.
    missingId: {
      id = R.id.viewEnterBtn;
      AskButtonTextView viewEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterBtn == null) {
        break missingId;
      }

      id = R.id.viewEnterEsc;
      TextView viewEnterEsc = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterEsc == null) {
        break missingId;
      }

      id = R.id.viewPermissionHint;
      TextView viewPermissionHint = ViewBindings.findChildViewById(rootView, id);
      if (viewPermissionHint == null) {
        break missingId;
      }

      id = R.id.viewPermissionHintWrapper;
      MaxHeightScrollView viewPermissionHintWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewPermissionHintWrapper == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A non-LinearLayout root with all children
      // present therefore throws ClassCastException here rather than the missing-view error.
      return new SswDialogPermissionBinding((LinearLayout) rootView, viewEnterBtn, viewEnterEsc,
          viewPermissionHint, viewPermissionHintWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
