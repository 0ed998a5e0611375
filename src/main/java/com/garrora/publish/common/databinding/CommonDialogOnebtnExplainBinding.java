package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.TypefaceTextView;

/**
 * 单按钮说明弹窗
 */
public final class CommonDialogOnebtnExplainBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView centerText;

  @NonNull
  public final TypefaceTextView explainContentTv;

  @NonNull
  public final ImageView explainIconClose;

  /**
   * Declared as a plain View, so any view class under explain_icon_close_layout satisfies this
   * lookup, unlike the typed fields around it.
   */
  @NonNull
  public final View explainIconCloseLayout;

  @NonNull
  public final ImageView explainKnowIv;

  @NonNull
  public final RelativeLayout iknowRl;

  @NonNull
  public final CheckBox nomoreNoticeCheckbox;

  @NonNull
  public final RelativeLayout nomoreNoticeLayout;

  @NonNull
  public final TypefaceTextView noticeText;

  @NonNull
  public final TypefaceTextView title;

  /**
   * Private constructor with ten child arguments; only bind calls it, after every lookup has
   * returned a non-null view.
   */
  private CommonDialogOnebtnExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView centerText, @NonNull TypefaceTextView explainContentTv,
      @NonNull ImageView explainIconClose, @NonNull View explainIconCloseLayout,
      @NonNull ImageView explainKnowIv, @NonNull RelativeLayout iknowRl,
      @NonNull CheckBox nomoreNoticeCheckbox, @NonNull RelativeLayout nomoreNoticeLayout,
      @NonNull TypefaceTextView noticeText, @NonNull TypefaceTextView title) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.explainContentTv = explainContentTv;
    this.explainIconClose = explainIconClose;
    this.explainIconCloseLayout = explainIconCloseLayout;
    this.explainKnowIv = explainKnowIv;
    this.iknowRl = iknowRl;
    this.nomoreNoticeCheckbox = nomoreNoticeCheckbox;
    this.nomoreNoticeLayout = nomoreNoticeLayout;
    this.noticeText = noticeText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogOnebtnExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving layout params unresolved until the caller places the root
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogOnebtnExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the call returns the layout root for bind.
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.common_dialog_onebtn_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogOnebtnExplainBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup; id then still holds that lookup's ID for the
    // error message.
    missingId: {
      id = R.id.centerText;
      // findViewById is generic, so assigning to a typed local inserts a cast. A view of another
      // class under this ID throws ClassCastException here instead of taking the missing-view
      // path.
      TypefaceTextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.explain_content_tv;
      TypefaceTextView explainContentTv = rootView.findViewById(id);
      if (explainContentTv == null) {
        break missingId;
      }

      id = R.id.explain_icon_close;
      ImageView explainIconClose = rootView.findViewById(id);
      if (explainIconClose == null) {
        break missingId;
      }

      id = R.id.explain_icon_close_layout;
      View explainIconCloseLayout = rootView.findViewById(id);
      if (explainIconCloseLayout == null) {
        break missingId;
      }

      id = R.id.explain_know_iv;
      ImageView explainKnowIv = rootView.findViewById(id);
      if (explainKnowIv == null) {
        break missingId;
      }

      id = R.id.iknow_rl;
      RelativeLayout iknowRl = rootView.findViewById(id);
      if (iknowRl == null) {
        break missingId;
      }

      // The same rule holds for the checkbox: the view under nomore_notice_checkbox must be a
      // CheckBox or the assignment throws.
      id = R.id.nomore_notice_checkbox;
      CheckBox nomoreNoticeCheckbox = rootView.findViewById(id);
      if (nomoreNoticeCheckbox == null) {
        break missingId;
      }

      id = R.id.nomore_notice_layout;
      RelativeLayout nomoreNoticeLayout = rootView.findViewById(id);
      if (nomoreNoticeLayout == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TypefaceTextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      // Last of ten lookups. If this one and centerText are both missing, the error names
      // centerText, because it is checked first.
      id = R.id.title;
      TypefaceTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast fails for any other root type.
      return new CommonDialogOnebtnExplainBinding((ConstraintLayout) rootView, centerText,
          explainContentTv, explainIconClose, explainIconCloseLayout, explainKnowIv, iknowRl,
          nomoreNoticeCheckbox, nomoreNoticeLayout, noticeText, title);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
