/*
 * Maps this module's six data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local code from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then requires the root view's tag to equal that layout's "layout/<name>_0" string
 * before it builds the binding. getLayoutId goes the other way, from that tag string back to the
 * resource id. collectDependencies hands back the mappers of four other modules, and layouts this
 * mapper does not know give null or 0 rather than an error.
 */
package com.evrirex.parentsmeeting.modules.xesmall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.xesmall.databinding.ActivityCartClassscheduleBindingImpl;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.ActivityMixtureDetailsLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.ActivityRefundApplyMuteLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.ActivityScanCodeVideoBindingImpl;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.FragmentMixtureDetailsMallLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.ViewFilterCourseMallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not from this module.
   */
  private static final int LAYOUT_ACTIVITYCARTCLASSSCHEDULE = 1;

  private static final int LAYOUT_ACTIVITYMIXTUREDETAILSLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYREFUNDAPPLYMUTELAYOUT = 3;

  private static final int LAYOUT_ACTIVITYSCANCODEVIDEO = 4;

  private static final int LAYOUT_FRAGMENTMIXTUREDETAILSMALLLAYOUT = 5;

  private static final int LAYOUT_VIEWFILTERCOURSEMALL = 6;

  /**
   * The capacity of 6 matches the six put calls below. Adding a layout means adding an entry here,
   * a case in getDataBinder and a key in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart_classschedule, LAYOUT_ACTIVITYCARTCLASSSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mixture_details_layout, LAYOUT_ACTIVITYMIXTUREDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_apply_mute_layout, LAYOUT_ACTIVITYREFUNDAPPLYMUTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code_video, LAYOUT_ACTIVITYSCANCODEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mixture_details_mall_layout, LAYOUT_FRAGMENTMIXTUREDETAILSMALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_course_mall, LAYOUT_VIEWFILTERCOURSEMALL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_scan_code_video gives 4 and selects the scan-code case, while
    // any other id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a view with no tag is a hard error, unlike an unknown layout, which
      // only yields null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARTCLASSSCHEDULE: {
          // The tag must match the expected string exactly. A known layout with any other tag
          // throws IllegalArgumentException, and the message quotes the tag it received.
          if("layout/activity_cart_classschedule_0".equals(tag)) {
            return new ActivityCartClassscheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart_classschedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMIXTUREDETAILSLAYOUT: {
          if("layout/activity_mixture_details_layout_0".equals(tag)) {
            return new ActivityMixtureDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mixture_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDAPPLYMUTELAYOUT: {
          if("layout/activity_refund_apply_mute_layout_0".equals(tag)) {
            return new ActivityRefundApplyMuteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_apply_mute_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCODEVIDEO: {
          if("layout/activity_scan_code_video_0".equals(tag)) {
            return new ActivityScanCodeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_code_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMIXTUREDETAILSMALLLAYOUT: {
          if("layout/fragment_mixture_details_mall_layout_0".equals(tag)) {
            return new FragmentMixtureDetailsMallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mixture_details_mall_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILTERCOURSEMALL: {
          if("layout/view_filter_course_mall_0".equals(tag)) {
            return new ViewFilterCourseMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_course_mall is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check this overload returns null for every
      // layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag below.
    if (tag == null) {
      return 0;
    }
    // Keys are exactly the tag strings that getDataBinder checks, and values are the matching
    // resource ids. A missing key gives null, which is turned into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all", so every other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each of the four mappers is newly created on every call; the capacity matches the four adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrirex.contentcommon.DataBinderMapperImpl());
    result.add(new com.evrirex.lib.contentbase.DataBinderMapperImpl());
    result.add(new com.evrirex.parentsmeeting.module.browser.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is filled on first access to sKeys, not when the outer
   * mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Likewise filled on first access. The six keys must stay in step with the tag checks in
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_cart_classschedule_0", com.evrirex.parentsmeeting.modules.xesmall.R.layout.activity_cart_classschedule);
      sKeys.put("layout/activity_mixture_details_layout_0", com.evrirex.parentsmeeting.modules.xesmall.R.layout.activity_mixture_details_layout);
      sKeys.put("layout/activity_refund_apply_mute_layout_0", com.evrirex.parentsmeeting.modules.xesmall.R.layout.activity_refund_apply_mute_layout);
      sKeys.put("layout/activity_scan_code_video_0", com.evrirex.parentsmeeting.modules.xesmall.R.layout.activity_scan_code_video);
      sKeys.put("layout/fragment_mixture_details_mall_layout_0", com.evrirex.parentsmeeting.modules.xesmall.R.layout.fragment_mixture_details_mall_layout);
      sKeys.put("layout/view_filter_course_mall_0", com.evrirex.parentsmeeting.modules.xesmall.R.layout.view_filter_course_mall);
    }
  }
}
