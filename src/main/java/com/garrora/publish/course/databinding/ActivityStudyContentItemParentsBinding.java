/*
 * Holds the root ConstraintLayout of one layout and fourteen of its views: plain View entries,
 * images, text views and two nested ConstraintLayout groups, expCl and infoCL. Callers get an
 * instance from inflate, which builds the tree and delegates to bind, or from bind on an existing
 * tree. bind resolves the fourteen ids strictly in the order listed and exits the labelled block
 * at the first miss, so a returned binding always has every field non-null. All fields are final,
 * so a binding describes one tree for its whole life, and a new tree needs a new bind call.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyContentItemParentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView boxBackground;

  @NonNull
  public final ImageView boxIcon;

  @NonNull
  public final TextView boxTextview;

  @NonNull
  public final ConstraintLayout expCl;

  @NonNull
  public final ImageView imageExp;

  @NonNull
  public final ConstraintLayout infoCL;

  @NonNull
  public final View parentFoot;

  @NonNull
  public final View parentHead;

  @NonNull
  public final View parentWaist;

  @NonNull
  public final TextView planText;

  @NonNull
  public final View replaceView;

  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final TextView titleKey;

  private ActivityStudyContentItemParentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull ImageView boxBackground, @NonNull ImageView boxIcon,
      @NonNull TextView boxTextview, @NonNull ConstraintLayout expCl, @NonNull ImageView imageExp,
      @NonNull ConstraintLayout infoCL, @NonNull View parentFoot, @NonNull View parentHead,
      @NonNull View parentWaist, @NonNull TextView planText, @NonNull View replaceView,
      @NonNull View titleBottomLine, @NonNull TextView titleKey) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.boxBackground = boxBackground;
    this.boxIcon = boxIcon;
    this.boxTextview = boxTextview;
    this.expCl = expCl;
    this.imageExp = imageExp;
    this.infoCL = infoCL;
    this.parentFoot = parentFoot;
    this.parentHead = parentHead;
    this.parentWaist = parentWaist;
    this.planText = planText;
    this.replaceView = replaceView;
    this.titleBottomLine = titleBottomLine;
    this.titleKey = titleKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemParentsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form delegates with a null parent and no attachment, so the returned root
    // stays outside any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The optional addView below runs before bind, so when
    // attachToParent is true the binding is built on a view that is already in the parent, and
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_study_content_item_parents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemParentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Fields typed only as View accept any view class, so these lookups fail only when the id is
      // absent. The typed lookups further down can also fail on a class mismatch.
      id = R.id.bottomSpace;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.box_background;
      ImageView boxBackground = rootView.findViewById(id);
      if (boxBackground == null) {
        break missingId;
      }

      id = R.id.box_icon;
      ImageView boxIcon = rootView.findViewById(id);
      if (boxIcon == null) {
        break missingId;
      }

      id = R.id.box_textview;
      TextView boxTextview = rootView.findViewById(id);
      if (boxTextview == null) {
        break missingId;
      }

      id = R.id.expCl;
      ConstraintLayout expCl = rootView.findViewById(id);
      if (expCl == null) {
        break missingId;
      }

      id = R.id.image_exp;
      ImageView imageExp = rootView.findViewById(id);
      if (imageExp == null) {
        break missingId;
      }

      id = R.id.infoCL;
      ConstraintLayout infoCL = rootView.findViewById(id);
      if (infoCL == null) {
        break missingId;
      }

      id = R.id.parent_foot;
      View parentFoot = rootView.findViewById(id);
      if (parentFoot == null) {
        break missingId;
      }

      id = R.id.parent_head;
      View parentHead = rootView.findViewById(id);
      if (parentHead == null) {
        break missingId;
      }

      id = R.id.parent_waist;
      View parentWaist = rootView.findViewById(id);
      if (parentWaist == null) {
        break missingId;
      }

      id = R.id.planText;
      TextView planText = rootView.findViewById(id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.replaceView;
      View replaceView = rootView.findViewById(id);
      if (replaceView == null) {
        break missingId;
      }

      id = R.id.title_bottom_line;
      View titleBottomLine = rootView.findViewById(id);
      if (titleBottomLine == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a missing id is reported even
      // when the root is also not a ConstraintLayout.
      return new ActivityStudyContentItemParentsBinding((ConstraintLayout) rootView, bottomSpace,
          boxBackground, boxIcon, boxTextview, expCl, imageExp, infoCL, parentFoot, parentHead,
          parentWaist, planText, replaceView, titleBottomLine, titleKey);
    }
    // Example: with every id present except planText and title_key, the block breaks after the
    // planText lookup and the message names planText's resource; title_key is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
