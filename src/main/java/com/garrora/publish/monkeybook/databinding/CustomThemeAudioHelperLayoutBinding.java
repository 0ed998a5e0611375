/*
 * Binds the custom_theme_audio_helper_layout panel: a ConstraintLayout with title, background and
 * close images, a RecyclerView and a Guideline. It can be created standalone through inflate. It
 * can also be created through bind on the root of an included layout, as
 * CustomThemeAudioActivityBinding does. bind checks the five ids in field order and builds the
 * binding only when all are present.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class CustomThemeAudioHelperLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audioHelperTitle;

  @NonNull
  public final RecyclerView audioList;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A Guideline only positions other views, yet it is required here: removing it from the XML
   * makes bind throw.
   */
  @NonNull
  public final Guideline line;

  private CustomThemeAudioHelperLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audioHelperTitle, @NonNull RecyclerView audioList,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose,
      @NonNull Guideline line) {
    this.rootView = rootView;
    this.audioHelperTitle = audioHelperTitle;
    this.audioList = audioList;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomThemeAudioHelperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomThemeAudioHelperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.custom_theme_audio_helper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomThemeAudioHelperLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.audio_helper_title;
      AppCompatImageView audioHelperTitle = rootView.findViewById(id);
      if (audioHelperTitle == null) {
        break missingId;
      }

      id = R.id.audio_list;
      // Only located here; no adapter or layout manager is set by this binding.
      RecyclerView audioList = rootView.findViewById(id);
      if (audioList == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so an include whose root is another ViewGroup
      // fails with ClassCastException after all five lookups.
      return new CustomThemeAudioHelperLayoutBinding((ConstraintLayout) rootView,
          audioHelperTitle, audioList, ivBg, ivClose, line);
    }
    // For example, if the Guideline is missing, the four earlier lookups pass and id is R.id.line,
    // so the message ends in ":id/line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
