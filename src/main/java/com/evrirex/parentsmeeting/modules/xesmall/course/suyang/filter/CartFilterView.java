/*
 * Shows a pop-up filter panel with a title row and one row per filter module, in a list whose
 * height is capped. setData rebuilds a shared row list and hands it to FilterAdapter, which picks
 * a holder for each row type. The holders report choices, and the close button reports dismissal,
 * through OnItemSelectListener. setListener should be called before rows are bound, because the
 * adapter gives each holder the listener only when it binds that holder.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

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

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.FilterListWrapper;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SuYangFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CartFilterView extends FrameLayout {
    private Context context;
    private List<FilterListWrapper> mData = new ArrayList<>();
    private FilterAdapter adapter;
    private MaxHeightRecyclerView recycler;
    ImageView iv_close;
    TextView tv_title;
    private OnItemSelectListener listener;
    /**
     * A single title row is reused on every setData call, so a field that is not overwritten, such
     * as courseId when there is no button module, keeps its earlier value.
     */
    private FilterListWrapper title;

    public CartFilterView(@NonNull Context context) {
        this(context, null);
    }

    public CartFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_filter_view, this, true);
        tv_title = view.findViewById(R.id.tv_title);
        iv_close = view.findViewById(R.id.iv_close);
        recycler = view.findViewById(R.id.recycler);
        // Caps the list at 80% of the screen height minus 50dp; on a 2000px-tall screen where 50dp
        // is 150px, the cap is 1600 - 150 = 1450px.
        recycler.setMaxHeight((int) (0.8 * XesScreenUtils.getScreenHeight()) - DensityUtil.dip2px(50.0F));

        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new FilterAdapter(context);
        recycler.setAdapter(adapter);
        // Posted to the main thread queue so the scroll runs after the pending layout instead of
        // during construction.
        recycler.post(new Runnable() {
            @Override
            public void run() {
                recycler.scrollToPosition(0);
            }
        });
        iv_close.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (listener != null) {
                    listener.cancelPop();
                }
            }
        });
        initData();
    }


    private void initData() {

        title = new FilterListWrapper();
        // Type 0 is FilterAdapter.IType.TYPE_TITLE, so FilterAdapter draws this row with
        // FilterTitleViewHolder.
        title.type = 0;

    }


    public void setData(SuYangFilterBean cartFilterBean) {
        // Input without a filter module list is ignored, and the panel keeps its current rows.
        if (cartFilterBean != null && cartFilterBean.getSiftModule() != null) {
            // Empties the rows at once, so the old rows are gone even if the description below is
            // delivered later.
            mData.clear();
            adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(cartFilterBean.getCourseSchedule())) {
                title.time = "课程安排：" + cartFilterBean.getCourseSchedule();
                submitTitle(cartFilterBean);
            } else {
                // With no schedule, the title text is the description looked up by this key.
                // FilterTitleViewHolder compares the row text against the same key's text to
                // decide whether the row links to the outline.
                MallDescUtil.setDesc("aggregate_detail_pop_time_filter_name", new MallDescUtil.OnDesc() {
                    @Override
                    public void onCallback(String desc) {
                        title.time = desc;
                        submitTitle(cartFilterBean);
                    }
                });
            }

        }
    }

    /**
     * Rebuilds the rows with the title first, then one wrapper per filter module whose type
     * becomes the view type; two modules give three rows.
     */
    private void submitTitle(SuYangFilterBean cartFilterBean) {
        mData.clear();
        mData.add(title);

        SuYangFilterBean.ButtonModuleDTO buttonModule = cartFilterBean.getButtonModule();
        if (buttonModule != null) {
            title.courseId = buttonModule.getCourseId();
            title.courseIdsOneFlag = buttonModule.isCourseIdsOneFlag();
        }

        List<SuYangFilterBean.SiftModuleDTO> siftModule = cartFilterBean.getSiftModule();
        for (SuYangFilterBean.SiftModuleDTO siftModuleDTO : siftModule) {
            FilterListWrapper item = new FilterListWrapper();
            item.siftModuleDTO = siftModuleDTO;
            item.type = siftModuleDTO.getType();
            mData.add(item);
        }
        // FilterAdapter.setData does not notify, so the notify call after it is what redraws the
        // list.
        adapter.setData(mData);
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
        adapter.setListener(listener);
    }


    public interface OnItemSelectListener {
        void onItemSelect(String key, String value);

        void cancelPop();
    }


    public void setTitle(String s) {
        if (tv_title != null) {
            tv_title.setText(s);
        }
    }
}
