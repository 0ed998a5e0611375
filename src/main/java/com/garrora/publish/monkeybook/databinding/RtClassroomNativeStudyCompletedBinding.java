/*
 * Binds the rt_classroom_native_study_completed layout, whose root is an
 * RTClassroomNativeStudyCompleted, to typed fields: a continue-button TextView, a status view,
 * three ImageViews and a PAGView. inflate builds the layout and passes its root to bind, which
 * looks up six children by id in order and throws a NullPointerException naming the first one
 * missing. The root is exposed twice, through getRoot and as clCompleteLayout.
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
import com.garrora.publish.monkeybook.readtree.view.RTClassroomNativeStudyCompleted;

import org.libpag.PAGView;

public final class RtClassroomNativeStudyCompletedBinding implements ViewBinding {
  @NonNull
  private final RTClassroomNativeStudyCompleted rootView;

  @NonNull
  public final TextView btnContinueStudy;

  /**
   * The same object as rootView, filled in bind by casting the root, so it has no lookup that can
   * fail.
   */
  @NonNull
  public final RTClassroomNativeStudyCompleted clCompleteLayout;

  @NonNull
  public final View completedSpaceStatus;

  @NonNull
  public final ImageView ivStudyAgain;

  @NonNull
  public final ImageView ivStudyBackList;

  @NonNull
  public final ImageView ivStudyCompleteBack;

  @NonNull
  public final PAGView ivStudyCompleteBox;

  private RtClassroomNativeStudyCompletedBinding(
      @NonNull RTClassroomNativeStudyCompleted rootView, @NonNull TextView btnContinueStudy,
      @NonNull RTClassroomNativeStudyCompleted clCompleteLayout,
      @NonNull View completedSpaceStatus, @NonNull ImageView ivStudyAgain,
      @NonNull ImageView ivStudyBackList, @NonNull ImageView ivStudyCompleteBack,
      @NonNull PAGView ivStudyCompleteBox) {
    this.rootView = rootView;
    this.btnContinueStudy = btnContinueStudy;
    this.clCompleteLayout = clCompleteLayout;
    this.completedSpaceStatus = completedSpaceStatus;
    this.ivStudyAgain = ivStudyAgain;
    this.ivStudyBackList = ivStudyBackList;
    this.ivStudyCompleteBack = ivStudyCompleteBack;
    this.ivStudyCompleteBox = ivStudyCompleteBox;
  }

  @Override
  @NonNull
  public RTClassroomNativeStudyCompleted getRoot() {
    return rootView;
  }

  @NonNull
  public static RtClassroomNativeStudyCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtClassroomNativeStudyCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout params; with
    // attachToParent true the next step adds the root, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.rt_classroom_native_study_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtClassroomNativeStudyCompletedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue_study;
      TextView btnContinueStudy = rootView.findViewById(id);
      if (btnContinueStudy == null) {
        break missingId;
      }

      // This cast sits after the btn_continue_study lookup, so a missing button is reported before
      // a wrong root type. A root of another class throws ClassCastException here instead of
      // reaching the missingId block.
      RTClassroomNativeStudyCompleted clCompleteLayout = (RTClassroomNativeStudyCompleted) rootView;

      id = R.id.completed_space_status;
      View completedSpaceStatus = rootView.findViewById(id);
      if (completedSpaceStatus == null) {
        break missingId;
      }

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

      id = R.id.iv_study_complete_back;
      ImageView ivStudyCompleteBack = rootView.findViewById(id);
      if (ivStudyCompleteBack == null) {
        break missingId;
      }

      id = R.id.iv_study_complete_box;
      PAGView ivStudyCompleteBox = rootView.findViewById(id);
      if (ivStudyCompleteBox == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast again for the rootView
      // argument, giving the same object clCompleteLayout holds.
      return new RtClassroomNativeStudyCompletedBinding((RTClassroomNativeStudyCompleted) rootView,
          btnContinueStudy, clCompleteLayout, completedSpaceStatus, ivStudyAgain, ivStudyBackList,
          ivStudyCompleteBack, ivStudyCompleteBox);
    }
    // id holds the first failed lookup. For example, if iv_study_back_list is absent, id is
    // R.id.iv_study_back_list and iv_study_complete_back and iv_study_complete_box are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
