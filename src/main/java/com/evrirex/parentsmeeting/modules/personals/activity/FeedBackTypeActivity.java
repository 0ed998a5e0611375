/*
 * Lets the user pick a feedback scenario from six fixed categories shown in a
 * one-group-open-at-a-time expandable list, then returns the pick to the caller. A caller starts
 * it through openFeedBackType with its previous group and child types; initData reads them back,
 * builds the category list, sets the adapter and expands the group matching the previous pick. The
 * inner adapter renders from the shared mLstFeedBack list and the four drawables loaded in
 * initData. A child tap puts the chosen group and child types and texts into a result Intent and
 * finishes, so the caller receives them with its request code.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.FeedBackEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeActivity extends XesBaseActivity {
    ExpandableListView elsFeedBackType;

    List<FeedBackEntity> mLstFeedBack;
    /**
     * Group and child types of the current pick: seeded from the launching Intent, overwritten on
     * a child tap and returned as extras.
     */
    int selectGroup = 0;
    int selectChild = 0;
    String groupName = "";
    String childName = "";
    Drawable drawableDown;
    Drawable drawableUp;
    Drawable drawableChild;
    Drawable drawableChildSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_type);
        // initData must run after initView, because it sets the adapter on the list view found
        // there; listeners are attached last, so the expandGroup call in initData runs before the
        // collapse-others listener exists.
        initView();
        initData();
        initListner();
    }

    private void initView() {
        elsFeedBackType = findViewById(R.id.els_feedback_type_content);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(FeedBackTypeActivity.this, "问题场景");
        selectGroup = getIntent().getIntExtra("selectGroup", 0);
        selectChild = getIntent().getIntExtra("selectChild", 0);
        drawableDown = getResources().getDrawable(R.drawable.wo_yijianfankui_changjing_icon_down);
        drawableUp = getResources().getDrawable(R.drawable.wo_yijianfankui_changjing_icon_up);
        drawableChild = getResources().getDrawable(R.drawable.shape_corners_4dp_white_border_f1f1f1_1dp);
        drawableChildSelect = getResources().getDrawable(R.drawable.shape_corners_4dp_border_f13232);
        // Fills mLstFeedBack before the adapter is created, since every adapter method reads that
        // list.
        feedBackTypeLst();
        MyExtendableListViewAdapter adapter = new MyExtendableListViewAdapter();
        elsFeedBackType.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Group types run from 401 to 406, so subtracting 401 gives the list index: a previous
        // selectGroup of 403 gives 2 and expands "课程回放". The default 0 gives -401, which fails the
        // range check, so nothing is expanded on a first visit.
        int gPosition = selectGroup - 400 - 1;
        if (gPosition >= 0 && gPosition <= 5) {
            elsFeedBackType.expandGroup(gPosition);
        }
    }

    private void initListner() {
        elsFeedBackType.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false lets ExpandableListView do its own expand or collapse on a group
                // tap.
                return false;
            }
        });
        elsFeedBackType.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Types and texts come from the same entities the adapter displays, so positions
                // map straight to list indices.
                selectGroup = mLstFeedBack.get(groupPosition).getType();
                groupName = mLstFeedBack.get(groupPosition).getText();
                selectChild = mLstFeedBack.get(groupPosition).getLstChildFeedBack().get(childPosition).getType();
                childName = mLstFeedBack.get(groupPosition).getLstChildFeedBack().get(childPosition).getText();

                Intent intent = new Intent();
                intent.putExtra("selectGroup", selectGroup);
                intent.putExtra("groupName", groupName);
                intent.putExtra("selectChild", selectChild);
                intent.putExtra("childName", childName);
                setResult(Activity.RESULT_OK, intent);
                finish();
                // Returning true marks the click as handled; the activity is already finishing
                // with RESULT_OK.
                return true;
            }
        });
        elsFeedBackType.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                //展开一个父元素时,收起其他父元素
                int groupCount = elsFeedBackType.getExpandableListAdapter().getGroupCount();
                // Collapsing every other group keeps at most one group open, so expanding a group
                // closes the one expanded before.
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        elsFeedBackType.collapseGroup(i);
                    }
                }
            }
        });
    }

    /**
     * Builds the six groups in type order 401 to 406, which the index arithmetic in initData
     * relies on; each entity also receives the incoming selectChild.
     */
    private List<FeedBackEntity> feedBackTypeLst() {
        mLstFeedBack = new ArrayList<>();
        mLstFeedBack.add(new FeedBackEntity(401, "课程直播及测验", selectChild));
        mLstFeedBack.add(new FeedBackEntity(402, "课中互动", selectChild));
        mLstFeedBack.add(new FeedBackEntity(403, "课程回放", selectChild));
        mLstFeedBack.add(new FeedBackEntity(404, "课程更换及费用", selectChild));
        mLstFeedBack.add(new FeedBackEntity(405, "资料及讲义", selectChild));
        mLstFeedBack.add(new FeedBackEntity(406, "交流与联系", selectChild));
        return mLstFeedBack;
    }

    public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
        private Context mcontext;

        /**
         * 返回父列表的数量
         */
        @Override
        public int getGroupCount() {
            return mLstFeedBack.size();
        }

        /**
         * 返回每个父项的子项的数量
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return mLstFeedBack.get(groupPosition).getLstChildFeedBack().size();
        }

        /**
         * 返回父项具体数据
         */
        @Override
        public FeedBackEntity getGroup(int groupPosition) {
            return mLstFeedBack.get(groupPosition);
        }

        /**
         * 返回子项中具体的数据对象
         */
        @Override
        public FeedBackEntity getChild(int groupPosition, int childPosition) {
            return mLstFeedBack.get(groupPosition).getLstChildFeedBack().get(childPosition);
        }

        /**
         * 返回父项的ID
         */
        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; mLstFeedBack is built once in initData and not rebuilt by
            // the code shown, so positions keep pointing at the same items.
            return groupPosition;
        }

        /**
         * 返回子项的ID
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * 子项是否可选中
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * 返回每个父项的视图
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // View-holder reuse: a recycled convertView already carries its holder as a tag, so
            // the layout is inflated and its views are looked up only once per row view.
            if (convertView == null) {
                View rootView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_feed_back_type_group, parent, false);
                convertView = rootView;
                holder = new GroupViewHolder();
                holder.tvTitle = convertView.findViewById(R.id.tv_feed_back_group_name);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            FeedBackEntity group = getGroup(groupPosition);
            holder.tvTitle.setText(group.getText());
            if (isExpanded) {
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // the drawable's minimum size first; without this the arrow would have empty
                // bounds.
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                holder.tvTitle.setCompoundDrawables(null, null, drawableUp, null);
            } else {
                drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                holder.tvTitle.setCompoundDrawables(null, null, drawableDown, null);
            }
            return convertView;
        }

        public class GroupViewHolder {
            TextView tvTitle;
        }

        /**
         * 返回每个item视图
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                View rootView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_feed_back_type_child, parent, false);
                convertView = rootView;
                holder = new ChildViewHolder();
                holder.tvTitle = convertView.findViewById(R.id.tv_feed_back_child_name);
                holder.vTopLine = convertView.findViewById(R.id.v_feed_back_child_top_line);
                holder.vBottomline = convertView.findViewById(R.id.v_feed_back_child_bottom_line);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            FeedBackEntity child = getChild(groupPosition, childPosition);
            holder.tvTitle.setText(child.getText());
            // Both branches set visibility because row views are recycled: the top line shows only
            // on the first child and the bottom line only on the last, so a group of one child
            // shows both.
            if (childPosition == 0) {
                holder.vTopLine.setVisibility(View.VISIBLE);
            } else {
                holder.vTopLine.setVisibility(View.GONE);
            }
            if (isLastChild) {
                holder.vBottomline.setVisibility(View.VISIBLE);
            } else {
                holder.vBottomline.setVisibility(View.GONE);
            }
            // Highlight comes from the child entity's isSelect flag; the else branch restores the
            // plain background and grey text so a recycled view does not keep a previous
            // highlight.
            if (child.isSelect()) {
                holder.tvTitle.setBackground(drawableChildSelect);
                holder.tvTitle.setTextColor(getResources().getColor(R.color.COLOR_F13232));
            } else {
                holder.tvTitle.setBackground(drawableChild);
                holder.tvTitle.setTextColor(getResources().getColor(R.color.COLOR_666666));
            }
            return convertView;
        }

        public class ChildViewHolder {
            TextView tvTitle;
            View vTopLine;
            View vBottomline;
        }

    }

    /**
     * Launches the picker for a result; the two extras use the same keys initData reads, so
     * passing back a previous result reopens the list with that group expanded.
     */
    public static void openFeedBackType(Activity mContext, int selectGroup, int selectChild, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, FeedBackTypeActivity.class);
        intent.putExtra("selectGroup", selectGroup);
        intent.putExtra("selectChild", selectChild);
        mContext.startActivityForResult(intent, requestCode);
    }
}
