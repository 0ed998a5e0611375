/*
 * Builds a blurred popup that lists purchase options, each row with a title, an optional tag and
 * HTML discount text; tapping a row hands its url to the caller and closes the popup. The
 * constructor inflates the layout and wires the cancel button, and setDataAndShow then fills
 * RegisterAdapter and builds a new BlurPopupWindow on every call. The hasDismissed flag is shared
 * by dismissPopupWindow and the popup's dismiss callback. Because of it, the caller's onDismiss
 * hears DISMISS_CANCEL_BTN for the cancel button, nothing for a row tap, and
 * DISMISS_CANCEL_OUTSIDE only when the popup closes some other way.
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

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailRegisterPager {

    /** 购课窗口更多信息、客服入口弹框 */
    public static final int SERVICE_TYPE = 11;

    /** 在弹框点击取消 */
    private static final int DISMISS_CANCEL_BTN = 4;

    /** 点击窗口 屏幕外区域 */
    public static final int DISMISS_CANCEL_OUTSIDE = 5;

    private View root;

    private RecyclerView rvRegister;

    private TextView tvCancel;

    private BlurPopupWindow popupWindow;

    /**
     * True once the popup was closed by this class itself, which keeps the dismiss callback from
     * also reporting an outside dismissal; setDataAndShow resets it.
     */
    private boolean hasDismissed;

    /**
     * The caller's listener from the latest setDataAndShow; it stays null until then, so a cancel
     * before the first show reports nothing.
     */
    private OnItemClickListener listener;

    private RegisterAdapter adapter;

    /**
     * The cancel handler uses the constructor's source, while row clicks and outside dismissals
     * use the source given to setDataAndShow.
     */
    final int source;

    public CourseDetailRegisterPager(Context context, final int source) {
        root = LayoutInflater.from(context).inflate(R.layout.pager_xesmall_register, null);
        rvRegister = root.findViewById(R.id.rv_register);
        tvCancel = root.findViewById(R.id.tv_register_cancel);
        this.source = source;
        // A LinearLayoutManager with only a context lays the rows out vertically.
        rvRegister.setLayoutManager(new LinearLayoutManager(root.getContext()));
        adapter = new RegisterAdapter();
        rvRegister.setAdapter(adapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // hasDismissed is set before the popup closes, so the dismiss callback stays
                // silent and the caller gets DISMISS_CANCEL_BTN exactly once.
                onDismiss(source, DISMISS_CANCEL_BTN);
            }
        });
    }

    public void setDataAndShow(List<CourseDialogEntity.PopInfoEntity> items, final int source, OnItemClickListener listener) {
        this.listener = listener;
        hasDismissed = false;
        // The adapter gets a wrapper rather than the caller's listener, so a row tap both forwards
        // the url and closes the popup; rows never call onDismiss, so the empty body loses
        // nothing.
        adapter.setItems(items, source, new OnItemClickListener() {

            @Override
            public void onClick(int source, String url) {
                if (CourseDetailRegisterPager.this.listener != null) {
                    CourseDetailRegisterPager.this.listener.onClick(source, url);
                }
                // Closing through dismissPopupWindow sets hasDismissed, so a row tap does not also
                // report DISMISS_CANCEL_OUTSIDE.
                dismissPopupWindow();
            }

            @Override
            public void onDismiss(int source, int type) {
            }
        });

        // The cast needs the constructor's context to be an Activity, and a new window replaces
        // the old reference on every call.
        popupWindow = new BlurPopupWindow.Builder((Activity) root.getContext())
                .setShowAtLocationType(1)
                .setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setContentView(root)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Only reached with hasDismissed still false, that is when neither the
                        // cancel button nor a row closed the popup.
                        if (!hasDismissed) {
                            CourseDetailRegisterPager.this.onDismiss(source, DISMISS_CANCEL_OUTSIDE);
                        }
                    }
                })
                .show(root);
    }

    /**
     * 取消弹框；
     */
    private void dismissPopupWindow() {
        hasDismissed = true;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void onDismiss(int source, int type) {
        if (listener != null) {
            listener.onDismiss(source, type);
        }
    }

    public static class RegisterViewHolder extends RecyclerView.ViewHolder {

        /** 标题 */
        private TextView title;

        /** 标签 */
        private TextView tag;

        /** 优惠信息 */
        private TextView discountInfo;

        private View dividerLeft;

        private View dividerRight;

        private View divider;

        public RegisterViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_register, parent, false));
            title = itemView.findViewById(R.id.tv_register_title);
            tag = itemView.findViewById(R.id.tv_register_tag);
            discountInfo = itemView.findViewById(R.id.tv_register_discount_info);
            dividerLeft = itemView.findViewById(R.id.v_register_divider_left);
            dividerRight = itemView.findViewById(R.id.v_register_divider_right);
            divider = itemView.findViewById(R.id.v_register_divider);
        }

        /**
         * Binds one entry; listener and source come from the adapter, so every row reports the
         * same source.
         */
        public void setData(final CourseDialogEntity.PopInfoEntity popInfo, boolean showDivider, final int source, final OnItemClickListener listener) {
            if (popInfo != null) {
                title.setText(popInfo.getTitle());
                setTag(popInfo.getLabelText());
                setDiscount(popInfo.getSubTitle(), source);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(source, popInfo.getUrl());
                        }
                    }
                });
            } else {
                // A null entry clears the click handler so a recycled row does not keep the
                // previous item's url.
                itemView.setOnClickListener(null);
            }

            // The adapter passes false only for position 0, so the top divider appears between
            // rows and never above the first one.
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
         * An empty discount hides the text and both side dividers; otherwise the text shows and
         * the side dividers depend on source.
         */
        private void setDiscount(String discount, int source) {
            if (TextUtils.isEmpty(discount)) {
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
                // The discount string is parsed as HTML, so markup in it is rendered rather than
                // shown literally.
                discountInfo.setText(Html.fromHtml(discount));
            }
        }
    }

    public static class RegisterAdapter extends RecyclerView.Adapter<RegisterViewHolder> {

        /**
         * setItems copies the given entries into this list instead of keeping the caller's list.
         */
        private List<CourseDialogEntity.PopInfoEntity> items = new ArrayList<>();

        private OnItemClickListener listener;

        private int source;

        public void setItems(List<CourseDialogEntity.PopInfoEntity> data, int source, OnItemClickListener listener) {
            items.clear();
            // Null or empty data leaves the list empty, so the popup shows no rows.
            if (XesEmptyUtils.isNotEmpty(data)) {
                items.addAll(data);
            }
            this.listener = listener;
            this.source = source;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RegisterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RegisterViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RegisterViewHolder holder, int position) {
            // For three items, positions 1 and 2 get a divider and position 0 does not.
            holder.setData(items.get(position), position != 0, source, listener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public interface OnItemClickListener {
        void onClick(int source, String url);
        void onDismiss(int source, int type);
    }
}
