/*
 * Declares the typed view fields for the next-lecture item layout and the static ways to get a
 * binding for it. The inflate methods build a new view tree from
 * R.layout.item_read_game_next_lecture, while bind wraps a view that was already inflated.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which hand the work to ViewDataBinding.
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

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameNextLectureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNextLectureRoot;

  @NonNull
  public final ImageView iconNextLectureTitle;

  @NonNull
  public final ImageView llReadGameBgImage;

  @NonNull
  public final XesPAGView pagNextLectureArrow;

  /**
   * Stores the four view references handed in by the subclass constructor; the superclass receives
   * the component, the root and the count of observed fields.
   */
  protected ItemReadGameNextLectureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clNextLectureRoot, ImageView iconNextLectureTitle,
      ImageView llReadGameBgImage, XesPAGView pagNextLectureArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNextLectureRoot = clNextLectureRoot;
    this.iconNextLectureTitle = iconNextLectureTitle;
    this.llReadGameBgImage = llReadGameBgImage;
    this.pagNextLectureArrow = pagNextLectureArrow;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when it is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemReadGameNextLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameNextLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameNextLectureBinding>inflateInternal(inflater, R.layout.item_read_game_next_lecture, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and with attachToRoot false, so the layout attributes on the XML root
   * are ignored until the view is added to a parent.
   */
  @NonNull
  public static ItemReadGameNextLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameNextLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameNextLectureBinding>inflateInternal(inflater, R.layout.item_read_game_next_lecture, null, false, component);
  }

  @NonNull
  public static ItemReadGameNextLectureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameNextLectureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind builds the binding for the given layout id and returns the base type,
    // hence the cast.
    return (ItemReadGameNextLectureBinding)bind(component, view, R.layout.item_read_game_next_lecture);
  }
}
