/*
 * Lists popular-teacher cards and an optional "no more" footer, with the view type taken from each
 * wrapper's itemType. Type 1 builds a PopularSpeakerChildControler wired to the bury listener,
 * type 2 inflates the footer, and any other type builds a controller with no listener. Each
 * TeacherViewHolder owns its controller, which creates the row view when the holder is built and
 * binds the teacher item for each position. setData only stores the list reference, so the caller
 * must trigger a notify afterwards for the change to show.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PopularTeacherEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker.PopularSpeakerChildControler;

import java.util.List;

public class PopularTeacherAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    /**
     * The dp sizes are converted to pixels once, when the class loads, and shared by all holders.
     */
    private static final int dp_12 = XesDensityUtils.dp2px(12.0f);
    private static final int dp_8 = XesDensityUtils.dp2px(8.0f);
    /**
     * Held by reference and may be null, in which case getItemCount reports 0.
     */
    private List<PopularTeacherEntity.TeacherEntityWrapper> data;
    private final OnBuryTeacherListener onBuryTeacherListener;

    public PopularTeacherAdapter(Context context, OnBuryTeacherListener onBuryTeacherListener) {
        this.context = context;
        this.onBuryTeacherListener = onBuryTeacherListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 passes onBuryTeacherListener to its controller; teacher rows of any other
        // type get a controller with no listener set.
        if (viewType == 1) {
            PopularSpeakerChildControler childControler = new PopularSpeakerChildControler(context);
            childControler.setOnTeacherBuryListener(onBuryTeacherListener);
            return new TeacherViewHolder(parent, childControler);
        } else if (viewType == 2) {
            View footer = LayoutInflater.from(context).inflate(R.layout.content_rv_item_footer_no_more, parent, false);
            return new NoMoreHolder(footer);
        } else {
            return new TeacherViewHolder(parent, new PopularSpeakerChildControler(context));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof TeacherViewHolder) {
            TeacherViewHolder viewHolder = (TeacherViewHolder) holder;
            // Binds the wrapper's teacher item. The footer holder needs no binding and is skipped.
            viewHolder.onBindData(data.get(position).teacher, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Does not notify the RecyclerView.
     */
    public void setData(List<PopularTeacherEntity.TeacherEntityWrapper> data) {
        this.data = data;
    }


    public static class NoMoreHolder extends BaseViewHolder {

        public NoMoreHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class TeacherViewHolder extends BaseViewHolder {
        private BaseChildCardController controller;

        /**
         * The controller builds the row view first, because the ViewHolder constructor needs that
         * view.
         */
        public TeacherViewHolder(ViewGroup parent, BaseChildCardController childCardController) {
            super(childCardController.onCreateView(parent.getContext(), parent));
            this.controller = childCardController;
        }

        public void onBindData(BaseItemListTemplateEntity.ItemListBean templateEntity, int position) {
            if (controller != null) {
                // Any exception thrown while binding is printed and swallowed, so a single bad
                // item leaves its row partly bound without stopping the list.
                try {
                    // Padding, card background and margins are applied only for this controller
                    // type, which is the one every teacher holder created here uses.
                    if (controller instanceof PopularSpeakerChildControler) {
                        controller.onBindData(templateEntity, position);
                        itemView.setPadding(dp_12, dp_12, dp_12, dp_12);
                        itemView.setBackgroundResource(R.drawable.bg_content_card);
                        RecyclerView.LayoutParams layoutParams =
                                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                        // The first card gets a 12dp top margin and every later card gets 8dp,
                        // which is the gap between cards.
                        if (position == 0) {
                            layoutParams.topMargin = dp_12;
                        } else {
                            layoutParams.topMargin = dp_8;
                        }
                        itemView.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callbacks that receive a row position for a card click, a card being shown and a course
     * click.
     */
    public interface OnBuryTeacherListener {
        void onItemClickBury(int position);

        void onItemShowBury(int position);
        void onCourseClickBury(int position);
    }
}
