/*
 * Shows a compact answer sheet with one row per LisChoAnsNumEntity: the question number, the first
 * correct answer and the student's answer. When the two answers match ignoring case, the row is
 * colored green with one number background, and otherwise red with another. Each entry's answer
 * list must hold at least one element, since binding reads index 0 twice.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsNumEntity;

import java.util.List;

public class LisChoAnsResNumListAdp extends RecyclerView.Adapter {

    /**
     * Public and kept as the caller's list, so getItemCount and every bind read whatever that list
     * currently holds.
     */
    public List<LisChoAnsNumEntity> lisChoAnsNumEntities ;
    private Context mContext;
    private MyRecyViewHolder viewHolder;

    public LisChoAnsResNumListAdp(Context context , List<LisChoAnsNumEntity> lischoAnsResNumList){
        this.mContext = context;
        this.lisChoAnsNumEntities = lischoAnsResNumList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_lischo_ans_num_res,null);
        return  new LisChoAnsResNumListAdp.MyRecyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (LisChoAnsResNumListAdp.MyRecyViewHolder)holder;
        LisChoAnsNumEntity lisChoAnsNumEntity = lisChoAnsNumEntities.get(position);

        // Appending "" turns the question index into text, so index 7 shows as "7".
        viewHolder.lischoAnsQueNum.setText( lisChoAnsNumEntity.questionIndex+"" );
        viewHolder.lischoAnsQueAns.setText( lisChoAnsNumEntity.answer.get(0) );
        // An empty or null textAnswer shows the placeholder 空 instead of blank text.
        viewHolder.lischoAnsQueStuAns.setText( TextUtils.isEmpty(lisChoAnsNumEntity.textAnswer)?"空":lisChoAnsNumEntity.textAnswer );

        // The match is case-insensitive, so "a" matches "A". An empty or null textAnswer never
        // equals a non-empty correct answer, so it takes the red branch.
        if(lisChoAnsNumEntity.answer.get(0).equalsIgnoreCase(lisChoAnsNumEntity.textAnswer)){
            viewHolder.lischoAnsQueStuAns.setTextColor(mContext.getResources().getColor(R.color.cho_details_num_green));
            viewHolder.lischoAnsQueNum.setTextColor(mContext.getResources().getColor(R.color.cho_details_num_green));
            viewHolder.lischoAnsQueNum.setBackground(mContext.getResources().getDrawable(R.drawable.bg1_tv));

        }else{
            // Mismatch: the student's answer and the number turn red, and the number gets the
            // bg2_tv background.
            viewHolder.lischoAnsQueStuAns.setTextColor(mContext.getResources().getColor(R.color.color_ec5156));
            viewHolder.lischoAnsQueNum.setTextColor(mContext.getResources().getColor(R.color.color_ec5156));
            viewHolder.lischoAnsQueNum.setBackground(mContext.getResources().getDrawable(R.drawable.bg2_tv));
        }

    }

    @Override
    public int getItemCount() {
        return lisChoAnsNumEntities.size();
    }

    /**
     * Looks up the three text views once per holder so binds only set text, colors and
     * backgrounds.
     */
    class MyRecyViewHolder extends RecyclerView.ViewHolder{

        private TextView lischoAnsQueNum;
        private TextView lischoAnsQueAns;
        private TextView lischoAnsQueStuAns;

        public MyRecyViewHolder(View itemView) {
            super(itemView);
            lischoAnsQueNum = (TextView)itemView.findViewById(R.id.ct_lischo_ans_que_num);
            lischoAnsQueAns = (TextView)itemView.findViewById(R.id.ct_lischo_ans_que_ans);
            lischoAnsQueStuAns = (TextView)itemView.findViewById(R.id.ct_lischo_ans_que_stu_ans);

        }
    }
}
