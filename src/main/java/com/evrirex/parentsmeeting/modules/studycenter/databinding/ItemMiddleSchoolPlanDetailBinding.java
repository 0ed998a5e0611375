/*
 * Exposes sixteen views of the item_middle_school_plan_detail layout as public final fields and
 * supplies the static inflate and bind factories. There is no bindable variable, so callers set
 * icons, the animation, titles, state text and button containers directly through these fields
 * after getting an instance. Overloads without a component argument resolve DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding, and the library builds the matching concrete binding.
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

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.RecyclerLottieAnimationView;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemMiddleSchoolPlanDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final LinearLayout llButtonContainer;

  /**
   * Receives slot 0 of the mapped views, which is the layout's root.
   */
  @NonNull
  public final LinearLayout llCourseItem;

  @NonNull
  public final LinearLayout llTaskContainer;

  @NonNull
  public final LinearLayout llTaskParent;

  @NonNull
  public final LinearLayout llTaskTitle;

  /**
   * Typed as the module's RecyclerLottieAnimationView, so its own methods are reachable without a
   * cast.
   */
  @NonNull
  public final RecyclerLottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout rlTaskIconParent;

  @NonNull
  public final RelativeLayout rlTaskInfo;

  @NonNull
  public final TextView tvStatusArrow;

  @NonNull
  public final TextView tvStatusNoArrow;

  @NonNull
  public final TextView tvStudyStatus;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvTaskSubState;

  @NonNull
  public final TextView tvTaskTime;

  /**
   * Typed as WeightTextView rather than TextView, so its extra methods are available directly.
   */
  @NonNull
  public final WeightTextView tvTaskTitle;

  /**
   * Protected so only a subclass builds it; the argument order is alphabetical by field and must
   * match the subclass's super call, not the layout order.
   */
  protected ItemMiddleSchoolPlanDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTaskIcon, LinearLayout llButtonContainer,
      LinearLayout llCourseItem, LinearLayout llTaskContainer, LinearLayout llTaskParent,
      LinearLayout llTaskTitle, RecyclerLottieAnimationView lottieView,
      RelativeLayout rlTaskIconParent, RelativeLayout rlTaskInfo, TextView tvStatusArrow,
      TextView tvStatusNoArrow, TextView tvStudyStatus, TextView tvTaskState,
      TextView tvTaskSubState, TextView tvTaskTime, WeightTextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTaskIcon = ivTaskIcon;
    this.llButtonContainer = llButtonContainer;
    this.llCourseItem = llCourseItem;
    this.llTaskContainer = llTaskContainer;
    this.llTaskParent = llTaskParent;
    this.llTaskTitle = llTaskTitle;
    this.lottieView = lottieView;
    this.rlTaskIconParent = rlTaskIconParent;
    this.rlTaskInfo = rlTaskInfo;
    this.tvStatusArrow = tvStatusArrow;
    this.tvStatusNoArrow = tvStatusNoArrow;
    this.tvStudyStatus = tvStudyStatus;
    this.tvTaskState = tvTaskState;
    this.tvTaskSubState = tvTaskSubState;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @NonNull
  public static ItemMiddleSchoolPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a parent is required here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemMiddleSchoolPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemMiddleSchoolPlanDetailBinding>inflateInternal(inflater, R.layout.item_middle_school_plan_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiddleSchoolPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemMiddleSchoolPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view without parent layout parameters.
    return ViewDataBinding.<ItemMiddleSchoolPlanDetailBinding>inflateInternal(inflater, R.layout.item_middle_school_plan_detail, null, false, component);
  }

  public static ItemMiddleSchoolPlanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemMiddleSchoolPlanDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout id.
    return (ItemMiddleSchoolPlanDetailBinding)bind(component, view, R.layout.item_middle_school_plan_detail);
  }
}
