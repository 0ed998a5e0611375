/*
 * Shows the same bottom sheet of service entries, but handles choices itself instead of calling
 * back to a caller. Tapping a row with a non-empty jump URL opens it through SchemeUtils for a
 * result with REQUEST_CODE, sends a click event and closes the sheet. Dismissals and the cancel
 * button send click events. Each bound row sends a show event. Every event merges the caller's
 * public tracking params with a "kefutanchuang_type" entry and is skipped when those params are
 * empty. The listener field is fixed to the internal bottomServiceListener.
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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailBottomServicePager {
    private View root;
    private RecyclerView rvRegister;
    private TextView tvCancel;
    private RegisterAdapter adapter;
    private BlurPopupWindow popupWindow;
    public static final int DISMISS_CANCEL_OUTSIDE = 5;
    private static final int DISMISS_CANCEL_BTN = 4;
    private boolean hasDismissed;
    public static final int SERVICE_TYPE = 11;
    final int source;
    private Map<String, Object> mBuryPublicParams;
    /**
     * The internal handler for both dismiss and item events. It reads context only when called, so
     * the later field initialisation of context does not matter.
     */
    private final OnItemClickListener bottomServiceListener = new OnItemClickListener() {
        @Override
        public void onDismiss(int source, int type) {
            // Type 5 (popup closed itself) sends one label, and every other type, including the
            // cancel button's 4, sends the other.
            if (type == DISMISS_CANCEL_OUTSIDE) {
                buryClick("点击蒙层取消");
            } else {
                buryClick("点击取消");
            }
        }

        @Override
        public void onClick(String title, int source, String url) {
            // An empty or null URL opens nothing and sends no event. context is cast to Activity,
            // so the constructor must receive an Activity.
            if (!TextUtils.isEmpty(url)) {
                SchemeUtils.openSchemeForResult((Activity) context, null, 0, url, REQUEST_CODE);
                buryClick(title);
            }
        }
    };
    private Context context;
    /**
     * Request code 0x10 (16) passed with each jump URL that is opened for a result.
     */
    public static final int REQUEST_CODE = 0x10;

    public CourseDetailBottomServicePager(Context context, final int source) {
        this.context = context;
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
                // hasDismissed is set before the popup closes, so no outside event follows. Type 4
                // goes through listener to bottomServiceListener, which sends the cancel-label
                // event, and then the next line sends a second event with its own label.
                dismissPopupWindow();
                onDismiss(source, DISMISS_CANCEL_BTN);
                buryClick("取消按钮");
            }
        });
    }

    /**
     * Copies the public params into a new map before adding the type entry, so the caller's map is
     * not changed. The event is skipped when isEmpty reports the params empty.
     */
    private void buryClick(String title) {
        if (!XesEmptyUtils.isEmpty(mBuryPublicParams)) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(mBuryPublicParams);
            params.put("kefutanchuang_type", title);
            XrsBury.clickBury4id("click_08_56_053", GSONUtil.GsonString(params));
        }
    }

    /**
     * Never reassigned in this class, so every onDismiss call goes to bottomServiceListener.
     */
    private OnItemClickListener listener = bottomServiceListener;

    public void setDataAndShow(final List<CourseDetailBottomMsg.ServiceInfo> items, final int source, Map<String, Object> mBuryPublicParams) {
        this.hasDismissed = false;
        // Kept so that later dismiss and cancel events use the same params as this showing.
        this.mBuryPublicParams = mBuryPublicParams;
        // The wrapper forwards the tap to bottomServiceListener and then closes the popup with
        // hasDismissed set, so no outside-cancel event follows an item tap.
        adapter.setItems(items, source, mBuryPublicParams, new OnItemClickListener() {
            @Override
            public void onDismiss(int source, int type) {

            }

            @Override
            public void onClick(String title, int source, String url) {
                if (bottomServiceListener != null) {
                    bottomServiceListener.onClick(title, source, url);
                }
                dismissPopupWindow();
            }
        });
        // Casts the constructor's context to Activity. Each call builds and shows a new popup.
        this.popupWindow = new BlurPopupWindow.Builder((Activity) root.getContext())
                .setShowAtLocationType(1)
                .setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setContentView(root)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Only closes that no code path started send the outside-cancel event.
                        if (!hasDismissed) {
                            CourseDetailBottomServicePager.this.onDismiss(source, DISMISS_CANCEL_OUTSIDE);
                        }
                    }
                })
                .show(root);
    }

    private void dismissPopupWindow() {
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
        private Map<String, Object> buryPublicParams;

        public RegisterAdapter() {
        }

        /**
         * Same copy-and-replace as setItems in the register pager; the params are also stored for
         * the per-row show events.
         */
        public void setItems(List<CourseDetailBottomMsg.ServiceInfo> data, int source, Map<String, Object> params, OnItemClickListener listener) {
            this.items.clear();
            if (XesEmptyUtils.isNotEmpty(data)) {
                this.items.addAll(data);
            }
            this.listener = listener;
            this.buryPublicParams = params;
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
            holder.setData(items.get(position), position != 0, source, listener);
            // The show event fires on every bind, so a row scrolled out and bound again sends it
            // again.
            buryShowItem(items.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private void buryShowItem(String title) {
            if (!XesEmptyUtils.isEmpty(buryPublicParams)) {
                Map<String, Object> params = new HashMap<>();
                params.putAll(buryPublicParams);
                params.put("kefutanchuang_type", title);
                XrsBury.clickBury4id("show_08_56_053", GSONUtil.GsonString(params));
            }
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

        public void setData(final CourseDetailBottomMsg.ServiceInfo popInfo, boolean showDivider, final int source, final OnItemClickListener listener) {
            if (popInfo != null) {
                title.setText(popInfo.getTitle());
                // The tag is always hidden here, and the subtitle feeds only the discount line.
                setTag(null);
                setDiscount(popInfo.getSubTitle(), source);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(popInfo.getTitle(), source, popInfo.getJumpUrl());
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
         * Non-empty text is rendered as HTML, with side dividers unless source is SERVICE_TYPE
         * (11); empty text hides all three views.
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
        /**
         * Unlike the register pager's interface, onClick also carries the row title, which
         * bottomServiceListener uses as the tracking label.
         */
        void onClick(String title, int source, String url);

        void onDismiss(int source, int type);
    }
}
