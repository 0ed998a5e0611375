/*
 * Holds typed references to the views of the layout studycontent_rcy_viewpager: a ConstraintLayout
 * root with a HorizontalScrollView, a LinearLayout and a RecyclerView. The inflate methods inflate
 * the layout and hand its root to bind; bind finds the three children in order, stopping at the
 * first missing one, and builds the instance through the private constructor.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class StudycontentRcyViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsActivityTabbar;

  @NonNull
  public final LinearLayout llActivityTabbarContent;

  @NonNull
  public final RecyclerView studyContentItemRcy;

  private StudycontentRcyViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsActivityTabbar,
      @NonNull LinearLayout llActivityTabbarContent, @NonNull RecyclerView studyContentItemRcy) {
    this.rootView = rootView;
    this.hsActivityTabbar = hsActivityTabbar;
    this.llActivityTabbarContent = llActivityTabbarContent;
    this.studyContentItemRcy = studyContentItemRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudycontentRcyViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this point; attaching through addView below keeps the
    // returned root the layout's own root.
    View root = inflater.inflate(R.layout.studycontent_rcy_viewpager, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyViewpagerBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break, it names the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.hs_activity_tabbar;
      // A view with this id that is not a HorizontalScrollView throws ClassCastException here
      // instead of reaching the missing-id path.
      HorizontalScrollView hsActivityTabbar = (HorizontalScrollView) rootView.findViewById(id);
      if (hsActivityTabbar == null) {
        break missingId;
      }

      id = R.id.ll_activity_tabbar_content;
      LinearLayout llActivityTabbarContent = (LinearLayout) rootView.findViewById(id);
      if (llActivityTabbarContent == null) {
        break missingId;
      }

      id = R.id.study_content_item_rcy;
      RecyclerView studyContentItemRcy = (RecyclerView) rootView.findViewById(id);
      if (studyContentItemRcy == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must itself be a ConstraintLayout.
      return new StudycontentRcyViewpagerBinding((ConstraintLayout) rootView, hsActivityTabbar,
          llActivityTabbarContent, studyContentItemRcy);
    }
    // For example, if the scroll view and the LinearLayout exist but study_content_item_rcy does
    // not, id holds R.id.study_content_item_rcy and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
