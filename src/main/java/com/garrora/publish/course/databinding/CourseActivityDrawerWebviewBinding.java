/*
 * Binds the drawer web-view layout: a status view, a RecyclerView, an indicator image, a
 * BookWebView, a ScrollLayout, a divider view and a footer text. inflate builds
 * R.layout.course_activity_drawer_webview and hands the root to bind. bind resolves seven IDs in a
 * fixed order and stores each result in a public final field; the root is reachable only through
 * getRoot. The fields are final and never looked up again, so they stay tied to the view tree they
 * were bound from.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.widget.ScrollLayout;

public final class CourseActivityDrawerWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView commonWebStatusView;

  @NonNull
  public final RecyclerView historyRcy;

  @NonNull
  public final ImageView indicatorImg;

  @NonNull
  public final BookWebView queAnalyWebView;

  @NonNull
  public final ScrollLayout scrollDownLayout;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView textFoot;

  private CourseActivityDrawerWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView commonWebStatusView, @NonNull RecyclerView historyRcy,
      @NonNull ImageView indicatorImg, @NonNull BookWebView queAnalyWebView,
      @NonNull ScrollLayout scrollDownLayout, @NonNull View spaceLine, @NonNull TextView textFoot) {
    this.rootView = rootView;
    this.commonWebStatusView = commonWebStatusView;
    this.historyRcy = historyRcy;
    this.indicatorImg = indicatorImg;
    this.queAnalyWebView = queAnalyWebView;
    this.scrollDownLayout = scrollDownLayout;
    this.spaceLine = spaceLine;
    this.textFoot = textFoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityDrawerWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityDrawerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; attachToParent then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_activity_drawer_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityDrawerWebviewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.common_web_status_view;
      MultipleStatusView commonWebStatusView = rootView.findViewById(id);
      if (commonWebStatusView == null) {
        break missingId;
      }

      id = R.id.history_rcy;
      RecyclerView historyRcy = rootView.findViewById(id);
      if (historyRcy == null) {
        break missingId;
      }

      id = R.id.indicator_img;
      ImageView indicatorImg = rootView.findViewById(id);
      if (indicatorImg == null) {
        break missingId;
      }

      id = R.id.que_analy_web_view;
      BookWebView queAnalyWebView = rootView.findViewById(id);
      if (queAnalyWebView == null) {
        break missingId;
      }

      id = R.id.scroll_down_layout;
      ScrollLayout scrollDownLayout = rootView.findViewById(id);
      if (scrollDownLayout == null) {
        break missingId;
      }

      // Typed as plain View, so only View methods are available on the divider without a cast.
      id = R.id.spaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.text_foot;
      TextView textFoot = rootView.findViewById(id);
      if (textFoot == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // ConstraintLayout fails only once every child has been found.
      return new CourseActivityDrawerWebviewBinding((ConstraintLayout) rootView,
          commonWebStatusView, historyRcy, indicatorImg, queAnalyWebView, scrollDownLayout,
          spaceLine, textFoot);
    }
    // Example: if history_rcy is absent, id was last set to R.id.history_rcy and the message ends
    // in id/history_rcy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
