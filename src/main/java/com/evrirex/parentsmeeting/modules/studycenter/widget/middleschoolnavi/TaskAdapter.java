/*
 * Binds each Secondary entry of the task row to one item layout, loading its app icon into the
 * image view and its name into the title. It starts with no data; MiddleSchoolTaskView supplies
 * entries later through setNewData.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.middleschoolnavi;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary;

public class TaskAdapter extends BaseQuickAdapter<Secondary, BaseViewHolder> {

    public TaskAdapter() {
        super(R.layout.item_study_center_middle_school_quick_navi, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Secondary item) {
        ImageLoader.with(mContext).load(item.getAppIcon())
                .into((ImageView) helper.getView(R.id.img_icon));
        helper.setText(R.id.tv_title, item.getName());
    }
}
