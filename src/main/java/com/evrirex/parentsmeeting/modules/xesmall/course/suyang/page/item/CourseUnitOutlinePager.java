/*
 * Shows a list of course chapters in a vertical RecyclerView, and each chapter row can expand to
 * show its sub-catalog of lessons. The pager copies the given chapter list into the adapter's list
 * and registers one BodyItem delegate, which accepts only entries whose itemType is 1. BodyItem
 * binds each row's number, name, date or status text, connector dots and sub-catalog views. A
 * click on an expandable row flips the chapter's expanded flag on the entity and refreshes the
 * row. Exposure and click events go through XrsBury, carrying a copy of the public bury map plus
 * the row's 1-based order.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.page.item;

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
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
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

public class CourseUnitOutlinePager extends BasePager {

    /**
     * 从哪里进的大纲界面
     */
    private int fromType;
    /**
     * Value of fromType under which a row's date stays hidden until the row is expanded, no
     * exposure event is sent, and a chapter's own click id may be used; any fromType above 0 also
     * removes the indicator's right margin.
     */
    public final static int FROM_COURSE_DETAIL = 1;
    private RecyclerView recyclerView;
    private CourseOutlineEntity courseOutlineEntity;
    private List<CourseOutlineEntity.OutlineChapterEntity> mOutlineChapterEntityList;
    /**
     * The adapter's own list is a separate ArrayList filled in the constructor, so the list object
     * is not shared with the caller, but the chapter entities inside it are, so expanded flags set
     * by clicks show through mTotalChapterEntityList too.
     */
    private List<CourseOutlineEntity.OutlineChapterEntity> mShowChapterEntityList = new ArrayList<>();
    private List<CourseOutlineEntity.OutlineChapterEntity> mTotalChapterEntityList;
    private Map<String, Object> mBuryPublicMap;

    public CourseUnitOutlinePager(Context context, List<CourseOutlineEntity.OutlineChapterEntity> outlineEntityList, Map<String, Object> buryMap) {
        super(context);
        mTotalChapterEntityList = outlineEntityList;
        mShowChapterEntityList.addAll(outlineEntityList);
        mBuryPublicMap = buryMap;
        // initData dereferences recyclerView, so initView must already have been called by the
        // time this line runs; the lists and bury map are assigned first because initData reads
        // them.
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
        RCommonAdapter adapter = new RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity>(mContext, mShowChapterEntityList);
        // fromType is never assigned in this class, so the delegate receives the default 0 and the
        // FROM_COURSE_DETAIL branches in BodyItem do not run for rows of this pager.
        adapter.addItemViewDelegate(new BodyItem(mContext, adapter, mBuryPublicMap, fromType));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Row delegate for chapter entries; the views looked up in initView are stored in fields of
     * the delegate rather than per holder, so convert depends on initView having just been called
     * for the same holder.
     */
    public static class BodyItem implements RItemViewInterface<CourseOutlineEntity.OutlineChapterEntity> {

        private Context context;
        private RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity> adapter;
        private TextView tvChapterName;
        private TextView tvRecordSort;
        private TextView tvRecordStatus;
        private int fromType = 0;

        private DotView dot_line_top;
        private DotView dot_line_bottom;
        Map<String, Object> mBuryPublicParams;

        public BodyItem(Context context, RCommonAdapter<CourseOutlineEntity.OutlineChapterEntity> adapter, Map<String, Object> buryPublicParams, int fromType) {
            this.context = context;
            this.adapter = adapter;
            this.mBuryPublicParams = buryPublicParams;
            this.fromType = fromType;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_detail_mall_unit_outline;
        }

        @Override
        public boolean isShowView(CourseOutlineEntity.OutlineChapterEntity item, int position) {
            // Only itemType 1 is rendered, and this is the pager's only delegate, which is why
            // UnitOutlineItem sets itemType to 1 on every chapter before building the pager.
            if (item.getItemType() == 1) {
                return true;
            }
            return false;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvChapterName = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_chapter_name);
            tvRecordSort = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_index);

            dot_line_top = holder.getConvertView().findViewById(R.id.dot_line_top);
            dot_line_bottom = holder.getConvertView().findViewById(R.id.dot_line_bottom);
            tvRecordStatus = holder.getConvertView().findViewById(R.id.tv_recorder_status);
        }

        @Override
        public void convert(ViewHolder holder, CourseOutlineEntity.OutlineChapterEntity outlineChapterEntity, int position) {
            /**  当前小节在第几课 */
            tvRecordSort.setText(outlineChapterEntity.getSerialNo());
            /** 当前小节的课节名称 */
            String chapterName = outlineChapterEntity.getName();
            // The chapter name goes through SquareBracketUtil with the application context, which
            // builds the spannable text shown as the title.
            tvChapterName.setText(SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), chapterName
            ));

            LinearLayout llSubCatalogContainer = holder.getConvertView().findViewById(R.id.ll_sub_catalog_container);
            ImageView ivIndication = holder.getConvertView().findViewById(R.id.iv_indication);
            TextView tvChapterDate = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_course_class_date);

            //2表示录播点直接显示状态，
            if (2 == outlineChapterEntity.getType()) {
                //隐藏直播点日期
                tvChapterDate.setVisibility(View.GONE);
            } else {
                //显示直播点的日期
                tvRecordStatus.setVisibility(View.GONE);
            }

            // The date shows only when three things hold: the chapter is not a recorded point
            // (type 2), it is not a collapsed row under FROM_COURSE_DETAIL, and its time name is
            // non-empty; e.g. type 1, fromType 0 and timeName set shows timeName, while the same
            // row with an empty timeName is GONE.
            if (2 == outlineChapterEntity.getType() || (this.fromType == FROM_COURSE_DETAIL && !outlineChapterEntity.isExpanded()) || TextUtils.isEmpty(outlineChapterEntity.getTimeName())) {
                tvChapterDate.setVisibility(View.GONE);
            } else {
                tvChapterDate.setText(outlineChapterEntity.getTimeName());
                tvChapterDate.setVisibility(View.VISIBLE);
            }
            //大纲的缩进
            if (this.fromType > 0) {
                // A positive fromType edits the indicator's existing layout params in place to
                // drop its right margin.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivIndication.getLayoutParams();
                layoutParams.rightMargin = 0;
            }

            List<CourseOutlineEntity.OutlineChapterEntity> list = adapter.getDatas();
            // The top connector dot shows only when the previous row is also an itemType 1
            // chapter, so the first row never has one.
            if (position != 0 && list.get(position - 1).getItemType() == 1) {
                dot_line_top.setVisibility(View.VISIBLE);
            } else {
                dot_line_top.setVisibility(View.GONE);
            }
            // With fromType 0 the bottom dot is hidden on the last row and before a row of another
            // itemType; e.g. with three chapters, rows 0 and 1 show it and row 2 does not. Any
            // other fromType always shows it.
            if (this.fromType == 0) {
                if (position == list.size() - 1) {
                    dot_line_bottom.setVisibility(View.GONE);
                } else if (position + 1 < list.size() && list.get(position + 1).getItemType() != 1) {
                    dot_line_bottom.setVisibility(View.GONE);
                } else {
                    dot_line_bottom.setVisibility(View.VISIBLE);
                }
            } else {
                dot_line_bottom.setVisibility(View.VISIBLE);
            }
            CourseOutlineEntity.ChapterStatusDesc statusDesc = outlineChapterEntity.getStatusDesc();
            if (statusDesc != null && !TextUtils.isEmpty(statusDesc.getName())) {
                // Default status color, replaced only when the entity's textColor parses; a
                // malformed value throws inside parseColor, is caught, and leaves this default.
                int textColor = context.getResources().getColor(R.color.COLOR_999999);
                if (statusDesc != null && !TextUtils.isEmpty(statusDesc.getTextColor())) {
                    String textColorHex = statusDesc.getTextColor();
                    try {
                        textColor = Color.parseColor(textColorHex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String chapterStatusDescName = statusDesc.getName();

                //type为2表示录播点，显示日期的位置显示描述文字
                if (2 == outlineChapterEntity.getType()) {

                    tvRecordStatus.setVisibility(View.VISIBLE);
                    tvRecordStatus.setText(chapterStatusDescName);
                    tvRecordStatus.setTextColor(textColor);
                } else {
                    // For other types the status name is appended to the date view as " [name]" in
                    // that view's current color, so textColor is not used here, and the text is
                    // not visible while the date view is GONE.
                    SpannableString mStringBuilder = new SpannableString(" [" + chapterStatusDescName + "]");
                    tvChapterDate.append(mStringBuilder);
                }
            } else {
                tvRecordStatus.setVisibility(View.GONE);
            }

            /** 子目录信息  */
            if (XesEmptyUtils.isNotEmpty(outlineChapterEntity.getSubCatalogList())) {
                // The expand arrow appears only for chapters that have a sub-catalog.
                ivIndication.setVisibility(View.VISIBLE);
            } else {
                ivIndication.setVisibility(View.GONE);
                llSubCatalogContainer.setVisibility(View.GONE);
            }

            // The expanded flag lives on the entity, so it survives view recycling and decides
            // container visibility and arrow direction on every bind.
            boolean expanded = outlineChapterEntity.isExpanded();
            if (expanded) {
                llSubCatalogContainer.setVisibility(View.VISIBLE);
                ivIndication.setImageResource(R.drawable.icon_mall_suyang_up_arr_black);
            } else {
                llSubCatalogContainer.setVisibility(View.GONE);
                ivIndication.setImageResource(R.drawable.icon_mall_suyang_down_arr_black);
            }
            /** 子目录点下去的列表   */
            if (XesEmptyUtils.isNotEmpty(outlineChapterEntity.getSubCatalogList())) {
                //先清除以前的再添加
                llSubCatalogContainer.removeAllViews();

                // Rows are recycled, so the container was emptied first and one title view is now
                // added per non-null sub-catalog entry; without the clearing, entries would pile
                // up on each bind.
                for (CourseOutlineEntity.SubCatalogueItem item : outlineChapterEntity.getSubCatalogList()) {
                    if (item == null) {
                        continue;
                    }
                    addSubCatalogView(llSubCatalogContainer, item);
                }

            } else {
                // Clears views left over from a chapter previously bound to this recycled row.
                llSubCatalogContainer.removeAllViews();
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recorded points (type 2) and chapters without a sub-catalog do not expand,
                    // and clicks on them send no click event.
                    if (outlineChapterEntity.getType() == 2) {
                        return;
                    }

                    if (XesEmptyUtils.isEmpty(outlineChapterEntity.getSubCatalogList())) {
                        return;
                    }

                    boolean expanded = outlineChapterEntity.isExpanded();
                    // The flag is flipped before notifyItemChanged so that the rebind reads the
                    // new state in convert; the direct visibility and arrow changes below update
                    // the row even when no rebind is requested.
                    outlineChapterEntity.setExpanded(!expanded);
                    if (!expanded) {
                        //打开
                        if (!TextUtils.isEmpty(outlineChapterEntity.getTimeName())) {
                            tvChapterDate.setVisibility(View.VISIBLE);
                            // On opening, only a chapter with a time name is rebound, so its date
                            // text and status suffix are rebuilt by convert.
                            adapter.notifyItemChanged(position);
                        }
                        llSubCatalogContainer.setVisibility(View.VISIBLE);
                        ivIndication.setImageResource(R.drawable.icon_mall_suyang_up_arr_black);
                    } else {
                        //关闭，日期不用显示
                        if (fromType == FROM_COURSE_DETAIL) {
                            tvChapterDate.setVisibility(View.GONE);
                            // On closing, a rebind happens only under FROM_COURSE_DETAIL, where a
                            // collapsed row must hide its date.
                            adapter.notifyItemChanged(position);
                        }
                        llSubCatalogContainer.setVisibility(View.GONE);
                        ivIndication.setImageResource(R.drawable.icon_mall_suyang_down_arr_black);
                    }
                    // position is the value captured when this row was bound, reported as position
                    // + 1.
                    buryClickOutlineItem(outlineChapterEntity.getClickBuryId(), mBuryPublicParams, position, fromType);
                }
            });
            if (this.fromType != FROM_COURSE_DETAIL) {
                // Exposure is reported on every call to convert except under FROM_COURSE_DETAIL,
                // including calls caused by the notifyItemChanged requests above.
                buryShowOutlineItem(mBuryPublicParams, position, this.fromType);
            }
        }

        /**
         * 大纲曝光埋点
         *
         * @param mBuryPublicParams 公共参数
         */
        private void buryShowOutlineItem(Map<String, Object> mBuryPublicParams, int position, int fromType) {
            // No event is sent without public params. The map is copied, so adding
            // outline_order_id never changes the caller's map; e.g. position 0 is sent as "1",
            // serialized to JSON under the fixed exposure id.
            if (XesEmptyUtils.isEmpty(mBuryPublicParams)) {
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.putAll(mBuryPublicParams);
            map.put("outline_order_id", (position + 1) + "");
            XrsBury.showBury4id("show_08_56_048", GSONUtil.GsonString(map));
        }

        /**
         * 大纲点击埋点
         *
         * @param clickBuryId       点击id
         * @param mBuryPublicParams 公共参数
         * @param position          排序
         */
        private void buryClickOutlineItem(String clickBuryId, Map<String, Object> mBuryPublicParams, int position, int fromType) {
            if (XesEmptyUtils.isEmpty(mBuryPublicParams)) {
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.putAll(mBuryPublicParams);
            map.put("outline_order_id", (position + 1) + "");
            // A chapter's own click id is used only under FROM_COURSE_DETAIL and only when it is
            // non-empty; otherwise the fixed id click_08_56_048 is sent.
            if (fromType == FROM_COURSE_DETAIL && !TextUtils.isEmpty(clickBuryId)) {
                XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(map));
            } else {
                XrsBury.clickBury4id("click_08_56_048", GSONUtil.GsonString(map));
            }
        }

        private void addSubCatalogView(LinearLayout llSubCatalogContainer, CourseOutlineEntity.SubCatalogueItem subCatalogueItem) {
            // Inflated with the container as parent so it gets matching layout params, but not
            // attached; it is added at the end, once its lesson rows are filled in.
            View view = LayoutInflater.from(llSubCatalogContainer.getContext()).inflate(R.layout.item_suyang_datail_sub_catalog_title, llSubCatalogContainer, false);
            LinearLayout llSubCatalogItemContainer = view.findViewById(R.id.ll_container);

            // The lesson container is hidden when the list is empty. Null lessons are skipped, but
            // the index i still counts them, so for a list of null and A, lesson A gets index 1
            // and an 8dp top margin.
            if (XesEmptyUtils.isNotEmpty(subCatalogueItem.getList())) {
                llSubCatalogItemContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < subCatalogueItem.getList().size(); i++) {
                    CourseOutlineEntity.SubCatalogueItemHour subItem = subCatalogueItem.getList().get(i);
                    if (subItem == null) {
                        continue;
                    }
                    addSubCatalogCourse(llSubCatalogItemContainer, subItem, i);
                }
            } else {
                llSubCatalogItemContainer.setVisibility(View.GONE);
            }
            llSubCatalogContainer.addView(view);
        }

        /**
         * 添加了子目录的课程信息布局
         *
         * @param llSubCatalogItemContainer 子目录的课程容器
         * @param courseCatalogueItem       课程条目
         * @param currIndex                 当前课程所在位置
         */
        private void addSubCatalogCourse(LinearLayout llSubCatalogItemContainer, CourseOutlineEntity.SubCatalogueItemHour courseCatalogueItem, int currIndex) {
            TextView tvItem = new TextView(llSubCatalogItemContainer.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvItem.setIncludeFontPadding(false);
            tvItem.setElegantTextHeight(true);
            tvItem.setLayoutParams(layoutParams);
            tvItem.setLineSpacing(XesDensityUtils.dp2px(2), 1);
            StringBuilder stringBuilder = new StringBuilder();
            // The text is the time and the name separated by two tab characters, and each part is
            // optional: time 19:00 and name Intro give 19:00, two tabs, Intro, and with no time
            // the text is just Intro.
            if (!TextUtils.isEmpty(courseCatalogueItem.getTime())) {
                stringBuilder.append(courseCatalogueItem.getTime());
                stringBuilder.append("\t\t");
            }
            if (!TextUtils.isEmpty(courseCatalogueItem.getName())) {
                stringBuilder.append(courseCatalogueItem.getName());
            }
            tvItem.setText(stringBuilder);
            /** 根据是否为核心章节，显示不同的颜色   */
            tvItem.setTextColor(BaseApplication.getContext().getColor(courseCatalogueItem.getIsCore() == 1 ? R.color.COLOR_CF9255 : R.color.color_666666));
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int dp8 = XesDensityUtils.dp2px(8);
            // The first lesson gets no top margin and each later one gets 8dp; this params object
            // was already passed to setLayoutParams, so setting topMargin here still applies when
            // the view is added.
            int topMargin = currIndex == 0 ? 0 : dp8;
            layoutParams.topMargin = topMargin;
            llSubCatalogItemContainer.addView(tvItem);
        }
    }
}
