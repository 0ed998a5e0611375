/*
 * Binds the main_user_info_perfect_page_2 layout, which needs one RecyclerView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which returns a binding or throws a
 * NullPointerException naming the missing id.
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
 * A view Binding holding the layout {@link R.layout#main_user_info_perfect_page_2}.
 */
public final class MainUserInfoPerfectPage2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView mainUserInfoPerfectInterestRcy;

  private MainUserInfoPerfectPage2Binding(ConstraintLayout rootView,
      RecyclerView mainUserInfoPerfectInterestRcy) {
    this.rootView = rootView;
    this.mainUserInfoPerfectInterestRcy = mainUserInfoPerfectInterestRcy;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): without a parent the root gets no container layout
   * params and is left unattached.
   */
  public static MainUserInfoPerfectPage2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView because an attaching inflate call would return the parent instead
   * of the root that bind needs. The parent must be non-null when attachToParent is true.
   */
  public static MainUserInfoPerfectPage2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_user_info_perfect_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainUserInfoPerfectPage2Binding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.main_user_info_perfect_interest_rcy;
      RecyclerView mainUserInfoPerfectInterestRcy = rootView.findViewById(id);
      if (mainUserInfoPerfectInterestRcy == null) {
        break missingId;
      }

      // The root cast can still fail with ClassCastException even after the child was found.
      return new MainUserInfoPerfectPage2Binding((ConstraintLayout) rootView,
          mainUserInfoPerfectInterestRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
