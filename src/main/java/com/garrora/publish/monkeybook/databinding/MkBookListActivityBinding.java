/*
 * Binds a screen layout whose root ConstraintLayout is exposed both as getRoot and as clRoot,
 * alongside eleven children found by id: a title area, a content frame, two images, a guideline,
 * two RecyclerViews and their tab container, two text views and a status view. Either inflate
 * overload inflates detached, optionally attaches, and delegates to bind. bind casts the root
 * first, then looks up the eleven ids in a fixed order, stopping at the first missing one. Callers
 * receive every reference at once, final and non-null, or get an exception naming the absent id.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;

public final class MkBookListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitleTab;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final Guideline line;

  @NonNull
  public final RecyclerView rcyTab;

  @NonNull
  public final ConstraintLayout rcyTabLayout;

  @NonNull
  public final RecyclerView topRcy;

  @NonNull
  public final TypefaceTextView tvBookNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MultipleStatusView viewStatus;

  private MkBookListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitleTab,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBg, @NonNull ImageView ivGoback,
      @NonNull Guideline line, @NonNull RecyclerView rcyTab,
      @NonNull ConstraintLayout rcyTabLayout, @NonNull RecyclerView topRcy,
      @NonNull TypefaceTextView tvBookNum, @NonNull TextView tvName,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTitleTab = clTitleTab;
    this.flContent = flContent;
    this.ivBg = ivBg;
    this.ivGoback = ivGoback;
    this.line = line;
    this.rcyTab = rcyTab;
    this.rcyTabLayout = rcyTabLayout;
    this.topRcy = topRcy;
    this.tvBookNum = tvBookNum;
    this.tvName = tvName;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, suited to calling setContentView with getRoot()
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the screen's root and never parent. Any parent given
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.mk_book_list_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run in this order: cl_title_tab, fl_content, iv_bg, iv_goback, line, rcy_tab,
      // rcy_tab_layout, top_rcy, tv_book_num, tv_name, view_status. Only the first absent one is
      // reported.
      id = R.id.cl_title_tab;
      ConstraintLayout clTitleTab = rootView.findViewById(id);
      if (clTitleTab == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rcy_tab;
      RecyclerView rcyTab = rootView.findViewById(id);
      if (rcyTab == null) {
        break missingId;
      }

      id = R.id.rcy_tab_layout;
      ConstraintLayout rcyTabLayout = rootView.findViewById(id);
      if (rcyTabLayout == null) {
        break missingId;
      }

      id = R.id.top_rcy;
      RecyclerView topRcy = rootView.findViewById(id);
      if (topRcy == null) {
        break missingId;
      }

      id = R.id.tv_book_num;
      TypefaceTextView tvBookNum = rootView.findViewById(id);
      if (tvBookNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. rootView is passed twice, as the private
      // root and as clRoot, so both fields share one object.
      return new MkBookListActivityBinding((ConstraintLayout) rootView, clRoot, clTitleTab,
          flContent, ivBg, ivGoback, line, rcyTab, rcyTabLayout, topRcy, tvBookNum, tvName,
          viewStatus);
    }
    // For example, if rcy_tab is absent, id still equals R.id.rcy_tab, so rcy_tab_layout and the
    // lookups after it are skipped and the message names rcy_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
