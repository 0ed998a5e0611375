/*
 * Binds the main_area_select layout to typed fields: a ConstraintLayout root, three WheelView
 * columns inside a LinearLayout, a cancel ImageView, and OK and title TextViews. Both inflate
 * methods end in bind, and bind can also be called directly on a view tree the caller already
 * holds. bind looks up every view exactly once, so the fields keep fixed references for the life
 * of the instance.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.garrora.publish.business.main.R;

public final class MainAreaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final ImageView wheelViewCancel;

  @NonNull
  public final TextView wheelViewOk;

  @NonNull
  public final TextView wheelViewTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field of a built instance is null.
   */
  private MainAreaSelectBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView options1,
                                @NonNull WheelView options2, @NonNull WheelView options3,
                                @NonNull LinearLayout optionspicker, @NonNull ImageView wheelViewCancel,
                                @NonNull TextView wheelViewOk, @NonNull TextView wheelViewTitle) {
    this.rootView = rootView;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.wheelViewCancel = wheelViewCancel;
    this.wheelViewOk = wheelViewOk;
    this.wheelViewTitle = wheelViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. Attaching happens in a separate step
    // below, so a null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAreaSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so the first null lookup breaks out with id naming
    // that view. If options2 is absent, options1 resolves and the loop breaks at options2, so the
    // message names options2's resource.
    missingId: {
      id = R.id.options1;
      WheelView options1 = rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.wheel_view_cancel;
      ImageView wheelViewCancel = rootView.findViewById(id);
      if (wheelViewCancel == null) {
        break missingId;
      }

      id = R.id.wheel_view_ok;
      TextView wheelViewOk = rootView.findViewById(id);
      if (wheelViewOk == null) {
        break missingId;
      }

      id = R.id.wheel_view_title;
      TextView wheelViewTitle = rootView.findViewById(id);
      if (wheelViewTitle == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout throws ClassCastException here instead of
      // the missing-view exception.
      return new MainAreaSelectBinding((ConstraintLayout) rootView, options1, options2, options3,
          optionspicker, wheelViewCancel, wheelViewOk, wheelViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
