/*
 * Binds the common_activity_test_bitmap layout: a ConstraintLayout root holding two compat
 * buttons, an edit text, a linear layout, a switch and three text views. The inflate overloads
 * create the tree detached, add it to a parent if asked, and pass it to bind. bind checks each of
 * the eight ids in turn and returns a holder only when all of them are present. The fields are
 * final, so a holder always points at the views of the one tree it was bound to.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonActivityTestBitmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addBtn;

  @NonNull
  public final AppCompatButton btRemove;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final TextView tvAddTrips;

  @NonNull
  public final TextView tvTipsOne;

  @NonNull
  public final TextView tvTrips;

  /**
   * Takes the root plus one argument per child, in the same order that bind looks them up.
   */
  private CommonActivityTestBitmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addBtn, @NonNull AppCompatButton btRemove,
      @NonNull EditText etInputNum, @NonNull LinearLayout imageContainer,
      @NonNull SwitchCompat switchBtn, @NonNull TextView tvAddTrips, @NonNull TextView tvTipsOne,
      @NonNull TextView tvTrips) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.btRemove = btRemove;
    this.etInputNum = etInputNum;
    this.imageContainer = imageContainer;
    this.switchBtn = switchBtn;
    this.tvAddTrips = tvAddTrips;
    this.tvTipsOne = tvTipsOne;
    this.tvTrips = tvTrips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityTestBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityTestBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because the inflater would
    // otherwise return the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.common_activity_test_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityTestBitmapBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.add_btn;
      AppCompatButton addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.bt_remove;
      AppCompatButton btRemove = rootView.findViewById(id);
      if (btRemove == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      // findViewById infers its target type from the assignment. A view with this id that is not
      // an EditText makes this line throw ClassCastException instead of leaving the field null.
      EditText etInputNum = rootView.findViewById(id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchCompat switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tv_add_trips;
      TextView tvAddTrips = rootView.findViewById(id);
      if (tvAddTrips == null) {
        break missingId;
      }

      id = R.id.tv_tips_one;
      TextView tvTipsOne = rootView.findViewById(id);
      if (tvTipsOne == null) {
        break missingId;
      }

      id = R.id.tv_trips;
      TextView tvTrips = rootView.findViewById(id);
      if (tvTrips == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point, but the root cast still needs a
      // ConstraintLayout.
      return new CommonActivityTestBitmapBinding((ConstraintLayout) rootView, addBtn, btRemove,
          etInputNum, imageContainer, switchBtn, tvAddTrips, tvTipsOne, tvTrips);
    }
    // When several views are missing, only the first in lookup order, from add_btn through
    // tv_trips, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
