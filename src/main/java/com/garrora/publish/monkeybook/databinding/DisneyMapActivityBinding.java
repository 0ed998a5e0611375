/*
 * Binds the map activity layout, whose root is a ConstraintLayout exposed as classRoomParent. The
 * layout also holds a fragment container, two included sub-layouts, a back image, a status view
 * and an inner ConstraintLayout. bind finds each child by id in a fixed order. For the two
 * includes, it finds the included root and passes it to that layout's own bind, so their children
 * are checked too. Any missing view ends the work with a NullPointerException naming its id,
 * thrown either here or inside the nested bind.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class DisneyMapActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout classRoomParent;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding over the included download layout; its getRoot is the view found under
   * include_download.
   */
  @NonNull
  public final DisneyClassroomDownloadLayoutBinding includeDownload;

  /**
   * Nested binding for the rights layout, built by that type's bind from the view found under
   * include_rights.
   */
  @NonNull
  public final MkClassroomNativeBookRightsBinding includeRights;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final View mainSpaceStatus;

  @NonNull
  public final ConstraintLayout pagSuperView;

  private DisneyMapActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout classRoomParent, @NonNull FrameLayout fragmentContainer,
      @NonNull DisneyClassroomDownloadLayoutBinding includeDownload,
      @NonNull MkClassroomNativeBookRightsBinding includeRights, @NonNull ImageView ivGoback,
      @NonNull View mainSpaceStatus, @NonNull ConstraintLayout pagSuperView) {
    this.rootView = rootView;
    this.classRoomParent = classRoomParent;
    this.fragmentContainer = fragmentContainer;
    this.includeDownload = includeDownload;
    this.includeRights = includeRights;
    this.ivGoback = ivGoback;
    this.mainSpaceStatus = mainSpaceStatus;
    this.pagSuperView = pagSuperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisneyMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisneyMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disney_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisneyMapActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout classRoomParent = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.include_download;
      View includeDownload = rootView.findViewById(id);
      if (includeDownload == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids here are checked. So a child missing inside
      // the download layout is reported with its own id, even when iv_goback is missing too.
      DisneyClassroomDownloadLayoutBinding binding_includeDownload = DisneyClassroomDownloadLayoutBinding.bind(includeDownload);

      id = R.id.include_rights;
      View includeRights = rootView.findViewById(id);
      if (includeRights == null) {
        break missingId;
      }
      // The same holds for the rights layout: its bind can throw before iv_goback,
      // main_space_status and pagSuperView are looked up.
      MkClassroomNativeBookRightsBinding binding_includeRights = MkClassroomNativeBookRightsBinding.bind(includeRights);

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

      return new DisneyMapActivityBinding((ConstraintLayout) rootView, classRoomParent,
          fragmentContainer, binding_includeDownload, binding_includeRights, ivGoback,
          mainSpaceStatus, pagSuperView);
    }
    // Reached only for ids assigned in this method; failures inside the nested bind calls throw
    // from there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
