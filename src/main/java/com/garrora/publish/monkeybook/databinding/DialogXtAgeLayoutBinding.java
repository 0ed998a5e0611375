/*
 * Binds the dialog_xt_age_layout tree: a ConstraintLayout root with an inner ConstraintLayout
 * age_dialog, three ImageViews, a FrameLayout optionspicker, a title TextView and an XTWheelView.
 * Both inflate overloads delegate to bind, which resolves all seven children in a fixed order
 * before building the binding. Lookups cover the whole subtree, so views nested inside age_dialog
 * are found too; with duplicate ids the first match found is returned.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.main.view.XTWheelView;

public final class DialogXtAgeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout ageDialog;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivWindow;

  /**
   * Typed as FrameLayout; if the XML uses another type under this id, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout optionspicker;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XTWheelView xtWheelView;

  private DialogXtAgeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ageDialog, @NonNull ImageView ivBtn, @NonNull ImageView ivMusic,
      @NonNull ImageView ivWindow, @NonNull FrameLayout optionspicker, @NonNull TextView tvTitle,
      @NonNull XTWheelView xtWheelView) {
    this.rootView = rootView;
    this.ageDialog = ageDialog;
    this.ivBtn = ivBtn;
    this.ivMusic = ivMusic;
    this.ivWindow = ivWindow;
    this.optionspicker = optionspicker;
    this.tvTitle = tvTitle;
    this.xtWheelView = xtWheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXtAgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXtAgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_xt_age_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXtAgeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.age_dialog;
      ConstraintLayout ageDialog = rootView.findViewById(id);
      if (ageDialog == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      ImageView ivBtn = rootView.findViewById(id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_window;
      ImageView ivWindow = rootView.findViewById(id);
      if (ivWindow == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      FrameLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xt_wheel_view;
      // The generic findViewById result is cast to XTWheelView here, so the XML must declare that
      // class under xt_wheel_view.
      XTWheelView xtWheelView = rootView.findViewById(id);
      if (xtWheelView == null) {
        break missingId;
      }

      // Only reached after all seven lookups return non-null; the root cast to ConstraintLayout
      // comes last.
      return new DialogXtAgeLayoutBinding((ConstraintLayout) rootView, ageDialog, ivBtn, ivMusic,
          ivWindow, optionspicker, tvTitle, xtWheelView);
    }
    // For example, if ivWindow's id is absent, id is R.id.iv_window and the message ends in
    // ":id/iv_window"; optionspicker, tv_title and xt_wheel_view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
