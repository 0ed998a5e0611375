package com.evrirex.parentsmeeting.modules.livebusiness.common.resultview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

import java.util.List;

/**
 * Rows of the result page: per blank / choice the question id (first row of a question only),
 * the right answer, the user's answer and a right / wrong mark. The "correct answer" and
 * "your answer" headers of the page are moved over their columns once the first row is laid out.
 */
public class ResultRecycleAdapter extends RecyclerView.Adapter<ResultRecycleAdapter.ResultHolder> {

    private Context mContext;
    private List<ResultDetailItem> mItems;
    private boolean bigLivePrimarySchool;
    private TextView tvCorrectAnswer;
    private TextView tvStudentAnswer;

    public ResultRecycleAdapter(Context context, List<ResultDetailItem> items, boolean bigLivePrimarySchool) {
        this.mContext = context;
        this.mItems = items;
        this.bigLivePrimarySchool = bigLivePrimarySchool;
    }

    /**
     * Keeps the page's two column headers; they are placed over the answer columns of the first row.
     */
    public void changeAnswerLocation(TextView tvCorrectAnswer, TextView tvStudentAnswer) {
        this.tvCorrectAnswer = tvCorrectAnswer;
        this.tvStudentAnswer = tvStudentAnswer;
    }

    /**
     * Whether any answer holds a line break, so the rows need the full-size board.
     */
    public boolean hasLineFeed() {
        if (mItems == null) {
            return false;
        }
        for (ResultDetailItem item : mItems) {
            if ((item.getRightAnswer() != null && item.getRightAnswer().contains("\n"))
                    || (item.getUserAnswer() != null && item.getUserAnswer().contains("\n"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(bigLivePrimarySchool
                ? R.layout.live_business_big_question_result_item_primary
                : R.layout.live_business_big_question_result_item, parent, false);
        return new ResultHolder(view);
    }

    @Override
    public void onBindViewHolder(final ResultHolder holder, int position) {
        ResultDetailItem item = mItems.get(position);
        String id = item.getId();
        holder.tvId.setText(TextUtils.isEmpty(id) ? "" : id);
        holder.tvRight.setText(item.getRightAnswer() == null ? "" : item.getRightAnswer());
        holder.tvUser.setText(item.getUserAnswer() == null ? "" : item.getUserAnswer());
        boolean right = item.getIsRight() == 1;
        holder.ivState.setImageResource(right ? R.drawable.live_business_question_right_logo : R.drawable.live_business_question_wrong_logo);
        holder.tvUser.setTextColor(right ? 0xffffffff : 0xffff4d45);
        if (position == 0) {
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    alignHeader(tvCorrectAnswer, holder.tvRight);
                    alignHeader(tvStudentAnswer, holder.tvUser);
                }
            });
        }
    }

    private void alignHeader(TextView header, View column) {
        if (header == null || column == null) {
            return;
        }
        int[] headerLoc = new int[2];
        int[] columnLoc = new int[2];
        header.getLocationOnScreen(headerLoc);
        column.getLocationOnScreen(columnLoc);
        header.setTranslationX(header.getTranslationX() + columnLoc[0] - headerLoc[0]);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        final TextView tvId;
        final TextView tvRight;
        final TextView tvUser;
        final ImageView ivState;

        ResultHolder(View view) {
            super(view);
            tvId = (TextView) view.findViewById(R.id.tv_live_business_result_item_id);
            tvRight = (TextView) view.findViewById(R.id.tv_live_business_result_item_right);
            tvUser = (TextView) view.findViewById(R.id.tv_live_business_result_item_user);
            ivState = (ImageView) view.findViewById(R.id.iv_live_business_result_item_state);
        }
    }
}
