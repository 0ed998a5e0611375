/*
 * Shows a list of register options in a bottom popup and reports either the tapped option or how
 * the popup was closed to one listener. setDataAndShow fills the adapter, builds a new
 * BlurPopupWindow around the inflated root and shows it. The hasDismissed flag is shared between
 * the code paths that close the popup and the popup's own dismiss callback. Closing through the
 * cancel button or an item tap sets the flag first, so the callback reports an outside-tap close
 * only when neither of those closed it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailNewRegisterPager {

    private View root;
    private TextView tvCancel;
    private RecyclerView rvRegister;
    private RegisterAdapter adapter;
    private BlurPopupWindow popupWindow;
    private OnItemClickListener listener;
    /**
     * Dismiss codes passed to OnItemClickListener.onDismiss: this one for an outside tap and
     * DISMISS_CANCEL_BTN for the cancel button.
     */
    public static final int DISMISS_CANCEL_OUTSIDE = 5;
    private static final int DISMISS_CANCEL_BTN = 4;
    /**
     * Reset to false on every show and set to true before any dismiss done by this class, so the
     * popup's dismiss listener can tell an outside tap from the cancel button or an item tap.
     */
    private boolean hasDismissed;
    /**
     * Rows shown with this source get the discount text without its side dividers.
     */
    public static final int SERVICE_TYPE = 11;

    private Map<String, Object> mBuryPublicParams;
    /**
     * Used only by the cancel button; setDataAndShow takes its own source, which the outside-tap
     * report uses instead.
     */
    final int source;

    /**
     * Builds the views once, so the same root and adapter are reused by every later
     * setDataAndShow.
     */
    public CourseDetailNewRegisterPager(Context context, final int source) {
        root = LayoutInflater.from(context).inflate(R.layout.pager_xesmall_register, null);
        rvRegister = root.findViewById(R.id.rv_register);
        tvCancel = root.findViewById(R.id.tv_register_cancel);
        this.source = source;
        rvRegister.setLayoutManager(new LinearLayoutManager(root.getContext()));
        adapter = new RegisterAdapter();
        rvRegister.setAdapter(adapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first sets hasDismissed, so the popup's dismiss listener stays quiet
                // and the cancel button is reported once, with DISMISS_CANCEL_BTN.
                dismissPopupWindow();
                onDismiss("点击取消", source, DISMISS_CANCEL_BTN);
            }
        });
    }

    /**
     * The context given to the constructor must be an Activity, because the popup builder casts
     * root's context to Activity. Each call replaces popupWindow with a new window.
     */
    public void setDataAndShow(List<CourseDialogEntity.PopInfoEntity> items, final int source, final int groupId, final Map<String, Object> buryPublicParams, OnItemClickListener listener) {
        this.listener = listener;
        hasDismissed = false;
        // The adapter gets a wrapper rather than the caller's listener, so an item tap first
        // reaches the caller and then closes the popup. A tap reports no dismiss code.
        adapter.setItems(items, source, groupId, buryPublicParams, new OnItemClickListener() {
            @Override
            public void onClick(String title, int source, String url, int groupId) {
                if (CourseDetailNewRegisterPager.this.listener != null) {
                    CourseDetailNewRegisterPager.this.listener.onClick(title, source, url, groupId);
                }
                dismissPopupWindow();
            }

            @Override
            public void onDismiss(String title, int source, int dismissType) {

            }
        });
        popupWindow = new BlurPopupWindow.Builder((Activity) root.getContext())
                .setShowAtLocationType(1)
                .setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setContentView(root)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Reached for every close, including ones this class starts, so the flag
                        // is checked to report only closes this class did not start.
                        if (!hasDismissed) {
                            CourseDetailNewRegisterPager.this.onDismiss("点击蒙层取消", source, DISMISS_CANCEL_OUTSIDE);
                        }
                    }
                })
                .show(root);
    }

    /**
     * The flag must be set before dismiss() runs, because dismiss() triggers the dismiss listener
     * that reads it.
     */
    private void dismissPopupWindow() {
        hasDismissed = true;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void onDismiss(String title, int source, int dismissType) {
        if (listener != null) {
            listener.onDismiss(title, source, dismissType);
        }
    }

    public static class RegisterAdapter extends RecyclerView.Adapter<RegisterViewHolder> {

        private int source;
        private int groupId;
        private Map<String, Object> buryPublicParams;
        private List<CourseDialogEntity.PopInfoEntity> items = new ArrayList<>();
        private OnItemClickListener listener;

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list do
         * not change the rows. A null or empty list leaves no rows.
         */
        public void setItems(List<CourseDialogEntity.PopInfoEntity> data, int source, int groupId, Map<String, Object> buryPublicParams, OnItemClickListener listener) {
            items.clear();
            if (XesEmptyUtils.isNotEmpty(data)) {
                items.addAll(data);
            }
            this.listener = listener;
            this.source = source;
            this.groupId = groupId;
            this.buryPublicParams = buryPublicParams;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RegisterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RegisterViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RegisterViewHolder holder, int position) {
            // Every row except the first shows its top divider. For three items, positions 1 and 2
            // show it and position 0 hides it.
            holder.setData(items.get(position), position != 0, source, groupId, listener);
            if (items.get(position) != null){
                // Runs on every bind, so a row that is bound again logs another show event.
                buryShowRegisterDialog(items.get(position).getTitle());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Merges the shared bury parameters into a new map so the caller's map is not changed,
         * adds the title, and logs the map as JSON. Rows with an empty title log nothing.
         */
        private void buryShowRegisterDialog(String title){
            if (!TextUtils.isEmpty(title)){
                Map<String,Object> buryMap = new HashMap<>();
                if (!XesEmptyUtils.isEmpty(buryPublicParams)){
                    buryMap.putAll(buryPublicParams);
                }
                buryMap.put("lianbaotanchuang",title);
                XrsBury.showBury4id("show_08_56_019",GSONUtil.GsonString(buryMap));
            }
        }

    }

    public static class RegisterViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private View divider;
        private TextView tag;
        private TextView discountInfo;
        private View dividerLeft;
        private View dividerRight;

        public RegisterViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_xesmall_register, parent, false));
            tvTitle = itemView.findViewById(R.id.tv_register_title);
            tag = itemView.findViewById(R.id.tv_register_tag);
            discountInfo = itemView.findViewById(R.id.tv_register_discount_info);
            dividerLeft = itemView.findViewById(R.id.v_register_divider_left);
            dividerRight = itemView.findViewById(R.id.v_register_divider_right);
            divider = itemView.findViewById(R.id.v_register_divider);
        }

        public void setData(final CourseDialogEntity.PopInfoEntity popInfo, boolean showDivider, final int source, final int groupId, final OnItemClickListener listener) {
            if (popInfo != null) {
                final String title = popInfo.getTitle();
                tvTitle.setText(title);
                setTag(popInfo.getLabelText());
                setDiscount(popInfo.getSubTitle(), source);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(title, source, popInfo.getUrl(), groupId);
                        }
                    }
                });
            } else {
                // A recycled holder bound to a null entry has its old click handler removed, so a
                // tap cannot send the previous item's data.
                itemView.setOnClickListener(null);
            }
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }

        private void setTag(String tagText) {
            if (TextUtils.isEmpty(tagText)) {
                tag.setVisibility(View.GONE);
            } else {
                tag.setVisibility(View.VISIBLE);
                tag.setText(tagText);
            }
        }

        /**
         * With empty text all three views are hidden. Otherwise the text is parsed as HTML, and
         * the side dividers show only when source is not SERVICE_TYPE. For example, source 11
         * shows the text without dividers.
         */
        private void setDiscount(String info, int source) {
            if (TextUtils.isEmpty(info)) {
                dividerLeft.setVisibility(View.GONE);
                dividerRight.setVisibility(View.GONE);
                discountInfo.setVisibility(View.GONE);
            } else {
                if (source != SERVICE_TYPE) {
                    dividerLeft.setVisibility(View.VISIBLE);
                    dividerRight.setVisibility(View.VISIBLE);
                } else {
                    dividerLeft.setVisibility(View.GONE);
                    dividerRight.setVisibility(View.GONE);
                }
                discountInfo.setVisibility(View.VISIBLE);
                discountInfo.setText(Html.fromHtml(info));
            }
        }

    }

    /**
     * onClick carries the tapped row's title, source, url and groupId. onDismiss carries a title
     * string and one of the DISMISS codes.
     */
    public interface OnItemClickListener {
        void onClick(String title, int source, String jumpUrl, int groupId);

        void onDismiss(String title, int source, int dismissType);
    }

}
