/*
 * Binds the fragment_my_active_book layout: a RecyclerView, a SmartRefreshLayout with its
 * ClassicsFooter, and a MultipleStatusView, all held beside the ConstraintLayout root. inflate
 * creates the views and bind resolves all four by id, so the list, refresh and status widgets come
 * back together and can be configured from one object.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;

public final class FragmentMyActiveBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alreadyRewakeList;

  /**
   * Held as a ClassicsFooter, so the view at this id must be that class or extend it.
   */
  @NonNull
  public final ClassicsFooter alreadyRewakeListFooterLottieView;

  @NonNull
  public final SmartRefreshLayout alreadyRewakeListRefreshLayout;

  @NonNull
  public final MultipleStatusView alreadyRewakeStateView;

  private FragmentMyActiveBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alreadyRewakeList,
      @NonNull ClassicsFooter alreadyRewakeListFooterLottieView,
      @NonNull SmartRefreshLayout alreadyRewakeListRefreshLayout,
      @NonNull MultipleStatusView alreadyRewakeStateView) {
    // Each argument is stored unchanged; the constructor does no checks of its own, relying on
    // bind to have rejected nulls.
    this.rootView = rootView;
    this.alreadyRewakeList = alreadyRewakeList;
    this.alreadyRewakeListFooterLottieView = alreadyRewakeListFooterLottieView;
    this.alreadyRewakeListRefreshLayout = alreadyRewakeListRefreshLayout;
    this.alreadyRewakeStateView = alreadyRewakeStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyActiveBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyActiveBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; parent, when given, only shapes the
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_my_active_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyActiveBookBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // Lookups cover the whole tree under rootView, so the list may sit inside the refresh layout
    // and still be found; the labeled block lets any null jump straight to the error path.
    missingId: {
      id = R.id.already_rewake_list;
      RecyclerView alreadyRewakeList = rootView.findViewById(id);
      if (alreadyRewakeList == null) {
        break missingId;
      }

      id = R.id.already_rewake_list_footer_lottie_view;
      ClassicsFooter alreadyRewakeListFooterLottieView = rootView.findViewById(id);
      if (alreadyRewakeListFooterLottieView == null) {
        break missingId;
      }

      id = R.id.already_rewake_list_refreshLayout;
      SmartRefreshLayout alreadyRewakeListRefreshLayout = rootView.findViewById(id);
      if (alreadyRewakeListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.already_rewake_state_view;
      MultipleStatusView alreadyRewakeStateView = rootView.findViewById(id);
      if (alreadyRewakeStateView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; bind given any
      // other root throws ClassCastException at this point.
      return new FragmentMyActiveBookBinding((ConstraintLayout) rootView, alreadyRewakeList,
          alreadyRewakeListFooterLottieView, alreadyRewakeListRefreshLayout,
          alreadyRewakeStateView);
    }
    // Turns the numeric id into its resource name, e.g. package:id/already_rewake_state_view when
    // only the state view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
