/*
 * Binds the common bottom dialog layout, whose RoundFrameLayout root holds a RecyclerView list and
 * a cancel text. The one-argument inflate builds the layout without a parent. The three-argument
 * form inflates detached and adds the root to parent only on request. bind then resolves the list
 * and the cancel view in that order, throwing on the first one it cannot find.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.roundview.RoundFrameLayout;
import com.garrora.tiku.widget.R;

public final class WidgetDialogCommonBottomBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RecyclerView rvCommon;

  @NonNull
  public final TextView tvCancel;

  private WidgetDialogCommonBottomBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RecyclerView rvCommon, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvCommon = rvCommon;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without attaching. A
    // true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.widget_dialog_common_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogCommonBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    // The labeled block is left early on a failed lookup, with id naming the view that was
    // missing.
    missingId: {
      id = R.id.rv_common;
      RecyclerView rvCommon = rootView.findViewById(id);
      if (rvCommon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast to RoundFrameLayout, so bind must be passed this layout's own root view.
      return new WidgetDialogCommonBottomBinding((RoundFrameLayout) rootView, rvCommon, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
