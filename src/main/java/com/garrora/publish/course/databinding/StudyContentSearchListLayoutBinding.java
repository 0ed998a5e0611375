/*
 * Binds study_content_search_list_layout, whose root is itself the RecyclerView. bind therefore
 * makes no child lookups and cannot fail on a missing ID.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class StudyContentSearchListLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RecyclerView rcy;

  private StudyContentSearchListLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentSearchListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentSearchListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any failure in this layout's bind comes from a null root or a wrong root type, never from a
    // missing child.
    View root = inflater.inflate(R.layout.study_content_search_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentSearchListLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what rejects a null root before a
    // binding holding nulls is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RecyclerView throws ClassCastException here.
    RecyclerView rcy = (RecyclerView) rootView;

    return new StudyContentSearchListLayoutBinding((RecyclerView) rootView, rcy);
  }
}
