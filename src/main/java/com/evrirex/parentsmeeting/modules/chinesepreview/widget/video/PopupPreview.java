/*
 * PopupWindow that lists preview content titles in a vertical RecyclerView. An RCommonAdapter with
 * one PopupPreviewItem delegate binds each item, and item clicks go straight to the listener the
 * caller passes in. The popup wraps its width, and its height is capped at three 46 dp rows, so
 * longer lists scroll inside it.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.video;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class PopupPreview extends PopupWindow {

    public PopupPreview(Context context, List<JuniorPreload.PreContentBean> preContentBeanList, RCommonAdapter.OnItemClickListener onItemClickListener) {
        super();
        View contentView = View.inflate(context, R.layout.layout_popup_preview, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        setTouchable(true);
        RecyclerView rvList = contentView.findViewById(R.id.rv_preview_list);
        RCommonAdapter<JuniorPreload.PreContentBean> adapter = new RCommonAdapter<>(context, preContentBeanList);
        PopupPreviewItem popupPreviewItem = new PopupPreviewItem();
        adapter.addItemViewDelegate(popupPreviewItem);
        adapter.setOnItemClickListener(onItemClickListener);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 5 items give 3 × 46 = 138 dp, 2 items give 92 dp, and an empty list gives height 0.
        setHeight(Math.min(3, preContentBeanList.size()) * XesDensityUtils.dp2px(46));
        setBackgroundDrawable(new BitmapDrawable());
    }

    public static class PopupPreviewItem implements RItemViewInterface<JuniorPreload.PreContentBean> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_popup_preview;
        }

        @Override
        public boolean isShowView(JuniorPreload.PreContentBean item, int position) {
            // Every item uses this one layout, whatever its content.
            return true;
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder viewHolder, JuniorPreload.PreContentBean item, int position) {
            viewHolder.setText(R.id.tv_pop_preview_title, item.getTitle());
            // The divider is hidden on row 0 and shown on every later row.
            viewHolder.setVisible(R.id.v_pop_preview_line, position > 0);
        }
    }
}
