/*
 * Shows a creator's evaluation section: a normalized title, a flexbox of summary tags, a list of
 * individual evaluations and a "load more" entry. setEvaluation stores the entity and calls
 * initData, which hides the section when there is no evaluation list. Otherwise initData logs a
 * show event and fills the title, tags and list. Every tap goes through jumpEvaluationDetail,
 * which opens the entity's moreEvaluation URL in the Browser module. The URL is either unfiltered
 * or gets a tag's type appended as a query parameter. The inner EvaluationItemInterface binds each
 * evaluation row and reuses fillFlexBox for that row's own tags. The context must be a
 * FragmentActivity because every log call casts it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailEvaluationEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

public class CreatorDetailEvaluationLayout extends FrameLayout {
    private Context mContext;
    private TextView mTvTitle;
    private LinearLayoutForListView llEvaluation;
    private FlexboxLayout flexboxLayout;// 各个标签布局
    /**
     * Holds the root returned by inflate. Because the layout is inflated into this view, that root
     * is this layout itself.
     */
    private View mView;// 根布局
    private View mLoadMoreView;// 加载更多布局
    private CreatorDetailEvaluationEntity evaluationEntity;

    public CreatorDetailEvaluationLayout(Context context) {
        this(context, null);
    }

    public CreatorDetailEvaluationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreatorDetailEvaluationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The children are inflated here, so the lookups in initView find them immediately.
        mView = initView(context);
    }

    public View initView(Context context) {
        View view = inflate(context, R.layout.layout_creator_detail_evaluation, this);
        llEvaluation = findViewById(R.id.ll_evaluation_list);
        flexboxLayout = findViewById(R.id.flexbox_course_detail_evaluation_tags);
        mTvTitle = findViewById(R.id.tv_course_detail_evaluation_title);
        mLoadMoreView = findViewById(R.id.tv_item_course_detail_evaluation_load_more);
        return view;
    }

    public void setEvaluation(CreatorDetailEvaluationEntity entity) {
        this.evaluationEntity = entity;
        initData();
    }

    public void initData() {
        // The evaluation list alone decides visibility. An entity that has tags but no evaluations
        // still hides the whole section.
        if (evaluationEntity == null || XesEmptyUtils.isEmpty(evaluationEntity.getList())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        //打点
        CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance((FragmentActivity) mContext);
        creatorLogViewModel.show_04_09_013();

        // The title is normalized around its first "·": spaces are removed on each side and one "
        // · " is placed between the two halves. For example, "Good reviews ·  12" becomes
        // "Goodreviews · 12". A title without "·" is used unchanged, and a null or empty title
        // leaves the text empty.
        String title = evaluationEntity.getTitle();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            int index = title.indexOf("·");
            if (index > -1) {
                sb.append(title.substring(0, index).replace(" ", ""));
                sb.append(" · ");
                sb.append(title.substring(index + 1).replace(" ", ""));
            } else {
                sb.append(title);
            }
        }
        mTvTitle.setText(sb);

        /** 评语标签 **/
        if (XesEmptyUtils.isNotEmpty(evaluationEntity.getEvaluateTag())) {
            fillFlexBox(flexboxLayout, evaluationEntity.getEvaluateTag());
        }

        /** 用户评语 **/
        List<CreatorDetailEvaluationEntity.Evaluation> evaluationList = evaluationEntity.getList();
        if (XesEmptyUtils.isNotEmpty(evaluationList)) {
            // A new adapter with a single item type is built on each initData call, so each row is
            // bound by a fresh EvaluationItemInterface.
            CommonAdapter<CreatorDetailEvaluationEntity.Evaluation> mAdapter = new CommonAdapter<CreatorDetailEvaluationEntity.Evaluation>(evaluationList) {
                @Override
                public AdapterItemInterface<CreatorDetailEvaluationEntity.Evaluation> getItemView(Object type) {
                    return new EvaluationItemInterface();
                }
            };
            llEvaluation.setAdapter(mAdapter);
        }

        // "Load more" logs its own click event and opens the evaluation page without a type
        // filter.
        mLoadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //打点
                CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance((FragmentActivity) mContext);
                creatorLogViewModel.click_04_09_014();
                jumpEvaluationDetail(null);
            }
        });
    }


    /**
     * 填充各个标签布局
     */
    private void fillFlexBox(FlexboxLayout flexboxLayout, List<CreatorDetailEvaluationEntity.Tag> tags) {
        // Existing tags are removed first, so refilling the same flexbox replaces its tags instead
        // of appending to them.
        if (flexboxLayout.getChildCount() > 0) {
            flexboxLayout.removeAllViews();
        }
        if (tags == null) {
            return;
        }
        LayoutInflater from = LayoutInflater.from(mContext);
        for (final CreatorDetailEvaluationEntity.Tag entity : tags) {
            // Inflated without a parent, so the cast to FlexboxLayout.LayoutParams below works
            // only after addView has given the view params generated by the flexbox.
            TextView textView = (TextView) from.inflate(R.layout.tv_creator_detail_evaluation_lable, null, false);
            textView.setText(entity.getName());
            textView.setTag(entity);
            flexboxLayout.addView(textView);
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
            // Each tag gets 8dp of space on its right and above it, so tags wrapping onto new
            // lines are spaced both ways.
            params.rightMargin = XesDensityUtils.dp2px(8);
            params.topMargin = XesDensityUtils.dp2px(8);
            textView.setLayoutParams(params);

            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打点
                    CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance((FragmentActivity) mContext);
                    creatorLogViewModel.click_04_09_013();
                    // Tapping a tag opens the detail page filtered by that tag's type.
                    jumpEvaluationDetail(entity.getType());
                }
            });
        }
    }

    /**
     * 跳转评价详情页
     */
    private void jumpEvaluationDetail(Integer type) {
        // Nothing happens when the entity has no more-evaluation URL, even though the click has
        // already been logged by the caller.
        String url = evaluationEntity.getMoreEvaluation();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!(type == null)) {
            // The type is appended with "&" when the URL already has a query and with "?"
            // otherwise. For example, "page?id=5" with type 2 becomes "page?id=5&type=2", and
            // "page" becomes "page?type=2". A null type leaves the URL unchanged.
            if (url.contains("?")) {
                url = url + "&type=" + type;
            } else {
                url = url + "?type=" + type;
            }
        }
        bundle.putString("url", url);
        // These extras travel with the URL to the Browser route.
        bundle.putBoolean("isToken", true);
        bundle.putString("whichActivity", "courseDetailEvaluationPager");
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
    }

    /**
     * Binds one evaluation row: the avatar, name, time, content and that evaluation's own tags.
     */
    class EvaluationItemInterface implements AdapterItemInterface<CreatorDetailEvaluationEntity.Evaluation>, OnClickListener {

        private CircleImageView mHeaderIv;
        private TextView mNameTv, mDataTv, mContentTv;
        private FlexboxLayout mFlexBox;

        @Override
        public int getLayoutResId() {
            return R.layout.item_creator_detail_evaluation;
        }

        @Override
        public void initViews(View view) {
            mHeaderIv = (CircleImageView) view.findViewById(R.id.teacher_detail_evaluation_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.teacher_detail_evaluation_name);
            mFlexBox = (FlexboxLayout) view.findViewById(R.id.teacher_detail_evaluation_flexbox);
            mContentTv = (TextView) view.findViewById(R.id.teacher_detail_evaluation_content_tv);
            mDataTv = (TextView) view.findViewById(R.id.teacher_detail_evaluation_data_tv);
        }

        @Override
        public void bindListener() {
            // Registers this row handler as the click listener of mView, the whole section. Each
            // bound row replaces the previous handler, and the click opens the unfiltered page.
            mView.setOnClickListener(this);
        }

        @Override
        public void updateViews(CreatorDetailEvaluationEntity.Evaluation evaluation, int pos, Object o) {
            ImageLoader.with(mContext).load(evaluation.getAvatar()).into(mHeaderIv);
            mNameTv.setText(evaluation.getName());
            mDataTv.setText(evaluation.getTime());
            mContentTv.setText(evaluation.getContent());
            // Row tags go through the same fillFlexBox, so they are cleared before each bind and
            // open the detail page filtered by their type when tapped.
            fillFlexBox(mFlexBox, evaluation.getEvaluateTag());
        }

        @Override
        public void onClick(View v) {
            // Reacts only to clicks on mView, the section root registered in bindListener.
            if (v == mView) {
                //打点
                CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance((FragmentActivity) mContext);
                creatorLogViewModel.click_04_09_013();
                jumpEvaluationDetail(null);
            }
        }
    }
}
