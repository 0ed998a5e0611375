/*
 * Binds the common_areachoose_dialog layout: three WheelView pickers inside a picker container,
 * title, subtitle, confirm and last texts, and a plain view named for closing. inflate creates the
 * tree and passes it to bind. bind resolves the nine children in a fixed order and fails on the
 * first missing one. Otherwise the private constructor stores them with the root, which getRoot
 * returns. The instance only holds references and sets no listeners or data on the pickers.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.garrora.publish.common.R;

public final class CommonAreachooseDialogBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three pickers are separate required fields, so a layout with fewer than three wheels
   * cannot be bound.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  /**
   * Typed as LinearLayout, so the layout must declare that class or a subclass under this ID, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tvAreaConfirm;

  @NonNull
  public final TextView tvAreaLast;

  @NonNull
  public final TextView tvAreaSubTitle;

  @NonNull
  public final TextView tvAreaTitle;

  /**
   * Plain View, so any view class works here; bind only requires the ID to be present.
   */
  @NonNull
  public final View viewClickClose;

  /**
   * Private, so instances come only from bind after all nine views are found.
   */
  private CommonAreachooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker, @NonNull TextView tvAreaConfirm,
      @NonNull TextView tvAreaLast, @NonNull TextView tvAreaSubTitle, @NonNull TextView tvAreaTitle,
      @NonNull View viewClickClose) {
    this.rootView = rootView;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.tvAreaConfirm = tvAreaConfirm;
    this.tvAreaLast = tvAreaLast;
    this.tvAreaSubTitle = tvAreaSubTitle;
    this.tvAreaTitle = tvAreaTitle;
    this.viewClickClose = viewClickClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAreachooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAreachooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.common_areachoose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAreachooseDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each ID is written to id before its lookup, so a break leaves id on the missing view. If
    // options2 and view_click_close are both missing, options2 is reported because it is checked
    // first.
    missingId: {
      // Assigning to WheelView throws ClassCastException if the layout declares another view class
      // under this ID.
      id = R.id.options1;
      WheelView options1 = rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      // Snake case IDs map to camel case fields, so tv_area_confirm becomes tvAreaConfirm.
      id = R.id.tv_area_confirm;
      TextView tvAreaConfirm = rootView.findViewById(id);
      if (tvAreaConfirm == null) {
        break missingId;
      }

      id = R.id.tv_area_last;
      TextView tvAreaLast = rootView.findViewById(id);
      if (tvAreaLast == null) {
        break missingId;
      }

      id = R.id.tv_area_sub_title;
      TextView tvAreaSubTitle = rootView.findViewById(id);
      if (tvAreaSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      TextView tvAreaTitle = rootView.findViewById(id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.view_click_close;
      View viewClickClose = rootView.findViewById(id);
      if (viewClickClose == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new CommonAreachooseDialogBinding((ConstraintLayout) rootView, options1, options2,
          options3, optionspicker, tvAreaConfirm, tvAreaLast, tvAreaSubTitle, tvAreaTitle,
          viewClickClose);
    }
    // Converts the numeric ID into a name such as package:id/tv_area_title for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
