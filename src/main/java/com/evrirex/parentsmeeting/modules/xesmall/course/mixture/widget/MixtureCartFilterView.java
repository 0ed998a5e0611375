/*
 * Renders a filter panel with a title, a close button and a vertical list whose height is capped
 * relative to the screen. A caller attaches an OnItemSelectListener, which both the close button
 * and the list adapter report to, then feeds a MixtureFilterBean through setData. setData flattens
 * the bean into one list: a reused header entry of type 0 carrying schedule text and course id
 * fields, followed by one entry per sift module typed by that module's own type. It then hands
 * that list to MixtureFilterAdapter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureFilterAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.FilterListWrapperEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class MixtureCartFilterView extends FrameLayout {
    private Context context;
    TextView tv_title;
    ImageView iv_close;
    private MaxHeightRecyclerView recycler;
    private MixtureFilterAdapter adapter;
    /**
     * Rows handed to the adapter; once a list has been submitted, index 0 holds the header entry.
     */
    private List<FilterListWrapperEntity> mData = new ArrayList<>();
    /**
     * Header row created once in initData and reused by every setData call, so its time and course
     * fields keep earlier values unless overwritten; the course fields change only when the bean
     * carries a button module.
     */
    private FilterListWrapperEntity title;
    private OnItemSelectListener listener;

    public MixtureCartFilterView(@NonNull Context context) {
        this(context, null);
    }

    public MixtureCartFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixtureCartFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_filter_view, this, true);
        tv_title = view.findViewById(R.id.tv_title);
        iv_close = view.findViewById(R.id.iv_close);
        recycler = view.findViewById(R.id.recycler);
        // Caps the list at 80% of screen height minus 50dp for the title bar; a 2000px screen at
        // density 3 gives 1600 - 150 = 1450px.
        recycler.setMaxHeight((int) (XesScreenUtils.getScreenHeight() * 0.8) - DensityUtil.dip2px(50));
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new MixtureFilterAdapter(context);
        recycler.setAdapter(adapter);
        recycler.post(new Runnable() {
            @Override
            public void run() {
                recycler.scrollToPosition(0);
            }
        });
        iv_close.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (null != listener) {
                    listener.cancelPop();
                }
            }
        });
        initData();
    }

    private void initData() {
        title = new FilterListWrapperEntity();
        title.type = 0;
    }

    public void setData(MixtureFilterBean filterBean) {
        // A null bean, or one without sift modules, returns before clearing, so the panel keeps
        // showing its previous rows.
        if (filterBean == null || filterBean.getSiftModule() == null) {
            return;
        }
        // Emptied and redrawn first so old rows disappear while the header text may still be
        // waiting on MallDescUtil.
        mData.clear();
        adapter.notifyDataSetChanged();
        // A non-empty course schedule becomes the header time behind a fixed label and the list is
        // built at once; otherwise the header time comes from the description lookup and the list
        // is built only when that callback runs.
        if (!TextUtils.isEmpty(filterBean.getCourseSchedule())) {
            title.time = "课程安排：" + filterBean.getCourseSchedule();
            submitTitle(filterBean);
        } else {
            MallDescUtil.setDesc("mix_aggregate_detail_pop_time_filter_name", new MallDescUtil.OnDesc() {
                @Override
                public void onCallback(String desc) {
                    title.time = desc;
                    submitTitle(filterBean);
                }
            });
        }
    }

    private void submitTitle(MixtureFilterBean filterBean) {
        // Clears again so a repeated call or a late description callback rebuilds the list rather
        // than appending a second header and duplicate modules; three sift modules give four rows,
        // the header followed by the modules in bean order.
        mData.clear();
        mData.add(title);
        MixtureFilterBean.ButtonModuleDTO buttonModule = filterBean.getButtonModule();
        if (buttonModule != null) {
            title.courseId = buttonModule.getCourseId();
            title.courseIdsOneFlag = buttonModule.isCourseIdsOneFlag();
        }
        for (MixtureFilterBean.SiftModuleDTO dto : filterBean.getSiftModule()) {
            FilterListWrapperEntity wrapperEntity = new FilterListWrapperEntity();
            wrapperEntity.siftModuleDTO = dto;
            wrapperEntity.type = dto.getType();
            mData.add(wrapperEntity);
        }
        adapter.setData(mData);
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
        adapter.setListener(listener);
    }

    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public interface OnItemSelectListener {
        void cancelPop();

        void onItemSelect(String name, String id);
    }

}
