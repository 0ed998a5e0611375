/*
 * Renders the fine-teacher card as a header title view, a tab row of filter entries and a vertical
 * list of teacher rows. onCreateView inflates and wires the views and must run before onBindData,
 * which fills the header, tabs and list from the entity. Tapping an unselected tab posts a
 * FineTeacherEvent on EventBus with the entry id, sift name and card position, and records a
 * click. Tapping a row follows its jump scheme. Show tracking fires when the card attaches (items
 * and header) and each time the inner adapter binds a row. The adapter also builds tag chips and
 * wires the trial and course-detail clicks.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.google.android.flexbox.FlexboxLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PreviewEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseSyncSiftBean;
import com.evrirex.ui.widget.GridItemDecoration;
import com.evrirex.ui.widget.tagview.MaxLineFlex;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 精品名师
 */
public class FineTeacherController extends TemplateController<FineTeacherCardEntity> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private SubjectTitleView subTitleView;
    private FineTeacherTabView tabView;
    private RecyclerView mRecyclerView;
    private FineTeacherAdapter mAdapter;

    /**
     * Builds a new controller on each call. The lifecycleOwner argument is not used.
     */
    public static Factory FACTORY =  new Factory<FineTeacherController>() {
        @Override
        public FineTeacherController get(Context context, LifecycleOwner lifecycleOwner) {
            return new FineTeacherController(context);
        }
    };

    public FineTeacherController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_fine_teacher_layout, parent, false);

        subTitleView = view.findViewById(R.id.subTitleView);
        tabView = view.findViewById(R.id.sync_tab_view);
        mRecyclerView = view.findViewById(R.id.rv_sync_course);
        // The controller itself receives both item and child clicks from the adapter.
        mAdapter = new FineTeacherAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        GridItemDecoration gridItemDecoration = new GridItemDecoration(context, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.shape_divider_h_1dp_1a999));
        mRecyclerView.addItemDecoration(gridItemDecoration);

        return view;
    }

    /**
     * Sets selected to false on every entry of the given list, which must be non-null.
     */
    public void clearFilter(List<SeasonCourseSyncSiftBean> siftList) {
        for (SeasonCourseSyncSiftBean bean : siftList) {
            bean.setSelected(false);
        }
    }

    @Override
    public void onBindData(View view, final FineTeacherCardEntity entity, final int itemPosition) {
        if (entity == null) return;
        // An empty item list returns before any view is touched, so a reused view keeps the
        // header, tabs and rows from its previous bind.
        if (XesEmptyUtils.isEmpty(entity.getItemList())) {
            return;
        }
        if (entity.getHeaderMsg() != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(entity.getHeaderMsg());
        }else{
            subTitleView.setVisibility(View.GONE);
        }

        // Filters are set before the course list, and both read the same entity.
        setFilterInfo(entity,itemPosition);

        setCourseInfo(entity);

    }

    /**
     * Controller-owned copy of the filter entries, read by the tab click listener at tap time. It
     * is cleared and refilled on each bind that has filters.
     */
    private List<SeasonCourseSyncSiftBean> siftBeanList = new ArrayList<>();
    private void setFilterInfo(FineTeacherCardEntity entity,final int itemPosition) {
        final String finalSiftName;
        // Tabs show only when the header, its itemMsg and a non-empty sift list are all present.
        // Otherwise the sift name becomes "", which later blocks tab clicks.
        if(entity.getHeaderMsg() != null &&
                entity.getHeaderMsg().getItemMsg() != null &&
                XesEmptyUtils.isNotEmpty(entity.getHeaderMsg().getItemMsg().getSift())){
            siftBeanList.clear();
            SubjectHeaderMsg.ItemMsg itemMsg = entity.getHeaderMsg().getItemMsg();
            finalSiftName = itemMsg.getSiftName();
            siftBeanList.addAll(itemMsg.getSift());
            tabView.setVisibility(View.VISIBLE);
            tabView.setDataList(siftBeanList);
        }else{
            finalSiftName = "";
            tabView.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it captures this bind's sift name and
        // itemPosition.
        tabView.setOnItemClickListener(new FineTeacherTabView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if(siftBeanList.isEmpty()) return;
                if(siftBeanList.size() > position){
                    SeasonCourseSyncSiftBean bean = siftBeanList.get(position);
                    // Tapping an already selected entry, or any entry when the sift name is empty,
                    // does nothing, so no event or click record is produced.
                    if(bean.isSelect() || TextUtils.isEmpty(finalSiftName)){
                        return;
                    }
                    // itemPosition travels with the event so that a receiver can tell which card
                    // the filter change belongs to.
                    EventBus.getDefault().post(new FineTeacherEvent(bean.getId(),finalSiftName, itemPosition));

                    XrsBury.clickBury4id(bean.getClickId(), GSONUtil.GsonString(bean.getClickParameter()));
                }
            }
        });
    }

    /**
     * Controller-owned list handed to the adapter. It is cleared and refilled on each bind rather
     * than reusing the entity's list object.
     */
    private List<FineTeacherCardEntity.ItemEntity> somList = new ArrayList<>();
    private void setCourseInfo(FineTeacherCardEntity entity) {
        somList.clear();
        List<FineTeacherCardEntity.ItemEntity> itemList = entity.getItemList();
        somList.addAll(itemList);
        mAdapter.setNewData(somList);
    }


    @Override
    public void onViewAttachedToWindow(FineTeacherCardEntity seasonCourseSyncEntity, int position, int recycyleViewStatus) {
        super.onViewAttachedToWindow(seasonCourseSyncEntity, position, recycyleViewStatus);
        // A status value of 3 suppresses exposure tracking. Every other status with a non-empty
        // item list records each item and then the header.
        if (recycyleViewStatus != 3
                && seasonCourseSyncEntity != null
                && XesEmptyUtils.isNotEmpty(seasonCourseSyncEntity.getItemList())) {
            if (seasonCourseSyncEntity != null) {
                for (int i = 0; i < seasonCourseSyncEntity.getItemList().size(); i++) {
                    // Items here must be BaseItemListTemplateEntity.ItemListBean instances, or the
                    // cast fails.
                    BaseItemListTemplateEntity.ItemListBean item = (BaseItemListTemplateEntity.ItemListBean) seasonCourseSyncEntity.getItemList().get(i);
                    if (item != null) {
                        SectionBuryHelper.show(item);
                    }
                }
                SubjectHeaderMsg headerMsg = seasonCourseSyncEntity.getHeaderMsg();
                if (headerMsg != null) {
                    XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final FineTeacherCardEntity.ItemEntity item = (FineTeacherCardEntity.ItemEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // mContext must be an Activity, because it is cast before jumping. The click record is
        // sent after the jump call.
        TemplateUtil.jumpScheme((Activity) mContext, item.getJumpMsg());
        if (item != null && item.getClickId() != null) {
            XrsBury.clickBury4id(item.getClickId(), GSONUtil.GsonString(item.getClickParameter()));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public class FineTeacherAdapter extends BaseMultiItemQuickAdapter<FineTeacherCardEntity.ItemEntity, BaseViewHolder> {
        /**
         * Pixel sizes are computed once per adapter, for chip padding and chip spacing.
         */
        private final int dp3;
        private final int dp4;
        /**
         * Three row backgrounds, chosen by layout position modulo 3.
         */
        private final int[] bgs;
        public FineTeacherAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.content_fine_teacher_child);
            dp3 =  XesDensityUtils.dp2px(3);
            dp4 =  XesDensityUtils.dp2px(4);
            bgs = new int[]{R.drawable.shape_corners_12dp_feebea,R.drawable.shape_corners_12dp_ebf4ff,R.drawable.shape_corners_12dp_fff3e5};
        }

        @Override
        protected void convert(BaseViewHolder helper, final FineTeacherCardEntity.ItemEntity item) {
            int itemViewType = helper.getItemViewType();
            final int layoutPosition = helper.getLayoutPosition();
            final FineTeacherCardEntity.ItemMsg itemMsg = item.getItemMsg();
            // Show tracking fires on every bind of a row, so a row rebound while scrolling is
            // recorded again.
            if (item != null && item.getShowId() != null) {
                XrsBury.showBury4id(item.getShowId(), GSONUtil.GsonString(item.getShowParameter()));
            }
            if (itemViewType == 0) {
                // Returning here leaves the row hidden until it is bound to an item with data.
                if(itemMsg == null) {
                    helper.itemView.setVisibility(View.INVISIBLE);
                    return;
                }
                helper.itemView.setVisibility(View.VISIBLE);
                //标题
                if(!TextUtils.isEmpty(itemMsg.getTitle())){
                    helper.setText(R.id.tv_title,itemMsg.getTitle()).setVisible(R.id.tv_title, true);
                }else{
                    helper.setVisible(R.id.tv_title, false);
                }

                //大图
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                loadImage(itemMsg.getIcon(),iv_icon);

                // The backgrounds cycle by row, for example position 4 gives 4 % 3 = 1, which is
                // the second drawable.
                iv_icon.setBackgroundResource(bgs[layoutPosition % 3]);

                //标签

                MaxLineFlex flexboxLayout = helper.getView(R.id.teacher_tags);
                // Recycled rows still hold the chips from their previous item, so these are
                // removed before new ones are added.
                if(flexboxLayout.getChildCount() > 0){
                    flexboxLayout.removeAllViews();
                }
                // Chips are limited to one flex line.
                flexboxLayout.setMaxLine(1);
                if(XesEmptyUtils.isNotEmpty(itemMsg.getTags())){
                    flexboxLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < itemMsg.getTags().size(); i++) {
                        FineTeacherCardEntity.ItemMsg.TagsDTO tagsDTO = itemMsg.getTags().get(i);
                        // Tags with empty text are skipped, so the row can show fewer chips than
                        // the tags list holds.
                        if(!TextUtils.isEmpty(tagsDTO.getText())){
                            TextView tv_tags = new TextView(mContext);
                            tv_tags.setPadding(dp3, 0, dp3, 0);
                            tv_tags.setTextSize(11);
                            tv_tags.setHeight(XesDensityUtils.dp2px(16));
                            tv_tags.setGravity(Gravity.CENTER);
                            tv_tags.setMaxLines(1);
                            tv_tags.setEllipsize(TextUtils.TruncateAt.END);
                            // The background must be a GradientDrawable, because it is cast to set
                            // the fill. bgcolor and color strings that Color.parseColor
                            // rejects leave the default colours.
                            tv_tags.setBackgroundResource(com.evrirex.ui.component.R.drawable.shape_rec_corner_4);
                            try {
                                ((GradientDrawable)tv_tags.getBackground().mutate()).setColor(Color.parseColor(tagsDTO.getBgcolor()));
                                tv_tags.setTextColor(Color.parseColor(tagsDTO.getColor()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tv_tags.setText(tagsDTO.getText());
                            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = dp4;
                            flexboxLayout.addView(tv_tags,params);
                        }
                    }
                }else{
                    flexboxLayout.setVisibility(View.GONE);
                }

                //约课layout
                LinearLayout ll_try = helper.getView(R.id.ll_try);
                //课程标题
                TextView tv_course_name = helper.getView(R.id.tv_course_name);
                //副标题
                TextView tv_course_des = helper.getView(R.id.tv_course_des);

                //课程details
                ConstraintLayout cl_course = helper.getView(R.id.cl_course);

                if(!TextUtils.isEmpty(itemMsg.getCourseTitle())){
                    tv_course_name.setVisibility(View.VISIBLE);
                    tv_course_name.setText(itemMsg.getCourseTitle());
                }else{
                    tv_course_name.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(itemMsg.getCourseSubTitle())){
                    tv_course_des.setVisibility(View.VISIBLE);
                    tv_course_des.setText(itemMsg.getCourseSubTitle());
                }else{
                    tv_course_des.setVisibility(View.GONE);
                }
                //约课show
                if(!TextUtils.isEmpty(itemMsg.getPlanId())){
                    ll_try.setVisibility(View.VISIBLE);
                }else{
                    ll_try.setVisibility(View.GONE);
                }
                // Both click listeners are set on every bind, so they capture this row's itemMsg
                // rather than that of a previously bound item.
                ll_try.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        PreviewEvent event = new PreviewEvent(itemMsg.getPlanId());
                        EventBus.getDefault().post(event);
                    }
                });

                cl_course.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        // mContext must be an Activity here too, because StartPath.start receives
                        // it cast.
                        StartPath.start((Activity) mContext,itemMsg.getCourseDetailUrl());
                    }
                });

            }
        }
        /**
         * Loads the image center-cropped with 12 rounded corners, using the same drawable for the
         * placeholder and the error image. Only loads from the remote source are checked for size.
         */
        private void loadImage(final String url, ImageView iv) {
            ImageLoader.with(mContext)
                    .load(url)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(12)
                    .placeHolder(R.drawable.shape_corners_12dp_dcdee2)
                    .error(R.drawable.shape_corners_12dp_dcdee2)
                    .setDataLengthListener(new DataLengthListener() {
                        @Override
                        public void onGetDataLength(int dataLength, DataSource dataSource) {
                            if (dataSource == DataSource.REMOTE) {
                                // The threshold is 400 * 1000 = 400000 bytes. A remote image of
                                // exactly 400000 bytes is logged, while one of 399999 bytes is
                                // not.
                                if (dataLength >= 400 * 1000) {
                                    if (url != null) {
                                        UmsAgentManager.warningLog("subject_big_img", url, dataLength + "");
                                    }
                                }
                            }
                        }
                    })
                    .into(iv);
        }
    }
}
