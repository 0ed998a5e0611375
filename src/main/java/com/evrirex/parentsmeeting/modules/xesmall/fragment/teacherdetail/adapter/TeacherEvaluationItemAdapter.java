/*
 * Supplies a sub-adapter for a vlayout DelegateAdapter that stacks evaluation rows one below
 * another. Each row shows an avatar, name, time, content and a wrapping set of tag labels.
 * getItemCount and onBindViewHolder read the list given to the constructor directly, so changes to
 * it appear once the owner notifies the adapter. Each bind also reports the shown entry to an
 * optional EvaluationItemListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail.adapter;

import android.content.Context;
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
import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;

import java.util.List;

public class TeacherEvaluationItemAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private List<TeacherDetailEvaluateEntity.EvaluateInfoEntity> mData;
    private LayoutInflater inflater;
    private EvaluationItemListener mListener;

    public TeacherEvaluationItemAdapter(Context mContext, List<TeacherDetailEvaluateEntity.EvaluateInfoEntity> mData) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mData = mData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper places these rows one under another inside the shared vlayout list.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_teacher_detail_evaluation,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        TeacherDetailEvaluateEntity.EvaluateInfoEntity entity = mData.get(position);
        // Fields are set unconditionally, so a recycled row never keeps a previous entry's texts.
        ImageLoader.with(mContext).load(entity.avatar).into(vh.mHeaderIv);
        vh.mNameTv.setText(entity.name);
        vh.mDataTv.setText(entity.time);
        vh.mContentTv.setText(entity.content);
        //标签
        fillFlexBox(vh.mFlexBox, entity.evaluateTag);
        // Runs on every bind, so the same entry can be reported more than once as rows are
        // recycled.
        if (mListener != null) {
            mListener.onItemShow(entity, position);
        }
    }

    /**
     * 填充标签
     */
    private void fillFlexBox(FlexboxLayout mFlexBox, List<TeacherDetailTabEntity> evaluateTag) {
        // The flexbox belongs to a recycled holder, so earlier tags are removed before the new
        // ones are added.
        if (mFlexBox.getChildCount() > 0) {
            mFlexBox.removeAllViews();
        }
        // A row without a tag list shows no tags.
        if (evaluateTag == null) {
            return;
        }
        for (TeacherDetailTabEntity tabEntity : evaluateTag) {
            // Inflated with no parent, the label has no layout params of its own. addView gives it
            // FlexboxLayout params, which is why they are fetched and cast only after the add.
            TextView labelTV = (TextView) inflater.inflate(R.layout.tv_teacher_detail_evaluation_lable, null, false);
            labelTV.setText(tabEntity.getName());
            labelTV.setTag(tabEntity);
            mFlexBox.addView(labelTV);
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) labelTV.getLayoutParams();
            // Each label gets 8 dp to its right and above it, which spaces labels on a line and
            // also the wrapped lines.
            params.rightMargin = SizeUtils.Dp2Px(mContext, 8);
            params.topMargin = SizeUtils.Dp2Px(mContext, 8);
            labelTV.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mHeaderIv;
        private TextView mNameTv;
        private FlexboxLayout mFlexBox;
        private TextView mContentTv;
        private TextView mDataTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mHeaderIv = itemView.findViewById(R.id.teacher_detail_evaluation_head_iv);
            mNameTv = itemView.findViewById(R.id.teacher_detail_evaluation_name);
            mFlexBox = itemView.findViewById(R.id.teacher_detail_evaluation_flexbox);
            mContentTv = itemView.findViewById(R.id.teacher_detail_evaluation_content_tv);
            mDataTv = itemView.findViewById(R.id.teacher_detail_evaluation_data_tv);
        }
    }

    public void setEvaluationItemListener(EvaluationItemListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Implemented by the owner to learn which evaluation entries have been bound, together with
     * their adapter positions.
     */
    public interface EvaluationItemListener {
        void onItemShow(TeacherDetailEvaluateEntity.EvaluateInfoEntity entity, int position);
    }
}
