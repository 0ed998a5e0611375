/*
 * Runs one quiz session. It reads the launch extras, then requests the topic data and prepares the
 * speech evaluator at the same time. The first topic page is built only once the topic audio has
 * downloaded and the speech engine has reported success. Pages are walked child by child inside
 * each group through showNextTopic. After the last page the answer status is sent and a result
 * dialog is shown; its retry button reloads only the wrong topics, in error mode. One
 * ErrorRetryEntity is shared, and each request rebinds its retry listener, so the retry button
 * always repeats the most recent request.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.garrora.speech.utils.SpeechUtils;
import com.synevex.bury.Bury;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.ParternerBusiness;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.ParternerParser;
import com.evrirex.parentsmeeting.modules.chinesepaterner.dialog.TopicFinalDialog;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryEntity;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.TopicDownloader;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.TopicControler;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.TopicPageView;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.UnityControler;
import com.evrirex.parentsmeeting.modules.chinesepaterner.topics.ContentContainer;
import com.evrirex.parentsmeeting.modules.chinesepaterner.topics.HandEmptyTopic;
import com.evrirex.parentsmeeting.modules.chinesepaterner.topics.HandWritingTopic;
import com.evrirex.parentsmeeting.modules.chinesepaterner.topics.MultiOptionTopic;
import com.evrirex.parentsmeeting.modules.chinesepaterner.topics.ReadDeclaimTopic;
import com.evrirex.parentsmeeting.modules.chinesepaterner.topics.SingleOptionTopic;
import com.evrirex.parentsmeeting.modules.chinesepaterner.topics.SoundReciteTopic;
import com.evrirex.parentsmeeting.modules.chinesepaterner.widget.TopicPointView;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.EasyFrameView;
import com.evrirex.ui.widget.ZoomerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 答题页面
 */
public class ActivityChvsTopicDisplay extends XesActivity implements UnityControler, TopicControler, View.OnClickListener {
    /**
     * Created in onCreate before the first request; the retry listeners reach it later through
     * this field.
     */
    private ParternerBusiness mBusiness;                //数据访问基类
    private TopicDownloader downloader;                    //资源下载器
    private BootResource resource;                        //资源管理器
    private TopicFinalDialog finalDialog;                //答题结果对话框
    /**
     * Set to true only when the wrong-topic reload succeeds. It is passed to every topic page, to
     * the answer-status request and to the result dialog.
     */
    private boolean isErrorLevel;                        //错题模式
    private String magicCubId, gradeId;//闯关ID编号
    private SpeechUtils mSpeechUtils;

    /**
     * Read from the launch extras and used only when the answer status is sent.
     */
    private int levelIndex;                            //当前等级
    private List<TopicTypeInfo> topicList;    //题目数据信息
    /**
     * groupIndex indexes topicList; childIndex indexes that group's topicArray. Both always
     * describe the page currently shown.
     */
    private int groupIndex;                            //当前组索引
    private int childIndex;                            //当前问题索引

    private TextView topicIndex;                    //任务线索信息
    private TopicPointView topicPoint;                //当前题目分布情况
    private FrameLayout loadLayout;                //加载布局
    private EasyFrameView evFrameView;                //加载动画
    private ErrorRetryEntity retryEntity;            //错误提示信息
    private TopicPageView currentView;                //当前题目
    private ImageView returnBack;
    private com.evrirex.ui.widget.unity.UnityControler unityControler;            //公仔控制器
    private ContentContainer viewContainer;            //题目容器
    /**
     * Both must be true before the first page is built. They are set from separate callbacks that
     * can arrive in either order.
     */
    private boolean isSourceReady, isSpeechReady;    //分别为：原始资源，语音引擎
    private VerifyCancelAlertDialog verifyDialog;

    /**
     * All four extras must be present, otherwise onCreate finishes at once.
     */
    public static void open(Activity activity, BootResource resource,
                            String magicCubId, String gradeId, int levelIndex) {
        Intent intent = new Intent(activity, ActivityChvsTopicDisplay.class);
        intent.putExtra("resource", resource);
        intent.putExtra("magicCubId", magicCubId);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("levelIndex", levelIndex);
        activity.startActivity(intent);
    }

    /**
     * 移除题目界面
     */
    public void removeTopicView() {
        // Moves a resumed page through pause and then finish. A page that is only created or
        // paused is finished directly. Clearing the field makes onResume and onPause ignore the
        // removed page.
        if (currentView == null)
            return;
        if (currentView.isResume())
            currentView.dispatchPaused();
        if (currentView.isCreate() || currentView.isPaused())
            currentView.dispatchFinish();
        currentView = null;
    }

    /**
     * 添加一个题目界面
     */
    public void attachTopicView() {
        // Hands the page the resource, the container and this activity, which acts as both
        // controllers, and then resumes it at once. An unknown catalog type leaves currentView
        // null, so nothing is attached.
        if (currentView != null) {
            currentView.dispatchCreate(resource, viewContainer, this, this);
            currentView.dispatchResume();
        }
    }

    /**
     * 题目界面启动
     */
    private void dispatchResume() {
        // Resumes only from the created or paused state, so a page that is already resumed is
        // never resumed twice.
        if (currentView == null)
            return;
        if (currentView.isCreate() || currentView.isPaused())
            currentView.dispatchResume();
    }

    /**
     * 题目界面暂停
     */
    private void dispatchPaused() {
        if (currentView == null)
            return;
        if (currentView.isResume())
            currentView.dispatchPaused();
    }

    /**
     * 创建活动
     */
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle extras = getIntent().getExtras();
        // Leaves before setContentView, so none of the view fields are set. The overridden
        // finish() tolerates this because the downloader and speech fields are still null.
        if (extras == null || !extras.containsKey("resource") ||
                !extras.containsKey("magicCubId") || !extras.containsKey("gradeId") ||
                !extras.containsKey("levelIndex")) {
            finish();
            return;
        }
        resource = extras.getParcelable("resource");
        magicCubId = extras.getString("magicCubId");
        gradeId = extras.getString("gradeId");
        levelIndex = extras.getInt("levelIndex");
        setContentView(R.layout.activity_chvs_topicdisplay);

        finalDialog = new TopicFinalDialog(this, resource);
        unityControler = (com.evrirex.ui.widget.unity.UnityControler) findViewById(R.id.unityControler);
        returnBack = (ImageView) findViewById(R.id.ivReturnBack);
        topicIndex = (TextView) findViewById(R.id.tvTopicIndex);
        topicPoint = (TopicPointView) findViewById(R.id.tvTopicPoint);
        loadLayout = (FrameLayout) findViewById(R.id.frLoadLayout);
        evFrameView = (EasyFrameView) findViewById(R.id.evFrameView);
        evFrameView.setRepeatLoop(true);
        // Loops the "enter" frame animation while loading; the animation is skipped when the
        // resource has no such frame list.
        BootResource.FrameList frameList = resource.frameList("enter");
        if (frameList != null) {
            evFrameView.playFileList(frameList.duration, frameList.pathlist);
        }
        viewContainer = new ContentContainer(this);
        returnBack.setOnClickListener(this);
        // Draws the error and retry state inside the loading layout.
        retryEntity = new ErrorRetryEntity(loadLayout, 0);

        //题目加载回调函数，可以给多个函数使用
        final HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable throwable, String s) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String jsonValue = responseEntity.getJsonObject().toString();
                onTopicResult(jsonValue);
            }
        };

        //初始化数据请求
        retryEntity.setRetryListener(new ErrorRetryListener() {
            @Override
            public void onRetry() {
                String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                mBusiness.getTopicInfo(stuId, magicCubId, callBack);
            }
        });

        // mBusiness must be assigned before this request and before any retry runs.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        mBusiness = new ParternerBusiness(this);
        mBusiness.getTopicInfo(stuId, magicCubId, callBack);

        mSpeechUtils = SpeechUtils.getInstance(getApplicationContext());
        // Only onFileSuccess marks the engine ready. On failure the code shows a toast, and the
        // loading screen stays up because onReadyRefresh never passes its check.
        mSpeechUtils.prepar(0, new SpeechEvaluatorUtils.OnFileSuccess() {
            @Override
            public void onFileInit(int i) {
            }

            @Override
            public void onFileFail() {
                XESToastUtils.showToast(getApplication(), "加载评测模型失败");
            }

            @Override
            public void onFileSuccess() {
                isSpeechReady = true;
                onReadyRefresh();
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the current page so its resumed and paused state
        // follows the screen.
        dispatchResume();
    }

    protected void onPause() {
        dispatchPaused();
        super.onPause();
    }

    protected void onDestroy() {
        // Finishes the current page, pausing it first if needed, before the activity is torn down.
        if (currentView != null)
            removeTopicView();
        super.onDestroy();
    }

    public void finish() {
        // Aborting the downloader keeps its success callback from building pages after exit.
        // onReadyRefresh also checks isFinishing for the same reason.
        if (downloader != null) {
            downloader.abortDownload();
            downloader = null;
        }
        if (mSpeechUtils != null) {
            mSpeechUtils.stop();
            mSpeechUtils = null;
        }
        super.finish();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.ivReturnBack) {
            showVerifyDialog();
        }
    }

    @Override
    public void onBackPressed() {
        showVerifyDialog();
    }

    /**
     * Advances within the group first, then to the next group, and calls reqAnswerStatus after the
     * last page. Example: with group sizes [2,1] the order is (0,0), (0,1), (1,0), then the answer
     * request.
     */
    public void showNextTopic() {
        TopicDataInfo[] infoList = topicList.get(groupIndex).topicArray;
        if (childIndex + 1 < infoList.length) {
            buildTopicPage(groupIndex, childIndex + 1);
        } else if (groupIndex + 1 < topicList.size()) {
            buildTopicPage(groupIndex + 1, 0);
        } else {
            reqAnswerStatus();
        }
    }

    public void doUnityAction(String actionName) {
        unityControler.playAction(actionName);
    }

    /**
     * Parses the topics, then gathers each distinct audio value across all groups and children. If
     * parsing fails, the code shows a toast and returns, so the loading layout stays visible and
     * neither flag changes.
     */
    public void onTopicResult(String result) {
        try {
            topicList = ParternerParser.parseTopics(result);
        } catch (Exception e) {
            XESToastUtils.showToast(getApplicationContext(), " 关卡数据有错");
            e.printStackTrace();
            return;
        }
        List<String> audioList = new ArrayList<String>();
        for (TopicTypeInfo item : topicList) {
            int length = item.length();
            for (int i = 0; i < length; i++) {
                TopicDataInfo childInfo = item.get(i);
                TopicDataInfo.Audio[] audios = childInfo.audios;
                for (TopicDataInfo.Audio audio : audios) {
                    if (!audioList.contains(audio.value))
                        audioList.add(audio.value);
                }
            }
        }
        // With no audio to fetch, the source is ready at once.
        if (audioList.isEmpty()) {
            isSourceReady = true;
            onReadyRefresh();
        } else {
            downloader = new TopicDownloader(resource, audioList);
            // Only success is handled here; nothing in this method reacts to a failed download.
            downloader.setOnDownloadListener(new TopicDownloader.SimpleListener() {
                public void onSuccess() {
                    isSourceReady = true;
                    onReadyRefresh();
                }
            });
            downloader.startDownload();
        }
    }

    /**
     * Also runs again after the wrong-topic reload, because the downloader or the empty-audio path
     * calls it once more. The session then restarts from the first page of the new list. An empty
     * list hides the loader but builds no page.
     */
    public void onReadyRefresh() {
        //题目需要：1、原始资源已加载，2、语音引擎已加载
        if (isSpeechReady && isSourceReady && !isFinishing()) {
            loadLayout.setVisibility(View.GONE);
            evFrameView.cancelPlay();
            if (topicList.size() > 0) {
                unityControler.loadActions(resource.getUnityActions());
                // Resets both positions to the start; buildTopicPage stores them again.
                buildTopicPage(groupIndex = 0, childIndex = 0);
            }
        }
    }

    /**
     * 创建一道题目
     */
    public void buildTopicPage(int groupIndex, int childIndex) {
        // The position is stored before anything else, because showNextTopic and the verify dialog
        // read these fields to know where the user is.
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;

        removeTopicView();
        TopicTypeInfo typeInfo = topicList.get(groupIndex);
        String catalog_type = typeInfo.catalog_type;
        ZoomerLayout.LayoutParams params = (ZoomerLayout.LayoutParams) topicIndex.getLayoutParams();
        // Uses a 13dp top margin for a group of one topic and 8dp otherwise. The layout params are
        // reapplied only when the margin actually changes.
        int sumMarginTop = typeInfo.length() <= 1 ? getResources().getDimensionPixelSize(R.dimen.margin_13dp) : getResources().getDimensionPixelSize(R.dimen.margin_8dp);
        if (params.topMargin != sumMarginTop) {
            params.topMargin = sumMarginTop;
            topicIndex.setLayoutParams(params);
        }
        // Counts groups, not topics. Example: group index 1 of 3 groups gives "2/3". The point
        // view receives the group's size and the current child index.
        String label = (groupIndex + 1) + "/" + topicList.size();
        topicIndex.setText(label);
        topicPoint.update(typeInfo.length(), childIndex);
        // Picks the page class from the group's catalog type, "1" to "6". Any other value leaves
        // currentView null after removeTopicView.
        if (catalog_type.equals("1")) {
            currentView = new SingleOptionTopic(topicList, groupIndex, childIndex, magicCubId, isErrorLevel);
        } else if (catalog_type.equals("2")) {
            currentView = new MultiOptionTopic(topicList, groupIndex, childIndex, magicCubId, isErrorLevel);
        } else if (catalog_type.equals("3")) {
            currentView = new SoundReciteTopic(topicList, groupIndex, childIndex, magicCubId, isErrorLevel);
        } else if (catalog_type.equals("4")) {
            currentView = new ReadDeclaimTopic(topicList, groupIndex, childIndex, magicCubId, isErrorLevel);
        } else if (catalog_type.equals("5")) {
            currentView = new HandWritingTopic(topicList, groupIndex, childIndex, magicCubId, isErrorLevel);
        } else if (catalog_type.equals("6")) {
            currentView = new HandEmptyTopic(topicList, groupIndex, childIndex, magicCubId, isErrorLevel);
        }
        attachTopicView();
    }

    public void reqAnswerStatus() {
        final HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable throwable, String s) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String jsonValue = responseEntity.getJsonObject().toString();
                Log.i("debug", "debug");
                Bury.click(getResources().getString(R.string.find_click_04_03_006));
                // The result dialog is told about remaining wrong topics only when the response
                // field hasWrongTest equals 1.
                boolean hasWrong = ((JSONObject)responseEntity.getJsonObject()).getInt("hasWrongTest") == 1;
                showResultDialog(hasWrong);
            }
        };
        // Rebinds retry so that a failed status request repeats itself rather than reloading the
        // topics.
        retryEntity.setRetryListener(new ErrorRetryListener() {
            @Override
            public void onRetry() {
                reqAnswerStatus();
            }
        });
        // Sends the number of groups in topicList, along with the grade, the level and the
        // error-mode flag.
        mBusiness.getAnswerStatus(magicCubId, topicList.size(), gradeId, levelIndex, isErrorLevel, callBack);
    }

    public void showResultDialog(boolean hasWrong) {
        // Scores per group: a group counts as right only if isAllRight holds for it. Example: with
        // 3 groups where one group has a wrong child, the score is 2 right and 1 wrong.
        int rightCount = 0, wrongCount = 0;
        for (TopicTypeInfo item : topicList) {
            if (item.isAllRight())
                rightCount++;
            else
                wrongCount++;
        }
        finalDialog.setTopicResult(rightCount, wrongCount, hasWrong, isErrorLevel);
        finalDialog.show();
        // The retry button cancels the dialog and fetches only the wrong topics. The finish and
        // close buttons both end the activity.
        finalDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == TopicFinalDialog.BUTTON_RETYR) {
                    Bury.click(getResources().getString(R.string.find_click_04_03_005));
                    dialogInterface.cancel();
                    initErrorTopics();
                } else if (which == TopicFinalDialog.BUTTON_FINISH) {
                    finish();
                } else if (which == TopicFinalDialog.BUTTON_CLOSE) {
                    finish();
                }
            }
        });
    }

    public void initErrorTopics() {
        final HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmFailure(Throwable throwable, String s) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String jsonValue = responseEntity.getJsonObject().toString();
                // The flag is set before onTopicResult, so every rebuilt page and the later status
                // request run in error mode.
                isErrorLevel = true;
                onTopicResult(jsonValue);
            }
        };
        // Retry now repeats the wrong-topic request with the same callback.
        retryEntity.setRetryListener(new ErrorRetryListener() {
            @Override
            public void onRetry() {
                mBusiness.getErrorTopics(magicCubId, callBack);
            }
        });
        mBusiness.getErrorTopics(magicCubId, callBack);
    }

    public void showVerifyDialog() {
        // The dialog is created once, but its listeners and texts are set again on every call.
        if(verifyDialog == null) {
            verifyDialog = new VerifyCancelAlertDialog(mContext, getApplication(), false, 2);
        }
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On cancel, a group of catalog type "3" or "4" (SoundReciteTopic or
                // ReadDeclaimTopic, as mapped in buildTopicPage) is rebuilt at the same position.
                // This happens only if the current page allows a refresh, and it restarts that
                // page.
                if (currentView != null && currentView.isAllowRefresh()) {
                    TopicTypeInfo topicTypeInfo = topicList.get(groupIndex);
                    if (topicTypeInfo.catalog_type.equals("3") || topicTypeInfo.catalog_type.equals("4")) {
                        buildTopicPage(groupIndex, childIndex);
                    }
                }
            }
        });
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        verifyDialog.setCancelShowText(getString(R.string.cancelBtn));
        verifyDialog.setVerifyShowText(getString(R.string.okBtn));
        verifyDialog.initInfo("确定退出？", "退出后作答记录将不被保存，再次作答需从头开始").showDialog();
    }
}
