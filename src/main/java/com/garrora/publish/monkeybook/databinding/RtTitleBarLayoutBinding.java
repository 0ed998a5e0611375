/*
 * Binds a title-bar layout under a ConstraintLayout root: three ImageView icons, a LinearLayout
 * text group and four TextViews, each exposed as a final field. Either inflate overload builds the
 * tree from the layout resource and passes it to bind. bind finds the eight views by id in a fixed
 * order and returns a populated binding only when all are present. Otherwise it throws an
 * exception naming the first id it could not find.
 */
package com.garrora.publish.monkeybook.databinding;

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

import com.garrora.publish.monkeybook.R;

public final class RtTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconAudio;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconChar;

  @NonNull
  public final LinearLayout layoutTitleText;

  @NonNull
  public final TextView textAudio;

  @NonNull
  public final TextView textChar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTextNumber;

  /**
   * Private and called only from bind, once all eight views have been checked for null.
   */
  private RtTitleBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconAudio, @NonNull ImageView iconBack, @NonNull ImageView iconChar,
      @NonNull LinearLayout layoutTitleText, @NonNull TextView textAudio,
      @NonNull TextView textChar, @NonNull TextView titleText, @NonNull TextView titleTextNumber) {
    this.rootView = rootView;
    this.iconAudio = iconAudio;
    this.iconBack = iconBack;
    this.iconChar = iconChar;
    this.layoutTitleText = layoutTitleText;
    this.textAudio = textAudio;
    this.textChar = textChar;
    this.titleText = titleText;
    this.titleTextNumber = titleTextNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false builds the root's layout params for that
    // parent and still returns the root itself to bind.
    View root = inflater.inflate(R.layout.rt_title_bar_layout, parent, false);
    // A true attachToParent needs a non-null parent; the root is added to it before bind runs, so
    // a missing view is reported only after the root has already been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtTitleBarLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so at a break id names exactly the view not found. For
    // example, with icon_audio and icon_back present but icon_char absent, the message names
    // icon_char.
    missingId: {
      id = R.id.icon_audio;
      ImageView iconAudio = rootView.findViewById(id);
      if (iconAudio == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_char;
      ImageView iconChar = rootView.findViewById(id);
      if (iconChar == null) {
        break missingId;
      }

      id = R.id.layout_title_text;
      LinearLayout layoutTitleText = rootView.findViewById(id);
      if (layoutTitleText == null) {
        break missingId;
      }

      id = R.id.text_audio;
      TextView textAudio = rootView.findViewById(id);
      if (textAudio == null) {
        break missingId;
      }

      id = R.id.text_char;
      TextView textChar = rootView.findViewById(id);
      if (textChar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_number;
      TextView titleTextNumber = rootView.findViewById(id);
      if (titleTextNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type fails with
      // ClassCastException.
      return new RtTitleBarLayoutBinding((ConstraintLayout) rootView, iconAudio, iconBack, iconChar,
          layoutTitleText, textAudio, textChar, titleText, titleTextNumber);
    }
    // Converts the id into its resource name for the message, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
