/*
 * Gives typed, non-null access to the five views of item_read_game_theme_activity_entry_layout.
 * These are two image views, a XesPAGView, a button, and a text view. Callers either inflate the
 * layout or bind an already inflated view. Both paths go through ViewDataBinding with this
 * layout's id, and the shorter overloads fill in DataBindingUtil's default component. Each field
 * is final and is set once by the protected constructor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameThemeActivityEntryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView exitImageView;

  /**
   * A XesPAGView from the project's libpag package; this binding only stores the reference.
   */
  @NonNull
  public final XesPAGView pagView;

  @NonNull
  public final AppCompatButton startChallengeButton;

  /**
   * Despite its name, title holds an AppCompatImageView, so it is set with images rather than
   * text.
   */
  @NonNull
  public final AppCompatImageView title;

  /**
   * top is an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView top;

  /**
   * The views must arrive in this parameter order, because each is stored in the field of the same
   * name.
   */
  protected ItemReadGameThemeActivityEntryLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView exitImageView, XesPAGView pagView,
      AppCompatButton startChallengeButton, AppCompatImageView title, AppCompatTextView top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitImageView = exitImageView;
    this.pagView = pagView;
    this.startChallengeButton = startChallengeButton;
    this.title = title;
    this.top = top;
  }

  @NonNull
  public static ItemReadGameThemeActivityEntryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameThemeActivityEntryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root for layout params. If attachToRoot is true, the view is also
    // added to root.
    return ViewDataBinding.<ItemReadGameThemeActivityEntryLayoutBinding>inflateInternal(inflater, R.layout.item_read_game_theme_activity_entry_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReadGameThemeActivityEntryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameThemeActivityEntryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view is detached, and the caller
    // must place it in a hierarchy.
    return ViewDataBinding.<ItemReadGameThemeActivityEntryLayoutBinding>inflateInternal(inflater, R.layout.item_read_game_theme_activity_entry_layout, null, false, component);
  }

  public static ItemReadGameThemeActivityEntryLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameThemeActivityEntryLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on this layout id, so the view must come from
    // item_read_game_theme_activity_entry_layout before the cast can succeed.
    return (ItemReadGameThemeActivityEntryLayoutBinding)bind(component, view, R.layout.item_read_game_theme_activity_entry_layout);
  }
}
