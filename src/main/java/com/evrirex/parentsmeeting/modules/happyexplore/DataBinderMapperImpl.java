/*
 * Maps this module's four data-binding layouts to their generated binding classes, in both
 * directions. getDataBinder turns a layout resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view carries the expected tag string, and only
 * then builds the binding. getLayoutId goes the other way, from a tag string to the resource id,
 * through InnerLayoutIdLookup. collectDependencies names the mappers of the base-adapter library
 * and the browser module, and convertBrIdToString resolves binding-variable ids through
 * InnerBrLookup.
 */
package com.evrirex.parentsmeeting.modules.happyexplore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.happyexplore.databinding.ActivityEditCoverHappyBindingImpl;
import com.evrirex.parentsmeeting.modules.happyexplore.databinding.ActivityStudyCenterHappyExploreBindingImpl;
import com.evrirex.parentsmeeting.modules.happyexplore.databinding.ActivityStudyCenterHappyExploreCopyBindingImpl;
import com.evrirex.parentsmeeting.modules.happyexplore.databinding.HappyItemEditCoverBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 4 and are all positive, because SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYEDITCOVERHAPPY = 1;

  private static final int LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORE = 2;

  private static final int LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORECOPY = 3;

  private static final int LAYOUT_HAPPYITEMEDITCOVER = 4;

  /**
   * Sized for exactly the four layouts and filled once by the static block when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_cover_happy, LAYOUT_ACTIVITYEDITCOVERHAPPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_center_happy_explore, LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_center_happy_explore_copy, LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORECOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.happy_item_edit_cover, LAYOUT_HAPPYITEMEDITCOVER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.happy_item_edit_cover gives 4, while a layout id from another module
    // gives 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before any case, so a known layout whose root view has no tag throws a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITCOVERHAPPY: {
          // The tag must equal this exact string; any other tag on a known layout throws
          // IllegalArgumentException instead of falling back to null.
          if ("layout/activity_edit_cover_happy_0".equals(tag)) {
            return new ActivityEditCoverHappyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_cover_happy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORE: {
          if ("layout/activity_study_center_happy_explore_0".equals(tag)) {
            return new ActivityStudyCenterHappyExploreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_center_happy_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORECOPY: {
          if ("layout/activity_study_center_happy_explore_copy_0".equals(tag)) {
            return new ActivityStudyCenterHappyExploreCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_center_happy_explore_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_HAPPYITEMEDITCOVER: {
          if ("layout/happy_item_edit_cover_0".equals(tag)) {
            return new HappyItemEditCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for happy_item_edit_cover is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets here returns null. The only other outcome is the exception for a known
    // layout whose first view has no tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value used by
    // INTERNAL_LAYOUT_ID_LOOKUP.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, mapped to "_all", is registered, so any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrirex.parentsmeeting.module.browser.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must match the tag strings tested in getDataBinder character for character, or
   * getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_edit_cover_happy_0", R.layout.activity_edit_cover_happy);
      sKeys.put("layout/activity_study_center_happy_explore_0", R.layout.activity_study_center_happy_explore);
      sKeys.put("layout/activity_study_center_happy_explore_copy_0", R.layout.activity_study_center_happy_explore_copy);
      sKeys.put("layout/happy_item_edit_cover_0", R.layout.happy_item_edit_cover);
    }
  }
}
