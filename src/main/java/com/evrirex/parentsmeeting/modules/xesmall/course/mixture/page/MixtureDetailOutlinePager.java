/*
 * Renders a course outline as a list of rows and picks a layout for each row by itemType: 2 is a
 * header, 1 is a chapter body and 3 is a footer. The pager copies its shown rows from the entity's
 * chapter list, or from a given full list, and builds an RCommonAdapter with one delegate per type
 * in initData, which both constructors call. BodyItem reads neighbouring rows through the adapter
 * to decide which connecting dot lines to draw. It also sends show and click tracking events that
 * carry the row's 1-based position. FooterItem opens the outline screen for the entity's course
 * id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.MixtureDetailOutlineActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineChapterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget.DotView;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixtureDetailOutlinePager extends BasePager {

    /**
     * The fromType value for course detail. In this mode body rows send no show event, a click may
     * use the row's own click id, and the bottom dot line is always visible.
     */
    public static final int FROM_COURSE_DETAIL = 1;
    private MixtureOutlineEntity courseOutlineEntity;
    /**
     * The rows handed to the adapter. addAll copies the elements in, so a null source list throws
     * here.
     */
    private final List<MixtureOutlineChapterEntity> mShowChapterEntityList = new ArrayList<>();
    private final List<MixtureOutlineChapterEntity> mTotalChapterEntityList;
    private RecyclerView recyclerView;
    private Map<String, Object> mBuryPublicMap;
    private int fromType;

    public MixtureDetailOutlinePager(Context context, MixtureOutlineEntity courseOutlineEntity, int fromType) {
        super(context);
        this.courseOutlineEntity = courseOutlineEntity;
        List<MixtureOutlineChapterEntity> chapterList = courseOutlineEntity.getChapterList();
        mTotalChapterEntityList = courseOutlineEntity.getTotalChapterList();
        // A null chapter list from the entity makes addAll throw a NullPointerException.
        mShowChapterEntityList.addAll(chapterList);
        mBuryPublicMap = courseOutlineEntity.getOutPublicParams();
        this.fromType = fromType;
        // initData uses recyclerView, so initView must already have assigned it by the time this
        // call runs.
        initData();
    }


    /**
     * In this form courseOutlineEntity stays null and fromType is 0, so footer taps do nothing and
     * the bottom dot line depends on the neighbouring rows.
     */
    public MixtureDetailOutlinePager(Context context, List<MixtureOutlineChapterEntity> totalOutlineEntityList, Map<String, Object> buryPublicMap) {
        super(context);
        mTotalChapterEntityList = totalOutlineEntityList;
        mShowChapterEntityList.addAll(totalOutlineEntityList);
        mBuryPublicMap = buryPublicMap;
        initData();
    }

    @Override
    public View initView() {
        View layout = View.inflate(mContext, R.layout.layout_mixture_outline_item, null);
        recyclerView = layout.findViewById(R.id.rv_course_detail_outline_container);
        return layout;
    }

    @Override
    public void initData() {
        // Each row goes to the delegate whose isShowView matches its itemType (1, 2 or 3); none of
        // the three claims a row with any other value.
        RCommonAdapter<MixtureOutlineChapterEntity> adapter = new RCommonAdapter<>(mContext, mShowChapterEntityList);
        adapter.addItemViewDelegate(new MixtureDetailOutlinePager.HeaderItem());
        adapter.addItemViewDelegate(new MixtureDetailOutlinePager.FooterItem(mContext, mTotalChapterEntityList, mBuryPublicMap, courseOutlineEntity));
        // BodyItem receives the adapter so it can look at the rows before and after the one being
        // bound.
        adapter.addItemViewDelegate(new MixtureDetailOutlinePager.BodyItem(mContext, adapter, mBuryPublicMap, fromType));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    public static class BodyItem implements RItemViewInterface<MixtureOutlineChapterEntity> {

        /**
         * initView stores views here for convert to use, so convert writes to whichever views
         * initView stored last.
         */
        private TextView tvChapterName, tvRecordSort;
        private DotView dot_line_top, dot_line_bottom;
        private Context context;
        private RCommonAdapter<MixtureOutlineChapterEntity> adapter;
        Map<String, Object> mBuryPublicParams;
        private int fromType;

        public BodyItem(Context context, RCommonAdapter<MixtureOutlineChapterEntity> adapter, Map<String, Object> buryPublicParams, int fromType) {
            this.context = context;
            this.adapter = adapter;
            this.mBuryPublicParams = buryPublicParams;
            this.fromType = fromType;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_mixture_detail_mall_outline;
        }

        @Override
        public boolean isShowView(MixtureOutlineChapterEntity mixtureOutlineChapterEntity, int position) {
            return mixtureOutlineChapterEntity.getItemType() == 1;
        }

        @Override
        public void initView(ViewHolder holder, final int position) {
            tvChapterName = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_chapter_name);
            tvRecordSort = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_index);
            dot_line_top = holder.getConvertView().findViewById(R.id.dot_line_top);
            dot_line_bottom = holder.getConvertView().findViewById(R.id.dot_line_bottom);

        }

        @Override
        public void convert(ViewHolder holder, final MixtureOutlineChapterEntity outlineChapterEntity, final int position) {
            tvRecordSort.setText(outlineChapterEntity.getSerialNo());

            String name = outlineChapterEntity.getName();

            tvChapterName.setText(SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), name));

            TextView tvClassDate = holder.getConvertView().findViewById(R.id.tv_item_course_detail_mall_outline_course_class_date);
            if (TextUtils.isEmpty(outlineChapterEntity.getTimeName())) {
                tvClassDate.setVisibility(View.GONE);
            } else {
                tvClassDate.setText(outlineChapterEntity.getTimeName());
                tvClassDate.setVisibility(View.VISIBLE);
            }
            List<MixtureOutlineChapterEntity> datas = adapter.getDatas();
            // The top line links to the previous chapter row. For example, with a header at 0 and
            // chapters at 1 and 2, row 1 has no top line and row 2 has one.
            if (position == 0 || datas.get(position - 1).getItemType() != 1) {//上一条目类型为1才显示
                dot_line_top.setVisibility(View.GONE);
            } else {
                dot_line_top.setVisibility(View.VISIBLE);
            }
            // For fromType 0 the bottom line is hidden on the last row and before any row that is
            // not a chapter, such as a footer; any other fromType always shows it.
            if (fromType == 0) {
                //判断全部,如果是最后一个child则不显示
                if (position == datas.size() - 1) {
                    dot_line_bottom.setVisibility(View.GONE);
                } else if (position + 1 < datas.size() && datas.get(position + 1).getItemType() != 1) {//下一条目类型为1才显示
                    dot_line_bottom.setVisibility(View.GONE);
                } else {
                    dot_line_bottom.setVisibility(View.VISIBLE);
                }
            } else {
                dot_line_bottom.setVisibility(View.VISIBLE);
            }
            //条目点击
            holder.getConvertView().setOnClickListener(v -> {
                // Taps do nothing for type 2 rows or rows without a sub catalog; otherwise the tap
                // only sends a click tracking event.
                if (outlineChapterEntity.getType() == 2) {
                    return;
                }
                if (XesEmptyUtils.isEmpty(outlineChapterEntity.getSubCatalogList())) {
                    return;
                }
                buryClickOutlineItem(outlineChapterEntity.getClickBuryId(), mBuryPublicParams, position, fromType);
            });

            //条目展示
            if (fromType != FROM_COURSE_DETAIL) {
                // Runs on every convert call, so a row that is bound again sends its show event
                // again.
                buryShowOutlineItem(mBuryPublicParams, position, fromType);
            }
        }

        /**
         * 统计大纲展示
         */
        private void buryShowOutlineItem(Map<String, Object> buryPublicMap, int position, int fromType) {
            if (!XesEmptyUtils.isEmpty(buryPublicMap)) {
                Map<String, Object> params = new HashMap<>();
                params.putAll(buryPublicMap);
                // The order id is the 1-based adapter position and counts header rows. For
                // example, the first chapter after a header at position 0 is sent as "2".
                params.put("outline_order_id", "" + (position + 1));
                XrsBury.showBury4id("show_08_56_048", GSONUtil.GsonString(params));
            }
        }

        private void buryClickOutlineItem(String clickId, Map<String, Object> buryPublicMap, int position, int fromType) {
            if (!XesEmptyUtils.isEmpty(buryPublicMap)) {
                Map<String, Object> params = new HashMap<>();
                params.putAll(buryPublicMap);
                params.put("outline_order_id", "" + (position + 1));
                // The default click id is used outside course detail, or whenever the row has no
                // click id of its own.
                if (fromType != FROM_COURSE_DETAIL || TextUtils.isEmpty(clickId)) {
                    XrsBury.clickBury4id("click_08_56_048", GSONUtil.GsonString(params));
                } else {
                    XrsBury.clickBury4id(clickId, GSONUtil.GsonString(params));
                }
            }
        }
    }

    public static class FooterItem implements RItemViewInterface<MixtureOutlineChapterEntity> {

        TextView tvLoadMore;
        List<MixtureOutlineChapterEntity> mTotalChapterEntityList;
        Map<String, Object> mBuryPublicParams;

        private final MixtureOutlineEntity courseOutlineEntity;
        private Context mContext;

        public FooterItem(Context context, List<MixtureOutlineChapterEntity> totalOutlineEntityList, Map<String, Object> buryPublicParams, MixtureOutlineEntity courseOutlineEntity) {
            mContext = context;
            mTotalChapterEntityList = totalOutlineEntityList;
            mBuryPublicParams = buryPublicParams;
            this.courseOutlineEntity = courseOutlineEntity;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_mixture_detail_bottom_load_more;
        }

        @Override
        public boolean isShowView(MixtureOutlineChapterEntity outlineChapterEntity, int position) {
            // Only itemType 3 rows use the load-more footer.
            return outlineChapterEntity.getItemType() == 3;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvLoadMore = holder.getConvertView().findViewById(R.id.tv_item_course_detail_bottom_load_more);
        }

        @Override
        public void convert(ViewHolder holder, MixtureOutlineChapterEntity outlineChapterEntity, int position) {
            tvLoadMore.setText(outlineChapterEntity.getName());
            holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // courseOutlineEntity is null when the pager was built from a plain list, and
                    // then the tap does nothing.
                    if (courseOutlineEntity != null) {
                        MixtureDetailOutlineActivity.intentTo(mContext, courseOutlineEntity.courseId);
                    }
                }
            });
        }
    }

    public static class HeaderItem implements RItemViewInterface<MixtureOutlineChapterEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_mixture_detail_outline_header;
        }

        @Override
        public boolean isShowView(MixtureOutlineChapterEntity item, int position) {
            // Only itemType 2 rows use the header; the row's name and sub title fill its two text
            // views.
            return item.getItemType() == 2;
        }

        /**
         * Nothing is cached here because convert sets the text through the holder by view id.
         */
        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, MixtureOutlineChapterEntity mixtureOutlineChapterEntity, int position) {
            holder.setText(R.id.headerTitle, mixtureOutlineChapterEntity.getName());
            holder.setText(R.id.courseNum, mixtureOutlineChapterEntity.getSubTitle());
        }

    }
}
