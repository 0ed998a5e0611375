/*
 * Renders a list of evaluations as one vlayout section. Each row shows an avatar, name, time, text
 * and a wrapping set of tag labels. The list is kept as passed in, so changes the caller makes to
 * it appear only after a notify. Each bind rebuilds the row's tags and reports the row to an
 * optional listener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;

import java.util.List;

public class TeacherEvaluationItemAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    /**
     * Stored without copying, so it is the caller's list; null gives zero rows.
     */
    private List<TeacherDetailEvaluateEntity.EvaluateInfoEntity> mData;
    private Context mContext;
    private EvaluationItemListener mListener;

    public TeacherEvaluationItemAdapter(Context context, List<TeacherDetailEvaluateEntity.EvaluateInfoEntity> data){
        mContext = context;
        inflater = LayoutInflater.from(context);
        mData = data;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Stacks this section's rows one per line when it is combined with other sections in a
        // DelegateAdapter.
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.layout_teacher_detail_evaluation, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TeacherDetailEvaluateEntity.EvaluateInfoEntity data = mData.get(position);

        // Values are set with no emptiness checks, so a null text leaves the TextView blank rather
        // than hiding it.
        ImageLoader.with(mContext).load(data.avatar).into(viewHolder.mHeaderIv);
        viewHolder.mNameTv.setText(data.name);
        viewHolder.mDataTv.setText(data.time);
        viewHolder.mContentTv.setText(data.content);
        fillFlexBox(viewHolder.mFlexBox, data.evaluateTag);

        // Fires on each bind, so a row scrolled back into view is reported again.
        if (mListener!=null){
            mListener.onItemShow(data, position);
        }
    }

    /**
     * Removes the recycled row's old tags first; a null list then leaves the box empty.
     */
    private void fillFlexBox(FlexboxLayout flexbox, List<TeacherDetailTabEntity> data){
        if (flexbox.getChildCount()>0){
            flexbox.removeAllViews();
        }
        if (data == null){
            return;
        }
        for (TeacherDetailTabEntity item : data){
            TextView tv = (TextView) inflater.inflate(R.layout.tv_teacher_detail_evaluation_lable, null, false);
            tv.setText(item.getName());
            tv.setTag(item);
            flexbox.addView(tv);
            // The label was inflated without a parent, so it has layout params only after addView
            // gives it FlexboxLayout defaults. Reading them after addView is what makes the cast
            // hold.
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) tv.getLayoutParams();
            // Adds 8dp gaps to the right of and above each tag, so wrapped lines are spaced too.
            layoutParams.rightMargin = XesDensityUtils.dp2px(8);
            layoutParams.topMargin = XesDensityUtils.dp2px(8);
            tv.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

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

    /**
     * Holds one listener at a time; null stops the per-bind callbacks.
     */
    public void setEvaluationItemListener(EvaluationItemListener listener){
        mListener = listener;
    }


    public interface EvaluationItemListener{
        void onItemShow(TeacherDetailEvaluateEntity.EvaluateInfoEntity item, int position);
    }
}
