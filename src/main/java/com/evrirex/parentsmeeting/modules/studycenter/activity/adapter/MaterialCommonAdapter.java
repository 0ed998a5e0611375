/*
 * Shows material files and adds a local "no more data" entry at the end of lists longer than six
 * items. That entry is rendered by the second view delegate as an end-of-list row.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.studycenter.activity.item.MaterialNoMoreItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.MaterialsFileItem;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialCommonAdapter extends RCommonAdapter<MaterialsFileEntity> {
    /**
     * Lists of 7 or more items get the end entry; 6 or fewer do not.
     */
    private int SHOW_NO_MORE_DATA_SIZE = 6;
    /**
     * Kept as a field so setItemClickedListener can reach the file delegate after construction.
     */
    private MaterialsFileItem materialsFileItem = new MaterialsFileItem();

    public MaterialCommonAdapter(Context context) {
        super(context, new ArrayList<MaterialsFileEntity>());
        addItemViewDelegate(materialsFileItem);
        addItemViewDelegate(new MaterialNoMoreItem());
    }

    @Override
    public void updateData(List<MaterialsFileEntity> list) {

        // Changes the caller's list in place; for example, a 7-item list becomes 8 items before it
        // is handed on.
        if (list != null && list.size() > SHOW_NO_MORE_DATA_SIZE) {

            MaterialsFileEntity lastItem = list.get(list.size() - 1);
            // Checking the last entry stops a second end entry when the same list is passed in
            // again.
            if (!lastItem.getNoMoreData()) {
                //满足大小且最后一个Item不是本地条目
                MaterialsFileEntity item = new MaterialsFileEntity();
                //滑动到底部添加本地条目的使用
                item.setNoMoreData(true);
                list.add(item);
            }
        }
        super.updateData(list);
    }

    /**
     * 设置点击监听
     *
     * @param clickListener
     */
    public void setItemClickedListener(RCommonAdapter.OnItemClickListener clickListener) {
        if (materialsFileItem != null) {
            materialsFileItem.setClickListener(clickListener);
        }
    }
}
