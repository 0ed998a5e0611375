/*
 * Holds direct references to the fifteen child views of the main_rcy_item layout so callers can
 * fill a row without repeated findViewById calls. Inflation and binding are separate steps:
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind resolves
 * every id in one fixed pass and fails fast with the resource name of the first absent view. A
 * caller that already holds an inflated tree can call bind directly. The resulting object keeps no
 * state beyond these final references.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

/**
 * All fields are final and set once, so a binding always points at the tree it was built from; a
 * different tree needs its own bind call.
 */
public final class MainRcyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageStudyStatus;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView itemGrade;

  @NonNull
  public final TextView itemSemester;

  @NonNull
  public final TextView itemSubject;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView ivIntelligentTagIcon;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView manage;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView studyBookPassed;

  @NonNull
  public final TextView studyBookStatus;

  /**
   * The declared type makes the surfaceImg view in the layout have to be a RoundedImageView or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView surfaceImg;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Parameter order must match the argument order in bind's return; most parameters share the
   * TextView type, so a swap would compile and wire the wrong views.
   */
  private MainRcyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageStudyStatus, @NonNull LinearLayout itemContainer,
      @NonNull TextView itemGrade, @NonNull TextView itemSemester, @NonNull TextView itemSubject,
      @NonNull TextView itemTitle, @NonNull ImageView ivIntelligentTagIcon, @NonNull View lineView,
      @NonNull TextView manage, @NonNull View spaceView, @NonNull TextView studyBookPassed,
      @NonNull TextView studyBookStatus, @NonNull RoundedImageView surfaceImg,
      @NonNull TextView tabTitle, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.imageStudyStatus = imageStudyStatus;
    this.itemContainer = itemContainer;
    this.itemGrade = itemGrade;
    this.itemSemester = itemSemester;
    this.itemSubject = itemSubject;
    this.itemTitle = itemTitle;
    this.ivIntelligentTagIcon = ivIntelligentTagIcon;
    this.lineView = lineView;
    this.manage = manage;
    this.spaceView = spaceView;
    this.studyBookPassed = studyBookPassed;
    this.studyBookStatus = studyBookStatus;
    this.surfaceImg = surfaceImg;
    this.tabTitle = tabTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRcyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater build LayoutParams of the
    // parent's type from the root's layout_ attributes without adding the view.
    View root = inflater.inflate(R.layout.main_rcy_item, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup then fails the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static MainRcyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below and the first null breaks out, so if several views are
    // missing only the earliest in this sequence is reported.
    missingId: {
      id = R.id.image_study_status;
      ImageView imageStudyStatus = rootView.findViewById(id);
      if (imageStudyStatus == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_grade;
      TextView itemGrade = rootView.findViewById(id);
      if (itemGrade == null) {
        break missingId;
      }

      id = R.id.item_semester;
      TextView itemSemester = rootView.findViewById(id);
      if (itemSemester == null) {
        break missingId;
      }

      id = R.id.item_subject;
      TextView itemSubject = rootView.findViewById(id);
      if (itemSubject == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_intelligent_tag_icon;
      ImageView ivIntelligentTagIcon = rootView.findViewById(id);
      if (ivIntelligentTagIcon == null) {
        break missingId;
      }

      // These constants must match the layout's android:id values exactly, whether snake_case or
      // camelCase, while the Java field names are camelCase in every case.
      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.manage;
      TextView manage = rootView.findViewById(id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.study_book_passed;
      TextView studyBookPassed = rootView.findViewById(id);
      if (studyBookPassed == null) {
        break missingId;
      }

      id = R.id.study_book_status;
      TextView studyBookStatus = rootView.findViewById(id);
      if (studyBookStatus == null) {
        break missingId;
      }

      id = R.id.surfaceImg;
      RoundedImageView surfaceImg = rootView.findViewById(id);
      if (surfaceImg == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or a
      // ClassCastException is thrown after all lookups succeeded.
      return new MainRcyItemBinding((ConstraintLayout) rootView, imageStudyStatus, itemContainer,
          itemGrade, itemSemester, itemSubject, itemTitle, ivIntelligentTagIcon, lineView, manage,
          spaceView, studyBookPassed, studyBookStatus, surfaceImg, tabTitle, titleContainer);
    }
    // Example: if only tab_title were absent, the thirteen earlier lookups pass, id holds
    // R.id.tab_title, and the message ends in id/tab_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
