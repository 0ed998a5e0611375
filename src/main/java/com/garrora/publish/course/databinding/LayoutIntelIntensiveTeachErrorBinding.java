/*
 * Wraps the layout_intel_intensive_teach_error layout, whose root is a ScrollView, in a holder of
 * typed child views: four ImageViews for photos, a close icon, tip texts, a try-again text and two
 * plain line Views. inflate builds the view tree and hands the root to bind. bind checks the
 * children by id one at a time and throws on the first one that is absent. svDesc is not searched
 * for. It is the root itself, so a complete holder exists only if every other child is found.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class LayoutIntelIntensiveTeachErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView iconIntelErrorClose;

  @NonNull
  public final ImageView photo1Iv;

  @NonNull
  public final ImageView photo2Iv;

  @NonNull
  public final ImageView photo3Iv;

  @NonNull
  public final ImageView photo4Iv;

  @NonNull
  public final TextView photoTips1Tv;

  @NonNull
  public final TextView photoTips2Tv;

  @NonNull
  public final TypefaceTextView photoTipsTv;

  @NonNull
  public final ScrollView svDesc;

  @NonNull
  public final TypefaceTextView tvIntelTryAgain;

  @NonNull
  public final View viewFirstLine;

  @NonNull
  public final View viewSecondLine;

  private LayoutIntelIntensiveTeachErrorBinding(@NonNull ScrollView rootView,
      @NonNull ImageView iconIntelErrorClose, @NonNull ImageView photo1Iv,
      @NonNull ImageView photo2Iv, @NonNull ImageView photo3Iv, @NonNull ImageView photo4Iv,
      @NonNull TextView photoTips1Tv, @NonNull TextView photoTips2Tv,
      @NonNull TypefaceTextView photoTipsTv, @NonNull ScrollView svDesc,
      @NonNull TypefaceTextView tvIntelTryAgain, @NonNull View viewFirstLine,
      @NonNull View viewSecondLine) {
    this.rootView = rootView;
    this.iconIntelErrorClose = iconIntelErrorClose;
    this.photo1Iv = photo1Iv;
    this.photo2Iv = photo2Iv;
    this.photo3Iv = photo3Iv;
    this.photo4Iv = photo4Iv;
    this.photoTips1Tv = photoTips1Tv;
    this.photoTips2Tv = photoTips2Tv;
    this.photoTipsTv = photoTipsTv;
    this.svDesc = svDesc;
    this.tvIntelTryAgain = tvIntelTryAgain;
    this.viewFirstLine = viewFirstLine;
    this.viewSecondLine = viewSecondLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView object that is held in svDesc.
    return rootView;
  }

  @NonNull
  public static LayoutIntelIntensiveTeachErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntelIntensiveTeachErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the layout root itself; parent still supplies its
    // layout params, and attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.layout_intel_intensive_teach_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntelIntensiveTeachErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Ids are checked in field order, and id is set before each search. A break therefore leaves
    // id holding the first missing child, so only one missing view is reported per failure.
    missingId: {
      id = R.id.icon_intel_error_close;
      ImageView iconIntelErrorClose = rootView.findViewById(id);
      if (iconIntelErrorClose == null) {
        break missingId;
      }

      id = R.id.photo_1_iv;
      ImageView photo1Iv = rootView.findViewById(id);
      if (photo1Iv == null) {
        break missingId;
      }

      id = R.id.photo_2_iv;
      ImageView photo2Iv = rootView.findViewById(id);
      if (photo2Iv == null) {
        break missingId;
      }

      id = R.id.photo_3_iv;
      ImageView photo3Iv = rootView.findViewById(id);
      if (photo3Iv == null) {
        break missingId;
      }

      id = R.id.photo_4_iv;
      ImageView photo4Iv = rootView.findViewById(id);
      if (photo4Iv == null) {
        break missingId;
      }

      id = R.id.photo_tips_1_tv;
      TextView photoTips1Tv = rootView.findViewById(id);
      if (photoTips1Tv == null) {
        break missingId;
      }

      id = R.id.photo_tips_2_tv;
      TextView photoTips2Tv = rootView.findViewById(id);
      if (photoTips2Tv == null) {
        break missingId;
      }

      id = R.id.photo_tips_tv;
      TypefaceTextView photoTipsTv = rootView.findViewById(id);
      if (photoTipsTv == null) {
        break missingId;
      }

      // svDesc is the root cast to ScrollView, not a findViewById result, so it can never be the
      // missing view; svDesc and getRoot refer to the same view.
      ScrollView svDesc = (ScrollView) rootView;

      id = R.id.tv_intel_try_again;
      TypefaceTextView tvIntelTryAgain = rootView.findViewById(id);
      if (tvIntelTryAgain == null) {
        break missingId;
      }

      id = R.id.view_first_line;
      View viewFirstLine = rootView.findViewById(id);
      if (viewFirstLine == null) {
        break missingId;
      }

      id = R.id.view_second_line;
      View viewSecondLine = rootView.findViewById(id);
      if (viewSecondLine == null) {
        break missingId;
      }

      // Both the root and svDesc come from the same rootView cast, so the holder stores one
      // ScrollView twice.
      return new LayoutIntelIntensiveTeachErrorBinding((ScrollView) rootView, iconIntelErrorClose,
          photo1Iv, photo2Iv, photo3Iv, photo4Iv, photoTips1Tv, photoTips2Tv, photoTipsTv, svDesc,
          tvIntelTryAgain, viewFirstLine, viewSecondLine);
    }
    // Converts the numeric id into its full resource name, in the form
    // package:id/view_second_line, so the message says which view is missing; the throw is a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
