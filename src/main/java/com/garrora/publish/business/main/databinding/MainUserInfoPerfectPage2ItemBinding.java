/*
 * Binds the main_user_info_perfect_page_2_item layout, a ConstraintLayout root holding one
 * required TextView. inflate passes the new root to bind, which returns a binding or throws a
 * NullPointerException naming the missing id.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

/**
 * A view Binding holding the layout {@link R.layout#main_user_info_perfect_page_2_item}.
 */
public final class MainUserInfoPerfectPage2ItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView mainUserInfoPerfectInterestTagText;

  private MainUserInfoPerfectPage2ItemBinding(ConstraintLayout rootView,
      TextView mainUserInfoPerfectInterestTagText) {
    this.rootView = rootView;
    this.mainUserInfoPerfectInterestTagText = mainUserInfoPerfectInterestTagText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainUserInfoPerfectPage2ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the root it returns goes straight to bind. A true
   * attachToParent then adds the root to parent, which must not be null.
   */
  public static MainUserInfoPerfectPage2ItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_user_info_perfect_page_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view found under this id must be a TextView, or the assignment throws ClassCastException
   * before the null check runs.
   */
  public static MainUserInfoPerfectPage2ItemBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.main_user_info_perfect_interest_tag_text;
      TextView mainUserInfoPerfectInterestTagText = rootView.findViewById(id);
      if (mainUserInfoPerfectInterestTagText == null) {
        break missingId;
      }

      return new MainUserInfoPerfectPage2ItemBinding((ConstraintLayout) rootView,
          mainUserInfoPerfectInterestTagText);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
