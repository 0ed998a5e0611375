/*
 * Shows a list of operation entries in a drop-down PopupWindow and reports the tapped entry to a
 * PopMenuListener. The first setData call builds the RecyclerView with its adapter, row delegate,
 * divider and layout manager. Later calls only hand the adapter a new list. Tapping a row calls
 * the listener with the position and entity, then closes the window.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.interf.PopMenuListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.utils.UIUtil;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class PopupMenu extends PopupWindow {

    private Context context;
    private List<OpFunctionEntity> gList;
    private PopMenuListener popMenuListener;
    private RecyclerView rcyOpList;
    private RCommonAdapter<OpFunctionEntity> rCommonAdapter;

    public PopupMenu(Context mContext, PopMenuListener listener) {
        super(mContext);
        this.context = mContext;
        this.popMenuListener = listener;
        init();
    }

    private void init() {
        setAnimationStyle(R.style.popwin_anim_style);
        // Focus, outside touch and a background drawable together let a tap outside the popup or
        // the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        View view = LayoutInflater.from(context).inflate(R.layout.pop_rcomm_ways_operation_list, null, false);
        rcyOpList = view.findViewById(R.id.rcy_op_list);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        XrsCrashReport.d("PopupMenu", "init");
    }

    public void setData(List<OpFunctionEntity> list) {
        // The click handler reads gList, so it always sees the list from the latest call.
        gList = list;
        // The adapter is set up only once, so repeat calls do not stack more dividers on the
        // RecyclerView.
        if (rCommonAdapter == null) {
            rCommonAdapter = new RCommonAdapter<OpFunctionEntity>(context, list) {
                @Override
                public void itemBuryShow(int itemPos) {
                    super.itemBuryShow(itemPos);
                }
            };
            rCommonAdapter.addItemViewDelegate(new RCourseOperationItem());
            DividerItemDecoration2 dividerHoldItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration.VERTICAL);
            Drawable divider = UIUtil.getDrawable(R.drawable.shape_divider_h_1dp_f5f5f5);
            dividerHoldItemDecoration.setDrawable(divider);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rcyOpList.setLayoutManager(linearLayoutManager);
            rcyOpList.addItemDecoration(dividerHoldItemDecoration);
            rcyOpList.setAdapter(rCommonAdapter);

            rCommonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Positions outside the current list are ignored, and the popup stays open for
                    // them.
                    if (position >= 0 && gList.size() > position) {
                        OpFunctionEntity functionEntity = gList.get(position);
                        if (popMenuListener != null) {
                            popMenuListener.onMenuClick(position, functionEntity);
                        }
                        // Dismisses after the callback, even when no listener was given.
                        dismiss();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            rCommonAdapter.updateData(list);
        }
    }

    public void updateData(List<OpFunctionEntity> list) {
        setData(list);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 设置屏幕背景的变暗效果或者其他透明效果
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha, Context mContext) {
        // The context must be an Activity, or the cast throws. Alpha ranges from 0, fully
        // transparent, to 1, opaque.
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }
}
