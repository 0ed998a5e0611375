/*
 * Gives typed, non-null access to sixteen views of item_study_center_task_live_video. These are
 * LinearLayout containers, text views, a StudyTaskItem, an ImageView, and three plain View fields.
 * An instance comes from inflating the layout through the inflate overloads or from wrapping an
 * inflated view with bind. Both routes pass this layout's id to ViewDataBinding. The overloads
 * without a component argument fill in DataBindingUtil's default component. Every field is final
 * and is assigned once in the protected constructor, in the order its parameters list them.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;

public abstract class ItemStudyCenterTaskLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llQuickParent;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llTaskItem;

  /**
   * A StudyTaskItem custom view from the module's mvp.ui.custom package, kept as that type so its
   * own methods can be called.
   */
  @NonNull
  public final StudyTaskItem studyTask;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDateDay;

  /**
   * tvDateLayout is a LinearLayout container, not a TextView.
   */
  @NonNull
  public final LinearLayout tvDateLayout;

  @NonNull
  public final TextView tvDateWeek;

  /**
   * tvHidden is an ImageView, so it takes images rather than text.
   */
  @NonNull
  public final ImageView tvHidden;

  @NonNull
  public final TextView tvQuick;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three fields starting here are typed only as View, so only View methods such as visibility
   * or background apply.
   */
  @NonNull
  public final View vCoverTransparency;

  @NonNull
  public final View vCoverWhite;

  @NonNull
  public final View vDataLine;

  /**
   * Parameters follow the order of the field names, so subclasses must pass each view in the
   * matching position. A swap between two views of the same type would still compile.
   */
  protected ItemStudyCenterTaskLiveVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llQuickParent, LinearLayout llTask,
      LinearLayout llTaskItem, StudyTaskItem studyTask, TextView tvContent, TextView tvDateDay,
      LinearLayout tvDateLayout, TextView tvDateWeek, ImageView tvHidden, TextView tvQuick,
      TextView tvTime, TextView tvTip, TextView tvTitle, View vCoverTransparency, View vCoverWhite,
      View vDataLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llQuickParent = llQuickParent;
    this.llTask = llTask;
    this.llTaskItem = llTaskItem;
    this.studyTask = studyTask;
    this.tvContent = tvContent;
    this.tvDateDay = tvDateDay;
    this.tvDateLayout = tvDateLayout;
    this.tvDateWeek = tvDateWeek;
    this.tvHidden = tvHidden;
    this.tvQuick = tvQuick;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vCoverTransparency = vCoverTransparency;
    this.vCoverWhite = vCoverWhite;
    this.vDataLine = vDataLine;
  }

  @NonNull
  public static ItemStudyCenterTaskLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyCenterTaskLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as the source of layout params. If attachToRoot is true, the
    // view is also added to root.
    return ViewDataBinding.<ItemStudyCenterTaskLiveVideoBinding>inflateInternal(inflater, R.layout.item_study_center_task_live_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyCenterTaskLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyCenterTaskLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached view without parent layout params, which suits
    // code that attaches it later.
    return ViewDataBinding.<ItemStudyCenterTaskLiveVideoBinding>inflateInternal(inflater, R.layout.item_study_center_task_live_video, null, false, component);
  }

  public static ItemStudyCenterTaskLiveVideoBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyCenterTaskLiveVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_study_center_task_live_video, because the lookup
    // uses this layout id before the cast.
    return (ItemStudyCenterTaskLiveVideoBinding)bind(component, view, R.layout.item_study_center_task_live_video);
  }
}
