/*
 * Binds the study-completed layout, whose root is a custom layout type and whose four children are
 * three images and a tip text. bind casts the root, then finds the children by id in a fixed
 * order. It constructs the binding only if none of them is null; otherwise it throws a
 * NullPointerException naming the first missing id. Callers get the view tree either from inflate
 * or by passing an existing root to bind.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeStudyCompleteLayout;

public final class DisneyClassroomNativeStudyCompletedBinding implements ViewBinding {
  @NonNull
  private final DisneyClassNativeStudyCompleteLayout rootView;

  @NonNull
  public final DisneyClassNativeStudyCompleteLayout clCompleteLayout;

  @NonNull
  public final ImageView ivStudyAgain;

  @NonNull
  public final ImageView ivStudyBackList;

  @NonNull
  public final ImageView ivStudyCompleteBox;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private DisneyClassroomNativeStudyCompletedBinding(
      @NonNull DisneyClassNativeStudyCompleteLayout rootView,
      @NonNull DisneyClassNativeStudyCompleteLayout clCompleteLayout,
      @NonNull ImageView ivStudyAgain, @NonNull ImageView ivStudyBackList,
      @NonNull ImageView ivStudyCompleteBox, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clCompleteLayout = clCompleteLayout;
    this.ivStudyAgain = ivStudyAgain;
    this.ivStudyBackList = ivStudyBackList;
    this.ivStudyCompleteBox = ivStudyCompleteBox;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public DisneyClassNativeStudyCompleteLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisneyClassroomNativeStudyCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisneyClassroomNativeStudyCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disney_classroom_native_study_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisneyClassroomNativeStudyCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      DisneyClassNativeStudyCompleteLayout clCompleteLayout = (DisneyClassNativeStudyCompleteLayout) rootView;

      id = R.id.iv_study_again;
      ImageView ivStudyAgain = rootView.findViewById(id);
      if (ivStudyAgain == null) {
        break missingId;
      }

      id = R.id.iv_study_back_list;
      ImageView ivStudyBackList = rootView.findViewById(id);
      if (ivStudyBackList == null) {
        break missingId;
      }

      id = R.id.iv_study_complete_box;
      ImageView ivStudyCompleteBox = rootView.findViewById(id);
      if (ivStudyCompleteBox == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new DisneyClassroomNativeStudyCompletedBinding(
          (DisneyClassNativeStudyCompleteLayout) rootView, clCompleteLayout, ivStudyAgain,
          ivStudyBackList, ivStudyCompleteBox, tvTip);
    }
    // For example, if only iv_study_complete_box is absent, id still holds the value from that
    // lookup, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
