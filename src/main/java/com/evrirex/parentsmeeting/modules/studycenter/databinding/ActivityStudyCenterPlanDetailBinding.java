/*
 * Gives typed, non-null handles on 24 views of the activity_study_center_plan_detail layout. These
 * include a back button, a loading layout, a SmartRefreshLayout, header texts for title, tip and
 * teacher, and several sections with their own title texts: live task, metadata content with a
 * CornerImageView background and an icon, and course exercise with its RecyclerView. The inflate
 * overloads build the tree from this layout id, and the bind overloads wrap an existing one.
 * ViewDataBinding creates the concrete subclass, whose constructor passes the found views here to
 * be stored in the final fields.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.widget.CornerImageView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

/**
 * Kept abstract. The subclass matched to this layout id decides which view lands in which field.
 */
public abstract class ActivityStudyCenterPlanDetailBinding extends ViewDataBinding {
  /**
   * CornerImageView comes from the app's own widget package, not the platform, so only its
   * ImageView-side behaviour can be assumed here.
   */
  @NonNull
  public final CornerImageView ivPlandetialMetadataContentBackground;

  @NonNull
  public final ImageView ivPlandetialMetadataContentIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPlanDetailRoot;

  @NonNull
  public final LinearLayout llPlandetailCourseinfo;

  @NonNull
  public final LinearLayout llPlandetailDate;

  @NonNull
  public final LinearLayout llPlandetialCourseOthers;

  @NonNull
  public final LinearLayout llPlandetialLiveTask;

  /**
   * Pull-to-refresh container from the app's own ui package.
   */
  @NonNull
  public final SmartRefreshLayout pullRefresh;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlPlandetialCourseExercise;

  /**
   * Holds a TextView, so text calls apply to it. The rl prefix here does not mean a
   * RelativeLayout.
   */
  @NonNull
  public final TextView rlPlandetialCourseExerciseTitle;

  @NonNull
  public final RelativeLayout rlPlandetialLiveTaskLayout;

  @NonNull
  public final RelativeLayout rlPlandetialMetadataContent;

  @NonNull
  public final RelativeLayout rlPlandetialMetadataLayout;

  @NonNull
  public final RecyclerView rvPlandetialCourseExerciseContent;

  @NonNull
  public final TextView tvPlandetailTeacherName;

  @NonNull
  public final TextView tvPlandetailTip;

  @NonNull
  public final TextView tvPlandetailTitle;

  @NonNull
  public final TextView tvPlandetialLiveTaskTitle;

  @NonNull
  public final TextView tvPlandetialMetadataContentTotal;

  @NonNull
  public final TextView tvPlandetialMetadataTitle;

  @NonNull
  public final TextView tvTask;

  /**
   * Takes the 24 views as separate arguments and stores each unchanged. Parameters are sorted by
   * field name, and the subclass's call must keep that order, or same-typed views such as the many
   * TextViews and LinearLayouts would end up in the wrong fields.
   */
  protected ActivityStudyCenterPlanDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CornerImageView ivPlandetialMetadataContentBackground,
      ImageView ivPlandetialMetadataContentIcon, LinearLayout llContent, LinearLayout llPlanDetailRoot,
      LinearLayout llPlandetailCourseinfo, LinearLayout llPlandetailDate,
      LinearLayout llPlandetialCourseOthers, LinearLayout llPlandetialLiveTask,
      SmartRefreshLayout pullRefresh, RelativeLayout rlBack, RelativeLayout rlLoading,
      RelativeLayout rlPlandetialCourseExercise, TextView rlPlandetialCourseExerciseTitle,
      RelativeLayout rlPlandetialLiveTaskLayout, RelativeLayout rlPlandetialMetadataContent,
      RelativeLayout rlPlandetialMetadataLayout, RecyclerView rvPlandetialCourseExerciseContent,
      TextView tvPlandetailTeacherName, TextView tvPlandetailTip, TextView tvPlandetailTitle,
      TextView tvPlandetialLiveTaskTitle, TextView tvPlandetialMetadataContentTotal,
      TextView tvPlandetialMetadataTitle, TextView tvTask) {
    // The base class records the binding component, root view and observed-field count before any
    // field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlandetialMetadataContentBackground = ivPlandetialMetadataContentBackground;
    this.ivPlandetialMetadataContentIcon = ivPlandetialMetadataContentIcon;
    this.llContent = llContent;
    this.llPlanDetailRoot = llPlanDetailRoot;
    this.llPlandetailCourseinfo = llPlandetailCourseinfo;
    this.llPlandetailDate = llPlandetailDate;
    this.llPlandetialCourseOthers = llPlandetialCourseOthers;
    this.llPlandetialLiveTask = llPlandetialLiveTask;
    this.pullRefresh = pullRefresh;
    this.rlBack = rlBack;
    this.rlLoading = rlLoading;
    this.rlPlandetialCourseExercise = rlPlandetialCourseExercise;
    this.rlPlandetialCourseExerciseTitle = rlPlandetialCourseExerciseTitle;
    this.rlPlandetialLiveTaskLayout = rlPlandetialLiveTaskLayout;
    this.rlPlandetialMetadataContent = rlPlandetialMetadataContent;
    this.rlPlandetialMetadataLayout = rlPlandetialMetadataLayout;
    this.rvPlandetialCourseExerciseContent = rvPlandetialCourseExerciseContent;
    this.tvPlandetailTeacherName = tvPlandetailTeacherName;
    this.tvPlandetailTip = tvPlandetailTip;
    this.tvPlandetailTitle = tvPlandetailTitle;
    this.tvPlandetialLiveTaskTitle = tvPlandetialLiveTaskTitle;
    this.tvPlandetialMetadataContentTotal = tvPlandetialMetadataContentTotal;
    this.tvPlandetialMetadataTitle = tvPlandetialMetadataTitle;
    this.tvTask = tvTask;
  }

  @NonNull
  public static ActivityStudyCenterPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component. With attachToRoot true and a non-null root, the
    // tree is added to root. Otherwise, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_study_center_plan_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStudyCenterPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Looks up the binding for this layout id after inflating. A null root with attachToRoot true
    // leaves the tree unattached, since there is nothing to attach to.
    return ViewDataBinding.<ActivityStudyCenterPlanDetailBinding>inflateInternal(inflater, R.layout.activity_study_center_plan_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyCenterPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must place getRoot() in the hierarchy, for
    // example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_study_center_plan_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStudyCenterPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root element's layout_ attributes are not applied as layout
    // parameters.
    return ViewDataBinding.<ActivityStudyCenterPlanDetailBinding>inflateInternal(inflater, R.layout.activity_study_center_plan_detail, null, false, component);
  }

  public static ActivityStudyCenterPlanDetailBinding bind(@NonNull View view) {
    // Use when the tree already exists. No new views are created, only the binding around them.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStudyCenterPlanDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class wraps the view. The cast to this type holds
    // because that id belongs to this layout.
    return (ActivityStudyCenterPlanDetailBinding)bind(component, view, R.layout.activity_study_center_plan_detail);
  }
}
