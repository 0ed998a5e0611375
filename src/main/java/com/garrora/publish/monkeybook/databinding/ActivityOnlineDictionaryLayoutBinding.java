/*
 * Binds the activity_online_dictionary_layout views: an ImageView, a MultipleStatusView, a
 * RecyclerView, a ConstraintLayout and two TextViews under a ConstraintLayout root. inflate turns
 * the layout into views and passes the root to bind. bind looks up all six children by id in a
 * fixed order, stops at the first one missing and throws NullPointerException with that id's
 * resource name. Only bind calls the private constructor, so an instance always carries all six
 * views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class ActivityOnlineDictionaryLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleActionbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkBank;

  private ActivityOnlineDictionaryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull MultipleStatusView multipleStatusView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout titleActionbar,
      @NonNull TextView tvTitle, @NonNull TextView tvWorkBank) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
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
  public static ActivityOnlineDictionaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineDictionaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so attaching stays under this method's control; attachToParent
    // true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_online_dictionary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineDictionaryLayoutBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so the error path reports exactly the id that failed.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // MultipleStatusView comes from the common.utils.data package; like the framework views, it
      // must be present or binding fails.
      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      ConstraintLayout titleActionbar = rootView.findViewById(id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_bank;
      TextView tvWorkBank = rootView.findViewById(id);
      if (tvWorkBank == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Swapping two views of the same type, such as
      // tvTitle and tvWorkBank, would still compile but bind the wrong views.
      return new ActivityOnlineDictionaryLayoutBinding((ConstraintLayout) rootView, ivBack,
          multipleStatusView, recyclerView, titleActionbar, tvTitle, tvWorkBank);
    }
    // For example, a layout lacking recycler_view breaks out at the third check, so the message
    // names recycler_view even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
