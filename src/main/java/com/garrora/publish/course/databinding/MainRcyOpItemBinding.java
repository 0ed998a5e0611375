/*
 * Caches the fifteen child views of the main_rcy_op_item layout, covering title and tag text,
 * grade, semester and subject text, a rounded cover image, and containers and spacer views.
 * inflate creates the view tree, optionally adds it to a parent, and passes it to bind. bind
 * resolves every id in a fixed order and builds the holder only when all are found. Otherwise it
 * throws, naming the first missing id. Fields are final, so each holder stays tied to the tree it
 * was bound to.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

/**
 * The private constructor plus the null checks in bind mean every public field of an existing
 * instance refers to a real view.
 */
public final class MainRcyOpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView introduceText;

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
   * The surfaceImg view in the layout must be a RoundedImageView or a subclass, since bind assigns
   * the lookup result to this type and a mismatch throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView surfaceImg;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * The parameter order must mirror the argument list in bind's return; twelve of the parameters
   * are TextView or View, so a swap would compile and bind the wrong views.
   */
  private MainRcyOpItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hotText,
      @NonNull TextView introduceText, @NonNull LinearLayout itemContainer,
      @NonNull TextView itemGrade, @NonNull TextView itemSemester, @NonNull TextView itemSubject,
      @NonNull TextView itemTitle, @NonNull View lineView, @NonNull TextView manage,
      @NonNull View spaceView, @NonNull TextView studyBookPassed,
      @NonNull TextView studyBookStatus, @NonNull RoundedImageView surfaceImg,
      @NonNull TextView tabTitle, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.hotText = hotText;
    this.introduceText = introduceText;
    this.itemContainer = itemContainer;
    this.itemGrade = itemGrade;
    this.itemSemester = itemSemester;
    this.itemSubject = itemSubject;
    this.itemTitle = itemTitle;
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
  public static MainRcyOpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyOpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given; the parent only supplies the LayoutParams type,
    // and adding is done by the branch below.
    View root = inflater.inflate(R.layout.main_rcy_op_item, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after addView, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static MainRcyOpItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // hotText is checked first and title_container last; when several views are absent, only the
    // earliest in this order appears in the exception.
    missingId: {
      id = R.id.hotText;
      TextView hotText = rootView.findViewById(id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.introduceText;
      TextView introduceText = rootView.findViewById(id);
      if (introduceText == null) {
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

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // Lookups depend only on the ids, so a view with the same id name in another layout resolves
      // the same way.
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

      // The layout's root element must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new MainRcyOpItemBinding((ConstraintLayout) rootView, hotText, introduceText,
          itemContainer, itemGrade, itemSemester, itemSubject, itemTitle, lineView, manage,
          spaceView, studyBookPassed, studyBookStatus, surfaceImg, tabTitle, titleContainer);
    }
    // Example: if spaceView alone is absent, nine lookups succeed, id holds R.id.spaceView, and
    // the message ends in id/spaceView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
