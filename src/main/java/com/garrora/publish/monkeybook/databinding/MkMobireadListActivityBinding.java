/*
 * Binds the views of the mk_mobiread_list_activity layout. The ConstraintLayout root serves as
 * both rootView and clRoot, while the MultipleStatusView is a descendant looked up by ID, like the
 * three image views, the list and the two text views. bind throws a NullPointerException naming
 * the first missing ID and constructs the binding only after all seven lookups succeed. Both
 * inflate overloads go through bind, so they follow the same rules.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;

public final class MkMobireadListActivityBinding implements ViewBinding {
  /**
   * The same object as clRoot; bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TypefaceTextView tvBookNum;

  @NonNull
  public final TypefaceTextView tvName;

  /**
   * A descendant found by the view_status ID, not the root; getRoot returns the ConstraintLayout
   * that contains it.
   */
  @NonNull
  public final MultipleStatusView viewStatus;

  private MkMobireadListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBg, @NonNull ImageView ivGoback,
      @NonNull ImageView ivWord, @NonNull RecyclerView rvList,
      @NonNull TypefaceTextView tvBookNum, @NonNull TypefaceTextView tvName,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivGoback = ivGoback;
    this.ivWord = ivWord;
    this.rvList = rvList;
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
  public static MkMobireadListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobireadListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for inflation only; the root joins it through addView when
    // attachToParent is true, which fails on a null parent.
    View root = inflater.inflate(R.layout.mk_mobiread_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobireadListActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The root cast comes first, before any id is assigned; it needs no null check, but a root
      // of another type throws ClassCastException before any child is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      id = R.id.iv_word;
      ImageView ivWord = rootView.findViewById(id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_book_num;
      TypefaceTextView tvBookNum = rootView.findViewById(id);
      if (tvBookNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TypefaceTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Checked last, so if only the status view is absent, the six earlier views are found and
      // the error names view_status.
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // rootView and clRoot are both the cast root, so the binding holds that view twice under two
      // names.
      return new MkMobireadListActivityBinding((ConstraintLayout) rootView, clRoot, ivBg, ivGoback,
          ivWord, rvList, tvBookNum, tvName, viewStatus);
    }
    // id holds the ID whose lookup returned null; getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
