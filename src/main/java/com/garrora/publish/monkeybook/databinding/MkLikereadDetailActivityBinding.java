/*
 * Binds the mk_likeread_detail_activity layout and exposes its nine child views as final fields:
 * two ConstraintLayouts, four ImageViews, a RecyclerView, a Space and a text view. inflate creates
 * the tree and may attach it to a parent, then passes it to bind. bind resolves each child by id
 * in a fixed order. A binding is built only after all nine lookups succeed, so every field of a
 * live instance is non-null.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkLikereadDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final AppCompatTextView tvWall;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only once every child
   * has been found.
   */
  private MkLikereadDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCover,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverBg, @NonNull RecyclerView rvContent, @NonNull Space spaceStatus,
      @NonNull AppCompatTextView tvWall) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clCover = clCover;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.rvContent = rvContent;
    this.spaceStatus = spaceStatus;
    this.tvWall = tvWall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkLikereadDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout params declared on the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLikereadDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build the root's layout params; attaching happens
    // separately through addView.
    View root = inflater.inflate(R.layout.mk_likeread_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLikereadDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup tried most recently, so after a break it names the first child
    // that was not found.
    int id;
    // The labelled block sends every failed lookup to one shared error path; the return inside it
    // runs only when all nine views were found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_cover;
      ConstraintLayout clCover = rootView.findViewById(id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      ImageView ivCoverBg = rootView.findViewById(id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.tv_wall;
      AppCompatTextView tvWall = rootView.findViewById(id);
      if (tvWall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MkLikereadDetailActivityBinding((ConstraintLayout) rootView, clContent, clCover,
          ivBack, ivBg, ivCover, ivCoverBg, rvContent, spaceStatus, tvWall);
    }
    // Example: if iv_cover is absent, the lookups from cl_content through iv_bg succeed and id
    // equals R.id.iv_cover at the break. The message then ends with that id's full resource name
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
