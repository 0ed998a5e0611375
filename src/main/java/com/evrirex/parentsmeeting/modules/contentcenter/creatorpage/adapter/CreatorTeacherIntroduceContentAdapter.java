package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.List;

/**
 * The lines of one paragraph of a creator's introduction, one text row a line; in the decorated
 * style each line starts with a bullet.
 */
public class CreatorTeacherIntroduceContentAdapter extends RecyclerView.Adapter<CreatorTeacherIntroduceContentAdapter.LineViewHolder> {
    private List<String> lines;
    private boolean isDecoration;

    public CreatorTeacherIntroduceContentAdapter(List<String> lines, boolean isDecoration) {
        this.lines = lines;
        this.isDecoration = isDecoration;
    }

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(14);
        tv.setTextColor(parent.getContext().getResources().getColor(R.color.COLOR_333333));
        return new LineViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        String line = lines.get(position);
        if (isDecoration) {
            SpannableString text = new SpannableString(line);
            text.setSpan(new BulletSpan(XesDensityUtils.dp2px(6)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvLine.setText(text);
        } else {
            holder.tvLine.setText(line);
        }
    }

    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLine;

        LineViewHolder(TextView itemView) {
            super(itemView);
            tvLine = itemView;
        }
    }
}
