/*
 * A popup window that lists operation entries in a vertical RecyclerView and leaves click handling
 * and the per-item show hook to subclasses. The constructor inflates the list layout and sets
 * focus, outside-touch dismissal and wrap-content size. setData builds the adapter, divider and
 * layout manager on its first call and only swaps the data on later calls. An item click is passed
 * to the subclass and then closes the popup. show picks the placement from the pad-adaptation
 * check on the host Activity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.dropdown;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.DividerItemDecoration2;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RCourseOperationItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public abstract class DropDownMenu extends PopupWindow {
    protected final Context context;
    private RecyclerView rcyOpList;
    /**
     * Latest list given to setData, kept so subclasses can map a clicked position back to its
     * entry.
     */
    protected List<OpFunctionEntity> gList;
    private RCommonAdapter<OpFunctionEntity> rCommonAdapter;

    public DropDownMenu(Context context) {
        this.context = context;
        init();
    }


    private void init() {
        setAnimationStyle(R.style.popwin_anim_style);
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // Android releases; an empty ColorDrawable supplies one without painting a color.
        ColorDrawable dw = new ColorDrawable();
        setBackgroundDrawable(dw);
        View view = View.inflate(context, R.layout.pop_course_operation_list, null);
        rcyOpList = view.findViewById(R.id.rcy_op_list);
        setContentView(view);
        // Wrap-content in both directions sizes the popup to the measured list.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        XrsCrashReport.d("PopupOp", "init");
    }


    public void setData(List<OpFunctionEntity> gList) {
        this.gList = gList;
        // Setup runs only once; on a second pass addItemDecoration would stack another divider, so
        // later calls only hand the new list to the existing adapter.
        if (rCommonAdapter == null) {
            rCommonAdapter = new RCommonAdapter<OpFunctionEntity>(context, gList) {
                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                    // Runs the adapter's own show handling first, then passes the position to the
                    // subclass hook.
                    DropDownMenu.this.itemBuryShow(position);
                }
            };
            rCommonAdapter.addItemViewDelegate(new RCourseOperationItem());
            DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
            dividerItemDecoration.setDrawable(UIUtil.getDrawable(R.drawable.shape_divider_h_1dp_f5f5f5));
            rcyOpList.setLayoutManager(new LinearLayoutManager(context));
            rcyOpList.addItemDecoration(dividerItemDecoration);
            rcyOpList.setAdapter(rCommonAdapter);
            rCommonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    DropDownMenu.this.onItemClick(view, holder, position);
                    // Dismisses only after the subclass handler returns, so the handler runs while
                    // the popup is still showing.
                    dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            rCommonAdapter.updateData(gList);
        }
    }


    /**
     * Same path as setData: the first call builds the list and later calls refresh it.
     */
    public void updateData(List<OpFunctionEntity> gList) {
        setData(gList);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // A negative y offset moves the popup up by the converted 20 dp, so it overlaps the
        // anchor's lower edge.
        super.showAsDropDown(anchor, 0, XesDensityUtils.dp2px(-20));
    }

    /**
     * Window alpha runs from 0 (transparent) to 1 (opaque), so passing 1 restores the host window
     * after dimming; mContext must be an Activity for the cast.
     */
    public void setBackgroundAlpha(float bgAlpha, Context mContext) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    protected abstract void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

    protected abstract void itemBuryShow(int position);

    public void show(View view) {
        // The popup's own context must be an Activity here.
        boolean isPadAdaption = WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) context);
        if (isPadAdaption) {
            // On pads the popup moves 120 dp left with no vertical offset. This three-argument
            // call skips the -20 dp override, which only the phone branch below uses.
            showAsDropDown(view, -XesDensityUtils.dp2px(120), 0);
        } else {
            showAsDropDown(view);
        }
    }
}
