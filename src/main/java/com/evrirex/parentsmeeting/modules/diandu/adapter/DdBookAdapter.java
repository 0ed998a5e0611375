/*
 * List adapter that shows each PepBookItem with the item_book layout. The name label joins grade
 * and term with no separator, and the cover image comes from icon_url.
 */
package com.evrirex.parentsmeeting.modules.diandu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvatec.pepsdk.data.PepBookItem;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.diandu.R;

public class DdBookAdapter extends BaseQuickAdapter<PepBookItem, BaseViewHolder> {

    public DdBookAdapter() {
        super(R.layout.item_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, PepBookItem item) {
        helper.setText(R.id.tv_name, item.getGrade() + item.getTerm());
        // mContext is the context the base adapter keeps, so the cover loads through the list's
        // own context.
        ImageLoader.with(mContext).load(item.getIcon_url()).into((ImageView) helper.getView(R.id.iv_book));
    }
}
