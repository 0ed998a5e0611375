/*
 * Adapts a list of grades to rows in a list view. Each row shows the grade name in the supplied
 * typeface, with text color and background chosen by the entity's selected flag. The colors and
 * drawables are resolved once in the constructor and shared by all rows.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.common.base.BaseXSAdapter;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.GradeEntity;

import java.util.List;

public class GradeSelectAdapter extends BaseXSAdapter<GradeEntity> {
    Context mContext;
    Typeface fontFace;
    int selectColor;
    int normalColor;
    Drawable selectDraw;
    Drawable normalDraw;
    /**
     * getView reads rows from this field, so setGradeListData changes what later bindings show.
     */
    List<GradeEntity> listGrade;

    public GradeSelectAdapter(Context context, List<GradeEntity> listGrade, Typeface fontFace) {
        super(context, listGrade);
        this.mContext = context;
        this.fontFace = fontFace;
        this.listGrade = listGrade;
        selectColor = mContext.getResources().getColor(R.color.COLOR_885501);
        normalColor = mContext.getResources().getColor(R.color.COLOR_C37A2C);

        selectDraw = mContext.getResources().getDrawable(R.drawable.home_grade_choose);
        normalDraw = mContext.getResources().getDrawable(R.drawable.home_pop_grade_unchoose);
    }
    public void setGradeListData(List<GradeEntity> listGrade){
        this.listGrade = listGrade;

    }
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        // A new row is inflated, and its text view cached in a Holder tag, only when no recycled
        // view is passed in. A recycled row reuses its holder and keeps the typeface set when it
        // was inflated.
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(mContext, R.layout.item_quick_handwriting_grade, null);
            holder.tvGrade = view.findViewById(R.id.tv_quick_handwriting_grade_name);
            holder.tvGrade.setTypeface(fontFace);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) convertView.getTag();
        }

        GradeEntity entity = listGrade.get(position);

        holder.tvGrade.setText(entity.getName());

        // Text color and background are both reset on every bind. This way a recycled row that was
        // selected does not keep the highlight when it is rebound to an unselected grade.
        if (entity.isSelect()){
            holder.tvGrade.setTextColor(selectColor);
        }else {
            holder.tvGrade.setTextColor(normalColor);
        }

        if (entity.isSelect()){
            holder.tvGrade.setBackgroundDrawable(selectDraw);
        }else {
            holder.tvGrade.setBackgroundDrawable(normalDraw);
        }
        return view;
    }

    class Holder {
        private TextView tvGrade;
    }
}
