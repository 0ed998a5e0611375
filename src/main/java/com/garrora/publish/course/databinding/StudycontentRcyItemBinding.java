/*
 * Holds typed references to the views of the layout studycontent_rcy_item: a ConstraintLayout root
 * with a plain View named hline, an ImageView and a TextView. Both inflate methods inflate the
 * layout and then hand its root to bind, and callers that already have the inflated view can call
 * bind directly. bind looks up each child by id and builds the instance through the private
 * constructor, so every field is final and set exactly once.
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

public final class StudycontentRcyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hline;

  @NonNull
  public final ImageView studyContentItemIcon;

  @NonNull
  public final TextView studyContentItemText;

  private StudycontentRcyItemBinding(@NonNull ConstraintLayout rootView, @NonNull View hline,
      @NonNull ImageView studyContentItemIcon, @NonNull TextView studyContentItemText) {
    this.rootView = rootView;
    this.hline = hline;
    this.studyContentItemIcon = studyContentItemIcon;
    this.studyContentItemText = studyContentItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudycontentRcyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent only supplies layout params;
    // attaching happens through the addView below, which keeps the returned root equal to the
    // layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.studycontent_rcy_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and break leaves the labeled
    // block, the code after the block still knows which view was missing.
    int id;
    missingId: {
      id = R.id.hline;
      View hline = rootView.findViewById(id);
      if (hline == null) {
        break missingId;
      }

      id = R.id.study_content_item_icon;
      ImageView studyContentItemIcon = (ImageView) rootView.findViewById(id);
      if (studyContentItemIcon == null) {
        break missingId;
      }

      id = R.id.study_content_item_text;
      TextView studyContentItemText = (TextView) rootView.findViewById(id);
      if (studyContentItemText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new StudycontentRcyItemBinding((ConstraintLayout) rootView, hline, studyContentItemIcon,
          studyContentItemText);
    }
    // Reached only through a break: if hline is found but the icon is not, id holds
    // R.id.study_content_item_icon, the text is never looked up, and the message carries that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
