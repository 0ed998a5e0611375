/*
 * Shows a bottom popup that lists service entries. Tapping an entry reports its type to the
 * caller, opens its jump URL for a result under REQUEST_CODE, and closes the popup. The
 * constructor inflates the popup view once and wires the cancel button, which closes the popup and
 * reports type 0. setDataAndShow loads the items and the click handler into RegisterAdapter, then
 * builds a new BlurPopupWindow on that same view each time it is called. RegisterViewHolder binds
 * the title, sub title and tag, and hides any that are empty.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.OnServiceItemClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class MixtureDetailBottomServicePager {
    /**
     * The request code used when opening an entry's jump URL, so the result arriving back at the
     * activity can be matched to this popup.
     */
    public static final int REQUEST_CODE = 16;
    private final View root;
    private final RegisterAdapter adapter;
    private final OnServiceItemClickListener onServiceItemClickListener;
    /**
     * Replaced on every setDataAndShow call, so dismissPopupWindow closes only the most recently
     * built window.
     */
    private BlurPopupWindow popupWindow;
    private final Activity mActivity;

    public MixtureDetailBottomServicePager(Activity activity, OnServiceItemClickListener onServiceItemClickListener) {
        this.onServiceItemClickListener = onServiceItemClickListener;
        mActivity = activity;
        root = LayoutInflater.from(activity).inflate(R.layout.pager_mixture_detail_service_pop_layout, null);
        RecyclerView rvRegister = root.findViewById(R.id.rv_register);
        TextView tvRegisterCancel = root.findViewById(R.id.tv_register_cancel);
        rvRegister.setLayoutManager(new LinearLayoutManager(root.getContext()));
        adapter = new RegisterAdapter();
        rvRegister.setAdapter(adapter);
        // Cancel closes the popup first, then reports type 0 to the listener when one is set.
        tvRegisterCancel.setOnClickListener(v -> {
            dismissPopupWindow();
            if (onServiceItemClickListener != null) {
                onServiceItemClickListener.onClick(0);
            }
        });
    }


    public void setDataAndShow(final List<MixtureDetailBottomMsg.ServiceInfo> items) {
        // On an entry tap the order is: notify the listener with the type, open the URL only when
        // it is non-empty, then close the popup.
        adapter.setItems(items, (jumpUrl, type) -> {
            if (onServiceItemClickListener != null) {
                onServiceItemClickListener.onClick(type);
            }
            if (!TextUtils.isEmpty(jumpUrl)) {
                SchemeUtils.openSchemeForResult(mActivity, null, 0, jumpUrl, REQUEST_CODE);

            }
            dismissPopupWindow();
        });
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The cast holds because root was inflated from the Activity passed to the constructor.
        // root is also the anchor.
        popupWindow = new BlurPopupWindow.Builder((Activity) root.getContext())
                .setShowAtLocationType(1)
                .setLayoutParams(rllp)
                .setContentView(root)
                .show(root);
    }

    private void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onClick(String jumpUrl, int type);
    }

    public static class RegisterViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView tag;
        private final TextView tv_sub_title;

        public RegisterViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_mixture_detail_service, parent, false));
            title = itemView.findViewById(R.id.tv_register_title);
            tag = itemView.findViewById(R.id.tv_register_tag);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        }


        /**
         * With a null entry only the click listener is cleared, so a recycled row cannot fire the
         * previous item's click; the earlier text stays in place.
         */
        public void setData(final MixtureDetailBottomMsg.ServiceInfo popInfo, final OnItemClickListener listener) {

            if (popInfo != null) {
                title.setText(popInfo.getTitle());
                if (TextUtils.isEmpty(popInfo.getSubTitle())) {
                    tv_sub_title.setVisibility(View.GONE);
                } else {
                    tv_sub_title.setVisibility(View.VISIBLE);
                    tv_sub_title.setText(popInfo.getSubTitle());
                }
                // The hot name fills the tag badge, which is hidden when the name is empty.
                setTag(popInfo.getHotName());
                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(popInfo.getJumpUrl(), popInfo.getType());
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }

        private void setTag(String subTitle) {
            if (TextUtils.isEmpty(subTitle)) {
                tag.setVisibility(View.GONE);
            } else {
                tag.setVisibility(View.VISIBLE);
                tag.setText(subTitle);
            }
        }

    }

    public static class RegisterAdapter extends RecyclerView.Adapter<RegisterViewHolder> {

        /**
         * 8dp converted to pixels once per adapter instance and used as the gap between rows.
         */
        private final int dp_8 = DensityUtil.dip2px(8);
        private OnItemClickListener listener;
        private final List<MixtureDetailBottomMsg.ServiceInfo> items = new ArrayList<>();
        /**
         * Copies the data into its own list. Null or empty data leaves zero rows. The click
         * listener is replaced on each call.
         */
        public void setItems(List<MixtureDetailBottomMsg.ServiceInfo> data, OnItemClickListener listener) {
            items.clear();
            if (XesEmptyUtils.isNotEmpty(data)) {
                items.addAll(data);
            }
            this.listener = listener;
            notifyDataSetChanged();
        }

        @Override
        public RegisterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RegisterViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RegisterViewHolder holder, int position) {
            holder.setData(items.get(position), listener);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // The first row gets no top margin and every later row gets 8dp. The margin is set on
            // every bind because holders are recycled across positions.
            if (position == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = dp_8;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
