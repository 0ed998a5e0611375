/*
 * Binds the main_user_info_perfect_page_1_item_item layout, a ConstraintLayout root with one
 * required TextView. inflate passes the new root to bind, which either wraps both views or throws
 * a NullPointerException naming the missing id.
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
 * A view Binding holding the layout {@link R.layout#main_user_info_perfect_page_1_item_item}.
 */
public final class MainUserInfoPerfectPage1ItemItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView userInfoPerfectGradeName;

  private MainUserInfoPerfectPage1ItemItemBinding(ConstraintLayout rootView,
      TextView userInfoPerfectGradeName) {
    this.rootView = rootView;
    this.userInfoPerfectGradeName = userInfoPerfectGradeName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainUserInfoPerfectPage1ItemItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached so the layout root is what bind receives. When attachToParent is
   * true the root is then added to parent, which must be non-null in that case.
   */
  public static MainUserInfoPerfectPage1ItemItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_user_info_perfect_page_1_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainUserInfoPerfectPage1ItemItemBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A miss leaves id at R.id.user_info_perfect_grade_name, whose full resource name becomes part
    // of the exception text.
    missingId: {
      id = R.id.user_info_perfect_grade_name;
      TextView userInfoPerfectGradeName = rootView.findViewById(id);
      if (userInfoPerfectGradeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, matching the
      // narrowed getRoot type.
      return new MainUserInfoPerfectPage1ItemItemBinding((ConstraintLayout) rootView,
          userInfoPerfectGradeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
