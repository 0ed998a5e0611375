/*
 * Wraps the main_dialog_wx_guide_activation layout, a ConstraintLayout root with two
 * AppCompatImageViews, a LinearLayout and four AppCompatTextViews, in one object that holds direct
 * references. The flow runs inflate, then bind, then the private constructor. bind checks seven
 * ids in a fixed order and stops at the first one it cannot find. getRoot returns the same view
 * that was passed to bind, so callers can hand it to a dialog or a parent.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class MainDialogWxGuideActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopIcon;

  @NonNull
  public final AppCompatImageView ivWxRightClose;

  @NonNull
  public final LinearLayout llTopContent;

  @NonNull
  public final AppCompatTextView tvConnectDetail;

  @NonNull
  public final AppCompatTextView tvGoldNum;

  @NonNull
  public final AppCompatTextView tvGoldTitle;

  @NonNull
  public final AppCompatTextView tvThreeGo;

  /**
   * The constructor stores references only. Every argument has already been checked non-null by
   * bind, which is the sole caller.
   */
  private MainDialogWxGuideActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTopIcon, @NonNull AppCompatImageView ivWxRightClose,
      @NonNull LinearLayout llTopContent, @NonNull AppCompatTextView tvConnectDetail,
      @NonNull AppCompatTextView tvGoldNum, @NonNull AppCompatTextView tvGoldTitle,
      @NonNull AppCompatTextView tvThreeGo) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.ivWxRightClose = ivWxRightClose;
    this.llTopContent = llTopContent;
    this.tvConnectDetail = tvConnectDetail;
    this.tvGoldNum = tvGoldNum;
    this.tvGoldTitle = tvGoldTitle;
    this.tvThreeGo = tvThreeGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogWxGuideActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogWxGuideActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the view at most once, whichever flag
    // is passed.
    View root = inflater.inflate(R.layout.main_dialog_wx_guide_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogWxGuideActivationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the root and its descendants. Because the result type is inferred from
    // the variable, a view with a matching id but a different class throws ClassCastException, not
    // the NullPointerException below.
    missingId: {
      id = R.id.iv_top_icon;
      AppCompatImageView ivTopIcon = rootView.findViewById(id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_wx_right_close;
      AppCompatImageView ivWxRightClose = rootView.findViewById(id);
      if (ivWxRightClose == null) {
        break missingId;
      }

      id = R.id.ll_top_content;
      LinearLayout llTopContent = rootView.findViewById(id);
      if (llTopContent == null) {
        break missingId;
      }

      id = R.id.tv_connect_detail;
      AppCompatTextView tvConnectDetail = rootView.findViewById(id);
      if (tvConnectDetail == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      AppCompatTextView tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_gold_title;
      AppCompatTextView tvGoldTitle = rootView.findViewById(id);
      if (tvGoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_three_go;
      AppCompatTextView tvThreeGo = rootView.findViewById(id);
      if (tvThreeGo == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded.
      return new MainDialogWxGuideActivationBinding((ConstraintLayout) rootView, ivTopIcon,
          ivWxRightClose, llTopContent, tvConnectDetail, tvGoldNum, tvGoldTitle, tvThreeGo);
    }
    // getResourceName expands the integer id to package:type/entry form, so the message shows a
    // readable name such as the entry for tv_three_go rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
