/*
 * Turns a card's JSON into a SyncClassCard2Entity and then layers its tracking parameter maps from
 * the card down to the header, footer, header filter items and list items. parseBase deserializes
 * the JSON with GSONUtil and turns each header filter item's integer isSelect into its boolean
 * selected flag. The two-argument parse merges maps from outer to inner with putAll, where the
 * later call wins on equal keys, so outer-level values override inner ones. Each step reads maps
 * that an earlier step has already merged: card maps first, then header and footer, then the
 * header's filter items. The blocks must keep that order.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.List;

public class SubjectClassTabView extends LinearLayout {
    private Context mContext;
    private RecyclerView recyclerView;
    private SubjectClassTabAdapter adapter;
    private List<SiftBean> list = null;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Position of the most recent tab click, starting at 0. setDataList scrolls back to it when no
     * item in the new list is selected.
     */
    private int lastClickItemPostion = 0;
    /**
     * Chooses the item layout and styling branch. It is read when holders are created and bound,
     * so it has to be set before the adapter makes its first holder.
     */
    private boolean is605;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener = null;

    public SubjectClassTabView(Context context) {
        this(context, null);
    }

    public SubjectClassTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectClassTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }


    /**
     * Inflates the tab layout into this view and wires up a horizontal LinearLayoutManager, an 8dp
     * right gap per item and a new adapter. Only setIs605 calls it, so recyclerView, adapter and
     * linearLayoutManager stay null until then.
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.content_template_subject_sync_card_tab, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerViewItemDecoration recyclerViewItemDecoration = new RecyclerViewItemDecoration(XesDensityUtils.dp2px(8));
        recyclerView.addItemDecoration(recyclerViewItemDecoration);
        adapter = new SubjectClassTabAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * Adds space pixels to the right of every child, the last one included, and nothing on the
     * other sides. With dp2px(8), each tab is followed by an 8dp gap.
     */
    public static class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
        private int space = 0;

        public RecyclerViewItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.right = space;
        }


    }


    public class SubjectClassTabAdapter extends RecyclerView.Adapter<NameViewHolder> {
        List<SiftBean> mData;

        @Override
        public int getItemCount() {
            // A null or empty list yields zero, so onBindViewHolder is never reached while mData
            // is unset.
            return XesEmptyUtils.isNotEmpty(mData) ? mData.size() : 0;
        }

        /**
         * Keeps the given list object itself rather than a copy, and rebinds every row.
         */
        public void setData(List<SiftBean> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public NameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both layouts need a view with id tv_tab_name. When is605 is false, that view must
            // also be a RichDrawableTextView, because onBindViewHolder casts to it.
            return new NameViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(is605 ? R.layout.content_template_subject_sync_card_item605 : R.layout
                            .content_template_subject_sync_card_item, parent, false));
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindViewHolder(final NameViewHolder holder, final int position) {
            SiftBean siftBean = mData.get(position);

            // Both branches set the text color and background, and the non-605 path also sets or
            // clears the end drawable. Holders are recycled, so without these resets a row last
            // bound to a selected tab would keep its selected look.
            if (siftBean.isSelected()) {
                if (!is605) {
                    ((RichDrawableTextView) holder.nameTV).setDrawableEndVectorId(R.drawable.ic_sync_class_filter_clear);
                    holder.nameTV.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.COLOR_E02727));
                } else {
                    holder.nameTV.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.COLOR_F93834));
                }
                holder.nameTV.setBackgroundResource(R.drawable
                        .shape_content_corners_16_1ae02727_solid);
            } else {
                if (!is605) {
                    ((RichDrawableTextView) holder.nameTV).setDrawableEndVectorId(0);
                }
                holder.nameTV.setBackgroundResource(R.drawable
                        .shape_content_corners_16_1a999999_solid);
                holder.nameTV.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.COLOR_333333));
            }
            holder.nameTV.setText(siftBean.getName());
            holder.nameTV.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    // The position is read from the holder at click time, not taken from the bound
                    // position, because items may have shifted since binding. It is stored before
                    // the listener runs, and the tab's selected flag is left unchanged.
                    int currentPostion = holder.getAdapterPosition();
                    lastClickItemPostion=currentPostion;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(SubjectClassTabAdapter.this, v, currentPostion);
                    }

                }
            });
            // Runs on every bind, so a tab that scrolls back into view or is rebound by setData
            // reports its show event again. The event carries the item's show id and its show
            // parameters serialized to JSON.
            XrsBury.showBury4id(siftBean.getShowId(), GSONUtil.GsonString(siftBean.getShowParameter()));
        }
    }


    public class NameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTV;


        public NameViewHolder(View view) {
            super(view);
            nameTV = (TextView) view.findViewById(R.id.tv_tab_name);
        }

    }

    /**
     * Must run before setDataList. It stores the layout choice first and then builds the list, so
     * the flag is already in place when holders are created.
     */
    public void setIs605(boolean is605) {
        this.is605 = is605;
        initView(mContext);
    }

    /**
     * Null or empty input is ignored and the current tabs stay. If setIs605 has not run yet, the
     * adapter is null, so the list is only stored and nothing is shown or scrolled.
     */
    public void setDataList(List<SiftBean> siftBeans) {
        if(XesEmptyUtils.isEmpty(siftBeans)){
            return;
        }
        this.list = siftBeans;
        if (adapter != null) {
            adapter.setData(list);
            boolean isScroll = false;
            int size = list.size();
            // Only the first selected tab counts. For example, with six tabs where index 3 is
            // selected, the list scrolls so that tab 3 starts 32dp from the leading edge.
            for (int i = 0; i < size; i++) {
                SiftBean siftBean = siftBeans.get(i);
                if (siftBean.isSelected()) {//当前被选中的
                    linearLayoutManager.scrollToPositionWithOffset(i, XesDensityUtils.dp2px(32));
                    isScroll = true;
                    break;
                }
            }
            //没有选中项时,滚动到上次点击的位置
            if (!isScroll) {
                // With nothing selected, the list scrolls to the last clicked position, or to 0 if
                // nothing has been clicked yet.
                linearLayoutManager.scrollToPositionWithOffset(lastClickItemPostion, XesDensityUtils.dp2px(32));
            }
        }


    }

    /**
     * Gets the adapter, the clicked view and the adapter position that was read at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter<NameViewHolder> adapter, View view, int position);
    }


}
