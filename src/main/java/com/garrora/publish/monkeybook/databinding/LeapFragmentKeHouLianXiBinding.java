/*
 * Inflates the leap_fragment_ke_hou_lian_xi layout and binds its start image and RecyclerView to
 * public final fields under a MultipleStatusView root. Both inflate overloads go through bind, the
 * only path to the private constructor. bind checks iv_start first and then rv_content.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class LeapFragmentKeHouLianXiBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RecyclerView rvContent;

  private LeapFragmentKeHouLianXiBinding(@NonNull MultipleStatusView rootView,
      @NonNull ImageView ivStart, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentKeHouLianXiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentKeHouLianXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.leap_fragment_ke_hou_lian_xi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentKeHouLianXiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // If either lookup had failed, control would have jumped past this line; the cast still
      // assumes the root is a MultipleStatusView.
      return new LeapFragmentKeHouLianXiBinding((MultipleStatusView) rootView, ivStart, rvContent);
    }
    // id holds the last ID tried, which is the missing one, because each assignment comes right
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
