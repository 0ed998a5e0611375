/*
 * Gives typed access to the fourteen children of the main_rcy_manage_item layout, including a
 * CheckBox alongside the text, image and container views. inflate builds the tree under an
 * optional parent, and bind then resolves each id in a fixed order. bind returns the holder only
 * when every lookup finds a view; otherwise it throws with the resource name of the first missing
 * one. The object caches references only, so binding the same tree twice yields two holders
 * pointing at the same views.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Every field is assigned exactly once by the private constructor, so instances exist only through
 * bind with all fourteen references non-null.
 */
public final class MainRcyManageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id checkBox must be a CheckBox or a subclass, since the assignment in bind casts
   * findViewById's result to this type.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final ImageView imageStudyStatus;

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
  public final View spaceView;

  @NonNull
  public final TextView studyBookStatus;

  @NonNull
  public final RoundedImageView surfaceImg;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Argument order here must track the return statement in bind; ten of the parameters are
   * TextView or View, so a misordered pair would still compile.
   */
  private MainRcyManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView hotText,
      @NonNull ImageView imageStudyStatus, @NonNull TextView introduceText,
      @NonNull LinearLayout itemContainer, @NonNull TextView itemGrade,
      @NonNull TextView itemSemester, @NonNull TextView itemSubject, @NonNull TextView itemTitle,
      @NonNull View lineView, @NonNull View spaceView, @NonNull TextView studyBookStatus,
      @NonNull RoundedImageView surfaceImg, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.hotText = hotText;
    this.imageStudyStatus = imageStudyStatus;
    this.introduceText = introduceText;
    this.itemContainer = itemContainer;
    this.itemGrade = itemGrade;
    this.itemSemester = itemSemester;
    this.itemSubject = itemSubject;
    this.itemTitle = itemTitle;
    this.lineView = lineView;
    this.spaceView = spaceView;
    this.studyBookStatus = studyBookStatus;
    this.surfaceImg = surfaceImg;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRcyManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps the parent's
    // LayoutParams while letting this method decide when the view joins the parent.
    View root = inflater.inflate(R.layout.main_rcy_manage_item, parent, false);
    // When the flag is true the parent must be non-null; otherwise addView is invoked on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a failed lookup leaves the root already added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MainRcyManageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, leaving id set to that view's constant for
    // the error message.
    missingId: {
      // checkBox is looked up first, so a tree lacking it reports checkBox even if later views are
      // missing too.
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.hotText;
      TextView hotText = rootView.findViewById(id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.image_study_status;
      ImageView imageStudyStatus = rootView.findViewById(id);
      if (imageStudyStatus == null) {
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

      id = R.id.spaceView;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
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

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // A non-ConstraintLayout root element makes this cast throw ClassCastException even though
      // every child was found.
      return new MainRcyManageItemBinding((ConstraintLayout) rootView, checkBox, hotText,
          imageStudyStatus, introduceText, itemContainer, itemGrade, itemSemester, itemSubject,
          itemTitle, lineView, spaceView, studyBookStatus, surfaceImg, titleContainer);
    }
    // Example: with only item_grade missing, five lookups pass, id holds R.id.item_grade, and the
    // message ends in id/item_grade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
