/*
 * Binds ilr_view_episode_item, a FrameLayout root that stacks four custom components: a bar, a
 * detail view, an interactive view and a panel. inflate creates the tree, and bind finds each
 * component by id in the order bar, detail, interactive, panel. The holder is built only once all
 * four are present. A missing component stops the lookup there with a NullPointerException naming
 * its resource, so later components are not checked.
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
import com.garrora.publish.videoepisode.component.AUIEpisodeBarComponent;
import com.garrora.publish.videoepisode.component.AUIEpisodePanelComponent;
import com.garrora.publish.videoepisode.component.AUIVideoDetailComponent;
import com.garrora.publish.videoepisode.component.AUIVideoInteractiveComponent;

public final class IlrViewEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById's generic result is assigned without a check, so if the view under v_bar is not
   * an AUIEpisodeBarComponent, bind fails with ClassCastException.
   */
  @NonNull
  public final AUIEpisodeBarComponent vBar;

  @NonNull
  public final AUIVideoDetailComponent vDetail;

  @NonNull
  public final AUIVideoInteractiveComponent vInteractive;

  @NonNull
  public final AUIEpisodePanelComponent vPanel;

  private IlrViewEpisodeItemBinding(@NonNull FrameLayout rootView,
      @NonNull AUIEpisodeBarComponent vBar, @NonNull AUIVideoDetailComponent vDetail,
      @NonNull AUIVideoInteractiveComponent vInteractive, @NonNull AUIEpisodePanelComponent vPanel) {
    this.rootView = rootView;
    this.vBar = vBar;
    this.vDetail = vDetail;
    this.vInteractive = vInteractive;
    this.vPanel = vPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlrViewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, then added below. A null parent with
    // true throws.
    View root = inflater.inflate(R.layout.ilr_view_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewEpisodeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before findViewById, so on a break the message names exactly the missing
    // view. For example, if bar and detail are found but v_interactive is not, it names
    // v_interactive.
    missingId: {
      id = R.id.v_bar;
      AUIEpisodeBarComponent vBar = rootView.findViewById(id);
      if (vBar == null) {
        break missingId;
      }

      id = R.id.v_detail;
      AUIVideoDetailComponent vDetail = rootView.findViewById(id);
      if (vDetail == null) {
        break missingId;
      }

      id = R.id.v_interactive;
      AUIVideoInteractiveComponent vInteractive = rootView.findViewById(id);
      if (vInteractive == null) {
        break missingId;
      }

      id = R.id.v_panel;
      AUIEpisodePanelComponent vPanel = rootView.findViewById(id);
      if (vPanel == null) {
        break missingId;
      }

      return new IlrViewEpisodeItemBinding((FrameLayout) rootView, vBar, vDetail, vInteractive,
          vPanel);
    }
    // getResourceName converts the failing id, such as v_panel's, into the full resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
