/*
 * Binds the main_user_info_perfect_page_1 layout, whose only required child is a RecyclerView
 * under a ConstraintLayout root. inflate hands the new root to bind, which returns a binding or
 * throws a NullPointerException naming the missing id.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

/**
 * A view Binding holding the layout {@link R.layout#main_user_info_perfect_page_1}.
 */
public final class MainUserInfoPerfectPage1Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView mainUserInfoPerfectRcy;

  private MainUserInfoPerfectPage1Binding(ConstraintLayout rootView,
      RecyclerView mainUserInfoPerfectRcy) {
    this.rootView = rootView;
    this.mainUserInfoPerfectRcy = mainUserInfoPerfectRcy;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainUserInfoPerfectPage1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so this method can return the layout root. A given parent
   * only shapes the layout params unless attachToParent asks for addView, which needs parent to be
   * non-null.
   */
  public static MainUserInfoPerfectPage1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_user_info_perfect_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainUserInfoPerfectPage1Binding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Even with a single lookup the block keeps the same shape: on a miss, id is
    // R.id.main_user_info_perfect_rcy when control reaches the exception.
    missingId: {
      id = R.id.main_user_info_perfect_rcy;
      RecyclerView mainUserInfoPerfectRcy = rootView.findViewById(id);
      if (mainUserInfoPerfectRcy == null) {
        break missingId;
      }

      return new MainUserInfoPerfectPage1Binding((ConstraintLayout) rootView,
          mainUserInfoPerfectRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
