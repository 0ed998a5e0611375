/*
 * Wraps the item_camera_correct_record_list_item layout in a holder of typed child views: two
 * TextViews, a RecyclerView and a DividerView. Both inflate overloads build the view tree and then
 * call bind, so a freshly inflated layout and an existing root are checked the same way. bind
 * looks the four children up by id in a fixed order and stops at the first one that is absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.widget.DividerView;

public final class ItemCameraCorrectRecordListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final RecyclerView imgRcy;

  @NonNull
  public final DividerView lineUp;

  @NonNull
  public final TextView point;

  private ItemCameraCorrectRecordListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraText, @NonNull RecyclerView imgRcy, @NonNull DividerView lineUp,
      @NonNull TextView point) {
    this.rootView = rootView;
    this.cameraText = cameraText;
    this.imgRcy = imgRcy;
    this.lineUp = lineUp;
    this.point = point;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraCorrectRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraCorrectRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_correct_record_list_item, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent needs a non-null parent, or this call throws
      // NullPointerException; the view is added only after inflation returns the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraCorrectRecordListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first absent child;
    // if both line_up and point are missing, only line_up is reported.
    missingId: {
      id = R.id.camera_text;
      TextView cameraText = rootView.findViewById(id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.imgRcy;
      RecyclerView imgRcy = rootView.findViewById(id);
      if (imgRcy == null) {
        break missingId;
      }

      id = R.id.line_up;
      DividerView lineUp = rootView.findViewById(id);
      if (lineUp == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all four children were found.
      return new ItemCameraCorrectRecordListItemBinding((ConstraintLayout) rootView, cameraText,
          imgRcy, lineUp, point);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
