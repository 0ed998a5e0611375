/*
 * Binds a unit row layout that holds a count text and a name text. inflate inflates the layout
 * unattached, adds it to a parent if asked, and passes it to bind, which finds the two child ids
 * in order. The first missing id throws a NullPointerException that names it. The root must be a
 * ConstraintLayout, and it is stored twice: as rootView and as unitBg.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkMobiaidsDetailUnitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * This is not a separate child: bind assigns the root itself here, so changing unitBg changes
   * the whole row.
   */
  @NonNull
  public final ConstraintLayout unitBg;

  private MkMobiaidsDetailUnitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCount, @NonNull AppCompatTextView tvName,
      @NonNull ConstraintLayout unitBg) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.unitBg = unitBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMobiaidsDetailUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobiaidsDetailUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the row root, which is what bind searches.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.mk_mobiaids_detail_unit_item, parent, false);
    if (attachToParent) {
      // A parent must be given whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobiaidsDetailUnitItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The id is set before each lookup, so if tv_name is missing, the message names tv_name and no
    // binding is built.
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout unitBg = (ConstraintLayout) rootView;

      return new MkMobiaidsDetailUnitItemBinding((ConstraintLayout) rootView, tvCount, tvName,
          unitBg);
    }
    // getResourceName gives the readable id name that is shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
