/*
 * Binds the already-rewake list layout: a close icon, a title area, a tab layout and a custom view
 * pager under a ConstraintLayout root. inflate creates the view tree and hands it to bind, which
 * resolves all five children by id or throws naming the first one it could not find. The binding
 * only holds references; linking the tabs to the pager, adapters and click handling are all left
 * to whoever uses it.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.IScrollViewPager;

public final class MainActivityAlreadyRewakeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alreadyRewakeCloseIv;

  @NonNull
  public final View alreadyRewakeViewLayout;

  @NonNull
  public final TabLayout bkRewakeTabLayout;

  /**
   * Held as the project's IScrollViewPager type, so the view with this id in the layout must be of
   * that class.
   */
  @NonNull
  public final IScrollViewPager bkRewakeViewPager;

  @NonNull
  public final View rewakeTitleLayout;

  private MainActivityAlreadyRewakeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alreadyRewakeCloseIv, @NonNull View alreadyRewakeViewLayout,
      @NonNull TabLayout bkRewakeTabLayout, @NonNull IScrollViewPager bkRewakeViewPager,
      @NonNull View rewakeTitleLayout) {
    this.rootView = rootView;
    this.alreadyRewakeCloseIv = alreadyRewakeCloseIv;
    this.alreadyRewakeViewLayout = alreadyRewakeViewLayout;
    this.bkRewakeTabLayout = bkRewakeTabLayout;
    this.bkRewakeViewPager = bkRewakeViewPager;
    this.rewakeTitleLayout = rewakeTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAlreadyRewakeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAlreadyRewakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.main_activity_already_rewake_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAlreadyRewakeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.already_rewake_close_iv;
      ImageView alreadyRewakeCloseIv = rootView.findViewById(id);
      if (alreadyRewakeCloseIv == null) {
        break missingId;
      }

      id = R.id.already_rewake_view_layout;
      View alreadyRewakeViewLayout = rootView.findViewById(id);
      if (alreadyRewakeViewLayout == null) {
        break missingId;
      }

      id = R.id.bk_rewake_tab_layout;
      // The generic findViewById result is cast to TabLayout on assignment, so a view of another
      // class with this id throws ClassCastException.
      TabLayout bkRewakeTabLayout = rootView.findViewById(id);
      if (bkRewakeTabLayout == null) {
        break missingId;
      }

      id = R.id.bk_rewake_view_pager;
      IScrollViewPager bkRewakeViewPager = rootView.findViewById(id);
      if (bkRewakeViewPager == null) {
        break missingId;
      }

      id = R.id.rewake_title_layout;
      View rewakeTitleLayout = rootView.findViewById(id);
      if (rewakeTitleLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new MainActivityAlreadyRewakeListBinding((ConstraintLayout) rootView,
          alreadyRewakeCloseIv, alreadyRewakeViewLayout, bkRewakeTabLayout, bkRewakeViewPager,
          rewakeTitleLayout);
    }
    // id still holds the id whose lookup failed, since each break happens right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
