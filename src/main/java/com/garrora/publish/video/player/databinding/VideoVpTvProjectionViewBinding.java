/*
 * Binds the views of the video_vp_tv_projection_view layout to typed final fields so callers can
 * reach them without doing their own lookups. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds each required child by ID and hands them all to the private
 * constructor. If a child is not found, bind throws a NullPointerException naming the first
 * missing ID, so every field of a built instance holds a view. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and as tvProjectionViewRoot.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.tencent.smtt.sdk.WebView;

public final class VideoVpTvProjectionViewBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind sets it from its argument cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTvTip;

  @NonNull
  public final WebView helpWebView;

  @NonNull
  public final ConstraintLayout line1;

  @NonNull
  public final View line2;

  @NonNull
  public final Button tbTvProjectionOutButton;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final ImageView tip2;

  @NonNull
  public final ImageView tip3;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final ImageView tvHelpBack;

  @NonNull
  public final TextView tvHelpText;

  @NonNull
  public final RecyclerView tvList;

  @NonNull
  public final ProgressBar tvLoading;

  @NonNull
  public final ConstraintLayout tvProjectionContentCl;

  @NonNull
  public final ConstraintLayout tvProjectionErrorCl;

  @NonNull
  public final TextView tvProjectionErrorText;

  @NonNull
  public final Button tvProjectionSearchAgain;

  /**
   * Same object as rootView: bind takes it from the root itself instead of looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout tvProjectionViewRoot;

  @NonNull
  public final TextView tvTipText;

  @NonNull
  public final ConstraintLayout tvTipViewLl;

  @NonNull
  public final ImageView videoImageview;

  /**
   * Private so that instances are made only through bind, after every required view has been
   * found.
   */
  private VideoVpTvProjectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTvTip, @NonNull WebView helpWebView,
      @NonNull ConstraintLayout line1, @NonNull View line2,
      @NonNull Button tbTvProjectionOutButton, @NonNull ImageView tip1, @NonNull ImageView tip2,
      @NonNull ImageView tip3, @NonNull ImageView tvClose, @NonNull ImageView tvHelpBack,
      @NonNull TextView tvHelpText, @NonNull RecyclerView tvList, @NonNull ProgressBar tvLoading,
      @NonNull ConstraintLayout tvProjectionContentCl,
      @NonNull ConstraintLayout tvProjectionErrorCl, @NonNull TextView tvProjectionErrorText,
      @NonNull Button tvProjectionSearchAgain, @NonNull ConstraintLayout tvProjectionViewRoot,
      @NonNull TextView tvTipText, @NonNull ConstraintLayout tvTipViewLl,
      @NonNull ImageView videoImageview) {
    this.rootView = rootView;
    this.clTvTip = clTvTip;
    this.helpWebView = helpWebView;
    this.line1 = line1;
    this.line2 = line2;
    this.tbTvProjectionOutButton = tbTvProjectionOutButton;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tvClose = tvClose;
    this.tvHelpBack = tvHelpBack;
    this.tvHelpText = tvHelpText;
    this.tvList = tvList;
    this.tvLoading = tvLoading;
    this.tvProjectionContentCl = tvProjectionContentCl;
    this.tvProjectionErrorCl = tvProjectionErrorCl;
    this.tvProjectionErrorText = tvProjectionErrorText;
    this.tvProjectionSearchAgain = tvProjectionSearchAgain;
    this.tvProjectionViewRoot = tvProjectionViewRoot;
    this.tvTipText = tvTipText;
    this.tvTipViewLl = tvTipViewLl;
    this.videoImageview = videoImageview;
  }

  /**
   * Returns the same ConstraintLayout that is also held in tvProjectionViewRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static VideoVpTvProjectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static VideoVpTvProjectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent, while the attach step is left to the check below.
    View root = inflater.inflate(R.layout.video_vp_tv_projection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static VideoVpTvProjectionViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // just tried, and the code after the block turns that ID into the error message. Only a full
    // run returns from inside the block.
    missingId: {
      id = R.id.cl_tv_tip;
      // findViewById searches the root and its descendants and returns the first match or null, so
      // a duplicate ID binds whichever view the search reaches first.
      ConstraintLayout clTvTip = rootView.findViewById(id);
      if (clTvTip == null) {
        break missingId;
      }

      id = R.id.help_webView;
      WebView helpWebView = rootView.findViewById(id);
      if (helpWebView == null) {
        break missingId;
      }

      id = R.id.line1;
      ConstraintLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tb_tv_projection_out_button;
      Button tbTvProjectionOutButton = rootView.findViewById(id);
      if (tbTvProjectionOutButton == null) {
        break missingId;
      }

      id = R.id.tip1;
      ImageView tip1 = rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      ImageView tip2 = rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      ImageView tip3 = rootView.findViewById(id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_help_back;
      ImageView tvHelpBack = rootView.findViewById(id);
      if (tvHelpBack == null) {
        break missingId;
      }

      id = R.id.tv_help_text;
      TextView tvHelpText = rootView.findViewById(id);
      if (tvHelpText == null) {
        break missingId;
      }

      id = R.id.tv_list;
      RecyclerView tvList = rootView.findViewById(id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      ProgressBar tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_projection_content_cl;
      ConstraintLayout tvProjectionContentCl = rootView.findViewById(id);
      if (tvProjectionContentCl == null) {
        break missingId;
      }

      id = R.id.tv_projection_error_cl;
      ConstraintLayout tvProjectionErrorCl = rootView.findViewById(id);
      if (tvProjectionErrorCl == null) {
        break missingId;
      }

      id = R.id.tv_projection_error_text;
      TextView tvProjectionErrorText = rootView.findViewById(id);
      if (tvProjectionErrorText == null) {
        break missingId;
      }

      id = R.id.tv_projection_search_again;
      Button tvProjectionSearchAgain = rootView.findViewById(id);
      if (tvProjectionSearchAgain == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      ConstraintLayout tvProjectionViewRoot = (ConstraintLayout) rootView;

      id = R.id.tv_tip_text;
      TextView tvTipText = rootView.findViewById(id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tv_tip_view_ll;
      ConstraintLayout tvTipViewLl = rootView.findViewById(id);
      if (tvTipViewLl == null) {
        break missingId;
      }

      id = R.id.video_imageview;
      ImageView videoImageview = rootView.findViewById(id);
      if (videoImageview == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as tvProjectionViewRoot.
      return new VideoVpTvProjectionViewBinding((ConstraintLayout) rootView, clTvTip, helpWebView,
          line1, line2, tbTvProjectionOutButton, tip1, tip2, tip3, tvClose, tvHelpBack, tvHelpText,
          tvList, tvLoading, tvProjectionContentCl, tvProjectionErrorCl, tvProjectionErrorText,
          tvProjectionSearchAgain, tvProjectionViewRoot, tvTipText, tvTipViewLl, videoImageview);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a lookup that
    // stopped at tv_list reports the tv_list entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this binding are out of step, not that an
    // argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
