/*
 * Holds typed references to the views of the layout studycontent_rcy_viewpager_pdf_item: a
 * ConstraintLayout root with an inner ConstraintLayout bg, three ImageViews and three TextViews.
 * The inflate methods inflate the layout and pass its root to bind, and bind also accepts a view
 * inflated elsewhere. bind looks up the seven children in the same order as the constructor
 * parameters, stopping at the first missing one. It uses the same ids as the aq, audio and
 * knowledge item bindings plus study_content_detailIcon, which is looked up second.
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

public final class StudycontentRcyViewpagerPdfItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  /**
   * Found under the id study_content_detailIcon, the one id in this file that is not in all lower
   * case.
   */
  @NonNull
  public final ImageView studyContentDetailIcon;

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

  private StudycontentRcyViewpagerPdfItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView studyContentDetailIcon,
      @NonNull ImageView studyContentFinishIcon, @NonNull TextView studyContentGoonText,
      @NonNull TextView studyContentNormalText, @NonNull ImageView studyContentVideoItemIcon,
      @NonNull TextView studyContentVideoItemTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.studyContentDetailIcon = studyContentDetailIcon;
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
  public static StudycontentRcyViewpagerPdfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyViewpagerPdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes parent a source of layout params only, so the returned
    // view is always the layout root; the attach step follows separately.
    View root = inflater.inflate(R.layout.studycontent_rcy_viewpager_pdf_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyViewpagerPdfItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the seven lookups, so after a break it holds the id of the
    // first view not found.
    int id;
    missingId: {
      id = R.id.bg;
      // Each cast trusts the view with this id to have the stated type; a mismatch throws
      // ClassCastException rather than the missing-view message.
      ConstraintLayout bg = (ConstraintLayout) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // Looked up right after bg, so if both this view and a later one are absent, the message
      // names study_content_detailIcon.
      id = R.id.study_content_detailIcon;
      ImageView studyContentDetailIcon = (ImageView) rootView.findViewById(id);
      if (studyContentDetailIcon == null) {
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

      // Reached only once all seven lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new StudycontentRcyViewpagerPdfItemBinding((ConstraintLayout) rootView, bg,
          studyContentDetailIcon, studyContentFinishIcon, studyContentGoonText,
          studyContentNormalText, studyContentVideoItemIcon, studyContentVideoItemTitle);
    }
    // For example, if bg and the detail icon exist but study_content_finish_icon does not, id
    // holds R.id.study_content_finish_icon, the four remaining lookups are skipped, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
