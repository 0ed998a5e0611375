/*
 * Shows one choice question, sends the picked option as the answer, and then swaps the page for an
 * analysis view. initView inflates the layout, wires the question widget's callbacks and builds a
 * reusable full-screen overlay that shows the first stem image on a white background. onShow adds
 * the page and fills the widget. It plays the stem audio, or a local fallback, while the Unity
 * character runs a matching action. Picking an option calls submitAnswer; on success it builds the
 * user and right answer lists and passes them to showAnalysis, which plays a right or wrong sound
 * and replaces mView.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionOption;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicResource;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview.OptionAdapter;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview.OptionListView;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview.OptionQuestionView;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview.QuestionView;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives image taps from the question widget through ImageClickCallback and option picks through
 * ItemSelectedCallback; both are registered in bindView.
 */
public class QuestionOptionTopic extends BaseTopicPage implements QuestionView.ImageClickCallback, OptionAdapter.ItemSelectedCallback {

    private OptionQuestionView questionView;

    /* 点击图片弹出窗口，显示全图 */
    private LoadingRefreshPhotoView imageView;
    /**
     * Dimmed full-screen container around imageView; it is built once and added to or removed from
     * the top full-screen layer on each show and hide.
     */
    private FrameLayout flBigImage;
    private Animation animImageHide;
    /**
     * True from start to end of animImageHide, so taps during the hide do not restart it.
     */
    private boolean animImageHideDoing = false;
    private Animation animImageShow;
    /* 解析界面 */
    private View analysisView;

    public QuestionOptionTopic(Context context, ChiPreviewContainer viewContainer, TopicContent dataInfo, UnityControlerPreview unityController, TopicController topicController) {
        super(context, viewContainer, dataInfo, unityController, topicController);
    }

    @Override
    View initView() {
        // bindView must run before bindData, because the image load callback writes into
        // imageView, which bindView creates.
        View view = mViewContainer.inflateComponent(mViewContainer.getFlMainContent(), R.layout.layout_question_option_content);
        bindView(view);
        bindData();
        return view;
    }

    /**
     * Builds a new bitmap with the source's width, height and config, fills it with the given
     * colour and draws the source on top, so transparent pixels take the colour; for example, a
     * 200x100 PNG with a transparent margin comes back as 200x100 with a white margin. The source
     * bitmap is left as it was.
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        //创建画笔
        Paint paint = new Paint();
        paint.setColor(color);

        //创建一个空的bitmap
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(), orginBitmap.getHeight(), orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, orginBitmap.getWidth(), orginBitmap.getHeight(), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);

        return bitmap;
    }

    private void bindData() {
        // Only the first stem image is loaded. If the list is empty or the load fails, imageView
        // stays blank, and the overlay still opens on tap.
        if (XesEmptyUtils.isNotEmpty(mDataInfo.getStemImg())) {
            ImageLoader.with(mContext).load(mDataInfo.getStemImg().get(0).getImgUrl()).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    /* 把原图转换成白色背景图像 */
                    imageView.setImageBitmap(drawBg4Bitmap(Color.WHITE, XesImageUtils.drawable2Bitmap(drawable)));

                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    private void bindView(View view) {
        questionView = view.findViewById(R.id.qov_question_option_topic);
        questionView.setImageClickCallback(this);
        questionView.setItemSelectedCallback(this);
        animImageHide = AnimationUtils.loadAnimation(mContext, R.anim.anim_imge_hide);
        animImageShow = AnimationUtils.loadAnimation(mContext, R.anim.anim_image_show);
        // The overlay is removed from the container only when the hide animation ends, so the fade
        // can play while the view is still attached.
        animImageHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animImageHideDoing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animImageHideDoing = false;
                mViewContainer.removeComponent(flBigImage);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        flBigImage = new FrameLayout(mContext);
        // 0x99000000 is black with alpha 0x99, about 60 percent opacity, on both the container and
        // the photo view.
        flBigImage.setBackgroundColor(0x99000000);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        imageView = new LoadingRefreshPhotoView(mContext);
        flBigImage.addView(imageView, lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(0x99000000);
        ViewGroup.LayoutParams flBgLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flBigImage.setLayoutParams(flBgLp);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player manager obtained for the application context, in addition to
        // whatever the base class tears down.
        AudioPlayerManager.get(ContextManager.getApplication()).release();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The page is added to the main screen on every show, and then the option widget is filled
        // from the topic data.
        mViewContainer.addMainScreenComponent(mView);
        questionView.setOptionQuestionData(mDataInfo);


        String path;
        String anim;

        // Stem audio is used only when the list is non-empty and its first URL is non-empty;
        // otherwise the local "XZJSY" clip plays with a different character action.
        if (XesEmptyUtils.isNotEmpty(mDataInfo.getStemAudio()) && !TextUtils.isEmpty(mDataInfo.getStemAudio().get(0).getAudioUrl())) {
            path = mDataInfo.getStemAudio().get(0).getAudioUrl();
            anim = "onTheMouth";
        } else {
            path = mLocalResMap.getAudioPath("XZJSY");
            anim = "A_YW_DOG_ZKZB2";
        }
        // Either way, the looping action starts once playback begins, and "A_YW_DOG_SK" is played
        // on error or completion.
        mAudioPlayerManager.start(path, new PlayerCallback() {
            @Override
            public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
                mUnityController.playAction("A_YW_DOG_SK");

            }

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager manager) {
                mUnityController.playAction(anim, true);
            }

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                mUnityController.playAction("A_YW_DOG_SK");
            }
        });
    }

    @Override
    public void onClicked(Object question) {
        // The question argument is ignored; every tap shows the same first stem image loaded in
        // bindData.
        flBigImage.startAnimation(animImageShow);
        mViewContainer.addComponent(mViewContainer.getFlTopFullScreen(), flBigImage);
        // Both listeners are set again on each open, replacing the earlier ones; tapping the
        // dimmed area or the photo starts the hide, unless one is already running.
        flBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!animImageHideDoing) {
                    flBigImage.startAnimation(animImageHide);
                }
            }
        });
        imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (!animImageHideDoing) {
                    flBigImage.startAnimation(animImageHide);
                }
            }
        });

    }

    protected void showAnalysis(TopicSubmitResult data) {
        analysisView = mViewContainer.inflateComponent(mViewContainer.getFlMainContent(), R.layout.layout_question_option_analysis);

        //图片选项
        int column = questionView.getOptionView().getSpanCount();
        OptionListView chipv_option_user_answer = analysisView.findViewById(R.id.chipv_option_user_answer);
        OptionListView chipv_option_right_answer = analysisView.findViewById(R.id.chipv_option_right_answer);
        TextView analyticsTitle = analysisView.findViewById(R.id.cv_chipv_analyticsTitle);
        chipv_option_right_answer.setSpanCount(column);
        chipv_option_user_answer.setSpanCount(column);
        chipv_option_right_answer.setDisableClick(true);
        chipv_option_user_answer.setDisableClick(true);
        chipv_option_user_answer.setOptionData(data.getLstUserMultyText());
        chipv_option_right_answer.setOptionData(data.getLstRightMultyText());


        //评估解析
        MTextView cv_chipv_question_analysis = analysisView.findViewById(R.id.chipv_question_analysis);
        isPreClass();
        String title = "评估解析";
        analyticsTitle.setText(title);

        final boolean right;
        String audio;
        // Only status "15" takes the branch with the right background, the "XZZQ" clip and right
        // set to true. Any other value, including null, takes the wrong branch.
        if ("15".equals(data.getStatus())) {
            chipv_option_user_answer.setItemBackGround(R.drawable.chipv_question_option_right);
            audio = "XZZQ";
            right = true;

        } else {
            chipv_option_user_answer.setItemBackGround(R.drawable.chipv_question_option_wrong);
            audio = "XZCW";
            right = false;
        }
        cv_chipv_question_analysis.setMutuallyText(mDataInfo.getAnalusisContent());

        // The right flag is final so the anonymous callback can pick the character action once
        // playback starts.
        mAudioPlayerManager.start(mLocalResMap.getAudioPath(audio), new PlayerCallback() {
            @Override
            public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
                mUnityController.playDefault();
            }

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager manager) {
                mUnityController.playAction(right ? "A_YW_DOG_DQ2" : "A_YW_DOG_SWQ2");
            }

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                mUnityController.playDefault();
            }
        });
        // mView is swapped to the analysis view, so later code that removes mView removes the
        // analysis view and not the stale question view.
        mViewContainer.removeComponent(mView);
        mView = analysisView;
        mViewContainer.addMainScreenComponent(analysisView);
        showControlInterface();
    }

    @Override
    public void onSelectedChange(int position, QuestionOption datum) {
        // Any selection submits at once; there is no separate confirm step.
        submitAnswer(datum);
    }

    private void submitAnswer(final QuestionOption datum) {
        TopicSubmitData data = new TopicSubmitData();
        data.setAnswer(datum.getName());
        data.setTestId(mDataInfo.getId());
        // Step is sent as a string, built by concatenating the numeric step with an empty string.
        data.setStep("" + mDataInfo.getStep());
        data.setSource(mDataInfo.getSource());
        data.setQuestionType(mDataInfo.getQuestionType());
        // Clears the chosen flag before submitting, and again on success, so the option shows no
        // selected state in the analysis list.
        datum.setChosen(false);
        mTopicController.submitAnswer(0, data, new TopicSubmitCallback() {
            @Override
            public void onSuccess(TopicSubmitResult data) {
                // The user list always holds exactly the one submitted option.
                List<QuestionOption> userAnswers = new ArrayList<QuestionOption>();
                List<QuestionOption> rightAnswers = new ArrayList<QuestionOption>();
                userAnswers.add(datum);
                datum.setChosen(false);
                data.setLstUserMultyText(userAnswers);

                // The right answer is found by matching option names against the answer in the
                // server result; only the first match is kept. If nothing matches,
                // setLstRightMultyText is never called here.
                for (QuestionOption option : mDataInfo.getOptions()) {
                    if (option.getName().equals(data.getAnswer())) {
                        rightAnswers.add(option);
                        data.setLstRightMultyText(rightAnswers);
                        break;
                    }
                }

                showAnalysis(data);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
