/*
 * Shows a page of entry tools as a grid, one cell per entry in the list passed to the constructor,
 * with the column count fixed by the caller. The constructor stores the list and column count,
 * then calls initData, which sets the columns and attaches an adapter to the grid. The grid is
 * only assigned in initView, so initView must have run before initData does.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item.EnterToolGridItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeEnterToolsEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * <pre>
 *     desc :小程序首页-入口工具Pager
 * </pre>
 */

public class EnterToolsPager extends BasePager {
    private GridView gvEnterTools;

    // view data
    private List<WxHomeEnterToolsEntity.EnterTool> enterTools;
    private int numColumns;

    public EnterToolsPager(Context context, List<WxHomeEnterToolsEntity.EnterTool> enterTools, int numColumns) {
        super(context);

        this.enterTools = enterTools;
        this.numColumns = numColumns;

        initData();
    }

    @Override
    public View initView() {
        View root = View.inflate(mContext, R.layout.pager_enter_tools, null);

        gvEnterTools = root.findViewById(R.id.gv_wx_home_enter_tools);

        return root;
    }

    @Override
    public void initData() {
        gvEnterTools.setNumColumns(numColumns);
        // The adapter's context cast means this pager must be built with an Activity context, or
        // binding a cell throws ClassCastException.
        gvEnterTools.setAdapter(createEnterToolsAdapter(enterTools));
    }

    private CommonAdapter createEnterToolsAdapter(List<WxHomeEnterToolsEntity.EnterTool> list) {
        return new CommonAdapter<WxHomeEnterToolsEntity.EnterTool>(list) {
            @Override
            public AdapterItemInterface<WxHomeEnterToolsEntity.EnterTool> getItemView(Object type) {
                return new EnterToolGridItem((Activity) mContext);
            }
        };
    }
}
