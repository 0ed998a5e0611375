/*
 * Binds a small item layout under a ConstraintLayout root: a RoundImageView2 image and two
 * TextViews, each exposed as a final field. inflate reads the layout resource, optionally attaches
 * the root to a parent, and passes the tree to bind. bind searches for the three ids in order and
 * either returns a populated binding or throws for the first id not found.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.view.RoundImageView2;

public final class XtMainChapterDefaultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView2 ivImg;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after all three views have passed the null checks.
   */
  private XtMainChapterDefaultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView2 ivImg, @NonNull TextView tvAge, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvAge = tvAge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XtMainChapterDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that has no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XtMainChapterDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.xt_main_chapter_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XtMainChapterDefaultItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // iv_img is bound as a plain ImageView in another layout, but here the found view must be a
      // RoundImageView2 or the assignment fails with ClassCastException.
      id = R.id.iv_img;
      RoundImageView2 ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new XtMainChapterDefaultItemBinding((ConstraintLayout) rootView, ivImg, tvAge, tvName);
    }
    // If tv_age were missing, id would hold R.id.tv_age here, and the message would name that
    // entry in the form package:id/tv_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
