/*
 * Renders a season-course card with a header title, an optional row of filter tabs and a vertical
 * course list that can be collapsed to a fixed number of rows behind a "see more" / "collapse"
 * footer. onCreateView must run before onBindData, because binding writes into the views and
 * adapter that onCreateView creates. onBindData stores the entity, fills the tabs from the
 * header's sift list and builds two row lists: a short one ending in an expand footer and a full
 * one ending in a collapse footer. A footer tap swaps the adapter between the two lists. A tab tap
 * posts a SyncClassEvent on the EventBus, and exposure and click tracking go through XrsBury.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.MoreEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseItemListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseSyncEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseSyncSiftBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClassEvent;
import com.evrirex.ui.widget.GridItemDecoration;
import com.evrirex.ui.widget.tagview.MaxLineFlex;
import com.evrirex.ui.widget.tagview.TeacherTagTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeasonsCourseSyncController extends TemplateController<SeasonCourseSyncEntity>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Builds a new controller for each call from the context alone; the lifecycle owner is not
     * used.
     */
    public static Factory FACTORY = new Factory<SeasonsCourseSyncController>() {
        @Override
        public SeasonsCourseSyncController get(Context context, LifecycleOwner owner) {
            return new SeasonsCourseSyncController(context);
        }
    };
    private RecyclerView mRecyclerView;
    private SeasonCourseListAdapter mAdapter;
    private SeasonCourseSyncTabView tabView;
    /**
     * Local copy of the header's sift list. The tab click listener indexes into it by tab
     * position, so it has to match what the tab view was given.
     */
    private List<SeasonCourseSyncSiftBean> siftBeanList = new ArrayList<>();
    private SubjectTitleView subTitleView;
    private ConstraintLayout llRootView;
    /**
     * Last bound entity. getFootBean reads the More tracking data from it, and the adapter reads
     * it to choose row padding.
     */
    private SeasonCourseSyncEntity seasonSyncEntity;
    /**
     * allList holds every item plus a collapse footer, and somList holds the first N items plus an
     * expand footer. Both are rebuilt on each bind, and allList stays empty when no collapsing
     * applies.
     */
    private List<SeasonCourseItemListBean> allList = new ArrayList<>();
    private List<SeasonCourseItemListBean> somList = new ArrayList<>();

    public SeasonsCourseSyncController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_seasons_course_sync, parent, false);
        subTitleView = view.findViewById(R.id.subTitleView);
        tabView = view.findViewById(R.id.sync_tab_view);
        mRecyclerView = view.findViewById(R.id.rv_sync_course);
        mAdapter = new SeasonCourseListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        final GridItemDecoration gridDivider = new GridItemDecoration(context, 1);
        gridDivider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_divider_h_1dp_1a999));
        mRecyclerView.addItemDecoration(gridDivider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        llRootView = view.findViewById(R.id.ll_root_view);
        return view;
    }

    /**
     * 清空筛选状态记录
     */
    public void clearFilter(List<SeasonCourseSyncSiftBean> siftBeanList) {
        // Clears the selected flags on the beans that are passed in. The parameter shadows the
        // field, so the field's beans change only when that same list is passed.
        for (SeasonCourseSyncSiftBean bean : siftBeanList) {
            bean.setSelected(false);
        }
    }

    @Override
    public void onBindData(View view, SeasonCourseSyncEntity entity, int parentPos) {
        // An entity with no items returns before anything is stored or drawn, so the views keep
        // whatever the previous bind left.
        if (null == entity || XesEmptyUtils.isEmpty(entity.getItemList())) {
            return;
        }
        // Has to be stored before setCourseInfo, because getFootBean reads the More entity from
        // this field.
        seasonSyncEntity = entity;
        // 标题
        if (null != entity.getHeaderMsg()) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(entity.getHeaderMsg());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        setFilterInfo(entity, parentPos);
        setCourseInfo(entity);
        // The bottom padding of 12dp is added only when the card can collapse. The right padding
        // is always 0.
        if (!entity.isShowMore()) {
            llRootView.setPadding(XesDensityUtils.dp2px(12),
                    XesDensityUtils.dp2px(12), 0, 0);
        } else {
            llRootView.setPadding(XesDensityUtils.dp2px(12),
                    XesDensityUtils.dp2px(12), 0, XesDensityUtils.dp2px(12));
        }
    }

    /**
     * 设置筛选信息
     */
    private void setFilterInfo(SeasonCourseSyncEntity entity, int itemPosition) {
        // The tab row shows only when the header, its item message and a non-empty sift list all
        // exist. siftBeanList is cleared and refilled only in this branch.
        if (null != entity.getHeaderMsg() && null != entity.getHeaderMsg().getItemMsg() && XesEmptyUtils.isNotEmpty(entity.getHeaderMsg().getItemMsg().getSift())) {
            siftBeanList.clear();
            siftBeanList.addAll(entity.getHeaderMsg().getItemMsg().getSift());
            tabView.setVisibility(View.VISIBLE);
            tabView.setDataList(siftBeanList);
        } else {
            tabView.setVisibility(View.GONE);
        }
        // The listener is set again on every bind. It captures this bind's card position, so the
        // event reports the position the card had when it was bound.
        tabView.setOnItemClickListener(new SeasonCourseSyncTabView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Positions beyond the copied list are ignored, which guards against a tab view
                // that holds more entries than siftBeanList.
                if (siftBeanList.isEmpty() || siftBeanList.size() <= pos) {
                    return;
                }
                SeasonCourseSyncSiftBean bean = siftBeanList.get(pos);
                // Tapping the tab that is already selected sends no event and no click tracking.
                if (bean.isSelected()) {
                    return;
                }
                // No selection flag or row list changes here. The event carries the sift id, the
                // card position and a fixed 1.
                EventBus.getDefault().post(new SyncClassEvent(bean.getId(), itemPosition, 1));
                XrsBury.clickBury4id(bean.getClickId(), GSONUtil.GsonString(bean.getClickParameter()));
            }
        });
    }

    private void setCourseInfo(SeasonCourseSyncEntity entity) {
        allList.clear();
        somList.clear();
        List<SeasonCourseItemListBean> itemList = entity.getItemList();
        // Example: a showMoreCount of "3" with 5 items gives somList rows 0 to 2 plus an expand
        // footer (4 rows) and allList with all 5 items plus a collapse footer (6 rows). A count of
        // 5 or more puts all items in somList with no footer.
        if (entity.isShowMore()) {
            MoreEntity moreEntity = entity.getMore();
            // A missing More entity or an empty count string gives 0. With a count of 0, the
            // collapsed view is only the expand footer whenever there are any items.
            int moreShowCount = null == moreEntity || TextUtils.isEmpty(moreEntity.getShowMoreCount()) ? 0 : XesConvertUtils.stringToInt(moreEntity.getShowMoreCount());
            // 只有数据大于展示的条数才显示更多view
            if (moreShowCount < itemList.size()) {
                // 显示的默认条目
                for (int i = 0; i < moreShowCount; i++) {
                    somList.add(itemList.get(i));
                }
                somList.add(getFootBean(1));
                // 展开和关闭时有不同的箭头bean
                allList.addAll(itemList);
                allList.add(getFootBean(2));
            } else {
                somList.addAll(itemList);
            }
        } else {
            somList.addAll(itemList);
        }
        mAdapter.setNewData(somList);
    }

    /**
     * Footer rows carry type 1, which selects the footer layout. showType 1 means expand and 2
     * means collapse. Tracking ids and parameters are copied from the More entity when it exists.
     */
    private SeasonCourseItemListBean getFootBean(int direction) {
        SeasonCourseItemListBean bean = new SeasonCourseItemListBean();
        bean.type = 1;
        bean.showType = direction;
        if (null != seasonSyncEntity && null != seasonSyncEntity.getMore()) {
            bean.setClickId(seasonSyncEntity.getMore().getClickId());
            bean.setShowId(seasonSyncEntity.getMore().getShowId());
            bean.setClickParameter(seasonSyncEntity.getMore().getClickParameter());
            bean.setShowParameter(seasonSyncEntity.getMore().getShowParameter());
        }
        return bean;
    }

    @Override
    public void onViewAttachedToWindow(SeasonCourseSyncEntity entity, int parentPos, int pageStatus) {
        super.onViewAttachedToWindow(entity, parentPos, pageStatus);
        // A page status of 3 skips all exposure reporting for this card.
        if (pageStatus == 3) {
            return;
        }
        if (entity == null || !XesEmptyUtils.isNotEmpty(entity.getItemList())) {
            return;
        }
        if (entity != null) {
            // Reports exposure for every item in the entity, including rows that are hidden behind
            // the footer while the list is collapsed.
            for (int i = 0; i < entity.getItemList().size(); i++) {
                SeasonCourseItemListBean listBean = entity.getItemList().get(i);
                if (listBean != null) {
                    SectionBuryHelper.show(listBean);
                }
            }
            //曝光逻辑
            SubjectHeaderMsg headerMsg = entity.getHeaderMsg();
            if (headerMsg != null) {
                XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        SeasonCourseItemListBean bean = (SeasonCourseItemListBean) adapter.getItem(position);
        if (id == R.id.cl_more_view) {
            // Repeat taps that the shared fast-click singleton flags (with the argument 200) are
            // dropped before the lists are swapped.
            if (InterceptFastClickSingleton.getInstance().isFastClick(200)) {
                return;
            }
            // 根据方向来展示不同的数据
            if (bean.showType == 1) {
                mAdapter.setNewData(allList);
            } else {
                mAdapter.setNewData(somList);
            }
            if (bean != null && null != bean.getClickId()) {
                XrsBury.clickBury4id(bean.getClickId(), GSONUtil.GsonString(bean.getClickParameter()));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 正常跳转，埋点
        SeasonCourseItemListBean item = (SeasonCourseItemListBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The cast requires the controller's context to be an Activity.
        TemplateUtil.jumpScheme((Activity) mContext, item.getJumpMsg());
        //埋点
        if (item != null && null != item.getClickId()) {
            XrsBury.clickBury4id(item.getClickId(), GSONUtil.GsonString(item.getClickParameter()));
        }
    }

    /**
     * Maps row types to layouts: type 1 is the footer and type 0 is a course row.
     */
    public class SeasonCourseListAdapter extends BaseMultiItemQuickAdapter<SeasonCourseItemListBean, BaseViewHolder> {

        public SeasonCourseListAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.content_template_season_course_footer);
            addItemType(0, R.layout.content_template_season_course_item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SeasonCourseItemListBean item) {
            final int itemViewType = helper.getItemViewType();
            int pos = helper.getLayoutPosition();
            SeasonCourseItemListBean.ItemMsg itemMsg = item.getItemMsg();
            // 曝光
            if (item != null && null != item.getShowId()) {
                XrsBury.showBury4id(item.getShowId(), GSONUtil.GsonString(item.getShowParameter()));
            }
            switch (itemViewType) {
                case 0:
                    if (itemMsg == null) {
                        return;
                    }
                    helper.setText(R.id.tv_season_course_title, itemMsg.title);
                    helper.setText(R.id.tv_season_course_desc, itemMsg.description);
                    helper.setVisible(R.id.tv_season_course_desc, !TextUtils.isEmpty(itemMsg.description));
                    ImageView arrow = helper.getView(R.id.iv_arrow);
                    arrow.setVisibility(TextUtils.isEmpty(itemMsg.description) ? View.INVISIBLE : View.VISIBLE);
                    ImageView headView = helper.getView(R.id.iv_season_course_icon);
                    loadImage(itemMsg.icon, headView);
                    MaxLineFlex tagContainer = helper.getView(R.id.teacher_tags);
                    // Row views are recycled, so old tags are removed before the new ones are
                    // added. The container is limited to one line.
                    if (tagContainer.getChildCount() > 0) {
                        tagContainer.removeAllViews();
                    }
                    tagContainer.setMaxLine(1);
                    if (XesEmptyUtils.isNotEmpty(itemMsg.tags)) {
                        for (int i = 0; i < itemMsg.tags.size(); i++) {
                            SeasonCourseItemListBean.CourseTag courseTag = itemMsg.tags.get(i);
                            // Tags with empty text are skipped and create no view.
                            if (TextUtils.isEmpty(courseTag.text)) {
                                continue;
                            }
                            TeacherTagTextView view1 = new TeacherTagTextView(mContext);
                            view1.setData(courseTag.text, courseTag.textColor, courseTag.bgColor);
                            tagContainer.addView(view1);
                        }
                    }
                    // tab要顶部留白
                    ConstraintLayout contextView = helper.getView(R.id.cl_content);
                    // When tabs are present, every row gets a 10dp top padding. Without tabs, the
                    // first row gets 0 and later rows get 12dp. The bottom padding is always 16dp.
                    if (null != seasonSyncEntity && null != seasonSyncEntity.getHeaderMsg() && null != seasonSyncEntity.getHeaderMsg().getItemMsg() && XesEmptyUtils.isNotEmpty(seasonSyncEntity.getHeaderMsg().getItemMsg().getSift())) {
                        contextView.setPadding(0, XesDensityUtils.dp2px(10), 0, XesDensityUtils.dp2px(16));
                    } else {
                        contextView.setPadding(0, XesDensityUtils.dp2px(pos == 0 ? 0 : 12), 0, XesDensityUtils.dp2px(16));
                    }
                    break;
                case 1:
                    helper.setText(R.id.tv_see_more, item.showType == 1 ?
                            "查看更多" : "收起");
                    AppCompatImageView ivArrow = helper.getView(R.id.iv_arrow);
                    ivArrow.setRotation(item.showType == 1 ? 0 : 180);
                    // Registers the footer's container as a child-click target, which is what
                    // routes footer taps to onItemChildClick.
                    helper.addOnClickListener(R.id.cl_more_view);
                default:
                    break;
            }
        }

        private void loadImage(final String url, ImageView iv) {
            ImageLoader.with(mContext)
                    .load(url)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(8)
                    .placeHolder(R.drawable.shape_corners_8dp_dcdee2)
                    .error(R.drawable.shape_corners_8dp_dcdee2)
                    .setDataLengthListener(new DataLengthListener() {
                        @Override
                        public void onGetDataLength(int dataLength, DataSource dataSource) {
                            // Only network loads of 400000 bytes or more are logged, together with
                            // the URL and size. Loads served from a cache are not reported.
                            if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                                if (url != null) {
                                    UmsAgentManager.warningLog("subject_big_img", url, "" + dataLength);
                                }

                            }
                        }
                    })
                    .into(iv);
        }
    }
}
