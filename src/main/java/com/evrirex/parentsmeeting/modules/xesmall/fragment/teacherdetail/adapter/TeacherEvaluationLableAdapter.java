/*
 * Shows a single header row for teacher evaluations: the total count, the rate text, and a flow of
 * tag labels that starts folded to two lines and unfolds through a more icon. One tag is
 * highlighted at a time. mCurrentTagView remembers which label that is, and the bind code, the
 * fill step and every label's click listener all share it. Clicking a label moves the highlight,
 * flags its entity as selected and hands the label view to the optional LabelCliclListener, which
 * can read the entity back from the view tag. That listener also hears about each tag as it is
 * added.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.FlowLayout;

import java.util.List;

public class TeacherEvaluationLableAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * When null, binding sets nothing and the row keeps its inflated layout.
     */
    private TeacherDetailEvaluateEntity mData;
    private LabelCliclListener mLabelClickListener;
    /**
     * The label that currently carries the highlight; it is null only until a fill adds at least
     * one tag.
     */
    private TextView mCurrentTagView;

    public TeacherEvaluationLableAdapter(Context mContext, TeacherDetailEvaluateEntity mData) {
        this.mData = mData;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_teacher_detail_evaluation_label,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder labelViewHolder = (ViewHolder) holder;
        if (mData != null) {
            //评价总数
            labelViewHolder.mTotalTv.setText(String.valueOf(mData.evaluateCount));
            //好评率
            labelViewHolder.mGodCountTv.setText(mData.evaluationRate);
            //判断是否超过两行
            //添加标签，默认显示两行，点击更多后展开全部
            if (mCurrentTagView == null) {//默认只显示两行
                // After any fill with tags, mCurrentTagView is set, so later rebinds keep whatever
                // line limit the more icon chose instead of folding back to two lines.
                labelViewHolder.mFlowLayout.setMaxLines(2);
            }
            // The icon starts hidden, and only the flow layout's exceed callback below reveals it.
            labelViewHolder.mMoreIv.setVisibility(View.INVISIBLE);
            labelViewHolder.mFlowLayout.setIExceedMaxNum(new FlowLayout.IExceedMaxNum() {
                @Override
                public void onExceed(boolean isExceed) {
                    // While unfolded (icon selected), the icon stays visible so the user can fold
                    // again. While folded, it shows only if the tags need more lines than allowed.
                    if (labelViewHolder.mMoreIv.isSelected()) {
                        labelViewHolder.mMoreIv.setVisibility(View.VISIBLE);
                    } else {
                        labelViewHolder.mMoreIv.setVisibility(isExceed ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
            fillFlowLayout(mData, labelViewHolder.mFlowLayout);
            //更多点击事件
            labelViewHolder.mMoreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (labelViewHolder.mMoreIv.isSelected()) {//选中，点击变回正常模式
                        labelViewHolder.mFlowLayout.setMaxLines(2);
                        labelViewHolder.mMoreIv.setSelected(false);
                    } else {//未选中，显示全部
                        // Integer.MAX_VALUE removes the line limit. The icon's selected state is
                        // what records the unfolded mode for the exceed callback.
                        labelViewHolder.mFlowLayout.setMaxLines(Integer.MAX_VALUE);
                        labelViewHolder.mMoreIv.setSelected(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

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

    private void fillFlowLayout(TeacherDetailEvaluateEntity data, FlowLayout mFlowLayout) {
        // Clears the labels from the previous bind and sets 8 dp gaps between labels and between
        // lines.
        mFlowLayout.removeAllViews();
        mFlowLayout.setVerticalSpacing(SizeUtils.Dp2Px(mFlowLayout.getContext(), 8));
        mFlowLayout.setHorizontalSpacing(SizeUtils.Dp2Px(mFlowLayout.getContext(), 8));
        //标签
        final List<TeacherDetailTabEntity> evaluateTag = data.evaluateTag;
        if (evaluateTag != null) {
            for (int i = 0; i < evaluateTag.size(); i++) {
                final TeacherDetailTabEntity entity = evaluateTag.get(i);
                final TextView labelTV = (TextView) inflater.inflate(R.layout.tv_teacher_detail_evaluation_lable, null, false);
                labelTV.setText(entity.getName());
                labelTV.setTag(entity);
                mFlowLayout.addView(labelTV);

                if (mLabelClickListener != null) {
                    // Reported for every tag on every fill, so a rebind reports the same tags
                    // again.
                    mLabelClickListener.onLabelShow(entity);
                }
                // The first label is highlighted by default, and a later entity marked selected
                // takes the highlight from it, so with several marked entities the last one wins.
                // For example, tags A, B and C with B and C selected end with only C highlighted.
                if (i == 0) {
                    mCurrentTagView = labelTV;
                    mCurrentTagView.setTextColor(Color.parseColor("#FF4D45"));
                }
                //是否当前选中
                if (entity.isSelected()) {
                    //取消上一个选择
                    mCurrentTagView.setTextColor(Color.parseColor("#838C97"));
                    mCurrentTagView = labelTV;
                    mCurrentTagView.setTextColor(Color.parseColor("#FF4D45"));
                }
                //给当前TextView设置点击事件
                labelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The new label is marked and coloured first, then the previous one, if
                        // different, is unmarked and greyed, and then the reference moves to this label.
                        entity.setSelected(true);
                        labelTV.setTextColor(Color.parseColor("#FF4D45"));
                        if (mCurrentTagView != null && mCurrentTagView != labelTV) {
                            ((TeacherDetailTabEntity) mCurrentTagView.getTag()).setSelected(false);
                            mCurrentTagView.setTextColor(Color.parseColor("#838C97"));
                        }
                        mCurrentTagView = labelTV;
                        //传递点击的标签
                        if (mLabelClickListener != null) {
                            // The listener receives the view, not the entity; the entity is
                            // available as the view's tag.
                            mLabelClickListener.onLabelClickListener(labelTV);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * onLabelShow only reaches a listener that is set before the fill, while clicks look up this
     * field at the moment they happen.
     */
    public void setLabelClickListener(LabelCliclListener mLabelClickListener) {
        this.mLabelClickListener = mLabelClickListener;
    }

    /**
     * 一直为1项
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Returns the same entity given to the constructor, including any selected flags that label
     * clicks have changed.
     */
    public TeacherDetailEvaluateEntity getData() {
        return mData;
    }

    /**
     * onLabelShow fires as each tag is added; onLabelClickListener fires after the highlight has
     * moved to the clicked label.
     */
    public interface LabelCliclListener {
        void onLabelClickListener(View labelTv);

        void onLabelShow(TeacherDetailTabEntity entity);
    }
}
