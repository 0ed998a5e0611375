/*
 * Renders a question-and-answer section: a title, a list of questions drawn by
 * QuestionItemAdapterItem rows through a CommonAdapter, and a see-all button. onCreateView finds
 * the views that onBindData fills, so it must run first. Each bind stores the entity, rebuilds the
 * adapter, resets buryParam and reports a show event. Clicking see-all or a row first posts a clue
 * request for the course project, then opens the link in the browser module and reports a click
 * event. The show event and the see-all click share the comma-joined param string kept in
 * buryParam, while row clicks build their own.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.QuestionAndAnswerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseDetailHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.HashMap;
import java.util.Map;

public class MixtureQuestionController extends MixtureTemplateController<QuestionAndAnswerEntity> {

    /**
     * Passes the mall detail entity through so postAddClue can read its project id; the activity
     * and lifecycle owner are not used.
     */
    public static Factory<MixtureQuestionController> FACTORY = (context, entity, activity, lifecycleOwner) -> new MixtureQuestionController(context, entity);

    private TextView mQuestionSeeAllButton;
    private LinearLayoutForListView listview;
    private TextView mQuestionTitleTextView;

    private final MixtureDetailMallEntity courseDetailMallEntity;

    /**
     * Last non-null entity bound; row clicks read its outside public params when building their
     * tracking data.
     */
    private QuestionAndAnswerEntity questionAndAnswerEntity;

    public MixtureQuestionController(Context context, MixtureDetailMallEntity courseDetailMallEntity) {
        super(context);
        this.courseDetailMallEntity = courseDetailMallEntity;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_question, parent, false);

        mQuestionSeeAllButton = view.findViewById(R.id.tv_item_course_detail_see_all);
        listview = view.findViewById(R.id.listview);
        mQuestionTitleTextView = view.findViewById(R.id.tv_course_detail_question_title);
        setControllerRootView(view);
        return view;

    }

    @Override
    public void onBindData(View itemView, final QuestionAndAnswerEntity questionAndAnswerEntity, int position) {
        if (questionAndAnswerEntity != null) {
            this.questionAndAnswerEntity = questionAndAnswerEntity;
            if (questionAndAnswerEntity.getHeaderMsg() != null) {
                mQuestionTitleTextView.setText(questionAndAnswerEntity.getHeaderMsg().getTitle());
            }
            // A new adapter is built on every bind, so rows are recreated from the current item
            // list rather than updated in place.
            listview.setAdapter(getCommonAdapter(questionAndAnswerEntity));
            // Clearing the cached params here makes the show event below rebuild them from this
            // bind's entity instead of reusing the previous one's.
            buryParam = null;
            buryQuestionItemShow(questionAndAnswerEntity);
            if (questionAndAnswerEntity.getFooterMsg() != null) {
                String footerTitle = questionAndAnswerEntity.getFooterMsg().getTitle();
                mQuestionSeeAllButton.setText(footerTitle);
            }
            // The listener captures this bind's entity and posts the clue before jumping; the
            // see-all click event is sent by the jump only after the browser module is started.
            mQuestionSeeAllButton.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postAddClue();
                    jumpToAllQuestionPage(questionAndAnswerEntity);
                }
            });
        }
    }

    /**
     * Sends the mall entity's project id with SOURCE_ID and no third argument; it runs on each
     * see-all or row click, even when the link turns out to be empty.
     */
    private void postAddClue() {
        CourseDetailHttpManager httpManager = new CourseDetailHttpManager(mContext);
        httpManager.postChoseClassForYou(courseDetailMallEntity.getProjectId(), MixtureQuestionController.SOURCE_ID, null);
    }


    /**
     * JSON of the shared show and see-all click params. It is cleared on every bind and built
     * from that bind's entity.
     */
    private String buryParam;

    /**
     * Row view for one question; getItemView creates a new instance each time, so each row keeps
     * its own view references.
     */
    private class QuestionItemAdapterItem implements AdapterItemInterface<QuestionAndAnswerEntity.QuestionItemEntity> {
        private View mQuestionItemRoot;
        private TextView mQuestionItemTitle;

        public QuestionItemAdapterItem() {

        }

        @Override
        public int getLayoutResId() {
            return R.layout.adapter_item_course_detail_question_item;
        }

        @Override
        public void initViews(View root) {
            mQuestionItemTitle = root.findViewById(R.id.tv_question_item_title);
            mQuestionItemRoot = root.findViewById(R.id.question_item_root);
        }

        @Override
        public void bindListener() {

        }

        @Override
        public void updateViews(final QuestionAndAnswerEntity.QuestionItemEntity entity, int position, Object model) {
            // Without itemMsg the title is left as is, but the click listener is still set and
            // will still post the clue.
            if (entity.itemMsg != null) {
                mQuestionItemTitle.setText(entity.itemMsg.getTitle());
            }
            mQuestionItemRoot.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postAddClue();
                    // The row click event is sent after the jump attempt, so it fires even when
                    // the link is empty and only a toast is shown.
                    jumpToQuestionItemPage(entity);
                    buryQuestionListItemClick(entity);
                }
            });
        }
    }

    private static final String SOURCE_ID = "69";

    /**
     * Reuses buryParam when it is already built for this bind; if the entity has no items, params
     * stay null, buryParam stays empty and no show event is sent.
     */
    private void buryQuestionItemShow(QuestionAndAnswerEntity qa) {
        if (TextUtils.isEmpty(buryParam)) {
            Map<String, Object> params = buildQuestionBuryParam(qa);
            if (params != null) {
                buryParam = GSONUtil.GsonString(params);
            }
        }
        if (TextUtils.isEmpty(buryParam)) {
            return;
        }
        XrsBury.showBury4id(qa.getShowId(), buryParam);
    }

    private void burySeeAllButtonClick(QuestionAndAnswerEntity qa) {
        if (TextUtils.isEmpty(buryParam)) {
            Map<String, Object> params = buildQuestionBuryParam(qa);
            if (params != null) {
                buryParam = GSONUtil.GsonString(params);
            }
        }
        if (TextUtils.isEmpty(buryParam)) {
            return;
        }
        // Shares the same param string as the show event; without a footer there is no click id
        // and nothing is sent.
        TemplateEntity.FooterMsg footerMsg = qa.getFooterMsg();
        if (footerMsg != null) {
            XrsBury.clickBury4id(footerMsg.getClickId(), buryParam);
        }
    }

    /**
     * Unlike the section events, this adds only the clicked question's title and id to the stored
     * entity's outside public params; a row without itemMsg sends nothing.
     */
    private void buryQuestionListItemClick(QuestionAndAnswerEntity.QuestionItemEntity item) {
        if (item.itemMsg == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // 获取外部公共参数
        if (questionAndAnswerEntity != null) {
            params.putAll(questionAndAnswerEntity.getOutPublicParams());
        }
        // 添加自己的参数
        params.put("questionname", item.itemMsg.getTitle());
        params.put("quesnid", item.itemMsg.getId());
        XrsBury.clickBury4id(item.clickId, GSONUtil.GsonString(params));
    }


    /**
     * Joins every item's title and id with commas, skipping items without itemMsg. For titles A
     * and B with ids 1 and 2, the loop yields "A,B," and "1,2,", and removing the last comma gives
     * "A,B" and "1,2". If no item has itemMsg, both strings stay empty and the map is still
     * returned with empty values. A null entity or empty list returns null.
     */
    private Map<String, Object> buildQuestionBuryParam(QuestionAndAnswerEntity qa) {
        if (qa == null || XesEmptyUtils.isEmpty(qa.getItemList())) {
            return null;
        }
        StringBuilder questionNames = new StringBuilder();
        StringBuilder questionIds = new StringBuilder();
        for (QuestionAndAnswerEntity.QuestionItemEntity item : qa.getItemList()) {
            if (item.itemMsg == null) {
                continue;
            }
            questionNames.append(item.itemMsg.getTitle());
            questionNames.append(",");
            questionIds.append(item.itemMsg.getId());
            questionIds.append(",");
        }
        if (questionNames.toString().contains(",")) {
            questionNames.deleteCharAt(questionNames.lastIndexOf(","));
        }
        if (questionIds.toString().contains(",")) {
            questionIds.deleteCharAt(questionIds.lastIndexOf(","));
        }
        // Copies the outside public params into a new map, so the two added keys go only into this
        // copy.
        Map<String, Object> params = new HashMap<>(qa.getOutPublicParams());
        params.put("questionname", questionNames.toString());
        params.put("quesnid", questionIds.toString());
        return params;
    }

    private CommonAdapter<QuestionAndAnswerEntity.QuestionItemEntity> getCommonAdapter(final QuestionAndAnswerEntity questionAndAnswerEntity) {

        return new CommonAdapter<QuestionAndAnswerEntity.QuestionItemEntity>(questionAndAnswerEntity.getItemList()) {

            @Override
            public AdapterItemInterface<QuestionAndAnswerEntity.QuestionItemEntity> getItemView(Object type) {
                return new QuestionItemAdapterItem();
            }
        };
    }


    //跳到全部问答
    private void jumpToAllQuestionPage(QuestionAndAnswerEntity questionAndAnswerEntity) {
        // Does nothing without a footer or its jump data; an empty URL shows a toast and returns
        // before navigating and before the see-all click event.
        if (questionAndAnswerEntity != null && questionAndAnswerEntity.getFooterMsg() != null) {
            if (questionAndAnswerEntity.getFooterMsg().getJumpMsg() != null) {
                String jumpUrl = questionAndAnswerEntity.getFooterMsg().getJumpMsg().getJumpUrl();
                if (TextUtils.isEmpty(jumpUrl)) {
                    XesToastUtils.showToast("链接为空，无法跳转");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", jumpUrl);
                bundle.putBoolean("isToken", true);
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                burySeeAllButtonClick(questionAndAnswerEntity);
            }
        }
    }

    //跳到问答详情
    private void jumpToQuestionItemPage(QuestionAndAnswerEntity.QuestionItemEntity questionItemEntity) {
        // Same routing as the see-all jump, but with the row's own URL and no tracking here; the
        // caller sends the row click event.
        if (questionItemEntity != null && questionItemEntity.itemMsg != null) {
            String jumpUrl = questionItemEntity.itemMsg.getJumpUrl();
            if (TextUtils.isEmpty(jumpUrl)) {
                XesToastUtils.showToast("链接为空，无法跳转");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", jumpUrl);
            bundle.putBoolean("isToken", true);
            EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
        }
    }


    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public int getControllerId() {
        return 813;
    }
}
