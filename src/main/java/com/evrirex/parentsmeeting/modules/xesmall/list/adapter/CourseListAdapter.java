/*
 * A RecyclerView adapter for the course list page that mixes up to three row kinds: an optional
 * grading banner at the top, course cards, and a trailing footer saying there is no more data.
 * When the banner is present it shifts every course position by one, and getPosition undoes that
 * before indexing courseList. hasMore decides when the footer appears, and clear resets the list,
 * banner and footer together. Clicks and exposures are logged through XrsBury, UmsAgentManager and
 * FilterUmsDataUtils, using grade, subject and location values read from CourseListPresenter. The
 * presenter must therefore be supplied, through the constructor or setListPresenter, before rows
 * are shown or tapped.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.GradingEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.adapter.viewholder.NoMoreViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.list.item.CourseAdvertItem;
import com.evrirex.parentsmeeting.modules.xesmall.mvp.presenter.CourseListPresenter;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FilterUmsDataUtils;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OutlineEntity;
import com.evrirex.ui.widget.CourseCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：课程列表 适配器
 *
 */
public class CourseListAdapter extends XesBuryRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * The three row kinds returned by getItemViewType; onCreateViewHolder switches on these
     * values.
     */
    public static final int VIEW_TYPE_GRADING = 1;
    public static final int VIEW_TYPE_COURSE = 2;
    public static final int VIEW_TYPE_NO_MORE = 3;
    private final Context context;
    /**
     * Created lazily. While it is null the adapter counts zero course rows and no footer.
     */
    private List<CourseListItemEntity> courseList;
    /**
     * When non-null, the banner occupies adapter position 0 and pushes every course down by one.
     */
    private GradingEntity gradingEntity;
    /**
     * Footer flag. It is set only by hasMore and cleared only by clear, so once shown the footer
     * stays until the list is cleared.
     */
    private boolean isShowMore = false;

    private CourseListPresenter mListPresenter;

    /**
     * Leaves the presenter unset. Call setListPresenter before rows are shown or tapped, because
     * the exposure and click code reads it.
     */
    public CourseListAdapter(Context context) {
        this.context = context;
    }

    public CourseListAdapter(Context context, CourseListPresenter listPresenter) {
        this.context = context;
        mListPresenter = listPresenter;
    }

    public void setListPresenter(CourseListPresenter listPresenter) {
        mListPresenter = listPresenter;
    }

    /**
     * 分页加载添加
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

    public List<CourseListItemEntity> getCourseListItems(){
        return courseList;
    }

    /**
     * Refreshes the whole list because adding or removing the banner shifts every position.
     * Passing null removes the banner row.
     */
    public void setGradingEntity(GradingEntity gradingEntity) {
        this.gradingEntity = gradingEntity;
        notifyDataSetChanged();
    }

    public GradingEntity getGradingEntity() {
        return gradingEntity;
    }

    /**
     * 清空列表数据，更新视图
     */
    public void clear() {
        // Resets the footer and the banner along with the data, so the next load starts from a
        // bare list.
        isShowMore = false;
        gradingEntity = null;
        if (courseList != null) {
            courseList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 判断是否还有更多数据 并刷新视图
     *
     * @param total
     * @return
     */
    public boolean hasMore(int total) {
        // A total of 0 is treated as unknown, so more data is always assumed. Examples: with 10 of
        // 10 loaded it returns false and, since 10 > 2, turns the footer on. With 2 of 2 loaded it
        // returns false but shows no footer. With 5 of 10 loaded it returns true.
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        boolean hasMore = true;
        if (total != 0 && courseList.size() >= total) {
            hasMore = false;
            if (courseList.size() > 2) {
                isShowMore = true;
            }
        }
        // Refreshes even when nothing changed, so a newly enabled footer appears.
        notifyDataSetChanged();
        return hasMore;
    }

    @Override
    public void itemBuryShow(int position) {
        // Position 0 with a banner logs a banner show event, whose key depends on whether the
        // subject id is "2". Every other position is mapped through getListItemEntity, which
        // yields null for the footer, and the result goes to FilterUmsDataUtils as is.
        if (gradingEntity != null && position == 0) {
            if ("2".equals(mListPresenter.getSubjectId())) {
                XrsBury.showBury(context.getResources().getString(R.string.xesmall_show_02_05_002), mListPresenter.getGradeId(), mListPresenter.getSubjectId(), mListPresenter.getTypeLocation());
            } else {
                XrsBury.showBury(context.getResources().getString(R.string.xesmall_show_02_05_003), mListPresenter.getGradeId(), mListPresenter.getSubjectId(), mListPresenter.getTypeLocation());
            }
        } else {
            CourseListItemEntity listItemEntity = getListItemEntity(position);
            FilterUmsDataUtils.filterShowLog(context, mListPresenter.getGradeId(), mListPresenter.getSubjectId(), position, listItemEntity, mListPresenter.getTypeLocation());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A view type outside the three constants would leave the holder null. getItemViewType
        // only produces these three.
        switch (viewType) {
            case VIEW_TYPE_GRADING:
                viewHolder = new GradingViewHolder(new CourseAdvertItem(context));
                break;
            case VIEW_TYPE_COURSE:
                viewHolder = new ItemViewHolder(new CourseCard(context));
                break;
            case VIEW_TYPE_NO_MORE:
                viewHolder = new NoMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_no_more_data_view, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Course rows read courseList at the shifted index and pass that same index to the card,
        // so card positions start at 0 whether or not a banner is shown. The footer binds nothing.
        if (holder instanceof GradingViewHolder) {
            ((GradingViewHolder) holder).advertItem.updateViews(gradingEntity, position);
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).courseListItem.updateViews(courseList.get(getPosition(position)), getPosition(position));
        } else if (holder instanceof NoMoreViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Example: a banner, 10 courses and the footer give 12 rows. The footer is counted only
        // while courseList exists.
        int count = 0;
        if (gradingEntity != null) {
            count += 1;
        }
        if (courseList != null) {
            count += courseList.size();
            if (isShowMore) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Maps an adapter position to a list index. With a banner, position 1 becomes 0, and position
     * 0 becomes -1, which getListItemEntity rejects.
     */
    public int getPosition(int position) {
        if (gradingEntity != null) {
            return position - 1;
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner is checked first, so position 0 is never a course while a banner is present.
        // The footer is always the last row, and everything else is a course.
        if (gradingEntity != null && position == 0) {
            return VIEW_TYPE_GRADING;
        } else if (isShowMore && (position == getItemCount() - 1)) {
            return VIEW_TYPE_NO_MORE;
        }
        return VIEW_TYPE_COURSE;
    }

    /**
     * Returns null for the banner, for the footer and for any out-of-range position, so callers
     * can pass raw adapter positions.
     */
    public CourseListItemEntity getListItemEntity(int position) {
        if (courseList == null) {
            return null;
        }
        int pos = getPosition(position);
        if (pos >= 0 && pos < courseList.size()) {
            return courseList.get(pos);
        }
        return null;
    }

    class GradingViewHolder extends RecyclerView.ViewHolder {

        private CourseAdvertItem advertItem;

        public GradingViewHolder(View itemView) {
            super(itemView);

            advertItem = (CourseAdvertItem) itemView;
            // A banner tap opens the browser module with the banner url, then logs a click event
            // whose key depends on whether the subject id is "2".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current gradingEntity at click time. If the banner was cleared
                    // before the tap was handled, the tap does nothing.
                    if (gradingEntity == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", gradingEntity.getUrl());
                    EvriRexRouter.startModule(context, "/module/Browser", bundle);
                    if ("2".equals(mListPresenter.getSubjectId())) {
                        XrsBury.clickBury(context.getResources().getString(R.string.xesmall_click_02_05_009), mListPresenter.getGradeId(), mListPresenter.getSubjectId(), gradingEntity.getUrl(), "", mListPresenter.getTypeLocation());
                    } else {
                        XrsBury.clickBury(context.getResources().getString(R.string.xesmall_click_02_05_010), mListPresenter.getGradeId(), mListPresenter.getSubjectId(), gradingEntity.getUrl(), "", mListPresenter.getTypeLocation());
                    }
                }
            });
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public CourseCard courseListItem;

        public ItemViewHolder(View itemView) {
            super(itemView);

            courseListItem = (CourseCard) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position still includes the banner row. getListItemEntity maps
                    // it to a course, or returns null for anything else, and the tap is then
                    // ignored. The logs below receive this unshifted position.
                    int layoutPosition = getLayoutPosition();
                    CourseListItemEntity listItemEntity = getListItemEntity(layoutPosition);
                    if (listItemEntity == null) {
                        return;
                    }
                    ClassInfo classInfo = listItemEntity.getClassInfo();
                    //打开该课程详情页
                    CourseDetailMallActivity.intentTo(context, listItemEntity.getCourseId(), "", classInfo == null ? "" : classInfo.getId(), "");
                    //记录ums数据
                    switch (mListPresenter.getTypeLocation()) {
                        case "1":
                            UmsAgentManager.umsAgentCustomerBusiness(context,
                                    context.getResources().getString(R.string.xesmall_1002006), layoutPosition,
                                    listItemEntity.getCourseId(), mListPresenter.getGradeId(), mListPresenter.getSubjectId(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG
                            );
                            break;
                        case "2":
                            UmsAgentManager.umsAgentCustomerBusiness(context,
                                    context.getResources().getString(R.string.xesmall_1006003),
                                    mListPresenter.getGradeId(),
                                    mListPresenter.getSubjectId(),
                                    layoutPosition, listItemEntity.getCourseId());
                            break;
                    }
                    FilterUmsDataUtils.itemClickLog(context, mListPresenter.getGradeId(), mListPresenter.getSubjectId(), layoutPosition, listItemEntity, mListPresenter.getTypeLocation());
                }
            });
            // An outline tap parses its link as a Uri and hands it to JumpBll, which is built with
            // the application context.
            courseListItem.setOutLineListener(new CourseCard.OutLineClickListener() {
                @Override
                public void outLineClick(View view, String link, List<OutlineEntity> outline) {
                    Uri uri = Uri.parse(link);
                    JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                }
            });
        }
    }
}
