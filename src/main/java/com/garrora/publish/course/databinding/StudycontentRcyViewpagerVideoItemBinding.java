/*
 * Holds direct references to the views of the studycontent_rcy_viewpager_video_item layout: a
 * ConstraintLayout root, a background ConstraintLayout, two ImageViews and three TextViews. Both
 * inflate overloads end in bind, and bind can also wrap a root that was inflated elsewhere. bind
 * looks up every required child once and builds the holder, so later code reads the public final
 * fields instead of searching the tree again.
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

public final class StudycontentRcyViewpagerVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView studyContentFinishIcon;

  @NonNull
  public final TextView studyContentGoonText;

  @NonNull
  public final TextView studyContentNormalText;

  @NonNull
  public final ImageView studyContentVideoItemIcon;

  @NonNull
  public final TextView studyContentVideoItemTitle;

  private StudycontentRcyViewpagerVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView studyContentFinishIcon,
      @NonNull TextView studyContentGoonText, @NonNull TextView studyContentNormalText,
      @NonNull ImageView studyContentVideoItemIcon, @NonNull TextView studyContentVideoItemTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.studyContentFinishIcon = studyContentFinishIcon;
    this.studyContentGoonText = studyContentGoonText;
    this.studyContentNormalText = studyContentNormalText;
    this.studyContentVideoItemIcon = studyContentVideoItemIcon;
    this.studyContentVideoItemTitle = studyContentVideoItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudycontentRcyViewpagerVideoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyViewpagerVideoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent without attaching, so bind
    // always gets this layout's root rather than the parent; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.studycontent_rcy_viewpager_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyViewpagerVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id set to the first
    // missing view in this order, and later views go unchecked.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.study_content_finish_icon;
      ImageView studyContentFinishIcon = rootView.findViewById(id);
      if (studyContentFinishIcon == null) {
        break missingId;
      }

      id = R.id.study_content_goon_text;
      TextView studyContentGoonText = rootView.findViewById(id);
      if (studyContentGoonText == null) {
        break missingId;
      }

      id = R.id.study_content_normal_text;
      TextView studyContentNormalText = rootView.findViewById(id);
      if (studyContentNormalText == null) {
        break missingId;
      }

      id = R.id.study_content_video_item_icon;
      ImageView studyContentVideoItemIcon = rootView.findViewById(id);
      if (studyContentVideoItemIcon == null) {
        break missingId;
      }

      id = R.id.study_content_video_item_title;
      TextView studyContentVideoItemTitle = rootView.findViewById(id);
      if (studyContentVideoItemTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new StudycontentRcyViewpagerVideoItemBinding((ConstraintLayout) rootView, bg,
          studyContentFinishIcon, studyContentGoonText, studyContentNormalText,
          studyContentVideoItemIcon, studyContentVideoItemTitle);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // title ends the message with id/study_content_video_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
