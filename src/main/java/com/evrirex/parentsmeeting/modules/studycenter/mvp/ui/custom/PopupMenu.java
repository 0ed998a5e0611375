/*
 * A PopupWindow subclass that shows a vertical list of OpFunctionEntity operations under an
 * anchor. The constructor sets up the window and inflates the list. The first setData call builds
 * the adapter, item delegate, divider and click handler, and later calls only update the adapter.
 * A tap on a valid row reports the position and item to the PopMenuListener, then closes the
 * popup. setBackgroundAlpha dims the host activity's window and is called separately by the owner.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.PopMenuListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class PopupMenu extends PopupWindow {

    private Context context;
    private List<OpFunctionEntity> gList;
    private RecyclerView rcyOpList;
    private RCommonAdapter<OpFunctionEntity> rCommonAdapter;
    private PopMenuListener popMenuListener;

    public PopupMenu(final Context context, PopMenuListener popMenuListener) {
        super(context);
        this.context = context;
        this.popMenuListener = popMenuListener;
        init();
    }

    private void init() {
        setAnimationStyle(R.style.popwin_anim_style);
        // Focusable and outside-touchable with a non-null background, so the popup takes the back
        // key and closes on touches outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_course_operation_list, null, false);
        rcyOpList = contentView.findViewById(R.id.rcy_op_list);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        XrsCrashReport.d("PopupMenu", "init");
    }

    public void setData(List<OpFunctionEntity> list) {
        // Kept so the click handler indexes the list from the most recent call, including calls
        // made through updateData.
        this.gList = list;
        if (rCommonAdapter == null) {
            rCommonAdapter = new RCommonAdapter<OpFunctionEntity>(context, list) {
                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                }
            };
            rCommonAdapter.addItemViewDelegate(new RCourseOperationItem());
            // The divider is added only here, on the first call, so repeated setData calls do not
            // stack extra dividers.
            DividerItemDecoration2 decoration2 = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
            decoration2.setDrawable(UIUtil.getDrawable(R.drawable.shape_divider_h_1dp_f5f5f5));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rcyOpList.setLayoutManager(layoutManager);
            rcyOpList.addItemDecoration(decoration2);
            rcyOpList.setAdapter(rCommonAdapter);
            rCommonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Positions outside the current list, such as -1 or a row from a longer older
                    // list, do nothing and leave the popup open.
                    if (position >= 0 && gList.size() > position) {
                        OpFunctionEntity item = gList.get(position);
                        if (popMenuListener != null) {
                            popMenuListener.onMenuClick(position, item);
                        }
                        // Dismissed even when no listener was given.
                        dismiss();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            rCommonAdapter.updateData(list);
        }
    }

    /**
     * Same path as setData; the adapter is built on first use and updated afterwards.
     */
    public void updateData(List<OpFunctionEntity> list) {
        setData(list);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Always uses zero x and y offsets, so the popup opens flush under the anchor's
        // bottom-left corner.
        super.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 设置所在窗口的透明度
     */
    public void setBackgroundAlpha(float bgAlpha, Context context) {
        // Casts the context parameter, not the field; a context that is not an Activity throws
        // ClassCastException. Nothing here resets alpha on dismiss, so the caller must restore it,
        // e.g. with 1.0f.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.setAttributes(params);
    }

}
