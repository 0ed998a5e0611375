/*
 * Holds typed references to the views of the layout studycontent_rcy_viewpager_audio_item: a
 * ConstraintLayout root with an inner ConstraintLayout bg, two ImageViews and three TextViews. The
 * inflate methods inflate the layout and pass its root to bind, and bind can also be used on a
 * view inflated elsewhere. bind resolves the six children in a fixed order through a labeled block
 * and gives up at the first missing one. The ids and types match those of the aq and knowledge
 * item bindings, so only the layout resource differs.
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

public final class StudycontentRcyViewpagerAudioItemBinding implements ViewBinding {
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

  private StudycontentRcyViewpagerAudioItemBinding(@NonNull ConstraintLayout rootView,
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
  public static StudycontentRcyViewpagerAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyViewpagerAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent supplies only layout params and the returned
    // view is always the layout root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.studycontent_rcy_viewpager_audio_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyViewpagerAudioItemBinding bind(@NonNull View rootView) {
    // id records the id of the current lookup; a break out of the labeled block leaves it pointing
    // at the missing view.
    int id;
    missingId: {
      id = R.id.bg;
      // Each cast assumes the view with this id has the stated type; a mismatch throws
      // ClassCastException instead of the missing-view exception.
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

      // Only reached when none of the six lookups broke out; the root must be a ConstraintLayout
      // for this cast.
      return new StudycontentRcyViewpagerAudioItemBinding((ConstraintLayout) rootView, bg,
          studyContentFinishIcon, studyContentGoonText, studyContentNormalText,
          studyContentVideoItemIcon, studyContentVideoItemTitle);
    }
    // For example, a layout lacking study_content_video_item_title passes the first five lookups,
    // then breaks with id set to that id, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
