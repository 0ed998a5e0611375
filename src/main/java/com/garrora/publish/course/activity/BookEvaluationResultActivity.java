package com.garrora.publish.course.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.config.RouterConfig;
import com.garrora.publish.common.config.RouterDataKeyConfig;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.CorrectData;
import com.garrora.publish.course.bean.CustomData;
import com.garrora.publish.course.bean.EvaluationResultInfo;
import com.garrora.publish.course.contact.BookEvaluationResultContract;
import com.garrora.publish.course.databinding.CourseActivityBookEvaluationResultBinding;
import com.garrora.publish.course.fragment.BookEvaluationResultFragment;
import com.garrora.publish.course.presenter.BookEvaluationResultActivityPresenter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Result page of a photo correction. It is opened with "evaluation_result_file_key" holding either
 * a photo path (uploaded and recognised here) or the CorrectData already recognised by the loading
 * page, or with "evaluation_result_file_id_key" holding the correct_id of a saved record. Each
 * supported kind of result (page type 1: questions on the photo, 2: the answer image) gets one
 * BookEvaluationResultFragment page.
 */
@Route(path = RouterConfig.COURSE_EVALUATION_RESULT)
public class BookEvaluationResultActivity extends BaseActivity<BookEvaluationResultActivityPresenter>
        implements View.OnClickListener, BookEvaluationResultContract.View {
    private static final String FROM_TYPE = "智能批改";
    private CourseActivityBookEvaluationResultBinding binding;
    private String filePath;
    private String correctId;
    private CorrectData correctData;
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        Serializable extra = intent.getSerializableExtra(RouterDataKeyConfig.EVALUATION_RESULT_FILE_KEY);
        if (extra instanceof CorrectData) {
            correctData = (CorrectData) extra;
        } else if (extra instanceof String) {
            filePath = (String) extra;
        }
        correctId = intent.getStringExtra(RouterDataKeyConfig.EVALUATION_RESULT_FILE_ID_KEY);
        BookLogger.d(TAG, "onPrepareIntent--filePath== " + filePath + " correctId== " + correctId);
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void onViewCreate() {
        binding = CourseActivityBookEvaluationResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        super.onViewCreate();
        binding.frEvaluationBack.setOnClickListener(this);
        binding.bottomLayout.retake.setOnClickListener(this);
        binding.bottomLayout.wrongQustionBtn.setOnClickListener(this);
        if (correctData != null) {
            showResult(correctData, null);
        } else if (!TextUtils.isEmpty(filePath)) {
            mPresenter.startAiImg(filePath);
        } else if (!TextUtils.isEmpty(correctId)) {
            showLoading();
            mPresenter.getEvaluationResultInfoById(correctId);
        } else {
            BookLogger.e(TAG, "no file path, result or correct id");
            ToastUtils.show(getResources().getString(R.string.course_evaluation_error_txt));
            finish();
        }
    }

    @Override
    protected BookEvaluationResultActivityPresenter getPresenter() {
        return new BookEvaluationResultActivityPresenter(this);
    }

    /**
     * Scales the boxes to the screen, then builds one page for each kind of result the data
     * supports.
     */
    private void showResult(CorrectData data, CustomData customData) {
        showContentView();
        if (!TextUtils.isEmpty(filePath) && TextUtils.isEmpty(data.getFilePath())) {
            data.setFilePath(filePath);
        }
        mPresenter.analysisQuestionData(data);
        pages.clear();
        if (data.isSupportPaiPi()) {
            pages.add(BookEvaluationResultFragment.newInstance(data, customData, 1, FROM_TYPE));
        }
        if (data.isSupportAnsImg()) {
            pages.add(BookEvaluationResultFragment.newInstance(data, customData, 2, FROM_TYPE));
        }
        if (pages.isEmpty()) {
            showDataNotView("100213");
            return;
        }
        binding.magicIndicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fr_evaluation_back) {
            finish();
        } else if (id == R.id.retake) {
            CommonUtil.intoCamera(false);
            finish();
        } else if (id == R.id.wrongQustionBtn) {
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", H5WebConfig.getQuestionBookUrl())
                    .withString("web_url_title_key", getResources().getString(R.string.common_user_wrong_question_collect))
                    .withString("web_from_page", "pho_check_page")
                    .withBoolean("web_change_title", false)
                    .navigation(this, 10004);
        }
    }

    @Override
    public void showLoading() {
        binding.scanCoverImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        binding.scanCoverImg.setVisibility(View.GONE);
    }

    private void showError(String message) {
        showContentView();
        BookLogger.e(TAG, "evaluation result error: " + message);
        ToastUtils.show(getResources().getString(R.string.course_evaluation_error_txt));
    }

    @Override
    public void showDataNotView(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void serverDataSuccess(EvaluationResultInfo data) {
        if (isFinishing() || data == null || data.correct_data == null) {
            return;
        }
        correctData = data.correct_data;
        showResult(correctData, data.custom_data);
    }

    @Override
    public void serverDataFailure(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void serverErrorFailure(String errorMessage, String code) {
        showError(code);
    }

    @Override
    public void serverHttpFailure(String errorMessage, String code) {
        showError(code);
    }

    @Override
    public void aiAnsError(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void onUploadImageSuccess(int requestCode, String url) {
    }

    @Override
    public void onUploadImageError(int requestCode, String errorMessage) {
    }

    @Override
    public void showShareInfo(ShareBean shareBean) {
    }

    @Override
    public void showFeedbackResult() {
    }

    @Override
    public void showFeedbackError() {
    }

    @Override
    public void showTaskInfo(TaskInfoBean taskInfoBean) {
    }

    @Override
    public void showRetryConfig(BookComConfigBean configBean) {
    }

    @Override
    public void showRetryConfigFail() {
    }
}
