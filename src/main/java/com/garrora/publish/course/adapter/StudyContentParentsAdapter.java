/*
 * Renders a flat list of study-content rows whose view type is simply each row's level: 0 is a
 * top-level entry, 1 and 2 are nested levels, and 3 is a resource block that hosts its own nested
 * RecyclerView. Every bind looks one row ahead, and when the next row is level 0 or there is no
 * next row, the current row shows its footer and bottom spacing so that the group of one top-level
 * entry is closed visually. Level-3 rows build a StudyContentInfoAdapter on every bind. The
 * constructor they use depends on whether a StudyContentListBean was supplied through
 * setParentDataBean. The flag and CourseInfoBean from the other setters are forwarded as well, so
 * all three setters must be called before rows bind to take effect.
 */
package com.garrora.publish.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyContentItemBean;
import com.garrora.publish.course.bean.StudyContentListBean;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import java.util.ArrayList;

public class StudyContentParentsAdapter extends BaseRecycleViewAdapter {

    /** Every row of this adapter is a StudyContentItemBean, kept in the base adapter's ArrayList. */
    @Override
    public ArrayList<StudyContentItemBean> getList() {
        return (ArrayList<StudyContentItemBean>) super.<StudyContentItemBean>getList();
    }
    private static final String TAG = StudyContentParentsAdapter.class.getSimpleName();
    private Activity activity;
    private String searchBook;
    private String skuName;
    private String skuId;
    private String searchPage;
    /**
     * When non-null, each info adapter is built from this bean, and the search and sku strings
     * from the second constructor are ignored.
     */
    private StudyContentListBean data;
    /**
     * Defaults to true and is forwarded unchanged to every StudyContentInfoAdapter created in
     * onBindData.
     */
    private boolean hasShowLeast=true;
    private CourseInfoBean courseInfoBean;

    /**
     * Leaves the search and sku strings null; if setParentDataBean is never called, those nulls
     * are what level-3 rows pass to their info adapter.
     */
    public StudyContentParentsAdapter(Activity activity) {
        this.activity = activity;
    }

    public StudyContentParentsAdapter(Activity activity, String searchBook, String skuName, String skuId, String searchPage) {
        this.activity = activity;
        this.searchBook = searchBook;
        this.skuName = skuName;
        this.skuId = skuId;
        this.searchPage = searchPage;
    }

    @Override
    public int getItemViewType(int position) {
        // The level is used directly as the view type, so getItemLayout and the switch in
        // onBindData both key on 0–3; any other level gets the parents layout from the default
        // branch but matches no case in onBindData and is left unbound.
        return ((StudyContentItemBean) getItem(position)).level;
    }

    @Override
    public int getItemLayout(int itemViewType) {
        switch (itemViewType) {
            case 2:
                return R.layout.activity_study_content_item_baby;
            case 1:
                return R.layout.activity_study_content_item_child;
            case 3:
                return R.layout.activity_study_content_item_info;
            default:
                return R.layout.activity_study_content_item_parents;
        }
    }

    /*
     * 下一项是资源信息*/
    private boolean getNextItemTypeIsInfo(int position) {
        // True only when a following row exists and its level is 3; on the last row there is no
        // next row, so the result is false.
        int itemNum = position + 1;
        if (itemNum < getList().size()) {
            return getItemViewType(itemNum) != 3 ? false : true;
        }
        return false;
    }

    /*
     * 下一项是一级*/
    private boolean getNextItemTypeIsParent(int position) {
        // Unlike the info check, a missing next row counts as a parent, so the last row in the
        // list always shows its footer; e.g. with levels [0, 1, 3], position 2 looks at index 3,
        // which equals the size 3, and returns true.
        int itemNum = position + 1;
        if (itemNum < getList().size()) {
            return getItemViewType(itemNum) == 0;
        }
        return true;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentItemBean item = (StudyContentItemBean) getItem(position);
        switch (getItemViewType(position)) {
            case 3:
                RecyclerView recyclerView = viewHolder.findViewById(R.id.info_rcy);
                StudyContentInfoAdapter infoAdapter;
                // A new info adapter is created on each bind, so a recycled holder never keeps the
                // previous row's nested adapter or data.
                if(data!=null){
                    infoAdapter = new StudyContentInfoAdapter(activity, item, data,hasShowLeast,courseInfoBean);
                }else{
                    infoAdapter = new StudyContentInfoAdapter(activity, item, skuName, skuId, searchPage, searchBook,item.book_lecture_unionid,hasShowLeast,courseInfoBean);
                }
                recyclerView.setAdapter(infoAdapter);
                infoAdapter.setList(item.source_list);
                View space_child = viewHolder.findViewById(R.id.space_child);
                View foot = viewHolder.findViewById(R.id.info_foot);
                View info_bottomSpace = viewHolder.findViewById(R.id.info_bottomSpace);
                // Footers and spacers appear only when this resource block is the last row of its
                // top-level group, so consecutive blocks inside one group stay joined.
                if (getNextItemTypeIsParent(position)) {
                    foot.setVisibility(View.VISIBLE);
                    info_bottomSpace.setVisibility(View.VISIBLE);
                    space_child.setVisibility(View.VISIBLE);
                } else {
                    foot.setVisibility(View.GONE);
                    info_bottomSpace.setVisibility(View.GONE);
                    space_child.setVisibility(View.GONE);
                }
                break;
            case 2:
                TextView baby_title_key = viewHolder.findViewById(R.id.title_key);
                TextView baby_title_value = viewHolder.findViewById(R.id.title_value);
                baby_title_key.setText(item.title);
                baby_title_value.setText(item.desc);
                ImageView image_exp0 = viewHolder.findViewById(R.id.image_exp);
                image_exp0.setSelected(item.isSelected);
                View baby_foot = viewHolder.findViewById(R.id.baby_foot);
                View baby_bottomSpace = viewHolder.findViewById(R.id.baby_bottomSpace);
                // The same look-ahead closes the group after a level-2 row when the next row is
                // top-level or the list ends.
                if (getNextItemTypeIsParent(position)) {
                    baby_foot.setVisibility(View.VISIBLE);
                    baby_bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    baby_foot.setVisibility(View.GONE);
                    baby_bottomSpace.setVisibility(View.GONE);
                }
                break;
            case 1:
                TextView child_title_key = viewHolder.findViewById(R.id.title_key);
                TextView child_title_value = viewHolder.findViewById(R.id.title_value);
                child_title_key.setText(item.title);
                child_title_value.setText(item.desc);
                ImageView image_exp1 = viewHolder.findViewById(R.id.image_exp);
                image_exp1.setSelected(item.isSelected);
                View child_foot = viewHolder.findViewById(R.id.child_foot);
                View space_child1 = viewHolder.findViewById(R.id.space_child);
                View child_bottomSpace = viewHolder.findViewById(R.id.child_bottomSpace);
                if (getNextItemTypeIsParent(position)) {
                    child_foot.setVisibility(View.VISIBLE);
                    space_child1.setVisibility(View.VISIBLE);
                    child_bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    child_foot.setVisibility(View.GONE);
                    space_child1.setVisibility(View.GONE);
                    child_bottomSpace.setVisibility(View.GONE);
                }
                break;
            case 0:
                final TextView title_key = viewHolder.findViewById(R.id.title_key);
                TextView title_value = viewHolder.findViewById(R.id.title_value);
                title_key.setText(item.title);
                ImageView image_exp = viewHolder.findViewById(R.id.image_exp);
                image_exp.setSelected(item.isSelected);

                TextView planTextView = viewHolder.findViewById(R.id.planText);
                View expCl = viewHolder.findViewById(R.id.expCl);
                View replaceView = viewHolder.findViewById(R.id.replaceView);

                ImageView box_background = viewHolder.findViewById(R.id.box_background);
                ImageView box_icon = viewHolder.findViewById(R.id.box_icon);
                TextView box_textview = viewHolder.findViewById(R.id.box_textview);

                // The weekly plan takes precedence over the daily one: a row with both flags set
                // to 1 shows "本周计划"; INVISIBLE rather than GONE keeps the label's space so titles
                // stay aligned.
                if (item.this_week_plan == 1) {
                    planTextView.setVisibility(View.VISIBLE);
                    planTextView.setText("本周计划");
                } else if (item.this_day_plan == 1) {
                    planTextView.setVisibility(View.VISIBLE);
                    planTextView.setText("今日计划");
                } else {
                    planTextView.setVisibility(View.INVISIBLE);
                }
                // The reward panel needs the row to be selected and at least one of gold or
                // experience to be non-zero; in every other case replaceView takes its place.
                if (item.isSelected) {
                    if (item.goldValue != 0 || item.expValue != 0) {
                        expCl.setVisibility(View.VISIBLE);
                        replaceView.setVisibility(View.GONE);
                        box_background.setVisibility(View.VISIBLE);
                        box_icon.setVisibility(View.VISIBLE);
                        box_textview.setVisibility(View.VISIBLE);
                    } else {
                        expCl.setVisibility(View.GONE);
                        replaceView.setVisibility(View.VISIBLE);
                    }
                } else {
                    expCl.setVisibility(View.GONE);
                    replaceView.setVisibility(View.VISIBLE);
                }

                // Runs after the selection logic, so on an external channel the reward panel is
                // hidden whatever the row's state.
                if (BookStageHelper.isChannelExternal()) {
                    expCl.setVisibility(View.GONE);
                    replaceView.setVisibility(View.VISIBLE);
                }

                View parent_foot = viewHolder.findViewById(R.id.parent_foot);

                View bottomSpace = viewHolder.findViewById(R.id.bottomSpace);
                // A top-level row that is followed directly by another top-level row, or that ends
                // the list, shows its own footer.
                if (getNextItemTypeIsParent(position)) {
                    parent_foot.setVisibility(View.VISIBLE);
                    bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    parent_foot.setVisibility(View.GONE);
                    bottomSpace.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Switches level-3 rows to the bean-based info adapter constructor; it only affects rows bound
     * after the call.
     */
    public void setParentDataBean(StudyContentListBean data){
        this.data=data;
    }
    /**
     * Forwarded to each info adapter on its next bind; rows already on screen keep the value they
     * were built with.
     */
    public void setHasShowLeast(boolean hasShowLeast) {
        this.hasShowLeast = hasShowLeast;
    }

    /**
     * Passed to every info adapter created after this call; it may stay null if never set.
     */
    public void setCourseInfoBean(CourseInfoBean courseInfoBean) {
        this.courseInfoBean = courseInfoBean;
    }
}
