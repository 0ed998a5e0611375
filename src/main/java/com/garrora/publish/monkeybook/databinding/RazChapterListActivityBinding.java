/*
 * Holds direct, typed references to the 29 views of the raz_chapter_list_activity layout plus its
 * ConstraintLayout root, so callers reach each view through a field instead of repeated lookups.
 * Both inflate overloads build the view tree and hand it to bind, and bind can also be called on a
 * tree that already exists. bind looks up every id in a fixed order and builds the object only
 * when all are found, so an instance never holds a null view. The first id that cannot be found
 * aborts the bind with a NullPointerException naming that id's resource.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.widget.FZYYTextView;
import com.garrora.publish.monkeybook.leap.widget.FZYYZCTextView;
import com.garrora.publish.monkeybook.view.NonTouchableRecyclerView;
import com.garrora.publish.monkeybook.view.RazEvalGuideView;

import org.libpag.PAGView;

public final class RazChapterListActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root can be read but not replaced; it is
   * the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; like every field here
   * it is final and set once in the constructor.
   */
  @NonNull
  public final View bgLevel;

  @NonNull
  public final View bgPlan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackCurr;

  @NonNull
  public final ImageView ivLevelArrow;

  @NonNull
  public final ImageView ivLevelLeft;

  /**
   * Its type is PAGView, not ImageView like its iv-prefixed neighbours, so ImageView methods do
   * not apply to it.
   */
  @NonNull
  public final PAGView ivMenuEva;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreAccurary;

  @NonNull
  public final ImageView ivMoreSearch;

  @NonNull
  public final ImageView ivPlanBox;

  @NonNull
  public final ImageView ivPlanBoxBg;

  @NonNull
  public final ImageView ivPlanEdit;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchBg;

  /**
   * Typed as the plain RecyclerView, while rvBg below uses the NonTouchableRecyclerView class; in
   * bind, a view of the wrong class at an id fails with ClassCastException on assignment.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llMenus;

  @NonNull
  public final LinearLayoutCompat moreLayout;

  @NonNull
  public final PAGView pagPlanBox;

  @NonNull
  public final PAGView pagPlanBoxSlack;

  /**
   * A nested ConstraintLayout separate from the private root; its resource id is written in camel
   * case, unlike the other ids.
   */
  @NonNull
  public final ConstraintLayout pagSuperView;

  @NonNull
  public final ProgressBar pbPlan;

  @NonNull
  public final RazEvalGuideView razGuide;

  @NonNull
  public final NonTouchableRecyclerView rvBg;

  @NonNull
  public final FZYYTextView tvLevel;

  @NonNull
  public final TextView tvPlanProgress;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final FZYYZCTextView tvPlanWeek;

  @NonNull
  public final MultipleStatusView viewStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * bind must pass the arguments in exactly this order, and because many parameters share a type,
   * a swap would still compile.
   */
  private RazChapterListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLevel,
      @NonNull View bgPlan, @NonNull ImageView ivBack, @NonNull ImageView ivBackCurr,
      @NonNull ImageView ivLevelArrow, @NonNull ImageView ivLevelLeft, @NonNull PAGView ivMenuEva,
      @NonNull ImageView ivMore, @NonNull ImageView ivMoreAccurary, @NonNull ImageView ivMoreSearch,
      @NonNull ImageView ivPlanBox, @NonNull ImageView ivPlanBoxBg, @NonNull ImageView ivPlanEdit,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchBg, @NonNull RecyclerView listView,
      @NonNull LinearLayout llMenus, @NonNull LinearLayoutCompat moreLayout,
      @NonNull PAGView pagPlanBox, @NonNull PAGView pagPlanBoxSlack,
      @NonNull ConstraintLayout pagSuperView, @NonNull ProgressBar pbPlan,
      @NonNull RazEvalGuideView razGuide, @NonNull NonTouchableRecyclerView rvBg,
      @NonNull FZYYTextView tvLevel, @NonNull TextView tvPlanProgress,
      @NonNull TextView tvPlanTitle, @NonNull FZYYZCTextView tvPlanWeek,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.bgLevel = bgLevel;
    this.bgPlan = bgPlan;
    this.ivBack = ivBack;
    this.ivBackCurr = ivBackCurr;
    this.ivLevelArrow = ivLevelArrow;
    this.ivLevelLeft = ivLevelLeft;
    this.ivMenuEva = ivMenuEva;
    this.ivMore = ivMore;
    this.ivMoreAccurary = ivMoreAccurary;
    this.ivMoreSearch = ivMoreSearch;
    this.ivPlanBox = ivPlanBox;
    this.ivPlanBoxBg = ivPlanBoxBg;
    this.ivPlanEdit = ivPlanEdit;
    this.ivSearch = ivSearch;
    this.ivSearchBg = ivSearchBg;
    this.listView = listView;
    this.llMenus = llMenus;
    this.moreLayout = moreLayout;
    this.pagPlanBox = pagPlanBox;
    this.pagPlanBoxSlack = pagPlanBoxSlack;
    this.pagSuperView = pagSuperView;
    this.pbPlan = pbPlan;
    this.razGuide = razGuide;
    this.rvBg = rvBg;
    this.tvLevel = tvLevel;
    this.tvPlanProgress = tvPlanProgress;
    this.tvPlanTitle = tvPlanTitle;
    this.tvPlanWeek = tvPlanWeek;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, cast to ConstraintLayout; every field view
    // was found inside it.
    return rootView;
  }

  @NonNull
  public static RazChapterListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes have no parent to build
    // layout params from and the caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazChapterListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so parent only supplies
    // the root's layout params; attaching happens below, so the view passed to bind is always the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.raz_chapter_list_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazChapterListActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when the labeled block is left early it still holds the id
    // that failed.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // at the end; if every lookup succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.bg_level;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id.
      View bgLevel = rootView.findViewById(id);
      if (bgLevel == null) {
        break missingId;
      }

      id = R.id.bg_plan;
      View bgPlan = rootView.findViewById(id);
      if (bgPlan == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The generic findViewById result is cast to ImageView on assignment, so a view of another
      // class at this id throws ClassCastException before the null check runs.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_curr;
      ImageView ivBackCurr = rootView.findViewById(id);
      if (ivBackCurr == null) {
        break missingId;
      }

      id = R.id.iv_level_arrow;
      ImageView ivLevelArrow = rootView.findViewById(id);
      if (ivLevelArrow == null) {
        break missingId;
      }

      id = R.id.iv_level_left;
      ImageView ivLevelLeft = rootView.findViewById(id);
      if (ivLevelLeft == null) {
        break missingId;
      }

      id = R.id.iv_menu_eva;
      PAGView ivMenuEva = rootView.findViewById(id);
      if (ivMenuEva == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_accurary;
      ImageView ivMoreAccurary = rootView.findViewById(id);
      if (ivMoreAccurary == null) {
        break missingId;
      }

      id = R.id.iv_more_search;
      ImageView ivMoreSearch = rootView.findViewById(id);
      if (ivMoreSearch == null) {
        break missingId;
      }

      id = R.id.iv_plan_box;
      ImageView ivPlanBox = rootView.findViewById(id);
      if (ivPlanBox == null) {
        break missingId;
      }

      id = R.id.iv_plan_box_bg;
      ImageView ivPlanBoxBg = rootView.findViewById(id);
      if (ivPlanBoxBg == null) {
        break missingId;
      }

      id = R.id.iv_plan_edit;
      ImageView ivPlanEdit = rootView.findViewById(id);
      if (ivPlanEdit == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_bg;
      ImageView ivSearchBg = rootView.findViewById(id);
      if (ivSearchBg == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_menus;
      LinearLayout llMenus = rootView.findViewById(id);
      if (llMenus == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayoutCompat moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.pag_plan_box;
      PAGView pagPlanBox = rootView.findViewById(id);
      if (pagPlanBox == null) {
        break missingId;
      }

      id = R.id.pag_plan_box_slack;
      PAGView pagPlanBoxSlack = rootView.findViewById(id);
      if (pagPlanBoxSlack == null) {
        break missingId;
      }

      id = R.id.pagSuperView;
      ConstraintLayout pagSuperView = rootView.findViewById(id);
      if (pagSuperView == null) {
        break missingId;
      }

      id = R.id.pb_plan;
      ProgressBar pbPlan = rootView.findViewById(id);
      if (pbPlan == null) {
        break missingId;
      }

      id = R.id.raz_guide;
      RazEvalGuideView razGuide = rootView.findViewById(id);
      if (razGuide == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      NonTouchableRecyclerView rvBg = rootView.findViewById(id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.tv_level;
      FZYYTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_plan_progress;
      TextView tvPlanProgress = rootView.findViewById(id);
      if (tvPlanProgress == null) {
        break missingId;
      }

      id = R.id.tv_plan_title;
      TextView tvPlanTitle = rootView.findViewById(id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_week;
      FZYYZCTextView tvPlanWeek = rootView.findViewById(id);
      if (tvPlanWeek == null) {
        break missingId;
      }

      // Last lookup; lookups run in field order, so when several ids are missing only the first
      // one checked is reported.
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root class throws
      // ClassCastException here, after all lookups have succeeded.
      return new RazChapterListActivityBinding((ConstraintLayout) rootView, bgLevel, bgPlan, ivBack,
          ivBackCurr, ivLevelArrow, ivLevelLeft, ivMenuEva, ivMore, ivMoreAccurary, ivMoreSearch,
          ivPlanBox, ivPlanBoxBg, ivPlanEdit, ivSearch, ivSearchBg, listView, llMenus, moreLayout,
          pagPlanBox, pagPlanBoxSlack, pagSuperView, pbPlan, razGuide, rvBg, tvLevel,
          tvPlanProgress, tvPlanTitle, tvPlanWeek, viewStatus);
    }
    // Turns the saved id into its full resource name: if iv_back is the first missing view, id
    // still equals R.id.iv_back and the name comes back in package:id/iv_back form. The local may
    // share the label's name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object; nothing
    // here catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
