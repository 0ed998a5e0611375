/*
 * Binds item_read_game_before_class, exposing ten views as final fields: three ImageViews, two
 * RelativeLayouts and five TextViews. Callers build it through the static factories, which either
 * inflate the layout or attach to a view already inflated from it, each keyed by
 * R.layout.item_read_game_before_class. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which call
 * ViewDataBinding directly.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameBeforeClassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBeforeClassMainTeacherTag;

  @NonNull
  public final ImageView ivBeforeClassPublicAccountTag;

  @NonNull
  public final ImageView ivReadGameBeforeClassTitle;

  /**
   * The two RelativeLayouts and the TextViews inside them are exposed separately; no click
   * handlers or text are set here, so callers wire up both.
   */
  @NonNull
  public final RelativeLayout rlBeforeClassMainTeacher;

  @NonNull
  public final RelativeLayout rlBeforeClassPublicAccount;

  @NonNull
  public final TextView tvBeforeClassGoSee;

  @NonNull
  public final TextView tvBeforeClassMainTeacher;

  @NonNull
  public final TextView tvBeforeClassMainTeacherDes;

  @NonNull
  public final TextView tvBeforeClassPublicAccount;

  @NonNull
  public final TextView tvBeforeClassPublicAccountDes;

  /**
   * Takes the ten views in the same order as the fields; with five TextViews of one type, a swap
   * would compile but show text in the wrong view, so order matters when this signature changes.
   */
  protected ItemReadGameBeforeClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBeforeClassMainTeacherTag,
      ImageView ivBeforeClassPublicAccountTag, ImageView ivReadGameBeforeClassTitle,
      RelativeLayout rlBeforeClassMainTeacher, RelativeLayout rlBeforeClassPublicAccount,
      TextView tvBeforeClassGoSee, TextView tvBeforeClassMainTeacher,
      TextView tvBeforeClassMainTeacherDes, TextView tvBeforeClassPublicAccount,
      TextView tvBeforeClassPublicAccountDes) {
    // Forwards the component, root and observable-field count; every field is then set once and
    // never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBeforeClassMainTeacherTag = ivBeforeClassMainTeacherTag;
    this.ivBeforeClassPublicAccountTag = ivBeforeClassPublicAccountTag;
    this.ivReadGameBeforeClassTitle = ivReadGameBeforeClassTitle;
    this.rlBeforeClassMainTeacher = rlBeforeClassMainTeacher;
    this.rlBeforeClassPublicAccount = rlBeforeClassPublicAccount;
    this.tvBeforeClassGoSee = tvBeforeClassGoSee;
    this.tvBeforeClassMainTeacher = tvBeforeClassMainTeacher;
    this.tvBeforeClassMainTeacherDes = tvBeforeClassMainTeacherDes;
    this.tvBeforeClassPublicAccount = tvBeforeClassPublicAccount;
    this.tvBeforeClassPublicAccountDes = tvBeforeClassPublicAccountDes;
  }

  /**
   * When attachToRoot is true the new view is added to root; when false, root only lends layout
   * parameters, and a null root lends none.
   */
  @NonNull
  public static ItemReadGameBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameBeforeClassBinding>inflateInternal(inflater, R.layout.item_read_game_before_class, root, attachToRoot, component);
  }

  /**
   * Creates the view tree with no parent, so it carries no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static ItemReadGameBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameBeforeClassBinding>inflateInternal(inflater, R.layout.item_read_game_before_class, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout instead of inflating again, e.g. when the view
   * came from a layout include.
   */
  public static ItemReadGameBeforeClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding returned by ViewDataBinding.bind is cast to this type, so the view must come from
   * this layout.
   */
  @Deprecated
  public static ItemReadGameBeforeClassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReadGameBeforeClassBinding)bind(component, view, R.layout.item_read_game_before_class);
  }
}
