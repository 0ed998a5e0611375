/*
 * Binds the dialog_user_agreement layout: a ConstraintLayout root holding a ScrollView and four
 * text views. All are resolved by id in bind and exposed as final public fields. inflate creates
 * the view tree and delegates to bind. bind can also wrap a tree inflated elsewhere, as long as
 * its root is a ConstraintLayout and every listed id is found at or beneath it.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class DialogUserAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView launchPrivacyContent;

  @NonNull
  public final TextView privaryAgree;

  @NonNull
  public final TextView privaryNotagree;

  @NonNull
  public final TextView provaryDetailsTv;

  @NonNull
  public final TextView tvTitle;

  private DialogUserAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView launchPrivacyContent, @NonNull TextView privaryAgree,
      @NonNull TextView privaryNotagree, @NonNull TextView provaryDetailsTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.launchPrivacyContent = launchPrivacyContent;
    this.privaryAgree = privaryAgree;
    this.privaryNotagree = privaryNotagree;
    this.provaryDetailsTv = provaryDetailsTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the view to place on screen;
    // the public fields are views found by searching from it.
    return rootView;
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_agreement, parent, false);
    // parent must be non-null here. The single-argument inflate never takes this branch because it
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreementBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.launch_privacy_content;
      ScrollView launchPrivacyContent = rootView.findViewById(id);
      if (launchPrivacyContent == null) {
        break missingId;
      }

      id = R.id.privary_agree;
      TextView privaryAgree = rootView.findViewById(id);
      if (privaryAgree == null) {
        break missingId;
      }

      id = R.id.privary_notagree;
      TextView privaryNotagree = rootView.findViewById(id);
      if (privaryNotagree == null) {
        break missingId;
      }

      id = R.id.provary_details_tv;
      TextView provaryDetailsTv = rootView.findViewById(id);
      if (provaryDetailsTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUserAgreementBinding((ConstraintLayout) rootView, launchPrivacyContent,
          privaryAgree, privaryNotagree, provaryDetailsTv, tvTitle);
    }
    // getResourceName turns the int id into its full package:id/entry name. So when only the agree
    // view is absent, the message ends in id/privary_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
