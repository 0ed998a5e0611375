/*
 * Shows a correction notebook as one flat list in which date header entries and correction record
 * entries take turns. Each entry's getType value is used directly as its view type. When
 * hasMoreData is false, a footer row is added after the last entry. setData replaces the list and
 * stores the event names used by every holder, and addData appends a page. remove deletes a record
 * and also drops its date header when no record is left under it. Every bind recomputes the row's
 * margins from its neighbours.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity.CorrectionNoteBookListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.presenter.AnyTimeAskCorrectionPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.util.AnyTimeAskSubscriber;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.util.AnytimeAskEventSender;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.util.AnytimeAskUtil;
import com.garrora.publish.widget.swipereveallayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorrectionNotebookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values must match what CorrectionEntity.getType returns; a type other than 1 or 2
     * reaches the final return null in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_DATE = 1;
    private static final int VIEW_TYPE_CORRECTION = 2;
    private static final int VIEW_TYPE_NO_MORE_DATA = 3;
    /**
     * These event names are static, so they are shared by every adapter instance and stay null
     * until setData receives a non-null log.
     */
    private static String question_click;
    private static String question_show;
    private static String question_delete;
    private final AnyTimeAskCorrectionPresenter mPresenter;
    private boolean hasMoreData = true;
    /**
     * CorrectionViewHolder keeps a reference to this same list, so this list is changed in place
     * and never replaced.
     */
    private List<CorrectionNoteBookListEntity.CorrectionEntity> data = new ArrayList<>();

    public CorrectionNotebookAdapter( AnyTimeAskCorrectionPresenter mPresenter) {

        this.mPresenter = mPresenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_DATE:
                View dateView = inflater.inflate(R.layout.item_correction_data, parent, false);
                return new TimeViewHolder(dateView);
            case VIEW_TYPE_CORRECTION:
                View correctionView = inflater.inflate(R.layout.item_correction_record_type, parent, false);
                // The holder gets the live list so its delete listener can read the entry at its
                // current position.
                return new CorrectionViewHolder(correctionView, mPresenter, data);
            case VIEW_TYPE_NO_MORE_DATA:
                View noMoreView = inflater.inflate(R.layout.item_correction_no_more_view, parent, false);
                return new NoMoreDataViewHolder(noMoreView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Position data.size() exists only when the footer is shown; for example, with 5 entries
        // and no more data, position 5 is the footer.
        if (!hasMoreData && position == data.size()) {
            return VIEW_TYPE_NO_MORE_DATA;
        }
        return data.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeViewHolder) {
            ((TimeViewHolder) holder).bind(data.get(position).getTitle());
        } else if (holder instanceof CorrectionViewHolder) {
            ((CorrectionViewHolder) holder).bind(data, position);
        } else if (holder instanceof NoMoreDataViewHolder) {
            ((NoMoreDataViewHolder) holder).bind();
        }
        // Margins are reset on every bind because a recycled view still has the margins of its
        // previous position.
        setItemMargins(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // For example, 5 entries give 5 rows while more data can load and 6 rows once the footer
        // is shown.
        return data.size() + (hasMoreData ? 0 : 1);
    }

    public void setData(CorrectionNoteBookListEntity.LogEntity log, List<CorrectionNoteBookListEntity.CorrectionEntity> newData, boolean hasMore) {
        this.data.clear();
        this.data.addAll(newData);
        this.hasMoreData = hasMore;
        if (log != null) {
            question_click = log.getQuestion_click();
            question_show = log.getQuestion_show();
            question_delete = log.getQuestion_delete();
        }
        notifyDataSetChanged();
    }

    public void addData(List<CorrectionNoteBookListEntity.CorrectionEntity> newData, boolean hasMore) {
        int oldSize = data.size();
        // The footer counts as inserted only when this call switches hasMoreData from true to
        // false; for example, with oldSize 10, 4 new entries and hasMore false, 5 rows are
        // inserted from position 10.
        boolean footerAdded = hasMoreData && !hasMore;
        data.addAll(newData);
        this.hasMoreData = hasMore;
        notifyItemRangeInserted(oldSize, newData.size() + (footerAdded ? 1 : 0));
    }

    /**
     * Returns true if any date header's title equals the given text exactly; a null date matches
     * only a header with a null title.
     */
    public boolean hasDate(String date) {
        for (CorrectionNoteBookListEntity.CorrectionEntity item : data) {
            if (item.getType() == VIEW_TYPE_DATE && TextUtils.equals(date,item.getTitle())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 删除批改记录项
     *
     * @param questionUuid 题目UUID，用于标识要删除的项。
     */
    public void remove(String questionUuid) {
        int position = findIndexByQuestionId(questionUuid);

        if (position == -1) return;

        // Computed before removal, while the neighbours can still be read. Removing a first record
        // or a record that borders a header can change which entry is first, or shift a header to
        // index 0.
        boolean needUpdateFirst = (position == 0 || isDateItem(position - 1)) ||
                (position < data.size() - 1 && isDateItem(position + 1));

        removeCorrection(position);

        if (needUpdateFirst) {
            // Rebinding index 0 makes setItemMargins give the header that is now first its top
            // margin.
            updateFirstItemMargin();
        }
    }

    /**
     * 根据问题UUID查找索引
     *
     * @param questionUuid 问题的UUID
     * @return 匹配问题UUID的索引，如果未找到则为-1
     */
    private int findIndexByQuestionId(String questionUuid) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(questionUuid, data.get(i).getQuestion_uuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 移除指定位置的数据项，如果其前面的日期项下没有其他记录则一并移除
     *
     * @param position 要移除的数据项位置
     */
    private void removeCorrection(int position) {
        // Both branches that remove two entries handle a record that is the only one under its
        // header: either it is the last entry, or the next entry is another header. For example,
        // [D1, C1, D2, C2] with C1 at 1 becomes [D2, C2].
        boolean isLastItem = position == data.size() - 1;
        boolean prevIsDate = position > 0 && isDateItem(position - 1);
        boolean nextIsDate = position < data.size() - 1 && isDateItem(position + 1);

        if (isLastItem && prevIsDate) {
            // The record is removed before its header, so the header's index position - 1 does not
            // shift between the two removals.
            data.remove(position);
            notifyItemRemoved(position);
            data.remove(position - 1);
            notifyItemRemoved(position - 1);
        } else if (prevIsDate && !isLastItem && nextIsDate) {
            data.remove(position);
            notifyItemRemoved(position);
            data.remove(position - 1);
            notifyItemRemoved(position - 1);
        } else {
            data.remove(position);
            notifyItemRemoved(position);
        }

        if (data.isEmpty()) {
            // The presenter is told when the last entry is gone, whether the list held one record
            // or one record and its header.
            mPresenter.notifyDataEmpty();
        }
    }

    /**
     * 检查指定位置的数据项是否是日期项
     *
     * @param position 要检查的数据项位置
     * @return 如果指定位置的数据项是日期项，则返回true，否则返回false
     */
    private boolean isDateItem(int position) {
        // The caller must keep position within data's bounds, because there is no bounds check
        // here.
        return data.get(position).getType() == VIEW_TYPE_DATE;
    }


    /**
     * 如果第一项是日期项，刷新其边距。
     */
    private void updateFirstItemMargin() {
        if (!data.isEmpty() && data.get(0).getType() == VIEW_TYPE_DATE) {
            notifyItemChanged(0);
        }
    }

    /**
     * Defaults are 0dp on top and 8dp below. Only a date header at index 0 gets a 16dp top margin.
     * A record followed by a header or by the footer gets a 16dp bottom margin. The footer row
     * keeps the defaults.
     */
    private void setItemMargins(View itemView, int position) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.topMargin = XesDensityUtils.dp2px(0);
        lp.bottomMargin = XesDensityUtils.dp2px(8);

        if (position < data.size()) {
            if (data.get(position).getType() == VIEW_TYPE_DATE) {
                if (position == 0) {
                    lp.topMargin = XesDensityUtils.dp2px(16);
                }
            } else if (data.get(position).getType() == VIEW_TYPE_CORRECTION && position < getItemCount() - 1) {
                int nextType = getItemViewType(position + 1);
                if (nextType == VIEW_TYPE_DATE || nextType == VIEW_TYPE_NO_MORE_DATA) {
                    lp.bottomMargin = XesDensityUtils.dp2px(16);
                } else {
                    lp.bottomMargin = XesDensityUtils.dp2px(8);
                }
            }
        }

        itemView.setLayoutParams(lp);
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDate;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

        public void bind(String day) {
            tvDate.setText(day);
        }
    }

    static class CorrectionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final LinearLayout llKnowledge;
        private final SwipeRevealLayout swipeRevealLayout;
        /**
         * Set on each bind and read by the record click listener, so a click always acts on the
         * entity bound most recently.
         */
        private CorrectionNoteBookListEntity.CorrectionEntity correctionEntity;//数据实体

        public CorrectionViewHolder(@NonNull View itemView, AnyTimeAskCorrectionPresenter mPresenter, List<CorrectionNoteBookListEntity.CorrectionEntity> data) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.lv_correction_record);
            llKnowledge = itemView.findViewById(R.id.ll_knowledge_point);
            LinearLayout llDeleteCorrection = itemView.findViewById(R.id.ll_delete_correction);
            LinearLayout llCorrectionRecord = itemView.findViewById(R.id.ll_correction_record);
            swipeRevealLayout = itemView.findViewById(R.id.sw_correction_layout);

            llCorrectionRecord.setOnClickListener(v -> {
                // Repeated taps within AnytimeAskUtil's fast-click window are ignored before
                // anything is sent or reported.
                if (AnytimeAskUtil.isFastClick()) return;
                if (correctionEntity != null) {
                    String scheme = correctionEntity.getScheme();
                    AnytimeAskEventSender.sendJumpCorrectionDetailsPageBroadcast(itemView.getContext(), scheme);
                    Map<String, String> question_click_map = new HashMap<>();
                    question_click_map.put("questionUuid", correctionEntity.getQuestion_uuid());
                    BuryUtil.click4(question_click, question_click_map);
                    AnyTimeAskSubscriber.getDefaultInstance().beginCollect();
                }
            });

            llDeleteCorrection.setOnClickListener(v -> {
                // The current adapter position is used, not the bound position, so deletion still
                // targets the right entry after earlier rows are removed; NO_POSITION means the
                // holder is no longer bound, and the tap is ignored.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    String questionId = data.get(position).getQuestion_uuid();
                    // This listener only asks the presenter to delete; it does not change data
                    // itself.
                    mPresenter.deleteCorrectionNotebook(questionId);
                    Map<String, String> question_delete_map = new HashMap<>();
                    question_delete_map.put("questionUuid", questionId);
                    BuryUtil.click4(question_delete, question_delete_map);
                }
            });
        }


        public void bind(List<CorrectionNoteBookListEntity.CorrectionEntity> data, int position) {
            if (data == null || data.isEmpty()) return;

            // Closes without animation so a recycled row does not show the swipe state left over
            // from its previous entity.
            swipeRevealLayout.close(false);
            correctionEntity = data.get(position);
            Glide.with(ivImage.getContext())
                    .load(correctionEntity.getImage_url())
                    .apply(new RequestOptions().error(R.drawable.anytime_ask_correction_write_card_corner16))
                    .into(ivImage);

            // Clearing right away hides the old entity's tags until the posted task runs; the task
            // clears again because more than one posted task can run for the same recycled holder.
            llKnowledge.removeAllViews();
            llKnowledge.post(() -> {
                llKnowledge.removeAllViews();
                // The width is read in a posted task, which runs after the layout pass has set it,
                // so it is not zero.
                int availableWidth = llKnowledge.getWidth();
                int usedWidth = 0;

                for (CorrectionNoteBookListEntity.KnowledgePointEntity knowledgePoint : correctionEntity.getKnowledge_points()) {
                    View item = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_correction_knowledge_point, null);
                    TextView tvTitle = item.findViewById(R.id.ext_title);
                    tvTitle.setText(knowledgePoint.getTag_name_xes());

                    // Measuring with 0, 0 means UNSPECIFIED in both directions, giving the tag's
                    // natural width. The fit check leaves out the margin of the tag being checked,
                    // and the first tag that does not fit stops the loop, so later, shorter tags
                    // are never tried. For example, with a width of 300px and 4dp = 12px, tags of
                    // 120, 100 and 90px give used widths of 132 and then 244, and 244 + 90 > 300
                    // stops at the third tag.
                    item.measure(0, 0);
                    int itemWidth = item.getMeasuredWidth();
                    if (usedWidth + itemWidth > availableWidth) break;

                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(XesDensityUtils.dp2px(4), 0, 0, 0);
                    params.setFlexGrow(0);
                    item.setLayoutParams(params);
                    llKnowledge.addView(item);
                    usedWidth += itemWidth + params.leftMargin + params.rightMargin;
                }
            });

            Map<String, String> question_show_map = new HashMap<>();
            question_show_map.put("question_uuid", correctionEntity.getQuestion_uuid());
            // The show event is reported on every bind, so scrolling a row back into view reports
            // it again.
            BuryUtil.show4(question_show, question_show_map);
        }
    }

    static class NoMoreDataViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNoMoreData;

        public NoMoreDataViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNoMoreData = itemView.findViewById(R.id.tv_no_more_data);
        }

        public void bind() {
            // The footer text is fixed and does not depend on the data.
            tvNoMoreData.setText("- 没有更多了 -");
        }
    }
}
