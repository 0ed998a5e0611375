/*
 * Binds the alert pop-up layout to typed fields, so callers reach its title, description, scroll
 * area, content container and two pairs of buttons without doing their own lookups. inflate builds
 * the layout and passes it to bind. bind resolves every view by id once and throws as soon as one
 * is absent. The binding only holds these references, and getRoot returns the outer
 * ConstraintLayout.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.dialog.MaxHeightScrollView;
import com.garrora.tiku.widget.AskButtonTextView;
import com.garrora.tiku.widget.R;

public final class WidgetAlertPopViewBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baseCoreQzBtn0;

  /**
   * This button is an AskButtonTextView, so it takes its skin styling from SkinConfig when the
   * layout inflates.
   */
  @NonNull
  public final AskButtonTextView baseCoreQzBtn1;

  @NonNull
  public final TextView baseCoreTbBtn0;

  @NonNull
  public final AskButtonTextView baseCoreTbBtn1;

  @NonNull
  public final LinearLayout baseCoreTopAndBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private WidgetAlertPopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baseCoreQzBtn0, @NonNull AskButtonTextView baseCoreQzBtn1,
      @NonNull TextView baseCoreTbBtn0, @NonNull AskButtonTextView baseCoreTbBtn1,
      @NonNull LinearLayout baseCoreTopAndBottom, @NonNull ConstraintLayout clContent,
      @NonNull MaxHeightScrollView scrollView, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseCoreQzBtn0 = baseCoreQzBtn0;
    this.baseCoreQzBtn1 = baseCoreQzBtn1;
    this.baseCoreTbBtn0 = baseCoreTbBtn0;
    this.baseCoreTbBtn1 = baseCoreTbBtn1;
    this.baseCoreTopAndBottom = baseCoreTopAndBottom;
    this.clContent = clContent;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAlertPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAlertPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_alert_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAlertPopViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the constructor call.
    missingId: {
      id = R.id.base_core_qz_btn_0;
      TextView baseCoreQzBtn0 = rootView.findViewById(id);
      if (baseCoreQzBtn0 == null) {
        break missingId;
      }

      id = R.id.base_core_qz_btn_1;
      AskButtonTextView baseCoreQzBtn1 = rootView.findViewById(id);
      if (baseCoreQzBtn1 == null) {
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

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MaxHeightScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, so bind must be given that
      // root and not one of its children.
      return new WidgetAlertPopViewBinding((ConstraintLayout) rootView, baseCoreQzBtn0,
          baseCoreQzBtn1, baseCoreTbBtn0, baseCoreTbBtn1, baseCoreTopAndBottom, clContent,
          scrollView, tvDesc, tvTitle);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
