/*
 * A horizontal tab strip built on a RecyclerView, where each tab is a text label and the selected
 * one is drawn in a different color. initView inflates the layout, sets up the horizontal list
 * with an 8dp gap after each tab, and installs TeacherTabAdapter. setDataList makes sure one bean
 * is selected, hands the list to the adapter, and then posts a scroll that brings the selected tab
 * into view. Clicking a tab records its position and passes it to the OnItemClickListener, and
 * every bind of a tab reports a show event for its bean.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class FineTeacherTabView extends LinearLayout {


    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager = null;
    private TeacherTabAdapter adapter;
    /**
     * Position of the most recently clicked tab, starting at 0. It is used only as the scroll
     * target when no bean is selected at the moment the posted scroll runs.
     */
    private int lastClickItemPostion = 0;

    public FineTeacherTabView(Context context) {
        this(context,null);
    }

    public FineTeacherTabView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one- and two-argument constructors both chain here, so initView runs once for every way
     * the view is created.
     */
    public FineTeacherTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with this view as its root, so its children are attached to this
        // LinearLayout and the returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_season_sync_sync_card_tab, this);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        linearLayoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 8 dp is converted to pixels here and used as the gap between tabs.
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(XesDensityUtils.dp2px(8));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new TeacherTabAdapter();
        recyclerView.setAdapter(adapter);
    }

    public static class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
        private int space = 0;

        public RecyclerViewItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right edge gets an offset, so every tab, including the last, has a gap
            // after it; three tabs give three gaps of 8dp each.
            outRect.right = space;
        }
    }

    public class TeacherTabAdapter extends BaseQuickAdapter<SeasonCourseSyncSiftBean, BaseViewHolder> {

        public TeacherTabAdapter() {
            super(R.layout.content_template_teacher_tab_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SeasonCourseSyncSiftBean sifeBean) {
            // The position is taken at bind time, and the click listener reports this captured
            // value.
            final int position = baseViewHolder.getAdapterPosition();
            TextView tvTab = baseViewHolder.getView(R.id.tv_title);
            // A selected tab gets COLOR_F93834 and any other tab gets COLOR_333333. setSelected is
            // also set, so state-based drawables follow the same flag.
            if (sifeBean.isSelect()) {
                tvTab.setTextColor(ContextCompat.getColor(FineTeacherTabView.this.getContext(), R.color.COLOR_F93834));
            } else {
                tvTab.setTextColor(ContextCompat.getColor(FineTeacherTabView.this.getContext(), R.color.COLOR_333333));
            }
            tvTab.setSelected(sifeBean.isSelect());
            tvTab.setText(sifeBean.getName());
            // A click does not change which tab is selected. The highlight moves only when beans
            // with an updated isSelect are bound again, for example through another setDataList
            // call.
            tvTab.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    lastClickItemPostion = position;
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // The show event is sent on every convert, so rebinding the same tab after a scroll or
            // after setNewData reports it again.
            XrsBury.showBury4id(sifeBean.getShowId(), GSONUtil.GsonString(sifeBean.getShowParameter()));

        }
    }

    /**
     * A null or empty list returns at once and leaves the tabs already shown. If no bean is
     * selected, the first bean of the caller's own list is marked selected, which changes that
     * list's beans.
     */
    public void setDataList(List<SeasonCourseSyncSiftBean> list) {
        if (XesEmptyUtils.isEmpty(list)) {
            return;
        }
        if (!isHaveSelected(list)) {
            list.get(0).setSelected(true);
        }
        if(null !=adapter){
            adapter.setNewData(list);
        }
        final List<SeasonCourseSyncSiftBean> finalList = list;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int size = finalList.size();
                boolean scrollToPosition = false;
                for (int i = 0; i < size; i++) {
                    SeasonCourseSyncSiftBean bean = finalList.get(i);
                    if (bean.isSelect()) {
                        recyclerView.scrollToPosition(i);
                        scrollToPosition = true;
                        break;
                    }
                }
                if (!scrollToPosition) {
                    recyclerView.scrollToPosition(lastClickItemPostion);
                }
            }
        });
    }

    private boolean isHaveSelected(List<SeasonCourseSyncSiftBean> list) {
        boolean isHave = false;
        for (int i = 0; i < list.size(); i++) {
            SeasonCourseSyncSiftBean seasonCourseSyncSiftBean = list.get(i);
            if (seasonCourseSyncSiftBean.isSelect()) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The listener is null until it is set. While it is null, a click only records its position.
     */
    private OnItemClickListener onItemClickListener = null;


}
