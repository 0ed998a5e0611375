/*
 * Holds typed references to the nine child views of the widget_qz_alert_pop layout, whose root is
 * a ConstraintLayout. Both inflate methods inflate that layout and end in bind, which can also
 * wrap a root inflated elsewhere. bind looks up each id under the root in a fixed order and builds
 * the binding only when all of them are found. The fields are final, so a binding never changes
 * which views it refers to.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.dialog.MaxHeightScrollView;
import com.garrora.tiku.widget.AskButtonTextView;
import com.garrora.tiku.widget.R;

public final class WidgetQzAlertPopBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baseCoreQzBtn0;

  @NonNull
  public final AskButtonTextView baseCoreQzBtn1;

  @NonNull
  public final ImageView baseCoreQzClose;

  @NonNull
  public final TextView baseCoreQzDes;

  @NonNull
  public final TextView baseCoreQzTitle;

  @NonNull
  public final TextView baseCoreTbBtn0;

  @NonNull
  public final AskButtonTextView baseCoreTbBtn1;

  @NonNull
  public final LinearLayout baseCoreTopAndBottom;

  @NonNull
  public final MaxHeightScrollView scrollView;

  private WidgetQzAlertPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baseCoreQzBtn0, @NonNull AskButtonTextView baseCoreQzBtn1,
      @NonNull ImageView baseCoreQzClose, @NonNull TextView baseCoreQzDes,
      @NonNull TextView baseCoreQzTitle, @NonNull TextView baseCoreTbBtn0,
      @NonNull AskButtonTextView baseCoreTbBtn1, @NonNull LinearLayout baseCoreTopAndBottom,
      @NonNull MaxHeightScrollView scrollView) {
    this.rootView = rootView;
    this.baseCoreQzBtn0 = baseCoreQzBtn0;
    this.baseCoreQzBtn1 = baseCoreQzBtn1;
    this.baseCoreQzClose = baseCoreQzClose;
    this.baseCoreQzDes = baseCoreQzDes;
    this.baseCoreQzTitle = baseCoreQzTitle;
    this.baseCoreTbBtn0 = baseCoreTbBtn0;
    this.baseCoreTbBtn1 = baseCoreTbBtn1;
    this.baseCoreTopAndBottom = baseCoreTopAndBottom;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQzAlertPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent to resolve its layout parameters; the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQzAlertPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, and
    // parent still shapes the root's layout parameters before the manual addView below.
    View root = inflater.inflate(R.layout.widget_qz_alert_pop, parent, false);
    // attachToParent true assumes parent is non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQzAlertPopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.base_core_qz_btn_0;
      TextView baseCoreQzBtn0 = rootView.findViewById(id);
      if (baseCoreQzBtn0 == null) {
        break missingId;
      }

      id = R.id.base_core_qz_btn_1;
      // findViewById casts its result to the declared type, so a view with this id that is not an
      // AskButtonTextView throws ClassCastException here rather than breaking out of the block.
      AskButtonTextView baseCoreQzBtn1 = rootView.findViewById(id);
      if (baseCoreQzBtn1 == null) {
        break missingId;
      }

      id = R.id.base_core_qz_close;
      ImageView baseCoreQzClose = rootView.findViewById(id);
      if (baseCoreQzClose == null) {
        break missingId;
      }

      id = R.id.base_core_qz_des;
      TextView baseCoreQzDes = rootView.findViewById(id);
      if (baseCoreQzDes == null) {
        break missingId;
      }

      id = R.id.base_core_qz_title;
      TextView baseCoreQzTitle = rootView.findViewById(id);
      if (baseCoreQzTitle == null) {
        break missingId;
      }

      id = R.id.base_core_tb_btn0;
      TextView baseCoreTbBtn0 = rootView.findViewById(id);
      if (baseCoreTbBtn0 == null) {
        break missingId;
      }

      id = R.id.base_core_tb_btn1;
      AskButtonTextView baseCoreTbBtn1 = rootView.findViewById(id);
      if (baseCoreTbBtn1 == null) {
        break missingId;
      }

      id = R.id.base_core_top_and_bottom;
      LinearLayout baseCoreTopAndBottom = rootView.findViewById(id);
      if (baseCoreTopAndBottom == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Last lookup. Only when it succeeds does control reach the constructor call, so one missing
      // view anywhere stops the binding from being built.
      MaxHeightScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new WidgetQzAlertPopBinding((ConstraintLayout) rootView, baseCoreQzBtn0,
          baseCoreQzBtn1, baseCoreQzClose, baseCoreQzDes, baseCoreQzTitle, baseCoreTbBtn0,
          baseCoreTbBtn1, baseCoreTopAndBottom, scrollView);
    }
    // id still names the failed lookup. If base_core_qz_des is missing, the first three lookups
    // succeed, id is R.id.base_core_qz_des, and getResourceName turns it into the full name shown
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
