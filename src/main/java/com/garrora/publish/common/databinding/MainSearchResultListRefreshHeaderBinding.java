/*
 * Binds main_search_result_list_refresh_header, a LinearLayout root holding an ImageView and a
 * title TextView. The root itself is exposed both through getRoot and as llHomePageHeader, so bind
 * looks up only two ids, the image first and then the title.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class MainSearchResultListRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSearchRefreshHeader;

  /**
   * Same object as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout llHomePageHeader;

  @NonNull
  public final TextView tvSearchRefreshHeaderTitle;

  private MainSearchResultListRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSearchRefreshHeader, @NonNull LinearLayout llHomePageHeader,
      @NonNull TextView tvSearchRefreshHeaderTitle) {
    this.rootView = rootView;
    this.imageSearchRefreshHeader = imageSearchRefreshHeader;
    this.llHomePageHeader = llHomePageHeader;
    this.tvSearchRefreshHeaderTitle = tvSearchRefreshHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchResultListRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSearchResultListRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_search_result_list_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchResultListRefreshHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.image_search_refresh_header;
      ImageView imageSearchRefreshHeader = rootView.findViewById(id);
      if (imageSearchRefreshHeader == null) {
        break missingId;
      }

      // rootView is non-null by contract, so no lookup or null check is needed here. A root that
      // is not a LinearLayout throws ClassCastException at this cast, before the title lookup
      // runs.
      LinearLayout llHomePageHeader = (LinearLayout) rootView;

      // id is reassigned only for views that are looked up, so if the title is missing the message
      // names tv_search_refresh_header_title, never the root.
      id = R.id.tv_search_refresh_header_title;
      TextView tvSearchRefreshHeaderTitle = rootView.findViewById(id);
      if (tvSearchRefreshHeaderTitle == null) {
        break missingId;
      }

      return new MainSearchResultListRefreshHeaderBinding((LinearLayout) rootView,
          imageSearchRefreshHeader, llHomePageHeader, tvSearchRefreshHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
