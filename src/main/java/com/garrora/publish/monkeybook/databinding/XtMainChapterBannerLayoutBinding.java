/*
 * Binds a banner layout under a ConstraintLayout root, exposing a Banner view, an image and a
 * title text as final fields. inflate builds the tree from the layout resource and hands it to
 * bind. bind finds the three views by id in order, returning a binding only when all three exist,
 * and otherwise throwing an exception that names the first missing id.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.youth.banner.Banner;

public final class XtMainChapterBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerPage;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTitle;

  /**
   * Only bind calls this, after each view has been found non-null.
   */
  private XtMainChapterBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerPage, @NonNull ImageView itemImg, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.bannerPage = bannerPage;
    this.itemImg = itemImg;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XtMainChapterBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XtMainChapterBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; attaching to the parent is
    // handled just below.
    View root = inflater.inflate(R.layout.xt_main_chapter_banner_layout, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XtMainChapterBannerLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // If banner_page is found but item_img is not, id holds R.id.item_img at the break, so the
    // message names item_img and item_title is never searched.
    missingId: {
      id = R.id.banner_page;
      // Assigning to a Banner local casts the found view, so a view with this id of another class
      // fails with ClassCastException.
      Banner bannerPage = rootView.findViewById(id);
      if (bannerPage == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      return new XtMainChapterBannerLayoutBinding((ConstraintLayout) rootView, bannerPage, itemImg,
          itemTitle);
    }
    // The message names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
