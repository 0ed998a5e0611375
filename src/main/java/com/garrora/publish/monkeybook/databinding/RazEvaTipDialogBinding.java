/*
 * Binds the four required child views of a tip dialog layout to final fields: a close icon, two
 * text actions and the tip text. Either inflate overload creates the view without attaching it,
 * adds it to a parent only when asked, and passes it to bind. bind checks the children in order,
 * throws on the first missing one, and otherwise constructs the instance.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

/**
 * 跟读tip弹窗
 */
public final class RazEvaTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvGoRead;

  /**
   * Declared as AppCompatTextView, so the element with this id must be that class or a subclass,
   * or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTip;

  private RazEvaTipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvContinue, @NonNull TextView tvGoRead, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContinue = tvContinue;
    this.tvGoRead = tvGoRead;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazEvaTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazEvaTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the return value is the dialog root; the parent, if any, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.raz_eva_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazEvaTipDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed one it still holds the missing view's id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_go_read;
      TextView tvGoRead = rootView.findViewById(id);
      if (tvGoRead == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed; the root is cast to ConstraintLayout here, so a
      // different root type fails after the lookups.
      return new RazEvaTipDialogBinding((ConstraintLayout) rootView, ivClose, tvContinue, tvGoRead,
          tvTip);
    }
    // Example: a layout lacking tv_go_read passes the first two checks, and the
    // NullPointerException names tv_go_read's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
