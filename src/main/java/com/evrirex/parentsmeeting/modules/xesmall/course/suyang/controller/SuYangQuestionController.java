/*
 * Renders a question-and-answer block on a course detail page. onCreateView inflates the layout
 * and keeps the title, list and see-all views, and onBindData fills them, attaches an adapter with
 * one row per question and reports a show event. Tapping the see-all button or a row first posts a
 * clue request for the course's project, then opens the target URL through the browser module
 * route and records a click event. Tracking params are the entity's outer public params plus
 * comma-joined question titles and ids. onCreateView must run before onBindData, because binding
 * writes into the views it finds.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.QuestionAndAnswerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseDetailHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuYangQuestionController extends TemplateController<QuestionAndAnswerEntity> {

    private TextView mQuestionSeeAllButton;
    private LinearLayoutForListView listview;
    private TextView mQuestionTitleTextView;
    private CourseDetailMallEntity courseDetailMallEntity;
    /**
     * Last bound entity, kept so row clicks can add its outer public params to their own tracking
     * data; null until the first bind.
     */
    private QuestionAndAnswerEntity questionAndAnswerEntity;

    /**
     * Builds a controller from the page's course entity; the fragment and lifecycle owner it
     * receives are not used.
     */
    public static Factory FACTORY = new Factory<SuYangQuestionController>() {
        @Override
        public SuYangQuestionController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycleOwner) {
            return new SuYangQuestionController(context, courseDetailMallEntity);
        }
    };
    /**
     * Sent with every clue request from this block, for both the see-all button and the question
     * rows.
     */
    private static final String SOURCE_ID = "69";

    public SuYangQuestionController(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        super(context);
        this.courseDetailMallEntity = courseDetailMallEntity;
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_question, viewGroup, false);
        mQuestionSeeAllButton = view.findViewById(R.id.tv_item_course_detail_see_all);
        listview = view.findViewById(R.id.listview);
        mQuestionTitleTextView = view.findViewById(R.id.tv_course_detail_question_title);
        setControllerRootView(view);
        return view;
    }

    @Override
    public void onBindData(View view, final QuestionAndAnswerEntity questionAndAnswerEntity, int i) {
        // Stored before any click can happen, so buryQuestionListItemClick sees the entity of the
        // latest bind.
        this.questionAndAnswerEntity = questionAndAnswerEntity;
        mQuestionTitleTextView.setText(questionAndAnswerEntity.getHeaderMsg().getTitle());
        listview.setAdapter(getCommonAdapter(questionAndAnswerEntity));
        // Must run before the show report, because that report reuses any non-empty cached string
        // instead of building a new one.
        buryParam = null;
        buryQuestionItemShow(questionAndAnswerEntity);
        // Without a footer the button keeps the text from its layout or from an earlier bind, but
        // it still gets a click listener.
        if(questionAndAnswerEntity.getFooterMsg() != null){
            String qaFooterTitle = questionAndAnswerEntity.getFooterMsg().getTitle();
            mQuestionSeeAllButton.setText(qaFooterTitle);
        }
        mQuestionSeeAllButton.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The clue request goes out before the jump checks run, so a click still posts it
                // when the footer or its URL is missing.
                postAddClue();
                jumpToAllQuestionPage(questionAndAnswerEntity);
            }
        });
    }

    /**
     * Creates a new HTTP manager for each click and sends the project id, SOURCE_ID and a null
     * third argument; no response is handled here.
     */
    private void postAddClue() {
        CourseDetailHttpManager courseDetailHttpManager = new CourseDetailHttpManager(mContext);
        courseDetailHttpManager.postChoseClassForYou(courseDetailMallEntity.getProjectId(), SOURCE_ID, null);
    }

    /**
     * Built on first use and then shared by the show event and the see-all click. It is cleared
     * on every bind, so each bind builds params from its own entity.
     */
    private String buryParam;

    /**
     * Builds the cached JSON only when the cache is empty. If the entity has no items,
     * buildQuestionBuryParam returns null, the cache stays empty and no show event is sent.
     */
    private void buryQuestionItemShow(QuestionAndAnswerEntity questionAndAnswerEntity) {
        if (TextUtils.isEmpty(buryParam)) {
            Map<String, Object> params = buildQuestionBuryParam(questionAndAnswerEntity);
            if (params != null) {
                buryParam = GSONUtil.GsonString(params);
            }
        }
        if (TextUtils.isEmpty(buryParam)) {
            return;
        }
        String showId = questionAndAnswerEntity.getShowId();
        XrsBury.showBury4id(showId, buryParam);
    }

    /**
     * Uses the same cache as the show event. The event goes out only when a footer exists, under
     * the footer's click id.
     */
    private void burySeeAllButtonClick(QuestionAndAnswerEntity questionAndAnswerEntity) {
        if (TextUtils.isEmpty(buryParam)) {
            Map<String, Object> params = buildQuestionBuryParam(questionAndAnswerEntity);
            if (params != null) {
                buryParam = GSONUtil.GsonString(params);
            }
        }
        if (TextUtils.isEmpty(buryParam)) {
            return;
        }
        TemplateEntity.FooterMsg footerMsg = questionAndAnswerEntity.getFooterMsg();
        if (footerMsg != null) {
            String seeAllId = footerMsg.getClickId();
            XrsBury.clickBury4id(seeAllId, buryParam);
        }
    }

    /**
     * Row clicks build a fresh map each time and leave the cache alone. They reuse the same two
     * keys, but the values hold only this row's title and id.
     */
    private void buryQuestionListItemClick(QuestionAndAnswerEntity.QuestionItemEntity questionItemEntity) {
        if (questionItemEntity.itemMsg == null) {
            return;
        }
        Map<String, Object> innerMap = new HashMap<>();
        if (questionAndAnswerEntity != null) {
            innerMap.putAll(questionAndAnswerEntity.getOutPublicParams());
        }
        innerMap.put("questionname", questionItemEntity.itemMsg.getTitle());
        innerMap.put("quesnid", questionItemEntity.itemMsg.getId());
        String buryParam = GSONUtil.GsonString(innerMap);
        String clickId = questionItemEntity.clickId;
        XrsBury.clickBury4id(clickId, buryParam);
    }

    /**
     * Example: items titled "A" and "B" with ids 1 and 2 give questionname "A,B" and quesnid
     * "1,2". Items with a null itemMsg are skipped; if every item is skipped, both values are
     * empty strings but a map is still returned.
     */
    private Map<String, Object> buildQuestionBuryParam(QuestionAndAnswerEntity questionAndAnswerEntity) {
        if (questionAndAnswerEntity == null || XesEmptyUtils.isEmpty(questionAndAnswerEntity.getItemList())) {
            return null;
        }
        StringBuilder questionName = new StringBuilder();
        StringBuilder quesnId = new StringBuilder();
        List<QuestionAndAnswerEntity.QuestionItemEntity> data = questionAndAnswerEntity.getItemList();
        for (QuestionAndAnswerEntity.QuestionItemEntity questionItemEntity : data) {
            if (questionItemEntity.itemMsg == null) {
                continue;
            }
            questionName.append(questionItemEntity.itemMsg.getTitle());
            questionName.append(",");
            quesnId.append(questionItemEntity.itemMsg.getId());
            quesnId.append(",");
        }
        // drop the trailing separator
        if (questionName.toString().contains(",")) {
            // lastIndexOf finds the separator added after the last item, so commas inside titles
            // are left in place.
            questionName.deleteCharAt(questionName.lastIndexOf(","));
        }
        if (quesnId.toString().contains(",")) {
            quesnId.deleteCharAt(quesnId.lastIndexOf(","));
        }
        Map<String, Object> properties = new HashMap<>();
        // Outer params are copied first, so the two question keys replace any outer entries with
        // the same names.
        properties.putAll(questionAndAnswerEntity.getOutPublicParams());
        properties.put("questionname", questionName.toString());
        properties.put("quesnid", quesnId.toString());
        return properties;
    }

    /**
     * Wraps the entity's item list directly; every row uses the same item view type, whatever
     * object is passed in.
     */
    private CommonAdapter<QuestionAndAnswerEntity.QuestionItemEntity> getCommonAdapter(QuestionAndAnswerEntity questionAndAnswerEntity) {
        return new CommonAdapter<QuestionAndAnswerEntity.QuestionItemEntity>(questionAndAnswerEntity.getItemList()) {
            @Override
            public AdapterItemInterface<QuestionAndAnswerEntity.QuestionItemEntity> getItemView(Object o) {
                return new QuestionItemAdapterItem();
            }
        };
    }

    /**
     * Returns silently when the footer or its jump message is missing and shows a toast when the
     * URL is empty. The click event is sent only after routing has started, so these early returns
     * also skip it.
     */
    private void jumpToAllQuestionPage(QuestionAndAnswerEntity questionAndAnswerEntity) {
        if (questionAndAnswerEntity == null || questionAndAnswerEntity.getFooterMsg() == null || questionAndAnswerEntity.getFooterMsg().getJumpMsg() == null) {
            return;
        }
        String jumpUrl = questionAndAnswerEntity.getFooterMsg().getJumpMsg().getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            XesToastUtils.showToast("链接为空，无法跳转");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", jumpUrl);
        // Both jump methods pass the URL under "url" and isToken as true to the same browser
        // route.
        bundle.putBoolean("isToken", true);
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
        burySeeAllButtonClick(questionAndAnswerEntity);
    }

    /**
     * Unlike the see-all jump, this records no event itself; the row listener reports the click
     * after calling it.
     */
    private void jumpToQuestionItemPage(QuestionAndAnswerEntity.QuestionItemEntity questionItemEntity) {
        if (questionItemEntity == null || questionItemEntity.itemMsg == null) {
            return;
        }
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

    @Override
    public void onDestory() {
        super.onDestory();
    }

    /**
     * Row view holder: initViews finds the views once, and updateViews sets a new click listener
     * on each bind so the listener captures the current entity.
     */
    private class QuestionItemAdapterItem implements AdapterItemInterface<QuestionAndAnswerEntity.QuestionItemEntity> {

        private TextView mQuestionItemTitle;
        private View mQuestionItemRoot;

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
        public void updateViews(final QuestionAndAnswerEntity.QuestionItemEntity entity, int i, Object o) {
            // With a null itemMsg the title keeps whatever text the view already had.
            if (entity.itemMsg != null) {
                mQuestionItemTitle.setText(entity.itemMsg.getTitle());
            }
            mQuestionItemRoot.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Order is clue request, jump, then click event. The jump and the click event
                    // each return early on a null itemMsg, but the clue request is still sent.
                    postAddClue();
                    jumpToQuestionItemPage(entity);
                    buryQuestionListItemClick(entity);
                }
            });
        }
    }

    @Override
    public int getControllerId() {
        // Fixed id for this controller type; SuYangSelectCourseController returns a different one.
        return 10813;
    }

}
