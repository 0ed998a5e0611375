/*
 * Binds the item_already_rewake_active_interest layout, whose root is a RelativeLayout rather than
 * a ConstraintLayout, and exposes its three TextViews. inflate and bind follow the same id-checked
 * path, so a returned binding always holds all three.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class ItemAlreadyRewakeActiveInterestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemAnnualCard;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTimeHeading;

  private ItemAlreadyRewakeActiveInterestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemAnnualCard, @NonNull TextView itemTime,
      @NonNull TextView itemTimeHeading) {
    this.rootView = rootView;
    this.itemAnnualCard = itemAnnualCard;
    this.itemTime = itemTime;
    this.itemTimeHeading = itemTimeHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, matching the cast in bind, so callers get the concrete root type
    // without casting.
    return rootView;
  }

  @NonNull
  public static ItemAlreadyRewakeActiveInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlreadyRewakeActiveInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item layout itself; parent only supplies LayoutParams
    // for that root.
    View root = inflater.inflate(R.layout.item_already_rewake_active_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlreadyRewakeActiveInterestBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // Checks go item_annual_card, then item_time, then item_time_heading, so when several are
    // absent only the earliest of these appears in the message.
    missingId: {
      id = R.id.item_annual_card;
      TextView itemAnnualCard = rootView.findViewById(id);
      if (itemAnnualCard == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_heading;
      TextView itemTimeHeading = rootView.findViewById(id);
      if (itemTimeHeading == null) {
        break missingId;
      }

      // A root of another layout type fails this cast with ClassCastException even when all three
      // TextViews were found.
      return new ItemAlreadyRewakeActiveInterestBinding((RelativeLayout) rootView, itemAnnualCard,
          itemTime, itemTimeHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
