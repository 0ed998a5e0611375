/*
 * Exposes the single TextView of the album lyric text layout under a FrameLayout root; inflate
 * inflates the resource and calls bind, which throws a NullPointerException naming tv_text when it
 * is absent.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;

public final class ExoAlbumLyricTextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvText;

  private ExoAlbumLyricTextLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoAlbumLyricTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoAlbumLyricTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent below, only when attachToParent is true; a null parent in
    // that case throws at addView.
    View root = inflater.inflate(R.layout.exo_album_lyric_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoAlbumLyricTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches only within this root, so tv_text resolves to the child of this layout
    // even though other layouts use the same id.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ExoAlbumLyricTextLayoutBinding((FrameLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
