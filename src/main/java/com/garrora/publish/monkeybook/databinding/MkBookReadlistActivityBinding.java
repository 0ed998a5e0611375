/*
 * Binds the read-list screen layout to typed view references. inflate parses the layout resource
 * and passes the resulting tree to bind. bind looks up each required child by ID and either
 * returns a binding holding all of them or throws for the first one it cannot find. The root view
 * serves both as getRoot and as clRoot, so no lookup is made for it. Callers read the public final
 * fields directly, and nothing is looked up again after construction.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.view.ScrollTabLayout;

public final class MkBookReadlistActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitleTab;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final ScrollTabLayout tlTab;

  @NonNull
  public final TypefaceTextView tvBookNum;

  @NonNull
  public final TypefaceTextView tvName;

  @NonNull
  public final MultipleStatusView viewStatus;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field is
   * non-null from the moment the binding exists.
   */
  private MkBookReadlistActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitleTab,
      @NonNull ImageView ivBg, @NonNull ImageView ivGoback, @NonNull ScrollTabLayout tlTab,
      @NonNull TypefaceTextView tvBookNum, @NonNull TypefaceTextView tvName,
      @NonNull MultipleStatusView viewStatus, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTitleTab = clTitleTab;
    this.ivBg = ivBg;
    this.ivGoback = ivGoback;
    this.tlTab = tlTab;
    this.tvBookNum = tvBookNum;
    this.tvName = tvName;
    this.viewStatus = viewStatus;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookReadlistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookReadlistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets LayoutInflater build layout
    // params of the parent's type for the root, and the addView below does the attaching. A true
    // attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.mk_book_readlist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookReadlistActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing view jumps out with id still holding the ID that was not found,
    // so the code after the block can name it.
    missingId: {
      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_title_tab;
      ConstraintLayout clTitleTab = rootView.findViewById(id);
      if (clTitleTab == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      ScrollTabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tv_book_num;
      TypefaceTextView tvBookNum = rootView.findViewById(id);
      if (tvBookNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TypefaceTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new MkBookReadlistActivityBinding((ConstraintLayout) rootView, clRoot, clTitleTab,
          ivBg, ivGoback, tlTab, tvBookNum, tvName, viewStatus, vpContent);
    }
    // getResourceName gives the full package:type/name form of the failing ID, so a missing pager
    // reports its vp_content entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
