/*
 * Binds the view_xes_book_page layout to typed fields for its content view, header, footer,
 * BatteryView labels and background pieces. inflate creates the tree and passes its root to bind.
 * bind checks each required ID in turn, stops at the first one that is absent and throws with that
 * resource's name; otherwise it builds the binding with every reference set. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and as vwRoot.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrirex.legado.page.XesContentTextView;

import io.legado.app.R;
import io.legado.app.ui.widget.BatteryView;

public final class ViewXesBookPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final XesContentTextView contentTextView;

  public final ConstraintLayout llFooter;

  public final ConstraintLayout llHeader;

  public final TextView readTvChapterName;

  public final BatteryView tvFooterRight;

  public final BatteryView tvHeaderLeft;

  public final BatteryView tvHeaderMiddle;

  public final BatteryView tvHeaderRight;

  public final View vwBg;

  /**
   * Same object as rootView; bind takes it from the root itself instead of looking it up by ID.
   */
  public final ConstraintLayout vwRoot;

  public final FrameLayout vwStatusBar;

  public final View vwTopDivider;

  /**
   * Private, so instances come only from bind, once every lookup has returned a view.
   */
  private ViewXesBookPageBinding(ConstraintLayout rootView,
      XesContentTextView contentTextView, ConstraintLayout llFooter, ConstraintLayout llHeader,
      TextView readTvChapterName, BatteryView tvFooterRight, BatteryView tvHeaderLeft,
      BatteryView tvHeaderMiddle, BatteryView tvHeaderRight, View vwBg, ConstraintLayout vwRoot,
      FrameLayout vwStatusBar, View vwTopDivider) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.readTvChapterName = readTvChapterName;
    this.tvFooterRight = tvFooterRight;
    this.tvHeaderLeft = tvHeaderLeft;
    this.tvHeaderMiddle = tvHeaderMiddle;
    this.tvHeaderRight = tvHeaderRight;
    this.vwBg = vwBg;
    this.vwRoot = vwRoot;
    this.vwStatusBar = vwStatusBar;
    this.vwTopDivider = vwTopDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewXesBookPageBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater turns no layout_ attributes on the layout's root into
    // layout parameters, and the view stays detached.
    return inflate(inflater, null, false);
  }

  public static ViewXesBookPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_xes_book_page, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewXesBookPageBinding bind(View rootView) {
    // id always holds the ID currently being searched for, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.content_text_view;
      // findViewById infers its return type from the variable. A view of another class under this
      // ID therefore throws ClassCastException rather than the missing-ID exception.
      XesContentTextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      ConstraintLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_header;
      ConstraintLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.read_tv_chapter_name;
      TextView readTvChapterName = rootView.findViewById(id);
      if (readTvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_footer_right;
      BatteryView tvFooterRight = rootView.findViewById(id);
      if (tvFooterRight == null) {
        break missingId;
      }

      id = R.id.tv_header_left;
      BatteryView tvHeaderLeft = rootView.findViewById(id);
      if (tvHeaderLeft == null) {
        break missingId;
      }

      id = R.id.tv_header_middle;
      BatteryView tvHeaderMiddle = rootView.findViewById(id);
      if (tvHeaderMiddle == null) {
        break missingId;
      }

      id = R.id.tv_header_right;
      BatteryView tvHeaderRight = rootView.findViewById(id);
      if (tvHeaderRight == null) {
        break missingId;
      }

      id = R.id.vw_bg;
      View vwBg = rootView.findViewById(id);
      if (vwBg == null) {
        break missingId;
      }

      // No lookup here: the root is the view being bound, so it cannot be missing. A root that is
      // not a ConstraintLayout throws ClassCastException at this point, while id still holds
      // vw_bg.
      ConstraintLayout vwRoot = (ConstraintLayout) rootView;

      id = R.id.vw_status_bar;
      FrameLayout vwStatusBar = rootView.findViewById(id);
      if (vwStatusBar == null) {
        break missingId;
      }

      id = R.id.vw_top_divider;
      View vwTopDivider = rootView.findViewById(id);
      if (vwTopDivider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above found a view, so the binding never holds a null
      // field.
      return new ViewXesBookPageBinding((ConstraintLayout) rootView, contentTextView, llFooter,
          llHeader, readTvChapterName, tvFooterRight, tvHeaderLeft, tvHeaderMiddle, tvHeaderRight,
          vwBg, vwRoot, vwStatusBar, vwTopDivider);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. For
    // example, a missing vw_top_divider is reported with its id/vw_top_divider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
