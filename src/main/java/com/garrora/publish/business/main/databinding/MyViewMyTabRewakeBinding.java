/*
 * Binds the my_view_my_tab_rewake layout, whose ConstraintLayout root holds a single required
 * TextView, main_ac_tb_tv. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds that TextView and builds the binding, or throws a NullPointerException naming the ID
 * when it is absent.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class MyViewMyTabRewakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainAcTbTv;

  private MyViewMyTabRewakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainAcTbTv) {
    this.rootView = rootView;
    this.mainAcTbTv = mainAcTbTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyViewMyTabRewakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyViewMyTabRewakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the returned view is the layout root. It is added to
    // parent afterwards only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.my_view_my_tab_rewake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyViewMyTabRewakeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_ac_tb_tv;
      TextView mainAcTbTv = rootView.findViewById(id);
      if (mainAcTbTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new MyViewMyTabRewakeBinding((ConstraintLayout) rootView, mainAcTbTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
