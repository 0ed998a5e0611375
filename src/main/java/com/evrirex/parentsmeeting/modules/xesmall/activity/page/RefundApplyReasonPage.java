/*
 * Shows a full-screen popup in which the user picks refund reasons, grouped under titled headings,
 * and hands the picks back to a listener. Each group row fills its checkable children from the
 * shared reasonIds map, and toggling a child adds or removes that entry in the map. Pressing the
 * confirm view joins the selected descriptions into one string, passes it and the map to
 * OnDialogConfirmListener, then dismisses; the close view only dismisses. A layout listener pads
 * the bottom of the content by the navigation bar height whenever checkNavigationBarShow reports
 * the bar as visible.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 申请退款前选择退款原因 {@link PopupWindow}
 */
public class RefundApplyReasonPage extends PopupWindow {
    private final Context mContext;
    /**
     * Reason groups backing the list; left as an empty list when the constructor gets null, so the
     * adapter never sees null.
     */
    private List<RefundInfoEntity.ReturnReasonEntity> returnReasons = new ArrayList<>();
    /**
     * Selected reasons as reason id to description, shared by every row and the confirm handler;
     * being a TreeMap, iteration follows string order of the ids, so "12" comes before "7".
     */
    private final Map<String, String> reasonIds = new TreeMap<>();
    private OnDialogConfirmListener onDialogConfirmListener;
    private String title = "退款原因";

    private RelativeLayout parentLayout;
    private TextView tvClose;
    private ListView lvWelfare;
    private TextView tvSure;
    private TextView tvTitle;
    /**
     * Reused for every confirm press, which is why the handler clears it before building a new
     * description.
     */
    private final StringBuilder reasonDescBuilder = new StringBuilder("请选择");

    /***
     * 构造方法
     *
     * @param mContext          上下文
     * @param returnReasonList  二级退款原因列表
     * @param strReasonIds      默认选中的二级退款原因 map
     * @param title             选择退款原因页面标题
     */
    public RefundApplyReasonPage(Context mContext, List<RefundInfoEntity.ReturnReasonEntity> returnReasonList,
                                 Map<String, String> strReasonIds, String title) {
        // strReasonIds must be non-null because TreeMap.putAll throws on null; its entries are
        // copied, so they show as pre-checked items.
        super(mContext);
        this.mContext = mContext;
        if (null != returnReasonList) {
            this.returnReasons = returnReasonList;
        }
        this.title = title;
        reasonIds.putAll(strReasonIds);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pager_refund_apply_reason, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(contentView);
        // Alpha 180 of 255 gives a translucent black backdrop behind the content.
        Drawable dw = new ColorDrawable(Color.BLACK);
        dw.setAlpha(180);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        // Clipping is off so the window may extend under the system bars, which is why the bottom
        // padding from the layout listener is needed.
        this.setClippingEnabled(false);
        ((ViewGroup) contentView).setClipToPadding(false);
        initViewImpl(contentView);
        initData();
    }

    private void initViewImpl(View contentView) {
        tvClose = contentView.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvWelfare = contentView.findViewById(R.id.lv_xesmall_detail_blur_pager_welfare);
        tvSure = contentView.findViewById(R.id.pager_course_refund_reason_tv_sure);
        tvTitle = contentView.findViewById(R.id.tv_xesmall_detail_blur_pager_title);
        parentLayout = (RelativeLayout) contentView.findViewById(R.id.parentLayout);
        // Runs on every layout pass; padding is only ever set here and never reset to zero if the
        // bar later reports hidden.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            boolean isNavBarShow = checkNavigationBarShow();
            if (isNavBarShow) {
                int naVigationHeight = XesBarUtils.getNavigationHeight(mContext);
                parentLayout.setPadding(0, 0, 0,naVigationHeight);
            }
        });
    }

    private void initData() {
        tvTitle.setText(title);
        lvWelfare.setAdapter(new CommonAdapter<RefundInfoEntity.ReturnReasonEntity>(returnReasons) {
            @Override
            public AdapterItemInterface<RefundInfoEntity.ReturnReasonEntity> getItemView(Object type) {
                return new RefundApplyReasonItem();
            }
        });

            // Example: with map {"7":"B","12":"A"} the loop builds ",A,B" in key order, and the
            // leading-comma strip gives "A,B"; with an empty map the result is "请选择".
            tvSure.setOnClickListener(view -> {
                reasonDescBuilder.delete(0, reasonDescBuilder.length());
                // A fresh iterator's hasNext is the same test as the map being non-empty.
                if (reasonIds.entrySet().iterator().hasNext()) {
                    Iterator<Map.Entry<String, String>> it = reasonIds.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        reasonDescBuilder.append(",").append(entry.getValue());
                    }
                } else {
                    reasonDescBuilder.delete(0, reasonDescBuilder.length());
                    reasonDescBuilder.append("请选择");
                }

                String reasonDescStr = reasonDescBuilder.toString();
                // The length check keeps a lone "," from being cut to an empty string; the
                // trailing-comma case only arises when the last description itself ends with a
                // comma.
                if (reasonDescStr.endsWith(",") && reasonDescStr.length() > 1) {
                    reasonDescStr = reasonDescStr.substring(0, reasonDescStr.length() - 1);
                }
                if (reasonDescStr.startsWith(",") && reasonDescStr.length() > 1) {
                    reasonDescStr = reasonDescStr.substring(1);
                }
                if (null != onDialogConfirmListener) {
                    // The listener gets the page's own map instance, not a copy, so later toggles
                    // in this page would still change it.
                    onDialogConfirmListener.onDialogConfirm(reasonIds, reasonDescStr);
                }
                this.dismiss();
            });

            tvClose.setOnClickListener(v -> dismiss());


    }

    /**
     * With width and height set to MATCH_PARENT the bottom gravity still covers the whole screen;
     * v only supplies the window token.
     */
    public void show(View v) {
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Adapter row for one reason group: a title plus a vertical list of checkable child reasons
     * rebuilt on every bind.
     */
    public class RefundApplyReasonItem implements AdapterItemInterface<RefundInfoEntity.ReturnReasonEntity> {
        LinearLayout llChildReasonList;
        TextView tvTitle;

        @Override
        public int getLayoutResId() {
            return R.layout.item_refund_apply_reason;
        }

        @Override
        public void initViews(View rootView) {
            tvTitle = (TextView) rootView.findViewById(R.id.item_course_refund_reason_tv_title);
            llChildReasonList = (LinearLayout) rootView.findViewById(R.id.item_course_refund_reason_ll);

        }

        @Override
        public void updateViews(final RefundInfoEntity.ReturnReasonEntity entity, final int position, Object objTag) {
            // Rows are recycled by the ListView, so old children must be cleared before this
            // group's children are added.
            llChildReasonList.removeAllViews();
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) llChildReasonList.getLayoutParams();
            // Only the last group gets a 12dp bottom margin; others are reset to 0 because a
            // recycled row may have kept the last row's margin.
            if (position == returnReasons.size() - 1) {
                llp.bottomMargin = XesDensityUtils.dp2px(12);
            } else {
                llp.bottomMargin = XesDensityUtils.dp2px(0);
            }
            llChildReasonList.setLayoutParams(llp);
            tvTitle.setText(entity.getReasonTitle());
            for (int i = 0; i < entity.getReasonInfo().size(); i++) {
                View childView = View.inflate(mContext, R.layout.child_item_refund_apply_reason, null);
                CheckedTextView checkedTextView = childView.findViewById(R.id.item_course_refund_reason_ctx);

                // Check state comes from reasonIds on each bind, so selections survive scrolling
                // and recycling.
                checkedTextView.setChecked(reasonIds.containsKey(entity.getReasonInfo().get(i).getReasonId()));

                checkedTextView.setText(entity.getReasonInfo().get(i).getReasonDesc());
                final int index = i;
                // Toggles first, then mirrors the new state into reasonIds; a duplicate id across
                // groups shares one map entry, so unchecking either removes both.
                checkedTextView.setOnClickListener(v -> {
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    if (checkedTextView.isChecked()) {
                        String reasonDesc = entity.getReasonInfo().get(index).getReasonDesc();
                        reasonIds.put(entity.getReasonInfo().get(index).getReasonId(), reasonDesc);
                    } else {
                        reasonIds.remove(entity.getReasonInfo().get(index).getReasonId());
                    }

                });
                llChildReasonList.addView(childView);
            }
        }

        @Override
        public void bindListener() {

        }
    }

    private int navigationAndStatusBar() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display disPlay = wm.getDefaultDisplay();
        Point outPoint = new Point();
        disPlay.getSize(outPoint);
        int dispaly = outPoint.y;
        outPoint.set(0, 0);
        // 真实高度包含虚拟按键
        disPlay.getRealSize(outPoint);
        return outPoint.y - dispaly;
    }


    public void setOnDialogConfirmListener(OnDialogConfirmListener onDialogConfirmListener) {
        this.onDialogConfirmListener = onDialogConfirmListener;
    }

    /**
     * Receives the selected id-to-description map and the joined description, or "请选择" when
     * nothing is selected.
     */
    public interface OnDialogConfirmListener {
        void onDialogConfirm(Map<String, String> returnReason, String currentReasonsDesc);
    }


    /**
     * Starts from the framework's config_showNavigationBar resource, then lets system settings
     * override it.
     */
    private boolean checkNavigationBarShow() {
        boolean show = false;
        Resources resources = mContext.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            show = resources.getBoolean(id);
        }

        // Reads the qemu.hw.mainkeys system property through reflection; any failure leaves the
        // framework value as the result.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            int navigationBarIsMin = Settings.Global.getInt(mContext.getContentResolver(), "navigationbar_is_min", 0);
            // Either "1" for the property or navigationbar_is_min equal to 1 forces hidden; "0"
            // forces shown; any other value keeps the resource value.
            if ("1".equals(navBarOverride) || 1 == navigationBarIsMin) {
                show = false;
            } else if ("0".equals(navBarOverride)) {
                show = true;
            }
        } catch (Exception e) {
        }
        return show;
    }
}
