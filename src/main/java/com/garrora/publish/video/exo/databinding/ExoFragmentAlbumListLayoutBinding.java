/*
 * Gives typed access to the views of the album list screen: a CoordinatorLayout root holding an
 * app bar with a collapsing toolbar, a header with a play-all row, count and title text, a back
 * button, a title background image, two title containers and a RecyclerView. Both inflate methods
 * end in bind, and bind can also take a root that was inflated elsewhere. bind looks up every
 * required child by id and throws on the first one it cannot find, so any instance it returns has
 * all fields set. getRoot returns the root for the caller to display.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrora.publish.video.exo.R;

public final class ExoFragmentAlbumListLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final CoordinatorLayout fragmentLayout;

  @NonNull
  public final ImageView headIvPlayAll;

  @NonNull
  public final LinearLayout headPlayAllLayout;

  @NonNull
  public final TextView headTvCount;

  @NonNull
  public final TextView headTvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has checked each argument before calling it.
   */
  private ExoFragmentAlbumListLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull CoordinatorLayout fragmentLayout, @NonNull ImageView headIvPlayAll,
      @NonNull LinearLayout headPlayAllLayout, @NonNull TextView headTvCount,
      @NonNull TextView headTvTitle, @NonNull ImageView ivBack, @NonNull ImageView ivTitleBg,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsing = collapsing;
    this.fragmentLayout = fragmentLayout;
    this.headIvPlayAll = headIvPlayAll;
    this.headPlayAllLayout = headPlayAllLayout;
    this.headTvCount = headTvCount;
    this.headTvTitle = headTvTitle;
    this.ivBack = ivBack;
    this.ivTitleBg = ivTitleBg;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoFragmentAlbumListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // they are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoFragmentAlbumListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // without adding the view; it is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.exo_fragment_album_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoFragmentAlbumListLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left by a break, it holds the id that was
    // not found.
    int id;
    // Lookups run in the order written and stop at the first missing view; for example, if iv_back
    // is absent the block exits with id equal to R.id.iv_back, and iv_title_bg through tv_title
    // are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = rootView.findViewById(id);
      if (collapsing == null) {
        break missingId;
      }

      // No lookup here: the root itself fills fragmentLayout, so it is the same object as
      // rootView, and the cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout fragmentLayout = (CoordinatorLayout) rootView;

      id = R.id.head_iv_play_all;
      ImageView headIvPlayAll = rootView.findViewById(id);
      if (headIvPlayAll == null) {
        break missingId;
      }

      id = R.id.head_play_all_layout;
      LinearLayout headPlayAllLayout = rootView.findViewById(id);
      if (headPlayAllLayout == null) {
        break missingId;
      }

      id = R.id.head_tv_count;
      TextView headTvCount = rootView.findViewById(id);
      if (headTvCount == null) {
        break missingId;
      }

      id = R.id.head_tv_title;
      TextView headTvTitle = rootView.findViewById(id);
      if (headTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ExoFragmentAlbumListLayoutBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsing, fragmentLayout, headIvPlayAll, headPlayAllLayout, headTvCount, headTvTitle,
          ivBack, ivTitleBg, recyclerView, rlTitle, titleLayout, tvTitle);
    }
    // Reached only through a break; the resource name of the unfound id, in package:type/entry
    // form, goes into the message so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
