/*
 * Header row of the cross-difficulty course list that shows a counselor-name tip. initViews looks
 * up the tip text and the block that wraps it. updateViews then either fills the text and shows
 * the block, or hides the block.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CrossDifficultyCourseHeaderItem implements AdapterItemInterface<CrossDifficultyCourseEntity.ListBean> {

    private Context mContext;
    private LayoutInflater inflater;
    private TextView tvKindyTip;
    private View llKindyTip;

    public CrossDifficultyCourseHeaderItem(Context context) {
        this.mContext=context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.studycenter_list_item_header_crossdifficulty;
    }

    @Override
    public void initViews(final View view) {
        // The inflater is created only on the first initViews and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(view.getContext());
        }

        tvKindyTip = view.findViewById(R.id.tv_kindy_tip_crossable_list_studycenter);
        llKindyTip = view.findViewById(R.id.ll_notice_courselist_crossdifficulty_studycenter);
    }

    @Override
    public void updateViews(CrossDifficultyCourseEntity.ListBean entity, int position, Object object) {
        // A null entity or an empty counselorName hides the whole block and returns early. Any
        // earlier text stays in the view but is not visible.
        if (null==entity||TextUtils.isEmpty(entity.counselorName)){
            llKindyTip.setVisibility(View.GONE);
            return;
        }
        // Text is set before the block is made visible, so a reused header never flashes the
        // previous name.
        tvKindyTip.setText(entity.counselorName);
        llKindyTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindListener() {

    }
}
