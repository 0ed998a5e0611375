/*
 * A RecyclerView adapter that shows a growing list of extra courses as CourseAdditionalListItem
 * rows and sends one exposure event per shown row. Pages arrive through addAdditionalListEntity
 * and are appended; removeCourse drops one course by id, and clearDataList empties the list.
 * Selection state lives in the entities themselves: each row view reports to the shared
 * OnItemSelectedListener, and getCheckedItem scans the entities' checked flags. Exposure events
 * combine the row's course data with page-level values from bodyParamMap, which should be set
 * before rows are shown.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnItemSelectedListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.item.CourseAdditionalListItem;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.SaleStausEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:将买用户可能需要的课程列表集合
 * <p>
 * Description 将买用户可能需要的课程列表集合
 */
public class CourseAdditionalAdapter extends XesBuryRecyclerViewAdapter<CourseAdditionalAdapter.AdditionalViewHolder> {

    private final Context context;
    /**
     * Created lazily, so it stays null until a page is added or getCourseList is called.
     * getItemCount treats null as zero rows.
     */
    private List<CourseListItemEntity> courseList;

    /**
     * Handed to each view holder when it is created, so set it before the first rows exist.
     * Holders made earlier keep the value they were given.
     */
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Starts as an empty map so the lookups in itemBuryShow yield null instead of failing.
     * setBodyParamMap ignores null, so the field is never null.
     */
    private Map<String, String> bodyParamMap;

    public CourseAdditionalAdapter(Context context) {
        this.context = context;
        bodyParamMap = new HashMap<>();
    }

    public void setBodyParamMap(Map<String, String> bodyParamMap) {
        if (bodyParamMap != null) {
            this.bodyParamMap = bodyParamMap;
        }
    }

    /**
     * Removes only the first row whose course id matches; TextUtils.equals treats two nulls as
     * equal. It notifies just that position, so the removal animates. Returns false when the list
     * is null or no row matches.
     */
    public boolean removeCourse(String courseId) {
        if (courseList != null) {
            for (int i = 0; i < courseList.size(); i++) {
                if (TextUtils.equals(courseList.get(i).getCourseId(), courseId)) {
                    courseList.remove(i);
                    notifyItemRemoved(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 分页加载添加，判断集合为空
     *
     * @param additionalListEntity
     */
    public void addAdditionalListEntity(CourseListEntity additionalListEntity) {
        // Pages are appended, never replaced. A null page or a page with a null course list still
        // triggers a full refresh.
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        if (additionalListEntity != null && additionalListEntity.getCourseList() != null) {
            courseList.addAll(additionalListEntity.getCourseList());
        }
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 清空列表数据，更新视图
     */
    public void clearDataList() {
        if (courseList != null) {
            courseList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public AdditionalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdditionalViewHolder(new CourseAdditionalListItem(context));
    }

    @Override
    public void onBindViewHolder(AdditionalViewHolder holder, int position) {
        CourseListItemEntity courseListItemEntity = courseList.get(position);
        holder.item.onBind(courseListItemEntity, true);
        // Only the first row gets a 4dp top padding. Other rows are reset to zero because a
        // recycled view may previously have been bound as the first row.
        if (position == 0) {
            holder.itemView.setPadding(0, XesDensityUtils.dp2px(4), 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    /**
     * Returns the live backing list, creating it if needed. Changes made through this list need a
     * notify call from the caller to reach the view.
     */
    public List<CourseListItemEntity> getCourseList() {
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        return courseList;
    }

    @Override
    public void itemBuryShow(int position) {
        if (!XesEmptyUtils.isEmpty(courseList)) {
            // Out-of-range positions and null entries are skipped. A missing sale status is logged
            // as an empty string, and the course type is logged as a name through
            // CourseTypeConvert.
            if (position >= 0 && position <= courseList.size() - 1) {
                CourseListItemEntity listItemEntity = courseList.get(position);
                if (listItemEntity == null) {
                    return;
                }
                SaleStausEntity saleStaus = listItemEntity.getSaleStatus();
                XrsBury.showBury(context.getResources().getString(R.string.course_show_10_16_001), bodyParamMap.get("gradeId"), bodyParamMap.get("subjectId"),
                        bodyParamMap.get("courseId"), bodyParamMap.get("promotionId"), listItemEntity.getTotalPrice(),
                        listItemEntity.getCourseId(), position, saleStaus == null ? "" : saleStaus.getType(),
                        CourseTypeConvert.getCourseTypeNameByCourseType(listItemEntity.getCourseType()));
            }
        }
    }

    /**
     * 获取选择的item
     *
     * @return
     */
    public CourseListItemEntity getCheckedItem() {
        // Returns the first checked entity in list order, or null when nothing is checked or the
        // list is null.
        if (courseList != null) {
            for (int i = 0; i < courseList.size(); i++) {
                CourseListItemEntity listItemEntity = courseList.get(i);
                if (listItemEntity.isChecked()) {
                    return listItemEntity;
                }
            }
        }
        return null;
    }

    class AdditionalViewHolder extends RecyclerView.ViewHolder {
        CourseAdditionalListItem item;

        public AdditionalViewHolder(View itemView) {
            super(itemView);
            // onCreateViewHolder always passes a CourseAdditionalListItem, so item is set and
            // wired to the current selection listener.
            if (itemView instanceof CourseAdditionalListItem) {
                item = (CourseAdditionalListItem) itemView;
                item.setOnItemSelectedListener(onItemSelectedListener);
            }
        }
    }
}
