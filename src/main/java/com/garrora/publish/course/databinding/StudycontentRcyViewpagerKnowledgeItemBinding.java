/*
 * Holds typed references to the views of the layout studycontent_rcy_viewpager_knowledge_item: a
 * ConstraintLayout root with an inner ConstraintLayout bg, two ImageViews and three TextViews. The
 * inflate methods inflate the layout and pass its root to bind, which callers can also use on a
 * view inflated elsewhere. bind looks up the six children in a fixed order and throws at the first
 * missing one, naming its id. The ids and view types are the same as in the aq and audio item
 * bindings.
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

public final class StudycontentRcyViewpagerKnowledgeItemBinding implements ViewBinding {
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

  private StudycontentRcyViewpagerKnowledgeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView studyContentFinishIcon,
      @NonNull TextView studyContentGoonText, @NonNull TextView studyContentNormalText,
      @NonNull ImageView studyContentVideoItemIcon,
      @NonNull TextView studyContentVideoItemTitle) {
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
  public static StudycontentRcyViewpagerKnowledgeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyViewpagerKnowledgeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means parent is used for layout params only; the method
    // therefore always returns the inflated layout root, and attaching is handled below.
    View root = inflater.inflate(R.layout.studycontent_rcy_viewpager_knowledge_item, parent, false);
    // With attachToParent true a null parent causes NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyViewpagerKnowledgeItemBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after break the exception can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.bg;
      // findViewById searches the whole subtree under rootView; a matching view of another type
      // throws ClassCastException at this cast.
      ConstraintLayout bg = (ConstraintLayout) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.study_content_finish_icon;
      ImageView studyContentFinishIcon = (ImageView) rootView.findViewById(id);
      if (studyContentFinishIcon == null) {
        break missingId;
      }

      id = R.id.study_content_goon_text;
      TextView studyContentGoonText = (TextView) rootView.findViewById(id);
      if (studyContentGoonText == null) {
        break missingId;
      }

      id = R.id.study_content_normal_text;
      TextView studyContentNormalText = (TextView) rootView.findViewById(id);
      if (studyContentNormalText == null) {
        break missingId;
      }

      id = R.id.study_content_video_item_icon;
      ImageView studyContentVideoItemIcon = (ImageView) rootView.findViewById(id);
      if (studyContentVideoItemIcon == null) {
        break missingId;
      }

      id = R.id.study_content_video_item_title;
      TextView studyContentVideoItemTitle = (TextView) rootView.findViewById(id);
      if (studyContentVideoItemTitle == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, and only valid if the root is a
      // ConstraintLayout.
      return new StudycontentRcyViewpagerKnowledgeItemBinding((ConstraintLayout) rootView, bg,
          studyContentFinishIcon, studyContentGoonText, studyContentNormalText,
          studyContentVideoItemIcon, studyContentVideoItemTitle);
    }
    // For example, if only study_content_normal_text is missing, bg, the finish icon and the goon
    // text are found first, then break runs with id set to R.id.study_content_normal_text, and the
    // two views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
