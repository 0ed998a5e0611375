/*
 * Inflates or binds the view_xxj_listplayer_top_tip layout, whose root is a single TextView. bind
 * does no id lookup: it checks the view for null and uses that same TextView as both the root and
 * tvTopToast.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

import java.util.Objects;

public final class ViewXxjListplayerTopTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTopToast;

  private ViewXxjListplayerTopTipBinding(@NonNull TextView rootView,
      @NonNull TextView tvTopToast) {
    this.rootView = rootView;
    this.tvTopToast = tvTopToast;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the TextView itself, which bind casts. Attaching is
    // manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_top_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerTopTipBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root that is not a TextView fails on
    // the cast below with a ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    TextView textView = (TextView) rootView;

    // Both fields end up referring to the one TextView.
    return new ViewXxjListplayerTopTipBinding((TextView) rootView, textView);
  }
}
