package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtWenLiKeGradeInfo;
import com.evrirex.parentsmeeting.modules.listenread.R;

/**
 * The grade menu of the listening and reading home: one row per grade, the selected one checked
 * and bold (listenread's copy of creative's menu adapter, over this package's base and holder).
 */
public class CtWenLiKePopupMenuAdapter extends CtBaseRecyclerViewAdapter<CtWenLiKeGradeInfo, CtWenLiKePopupMenuItemViewHolder> {
    public CtWenLiKePopupMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public CtWenLiKePopupMenuItemViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_newdiscover_item_wenlike_popup_menu, parent, false);
        return new CtWenLiKePopupMenuItemViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(CtWenLiKePopupMenuItemViewHolder holder, int position) {
        CtWenLiKeGradeInfo grade = getItemAt(position);
        boolean selected = grade.isHasSelect();
        holder.textView.setSelected(selected);
        holder.textView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        holder.textView.setText(grade.getGradeName());
    }
}
