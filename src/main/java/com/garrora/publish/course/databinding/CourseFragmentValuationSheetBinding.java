/*
 * Binds the course_fragment_valuation_sheet layout: a close icon, a status view, a history
 * RecyclerView, an indicator image, a BookWebView, a divider and a footer text. bind is the only
 * place a binding is built. It finds the seven children by id in turn and stops at the first one
 * absent. Both inflate overloads end in bind, so every path either yields a fully populated
 * binding or throws.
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

public final class CourseFragmentValuationSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MultipleStatusView commonWebStatusView;

  @NonNull
  public final RecyclerView historyRcy;

  @NonNull
  public final ImageView indicatorImg;

  /**
   * Holds the BookWebView found under que_analy_web_view; the lookup accepts only that type.
   */
  @NonNull
  public final BookWebView queAnalyWebView;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView textFoot;

  /**
   * Private; bind passes it views that have each already passed a null check.
   */
  private CourseFragmentValuationSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull MultipleStatusView commonWebStatusView,
      @NonNull RecyclerView historyRcy, @NonNull ImageView indicatorImg,
      @NonNull BookWebView queAnalyWebView, @NonNull View spaceLine, @NonNull TextView textFoot) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.commonWebStatusView = commonWebStatusView;
    this.historyRcy = historyRcy;
    this.indicatorImg = indicatorImg;
    this.queAnalyWebView = queAnalyWebView;
    this.spaceLine = spaceLine;
    this.textFoot = textFoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentValuationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentValuationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then attaches manually, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.course_fragment_valuation_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentValuationSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out with id naming it. For example, a missing
    // history_rcy leaves id at R.id.history_rcy, and indicator_img, que_analy_web_view, spaceLine
    // and text_foot are never searched.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.common_web_status_view;
      MultipleStatusView commonWebStatusView = rootView.findViewById(id);
      if (commonWebStatusView == null) {
        break missingId;
      }

      id = R.id.history_rcy;
      // A view under history_rcy that is not a RecyclerView throws ClassCastException at this
      // assignment, since findViewById's result is cast to the variable's type.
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

      // The root cast to ConstraintLayout runs only once all seven lookups succeed; another root
      // type throws ClassCastException here.
      return new CourseFragmentValuationSheetBinding((ConstraintLayout) rootView, closeIcon,
          commonWebStatusView, historyRcy, indicatorImg, queAnalyWebView, spaceLine, textFoot);
    }
    // The message includes the full package:type/entry resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
