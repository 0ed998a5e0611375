/*
 * Gives typed access to the six views of the activity_study_room_list_v3 layout, which pairs a
 * ViewPager with a PagerSlidingTabStrip in place of a single list. Static inflate and bind
 * overloads without a component add DataBindingUtil's default one and forward to the deprecated
 * overloads. Those pass R.layout.activity_study_room_list_v3 to ViewDataBinding, which inflates or
 * wraps the views and returns the matching binding. Each final field is assigned exactly once in
 * the protected constructor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

public abstract class ActivityStudyRoomListV3Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Tab strip shown alongside the pager in vpRoomList.
   */
  @NonNull
  public final PagerSlidingTabStrip studyRoomPageIndicator;

  @NonNull
  public final TextView tvServiceInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StudyCenterGeneralPageView viewRoomGeneral;

  @NonNull
  public final ViewPager vpRoomList;

  /**
   * Views must be passed in field declaration order; tvServiceInfo and tvTitle are both TextView,
   * so swapping them would compile but mix up the fields.
   */
  protected ActivityStudyRoomListV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlBack, PagerSlidingTabStrip studyRoomPageIndicator,
      TextView tvServiceInfo, TextView tvTitle, StudyCenterGeneralPageView viewRoomGeneral,
      ViewPager vpRoomList) {
    // Passes the observable slot count on to the base class before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlBack = rlBack;
    this.studyRoomPageIndicator = studyRoomPageIndicator;
    this.tvServiceInfo = tvServiceInfo;
    this.tvTitle = tvTitle;
    this.viewRoomGeneral = viewRoomGeneral;
    this.vpRoomList = vpRoomList;
  }

  @NonNull
  public static ActivityStudyRoomListV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component, the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyRoomListV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the v3 layout through ViewDataBinding and returns its binding, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityStudyRoomListV3Binding>inflateInternal(inflater, R.layout.activity_study_room_list_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyRoomListV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyRoomListV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityStudyRoomListV3Binding>inflateInternal(inflater, R.layout.activity_study_room_list_v3, null, false, component);
  }

  public static ActivityStudyRoomListV3Binding bind(@NonNull View view) {
    // Wraps a view that was already inflated from the v3 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyRoomListV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build, and the cast relies on the view
    // matching that layout.
    return (ActivityStudyRoomListV3Binding)bind(component, view, R.layout.activity_study_room_list_v3);
  }
}
