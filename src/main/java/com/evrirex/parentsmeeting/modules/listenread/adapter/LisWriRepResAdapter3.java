/*
 * Shows one numbered answer row per entry of the first element of the entity's answerList. The row
 * count comes from that element's singleScore list, while each row's text comes from its answer
 * list at the same index, so answer needs at least as many entries as singleScore.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisWriRepResPageEntity;

public class LisWriRepResAdapter3 extends RecyclerView.Adapter<LisWriRepResAdapter3.VH> {

    private LisWriRepResPageEntity lisChoResPageEntity;


    public LisWriRepResAdapter3(LisWriRepResPageEntity lisChoResPageEntity) {
        this.lisChoResPageEntity = lisChoResPageEntity;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Rows are numbered from 1, so position 0 shows "1." followed by the first answer string.
        holder.tvAnswer.setText((position + 1) + "." + lisChoResPageEntity.answerList.get(0).answer.get(position));
    }

    @Override
    public int getItemCount() {
        // answerList needs at least one element; only its first element is read, and the number of
        // rows equals the size of its singleScore list.
        return lisChoResPageEntity.answerList.get(0).singleScore.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_3, parent, false);
        return new VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {

        private TextView tvAnswer;

        public VH(View itemView) {
            super(itemView);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
        }
    }
}
