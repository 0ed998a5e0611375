package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity.IntelligentEvaluationTop3Entity;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.presenter.IntelligentRecognitionPresenter;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.content_view.IntelligentRecognitionPager;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.top3.IntelligentRecognitionTop3View;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.unity3d_frame.Unity3DFrameObserverHelper;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.IntelligentRecognitionRecord;

/**
 * The read-aloud (intelligent evaluation) screen of a record, whose liveId, materialId and
 * isPlayBack come as extras: the character frame, the read-aloud page over it, and once the
 * score is in, the class's top three; closing the top three ends the screen.
 */
public class IntelligentRecognitionActivity extends FragmentActivity {
    public static final String EXTRA_LIVE_ID = "liveId";
    public static final String EXTRA_MATERIAL_ID = "materialId";
    public static final String EXTRA_IS_PLAY_BACK = "isPlayBack";

    private IntelligentRecognitionViewModel viewModel;
    private IntelligentRecognitionPager pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout root = new FrameLayout(this);
        setContentView(root);
        viewModel = ViewModelProviders.of(this).get(IntelligentRecognitionViewModel.class);
        IntelligentRecognitionRecord record = new IntelligentRecognitionRecord();
        record.setLiveId(getIntent().getStringExtra(EXTRA_LIVE_ID));
        record.setMaterialId(getIntent().getStringExtra(EXTRA_MATERIAL_ID));
        record.setIsPlayBack(getIntent().getStringExtra(EXTRA_IS_PLAY_BACK));
        viewModel.setRecordData(record);

        new Unity3DFrameObserverHelper(this, root);
        pager = new IntelligentRecognitionPager(this, new IntelligentRecognitionPresenter(this));
        root.addView(pager.initView(getLayoutInflater(), root, false));

        viewModel.getIsTop3DataSuccess().observe(this, new Observer<IntelligentEvaluationTop3Entity>() {
            @Override
            public void onChanged(@Nullable IntelligentEvaluationTop3Entity entity) {
                IntelligentRecognitionTop3View top3View = new IntelligentRecognitionTop3View(IntelligentRecognitionActivity.this, entity);
                getLifecycle().addObserver(top3View);
                root.addView(top3View.getRootView());
            }
        });
        viewModel.getIsExist().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean exist) {
                if (Boolean.TRUE.equals(exist)) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.screenOn.setValue(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.screenOn.setValue(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pager.onDestroy();
    }
}
