/*
 * Requests the coin reward rules in their variant form for the gradeId given in the arguments,
 * passing true to the presenter where RewardRuleFragment passes false. The view itself gets no
 * setup, and the variant success callback is empty. Loaded rule entities are appended to mAdapter,
 * and a failure shows the message as a toast. imgGetter and getImageFromAssetsFile are helpers for
 * image loading: one returns a fixed local drawable for every HTML image, and the other decodes a
 * bitmap from the app's assets.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.RewardRuleAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.RewardRuleFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardRuleEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.RewardRuleFragmentPresenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 金币规则
 */
@Deprecated
public class RewardRuleVariantFragment extends BaseHomeworkFragment implements RewardRuleFragmentContract.View {

    private RewardRuleFragmentContract.Presenter mPresenter;
    private RewardRuleAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_rule_variant, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    private void initView(View v) {

    }

    private void initData() {
        mPresenter = new RewardRuleFragmentPresenter(this);
        Bundle bundle = getArguments();
        String gradeId = "";
        if (bundle != null) {
            gradeId = bundle.getString("gradeId");
        }
        // The true flag requests the variant form of the rules for this grade.
        mPresenter.getRewardRule(mActivity, gradeId, true);
    }

    @Override
    public void getRewardRuleSuccess(List<RewardRuleEntity> list) {
        // Entities are appended and the list is refreshed.
        mAdapter.add(list);
        mAdapter.notifyDataSetChanged();
    }


    private Handler handler = new Handler();

    @Override
    public void getRewardRuleVariantSuccess(final String content) {

    }

    /**
     * Every image tag gets the same local drawable, whatever its source string is. The bounds of
     * 6dp wide by 16dp high fix the size at which Html draws it inline with the text.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.studycenter_homeworkpapertest_img4);
            drawable.setBounds(0, 0, XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(16));
            return drawable;
        }
    };

    @Override
    public void getRewardRuleFailure(String failureMsg) {
        // The presenter's failure message is shown directly as a toast.
        XesToastUtils.showToast(failureMsg);
    }

    /**
     * 从assets中获取图片
     */
    public Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // The result is null when the asset cannot be opened (the IOException is logged) or when
        // BitmapFactory cannot decode the stream.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            // The stream is closed right after decoding, because the decoded Bitmap no longer
            // needs it.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    private void initListener() {

    }
}
