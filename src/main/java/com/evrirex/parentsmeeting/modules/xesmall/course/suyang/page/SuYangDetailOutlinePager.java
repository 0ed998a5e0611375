/*
 * Shows a course outline as a vertical list in which each chapter entity becomes a header, a
 * chapter body or a "load more" footer row. The choice rests on the entity's item type: 2 for
 * header, 1 for body, 3 for footer. The pager copies the chapters it receives into its own display
 * list and binds one adapter with the three row delegates. Body rows expand and collapse their
 * sub-catalogue on tap, draw dotted connector lines between neighbouring body rows, and send show
 * and click tracking events through XrsBury with the shared public parameter map plus a 1-based
 * row index. The footer opens the full outline screen.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.page;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.SuYangDetailOutlineActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget.DotView;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pager keeps no selection state; the only mutable per-row state is each entity's expanded
 * flag, which body rows flip and then re-read on rebinding.
 */
public class SuYangDetailOutlinePager extends BasePager {
    /**
     * Mode value meaning the pager sits inside a course detail page; the second constructor leaves
     * fromType at 0, which selects the other branches in BodyItem.
     */
    public static final int FROM_COURSE_DETAIL = 1;
    private RecyclerView recyclerView;
    /**
     * The list the adapter actually displays; it is a private copy, so changes to the caller's
     * list after construction do not reach the adapter.
     */
    private List<CourseOutlineEntity.OutlineChapterEntity> mShowChapterEntityList = new ArrayList<>();
    private List<CourseOutlineEntity.OutlineChapterEntity> mOutlineChapterEntityList;
    private List<CourseOutlineEntity.OutlineChapterEntity> mTotalChapterEntityList;
    private Map<String, Object> mBuryPublicMap;
    private int fromType;

    private CourseOutlineEntity courseOutlineEntity;

    /**
     * The entity must be non-null with a non-null chapter list, because its chapter list is read
     * and copied immediately; only the visible chapter list is shown here, while the total list is
     * passed to the footer.
     */
    public SuYangDetailOutlinePager(Context context, CourseOutlineEntity courseOutlineEntity, int fromType) {
        super(context);
        this.courseOutlineEntity = courseOutlineEntity;
        mOutlineChapterEntityList = this.courseOutlineEntity.getChapterList();
        mTotalChapterEntityList = courseOutlineEntity.getTotalChapterList();
        mShowChapterEntityList.addAll(mOutlineChapterEntityList);
        mBuryPublicMap = courseOutlineEntity.getOutPublicParams();
        this.fromType = fromType;
        initData();
    }

    /**
     * Shows the whole total list and keeps no course entity, so the footer built in initData gets
     * null and its tap opens no screen; fromType stays 0.
     */
    public SuYangDetailOutlinePager(Context context, List<CourseOutlineEntity.OutlineChapterEntity> totalOutlineEntityList, Map<String, Object> outPublicParams) {
        super(context);
        mTotalChapterEntityList = totalOutlineEntityList;
        mShowChapterEntityList.addAll(mTotalChapterEntityList);
        mBuryPublicMap = outPublicParams;
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.layout_suyang_outline_item, null);
        recyclerView = view.findViewById(R.id.rv_course_detail_outline_container);
        return view;
    }

    @Override
    public void initData() {
        // Delegates are picked per item by isShowView, so each entity's item type decides which of
        // the three layouts it gets; the same adapter is handed to BodyItem so rows can read their
        // neighbours and request rebinds.
        RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity> outLineAdapter = new RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity>(mContext, mShowChapterEntityList);
        outLineAdapter.addItemViewDelegate(new HeaderItem());
        outLineAdapter.addItemViewDelegate(new FooterItem(mContext, mTotalChapterEntityList, mBuryPublicMap, courseOutlineEntity));
        outLineAdapter.addItemViewDelegate(new BodyItem(mContext, outLineAdapter, mBuryPublicMap, fromType));
        // recyclerView is assigned in initView, so initView must have run before this method or
        // these calls fail.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(outLineAdapter);
    }

    /**
     * initView caches the row's child views in fields and convert then uses them, so the two calls
     * must come in that order for the same holder; one BodyItem instance serves every body row.
     */
    public static class BodyItem implements RItemViewInterface<CourseOutlineEntity.OutlineChapterEntity> {
        private TextView tvChapterName;
        private TextView tvRecordSort;
        private TextView tvRecordStatus;
        private DotView dot_line_top;
        private DotView dot_line_bottom;
        private Context context;
        private RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity> adapter;
        Map<String, Object> mBuryPublicParams;

        private int fromType;

        public BodyItem(Context context, 
                        RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity> adapter,
                        Map<String, Object> buryPublicParams, 
                        int fromType) {
            this.context = context;
            this.adapter = adapter;
            this.mBuryPublicParams = buryPublicParams;
            this.fromType = fromType;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_suyang_detail_mall_outline;
        }

        /**
         * @param item     对应的Object类
         * @param position 当处于ListView，不包括Head和Foot的位置
         * @return true:显示该布局, false:不显示
         */
        @Override
        public boolean isShowView(CourseOutlineEntity.OutlineChapterEntity item, int position) {
            // Item type 1 marks a chapter body row.
            return item.getItemType() == 1;
        }

        @Override
        public void initView(ViewHolder holder, final int position) {
            tvChapterName = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_chapter_name);
            tvRecordSort = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_index);
            dot_line_top = holder.getConvertView().findViewById(R.id.dot_line_top);
            dot_line_bottom = holder.getConvertView().findViewById(R.id.dot_line_bottom);
            tvRecordStatus = holder.getConvertView().findViewById(R.id.tv_recorder_status);
        }

        @Override
        public void convert(ViewHolder holder, final CourseOutlineEntity.OutlineChapterEntity outlineChapterEntity, final int position) {
            tvRecordSort.setText(outlineChapterEntity.getSerialNo());
            String name = outlineChapterEntity.getName();
            tvChapterName.setText(SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), name));
            LinearLayout llSubCatalogContainer = holder.getConvertView().findViewById(R.id.ll_sub_catalog_container);
            ImageView ivIndication = holder.getConvertView().findViewById(R.id.iv_indication);
            TextView tvChapterDate = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_course_class_date);
            // Type 2 chapters hide the date, while the others hide the separate status label; for
            // those others the status is shown inside the date text further down. Resetting these
            // visibilities on each bind matters because recycled rows carry the previous row's
            // state.
            if (2 == outlineChapterEntity.getType()) {
                tvChapterDate.setVisibility(View.GONE);
            } else {
                tvRecordStatus.setVisibility(View.GONE);
            }
            
            // The date is hidden in three cases: a collapsed chapter in course-detail mode, an
            // empty time name, or a type 2 chapter. Otherwise the date shows, so in course-detail
            // mode it appears only once the chapter is expanded.
            if ((fromType == FROM_COURSE_DETAIL && !outlineChapterEntity.isExpanded()) || 
                    TextUtils.isEmpty(outlineChapterEntity.getTimeName()) || 2 == outlineChapterEntity.getType()) {
                tvChapterDate.setVisibility(View.GONE);
            } else {
                tvChapterDate.setText(outlineChapterEntity.getTimeName());
                tvChapterDate.setVisibility(View.VISIBLE);
            }
            
            // In any non-zero mode the expand arrow's right margin is set to zero on its existing
            // layout params object.
            if (fromType > 0) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivIndication.getLayoutParams();
                lp.rightMargin = 0;
            }
            List<CourseOutlineEntity.OutlineChapterEntity> datas = adapter.getDatas();
            // The top connector is shown only when the row above is also a body row. For [header,
            // body, body], position 1 hides it because the row above is a header, and position 2
            // shows it.
            if (position != 0 && datas.get(position - 1).getItemType() == 1) {
                dot_line_top.setVisibility(View.VISIBLE);
            } else {
                dot_line_top.setVisibility(View.GONE);
            }
            
            // 章节显示处理虚线逻辑
            if (fromType == 0) {
                if (position != datas.size() - 1) {
                    int nextPosition = position + 1;
                    if (nextPosition >= datas.size()) {
                        dot_line_bottom.setVisibility(View.VISIBLE);
                    } else if (datas.get(nextPosition).getItemType() == 1) {
                        dot_line_bottom.setVisibility(View.VISIBLE);
                    } else {
                        dot_line_bottom.setVisibility(View.GONE);
                    }
                } else {
                    dot_line_bottom.setVisibility(View.GONE);
                }
            } else {
                dot_line_bottom.setVisibility(View.VISIBLE);
            }
            CourseOutlineEntity.ChapterStatusDesc chapterStatusDesc = outlineChapterEntity.getStatusDesc();
            // A missing status or an empty status name hides the status label and appends nothing
            // to the date.
            if (chapterStatusDesc == null || TextUtils.isEmpty(chapterStatusDesc.getName())) {
                tvRecordStatus.setVisibility(View.GONE);
            } else {
                // The grey default colour stays in place when the server colour is empty or fails
                // to parse in Color.parseColor; the exception is only printed.
                int color = context.getResources().getColor(R.color.COLOR_999999);
                if (chapterStatusDesc != null && !TextUtils.isEmpty(chapterStatusDesc.getTextColor())) {
                    String textColor = chapterStatusDesc.getTextColor();
                    try {
                        color = Color.parseColor(textColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String statusDesc = chapterStatusDesc.getName();
                if (2 == outlineChapterEntity.getType()) {
                    tvRecordStatus.setVisibility(View.VISIBLE);
                    tvRecordStatus.setText(statusDesc);
                    tvRecordStatus.setTextColor(color);
                } else {
                    SpannableString s = new SpannableString(" [" + statusDesc + "]");
                    tvChapterDate.append(s);
                }
            }
            // An empty sub-catalogue list hides the arrow, since such rows cannot expand (the
            // click handler ignores them).
            if (XesEmptyUtils.isEmpty(outlineChapterEntity.getSubCatalogList())) {
                ivIndication.setVisibility(View.GONE);
                llSubCatalogContainer.setVisibility(View.GONE);
            } else {
                ivIndication.setVisibility(View.VISIBLE);
            }
            // The expanded flag on the entity, not the view, decides container visibility and
            // arrow direction, so the state survives recycling and rebinding.
            if (outlineChapterEntity.isExpanded()) {
                llSubCatalogContainer.setVisibility(View.VISIBLE);
                ivIndication.setImageResource(R.drawable.icon_mall_suyang_up_arr_black);
            } else {
                llSubCatalogContainer.setVisibility(View.GONE);
                ivIndication.setImageResource(R.drawable.icon_mall_suyang_down_arr_black);
            }
            // The container is cleared on every bind before refilling, so a recycled row never
            // keeps another chapter's sub-catalogue views; null items are skipped.
            if (XesEmptyUtils.isEmpty(outlineChapterEntity.getSubCatalogList())) {
                llSubCatalogContainer.removeAllViews();
            } else {
                llSubCatalogContainer.removeAllViews();
                for (CourseOutlineEntity.SubCatalogueItem item : outlineChapterEntity.getSubCatalogList()) {
                    if (item == null){
                        continue;
                    }
                    addSubCatalogView(llSubCatalogContainer, item);
                }
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 2 chapters and chapters without sub-catalogues do not react to taps,
                    // and no click event is sent for them.
                    if (outlineChapterEntity.getType() == 2) {
                        return;
                    }
                    if (XesEmptyUtils.isEmpty(outlineChapterEntity.getSubCatalogList())) {
                        return;
                    }
                    boolean isExpanded = outlineChapterEntity.isExpanded();
                    outlineChapterEntity.setExpanded(!isExpanded);
                    // On expanding, a chapter with a time name is rebound through
                    // notifyItemChanged so the date rule near the top of convert is applied again
                    // with the new flag. On collapsing, only course-detail mode rebinds, which
                    // hides the date there. The position used is the one captured when the row was
                    // bound.
                    if (!isExpanded) {
                        if (!TextUtils.isEmpty(outlineChapterEntity.getTimeName())) {
                            tvChapterDate.setVisibility(View.VISIBLE);
                            adapter.notifyItemChanged(position);
                        }
                        llSubCatalogContainer.setVisibility(View.VISIBLE);
                        ivIndication.setImageResource(R.drawable.icon_mall_suyang_up_arr_black);
                    } else {
                        if (fromType == FROM_COURSE_DETAIL) {
                            tvChapterDate.setVisibility(View.GONE);
                            adapter.notifyItemChanged(position);
                        }
                        llSubCatalogContainer.setVisibility(View.GONE);
                        ivIndication.setImageResource(R.drawable.icon_mall_suyang_down_arr_black);
                    }
                    // The click event is sent after the flag flips, for both expand and collapse.
                    buryClickOutlineItem(outlineChapterEntity.getClickBuryId(), mBuryPublicParams, position, fromType);
                }
            });
            // Outside course-detail mode a show event is sent on every bind of a body row,
            // including rebinds caused by notifyItemChanged and scrolling rows back into view.
            if (fromType != FROM_COURSE_DETAIL) {
                buryShowOutlineItem(mBuryPublicParams, position, fromType);
            }
        }

        /**
         * Does nothing when the public map is empty; otherwise it copies the map so the shared map
         * is not changed, adds the row position plus one as a string (position 2 gives "3"),
         * serialises the copy with GSONUtil and reports it under a fixed show id.
         */
        private void buryShowOutlineItem(Map<String, Object> params, int outlineOrderId, int fromType) {
            if (XesEmptyUtils.isEmpty(params)) {
                return;
            }
            Map<String, Object> buryItemParams = new HashMap<>();
            buryItemParams.putAll(params);
            buryItemParams.put("outline_order_id", "" + (outlineOrderId + 1));
            XrsBury.showBury4id("show_08_56_048", GSONUtil.GsonString(buryItemParams));
        }
        /**
         * Builds its parameters the same way as buryShowOutlineItem. The chapter's own click id is
         * used only in course-detail mode with a non-empty id; every other case falls back to one
         * fixed click id.
         */
        private void buryClickOutlineItem(String buryId, Map<String, Object> params, int outlineOrderId, int fromType) {
            if (XesEmptyUtils.isEmpty(params)) {
                return;
            }
            Map<String, Object> buryItemParams = new HashMap<>();
            buryItemParams.putAll(params);
            buryItemParams.put("outline_order_id", "" + (outlineOrderId + 1));
            if (fromType == FROM_COURSE_DETAIL && !TextUtils.isEmpty(buryId)) {
                XrsBury.clickBury4id(buryId, GSONUtil.GsonString(buryItemParams));
            } else {
                // 其它页面使用统一的执行
                XrsBury.clickBury4id("click_08_56_048", GSONUtil.GsonString(buryItemParams));
            }
        }

        /**
         * Inflates one sub-catalogue block against the parent for correct layout params without
         * attaching it, fills its inner container with one text line per non-null lesson entry,
         * hides that container when the entry list is empty, and then appends the block.
         */
        private void addSubCatalogView(LinearLayout parent, CourseOutlineEntity.SubCatalogueItem catalog){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suyang_datail_sub_catalog_title, parent, false);
            LinearLayout llContainer = view.findViewById(R.id.ll_container);
            if(XesEmptyUtils.isNotEmpty(catalog.getList())){
                llContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < catalog.getList().size(); i++) {
                    CourseOutlineEntity.SubCatalogueItemHour hour = catalog.getList().get(i);
                    if(hour == null) continue;
                    // The index i counts null entries too, so if the first entry is null the first
                    // visible line still gets the 8dp top gap.
                    addSubCatalogCourse(llContainer, hour, i);
                }
            }else{
                llContainer.setVisibility(View.GONE);
            }
            parent.addView(view);
        }

        /**
         * 子课按是否核心课显示不同颜色
         */
        private void addSubCatalogCourse(LinearLayout parent, CourseOutlineEntity.SubCatalogueItemHour subCatalogueItemHour, int position) {
            TextView tvSubCatalog = new TextView(parent.getContext());
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvSubCatalog.setIncludeFontPadding(false);
            tvSubCatalog.setElegantTextHeight(true);
            tvSubCatalog.setLayoutParams(ll);
            tvSubCatalog.setLineSpacing(XesDensityUtils.dp2px(2f), 1.0f);
            // The line text is the time, two tabs and then the name, each part omitted when empty;
            // time "19:00" and name "Intro" give "19:00\t\tIntro".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(subCatalogueItemHour.getTime())) {
                builder.append(subCatalogueItemHour.getTime());
                builder.append("\t\t");
            }
            if (!TextUtils.isEmpty(subCatalogueItemHour.getName())){
                builder.append(subCatalogueItemHour.getName());
            }
            tvSubCatalog.setText(builder);
            // A core flag equal to 1 picks the accent colour; any other value gives grey.
            tvSubCatalog.setTextColor(BaseApplication.getContext().getColor(subCatalogueItemHour.getIsCore() == 1 ? R.color.COLOR_CF9255 : R.color.color_666666));
            tvSubCatalog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            int marginTop = XesDensityUtils.dp2px(8f);
            // ll is the same params object already set on the view, so changing its top margin
            // here still applies when the view is added: 0 for index 0 and 8dp for later lines.
            ll.topMargin = position == 0 ? 0 : marginTop;
            parent.addView(tvSubCatalog);
        }
    }

    /**
     * Footer row for item type 3; its text comes from the entity name, and a tap opens the full
     * outline screen.
     */
    public static class FooterItem implements RItemViewInterface<CourseOutlineEntity.OutlineChapterEntity> {
        TextView tvLoadMore;
        private Context mContext;
        List<CourseOutlineEntity.OutlineChapterEntity> mTotalChapterEntityList;
        Map<String, Object> mBuryPublicParams;
        private final CourseOutlineEntity courseOutlineEntity;

        public FooterItem(Context context, 
                          List<CourseOutlineEntity.OutlineChapterEntity> totalOutlineEntityList, 
                          Map<String, Object> outPublicParams, CourseOutlineEntity courseOutlineEntity) {
            this.mContext = context;
            this.mTotalChapterEntityList = totalOutlineEntityList;
            this.mBuryPublicParams = outPublicParams;
            this.courseOutlineEntity = courseOutlineEntity;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_suyang_detail_bottom_load_more;
        }

        /**
         * @param item     对应的Object类
         * @param position 当处于ListView，不包括Head和Foot的位置
         * @return true:显示该布局, false:不显示
         */
        @Override
        public boolean isShowView(CourseOutlineEntity.OutlineChapterEntity item, int position) {
            return item.getItemType() == 3;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvLoadMore = holder.getConvertView().findViewById(R.id.tv_item_course_detail_bottom_load_more);
        }

        @Override
        public void convert(ViewHolder holder, final CourseOutlineEntity.OutlineChapterEntity outlineChapterEntity, int position) {
            tvLoadMore.setText(outlineChapterEntity.getName());
            holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Navigation needs the course entity, which only the first pager constructor
                    // supplies. The activity receives the course id, the flag field and the fixed
                    // value 100.
                    if (courseOutlineEntity != null) {
                        SuYangDetailOutlineActivity.intentTo(mContext, courseOutlineEntity.suYangCourseId, courseOutlineEntity.courseIdsOneFlag, 100);
                    }
                    // The click event is sent with the shared public map unchanged and no row
                    // index, and is skipped when that map is empty.
                    if (!XesEmptyUtils.isEmpty(mBuryPublicParams)) {
                        XrsBury.clickBury4id(mContext.getResources().getString(R.string.click_sRynr2bV), GSONUtil.GsonString(mBuryPublicParams));
                    }
                }
            });
        }
    }

    /**
     * Header row for item type 2, which only shows the entity name as a title; it has no click
     * handling or tracking.
     */
    public static class HeaderItem implements RItemViewInterface<CourseOutlineEntity.OutlineChapterEntity> {
        private TextView tvTitle;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_suyang_detail_outline_header;
        }

        /**
         * @param item     对应的Object类
         * @param position 当处于ListView，不包括Head和Foot的位置。
         * @return true:显示该布局, false:不显示
         */

        @Override
        public boolean isShowView(CourseOutlineEntity.OutlineChapterEntity item, int position) {
            return item.getItemType() == 2;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvTitle = holder.getConvertView().findViewById(R.id.tv_item_course_detail_outline_header_title);
        }

        @Override
        public void convert(ViewHolder holder, CourseOutlineEntity.OutlineChapterEntity outlineChapterEntity, int position) {
            tvTitle.setText(outlineChapterEntity.getName());
        }
    }
}
