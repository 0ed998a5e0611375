/*
 * Shows a single header row with the evaluation count, a rate text and a flow of filter labels
 * taken from one evaluation record. One label is highlighted as current: the first by default, or
 * one whose entity is flagged selected. Tapping a label moves the highlight, updates the entities'
 * selected flags and passes the tapped view to the listener. The flow starts capped at two lines.
 * A more button appears when labels overflow the cap or when the row is expanded, and it toggles
 * between two lines and no limit. mCurrentTagView outlives binds and also decides whether a rebind
 * resets the cap.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.FlowLayout;

import java.util.List;

public class TeacherEvaluationLableAdapter extends DelegateAdapter.Adapter {

    private TeacherDetailEvaluateEntity mData;
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Set during fillFlowLayout and on clicks, and kept across binds. While it is null, the next
     * bind resets the flow to two lines; once it is set, a rebind keeps whatever cap the more
     * button last chose.
     */
    private TextView mCurrentTagView;
    private LabelCliclListener mLabelClickListener;

    public TeacherEvaluationLableAdapter(Context context, TeacherDetailEvaluateEntity data){
        mData = data;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.layout_teacher_detail_evaluation_label, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // With null data nothing is set, so the row stays as inflated or as last bound.
        if (mData!=null){
            viewHolder.mTotalTv.setText(String.valueOf(mData.evaluateCount));
            viewHolder.mGodCountTv.setText(mData.evaluationRate);
            if (mCurrentTagView==null){
                viewHolder.mFlowLayout.setMaxLines(2);
            }
            // Hidden before filling, and the overflow callback decides whether it shows. INVISIBLE
            // keeps the button's space, so the layout does not shift.
            viewHolder.mMoreIv.setVisibility(View.INVISIBLE);
            viewHolder.mFlowLayout.setIExceedMaxNum(new FlowLayout.IExceedMaxNum() {
                @Override
                public void onExceed(boolean isExceed) {
                    // When expanded (button selected), the button stays visible even though
                    // nothing exceeds the unlimited cap, so the row can be collapsed again.
                    // Otherwise it shows only if labels exceed the current cap.
                    boolean tagState = viewHolder.mMoreIv.isSelected();
                    if (tagState){
                        viewHolder.mMoreIv.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.mMoreIv.setVisibility(isExceed ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
            fillFlowLayout(mData, viewHolder.mFlowLayout);

            // toggles between two lines of labels and all labels
            viewHolder.mMoreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's selected state is the only record of expanded versus collapsed,
                    // and the flow's cap follows it.
                    if (viewHolder.mMoreIv.isSelected()){
                        viewHolder.mFlowLayout.setMaxLines(2);
                        viewHolder.mMoreIv.setSelected(false);
                    }else {
                        viewHolder.mFlowLayout.setMaxLines(Integer.MAX_VALUE);
                        viewHolder.mMoreIv.setSelected(true);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds every label from data.evaluateTag with 8dp spacing both ways; a null list leaves
     * the flow empty.
     */
    private void fillFlowLayout(TeacherDetailEvaluateEntity data, FlowLayout flowLayout){
        flowLayout.removeAllViews();
        flowLayout.setVerticalSpacing(XesDensityUtils.dp2px(8));
        flowLayout.setHorizontalSpacing(XesDensityUtils.dp2px(8));
        List<TeacherDetailTabEntity> list = data.evaluateTag;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final TeacherDetailTabEntity tabEntity = list.get(i);
                final TextView item = (TextView) inflater.inflate(R.layout.tv_teacher_detail_evaluation_lable, null, false);
                item.setText(tabEntity.getName());
                item.setTag(tabEntity);
                flowLayout.addView(item);
                // Fires for every label on every bind, not only the first time it appears.
                if (mLabelClickListener != null) {
                    mLabelClickListener.onLabelShow(tabEntity);
                }
                // Index 0 is highlighted first, and a later entity flagged selected takes over,
                // resetting the previous label to the plain color. With tags [A, B*, C], A is lit,
                // then B replaces it, and C stays plain. If several are flagged, the last one
                // wins.
                if (i == 0) {
                    mCurrentTagView = item;
                    item.setTextColor(Color.parseColor("#FF4D45"));
                }
                if (tabEntity.isSelected()) {
                    mCurrentTagView.setTextColor(Color.parseColor("#838C97"));
                    mCurrentTagView = item;
                    item.setTextColor(Color.parseColor("#FF4D45"));

                }

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flags the tapped entity and clears the flag on the previous one through
                        // its view tag. Tapping the current label again skips the clearing, so its
                        // flag stays true. The listener gets the view, whose tag holds the entity.
                        tabEntity.setSelected(true);
                        item.setTextColor(Color.parseColor("#FF4D45"));
                        if (mCurrentTagView!=null && mCurrentTagView!=item){
                            ((TeacherDetailTabEntity)mCurrentTagView.getTag()).setSelected(false);
                            mCurrentTagView.setTextColor(Color.parseColor("#838C97"));
                        }
                        mCurrentTagView = item;


                        if (mLabelClickListener != null) {
                            mLabelClickListener.onLabelClickListener(item);
                        }
                    }
                });
            }
        }
    }


    public void setLabelClickListener(LabelCliclListener listener) {
        mLabelClickListener = listener;
    }

    /**
     * Returns the record passed to the constructor, the same object whose label flags the clicks
     * change.
     */
    public TeacherDetailEvaluateEntity getData(){
        return mData;
    }



    @Override
    public int getItemCount() {
        // Always exactly one row, even when the data is null.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTotalTv;
        private TextView mGodCountTv;
        private ImageView mMoreIv;
        private FlowLayout mFlowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTotalTv = itemView.findViewById(R.id.teacher_detail_evaluation_label_total);
            mGodCountTv = itemView.findViewById(R.id.teacher_detail_evaluation_label_god);
            mMoreIv = itemView.findViewById(R.id.teacher_detail_evaluation_label_more);
            mFlowLayout = itemView.findViewById(R.id.teacher_detail_evaluation_label_fl);
        }
    }

    /**
     * onLabelShow fires once per label on each bind. onLabelClickListener fires on each tap with
     * the tapped label's TextView.
     */
    public interface LabelCliclListener {
        void onLabelShow(TeacherDetailTabEntity tabEntity);
        void onLabelClickListener(View view);
    }
}
