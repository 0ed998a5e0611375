/*
 * Shows a course outline as a vertical RecyclerView list, built from one flat list of chapter
 * entries whose item type picks the row layout: 1 is a chapter row, 2 a section header and 3 a
 * "load more" footer. The pager copies the entries into its own list and registers one delegate
 * per type on a shared RCommonAdapter. Chapter rows read that adapter's data to draw the
 * connecting dot lines and to decide bottom padding. They also toggle a nested sub-catalogue on
 * tap and report show and click events through XrsBury. initData needs recyclerView, which is
 * assigned only in initView.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 课程大纲列表样式
 */
public class CourseDetailOutlinePager extends BasePager {
    /**
     * Compared with fromType: a value of 1 moves the expand arrow flush right, skips the per-row
     * show events, and lets a row's own click id replace the fixed click id.
     */
    public static final int FROM_COURSE_DETAIL = 0x01;//来自商品详情
    /**
     * Assigned only by the entity constructor and read only to fill the displayed list.
     */
    private List<CourseOutlineEntity.OutlineChapterEntity> mOutlineChapterEntityList;
    /**
     * The adapter's data list; addAll copies the entries into this separate ArrayList, so the
     * adapter does not share the caller's list object.
     */
    private List<CourseOutlineEntity.OutlineChapterEntity> mShowChapterEntityList = new ArrayList<>();
    /**
     * Passed on to FooterItem, which stores it.
     */
    private List<CourseOutlineEntity.OutlineChapterEntity> mTotalChapterEntityList;
    private Map<String, Object> mBuryPublicMap;
    private int fromType;
    private RecyclerView recyclerView;
    private CourseOutlineEntity courseOutlineEntity;

    public CourseDetailOutlinePager(Context context, CourseOutlineEntity courseOutlineEntity, int from) {
        super(context);
        this.courseOutlineEntity = courseOutlineEntity;
        mOutlineChapterEntityList = courseOutlineEntity.getChapterList();
        mTotalChapterEntityList = courseOutlineEntity.getTotalChapterList();
        // The displayed list starts with the entity's chapter list, not the total list.
        mShowChapterEntityList.addAll(mOutlineChapterEntityList);
        mBuryPublicMap = courseOutlineEntity.getOutPublicParams();
        this.fromType = from;
        initData();
    }

    /**
     * With this constructor courseOutlineEntity stays null and fromType stays 0, so the footer
     * opens nothing on click and every chapter row sends a show event.
     */
    public CourseDetailOutlinePager(Context context, List<CourseOutlineEntity.OutlineChapterEntity> totalOutlineEntityList, Map<String, Object> buryPublicParams) {
        super(context);
        this.mTotalChapterEntityList = totalOutlineEntityList;
        mShowChapterEntityList.addAll(totalOutlineEntityList);
        mBuryPublicMap = buryPublicParams;
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.layout_course_outline_item, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_course_detail_outline_container);
        return view;
    }

    @Override
    public void initData() {
        // The three delegates below each accept a single item type value, so each entry matches at
        // most one of them.
        RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity> rCommonAdapter = new RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity>(mContext, mShowChapterEntityList);
        rCommonAdapter.addItemViewDelegate(new HeaderItem());
        rCommonAdapter.addItemViewDelegate(new FooterItem(mContext, mTotalChapterEntityList, mBuryPublicMap, courseOutlineEntity));
        // BodyItem is given the adapter so it can read neighbouring entries while binding a row.
        rCommonAdapter.addItemViewDelegate(new BodyItem(mContext, rCommonAdapter,mBuryPublicMap,fromType));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(rCommonAdapter);
    }

    /**
     * Renders type-2 entries as a header row that shows only the entry's name.
     */
    public static class HeaderItem implements RItemViewInterface<CourseOutlineEntity.OutlineChapterEntity> {

        private TextView tvTitle;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_course_detail_outline_header;
        }

        @Override
        public boolean isShowView(CourseOutlineEntity.OutlineChapterEntity item, int position) {
            return item.getItemType() == 2;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            // The view is kept in a field, so convert writes to whichever row initView ran for
            // last.
            tvTitle = holder.getConvertView().findViewById(R.id.tv_item_course_detail_outline_header_title);
        }

        @Override
        public void convert(ViewHolder holder, CourseOutlineEntity.OutlineChapterEntity outlineChapterEntity, int position) {
            tvTitle.setText(outlineChapterEntity.getName());

        }
    }

    /**
     * Renders the type-3 footer, which opens the full outline screen on tap and can send a click
     * event.
     */
    public static class FooterItem implements RItemViewInterface<CourseOutlineEntity.OutlineChapterEntity> {

        TextView tvLoadMore;
        List<CourseOutlineEntity.OutlineChapterEntity> mTotalChapterEntityList;
        private Context mContext;
        private final CourseOutlineEntity courseOutlineEntity;
        Map<String, Object> mBuryPublicParams;

        public FooterItem(Context context, List<CourseOutlineEntity.OutlineChapterEntity> totalChapterEntityList, Map<String, Object> buryPublicParams, CourseOutlineEntity courseOutlineEntity) {
            this.mContext = context;
            this.mTotalChapterEntityList = totalChapterEntityList;
            this.mBuryPublicParams = buryPublicParams;
            this.courseOutlineEntity = courseOutlineEntity;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_course_detail_bottom_load_more;
        }

        @Override
        public boolean isShowView(CourseOutlineEntity.OutlineChapterEntity item, int position) {
            return item.getItemType() == 3;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvLoadMore = holder.getConvertView().findViewById(R.id.tv_item_course_detail_bottom_load_more);
        }

        @Override
        public void convert(ViewHolder holder, CourseOutlineEntity.OutlineChapterEntity outlineChapterEntity, int position) {
            tvLoadMore.setText(outlineChapterEntity.getName());
            // Read once at bind time, so the listener uses the id of the entry bound to this row.
            String footerClickId = outlineChapterEntity.getClickBuryId();
            holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Only set when the pager came from the entity constructor; the request code
                    // 100 goes with the launch.
                    if (courseOutlineEntity != null) {
                        SuYangDetailOutlineActivity.intentTo(mContext, courseOutlineEntity.suYangCourseId, courseOutlineEntity.courseIdsOneFlag, 100);
                    }
                    // The click event needs both a non-empty id and non-empty public params;
                    // otherwise only the navigation happens.
                    if (!TextUtils.isEmpty(footerClickId)) {
                        if (!XesEmptyUtils.isEmpty(mBuryPublicParams)) {
                            XrsBury.clickBury4id(footerClickId, GSONUtil.GsonString(mBuryPublicParams));
                        }
                    }
                }
            });
        }
    }

    /**
     * Renders type-1 chapter rows with index, name, date, status, dotted connector lines and an
     * expandable sub-catalogue list.
     */
    public static class BodyItem implements RItemViewInterface<CourseOutlineEntity.OutlineChapterEntity> {

        private TextView tvChapterName;
        private TextView tvChapterDate;
        private TextView tvRecordSort;
        private DotView dot_line_top;
        private DotView dot_line_bottom;
        private RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity> adapter;
        private ConstraintLayout cl_body_parent;
        private TextView tvRecordStatus;
        private Context context;
        Map<String, Object> mBuryPublicParams;
        private int fromType;

        public BodyItem(Context context, RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity> adapter, Map<String, Object> buryPublicParams, int fromType) {
            this.context = context;
            this.adapter = adapter;
            this.mBuryPublicParams = buryPublicParams;
            this.fromType = fromType;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_course_detail_mall_outline;
        }

        @Override
        public boolean isShowView(CourseOutlineEntity.OutlineChapterEntity item, int position) {
            return item.getItemType() == 1;
        }

        /**
         * Stores this row's views in fields that convert reads, so initView has to run for a
         * holder before convert binds it.
         */
        @Override
        public void initView(ViewHolder holder, final int position) {
            tvChapterName = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_chapter_name);
            tvChapterDate = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_course_class_date);
            tvRecordSort = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_index);
            dot_line_top = holder.getConvertView().findViewById(R.id.dot_line_top);
            dot_line_bottom = holder.getConvertView().findViewById(R.id.dot_line_bottom);
            tvRecordStatus = holder.getConvertView().findViewById(R.id.tv_recorder_status);
            cl_body_parent = holder.getConvertView().findViewById(R.id.cl_body_parent);
        }

        @Override
        public void convert(ViewHolder holder, final CourseOutlineEntity.OutlineChapterEntity outlineChapterEntity, final int position) {
            tvRecordSort.setText(outlineChapterEntity.getSerialNo());
            String name = outlineChapterEntity.getName();
            tvChapterName.setText(SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), name));

            final LinearLayout llSubCatalogContainer = holder.getConvertView().findViewById(R.id.ll_sub_catalog_container);
            final ImageView ivIndication = holder.getConvertView().findViewById(R.id.iv_indication);

            // Hides the status view for non-recorded rows up front; recorded rows (type 2) get it
            // shown again below only if a status name exists.
            if (2 != outlineChapterEntity.getType()) {
                tvRecordStatus.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(outlineChapterEntity.getTimeName())) {
                tvChapterDate.setVisibility(View.GONE);
            } else {
                tvChapterDate.setText(outlineChapterEntity.getTimeName());
                tvChapterDate.setVisibility(View.VISIBLE);
            }
            // Any positive fromType, including FROM_COURSE_DETAIL, clears the arrow's right
            // margin.
            if (fromType > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivIndication.getLayoutParams();
                layoutParams.rightMargin = 0;
            }

            List<CourseOutlineEntity.OutlineChapterEntity> datas = adapter.getDatas();
            // The top dot line joins this row to the row above, and is shown only when that row is
            // also a chapter. E.g. for [header, chapter, chapter, footer], position 1 has no top
            // line and position 2 has one.
            if (position != 0 && datas.get(position - 1).getItemType() == 1) {
                dot_line_top.setVisibility(View.VISIBLE);
            } else {
                dot_line_top.setVisibility(View.GONE);
            }
            // The last row never gets a bottom line. Any other row gets one only when the next
            // entry is a chapter, so in the example above position 1 shows it and position 2,
            // followed by the footer, does not.
            if (datas.size() == 1 || position == datas.size() - 1) {
                dot_line_bottom.setVisibility(View.GONE);
            } else if (position + 1 >= datas.size() || datas.get(position + 1).getItemType() == 1) {
                dot_line_bottom.setVisibility(View.VISIBLE);
            } else {
                dot_line_bottom.setVisibility(View.GONE);
            }
            int size = datas.size();
            // Looks at the final entry of the whole list, not this row's neighbour: without a
            // trailing footer every chapter row gets 16dp of bottom padding.
            int itemType = datas.get(size - 1).getItemType();
            if (itemType != 3) {
                cl_body_parent.setPadding(0, 0, 0, XesDensityUtils.dp2px(16));
            } else {
                cl_body_parent.setPadding(0, 0, 0, 0);
            }
            //课程状态处理
            CourseOutlineEntity.ChapterStatusDesc chapterStatusDesc = outlineChapterEntity.getStatusDesc();
            if (chapterStatusDesc != null && !TextUtils.isEmpty(chapterStatusDesc.getName())) {
                // Grey is the fallback colour; it is kept when textColor is empty or
                // Color.parseColor throws on an unparseable value.
                int colorInt = context.getResources().getColor(R.color.COLOR_999999);
                if (chapterStatusDesc != null && !TextUtils.isEmpty(chapterStatusDesc.getTextColor())) {
                    String textColor = chapterStatusDesc.getTextColor();
                    try {
                        colorInt = Color.parseColor(textColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String statusUrl = chapterStatusDesc.getName();
                //录播课
                if (2 == outlineChapterEntity.getType()) {
                    tvRecordStatus.setVisibility(View.VISIBLE);
                    tvRecordStatus.setText(statusUrl);
                    tvRecordStatus.setTextColor(colorInt);
                } else {
                    SpannableString spannableString = new SpannableString(" [" + statusUrl + "]");
                    tvChapterDate.append(spannableString);
                }

            } else {
                tvRecordStatus.setVisibility(View.GONE);
            }
            // The arrow appears only when sub-catalogue items exist; with none, the container is
            // hidden.
            if (XesEmptyUtils.isNotEmpty(outlineChapterEntity.getSubCatalogList())) {
                //有子目录时显示展开按钮
                ivIndication.setVisibility(View.VISIBLE);
            } else {
                ivIndication.setVisibility(View.GONE);
                llSubCatalogContainer.setVisibility(View.GONE);
            }
            // The expanded flag lives on the entity, so a row rebound after scrolling keeps its
            // open or closed state.
            if (outlineChapterEntity.isExpanded()) {
                llSubCatalogContainer.setVisibility(View.VISIBLE);
                ivIndication.setImageResource(R.drawable.icon_mall_suyang_up_arr_black);
            } else {
                llSubCatalogContainer.setVisibility(View.GONE);
                ivIndication.setImageResource(R.drawable.icon_mall_suyang_down_arr_black);
            }
            // 刷新子目录
            if (XesEmptyUtils.isNotEmpty(outlineChapterEntity.getSubCatalogList())) {
                // Cleared before refilling because views of a recycled row may still hold children
                // from an earlier bind.
                llSubCatalogContainer.removeAllViews();
                for (CourseOutlineEntity.SubCatalogueItem item : outlineChapterEntity.getSubCatalogList()) {
                    if (item != null) {
                        addSubCatalogView(llSubCatalogContainer, item);
                    }
                }
            } else {
                llSubCatalogContainer.removeAllViews();
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded lessons and rows with no sub-catalogue ignore taps, so they never
                    // toggle and never send a click event.
                    if (outlineChapterEntity.getType() == 2) {
                        return;
                    }
                    if (XesEmptyUtils.isEmpty(outlineChapterEntity.getSubCatalogList())) {
                        //无子目录时点击没反应
                        return;
                    }
                    // Flips the stored flag and then applies the new state directly to the views
                    // instead of rebinding the row.
                    boolean b = outlineChapterEntity.isExpanded();
                    outlineChapterEntity.setExpanded(!b);
                    if (!b) {
                        llSubCatalogContainer.setVisibility(View.VISIBLE);
                        ivIndication.setImageResource(R.drawable.icon_mall_suyang_up_arr_black);
                    } else {
                        llSubCatalogContainer.setVisibility(View.GONE);
                        ivIndication.setImageResource(R.drawable.icon_mall_suyang_down_arr_black);
                    }
                    buryClickOutlineItem(outlineChapterEntity.getClickBuryId(), mBuryPublicParams, position, fromType);
                }
            });
            // Every bind of a row outside the course-detail source sends a show event, including
            // rebinds after scrolling.
            if (fromType != FROM_COURSE_DETAIL) {
                buryShowOutlineItem(mBuryPublicParams, position, fromType);
            }
        }

        /**
         * Copies the public params into a fresh map so the shared map is not changed, then adds
         * the 1-based row index, e.g. position 0 becomes "1". Nothing is sent when the params map
         * is empty.
         */
        private void buryShowOutlineItem(Map<String, Object> buryPublicParams, int position, int from) {
            if (!XesEmptyUtils.isEmpty(buryPublicParams)) {
                Map<String, Object> params = new HashMap<>();
                params.putAll(buryPublicParams);
                params.put("outline_order_id", "" + (position + 1));
                XrsBury.showBury4id("show_08_56_048", GSONUtil.GsonString(params));
            }
        }

        private void buryClickOutlineItem(String clickBuryId, Map<String, Object> mBuryPublicParams, int position, int from) {
            if (!XesEmptyUtils.isEmpty(mBuryPublicParams)) {
                Map<String, Object> params = new HashMap<>();
                params.putAll(mBuryPublicParams);
                params.put("outline_order_id", "" + (position + 1));
                // From course detail, a non-empty per-entry click id is used; every other case
                // falls back to the fixed click id.
                if (from == FROM_COURSE_DETAIL && !TextUtils.isEmpty(clickBuryId)) {
                    XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(params));
                } else {
                    XrsBury.clickBury4id("click_08_56_048", GSONUtil.GsonString(params));
                }
            }

        }

        /**
         * Inflates one sub-catalogue block with parent but without attaching it, fills its inner
         * container with one line per lesson hour, and then adds it. Null hours are skipped; if
         * the list is empty, the inner container is hidden.
         */
        private void addSubCatalogView(LinearLayout parent, CourseOutlineEntity.SubCatalogueItem item) {

            View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_datail_sub_catalog_title, parent, false);

            LinearLayout llContainer = titleView.findViewById(R.id.ll_container);
            List<CourseOutlineEntity.SubCatalogueItemHour> list = item.getList();
            if (XesEmptyUtils.isNotEmpty(list)) {
                llContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.size(); i++) {
                    CourseOutlineEntity.SubCatalogueItemHour subcataloCourse = list.get(i);
                    if (subcataloCourse != null) {
                        addSubCatalogCourse(llContainer, subcataloCourse, i);
                    }
                }
            } else {
                llContainer.setVisibility(View.GONE);
            }
            parent.addView(titleView);
        }

        /**
         * Builds one lesson line as "time\t\tname", leaving out any empty part; e.g. time "19:00"
         * and name "Intro" give "19:00\t\tIntro".
         */
        private void addSubCatalogCourse(LinearLayout parent, CourseOutlineEntity.SubCatalogueItemHour item, int position) {
            TextView tvLesson = new TextView(parent.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLesson.setIncludeFontPadding(false);
            tvLesson.setElegantTextHeight(true);
            tvLesson.setLayoutParams(lp);
            tvLesson.setLineSpacing(XesDensityUtils.dp2px(2), 1.0f);

            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(item.getTime())) {
                stringBuilder.append(item.getTime()).append(("\t\t"));
            }
            if (!TextUtils.isEmpty(item.getName())) {
                stringBuilder.append(item.getName());
            }
            tvLesson.setText(stringBuilder);

            //isCore 是否是核心主讲课 1:是
            tvLesson.setTextColor(BaseApplication.getContext().getColor(item.getIsCore() == 1 ? R.color.COLOR_CF9255 : R.color.color_666666));
            tvLesson.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            // The margin is set after setLayoutParams on the same params object, so it still
            // applies. Only the first line has no 8dp top gap.
            if (position != 0) {
                lp.topMargin = XesDensityUtils.dp2px(8);
            }
            parent.addView(tvLesson);
        }
    }
}
