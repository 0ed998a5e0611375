/*
 * Adapts one question's list of option strings to a grid, highlighting only the position stored in
 * clickTemp, and reports each option tap to a Listener with the question type, position and text.
 * A tap does not change the highlight here; the listener must call setSeclection and
 * notifyDataSetChanged, as the teacher-evaluation activity does.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseXSAdapter;
import com.evrirex.parentsmeeting.modules.answer.R;

import java.util.List;

public class AnswerEvalutionAdapter extends BaseXSAdapter<String> {

    /**
     * Shared across getView calls and reassigned on each one to the holder of the row being bound.
     */
    Holder holder = null;
    List<String> mQuestionList;
    private Context mContext;
    private Listener mListener;
    private int mType;
    /**
     * -1 matches no position, so nothing is highlighted until setSeclection receives a real index.
     */
    private int clickTemp = -1;

    public interface Listener {
        void appUpdate(int questionType, int pos, String str);
    }

    public AnswerEvalutionAdapter(Context context, List<String> mQuestionList, int mType, Listener listener) {
        super(context, mQuestionList);
        this.mQuestionList = mQuestionList;
        this.mContext = context;
        this.mType = mType;
        this.mListener = listener;
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return mQuestionList.size();
    }

    @Override
    public Object getItem(int i) {
        return mQuestionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply the positions.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new Holder();
            view = View.inflate(mContext, R.layout.item_answer_teacher_evalution_gv, null);
            holder.tvQuestion = (TextView) view.findViewById(R.id.tv_item_answer_teacher_evalution_question);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (Holder) view.getTag();
            }
        }
        holder.tvQuestion.setText(mQuestionList.get(position));
        // All three known types are styled the same way. Any other mType leaves the text view with
        // whatever colors a recycled row already had.
        switch (mType) {
            case 1:
                setTextStyle(holder.tvQuestion, position);
                break;
            case 2:
                setTextStyle(holder.tvQuestion, position);
                break;
            case 3:
                setTextStyle(holder.tvQuestion, position);
                break;
        }
        holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // position is captured as final, so each click reports the option drawn in this
                // row.
                mListener.appUpdate(mType, position, mQuestionList.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    private void setTextStyle(TextView tvQuestion, int position) {
        if (clickTemp == position) {
            tvQuestion.setTextColor(mContext.getResources().getColor(R.color.white));
            tvQuestion.setBackgroundResource(R.drawable.shape_corners_4dp_f13232);
        } else {
            tvQuestion.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            tvQuestion.setBackgroundResource(R.drawable.shape_answer_teacher_evalution_textinput);
        }
    }

    class Holder {
        private TextView tvQuestion;
    }
}
