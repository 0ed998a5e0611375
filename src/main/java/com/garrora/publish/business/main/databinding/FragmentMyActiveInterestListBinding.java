/*
 * Binds the fragment_my_active_interest_list layout, exposing a RecyclerView, a SmartRefreshLayout
 * with a ClassicsFooter and a MultipleStatusView beside the ConstraintLayout root. inflate creates
 * the tree and hands it to bind; bind resolves every id and builds the object only when all four
 * views exist, otherwise it throws, so callers never hold a binding with a null field.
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

public final class FragmentMyActiveInterestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public final and set once in the constructor, so callers can read them directly but
   * never replace them.
   */
  @NonNull
  public final RecyclerView alreadyActiveInterestRewakeList;

  @NonNull
  public final ClassicsFooter alreadyRewakeActiveInterestListFooterLottieView;

  @NonNull
  public final SmartRefreshLayout alreadyRewakeActiveInterestListRefreshLayout;

  @NonNull
  public final MultipleStatusView alreadyRewakeActiveInterestStateView;

  private FragmentMyActiveInterestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alreadyActiveInterestRewakeList,
      @NonNull ClassicsFooter alreadyRewakeActiveInterestListFooterLottieView,
      @NonNull SmartRefreshLayout alreadyRewakeActiveInterestListRefreshLayout,
      @NonNull MultipleStatusView alreadyRewakeActiveInterestStateView) {
    this.rootView = rootView;
    this.alreadyActiveInterestRewakeList = alreadyActiveInterestRewakeList;
    this.alreadyRewakeActiveInterestListFooterLottieView = alreadyRewakeActiveInterestListFooterLottieView;
    this.alreadyRewakeActiveInterestListRefreshLayout = alreadyRewakeActiveInterestListRefreshLayout;
    this.alreadyRewakeActiveInterestStateView = alreadyRewakeActiveInterestStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which inflate callers must add to a
    // container themselves when attachToParent was false.
    return rootView;
  }

  @NonNull
  public static FragmentMyActiveInterestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so this overload never attaches and
    // never touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyActiveInterestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_active_interest_list, parent, false);
    // Runs after inflation so the attach does not change what root points to; parent must be
    // non-null here or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyActiveInterestListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // id is written before each lookup, so after a break it holds the id whose view was null; e.g.
    // a layout lacking only the refresh layout breaks at the third check with id set to
    // already_rewake_active_interest_list_refreshLayout.
    missingId: {
      id = R.id.already_active_interest_rewake_list;
      RecyclerView alreadyActiveInterestRewakeList = rootView.findViewById(id);
      if (alreadyActiveInterestRewakeList == null) {
        break missingId;
      }

      id = R.id.already_rewake_active_interest_list_footer_lottie_view;
      // A view with this id but of another class fails the implicit cast with ClassCastException
      // instead of reaching the missing-view message.
      ClassicsFooter alreadyRewakeActiveInterestListFooterLottieView = rootView.findViewById(id);
      if (alreadyRewakeActiveInterestListFooterLottieView == null) {
        break missingId;
      }

      id = R.id.already_rewake_active_interest_list_refreshLayout;
      SmartRefreshLayout alreadyRewakeActiveInterestListRefreshLayout = rootView.findViewById(id);
      if (alreadyRewakeActiveInterestListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.already_rewake_active_interest_state_view;
      MultipleStatusView alreadyRewakeActiveInterestStateView = rootView.findViewById(id);
      if (alreadyRewakeActiveInterestStateView == null) {
        break missingId;
      }

      return new FragmentMyActiveInterestListBinding((ConstraintLayout) rootView,
          alreadyActiveInterestRewakeList, alreadyRewakeActiveInterestListFooterLottieView,
          alreadyRewakeActiveInterestListRefreshLayout, alreadyRewakeActiveInterestStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
