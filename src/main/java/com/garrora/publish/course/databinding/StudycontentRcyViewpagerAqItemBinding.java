/*
 * Holds typed references to the views of the layout studycontent_rcy_viewpager_aq_item: a
 * ConstraintLayout root with an inner ConstraintLayout bg, two ImageViews and three TextViews. The
 * inflate methods inflate the layout and pass its root to bind; bind can also be called on a view
 * inflated elsewhere. bind looks up the six children in a fixed order and stops at the first one
 * that is missing, throwing an exception that names it. The audio and knowledge item bindings look
 * up the same six ids with the same types.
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

public final class StudycontentRcyViewpagerAqItemBinding implements ViewBinding {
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

  private StudycontentRcyViewpagerAqItemBinding(@NonNull ConstraintLayout rootView,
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
  public static StudycontentRcyViewpagerAqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyViewpagerAqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, since attaching is done separately below, so the
    // method always returns the inflated layout root.
    View root = inflater.inflate(R.layout.studycontent_rcy_viewpager_aq_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyViewpagerAqItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds exactly the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.bg;
      // findViewById searches rootView and its descendants; a view with this id but a different
      // type throws ClassCastException rather than being reported as missing.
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

      // Reached only when all six lookups found a view; the root must itself be a ConstraintLayout
      // for this cast to succeed.
      return new StudycontentRcyViewpagerAqItemBinding((ConstraintLayout) rootView, bg,
          studyContentFinishIcon, studyContentGoonText, studyContentNormalText,
          studyContentVideoItemIcon, studyContentVideoItemTitle);
    }
    // For example, if bg and study_content_finish_icon are found but study_content_goon_text is
    // not, id holds R.id.study_content_goon_text, the last three views are never looked up, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
