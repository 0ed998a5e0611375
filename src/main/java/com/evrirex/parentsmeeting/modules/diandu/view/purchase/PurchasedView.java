/*
 * Hosts the purchased-books list: a vertical RecyclerView backed by DdPurchasedAdapter, plus a
 * DataLoadView for the loading, empty and error states. Callers push data with setPurchasedBooks,
 * toggle loading with showLoading, and switch to the empty or error state. Item clicks and retry
 * clicks are forwarded to the adapter and to DataLoadView. The item decoration reads the adapter's
 * data, so the adapter must exist before initView runs.
 */
package com.evrirex.parentsmeeting.modules.diandu.view.purchase;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.diandu.R;
import com.evrirex.parentsmeeting.modules.diandu.adapter.DdPurchasedAdapter;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchasedBook;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

/**
 * 已购页面
 *
 */
public class PurchasedView extends FrameLayout {
    private DdPurchasedAdapter adapter;
    private DataLoadView dataLoadView;

    public PurchasedView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once per
        // instance.
        this(context, null);
    }

    public PurchasedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchasedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_purchased, this, true);
        // Created before initView because the decoration below captures this adapter and reads its
        // data.
        adapter = new DdPurchasedAdapter();
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        dataLoadView = findViewById(R.id.pDataLoadView);
        // 16 dp is converted to pixels once and reused for every item offset.
        int marginTop = XesDensityUtils.dp2px(16);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Looks up the bound item in the adapter's current list by the child's adapter
                // position, so the spacing follows each item's type.
                DdPurchasedBook book = adapter.getData().get(position);
                // 类型为 1 的条目不加顶部间距
                if (book.getItemType() != 1) {
                    outRect.top = marginTop;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void setPurchasedBooks(List<DdPurchasedBook> list) {
        // Replaces the adapter's whole list. The decoration sees the new items on the next layout
        // pass.
        adapter.setNewData(list);
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            dataLoadView.showLoadingView();
        } else {
            dataLoadView.hideLoadingView();
        }
    }

    public void showEmptyView() {
        // The empty state is shown through DataLoadView's error view, after switching its data
        // type to 2 and setting the empty-tip text.
        dataLoadView.setDataType(2);
        dataLoadView.setDataIsEmptyTipResource("无已购教材");
        dataLoadView.showErrorView();
    }

    public void showErrorView() {
        dataLoadView.showErrorView();
    }

    public void setOnErrorClickListener(DataLoadView.OnClickLoadListener listener) {
        dataLoadView.setErrorRefreshListener(listener);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
