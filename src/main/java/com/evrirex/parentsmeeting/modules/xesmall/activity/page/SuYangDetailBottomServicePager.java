/*
 * Shows a bottom blur popup that lists service entries in a RecyclerView with a cancel button, and
 * reports taps and dismissals. The constructor inflates the content view once and wires the cancel
 * button. Each setDataAndShow call loads rows into RegisterAdapter and builds and shows a new
 * BlurPopupWindow. A row tap runs bottomServiceListener (open the URL for a result, log a click),
 * dismisses, then passes title and type to the outer listener. The hasDismissed flag, shared by
 * dismissPopupWindow and the popup's dismiss callback, separates dismissals the code starts from
 * taps outside, so each cancel is logged under one label.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.SuYangMallFragment;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class SuYangDetailBottomServicePager {

    /**
     * Type passed to onDismiss when the popup closes without the code asking, such as a tap on the
     * mask; bottomServiceListener logs it under the mask-cancel label.
     */
    public static final int DISMISS_CANCEL_OUTSIDE = 5;
    /**
     * Request code handed to SchemeUtils.openSchemeForResult when a row with a URL is tapped, so
     * the launching Activity can match the result.
     */
    public static final int REQUEST_CODE = 16;
    public static final int SERVICE_TYPE = 11;
    /**
     * Source given to the constructor; the cancel button reports it, while row taps and outside
     * dismissals use the source passed to setDataAndShow.
     */
    final int source;
    /**
     * Type for the cancel button; any type other than DISMISS_CANCEL_OUTSIDE is logged as a plain
     * cancel.
     */
    private static final int DISMISS_CANCEL_BTN = 4;
    private SuYangDetailBottomServicePager.RegisterAdapter adapter;
    private View root;
    private RecyclerView rvRegister;
    private TextView tvCancel;
    /**
     * Set by dismissPopupWindow and cleared by setDataAndShow; while it is true, the popup's
     * dismiss callback does not report an outside cancel.
     */
    private boolean hasDismissed;
    private OnItemClickListener listener;
    private BlurPopupWindow popupWindow;
    private Context context;
    /**
     * Common log fields from the last setDataAndShow call; clicks are logged only while
     * XesEmptyUtils finds this non-empty.
     */
    private Map<String, Object> mBuryPublicParams;
    private final SuYangMallFragment.OnServiceItemClickListener onServiceItemClickListener;

    /**
     * Default listener that navigates and logs; row taps reach it through the adapter's listener,
     * and cancels reach it through onDismiss.
     */
    private final OnItemClickListener bottomServiceListener = new OnItemClickListener() {
        @Override
        public void onClick(String title, int source, String url, int type) {
            // An empty URL means no navigation and no click log, although the row listener still
            // dismisses the popup and notifies the outer listener.
            if (!TextUtils.isEmpty(url)) {
                // Casts the context, so the pager must be built with an Activity or this throws
                // ClassCastException.
                SchemeUtils.openSchemeForResult((Activity) context, null, 0, url, REQUEST_CODE);
                buryClick(title);
            }
        }

        @Override
        public void onDismiss(int source, int type) {
            // The mask tap and the cancel button log different labels, and the chosen label is
            // stored under kefutanchuang_type.
            if (type == DISMISS_CANCEL_OUTSIDE) {
                buryClick("点击蒙层取消");
            } else {
                buryClick("点击取消");
            }
        }
    };

    public SuYangDetailBottomServicePager(Context context, final int source, SuYangMallFragment.OnServiceItemClickListener onServiceItemClickListener) {
        this.onServiceItemClickListener = onServiceItemClickListener;
        this.context = context;
        this.listener = bottomServiceListener;
        // Inflated once with no parent and reused as the content of every popup that
        // setDataAndShow builds.
        root = LayoutInflater.from(context).inflate(R.layout.pager_suyang_detail_service_pop, null);
        rvRegister = root.findViewById(R.id.rv_register);
        tvCancel = root.findViewById(R.id.tv_register_cancel);
        this.source = source;
        rvRegister.setLayoutManager(new LinearLayoutManager(root.getContext()));
        adapter = new SuYangDetailBottomServicePager.RegisterAdapter();
        rvRegister.setAdapter(adapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first sets hasDismissed before the popup's own dismiss callback
                // checks it, so this cancel is not also logged as an outside tap. The outer
                // listener then gets the fixed title selectquit with type 0.
                dismissPopupWindow();
                onDismiss(source, DISMISS_CANCEL_BTN);
                if (onServiceItemClickListener != null) {
                    onServiceItemClickListener.onClick("selectquit", 0);
                }
            }
        });
    }

    /**
     * Copies the public params into a fresh map, so adding the title key leaves the shared map
     * unchanged, then logs it as JSON.
     */
    private void buryClick(String title) {
        if (!XesEmptyUtils.isEmpty(mBuryPublicParams)) {

            Map<String, Object> map = new HashMap<>();
            map.putAll(mBuryPublicParams);
            map.put("kefutanchuang_type", title);
            XrsBury.clickBury4id("click_08_56_053", GSONUtil.GsonString(map));
        }
    }

    /**
     * Call this after construction and again for each showing. It resets hasDismissed, replaces
     * the adapter's rows and builds a new popup anchored on root.
     */
    public void setDataAndShow(List<CourseDetailBottomMsg.ServiceInfo> data, final int source, Map<String, Object> buryPublicParams) {
        hasDismissed = false;
        mBuryPublicParams = buryPublicParams;
        // Row listener: runs bottomServiceListener, then dismisses (setting hasDismissed so no
        // outside cancel is logged), then passes title and the item's type to the outer listener.
        // Its onDismiss is empty because rows never report a dismissal.
        adapter.setItems(data, source, mBuryPublicParams, new OnItemClickListener() {
            @Override
            public void onClick(String title, int source, String url, int type) {
                if (bottomServiceListener != null) {
                    bottomServiceListener.onClick(title, source, url, type);
                }
                dismissPopupWindow();
                if (onServiceItemClickListener != null) {
                    onServiceItemClickListener.onClick(title, type);
                }
            }

            @Override
            public void onDismiss(int source, int type) {
            }
        });
        // root's context must be an Activity, or this cast throws.
        popupWindow = new BlurPopupWindow.Builder((Activity) root.getContext())
                .setShowAtLocationType(1)
                .setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setContentView(root)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs for every dismissal; only those not started by dismissPopupWindow,
                        // such as a mask tap, are reported as outside cancels.
                        if (!hasDismissed) {
                            SuYangDetailBottomServicePager.this.onDismiss(source, DISMISS_CANCEL_OUTSIDE);
                        }

                    }
                })
                .show(root);
    }

    private void dismissPopupWindow() {
        // Set before dismiss() so that the dismiss listener, whenever it fires, already sees it.
        hasDismissed = true;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Forwards to listener, which the constructor sets to bottomServiceListener, so each call here
     * ends in buryClick.
     */
    private void onDismiss(int source, int type) {
        if (listener != null) {
            listener.onDismiss(source, type);
        }
    }

    public static class RegisterViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView tag;
        private TextView tv_sub_title;

        public RegisterViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_suyang_detail_service, parent, false));
            title = itemView.findViewById(R.id.tv_register_title);
            tag = itemView.findViewById(R.id.tv_register_tag);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        }

        /**
         * A null item keeps the old texts but removes the click listener, so a recycled row cannot
         * fire a previous item's jump. Subtitle and tag visibility are set both ways for the same
         * recycling reason.
         */
        public void setData(final CourseDetailBottomMsg.ServiceInfo popInfo, boolean showDivider
                , final int source, final OnItemClickListener listener) {
            if (popInfo != null) {
                title.setText(popInfo.getTitle());
                if(!TextUtils.isEmpty(popInfo.getSubTitle())){
                    tv_sub_title.setVisibility(View.VISIBLE);
                    tv_sub_title.setText(popInfo.getSubTitle());
                }else {
                    tv_sub_title.setVisibility(View.GONE);
                }
                setTag(popInfo.getHotName());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(popInfo.getTitle(), source, popInfo.getJumpUrl(), popInfo.getType());
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }

        private void setTag(String tagVal) {
            if (TextUtils.isEmpty(tagVal)) {
                tag.setVisibility(View.GONE);
            } else {
                tag.setVisibility(View.VISIBLE);
                tag.setText(tagVal);
            }
        }
    }

    /**
     * Keeps its own row list, plus the listener, source and log params from the latest setItems
     * call.
     */
    public static class RegisterAdapter extends RecyclerView.Adapter<SuYangDetailBottomServicePager.RegisterViewHolder> {

        private List<CourseDetailBottomMsg.ServiceInfo> items = new ArrayList<>();
        private OnItemClickListener listener;
        private java.util.Map<String, Object> buryPublicParams;
        private int dp_8 = DensityUtil.dip2px(8.0F);
        private int source;

        /**
         * Clears before adding, so each call replaces the rows; data that XesEmptyUtils finds
         * empty leaves the list empty, and notifyDataSetChanged redraws everything.
         */
        public void setItems(List<CourseDetailBottomMsg.ServiceInfo> data, int source, java.util.Map<String, Object> buryPublicParams, OnItemClickListener listener) {
            items.clear();
            if (XesEmptyUtils.isNotEmpty(data)) {
                items.addAll(data);
            }
            this.listener = listener;
            this.buryPublicParams = buryPublicParams;
            this.source = source;
            notifyDataSetChanged();
        }

        @Override
        public SuYangDetailBottomServicePager.RegisterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuYangDetailBottomServicePager.RegisterViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(SuYangDetailBottomServicePager.RegisterViewHolder holder, int position) {
            holder.setData(items.get(position), position != 0, source, listener);
            // Runs on every bind, so a row that scrolls off and back is logged as shown again.
            buryShowItem(items.get(position).getTitle());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Both branches assign because recycled views keep their old margin. Three rows get 0,
            // 8dp and 8dp, with dp_8 converted to pixels once when the adapter is created.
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

        /**
         * Same copy-then-add pattern as buryClick, but under the show event id, and skipped while
         * the params are empty.
         */
        private void buryShowItem(String title) {
            if (!XesEmptyUtils.isEmpty(buryPublicParams)) {
                Map<String, Object> map = new HashMap<>();
                map.putAll(buryPublicParams);
                map.put("kefutanchuang_type", title);
                XrsBury.clickBury4id("show_08_56_053", GSONUtil.GsonString(map));
            }
        }
    }

    /**
     * Row taps call onClick with the item's title, URL and type. Cancels call onDismiss with
     * DISMISS_CANCEL_BTN or DISMISS_CANCEL_OUTSIDE.
     */
    public interface OnItemClickListener {
        void onClick(String title, int source, String url, int type);

        void onDismiss(int source, int type);
    }
}
