/*
 * Binds the main_study_no_login layout, whose NestedScrollView root contains an included section
 * and a LinearLayout. bind finds the included view by id and hands it to
 * MainStudyNoBookListBinding.bind, so the nested binding exposes that section's own children. The
 * inflate methods follow the same path as the other bindings in this package.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainStudyNoLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding whose root is the view found under main_shelf_tourist_default_inner.
   */
  @NonNull
  public final MainStudyNoBookListBinding mainShelfTouristDefaultInner;

  @NonNull
  public final LinearLayout noLoginElementContainer;

  private MainStudyNoLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull MainStudyNoBookListBinding mainShelfTouristDefaultInner,
      @NonNull LinearLayout noLoginElementContainer) {
    this.rootView = rootView;
    this.mainShelfTouristDefaultInner = mainShelfTouristDefaultInner;
    this.noLoginElementContainer = noLoginElementContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_study_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyNoLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_shelf_tourist_default_inner;
      View mainShelfTouristDefaultInner = rootView.findViewById(id);
      if (mainShelfTouristDefaultInner == null) {
        break missingId;
      }
      // The included view must itself be a ConstraintLayout holding all four children that the
      // nested bind requires. Otherwise the nested bind throws its own exception naming its
      // missing id, before the container below is ever checked.
      MainStudyNoBookListBinding binding_mainShelfTouristDefaultInner = MainStudyNoBookListBinding.bind(mainShelfTouristDefaultInner);

      id = R.id.no_login_element_container;
      LinearLayout noLoginElementContainer = rootView.findViewById(id);
      if (noLoginElementContainer == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here with a ClassCastException.
      return new MainStudyNoLoginBinding((NestedScrollView) rootView,
          binding_mainShelfTouristDefaultInner, noLoginElementContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
