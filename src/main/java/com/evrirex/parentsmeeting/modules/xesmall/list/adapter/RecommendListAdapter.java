/*
 * A RecyclerView adapter that shows recommended courses as CourseCards with 12dp side margins, an
 * 8dp top margin and course tags hidden. Pages are appended by addListEntity, and no method here
 * removes items. Taps and exposures are not logged here; they are passed, with the entity and its
 * position, to the OnItemClickListener and OnItemBuryShowListener set by the caller. Outline links
 * are routed through JumpBll.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.burylistener.OnItemBuryShowListener;
import com.evrirex.parentsmeeting.modules.xesmall.utils.burylistener.OnItemClickListener;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OutlineEntity;
import com.evrirex.ui.widget.CourseCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:推荐课程列表的适配器
 * <p>
 * Description 推荐课程列表的适配器
 */
public class RecommendListAdapter extends XesBuryRecyclerViewAdapter<RecommendListAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Created lazily. While it is null the adapter reports zero rows.
     */
    private List<CourseListItemEntity> courseList;

    /**
     * Set this before rows can be tapped, because the click handler calls it directly.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Optional. While it is null, exposures are dropped.
     */
    private OnItemBuryShowListener itemBuryShowListener;

    public RecommendListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 分页加载添加，判断集合为空
     *
     * @param listEntity
     */
    public void addListEntity(List<CourseListItemEntity> listEntity) {
        // Appends the page. A null or empty page only refreshes the view.
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        if (listEntity != null && listEntity.size() > 0) {
            courseList.addAll(listEntity);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemBuryShowListener(OnItemBuryShowListener itemBuryShowListener) {
        this.itemBuryShowListener = itemBuryShowListener;
    }

    @Override
    public void itemBuryShow(int position) {
        // An exposure is forwarded only when the listener exists and the position is within the
        // list. There is no header, so positions equal list indexes.
        if (itemBuryShowListener == null || courseList == null) {
            return;
        }
        if (position >= 0 && position < courseList.size()) {
            itemBuryShowListener.onItemBuryShow(courseList.get(position), position);
        }
    }

    @Override
    public RecommendListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new CourseCard(context));
    }

    @Override
    public void onBindViewHolder(RecommendListAdapter.ItemViewHolder holder, int position) {
        // With no header or footer, the adapter position is the list index.
        CourseListItemEntity listItemEntity = courseList.get(position);
        holder.courseListItem.updateViews(listItemEntity, position);
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public CourseCard courseListItem;

        public ItemViewHolder(View itemView) {
            super(itemView);

            courseListItem = (CourseCard) itemView;
            // Margins are converted from dp to pixels once, when the holder is created. Recycled
            // holders keep them, so binding does not reset them.
            int dp12 = XesDensityUtils.dp2px(12);
            int dp8 = XesDensityUtils.dp2px(8);
            courseListItem.setCardMargin(dp12, dp8, dp12, 0).setHideCourseTag(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is used directly as the list index. A null entry skips
                    // the callback.
                    int layoutPosition = getLayoutPosition();
                    CourseListItemEntity listItemEntity = courseList.get(layoutPosition);
                    if (listItemEntity == null) {
                        return;
                    }
                    itemClickListener.onItemClick(v, layoutPosition, listItemEntity);
                }
            });
            courseListItem.setOutLineListener(new CourseCard.OutLineClickListener() {
                @Override
                public void outLineClick(View view, String link, List<OutlineEntity> outline) {
                    // An outline tap parses its link as a Uri and hands it to JumpBll, which is
                    // built with the application context.
                    Uri uri = Uri.parse(link);
                    JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                }
            });
        }
    }
}
