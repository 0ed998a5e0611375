/*
 * Shows a horizontal row of selectable tabs using a RecyclerView and an inner adapter. setDataList
 * makes sure at least one bean is marked selected and hands the list to the adapter. After the
 * next layout pass it scrolls to the first selected tab. Each bound tab is styled from its
 * selected flag and logs a show event. A tap records the tab's position and forwards it to the
 * registered OnItemClickListener. This view never changes selected flags on a tap, so styling
 * changes only when data is set again or the adapter rebinds.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity.SeasonCourseSyncSiftBean;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.RecyclerViewScrollHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：季节性课程同步Tab 样式控件
 */
public class SeasonCourseSyncTabView extends LinearLayout {

    private RecyclerView recyclerView = null;
    private SyncTabAdapter adapter = null;
    private List<SeasonCourseSyncSiftBean> list = null;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * 保存最后一次点击项的下标index
     */
    private int lastClickItemPostion = 0;


   public SeasonCourseSyncTabView(Context context) {
        this(context, null);
    }

    public SeasonCourseSyncTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeasonCourseSyncTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_season_sync_sync_card_tab, this);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Turning off both focus modes keeps the RecyclerView from taking focus when it is laid
        // out or touched.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds 8dp of spacing to the right of every tab, including the last one.
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(XesDensityUtils.dp2px(8));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new SyncTabAdapter();
        recyclerView.setAdapter(adapter);
    }


    /**
     * A null or empty list is ignored and the current tabs stay shown. The caller's list is
     * changed: if no bean is selected, the first is marked selected, and the same list instance is
     * given to the adapter.
     */
    public void setDataList(final List<SeasonCourseSyncSiftBean> list) {
        if (XesEmptyUtils.isEmpty(list)) {
            return;
        }

        if (!isHaveSelected(list)) {
            list.get(0).setSelected(true);
        }
        if (null != adapter) {
            adapter.setNewData(list);
        }

        // Posting delays the scroll until the new data has been laid out; the runnable reads the
        // list as it is at that moment, so changes made in between affect the target.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                boolean isHaveSelectdFlag = false;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    SeasonCourseSyncSiftBean bean = list.get(i);
                    if (bean.isSelected()) {
                        isHaveSelectdFlag = true;
                        // Scrolls to the first selected index only; for example, with selections
                        // at 2 and 5, index 2 is used.
                        RecyclerViewScrollHelper.scrollToPosition(recyclerView, i);
                        break;
                    }
                }
                if (!isHaveSelectdFlag) {
                    RecyclerViewScrollHelper.scrollToPosition(recyclerView, lastClickItemPostion);
                }

            }
        });
    }

    /**
     * Linear scan that returns true at the first selected bean and false for a list with no
     * selection.
     */
    private boolean isHaveSelected(List<SeasonCourseSyncSiftBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void resetList(List<SeasonCourseSyncSiftBean> list) {
        for (SeasonCourseSyncSiftBean bean : list) {
            bean.setSelected(false);
        }
    }

    /**
     * Gives an offset only to the right edge; left, top and bottom stay zero.
     */
    public static class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
        private int space = 0;

        public RecyclerViewItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.right = space;
        }
    }

    public class SyncTabAdapter extends BaseQuickAdapter<SeasonCourseSyncSiftBean, BaseViewHolder> {
        public SyncTabAdapter() {
            super(R.layout.content_template_season_sync_tab_item, new ArrayList<>());
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final SeasonCourseSyncSiftBean bean) {
            // The position is captured at bind time, so if items shift without a rebind, a tap
            // reports the old position.
            final int p = baseViewHolder.getAdapterPosition();
            TextView titleTV = (TextView) baseViewHolder.getView(R.id.tv_title);
            TextView descTV = (TextView) baseViewHolder.getView(R.id.tv_desc);
            ImageView iconIV = (ImageView) baseViewHolder.getView(R.id.iv_img);
            ConstraintLayout tabItemLL = (ConstraintLayout) baseViewHolder.getView(R.id.ll_tab_layout);
            if (bean.isSelected()) {
                iconIV.setVisibility(VISIBLE);
                titleTV.setTextColor(ContextCompat.getColor(SeasonCourseSyncTabView.this.getContext(), R.color.white));
                descTV.setTextColor(ContextCompat.getColor(SeasonCourseSyncTabView.this.getContext(), R.color.COLOR_D7FFFFFF));
                tabItemLL.setBackground(ContextCompat.getDrawable(SeasonCourseSyncTabView.this.getContext(), R.drawable.bg_content_season_course_sift_sel));
            } else {
                iconIV.setVisibility(INVISIBLE);
                titleTV.setTextColor(ContextCompat.getColor(SeasonCourseSyncTabView.this.getContext(), R.color.COLOR_333333));
                descTV.setTextColor(ContextCompat.getColor(SeasonCourseSyncTabView.this.getContext(), R.color.COLOR_999999));
                tabItemLL.setBackground(ContextCompat.getDrawable(SeasonCourseSyncTabView.this.getContext(), R.drawable.bg_content_season_course_sift_nor));
            }
            titleTV.setText(bean.getName());
            descTV.setText(bean.getDesc());
            // Taps inside the configured click delay are ignored, and the listener is optional.
            tabItemLL.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    lastClickItemPostion = p;
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(v, p);
                    }
                }
            });

            // Fires on every bind, so a tab scrolled off screen and back logs its show event
            // again.
            XrsBury.showBury4id(bean.getShowId(), GSONUtil.GsonString(bean.getShowParameter()));
        }
    }

    /**
     * Set through setOnItemClickListener; it may stay null, which the adapter checks before
     * calling it.
     */
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int p);
    }
}
