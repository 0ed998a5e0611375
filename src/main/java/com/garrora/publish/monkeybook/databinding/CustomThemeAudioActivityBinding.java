/*
 * Binds the custom_theme_audio_activity layout into typed fields: a horizontal audio control view,
 * an embedded audio list, a status view, a back ImageView and a plain spacer View. inflate hands
 * the new root to bind. bind looks up each required view in a fixed order, building the binding or
 * throwing for the first one missing. The list is wrapped in its own
 * CustomThemeAudioHelperLayoutBinding inside bind, so that class's checks run as part of this one.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.exo.control.BookCustomAuControlHorizontalView;

public final class CustomThemeAudioActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookCustomAuControlHorizontalView audioListVerticalView;

  /**
   * Nested binding whose root is the view found under audio_play_list; its children are reached
   * through its own fields.
   */
  @NonNull
  public final CustomThemeAudioHelperLayoutBinding audioPlayList;

  @NonNull
  public final MultipleStatusView disneyMultipleStatusView;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final View mainSpaceStatus;

  private CustomThemeAudioActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookCustomAuControlHorizontalView audioListVerticalView,
      @NonNull CustomThemeAudioHelperLayoutBinding audioPlayList,
      @NonNull MultipleStatusView disneyMultipleStatusView, @NonNull ImageView ivGoback,
      @NonNull View mainSpaceStatus) {
    this.rootView = rootView;
    this.audioListVerticalView = audioListVerticalView;
    this.audioPlayList = audioPlayList;
    this.disneyMultipleStatusView = disneyMultipleStatusView;
    this.ivGoback = ivGoback;
    this.mainSpaceStatus = mainSpaceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomThemeAudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomThemeAudioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_theme_audio_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomThemeAudioActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.audio_list_vertical_view;
      BookCustomAuControlHorizontalView audioListVerticalView = rootView.findViewById(id);
      if (audioListVerticalView == null) {
        break missingId;
      }

      id = R.id.audio_play_list;
      // Looked up as a plain View because it is the root of an included layout; the typed wrapper
      // is made on the next line.
      View audioPlayList = rootView.findViewById(id);
      if (audioPlayList == null) {
        break missingId;
      }
      // CustomThemeAudioHelperLayoutBinding.bind casts this view to ConstraintLayout and checks
      // its five children. It throws its own exception naming the inner id, which ends this bind
      // before disney_multipleStatusView is looked up.
      CustomThemeAudioHelperLayoutBinding binding_audioPlayList = CustomThemeAudioHelperLayoutBinding.bind(audioPlayList);

      id = R.id.disney_multipleStatusView;
      MultipleStatusView disneyMultipleStatusView = rootView.findViewById(id);
      if (disneyMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.main_space_status;
      View mainSpaceStatus = rootView.findViewById(id);
      if (mainSpaceStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast last, so a root of another
      // type fails only after every child was found.
      return new CustomThemeAudioActivityBinding((ConstraintLayout) rootView,
          audioListVerticalView, binding_audioPlayList, disneyMultipleStatusView, ivGoback,
          mainSpaceStatus);
    }
    // For example, if iv_goback is absent, id was last set to R.id.iv_goback and the message ends
    // in ":id/iv_goback"; main_space_status is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
