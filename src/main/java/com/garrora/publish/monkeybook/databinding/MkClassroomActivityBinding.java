/*
 * Binds the classroom activity layout to typed references, including six included sub-layouts that
 * are each wrapped in their own binding object. inflate parses the layout and hands the tree to
 * bind. bind resolves every required view in a fixed order and delegates each include to the
 * matching nested bind. It returns only when every reference is resolved; the first absent ID
 * aborts with a NullPointerException naming it. The root view doubles as classRoomParent, and no
 * lookup is made for it.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkClassroomActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout classRoomParent;

  @NonNull
  public final ConstraintLayout flTabLayout;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final HorizontalScrollView hsTabLayout;

  /**
   * This field and the other include fields hold nested bindings, not views. The included layout's
   * root is reached through the nested binding's getRoot.
   */
  @NonNull
  public final MkClassroomNativeStudyCompletedBinding includeComplete;

  @NonNull
  public final RtClassroomNativeStudyCompletedBinding includeCompleteRt;

  @NonNull
  public final MkClassroomNativeDownloadBinding includeDownload;

  @NonNull
  public final LeapClassroomNativeDownloadBinding includeDownloadLeap;

  @NonNull
  public final RtClassroomDownloadLayoutBinding includeDownloadRt;

  /**
   * Wraps the sub-layout found under include_rights. Its root is a ClassNativeBookRightLayout, as
   * required by that binding's bind.
   */
  @NonNull
  public final MkClassroomNativeBookRightsBinding includeRights;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final LinearLayout llTabContainer;

  /**
   * Typed as a plain View, so whatever view class the layout places under this ID is accepted
   * without a cast.
   */
  @NonNull
  public final View mainSpaceStatus;

  @NonNull
  public final ConstraintLayout pagSuperView;

  /**
   * Called only from bind once every view and nested binding has been obtained, so no field is
   * ever null.
   */
  private MkClassroomActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout classRoomParent, @NonNull ConstraintLayout flTabLayout,
      @NonNull FrameLayout fragContainer, @NonNull HorizontalScrollView hsTabLayout,
      @NonNull MkClassroomNativeStudyCompletedBinding includeComplete,
      @NonNull RtClassroomNativeStudyCompletedBinding includeCompleteRt,
      @NonNull MkClassroomNativeDownloadBinding includeDownload,
      @NonNull LeapClassroomNativeDownloadBinding includeDownloadLeap,
      @NonNull RtClassroomDownloadLayoutBinding includeDownloadRt,
      @NonNull MkClassroomNativeBookRightsBinding includeRights, @NonNull ImageView ivGoback,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrev,
      @NonNull LinearLayout llTabContainer, @NonNull View mainSpaceStatus,
      @NonNull ConstraintLayout pagSuperView) {
    this.rootView = rootView;
    this.classRoomParent = classRoomParent;
    this.flTabLayout = flTabLayout;
    this.fragContainer = fragContainer;
    this.hsTabLayout = hsTabLayout;
    this.includeComplete = includeComplete;
    this.includeCompleteRt = includeCompleteRt;
    this.includeDownload = includeDownload;
    this.includeDownloadLeap = includeDownloadLeap;
    this.includeDownloadRt = includeDownloadRt;
    this.includeRights = includeRights;
    this.ivGoback = ivGoback;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.llTabContainer = llTabContainer;
    this.mainSpaceStatus = mainSpaceStatus;
    this.pagSuperView = pagSuperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated root itself. The parent
    // only supplies layout params until addView attaches the view. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.mk_classroom_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the ID just searched, which is what the
    // exception message reports.
    missingId: {
      // The root is cast, not found by ID, so a non-ConstraintLayout root throws
      // ClassCastException before any lookup.
      ConstraintLayout classRoomParent = (ConstraintLayout) rootView;

      id = R.id.fl_tab_layout;
      ConstraintLayout flTabLayout = rootView.findViewById(id);
      if (flTabLayout == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.hs_tab_layout;
      HorizontalScrollView hsTabLayout = rootView.findViewById(id);
      if (hsTabLayout == null) {
        break missingId;
      }

      id = R.id.include_complete;
      // The include tag's ID is looked up as a plain View, and the null check covers only the
      // include itself. Lookups for views inside the included layout happen in the nested bind,
      // against the included root rather than this one.
      View includeComplete = rootView.findViewById(id);
      if (includeComplete == null) {
        break missingId;
      }
      MkClassroomNativeStudyCompletedBinding binding_includeComplete = MkClassroomNativeStudyCompletedBinding.bind(includeComplete);

      id = R.id.include_complete_rt;
      View includeCompleteRt = rootView.findViewById(id);
      if (includeCompleteRt == null) {
        break missingId;
      }
      RtClassroomNativeStudyCompletedBinding binding_includeCompleteRt = RtClassroomNativeStudyCompletedBinding.bind(includeCompleteRt);

      id = R.id.include_download;
      View includeDownload = rootView.findViewById(id);
      if (includeDownload == null) {
        break missingId;
      }
      MkClassroomNativeDownloadBinding binding_includeDownload = MkClassroomNativeDownloadBinding.bind(includeDownload);

      id = R.id.include_download_leap;
      View includeDownloadLeap = rootView.findViewById(id);
      if (includeDownloadLeap == null) {
        break missingId;
      }
      LeapClassroomNativeDownloadBinding binding_includeDownloadLeap = LeapClassroomNativeDownloadBinding.bind(includeDownloadLeap);

      id = R.id.include_download_rt;
      View includeDownloadRt = rootView.findViewById(id);
      if (includeDownloadRt == null) {
        break missingId;
      }
      RtClassroomDownloadLayoutBinding binding_includeDownloadRt = RtClassroomDownloadLayoutBinding.bind(includeDownloadRt);

      id = R.id.include_rights;
      View includeRights = rootView.findViewById(id);
      if (includeRights == null) {
        break missingId;
      }
      // Here the nested bind casts the found view to ClassNativeBookRightLayout and looks up three
      // children. A wrong root type or a missing child fails there, before ivGoback is checked.
      MkClassroomNativeBookRightsBinding binding_includeRights = MkClassroomNativeBookRightsBinding.bind(includeRights);

      // Lookups run in field order and stop at the first failure, so when several IDs are absent
      // only the earliest one is ever reported.
      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = rootView.findViewById(id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = rootView.findViewById(id);
      if (llTabContainer == null) {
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

      return new MkClassroomActivityBinding((ConstraintLayout) rootView, classRoomParent,
          flTabLayout, fragContainer, hsTabLayout, binding_includeComplete, binding_includeCompleteRt,
          binding_includeDownload, binding_includeDownloadLeap, binding_includeDownloadRt,
          binding_includeRights, ivGoback, ivNext, ivPrev, llTabContainer, mainSpaceStatus,
          pagSuperView);
    }
    // Converts the failing integer ID into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
