/*
 * Gives typed access to the twelve identified views of the main_user_role_check layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each id in a fixed
 * order. It builds the object only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first absent id. The object holds only these references and adds
 * no behaviour, so listeners and text must be set by its callers.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;

/**
 * The constructor is private, so every instance comes from bind and no public field can be null.
 */
public final class MainUserRoleCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final EditText etCheckCard;

  @NonNull
  public final EditText etCheckName;

  @NonNull
  public final FrameLayout flClearCard;

  @NonNull
  public final FrameLayout flClearName;

  @NonNull
  public final ImageView ivClearCard;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final LottieStatusView lvShowLoading;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvNameCard;

  @NonNull
  public final TextView tvNameTrips;

  @NonNull
  public final TextView tvSubmit;

  private MainUserRoleCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull EditText etCheckCard,
      @NonNull EditText etCheckName, @NonNull FrameLayout flClearCard,
      @NonNull FrameLayout flClearName, @NonNull ImageView ivClearCard,
      @NonNull ImageView ivClearName, @NonNull LottieStatusView lvShowLoading,
      @NonNull TextView tvAgreement, @NonNull TextView tvNameCard, @NonNull TextView tvNameTrips,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.etCheckCard = etCheckCard;
    this.etCheckName = etCheckName;
    this.flClearCard = flClearCard;
    this.flClearName = flClearName;
    this.ivClearCard = ivClearCard;
    this.ivClearName = ivClearName;
    this.lvShowLoading = lvShowLoading;
    this.tvAgreement = tvAgreement;
    this.tvNameCard = tvNameCard;
    this.tvNameTrips = tvNameTrips;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no container to build LayoutParams from and drops
   * the root's layout_ attributes; the result is attached to nothing.
   */
  @NonNull
  public static MainUserRoleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserRoleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, while a non-null parent still supplies matching LayoutParams; attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.main_user_role_check, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserRoleCheckBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Example: if cl_back is found but et_check_card is not, the block is left with id equal to
    // R.id.et_check_card and the ten later lookups never run.
    missingId: {
      id = R.id.cl_back;
      ConstraintLayout clBack = rootView.findViewById(id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.et_check_card;
      EditText etCheckCard = rootView.findViewById(id);
      if (etCheckCard == null) {
        break missingId;
      }

      id = R.id.et_check_name;
      EditText etCheckName = rootView.findViewById(id);
      if (etCheckName == null) {
        break missingId;
      }

      id = R.id.fl_clear_card;
      FrameLayout flClearCard = rootView.findViewById(id);
      if (flClearCard == null) {
        break missingId;
      }

      id = R.id.fl_clear_name;
      FrameLayout flClearName = rootView.findViewById(id);
      if (flClearName == null) {
        break missingId;
      }

      id = R.id.iv_clear_card;
      ImageView ivClearCard = rootView.findViewById(id);
      if (ivClearCard == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = rootView.findViewById(id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.lv_show_loading;
      LottieStatusView lvShowLoading = rootView.findViewById(id);
      if (lvShowLoading == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_name_card;
      TextView tvNameCard = rootView.findViewById(id);
      if (tvNameCard == null) {
        break missingId;
      }

      id = R.id.tv_name_trips;
      TextView tvNameTrips = rootView.findViewById(id);
      if (tvNameTrips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new MainUserRoleCheckBinding((ConstraintLayout) rootView, clBack, etCheckCard,
          etCheckName, flClearCard, flClearName, ivClearCard, ivClearName, lvShowLoading,
          tvAgreement, tvNameCard, tvNameTrips, tvSubmit);
    }
    // getResourceName turns the int id into its full resource name, so in the example above the
    // message ends in id/et_check_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
