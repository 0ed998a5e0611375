package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectSubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubmitSuccessEntity;

/**
 * First page of SubmitSuccessPageActivity: what the submit earned (the same texts as the submit
 * success dialog), and the way on to the gold reward history.
 */
public class SubmitSuccessPageFragment extends BaseHomeworkFragment implements View.OnClickListener {

    private TextView tvSubmitCount;
    private TextView tvSubmitLeft;
    private TextView tvOk;
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_submit_success_homework, container, false);
        tvSubmitCount = rootView.findViewById(R.id.tv_submit_count_homework);
        tvSubmitLeft = rootView.findViewById(R.id.tv_submit_left_homework);
        tvOk = rootView.findViewById(R.id.tv_ok_homework);
        tvOk.setOnClickListener(this);
        bundle = getArguments();
        initData();
        return rootView;
    }

    private void initData() {
        if (bundle == null) {
            return;
        }
        Object successEntity = bundle.getSerializable("successEntity");
        Object correctSuccessEntity = bundle.getSerializable("correctSuccessEntity");
        if (successEntity instanceof SubmitSuccessEntity) {
            SubmitSuccessEntity entity = (SubmitSuccessEntity) successEntity;
            String submitCount = "";
            if (entity.gold != null && entity.gold.ontime_gold > 0) {
                if (entity.gold.total_gold != 0) {
                    submitCount = String.format("按时提交  +%s\n  累计%s次提交  +%s\n", entity.gold.ontime_gold,
                            entity.gold.total_times, entity.gold.total_gold);
                } else {
                    submitCount = String.format("按时提交  +%s", entity.gold.ontime_gold);
                }
            }
            tvSubmitCount.setText(submitCount);
            tvSubmitLeft.setText(entity.msg);
        } else if (correctSuccessEntity instanceof CorrectSubmitSuccessEntity) {
            CorrectSubmitSuccessEntity entity = (CorrectSubmitSuccessEntity) correctSuccessEntity;
            tvSubmitCount.setText(entity.gold_num > 0 ? String.format("提交  +%s", entity.gold_num) : "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok_homework && bundle != null) {
            Bundle args = new Bundle();
            args.putString("source", SubmitSuccessPageFragment.class.getSimpleName());
            args.putString("commitId", bundle.getString("commitId"));
            args.putString("tokenId", bundle.getString("tokenId"));
            args.putString("planId", bundle.getString("planId"));
            args.putString("nowPlanId", bundle.getString("nowPlanId"));
            args.putString("stuCourseId", bundle.getString("stuCourseId"));
            args.putInt("multidimensional", bundle.getInt("multidimensional"));
            startFragment(fragment(RewardHistoryFragment.class, args));
        }
    }
}
