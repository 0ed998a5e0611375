/*
 * Provides the RCommonAdapter row type for operation menu entries: a single text row showing each
 * entity's name. Its layout id and initView find the TextView, and convert fills it. isShowView
 * accepts every item, so this delegate renders all rows.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view;

import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.OpFunctionEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class RCourseOperationItem implements RItemViewInterface<OpFunctionEntity> {

    /**
     * One field is shared across all holders. convert writes to whichever TextView initView stored
     * last, so it relies on initView running for a holder before convert runs on it.
     */
    private TextView tvContent;

    @Override
    public int getItemLayoutId() {
        return R.layout.view_r_recomm_operation_item;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvContent = holder.getConvertView().findViewById(R.id.tv_course_op_content);
    }

    @Override
    public void convert(ViewHolder holder, final OpFunctionEntity opFunctionEntity, int position) {
        tvContent.setText(opFunctionEntity.getName());


    }

    @Override
    public boolean isShowView(OpFunctionEntity item, int position) {
        return true;
    }
}
