/*
 * Maps the browser module's two data-binding layouts to their binding classes. A layout resource
 * id is first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag must then match that layout's exact "_0" tag string before the binding implementation is
 * built. InnerLayoutIdLookup maps the other way, from tag string to resource id, and InnerBrLookup
 * names binding variable ids. collectDependencies returns the mappers of the libraries these
 * bindings depend on.
 */
package com.evrirex.parentsmeeting.module.browser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.module.browser.databinding.LayoutVideoBuyMemberBindingImpl;
import com.evrirex.parentsmeeting.module.browser.databinding.LayoutVideoToastViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_LAYOUTVIDEOBUYMEMBER = 1;

  private static final int LAYOUT_LAYOUTVIDEOTOASTVIEW = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.parentsmeeting.module.browser.R.layout.layout_video_buy_member, LAYOUT_LAYOUTVIDEOBUYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.parentsmeeting.module.browser.R.layout.layout_video_toast_view, LAYOUT_LAYOUTVIDEOTOASTVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives null rather than an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTVIDEOBUYMEMBER: {
          // Any tag other than the exact "_0" string for this layout throws, so a view inflated
          // from a different layout cannot be bound with this class.
          if ("layout/layout_video_buy_member_0".equals(tag)) {
            return new LayoutVideoBuyMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_buy_member is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOTOASTVIEW: {
          if ("layout/layout_video_toast_view_0".equals(tag)) {
            return new LayoutVideoToastViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_toast_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload never returns a binding: for a known layout it only demands a tag on the first
    // view, then returns null like every other path.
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
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0, the value used here for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with new mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrirex.unitybridge.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_video_buy_member_0", com.evrirex.parentsmeeting.module.browser.R.layout.layout_video_buy_member);
      sKeys.put("layout/layout_video_toast_view_0", com.evrirex.parentsmeeting.module.browser.R.layout.layout_video_toast_view);
    }
  }
}
