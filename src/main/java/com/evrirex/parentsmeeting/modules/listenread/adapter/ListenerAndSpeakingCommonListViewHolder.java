/*
 * Looks up and keeps the child views of one list row, so an adapter can fill them on each bind
 * without repeating the findViewById calls.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.listenread.R;

public class ListenerAndSpeakingCommonListViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ViewGroup operateContainer;
    public TextView tvGoExercise;
    public LinearLayout llScore;
    public TextView tvCurScore;
    public TextView tvTotalScore;
    public View divider;
    public ImageView img_zhuan;
    /**
     * Row background view; ListenerAndSpeakingCommonListAdapter attaches its click listener here
     * rather than to itemView.
     */
    public View allContent;
    public TextView tvRctKwStatus;

    /**
     * Each lookup is cast to a fixed widget type, so a layout whose id points at another view
     * class fails here with a ClassCastException, and an id absent from the layout leaves that
     * field null.
     */
    public ListenerAndSpeakingCommonListViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_li_re_choose_item_title);
        operateContainer = (ViewGroup) itemView.findViewById(R.id.tv_item_right_operate_container);
        tvGoExercise = (TextView) itemView.findViewById(R.id.tv_item_listen_choose_go_exercise);
        llScore = (LinearLayout) itemView.findViewById(R.id.ll_item_listen_choose_score);
        tvCurScore = (TextView) itemView.findViewById(R.id.tv_item_listen_choose_cur_score);
        tvTotalScore = (TextView) itemView.findViewById(R.id.tv_item_listen_choose_total_score);
        divider = itemView.findViewById(R.id.view_divider_list_listenread);
        img_zhuan = (ImageView) itemView.findViewById(R.id.tv_li_re_choose_item_zhuan);
        allContent = itemView.findViewById(R.id.fr_li_re_main_page_item_bg);
    }
}
