/*
 * Shows a list of service entries as a bottom sheet: a RecyclerView inside a BlurPopupWindow, with
 * choices and dismissals reported to the caller's listener. The constructor inflates the content
 * once, and setDataAndShow fills the adapter and opens a new popup. Item taps go from the view
 * holder to an adapter-level listener, then to the caller, and then close the popup. hasDismissed
 * separates closes made in code (cancel button or item tap) from closes started by the popup
 * itself, which are reported as DISMISS_CANCEL_OUTSIDE.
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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailBottomMsg;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailBottomRegisterPager {
    private View root;
    private RecyclerView rvRegister;
    private TextView tvCancel;
    private RegisterAdapter adapter;
    private BlurPopupWindow popupWindow;
    /**
     * Dismiss type codes passed to OnItemClickListener.onDismiss: 5 for a close started by the
     * popup and 4 for the cancel button.
     */
    public static final int DISMISS_CANCEL_OUTSIDE = 5;
    private static final int DISMISS_CANCEL_BTN = 4;
    private boolean hasDismissed;
    /**
     * Source value for which rows hide the side dividers around the discount text.
     */
    public static final int SERVICE_TYPE = 11;
    /**
     * The cancel button reports this constructor value, while setDataAndShow uses its own source
     * argument for rows and outside dismissals.
     */
    final int source;

    public CourseDetailBottomRegisterPager(Context context, final int source) {
        this.root = LayoutInflater.from(context).inflate(R.layout.pager_xesmall_register, null);
        this.rvRegister = root.findViewById(R.id.rv_register);
        this.tvCancel = root.findViewById(R.id.tv_register_cancel);
        this.source = source;
        this.rvRegister.setLayoutManager(new LinearLayoutManager(root.getContext()));
        this.adapter = new RegisterAdapter();
        this.rvRegister.setAdapter(adapter);
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissPopupWindow sets hasDismissed first, so the popup's dismiss callback does
                // not also report an outside cancel, and only type 4 reaches the caller.
                dismissPopupWindow();
                onDismiss(source, DISMISS_CANCEL_BTN);
            }
        });
    }


    private OnItemClickListener listener;

    public void setDataAndShow(List<CourseDetailBottomMsg.ServiceInfo> items, final int source, OnItemClickListener listener) {
        this.listener = listener;
        // Reset on each showing so that a later outside close is reported again.
        hasDismissed = false;
        // The wrapper's onDismiss is empty because this pager reports dismissals itself. An item
        // tap forwards the URL and then closes the popup with hasDismissed set, so the caller gets
        // onClick but no onDismiss.
        adapter.setItems(items, source, new OnItemClickListener() {
            @Override
            public void onDismiss(int source, int type) {

            }

            @Override
            public void onClick(int source, String url) {
                if(CourseDetailBottomRegisterPager.this.listener != null){
                    CourseDetailBottomRegisterPager.this.listener.onClick(source, url);
                }
                dismissPopupWindow();
            }
        });

        // root's context is the one passed to the constructor, so that context must be an Activity
        // or this cast throws. Each call builds and shows a new popup.
        this.popupWindow = new BlurPopupWindow.Builder((Activity) root.getContext())
                .setShowAtLocationType(1)
                .setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setContentView(root)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Reached for closes that no code path started, such as a tap outside the
                        // sheet.
                        if(!hasDismissed){
                            CourseDetailBottomRegisterPager.this.onDismiss(source, DISMISS_CANCEL_OUTSIDE);
                        }
                    }
                })
                .show(root);
    }

    private void dismissPopupWindow() {
        // Set before dismiss so that the dismiss listener, whenever it runs, treats this close as
        // already handled.
        this.hasDismissed = true;
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    private void onDismiss(int source, int type) {
        if (this.listener != null) {
            this.listener.onDismiss(source, type);
        }
    }

    public static class RegisterAdapter extends RecyclerView.Adapter<RegisterViewHolder> {
        private List<CourseDetailBottomMsg.ServiceInfo> items = new ArrayList<>();
        private OnItemClickListener listener;
        private int source;

        public RegisterAdapter() {
        }

        /**
         * The rows are copied into the adapter's own list, so null or empty data gives zero rows.
         * source and listener are shared by every row.
         */
        public void setItems(List<CourseDetailBottomMsg.ServiceInfo> data, int source, OnItemClickListener listener) {
            this.items.clear();
            if (XesEmptyUtils.isNotEmpty(data)) {
                this.items.addAll(data);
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
            // The first row never shows the divider, and every later row does.
            holder.setData(items.get(position), position != 0, source, listener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class RegisterViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView tag;
        private TextView discountInfo;
        private View divider, dividerLeft, dividerRight;

        public RegisterViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_register, parent, false));
            title = itemView.findViewById(R.id.tv_register_title);
            tag = itemView.findViewById(R.id.tv_register_tag);
            discountInfo = itemView.findViewById(R.id.tv_register_discount_info);
            dividerLeft = itemView.findViewById(R.id.v_register_divider_left);
            dividerRight = itemView.findViewById(R.id.v_register_divider_right);
            divider = itemView.findViewById(R.id.v_register_divider);
        }

        /**
         * For a null entry only the click is cleared and the divider updated; the title, tag and
         * discount views keep whatever a recycled holder showed before.
         */
        public void setData(final CourseDetailBottomMsg.ServiceInfo popInfo, boolean showDivider, final int source, final OnItemClickListener listener) {
            if (popInfo != null) {
                title.setText(popInfo.getTitle());
                // The subtitle feeds both the tag and the discount line, so the two show or hide
                // together.
                setTag(popInfo.getSubTitle());
                setDiscount(popInfo.getSubTitle(), source);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(source, popInfo.getJumpUrl());
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }

        private void setTag(String text) {
            if (TextUtils.isEmpty(text)) {
                tag.setVisibility(View.GONE);
            } else {
                tag.setVisibility(View.VISIBLE);
                tag.setText(text);
            }
        }


        /**
         * Non-empty text is rendered as HTML. The side dividers appear for every source except
         * SERVICE_TYPE (11), and empty text hides all three views.
         */
        private void setDiscount(String text, int source) {
            if (TextUtils.isEmpty(text)) {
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
                discountInfo.setText(Html.fromHtml(text));
            }
        }

    }

    public interface OnItemClickListener {
        void onClick(int source, String url);

        void onDismiss(int source, int type);
    }
}
