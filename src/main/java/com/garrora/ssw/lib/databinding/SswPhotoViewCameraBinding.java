/*
 * Binds nine views of the ssw_photo_view_camera layout: a control container, a RoundTextView, two
 * TakeTipsViews, a FocusView, two plain line views, and the TakeTopView and TakeBottomView.
 * inflate places the layout directly in the given parent and binds parent as the root, so the
 * fields point to children of the caller's ViewGroup. bind looks the views up in declaration order
 * and returns only when all nine are present; one absent ID aborts with an exception that names
 * it.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.views.FocusView;
import com.garrora.ssw.lib.search.views.TakeBottomView;
import com.garrora.ssw.lib.search.views.TakeTipsView;
import com.garrora.ssw.lib.search.views.TakeTopView;
import com.garrora.tiku.roundview.RoundTextView;

public final class SswPhotoViewCameraBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flControlContainer;

  @NonNull
  public final RoundTextView scanDarkTip;

  /**
   * Both tips fields share the TakeTipsView type but come from distinct IDs, tv_tips_horizontal
   * and tv_tips_vertical.
   */
  @NonNull
  public final TakeTipsView tvTipsHorizontal;

  @NonNull
  public final TakeTipsView tvTipsVertical;

  @NonNull
  public final FocusView viewFocus;

  /**
   * The two line fields are typed as plain View, so any view with the matching ID satisfies the
   * lookup and callers get no subclass API from them.
   */
  @NonNull
  public final View viewLineHorizontal;

  @NonNull
  public final View viewLineVertical;

  @NonNull
  public final TakeBottomView viewTakeBottom;

  @NonNull
  public final TakeTopView viewTakeTop;

  private SswPhotoViewCameraBinding(@NonNull View rootView,
      @NonNull FrameLayout flControlContainer, @NonNull RoundTextView scanDarkTip,
      @NonNull TakeTipsView tvTipsHorizontal, @NonNull TakeTipsView tvTipsVertical,
      @NonNull FocusView viewFocus, @NonNull View viewLineHorizontal,
      @NonNull View viewLineVertical, @NonNull TakeBottomView viewTakeBottom,
      @NonNull TakeTopView viewTakeTop) {
    this.rootView = rootView;
    this.flControlContainer = flControlContainer;
    this.scanDarkTip = scanDarkTip;
    this.tvTipsHorizontal = tvTipsHorizontal;
    this.tvTipsVertical = tvTipsVertical;
    this.viewFocus = viewFocus;
    this.viewLineHorizontal = viewLineHorizontal;
    this.viewLineVertical = viewLineVertical;
    this.viewTakeBottom = viewTakeBottom;
    this.viewTakeTop = viewTakeTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPhotoViewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this call because parent is passed without an attach flag; calling
    // inflate twice on the same parent adds the layout's views a second time.
    inflater.inflate(R.layout.ssw_photo_view_camera, parent);
    return bind(parent);
  }

  @NonNull
  public static SswPhotoViewCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so on a break the handler below reports
    // the first ID not found; later IDs are never tried.
    missingId: {
      id = R.id.fl_control_container;
      FrameLayout flControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (flControlContainer == null) {
        break missingId;
      }

      id = R.id.scanDarkTip;
      RoundTextView scanDarkTip = ViewBindings.findChildViewById(rootView, id);
      if (scanDarkTip == null) {
        break missingId;
      }

      id = R.id.tv_tips_horizontal;
      TakeTipsView tvTipsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_tips_vertical;
      TakeTipsView tvTipsVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsVertical == null) {
        break missingId;
      }

      id = R.id.view_focus;
      FocusView viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      id = R.id.view_line_horizontal;
      View viewLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHorizontal == null) {
        break missingId;
      }

      id = R.id.view_line_vertical;
      View viewLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVertical == null) {
        break missingId;
      }

      id = R.id.viewTakeBottom;
      TakeBottomView viewTakeBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewTakeBottom == null) {
        break missingId;
      }

      id = R.id.viewTakeTop;
      TakeTopView viewTakeTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTakeTop == null) {
        break missingId;
      }

      return new SswPhotoViewCameraBinding(rootView, flControlContainer, scanDarkTip,
          tvTipsHorizontal, tvTipsVertical, viewFocus, viewLineHorizontal, viewLineVertical,
          viewTakeBottom, viewTakeTop);
    }
    // Example: with view_focus absent, the first four lookups succeed, the fifth breaks out with
    // id equal to R.id.view_focus, and the message ends in id/view_focus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
