/*
 * Maps inflated layout roots to their binding classes, and maps tag strings back to layout ids,
 * for the layouts whose binding classes come from the comment, creative and study-center packages
 * imported here. getDataBinder takes a layout id and a single root view. It checks that the view's
 * tag is the exact "layout/<name>_0" string for that layout and then builds the matching binding
 * over the view. getLayoutId turns such a tag string back into the layout id, and
 * convertBrIdToString resolves a binding-variable index against a one-entry name table. The class
 * keeps no instance state: every answer comes from constant switch tables, so the two switches
 * must stay in step, with each tag accepted by getLayoutId being the one getDataBinder demands for
 * the same id.
 */
package android.databinding;

import android.view.View;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.modules.comment.databinding.ActivityCourseMessageBinding;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentCourseMessageListBinding;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentSelectMessageBinding;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentWriteCommentBinding;
import com.evrirex.parentsmeeting.modules.comment.databinding.ItemCourseCommentListBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtDiscoverActivityAttainmentBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtDiscoverLayoutRootBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtFragmentGeneralPageBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyItemCommentListBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyViewShowAllCourseBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtNewdiscoverItemTitleBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoItemCommentListBinding;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoViewShowAllCourseBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityExcellentListBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityScMyClassScheduleBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterMetadataDetailBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanDetailBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanListBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.FragmentStudyCenterCourseBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.FragmentStudyCenterCourseChildBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.FragmentStudyCenterGuideBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemCourseInfoBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListLiveVideoBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemStudyCenterTaskLiveVideoBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemTextContentBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewFilterCourseBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewStudyCenterTaskItemBinding;

/**
 * Unknown layout ids, tags and indexes fail soft, giving null or 0. A known layout id paired with
 * a wrong or missing view tag fails hard with an exception.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds the names that convertBrIdToString looks up by index. "_all" at position 0 is the only
   * entry, so 0 is the only index that resolves to a name.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[] {
      "_all"
    };
  }

  /**
   * Takes no arguments and sets nothing, because every mapping lives in the static switch tables
   * and the nested array; any instance gives the same answers.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Dispatches on the layout id alone, so the caller must pass the id of the layout the view was
   * inflated from. The view's tag then serves as a check that the two agree before a binding
   * object is built over the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch only compiles while the R.layout
    // fields it names are final ints. Each case body is braced so that it can declare its own tag
    // local without clashing with the other cases.
    switch(layoutId) {
      case  R.layout.activity_course_message: {
        // The tag is read as a plain Object and compared to the expected string below without any
        // cast, so a tag of another type simply fails the equality test.
        Object tag = view.getTag();
        // A missing tag is reported separately from a wrong one. Null gives a RuntimeException
        // here, before equals is reached, while any other mismatch gives the
        // IllegalArgumentException below, whose message carries the received tag.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Equality is exact and case-sensitive: for example, a tag of
        // "layout/activity_course_message_1" or "Layout/activity_course_message_0" is rejected for
        // this id.
        if (!"layout/activity_course_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_course_message is invalid. Received: " + tag);
        }
        // Only reached once the tag matches, so the binding constructor always receives a root
        // view whose tag has been confirmed for activity_course_message.
        return new ActivityCourseMessageBinding(bindingComponent, view);
      }
      case  R.layout.activity_excellent_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_excellent_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_excellent_list is invalid. Received: " + tag);
        }
        return new ActivityExcellentListBinding(bindingComponent, view);
      }
      case  R.layout.activity_sc_my_class_schedule: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_sc_my_class_schedule_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sc_my_class_schedule is invalid. Received: " + tag);
        }
        return new ActivityScMyClassScheduleBinding(bindingComponent, view);
      }
      case  R.layout.activity_study_center_metadata_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_study_center_metadata_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_study_center_metadata_detail is invalid. Received: " + tag);
        }
        return new ActivityStudyCenterMetadataDetailBinding(bindingComponent, view);
      }
      case  R.layout.activity_study_center_plan_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_study_center_plan_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_study_center_plan_detail is invalid. Received: " + tag);
        }
        return new ActivityStudyCenterPlanDetailBinding(bindingComponent, view);
      }
      case  R.layout.activity_study_center_plan_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_study_center_plan_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_study_center_plan_list is invalid. Received: " + tag);
        }
        return new ActivityStudyCenterPlanListBinding(bindingComponent, view);
      }
      // The creative-package layouts from here through ct_video_view_show_all_course follow the
      // same three steps; only the expected tag literal and the binding class change. Both must be
      // edited together with the matching case in getLayoutId, or the round trip between tag and
      // id breaks.
      case  R.layout.ct_discover_activity_attainment: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_discover_activity_attainment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_discover_activity_attainment is invalid. Received: " + tag);
        }
        return new CtDiscoverActivityAttainmentBinding(bindingComponent, view);
      }
      case  R.layout.ct_discover_layout_root: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_discover_layout_root_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_discover_layout_root is invalid. Received: " + tag);
        }
        return new CtDiscoverLayoutRootBinding(bindingComponent, view);
      }
      case  R.layout.ct_fragment_general_page: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_fragment_general_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_fragment_general_page is invalid. Received: " + tag);
        }
        return new CtFragmentGeneralPageBinding(bindingComponent, view);
      }
      case  R.layout.ct_literacy_activity_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_literacy_activity_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_literacy_activity_detail is invalid. Received: " + tag);
        }
        return new CtLiteracyActivityDetailBinding(bindingComponent, view);
      }
      case  R.layout.ct_literacy_item_comment_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_literacy_item_comment_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_literacy_item_comment_list is invalid. Received: " + tag);
        }
        return new CtLiteracyItemCommentListBinding(bindingComponent, view);
      }
      case  R.layout.ct_literacy_view_show_all_course: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_literacy_view_show_all_course_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_literacy_view_show_all_course is invalid. Received: " + tag);
        }
        return new CtLiteracyViewShowAllCourseBinding(bindingComponent, view);
      }
      case  R.layout.ct_newdiscover_item_title: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_newdiscover_item_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_newdiscover_item_title is invalid. Received: " + tag);
        }
        return new CtNewdiscoverItemTitleBinding(bindingComponent, view);
      }
      case  R.layout.ct_video_activity_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_video_activity_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_video_activity_detail is invalid. Received: " + tag);
        }
        return new CtVideoActivityDetailBinding(bindingComponent, view);
      }
      case  R.layout.ct_video_item_comment_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_video_item_comment_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_video_item_comment_list is invalid. Received: " + tag);
        }
        return new CtVideoItemCommentListBinding(bindingComponent, view);
      }
      case  R.layout.ct_video_view_show_all_course: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/ct_video_view_show_all_course_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ct_video_view_show_all_course is invalid. Received: " + tag);
        }
        return new CtVideoViewShowAllCourseBinding(bindingComponent, view);
      }
      // Binding classes from the comment and study-center packages share this switch with the
      // creative ones. The layout id is the only key, and duplicate case labels do not compile, so
      // two layouts sharing an id value could not both be listed.
      case  R.layout.fragment_course_message_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_course_message_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_course_message_list is invalid. Received: " + tag);
        }
        return new FragmentCourseMessageListBinding(bindingComponent, view);
      }
      case  R.layout.fragment_select_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_select_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_select_message is invalid. Received: " + tag);
        }
        return new FragmentSelectMessageBinding(bindingComponent, view);
      }
      case  R.layout.fragment_study_center_course: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_study_center_course_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_study_center_course is invalid. Received: " + tag);
        }
        return new FragmentStudyCenterCourseBinding(bindingComponent, view);
      }
      case  R.layout.fragment_study_center_course_child: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_study_center_course_child_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_study_center_course_child is invalid. Received: " + tag);
        }
        return new FragmentStudyCenterCourseChildBinding(bindingComponent, view);
      }
      case  R.layout.fragment_study_center_guide: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_study_center_guide_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_study_center_guide is invalid. Received: " + tag);
        }
        return new FragmentStudyCenterGuideBinding(bindingComponent, view);
      }
      case  R.layout.fragment_write_comment: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_write_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_write_comment is invalid. Received: " + tag);
        }
        return new FragmentWriteCommentBinding(bindingComponent, view);
      }
      case  R.layout.item_course_comment_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_course_comment_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_course_comment_list is invalid. Received: " + tag);
        }
        return new ItemCourseCommentListBinding(bindingComponent, view);
      }
      case  R.layout.item_course_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_course_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_course_info is invalid. Received: " + tag);
        }
        return new ItemCourseInfoBinding(bindingComponent, view);
      }
      // Item and view layouts such as this one are handled exactly like activity and fragment
      // layouts; nothing in this method treats a list row differently from a screen root.
      case  R.layout.item_plan_list_live_video: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_plan_list_live_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_plan_list_live_video is invalid. Received: " + tag);
        }
        return new ItemPlanListLiveVideoBinding(bindingComponent, view);
      }
      case  R.layout.item_study_center_task_live_video: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_study_center_task_live_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_study_center_task_live_video is invalid. Received: " + tag);
        }
        return new ItemStudyCenterTaskLiveVideoBinding(bindingComponent, view);
      }
      case  R.layout.item_text_content: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/item_text_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_text_content is invalid. Received: " + tag);
        }
        return new ItemTextContentBinding(bindingComponent, view);
      }
      case  R.layout.view_filter_course: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_filter_course_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_filter_course is invalid. Received: " + tag);
        }
        return new ViewFilterCourseBinding(bindingComponent, view);
      }
      // This is the last listed layout. A layout id matching none of the cases skips every tag
      // check and reaches the null return below.
      case  R.layout.view_study_center_task_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/view_study_center_task_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_study_center_task_item is invalid. Received: " + tag);
        }
        return new ViewStudyCenterTaskItemBinding(bindingComponent, view);
      }
    }
    // Null, not an exception, signals an unknown layout id, so callers must test the result. Even
    // a view with a valid tag for some listed layout gets null if the id passed matches no case.
    return null;
  }

  /**
   * Ignores its arguments and returns null for every array of root views, the same result the
   * single-view overload gives for an unknown id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Inverts the tag checks in the single-view getDataBinder: a root view's tag string gives back
   * the layout id whose case accepts that tag. Feeding the returned id and the same view into
   * getDataBinder therefore passes its tag check for every string listed here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the switch, since a string switch on null throws
    // NullPointerException. 0 is also the answer for any unlisted tag, so callers cannot tell the
    // two cases apart from the result.
    if (tag == null) {
      return 0;
    }
    // A string switch matches by hashCode and then equals, so the case order here carries no
    // meaning and need not follow the first switch. For example, "layout/item_text_content_0"
    // returns R.layout.item_text_content, while "layout/item_text_content" without the suffix
    // returns 0.
    switch(tag) {
      // Each returned id is the one whose getDataBinder case expects this exact literal. A tag
      // added here without a case there would yield an id for which getDataBinder returns null.
      case "layout/fragment_study_center_guide_0":
        return  R.layout.fragment_study_center_guide;
      case "layout/ct_fragment_general_page_0":
        return  R.layout.ct_fragment_general_page;
      case "layout/item_plan_list_live_video_0":
        return  R.layout.item_plan_list_live_video;
      case "layout/item_text_content_0":
        return  R.layout.item_text_content;
      case "layout/activity_study_center_plan_detail_0":
        return  R.layout.activity_study_center_plan_detail;
      case "layout/item_study_center_task_live_video_0":
        return  R.layout.item_study_center_task_live_video;
      case "layout/ct_video_item_comment_list_0":
        return  R.layout.ct_video_item_comment_list;
      case "layout/ct_literacy_item_comment_list_0":
        return  R.layout.ct_literacy_item_comment_list;
      case "layout/view_filter_course_0":
        return  R.layout.view_filter_course;
      case "layout/item_course_info_0":
        return  R.layout.item_course_info;
      case "layout/view_study_center_task_item_0":
        return  R.layout.view_study_center_task_item;
      case "layout/ct_video_activity_detail_0":
        return  R.layout.ct_video_activity_detail;
      case "layout/fragment_study_center_course_0":
        return  R.layout.fragment_study_center_course;
      case "layout/fragment_course_message_list_0":
        return  R.layout.fragment_course_message_list;
      case "layout/ct_literacy_activity_detail_0":
        return  R.layout.ct_literacy_activity_detail;
      case "layout/fragment_write_comment_0":
        return  R.layout.fragment_write_comment;
      case "layout/activity_study_center_metadata_detail_0":
        return  R.layout.activity_study_center_metadata_detail;
      case "layout/ct_video_view_show_all_course_0":
        return  R.layout.ct_video_view_show_all_course;
      case "layout/fragment_study_center_course_child_0":
        return  R.layout.fragment_study_center_course_child;
      case "layout/fragment_select_message_0":
        return  R.layout.fragment_select_message;
      case "layout/ct_literacy_view_show_all_course_0":
        return  R.layout.ct_literacy_view_show_all_course;
      case "layout/activity_study_center_plan_list_0":
        return  R.layout.activity_study_center_plan_list;
      case "layout/activity_course_message_0":
        return  R.layout.activity_course_message;
      case "layout/activity_excellent_list_0":
        return  R.layout.activity_excellent_list;
      case "layout/item_course_comment_list_0":
        return  R.layout.item_course_comment_list;
      case "layout/ct_discover_activity_attainment_0":
        return  R.layout.ct_discover_activity_attainment;
      case "layout/ct_discover_layout_root_0":
        return  R.layout.ct_discover_layout_root;
      case "layout/activity_sc_my_class_schedule_0":
        return  R.layout.activity_sc_my_class_schedule;
      case "layout/ct_newdiscover_item_title_0":
        return  R.layout.ct_newdiscover_item_title;
    }
    // Reached for any non-null tag outside the list, including a listed name with different letter
    // case. The method returns 0 rather than throwing, unlike the mismatched-tag path in
    // getDataBinder.
    return 0;
  }

  /**
   * Resolves a binding-variable index to its name by a bounds-checked lookup in
   * InnerBrLookup.sKeys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Starts as null so that an out-of-range index falls through to a null result without touching
    // the array.
    String tmpVal = null;
    // Both bounds are tested, so negative and too-large indexes return null instead of raising
    // ArrayIndexOutOfBoundsException. With the one-entry table, 0 gives "_all", while 1 or -1
    // gives null.
    if (localId >= 0 && localId  < InnerBrLookup.sKeys.length) {
      tmpVal = InnerBrLookup.sKeys[localId];
    }
    return tmpVal;
  }
}
