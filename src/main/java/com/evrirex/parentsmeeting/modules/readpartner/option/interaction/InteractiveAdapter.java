/*
 * Feeds a list of exactly four answer rows, lettered A to D, with fixed text chosen by position.
 * Each bind also sets a click listener that shows a toast with the row's position. Holders look up
 * the root, letter and content views once, when they are created.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.interaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.readpartner.R;

public class InteractiveAdapter extends RecyclerView.Adapter<InteractiveAdapter.InteractiveHolder> {
    private final Context context;

    public InteractiveAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InteractiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_interactive, parent, false);
        return new InteractiveHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InteractiveHolder holder, int position) {
        // The text depends only on position. Since getItemCount is 4, every bind hits one of cases
        // 0 to 3, and the default branch is never reached.
        switch (position) {
            case 0:
                holder.tvOption.setText("A");
                holder.tvOptionContent.setText("不是我在山间迷了路，是山林景色让我流连忘返，是清脆的鸟鸣声在邀请我一起歌唱，是徐徐的清风在温柔地抚摸我让我不要离开。");
                break;
            case 1:
                holder.tvOption.setText("B");
                holder.tvOptionContent.setText("不是我笨，不是我不懂，而是我不想去弄明白。");
                break;
            case 2:
                holder.tvOption.setText("C");
                holder.tvOptionContent.setText("长得黑。");
                break;
            case 3:
                holder.tvOption.setText("D");
                holder.tvOptionContent.setText("长得丑。");
                break;
            default:
                break;
        }
        // The listener is replaced on each bind, so a recycled holder never keeps a previous row's
        // listener.
        holder.interactionRoot.setOnClickListener(v -> {
            // The captured position is the bound index, so tapping the third row shows
            // "ItemClick:2".
            XesToastUtils.showToast("ItemClick:" + position);
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed and matches the four switch cases. Any change here needs a matching
        // case, or extra rows keep whatever text their recycled views last held.
        return 4;
    }

    public static class InteractiveHolder extends RecyclerView.ViewHolder {
        ConstraintLayout interactionRoot;
        TextView tvOption;
        TextView tvOptionContent;

        public InteractiveHolder(@NonNull View itemView) {
            super(itemView);
            // These lookups run once per holder and are reused across binds.
            interactionRoot = itemView.findViewById(R.id.interaction_root);
            tvOption = itemView.findViewById(R.id.tv_option);
            tvOptionContent = itemView.findViewById(R.id.tv_option_content);
        }
    }
}
