/*
 * Resolves this module's eight data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local constant from 1 to 8 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string
 * before it builds the matching binding. getLayoutId goes the other way, from tag string to
 * resource id, through InnerLayoutIdLookup. The binding-variable table holds only "_all", and
 * collectDependencies gives the data-binding runtime three more mappers from other modules.
 */
package com.evrirex.contentcommon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.databinding.ActivityCourseMessageBindingImpl;
import com.evrirex.contentcommon.databinding.ActivityImageTextBindingImpl;
import com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBindingImpl;
import com.evrirex.contentcommon.databinding.FragmentCourseMessageListBindingImpl;
import com.evrirex.contentcommon.databinding.FragmentSelectMessageBindingImpl;
import com.evrirex.contentcommon.databinding.FragmentWriteCommentBindingImpl;
import com.evrirex.contentcommon.databinding.ItemCourseCommentListBindingImpl;
import com.evrirex.contentcommon.databinding.LayoutImageTextHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYCOURSEMESSAGE = 1;

  private static final int LAYOUT_ACTIVITYIMAGETEXT = 2;

  private static final int LAYOUT_CTBROWSERVIDEOCOMMENTHEADTITLE = 3;

  private static final int LAYOUT_FRAGMENTCOURSEMESSAGELIST = 4;

  private static final int LAYOUT_FRAGMENTSELECTMESSAGE = 5;

  private static final int LAYOUT_FRAGMENTWRITECOMMENT = 6;

  private static final int LAYOUT_ITEMCOURSECOMMENTLIST = 7;

  private static final int LAYOUT_LAYOUTIMAGETEXTHEADER = 8;

  /**
   * Keyed by R.layout id. The capacity of 8 matches the eight entries put in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_message, LAYOUT_ACTIVITYCOURSEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_text, LAYOUT_ACTIVITYIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_browser_video_comment_head_title, LAYOUT_CTBROWSERVIDEOCOMMENTHEADTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_message_list, LAYOUT_FRAGMENTCOURSEMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_message, LAYOUT_FRAGMENTSELECTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_write_comment, LAYOUT_FRAGMENTWRITECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_comment_list, LAYOUT_ITEMCOURSECOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_text_header, LAYOUT_LAYOUTIMAGETEXTHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not in the table, so get returns 0, the branch is
    // skipped, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag cannot be matched, so it throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSEMESSAGE: {
          // The tag must equal this layout's exact "_0" string; any other value throws
          // IllegalArgumentException with the tag that was received.
          if ("layout/activity_course_message_0".equals(tag)) {
            return new ActivityCourseMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGETEXT: {
          if ("layout/activity_image_text_0".equals(tag)) {
            return new ActivityImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CTBROWSERVIDEOCOMMENTHEADTITLE: {
          if ("layout/ct_browser_video_comment_head_title_0".equals(tag)) {
            return new CtBrowserVideoCommentHeadTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_browser_video_comment_head_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEMESSAGELIST: {
          if ("layout/fragment_course_message_list_0".equals(tag)) {
            return new FragmentCourseMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTMESSAGE: {
          if ("layout/fragment_select_message_0".equals(tag)) {
            return new FragmentSelectMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWRITECOMMENT: {
          if ("layout/fragment_write_comment_0".equals(tag)) {
            return new FragmentWriteCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_write_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSECOMMENTLIST: {
          if ("layout/item_course_comment_list_0".equals(tag)) {
            return new ItemCourseCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGETEXTHEADER: {
          if ("layout/layout_image_text_header_0".equals(tag)) {
            return new LayoutImageTextHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_text_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root variant returns null for a null or empty array before it does any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag still throws for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so this method ends in null for every layout; none of the eight
      // layouts here is served through this path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse lookup: "layout/activity_image_text_0" gives R.layout.activity_image_text, and a
    // null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 ("_all") is known; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new instance of each dependency mapper is created on every call, and the capacity of 3
    // matches the three that are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrirex.lib.contentbase.DataBinderMapperImpl());
    result.add(new com.evrirex.parentsmeeting.module.browser.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable id to name, held in a nested class so it is built the first time
   * it is used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Table from tag string to layout resource id. It must list the same eight layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP and the tag checks in getDataBinder, or a tag would resolve to a
   * layout that getDataBinder rejects.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_course_message_0", com.evrirex.contentcommon.R.layout.activity_course_message);
      sKeys.put("layout/activity_image_text_0", com.evrirex.contentcommon.R.layout.activity_image_text);
      sKeys.put("layout/ct_browser_video_comment_head_title_0", com.evrirex.contentcommon.R.layout.ct_browser_video_comment_head_title);
      sKeys.put("layout/fragment_course_message_list_0", com.evrirex.contentcommon.R.layout.fragment_course_message_list);
      sKeys.put("layout/fragment_select_message_0", com.evrirex.contentcommon.R.layout.fragment_select_message);
      sKeys.put("layout/fragment_write_comment_0", com.evrirex.contentcommon.R.layout.fragment_write_comment);
      sKeys.put("layout/item_course_comment_list_0", com.evrirex.contentcommon.R.layout.item_course_comment_list);
      sKeys.put("layout/layout_image_text_header_0", com.evrirex.contentcommon.R.layout.layout_image_text_header);
    }
  }
}
