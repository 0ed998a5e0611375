/*
 * Shows one card per course category in a RecyclerView. Each card gets the category title and one
 * inflated row per detail entry, with that entry's title and count; the rows are rebuilt on every
 * bind. The caller supplies the list through setData, and getItemCount treats a null list as
 * empty. A count that ends in the character 门 is split, so the number and that trailing character
 * go into separate views.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountCoursesStatisticEntity;

import java.util.List;

public class DeleteAccountCourseStatisticAdapter extends RecyclerView.Adapter<DeleteAccountCourseStatisticAdapter.MyViewHolder> {

    private List<DeleteAccountCoursesStatisticEntity.CourseEntity> list;
    private Context context;

    public DeleteAccountCourseStatisticAdapter(Context context) {
        this.context = context;
    }

    /**
     * The raw List is stored without checks, so its elements must be CourseEntity objects; a wrong
     * element type fails only when onBindViewHolder reads it. Nothing is refreshed here, so the
     * caller triggers the redraw.
     */
    public void setData(List list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_delete_account_course_statistic, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DeleteAccountCoursesStatisticEntity.CourseEntity entity = list.get(position);
        holder.tvMainTitle.setText(entity.getType());
        // A recycled holder still carries the detail rows of its previous item
        holder.llContent.removeAllViews();
        // Each detail row is inflated with attachToRoot false and added at the end of the loop, so
        // rows appear in the same order as entity.getList().
        for (DeleteAccountCoursesStatisticEntity.CourseEntity.DetailEntity detailEntity : entity.getList()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_delete_account_course_detail, holder.llContent, false);
            TextView tvTitle = view.findViewById(R.id.tv_detail_title);
            tvTitle.setText(detailEntity.getTitle());
            TextView tvCount = view.findViewById(R.id.tv_detail_count);
            // The count text uses the bundled font asset, which is loaded again for every detail
            // row.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "DINCond-Bold.otf");
            tvCount.setTypeface(tf);
            String count = detailEntity.getCount();
            TextView tvCountTail = view.findViewById(R.id.tv_detail_count_tail);
            // Example: the count "3门" puts "3" in tvCount and shows the tail view with 门. The
            // count "12" puts "12" in tvCount and hides the tail view with GONE, so it takes no
            // space.
            if (count.charAt(count.length() - 1) == '门') {
                tvCountTail.setVisibility(View.VISIBLE);
                tvCountTail.setText("门");
                tvCount.setText(count.substring(0, count.length() - 1));
            } else {
                tvCountTail.setVisibility(View.GONE);
                tvCount.setText(count);
            }
            holder.llContent.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llContent;
        private TextView tvMainTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvMainTitle = (TextView) itemView.findViewById(R.id.tv_main_title);
        }
    }
}
