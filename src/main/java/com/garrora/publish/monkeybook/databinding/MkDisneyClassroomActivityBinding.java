/*
 * Binds the mk_disney_classroom_activity layout into typed fields, three of which are nested
 * binding objects for included sub-layouts. inflate builds the tree and hands its root to bind.
 * bind looks up each id and passes each included view to that sub-layout's own bind, so a view
 * missing inside a sub-layout also makes the whole bind fail. At this level, the first missing id
 * ends the lookups with a NullPointerException that names it.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrora.publish.monkeybook.R;

public final class MkDisneyClassroomActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view. Its views are reached through it, and its root is the view
   * found at cl_tab_parent.
   */
  @NonNull
  public final MkDisneySectionTopLayoutBinding clTabParent;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout classRoomParent;

  @NonNull
  public final ConstraintLayout flTabLayout;

  @NonNull
  public final DisneyClassroomNativeStudyCompletedBinding includeComplete;

  @NonNull
  public final DisneyClassroomDownloadLayoutBinding includeDownload;

  @NonNull
  public final ImageView ivGoback;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mainSpaceStatus;

  @NonNull
  public final ConstraintLayout pagSuperView;

  @NonNull
  public final View vSkipSectionEndAnim;

  @NonNull
  public final ViewPager2 vpViewPager;

  private MkDisneyClassroomActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MkDisneySectionTopLayoutBinding clTabParent,
      @NonNull ConstraintLayout classRoomParent, @NonNull ConstraintLayout flTabLayout,
      @NonNull DisneyClassroomNativeStudyCompletedBinding includeComplete,
      @NonNull DisneyClassroomDownloadLayoutBinding includeDownload, @NonNull ImageView ivGoback,
      @NonNull View mainSpaceStatus, @NonNull ConstraintLayout pagSuperView,
      @NonNull View vSkipSectionEndAnim, @NonNull ViewPager2 vpViewPager) {
    this.rootView = rootView;
    this.clTabParent = clTabParent;
    this.classRoomParent = classRoomParent;
    this.flTabLayout = flTabLayout;
    this.includeComplete = includeComplete;
    this.includeDownload = includeDownload;
    this.ivGoback = ivGoback;
    this.mainSpaceStatus = mainSpaceStatus;
    this.pagSuperView = pagSuperView;
    this.vSkipSectionEndAnim = vSkipSectionEndAnim;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneyClassroomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneyClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays this layout's top view, and attaches with
    // addView only when asked, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.mk_disney_classroom_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneyClassroomActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves the missing view's
    // id for the message below.
    missingId: {
      id = R.id.cl_tab_parent;
      View clTabParent = rootView.findViewById(id);
      if (clTabParent == null) {
        break missingId;
      }
      // The nested bind runs straight after this null check. If the included layout lacks one of
      // its own views, that nested bind throws before the later ids at this level are checked.
      MkDisneySectionTopLayoutBinding binding_clTabParent = MkDisneySectionTopLayoutBinding.bind(clTabParent);

      // The cast runs here, before fl_tab_layout is looked up, so a root that isn't a
      // ConstraintLayout fails with ClassCastException at this point.
      ConstraintLayout classRoomParent = (ConstraintLayout) rootView;

      id = R.id.fl_tab_layout;
      ConstraintLayout flTabLayout = rootView.findViewById(id);
      if (flTabLayout == null) {
        break missingId;
      }

      id = R.id.include_complete;
      // The nested binding below searches only inside this included view, so ids inside the
      // sub-layout are resolved relative to it, not to the whole tree.
      View includeComplete = rootView.findViewById(id);
      if (includeComplete == null) {
        break missingId;
      }
      DisneyClassroomNativeStudyCompletedBinding binding_includeComplete = DisneyClassroomNativeStudyCompletedBinding.bind(includeComplete);

      id = R.id.include_download;
      View includeDownload = rootView.findViewById(id);
      if (includeDownload == null) {
        break missingId;
      }
      DisneyClassroomDownloadLayoutBinding binding_includeDownload = DisneyClassroomDownloadLayoutBinding.bind(includeDownload);

      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.main_space_status;
      View mainSpaceStatus = rootView.findViewById(id);
      if (mainSpaceStatus == null) {
        break missingId;
      }

      id = R.id.pagSuperView;
      ConstraintLayout pagSuperView = rootView.findViewById(id);
      if (pagSuperView == null) {
        break missingId;
      }

      id = R.id.vSkipSectionEndAnim;
      View vSkipSectionEndAnim = rootView.findViewById(id);
      if (vSkipSectionEndAnim == null) {
        break missingId;
      }

      id = R.id.vp_view_pager;
      ViewPager2 vpViewPager = rootView.findViewById(id);
      if (vpViewPager == null) {
        break missingId;
      }

      // Reached only when every lookup and every nested bind has succeeded, so no field of the
      // result is null.
      return new MkDisneyClassroomActivityBinding((ConstraintLayout) rootView,
          binding_clTabParent, classRoomParent, flTabLayout, binding_includeComplete,
          binding_includeDownload, ivGoback, mainSpaceStatus, pagSuperView, vSkipSectionEndAnim,
          vpViewPager);
    }
    // getResourceName gives the package:id/entry form of the first missing id at this level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
