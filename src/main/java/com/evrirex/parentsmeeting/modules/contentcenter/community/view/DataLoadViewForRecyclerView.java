/*
 * Error and empty state view for use inside a list, wrapping a DataLoadView with a blank spacer
 * view. Callers switch between error and empty states, supply the empty text and a refresh
 * listener, and size the spacer by calling setMinHeight and then setHeight.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.dataload.DataLoadView;

public class DataLoadViewForRecyclerView extends RelativeLayout {

    private Context context;
    private DataLoadView dataLoadView;
    private View blank;

    private RefreshListener refreshListener;

    public interface RefreshListener {
        void onClickRefresh();
    }

    public DataLoadViewForRecyclerView(Context context) {
        this(context, null);
    }

    public DataLoadViewForRecyclerView(Context context, AttributeSet attrs) {
        super(context, null);
        this.context = context;
        init();
    }

    private void init() {
        View view = inflate(context, R.layout.view_data_load_for_recycler_view, this);
        dataLoadView = view.findViewById(R.id.data_load_view);
        blank = view.findViewById(R.id.v_blank);
        dataLoadView.setTransparentError(true);
        dataLoadView.setDataType(3);
        // The error view's refresh tap goes to the listener from setErrorRefreshListener, which
        // must be set before an error view can be tapped.
        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                refreshListener.onClickRefresh();
            }
        });
    }

    public void showErrorView() {
        dataLoadView.showSmallIconErrorView(1, 1);
    }

    public void showEmptyView() {
        dataLoadView.showSmallIconErrorView(3, 2);
    }

    public void setBottomWhiteBg() {
        setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    public void removeBottomWhiteBg() {
        setBackground(null);
    }

    public void setErrorRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setEmptyText(String text) {
        dataLoadView.setDataIsEmptyTipResource(text);
    }

    /**
     * Height subtracted from the target in setHeight; it defaults to 0, so set it before
     * setHeight.
     */
    private int minHeight;

    public void setMinHeight(int height) {
        this.minHeight = height;
    }

    /**
     * The spacer gets the target minus minHeight, clamped at 0: with minHeight 300, a target of
     * 800 gives 500 and a target of 200 gives 0. The cast requires the spacer's layout params to
     * be RelativeLayout.LayoutParams.
     */
    public void setHeight(int height) {
        LayoutParams layoutParams = (LayoutParams) blank.getLayoutParams();
        if (height > minHeight) {
            layoutParams.height = height - minHeight;
        } else {
            layoutParams.height = 0;
        }
        blank.setLayoutParams(layoutParams);
    }
}
