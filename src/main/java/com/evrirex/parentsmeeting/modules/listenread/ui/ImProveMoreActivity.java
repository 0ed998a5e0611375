package com.evrirex.parentsmeeting.modules.listenread.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.lib.framework.UIData;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.ImproveMoreEntity;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadImprMorePageViewModel;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * The "improve more" page of a finished paper: titled by the paper type (1 listen and choose, 2
 * listen and answer, 3 listen and write, 4 read after), it shows the student's score and asks the
 * server for the improvement content of that type and score; a failed answer shows the load
 * error (retry asks again) and the server's message.
 */
public class ImProveMoreActivity extends LisReadBaseFragmentActivity {

    private CustomActionbar actionbar;
    private TextView tvScore;
    private TextView tvMessage;
    private LisReadImprMorePageViewModel viewModel;
    private final BaseParams baseParams = new BaseParams();

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_lisread_improve_more);
        actionbar = findViewById(R.id.action_bar_lisread_improve_more);
        tvScore = findViewById(R.id.tv_lisread_improve_more_score);
        tvMessage = findViewById(R.id.tv_lisread_improve_more_message);
        actionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        int paperType = getIntent().getIntExtra("paperType", 1);
        String stuScore = getIntent().getStringExtra("stuScore");
        switch (paperType) {
            case 2:
                actionbar.setTitle(getString(R.string.listen_answer));
                break;
            case 3:
                actionbar.setTitle(getString(R.string.listen_write));
                break;
            case 4:
                actionbar.setTitle(getString(R.string.pra_record));
                break;
            default:
                actionbar.setTitle(getString(R.string.listen_choose));
                break;
        }
        tvScore.setText(getString(R.string.lisread_improve_more_score, stuScore == null ? "" : stuScore));
        baseParams.setPaperType(paperType);
        baseParams.setScore(stuScore);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LisReadImprMorePageViewModel.class);
        viewModel.progressLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loading) {
                if (Boolean.TRUE.equals(loading)) {
                    postDataLoadEvent(dataLoadEntityMain.beginLoading());
                } else {
                    postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
                }
            }
        });
        viewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                postDataLoadEvent(dataLoadEntityMain.webDataError());
            }
        });
        viewModel.improveMoreEntityMutableLiveData.observe(this, new Observer<ImproveMoreEntity>() {
            @Override
            public void onChanged(@Nullable ImproveMoreEntity entity) {
                if (entity != null && entity.businessErrorCode != 0 && !TextUtils.isEmpty(entity.businessErrorMsg)) {
                    tvMessage.setText(entity.businessErrorMsg);
                    tvMessage.setVisibility(View.VISIBLE);
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
            }
        });
        request();
    }

    private void request() {
        viewModel.startRequesImprMorePage(baseParams, dataLoadEntityMain);
    }

    @Override
    void createLoadEntity() {
        if (dataLoadEntityMain == null) {
            dataLoadEntityMain = new DataLoadEntity(R.id.root_lisread_improve_more, 1).setWebErrorTip(R.string.web_error_tip_homework);
            dataLoadEntityMain.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    request();
                }
            });
        }
    }
}
