/*
 * Gives typed, final access to the three views of the item_read_game_last_lecture layout: its
 * container, a title image and an XesPAGView. The inflate overloads create a new tree, and the
 * bind overloads wrap an existing one. Those without a component argument forward using
 * DataBindingUtil's default component.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameLastLectureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clReadGameLastLecture;

  @NonNull
  public final ImageView ivReadGameLastLectureTitle;

  /**
   * Held as XesPAGView rather than a plain View, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull
  public final com.evrirex.parentsmeeting.libpag.XesPAGView pagLastLectureArrow;

  protected ItemReadGameLastLectureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clReadGameLastLecture,
      ImageView ivReadGameLastLectureTitle,
      com.evrirex.parentsmeeting.libpag.XesPAGView pagLastLectureArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReadGameLastLecture = clReadGameLastLecture;
    this.ivReadGameLastLectureTitle = ivReadGameLastLectureTitle;
    this.pagLastLectureArrow = pagLastLectureArrow;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or only takes root's layout params.
   */
  @NonNull
  public static ItemReadGameLastLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReadGameLastLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameLastLectureBinding>inflateInternal(inflater, R.layout.item_read_game_last_lecture, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReadGameLastLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment; component may be null.
   */
  @Deprecated
  @NonNull
  public static ItemReadGameLastLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameLastLectureBinding>inflateInternal(inflater, R.layout.item_read_game_last_lecture, null, false, component);
  }

  public static ItemReadGameLastLectureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up this layout's binding for an existing root view and casts the ViewDataBinding result
   * to this type.
   */
  @Deprecated
  public static ItemReadGameLastLectureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemReadGameLastLectureBinding)bind(component, view, R.layout.item_read_game_last_lecture);
  }
}
