/*
 * Binds the feedback screen layout: a close control, a message field with a character count, a
 * radio group, an image list, several tip texts and a submit text, all under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which finds each of the fourteen children
 * by id in a fixed order and throws if one is missing. Nothing here links the views to each other;
 * updating tvCharCount from etMessage, filling picRcy and reacting to submit all fall to the
 * caller. The fields are final, so one binding always refers to the one tree it was built from.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class MainActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutCloseIv;

  @NonNull
  public final View aboutCloseViewLayout;

  @NonNull
  public final View aboutLayout;

  /**
   * Typed as EditText, so the view with this id must be an EditText or a subclass.
   */
  @NonNull
  public final EditText etMessage;

  /**
   * Only found by id; this class sets no adapter or layout manager on it, and a RecyclerView
   * without a layout manager shows no items.
   */
  @NonNull
  public final RecyclerView picRcy;

  /**
   * The group is bound but its RadioButton children are not, so callers read the checked one
   * through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Held as a TextView although it acts as the submit control; any click listener is set by the
   * caller.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvImgsTip;

  @NonNull
  public final TextView tvImgsTip2;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Private, so only bind creates instances, after it has checked every argument is non-null.
   */
  private MainActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutCloseIv, @NonNull View aboutCloseViewLayout,
      @NonNull View aboutLayout, @NonNull EditText etMessage, @NonNull RecyclerView picRcy,
      @NonNull RadioGroup radioGroup, @NonNull TextView submit, @NonNull TextView tvCharCount,
      @NonNull TextView tvImgsTip, @NonNull TextView tvImgsTip2, @NonNull TextView tvMsg,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.aboutCloseIv = aboutCloseIv;
    this.aboutCloseViewLayout = aboutCloseViewLayout;
    this.aboutLayout = aboutLayout;
    this.etMessage = etMessage;
    this.picRcy = picRcy;
    this.radioGroup = radioGroup;
    this.submit = submit;
    this.tvCharCount = tvCharCount;
    this.tvImgsTip = tvImgsTip;
    this.tvImgsTip2 = tvImgsTip2;
    this.tvMsg = tvMsg;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.main_activity_feedback, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of checks fixes which id the error reports when several are absent: only the first
    // missing one in this sequence.
    missingId: {
      id = R.id.about_close_iv;
      ImageView aboutCloseIv = rootView.findViewById(id);
      if (aboutCloseIv == null) {
        break missingId;
      }

      id = R.id.about_close_view_layout;
      View aboutCloseViewLayout = rootView.findViewById(id);
      if (aboutCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.about_layout;
      View aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.etMessage;
      // The result is cast to EditText on assignment, so a view of another class with this id
      // throws ClassCastException before the null check.
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.pic_rcy;
      RecyclerView picRcy = rootView.findViewById(id);
      if (picRcy == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = rootView.findViewById(id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_imgs_tip;
      TextView tvImgsTip = rootView.findViewById(id);
      if (tvImgsTip == null) {
        break missingId;
      }

      id = R.id.tv_imgs_tip2;
      TextView tvImgsTip2 = rootView.findViewById(id);
      if (tvImgsTip2 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = rootView.findViewById(id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast needs rootView to be a
      // ConstraintLayout.
      return new MainActivityFeedbackBinding((ConstraintLayout) rootView, aboutCloseIv,
          aboutCloseViewLayout, aboutLayout, etMessage, picRcy, radioGroup, submit, tvCharCount,
          tvImgsTip, tvImgsTip2, tvMsg, tvTip1, tvTip2, tvTypeTitle);
    }
    // id is the id of the failed lookup, because each break follows directly after that id was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
