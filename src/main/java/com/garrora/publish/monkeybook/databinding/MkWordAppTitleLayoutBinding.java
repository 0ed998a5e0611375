/*
 * Binds the mk_word_app_title_layout layout. inflate builds the tree and passes its root to bind,
 * which finds the back ImageView and two TextViews by id and uses the root ConstraintLayout itself
 * as titleActionbar. Any missing id stops bind with a NullPointerException naming it; otherwise
 * the fields stay fixed for the life of the binding.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkWordAppTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView: bind assigns the root to it without a lookup, so the root is exposed
   * publicly here while rootView stays private.
   */
  @NonNull
  public final ConstraintLayout titleActionbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkBank;

  private MkWordAppTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout titleActionbar, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkBank) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleActionbar = titleActionbar;
    this.tvTitle = tvTitle;
    this.tvWorkBank = tvWorkBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkWordAppTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkWordAppTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mk_word_app_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkWordAppTitleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is iv_back, then tv_title, then tv_work_bank, and the first null sets the
    // reported id. For example, a missing tv_title leaves id at R.id.tv_title.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken from the root between the first and second lookups. With no id check it never takes
      // the break, and id still holds R.id.iv_back at this point.
      ConstraintLayout titleActionbar = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_bank;
      TextView tvWorkBank = (TextView) rootView.findViewById(id);
      if (tvWorkBank == null) {
        break missingId;
      }

      // rootView and titleActionbar are passed as the same view.
      return new MkWordAppTitleLayoutBinding((ConstraintLayout) rootView, ivBack, titleActionbar,
          tvTitle, tvWorkBank);
    }
    // Resolves the numeric id to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
