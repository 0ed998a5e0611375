/*
 * Binds fragment_short_video_function_layout, whose FrameLayout root holds an
 * AUIVideoFunctionListView. The field is named auiEpisodeView although its type is the function
 * list view. vContainer and the private root field refer to the same FrameLayout. inflate creates
 * the view tree, and bind resolves the one child by id, throwing if it is absent.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.videoepisode.view.AUIVideoFunctionListView;

public final class FragmentShortVideoFunctionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under the id aui_episode_view, the same id the episode layouts use for their list
   * view.
   */
  @NonNull
  public final AUIVideoFunctionListView auiEpisodeView;

  @NonNull
  public final FrameLayout vContainer;

  private FragmentShortVideoFunctionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AUIVideoFunctionListView auiEpisodeView, @NonNull FrameLayout vContainer) {
    this.rootView = rootView;
    this.auiEpisodeView = auiEpisodeView;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent gets the view only through the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_short_video_function_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoFunctionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.aui_episode_view;
      AUIVideoFunctionListView auiEpisodeView = rootView.findViewById(id);
      if (auiEpisodeView == null) {
        break missingId;
      }

      // No lookup is needed here: the root view itself serves as the container.
      FrameLayout vContainer = (FrameLayout) rootView;

      return new FragmentShortVideoFunctionLayoutBinding((FrameLayout) rootView, auiEpisodeView,
          vContainer);
    }
    // Reached only by breaking out of the labeled block, with id set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
