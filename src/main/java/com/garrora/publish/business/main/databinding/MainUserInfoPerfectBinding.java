/*
 * Holds the eight views of the main_user_info_perfect layout, including a MultipleStatusView, a
 * NoSwipeViewPager, several text views and a skip image. Both inflate overloads end in bind, which
 * checks each id in alphabetical order of its name. It builds the binding from the
 * ConstraintLayout root only when no id is missing. A missing id aborts with a
 * NullPointerException naming that id. A view of the wrong class fails with ClassCastException at
 * its own lookup, because findViewById's generic result is cast to the declared local type.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.NoSwipeViewPager;
import com.garrora.publish.common.views.TypefaceTextView;

/**
 * A view Binding holding the layout {@link R.layout#main_user_info_perfect}.
 */
public final class MainUserInfoPerfectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView mainUserInfoPerfectNextStep;

  /**
   * mainUserInfoPerfectNumber and mainUserInfoPerfectSelectGradeAge are declared as
   * TypefaceTextView, so a plain TextView under those ids fails the lookup with a cast error
   * instead of binding.
   */
  public final TypefaceTextView mainUserInfoPerfectNumber;

  public final TypefaceTextView mainUserInfoPerfectSelectGradeAge;

  public final TextView mainUserInfoPerfectSkip;

  public final MultipleStatusView mainUserInfoPerfectStatusView;

  public final TextView mainUserInfoPerfectTips;

  public final NoSwipeViewPager mainUserInfoPerfectViewPager;

  public final ImageView mainUserSkipImage;

  private MainUserInfoPerfectBinding(ConstraintLayout rootView, TextView mainUserInfoPerfectNextStep,
      TypefaceTextView mainUserInfoPerfectNumber, TypefaceTextView mainUserInfoPerfectSelectGradeAge,
      TextView mainUserInfoPerfectSkip, MultipleStatusView mainUserInfoPerfectStatusView,
      TextView mainUserInfoPerfectTips, NoSwipeViewPager mainUserInfoPerfectViewPager,
      ImageView mainUserSkipImage) {
    this.rootView = rootView;
    this.mainUserInfoPerfectNextStep = mainUserInfoPerfectNextStep;
    this.mainUserInfoPerfectNumber = mainUserInfoPerfectNumber;
    this.mainUserInfoPerfectSelectGradeAge = mainUserInfoPerfectSelectGradeAge;
    this.mainUserInfoPerfectSkip = mainUserInfoPerfectSkip;
    this.mainUserInfoPerfectStatusView = mainUserInfoPerfectStatusView;
    this.mainUserInfoPerfectTips = mainUserInfoPerfectTips;
    this.mainUserInfoPerfectViewPager = mainUserInfoPerfectViewPager;
    this.mainUserSkipImage = mainUserSkipImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
   */
  public static MainUserInfoPerfectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainUserInfoPerfectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent still lets the inflater create layout params of the parent's type, even
    // though attaching waits for addView. When attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.main_user_info_perfect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all eight ids. findViewById also matches the root itself,
   * and only the first match for each id is kept.
   */
  public static MainUserInfoPerfectBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.main_user_info_perfect_next_step;
      TextView mainUserInfoPerfectNextStep = rootView.findViewById(id);
      if (mainUserInfoPerfectNextStep == null) {
        break missingId;
      }

      id = R.id.main_user_info_perfect_number;
      TypefaceTextView mainUserInfoPerfectNumber = rootView.findViewById(id);
      if (mainUserInfoPerfectNumber == null) {
        break missingId;
      }

      id = R.id.main_user_info_perfect_select_grade_age;
      TypefaceTextView mainUserInfoPerfectSelectGradeAge = rootView.findViewById(id);
      if (mainUserInfoPerfectSelectGradeAge == null) {
        break missingId;
      }

      id = R.id.main_user_info_perfect_skip;
      TextView mainUserInfoPerfectSkip = rootView.findViewById(id);
      if (mainUserInfoPerfectSkip == null) {
        break missingId;
      }

      // This id entry is spelled statusView in camel case, unlike the other snake_case ids, and
      // the lookup must use it exactly.
      id = R.id.main_user_info_perfect_statusView;
      MultipleStatusView mainUserInfoPerfectStatusView = rootView.findViewById(id);
      if (mainUserInfoPerfectStatusView == null) {
        break missingId;
      }

      id = R.id.main_user_info_perfect_tips;
      TextView mainUserInfoPerfectTips = rootView.findViewById(id);
      if (mainUserInfoPerfectTips == null) {
        break missingId;
      }

      id = R.id.main_user_info_perfect_view_pager;
      NoSwipeViewPager mainUserInfoPerfectViewPager = rootView.findViewById(id);
      if (mainUserInfoPerfectViewPager == null) {
        break missingId;
      }

      id = R.id.main_user_skip_image;
      ImageView mainUserSkipImage = rootView.findViewById(id);
      if (mainUserSkipImage == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, so no field of the new binding is null.
      return new MainUserInfoPerfectBinding((ConstraintLayout) rootView, mainUserInfoPerfectNextStep,
          mainUserInfoPerfectNumber, mainUserInfoPerfectSelectGradeAge, mainUserInfoPerfectSkip,
          mainUserInfoPerfectStatusView, mainUserInfoPerfectTips, mainUserInfoPerfectViewPager,
          mainUserSkipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
