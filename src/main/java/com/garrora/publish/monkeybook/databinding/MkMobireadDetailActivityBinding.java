/*
 * Binds the views of the mk_mobiread_detail_activity layout, whose root is a MultipleStatusView
 * rather than a ConstraintLayout. bind looks up the cover container, the inner cl_root container,
 * three image views, the list, the spacer and the title by ID. It then uses the root itself as
 * viewStatus, so getRoot and viewStatus refer to the same object. The binding is constructed only
 * after every lookup succeeds; the first missing ID ends the search with a NullPointerException
 * that carries its resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;

public final class MkMobireadDetailActivityBinding implements ViewBinding {
  /**
   * Typed as MultipleStatusView, so getRoot returns that type; bind sets this field and viewStatus
   * from the same view.
   */
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final ConstraintLayout clCover;

  /**
   * Found by the cl_root ID among the root's descendants, not taken from the root, so it is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivGoback;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Typed as the androidx.legacy Space; a view of another class under this ID, including
   * android.widget.Space, fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final TypefaceTextView tvTitle;

  /**
   * Holds the same object as rootView, so callers can reach it by name alongside the other views.
   */
  @NonNull
  public final MultipleStatusView viewStatus;

  private MkMobireadDetailActivityBinding(@NonNull MultipleStatusView rootView,
      @NonNull ConstraintLayout clCover, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivGoback, @NonNull RecyclerView rvContent,
      @NonNull Space spaceStatus, @NonNull TypefaceTextView tvTitle,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivGoback = ivGoback;
    this.rvContent = rvContent;
    this.spaceStatus = spaceStatus;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMobireadDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobireadDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but attached only below; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.mk_mobiread_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobireadDetailActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The first break ends the search, so with several IDs absent the message names whichever
      // comes first here, such as cl_cover before tv_title.
      id = R.id.cl_cover;
      ConstraintLayout clCover = rootView.findViewById(id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      AppCompatImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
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

      id = R.id.tv_title;
      TypefaceTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast instead of looked up, with no id update, because the root cannot be missing; the cast
      // throws ClassCastException if the root is another type, and it runs only after all eight
      // lookups pass.
      MultipleStatusView viewStatus = (MultipleStatusView) rootView;

      // rootView is cast a second time for the constructor, so both the root argument and
      // viewStatus are the same view.
      return new MkMobireadDetailActivityBinding((MultipleStatusView) rootView, clCover, clRoot,
          ivBg, ivCover, ivGoback, rvContent, spaceStatus, tvTitle, viewStatus);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
