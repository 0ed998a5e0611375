/*
 * Shows a flattened, multi-level study content outline in one list. Each item's level picks its
 * row type and layout, and level 0 or any value outside 1 to 3 uses the parents layout. A row's
 * footer and spacing are shown only when the next row is level 0 or no row follows, which closes
 * each group at its last row. Level 3 rows host a nested list built from the bean given to
 * setParentDataBean.
 */
package com.garrora.publish.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyContentItemBean;
import com.garrora.publish.course.bean.StudyContentListBean;

import java.util.ArrayList;

public class LooseLeafParentsAdapter extends BaseRecycleViewAdapter {

    /** Every row of this adapter is a StudyContentItemBean, kept in the base adapter's ArrayList. */
    @Override
    public ArrayList<StudyContentItemBean> getList() {
        return (ArrayList<StudyContentItemBean>) super.<StudyContentItemBean>getList();
    }
    private static final String TAG = "LooseLeafParentsAdapter";

    /**
     * The view type is the item's level as stored, so holders are reused only between rows of the
     * same level, and that value is what getItemLayout receives.
     */
    @Override
    public int getItemViewType(int position) {
        StudyContentItemBean item = (StudyContentItemBean) getItem(position);
        return item.level;
    }

    /**
     * List-wide bean handed to each nested LooseLeafInfoAdapter; it stays null until
     * setParentDataBean is called.
     */
    private StudyContentListBean data;
    private Activity activity;

    public LooseLeafParentsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A level outside 1 to 3, including 0, falls through to the parents layout.
     */
    @Override
    public int getItemLayout(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.activity_loose_leaf_content_item_child;

            case 2:
                return R.layout.activity_loose_leaf_content_item_baby;

            case 3:
                return R.layout.activity_loose_leaf_item_info;

        }
        return R.layout.activity_loose_leaf_item_parents;
    }

    /**
     * For levels [0, 1, 1, 0] this gives false at index 1, true at index 2 because the next row is
     * 0, and true at index 3 because no row follows.
     */
    private boolean getNextItemTypeIsParent(int position) {
        if (position + 1 >= getList().size()) {
            return true;
        }
        return getItemViewType(position + 1) == 0;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentItemBean item = (StudyContentItemBean) getItem(position);
        switch (getItemViewType(position)) {
            case 0:
                TextView title = viewHolder.findViewById(R.id.title_key);
                title.setText(item.title);
                ImageView exp = viewHolder.findViewById(R.id.image_exp);
                // The selected state is set on every bind, so a recycled holder does not keep the
                // state of the row it showed before.
                exp.setSelected(item.isSelected);

                View parentFoot = viewHolder.findViewById(R.id.parent_foot);
                View parent_space = viewHolder.findViewById(R.id.parent_space);
                // Both branches set visibility because a recycled holder may carry the other state
                // from an earlier row.
                if (getNextItemTypeIsParent(position)) {
                    parentFoot.setVisibility(View.VISIBLE);
                    parent_space.setVisibility(View.VISIBLE);
                }else {
                    parentFoot.setVisibility(View.GONE);
                    parent_space.setVisibility(View.GONE);
                }
                break;

            case 1:
                TextView title1 = viewHolder.findViewById(R.id.title_key);
                title1.setText(item.title);
                TextView value1 = viewHolder.findViewById(R.id.title_value);
                value1.setText(item.desc);
                ImageView exp1 = viewHolder.findViewById(R.id.image_exp);
                exp1.setSelected(item.isSelected);

                View childFoot = viewHolder.findViewById(R.id.child_foot);
                View space_child = viewHolder.findViewById(R.id.space_child);
                View child_bottomSpace = viewHolder.findViewById(R.id.child_bottomSpace);
                if (getNextItemTypeIsParent(position)) {
                    childFoot.setVisibility(View.VISIBLE);
                    space_child.setVisibility(View.VISIBLE);
                    child_bottomSpace.setVisibility(View.VISIBLE);
                }else {
                    childFoot.setVisibility(View.GONE);
                    space_child.setVisibility(View.GONE);
                    child_bottomSpace.setVisibility(View.GONE);
                }

                break;

            case 2:
                TextView title2 = viewHolder.findViewById(R.id.title_key);
                title2.setText(item.title);
                TextView value2 = viewHolder.findViewById(R.id.title_value);
                value2.setText(item.desc);
                ImageView exp2 = viewHolder.findViewById(R.id.image_exp);
                exp2.setSelected(item.isSelected);

                View babyFoot = viewHolder.findViewById(R.id.baby_foot);
                View baby_bottomSpace = viewHolder.findViewById(R.id.baby_bottomSpace);
                if (getNextItemTypeIsParent(position)) {
                    babyFoot.setVisibility(View.VISIBLE);
                    baby_bottomSpace.setVisibility(View.VISIBLE);
                }else {
                    babyFoot.setVisibility(View.GONE);
                    baby_bottomSpace.setVisibility(View.GONE);
                }
                break;

            case 3:
                RecyclerView groupRcy = viewHolder.findViewById(R.id.info_rcy);
                // A new nested adapter is built on each bind of a level 3 row from the row's item
                // and the shared bean.
                LooseLeafInfoAdapter groupAdapter = null;

                if (data != null) {
                    groupAdapter = new LooseLeafInfoAdapter(activity, item, data);
                }

                // Passing null when no bean is set detaches any nested adapter left on a recycled
                // holder.
                groupRcy.setAdapter(groupAdapter);

                if (groupAdapter != null) {
                    groupAdapter.setList(item.source_list);
                }
                View infoFoot = viewHolder.findViewById(R.id.info_foot);
                View info_bottomSpace = viewHolder.findViewById(R.id.info_bottomSpace);
                if (getNextItemTypeIsParent(position)) {
                    infoFoot.setVisibility(View.VISIBLE);
                    info_bottomSpace.setVisibility(View.VISIBLE);
                }else {
                    infoFoot.setVisibility(View.GONE);
                    info_bottomSpace.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Only stores the bean; rows already bound keep their nested state until they are bound again.
     */
    public void setParentDataBean(StudyContentListBean bean) {
        this.data = bean;
    }
}
