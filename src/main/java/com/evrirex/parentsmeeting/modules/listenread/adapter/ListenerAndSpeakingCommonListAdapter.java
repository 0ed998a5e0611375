/*
 * Binds paper entities into list rows on top of the header-aware adapter, showing the title and
 * then either a go-exercise label or a last-score and total-score pair. Row clicks go through its
 * own click helper, which receives the data position with any header offset removed. Binding also
 * writes 3 into the entity's use field when it is expired, so the entity is changed as a side
 * effect of display.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadItemPageEntity;

public class ListenerAndSpeakingCommonListAdapter extends LrHFRecyclerViewAdapter<LisReadItemPageEntity, ListenerAndSpeakingCommonListViewHolder> {

    public ListenerAndSpeakingCommonListAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Every data row uses view type 0, so all rows share the one item_lischo layout.
     */
    @Override
    public int getDataItemType(int dataPosition) {
        return 0;
    }

    /**
     * Counts data rows only, without the header or footer.
     */
    @Override
    public int getDataItemCount() {
        return super.getDataItemCount();
    }

    @Override
    public ListenerAndSpeakingCommonListViewHolder onCreateDataItemViewHolder(ViewGroup parent, int dataItemType) {
        View view = layoutInflater.inflate(R.layout.item_lischo, parent, false);
        return new ListenerAndSpeakingCommonListViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ListenerAndSpeakingCommonListViewHolder mVH, int position) {
        LisReadItemPageEntity data = getItemAt(position);
        if (data == null) return;
        mVH.title.setText(data.paperName);
        // The img_zhuan icon is hidden for data positions 0, 1 and 2 and shown from position 3
        // onward.
        mVH.img_zhuan.setVisibility(position >= 0 && position <= 2 ? View.GONE : View.VISIBLE);
        boolean isCompleted = "1".equals(data.isCompleted);
        boolean isExpired = data.expired == 1;
        int use = data.use;
        // The score block appears only when the paper is completed and is either expired or has a
        // nonzero use; for example expired 0, use 0 and isCompleted "1" still shows the
        // go-exercise label.
        if (isExpired || use != 0) {
            if (isCompleted) {
                mVH.tvGoExercise.setVisibility(View.GONE);
                mVH.llScore.setVisibility(View.VISIBLE);
                mVH.tvCurScore.setText(mContext.getString(R.string.tv_last_score_in_test_list, data.lastScore));
                mVH.tvTotalScore.setText(mContext.getString(R.string.tv_paper_score_in_test_list, data.totalScore));
            } else {
                mVH.tvGoExercise.setVisibility(View.VISIBLE);
                mVH.llScore.setVisibility(View.GONE);
            }
        } else {
            mVH.tvGoExercise.setVisibility(View.VISIBLE);
            mVH.llScore.setVisibility(View.GONE);
        }
        // This runs after the visibility choice, so it does not change this row's display; expired
        // alone already selects the same branch on later binds.
        if (isExpired) data.use = 3;
        // The tag and listener are attached only when a helper is registered, so a row bound
        // before setOnClickHelper stays without a listener until it is bound again.
        if (onClickHelper != null) {
            mVH.allContent.setTag(R.id.tag_base_recyclerView_click, mVH);
            mVH.allContent.setOnClickListener(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The parent handler runs first and acts only if the view carries the item-view flag set
        // during the base binding.
        super.onClick(view);
        Object tag = view.getTag(R.id.tag_base_recyclerView_click);
        if (tag instanceof RecyclerView.ViewHolder) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) tag;
            // getAdapterPosition includes the header row, so it is converted to a data index
            // before the bounds check; with a header, adapter position 1 becomes data index 0.
            int innerPosition = itemPositionInData(vh.getAdapterPosition());
            if (getData() != null && !getData().isEmpty() && innerPosition >= 0 && innerPosition < getDataItemCount()) {
                onClickHelper.helpOnItemClick(innerPosition);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击item内容区域时的回调
     */
    public interface OnClickHelper {
        void helpOnItemClick(int position);
    }

    /**
     * Null until setOnClickHelper is called; binding reads it to decide whether rows get a click
     * listener.
     */
    private OnClickHelper onClickHelper;

    public void setOnClickHelper(OnClickHelper onClickHelper) {
        this.onClickHelper = onClickHelper;
    }
}
