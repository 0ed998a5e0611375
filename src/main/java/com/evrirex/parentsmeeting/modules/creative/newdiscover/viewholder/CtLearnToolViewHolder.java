/*
 * Wraps a learn-tool row whose root view is itself a LearnToolLinearLayout and exposes it as a
 * public field for the adapter to bind.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.learnToolLayout.LearnToolLinearLayout;

public class CtLearnToolViewHolder extends RecyclerView.ViewHolder{
    public LearnToolLinearLayout learnToolLinearLayout;

    public CtLearnToolViewHolder(View itemView) {
        super(itemView);
        // Any other type of root view makes this cast throw.
        learnToolLinearLayout = (LearnToolLinearLayout) itemView;
    }
}
