/*
 * Filter panel with a title and a three-column grid of ChineseFilterItem rows. init inflates
 * layout_filter_relativelayout into this view and sets up the grid, whose item decoration waits
 * for the first layout pass that has a nonzero width. fillData must run before any items appear:
 * it builds a new adapter over the given list. An item click logs an analytics event with the item
 * id and then calls the OnGradeClick listener.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.FilterItemDecoration;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class ChineseFilterRelativeLayout extends RelativeLayout {

    List<ChineseFilterItem> lstFilter;
    RecyclerView rvFilter;
    RCommonAdapter<ChineseFilterItem> listItemAdapter;
    TextView tvTitle;

    Context mContext;
    /**
     * Column count shared by every instance of this panel.
     */
    static int cloumCount = 3;
    private OnGradeClick mOnGradeClick;
    private String mTitle;


    public void setTitle(String title) {
        // tvTitle is found during the constructor's init, so this works any time after
        // construction; fillData sets the stored title again.
        this.mTitle = title;
        tvTitle.setText(mTitle);
    }




    public interface OnGradeClick {

        void onGradeClick(ChineseFilterItem item);
    }

    public ChineseFilterRelativeLayout(Context context) {
        super(context);
        this.init(context);
    }

    public ChineseFilterRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init(context);
    }

    public ChineseFilterRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        this.init(context);
    }

    public ChineseFilterRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.init(context);
    }

    public void setOnGradeClick(OnGradeClick onGradeClick) {
        this.mOnGradeClick = onGradeClick;

    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_filter_relativelayout, this, true);
        this.initView();

    }

    private void initView() {

        rvFilter = (RecyclerView) findViewById(R.id.rv_filter);
        tvTitle = (TextView) findViewById(R.id.tv_filter_title);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, cloumCount);
        rvFilter.setLayoutManager(gridLayoutManager);
        mContext.getResources().getColor(R.color.transparent);
        ViewTreeObserver viewTreeObserver = rvFilter.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rvFilter.getWidth() > 0) {         //获取到宽度
                    // Splits the width left over after 261 dp between the two sides; for example,
                    // a 1080 px grid at density 3 gives (1080 - 783) / 2 = 148 px. A grid narrower
                    // than 261 dp gives a negative margin.
                    int margin = (rvFilter.getWidth() - XesDensityUtils.dp2px(237 + 24)) / 2;

                    rvFilter.addItemDecoration(new FilterItemDecoration(margin, XesDensityUtils.dp2px(15)));
                    // Removing the listener after the first nonzero width keeps the decoration
                    // from being added again on later layout passes.
                    rvFilter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    public void fillData(final List<ChineseFilterItem> lstFilter) {
        tvTitle.setText(mTitle);
        this.lstFilter = lstFilter;
        // Each call replaces the adapter; later changes to the same list show up after refresh.
        listItemAdapter = new RCommonAdapter<>(mContext, lstFilter);
        // One delegate, under view type 1, renders every row.
        listItemAdapter.addItemViewDelegate(1, new ChineseFilterItemView());
        rvFilter.setAdapter(listItemAdapter);
        listItemAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A click outside the list range, or with no listener set, does nothing, and no
                // analytics event is sent.
                if (position >= 0 && position < lstFilter.size() && mOnGradeClick != null) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.chinese_recite_1224005),lstFilter.get(position).getId());
                    mOnGradeClick.onGradeClick(lstFilter.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
    }

    public void refresh() {
        // Before fillData has run there is no adapter, so nothing happens.
        if (listItemAdapter != null){
            listItemAdapter.notifyDataSetChanged();
        }
    }
}
