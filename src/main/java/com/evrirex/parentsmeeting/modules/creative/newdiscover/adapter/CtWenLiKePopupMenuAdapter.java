/*
 * Fills a popup menu list with grade entries and draws the chosen entry as selected and bold. Each
 * row reads one CtWenLiKeGradeInfo from the base adapter's data and shows its grade name.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtWenLiKeGradeInfo;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder.CtWenLiKePopupMenuItemViewHolder;

public class CtWenLiKePopupMenuAdapter extends CtBaseRecyclerViewAdapter<CtWenLiKeGradeInfo, CtWenLiKePopupMenuItemViewHolder> {
    public CtWenLiKePopupMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public CtWenLiKePopupMenuItemViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the base class's layoutInflater and attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = layoutInflater.inflate(R.layout.ct_newdiscover_item_wenlike_popup_menu, parent, false);
        return new CtWenLiKePopupMenuItemViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(CtWenLiKePopupMenuItemViewHolder holder, int position) {
        CtWenLiKeGradeInfo ctNewDiscoverWenLiKeGradeEntityObjList = getItemAt(position);
        // One flag drives both the selected state and the bold typeface, so the two always agree:
        // an entry with isHasSelect true renders selected and bold, any other renders unselected
        // and normal.
        boolean grade = ctNewDiscoverWenLiKeGradeEntityObjList.isHasSelect();
        //设置选中状态
        holder.textView.setSelected(grade);
        //设置是否为粗体
        holder.textView.setTypeface(Typeface.defaultFromStyle(grade ? Typeface.BOLD : Typeface.NORMAL));
        holder.textView.setText(ctNewDiscoverWenLiKeGradeEntityObjList.getGradeName());
    }
}
