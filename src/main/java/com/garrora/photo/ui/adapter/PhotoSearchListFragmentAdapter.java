/*
 * Shows photo-search history records in a RecyclerView, followed by one footer row that reports
 * whether more pages are loading. setList swaps in the records and the hasMore flag. getItemCount
 * and getItemViewType together place the footer at index mList.size() whenever the list is
 * non-empty. PSViewHolder binds content rows, laying out the date header, checkbox and thumbnail
 * according to the static selectMode. Taps on the thumbnail or checkbox go through itemClick,
 * which toggles selection and notifies psAdapterInterface.
 */
package com.garrora.photo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.SourceLoadManager;
import com.garrora.photo.logic.widget.RoundImageView;
import com.garrora.photo.ui.bean.PhotoSearchHistoryBean;
import com.garrora.photo.util.CommonUtil;
import com.garrora.photo.util.OnClickListener2;

import java.util.ArrayList;

public class PhotoSearchListFragmentAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PhotoSearchHistoryBean> mList = new ArrayList<>();

    /**
     * Drives the footer's spinner and text; stays true until setList supplies a value.
     */
    private boolean hasMore = true;

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Static, so every instance of this adapter shares it; it is read at bind time, and rows
     * change look only once they are rebound.
     */
    public static boolean selectMode = false;

    public PhotoSearchListFragmentAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * With 5 records, positions 0 to 4 are content and 5 is the footer; with no records there is
     * no footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 如果position == mList.size() 说明时最后一个item
        if (position == mList.size() && mList.size() > 0) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.psdk_item_search_load_more, parent, false);
            return new FootViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.psdk_item_search_history, parent, false);
            return new PSViewHolder(view, mContext);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Binding the footer only refreshes its loading state from hasMore.
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((FootViewHolder) viewHolder).updateView(hasMore);
            return;
        }

        final PSViewHolder holder = (PSViewHolder) viewHolder;
        final PhotoSearchHistoryBean bean = mList.get(position);
        holder.initData(bean);

        // Listeners are set on every bind so they capture the bean now shown in this recycled
        // holder.
        holder.stImage.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                itemClick(holder, bean);
            }
        });
        holder.checkBox.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                itemClick(holder, bean);
            }
        });
    }

    /**
     * Nothing happens, not even the toggle, while no listener is set. In select mode the checked
     * flag flips and the checkbox image is swapped in place without a rebind; the listener is
     * called in both modes.
     */
    private void itemClick(PSViewHolder holder, PhotoSearchHistoryBean bean) {
        if (psAdapterInterface != null) {
            if (selectMode) {
                bean.setChecked(!bean.isChecked());
                SourceLoadManager.getInstance().loadResource(mContext,bean.isChecked() ? "psdk_checkbox_checked" : "psdk_checkbox_uncheck", holder.checkBox);
            }
            psAdapterInterface.onAction(bean);
        }
    }

    private static class PSViewHolder extends RecyclerView.ViewHolder {
        public TextView stTime, dot;
        public RoundImageView stImage;
        public ImageView checkBox;
        public TextView unsearchedTag;
        public Context context;
        private RelativeLayout cardView;

        /**
         * Looks up views once; the dot colour is chosen by QZPhotoService.isYellow at creation, so
         * a later change only reaches new holders.
         */
        public PSViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            stImage = itemView.findViewById(R.id.st_image);
            stTime = itemView.findViewById(R.id.create_time);
            dot = itemView.findViewById(R.id.dot);
            dot.setTextColor(context.getResources().getColor(QZPhotoService.isYellow() ? R.color.home_main_color : R.color.net_result_color) );
            checkBox = itemView.findViewById(R.id.checkbox);
            unsearchedTag = itemView.findViewById(R.id.unfind_text);
            cardView = itemView.findViewById(R.id.card_view);
        }

        public void initData(PhotoSearchHistoryBean item) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // The date text and its dot show only on records that dealResult marked as the first
            // of their day.
            if (item.isShow_time_stamp()) {
                stTime.setVisibility(View.VISIBLE);
                dot.setVisibility(View.VISIBLE);
                stTime.setText(item.getFormated_time());
            } else {
                stTime.setVisibility(View.GONE);
                dot.setVisibility(View.GONE);
            }

            // Showing the checkbox pairs with a -25dp left margin on the card, against 15dp with
            // the checkbox hidden.
            if (selectMode) {
                checkBox.setVisibility(View.VISIBLE);
                SourceLoadManager.getInstance().loadResource(context,item.isChecked() ? "psdk_checkbox_checked" : "psdk_checkbox_uncheck", checkBox);
                layoutParams.leftMargin = CommonUtil.dpToPx(-25);
            } else {
                checkBox.setVisibility(View.GONE);
                layoutParams.leftMargin = CommonUtil.dpToPx(15);
            }
            cardView.setLayoutParams(layoutParams);

            // A tag of 1 shows the unsearched label.
            unsearchedTag.setVisibility(item.getTag() == 1 ? View.VISIBLE : View.GONE);

            Glide.with(context).load(item.getImage_url()).into(stImage);
        }
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {

        private ContentLoadingProgressBar progressBar;
        private TextView loadingText;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb_progress);
            loadingText = itemView.findViewById(R.id.loading_text);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#bbbbbb"), PorterDuff.Mode.MULTIPLY);
        }

        /**
         * With more pages the spinner shows beside loading text; otherwise the spinner hides and
         * the text says there are no more records.
         */
        public void updateView(boolean hasMore) {
            progressBar.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            loadingText.setText(hasMore ? "加载中..." : "没有更多记录了");
        }

    }

    /**
     * Keeps the caller's list reference rather than copying it, and redraws every row.
     */
    public void setList(ArrayList<PhotoSearchHistoryBean> dataList, boolean hasMore) {
        this.mList = dataList;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public PSAdapterInterface psAdapterInterface;

    public interface PSAdapterInterface {
        void onAction(PhotoSearchHistoryBean item);
    }

    /**
     * One extra row for the footer when there are records, and zero rows otherwise.
     */
    @Override
    public int getItemCount() {
        if (mList.size() > 0) {
            return mList.size() + 1;
        }
        return mList.size();
    }

}
