/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is turned
 * into a local number from 1 to 13 by INTERNAL_LAYOUT_ID_LOOKUP, and the getDataBinder switch on
 * that number checks the root view's tag and builds the matching binding. Layouts this module does
 * not list yield null. getLayoutId runs the reverse path, from tag string to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString maps binding variable ids to names.
 * collectDependencies lists the mappers of the modules this one builds on.
 */
package com.evrirex.parentsmeeting.modules.creative;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.databinding.CtDiscoverActivityAttainmentBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtDiscoverLayoutRootBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtFragmentGeneralContentLayoutLoadBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtFragmentGeneralPageBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyActivityDetailBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtNewdiscoverActivityBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtNewdiscoverActivityPracticeEnglishBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyItemCommentListBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyViewShowAllCourseBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoCommentHeadTitleBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoCourseDetailCommentBindingImpl;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoViewShowAllCourseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is left
   * free to mean a layout not listed here.
   */
  private static final int LAYOUT_CTDISCOVERACTIVITYATTAINMENT = 1;

  private static final int LAYOUT_CTDISCOVERLAYOUTROOT = 2;

  private static final int LAYOUT_CTFRAGMENTGENERALPAGE = 3;

  private static final int LAYOUT_CTLITERACYACTIVITYDETAIL = 4;

  private static final int LAYOUT_CTLITERACYITEMCOMMENTLIST = 5;

  private static final int LAYOUT_CTLITERACYVIEWSHOWALLCOURSE = 6;

  private static final int LAYOUT_CTVIDEOACTIVITYDETAIL = 7;

  private static final int LAYOUT_CTVIDEOCOMMENTHEADTITLE = 8;

  private static final int LAYOUT_CTVIDEOCOURSEDETAILCOMMENT = 9;

  private static final int LAYOUT_CTVIDEOVIEWSHOWALLCOURSE = 10;

  private static final int LAYOUT_CTNEWDISCOVERACTIVITY = 11;

  private static final int LAYOUT_CTNEWDISCOVERACTIVITYPRACTICEENGLISH = 12;

  private static final int LAYOUT_CTFRAGMENTWENLIKECONTENTLAYOUTLOAD = 13;

  /**
   * The capacity matches the number of layouts put below. A new layout needs an entry here,
   * a constant, a switch case and an InnerLayoutIdLookup key. The discover pages' layouts (11-13)
   * bind to their view-holding bindings.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_discover_activity_attainment, LAYOUT_CTDISCOVERACTIVITYATTAINMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_discover_layout_root, LAYOUT_CTDISCOVERLAYOUTROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_fragment_general_page, LAYOUT_CTFRAGMENTGENERALPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_literacy_activity_detail, LAYOUT_CTLITERACYACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_literacy_item_comment_list, LAYOUT_CTLITERACYITEMCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_literacy_view_show_all_course, LAYOUT_CTLITERACYVIEWSHOWALLCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_video_activity_detail, LAYOUT_CTVIDEOACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_video_comment_head_title, LAYOUT_CTVIDEOCOMMENTHEADTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_video_course_detail_comment, LAYOUT_CTVIDEOCOURSEDETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_video_view_show_all_course, LAYOUT_CTVIDEOVIEWSHOWALLCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_newdiscover_activity, LAYOUT_CTNEWDISCOVERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_newdiscover_activity_practice_english, LAYOUT_CTNEWDISCOVERACTIVITYPRACTICEENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_fragment_wenlike_content_layout_load, LAYOUT_CTFRAGMENTWENLIKECONTENTLAYOUTLOAD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id not put in the static block gives 0, skips the switch and reaches the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must equal the string that the matching case expects; a missing tag
      // fails here before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_CTDISCOVERACTIVITYATTAINMENT: {
          // Calling equals on the literal means a null or non-String tag simply fails the match
          // and reaches the exception below.
          if ("layout/ct_discover_activity_attainment_0".equals(tag)) {
            return new CtDiscoverActivityAttainmentBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names another layout, for example the
          // tag of ct_discover_layout_root arriving with this layout's id.
          throw new IllegalArgumentException("The tag for ct_discover_activity_attainment is invalid. Received: " + tag);
        }
        case  LAYOUT_CTDISCOVERLAYOUTROOT: {
          if ("layout/ct_discover_layout_root_0".equals(tag)) {
            return new CtDiscoverLayoutRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_discover_layout_root is invalid. Received: " + tag);
        }
        case  LAYOUT_CTFRAGMENTGENERALPAGE: {
          if ("layout/ct_fragment_general_page_0".equals(tag)) {
            return new CtFragmentGeneralPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_fragment_general_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CTLITERACYACTIVITYDETAIL: {
          if ("layout/ct_literacy_activity_detail_0".equals(tag)) {
            return new CtLiteracyActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_literacy_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CTLITERACYITEMCOMMENTLIST: {
          if ("layout/ct_literacy_item_comment_list_0".equals(tag)) {
            return new CtLiteracyItemCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_literacy_item_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CTLITERACYVIEWSHOWALLCOURSE: {
          if ("layout/ct_literacy_view_show_all_course_0".equals(tag)) {
            return new CtLiteracyViewShowAllCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_literacy_view_show_all_course is invalid. Received: " + tag);
        }
        case  LAYOUT_CTVIDEOACTIVITYDETAIL: {
          if ("layout/ct_video_activity_detail_0".equals(tag)) {
            return new CtVideoActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_video_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CTVIDEOCOMMENTHEADTITLE: {
          if ("layout/ct_video_comment_head_title_0".equals(tag)) {
            return new CtVideoCommentHeadTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_video_comment_head_title is invalid. Received: " + tag);
        }
        case  LAYOUT_CTVIDEOCOURSEDETAILCOMMENT: {
          if ("layout/ct_video_course_detail_comment_0".equals(tag)) {
            return new CtVideoCourseDetailCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_video_course_detail_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_CTVIDEOVIEWSHOWALLCOURSE: {
          if ("layout/ct_video_view_show_all_course_0".equals(tag)) {
            return new CtVideoViewShowAllCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_video_view_show_all_course is invalid. Received: " + tag);
        }
        case  LAYOUT_CTNEWDISCOVERACTIVITY: {
          if ("layout/ct_newdiscover_activity_0".equals(tag)) {
            // Cases 11 and 12 build classes without the Impl suffix, unlike cases 1 to 10.
            return new CtNewdiscoverActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_newdiscover_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CTNEWDISCOVERACTIVITYPRACTICEENGLISH: {
          if ("layout/ct_newdiscover_activity_practice_english_0".equals(tag)) {
            return new CtNewdiscoverActivityPracticeEnglishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_newdiscover_activity_practice_english is invalid. Received: " + tag);
        }
        case  LAYOUT_CTFRAGMENTWENLIKECONTENTLAYOUTLOAD: {
          if ("layout/ct_fragment_wenlike_content_layout_load_0".equals(tag)) {
            // This binding's class name does not follow its layout name, so renaming either one
            // means editing this case by hand.
            return new CtFragmentGeneralContentLayoutLoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ct_fragment_wenlike_content_layout_load is invalid. Received: " + tag);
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
      // Only the first view's tag is read; the other views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a listed layout whose first view has a tag still ends in null,
      // while one whose first view has no tag throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the found id; tags missing from InnerLayoutIdLookup give 0, the same not-found value
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; any other id gets null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrirex.contentcommon.DataBinderMapperImpl());
    result.add(new com.evrirex.parentsmeeting.module.browser.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its static block runs only when sKeys is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that the getDataBinder cases compare against, so a tag added
     * there also needs an entry here for getLayoutId to resolve it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/ct_discover_activity_attainment_0", R.layout.ct_discover_activity_attainment);
      sKeys.put("layout/ct_discover_layout_root_0", R.layout.ct_discover_layout_root);
      sKeys.put("layout/ct_fragment_general_page_0", R.layout.ct_fragment_general_page);
      sKeys.put("layout/ct_literacy_activity_detail_0", R.layout.ct_literacy_activity_detail);
      sKeys.put("layout/ct_literacy_item_comment_list_0", R.layout.ct_literacy_item_comment_list);
      sKeys.put("layout/ct_literacy_view_show_all_course_0", R.layout.ct_literacy_view_show_all_course);
      sKeys.put("layout/ct_video_activity_detail_0", R.layout.ct_video_activity_detail);
      sKeys.put("layout/ct_video_comment_head_title_0", R.layout.ct_video_comment_head_title);
      sKeys.put("layout/ct_video_course_detail_comment_0", R.layout.ct_video_course_detail_comment);
      sKeys.put("layout/ct_video_view_show_all_course_0", R.layout.ct_video_view_show_all_course);
      sKeys.put("layout/ct_newdiscover_activity_0", R.layout.ct_newdiscover_activity);
      sKeys.put("layout/ct_newdiscover_activity_practice_english_0", R.layout.ct_newdiscover_activity_practice_english);
      sKeys.put("layout/ct_fragment_wenlike_content_layout_load_0", R.layout.ct_fragment_wenlike_content_layout_load);
    }
  }
}
