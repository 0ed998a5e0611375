/*
 * Builds and binds the user-evaluation block of a course detail page. onCreateView inflates the
 * layout and caches its views. onBindData then fills the title, rating, summary tag row, review
 * list and footer from one CourseEvaluationEntity, so it must run after onCreateView. Each review
 * row is drawn by the inner EvaluationItemInterface, which CommonAdapter places into
 * LinearLayoutForListView. The rating, footer, per-review tags and the controller root open
 * mMoreEvaluationUrl, which onBindData stores. Summary tags open their own URLs, and thumbnails
 * open the image preview. Show and click events go to XrsBury only when both an event id and
 * public params are present.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseEvaluationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.CircleImageView;
import com.evrirex.ui.widget.tagview.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户评价控制器
 */
public class CourseEvaluationController extends TemplateController<CourseEvaluationEntity> {

    private static final Integer FOOTER_TYPE = 2;
    /**
     * The factory builds the controller from the context alone; it ignores the entity, parent
     * fragment and lifecycle passed to get, so all data arrives later through onBindData.
     */
    public static Factory FACTORY = new Factory<CourseEvaluationController>() {
        @Override
        public CourseEvaluationController get(Context context, CourseDetailMallEntity entity, Fragment parent, LifecycleOwner lifecycle) {
            return new CourseEvaluationController(context);
        }
    };

    /**
     * These views are null until onCreateView has run, and each later onBindData overwrites their
     * contents.
     */
    private TextView mTvTitle, mTvEvaluationRate, mTvLoadMoreView;
    private FlowLayout flowLayout;
    private FlexboxLayout flexboxLayout;
    private LinearLayoutForListView llEvaluation;
    private String courseId, teacherIds;
    /**
     * mRootView is the root of the inflated block; each review row registers itself as this view's
     * click listener in bindListener.
     */
    private View mRootView;
    /**
     * This is the link to the full evaluation page. It is replaced on every onBindData and read by
     * jumpEvaluationDetail, so any click that reaches it before the first bind shows the
     * empty-link toast.
     */
    private String mMoreEvaluationUrl;

    public CourseEvaluationController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(final Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params; the caller is the one
        // that adds the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.controller_course_detail_evaluation, parent, false);
        mRootView = view;
        llEvaluation = view.findViewById(R.id.ll_evaluation_list);
        flowLayout = view.findViewById(R.id.fl_course_detail_evaluation_tags);
        // The summary tag row is kept to a single line, however many labels fillFlowLayout adds.
        flowLayout.setMaxLines(1);
        mTvTitle = view.findViewById(R.id.tv_course_detail_evaluation_title);
        mTvEvaluationRate = view.findViewById(R.id.tv_course_detail_evaluation_evaluationrate);
        mTvLoadMoreView = view.findViewById(R.id.tv_item_course_detail_evaluation_load_more);
        // The root is registered with TemplateController as well as being returned.
        setControllerRootView(view);
        return view;
    }

    /**
     * Fills the block from the entity: title, rating, summary tags, review rows and footer, and
     * wires the clicks; show events are reported last.
     */
    @Override
    public void onBindData(View view, final CourseEvaluationEntity courseEvaluationEntity, int position) {

        String title = courseEvaluationEntity.getTitle();
        StringBuilder titleStringBuilder = new StringBuilder();

        // The title is split only at the first "·", and all spaces on either side are removed. For
        // example, "Math · Grade 3" becomes "Math", " · ", "Grade3". A title without "·" is kept
        // unchanged, and an empty or null title gives an empty text.
        if (!TextUtils.isEmpty(title)) {
            int index = title.indexOf("·");
            if (index > -1) {
                titleStringBuilder.append(title.substring(0, index).replace(" ", ""));
                titleStringBuilder.append(" · ");
                titleStringBuilder.append(title.substring(index + 1).replace(" ", ""));
            } else {
                titleStringBuilder.append(title);
            }
        }
        mTvTitle.setText(titleStringBuilder);
        mTvEvaluationRate.setText(courseEvaluationEntity.getEvaluationRate());
        // The link is stored before any click listener is set, so every listener below uses this
        // bind's URL.
        mMoreEvaluationUrl = courseEvaluationEntity.getMoreEvaluation();

        // fillFlowLayout clears the old labels first, so rebinding the same view does not stack
        // tags.
        fillFlowLayout(flowLayout, courseEvaluationEntity.getEvaluateTag());
        final List<CourseEvaluationEntity.EvaluationItem> evaluateItemList = courseEvaluationEntity.getEvaluateItemList();
        final String clickBuryId = courseEvaluationEntity.getClickId();
        final Map<String, Object> outPublicParams = courseEvaluationEntity.getOutPublicParams();

        // An adapter is set only for a non-empty list; when the list is empty, llEvaluation is
        // left as it was.
        if (XesEmptyUtils.isNotEmpty(evaluateItemList)) {
            CommonAdapter adapter = new CommonAdapter<CourseEvaluationEntity.EvaluationItem>(evaluateItemList) {
                @Override
                public AdapterItemInterface<CourseEvaluationEntity.EvaluationItem> getItemView(Object type) {
                    // Every row gets its own item object, but all rows share the same click id and
                    // public params, which are used only for picture-click reporting.
                    return new EvaluationItemInterface(clickBuryId, outPublicParams);
                }
            };
            llEvaluation.setAdapter(adapter);
        }

        // The footer appears only with a non-empty title, and its show event is reported only in
        // that case.
        if (!TextUtils.isEmpty(courseEvaluationEntity.getFooterTitle())) {
            mTvLoadMoreView.setText(courseEvaluationEntity.getFooterTitle());
            mTvLoadMoreView.setVisibility(View.VISIBLE);

            buryShowFooter(courseEvaluationEntity);
        } else {
            mTvLoadMoreView.setVisibility(View.GONE);
        }
        // The listeners are attached even when the footer is GONE; a GONE view receives no clicks,
        // so they only act once the footer is visible.
        mTvLoadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null means no type parameter is added to the link.
                jumpEvaluationDetail(null);
                buryClickFooter(courseEvaluationEntity);
            }
        });
        mTvEvaluationRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpEvaluationDetail(null);
            }
        });

        buryShow(courseEvaluationEntity);
    }

    @Override
    public Map<String, Object> getExtraShowParams(TemplateEntity entity) {
        if (entity instanceof CourseEvaluationEntity) {
            int pictureNum = ((CourseEvaluationEntity) entity).getIsHavePicture();
            Map<String, Object> params = new HashMap<>();
            params.put("picture", pictureNum);
            return params;
        }
        return null;
    }

    /**
     * 填充标签流式布局
     *
     * @param flowLayout   流式布局
     * @param evaluateTags 标签数据源
     */
    private void fillFlowLayout(FlowLayout flowLayout, List<CourseEvaluationEntity.Tag> evaluateTags) {
        // Old labels are removed so that repeated binds replace the tag set instead of adding to
        // it.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        if (XesEmptyUtils.isEmpty(evaluateTags)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (CourseEvaluationEntity.Tag tag : evaluateTags) {
            // With a null parent, the label root's XML layout params are not applied; the
            // container decides the params when the label is added.
            View lableView = inflater.inflate(R.layout.fl_teacher_detail_evaluation_lable, null, false);
            TextView tv = lableView.findViewById(R.id.tv_course_detail_teacher_evaluation_tag);
            tv.setText(tag.getName());
            tv.setTag(tag);
            flowLayout.addView(lableView);

            // The URL is read per tag inside the loop, so each label's click opens its own link
            // rather than the general evaluation page.
            String url = tag.getJumpUrl();

            lableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty tag URL ends in the toast from jumpEvaluationDetailByUrl, and
                    // nothing is opened.
                    jumpEvaluationDetailByUrl(url);
                }
            });
        }
    }

    /**
     * Fills a review row's tag box with the same label layout as the summary row. Here the click
     * sits on the text view and opens mMoreEvaluationUrl, not a per-tag link.
     */
    private void fillFlexBox(FlexboxLayout flexBox, List<CourseEvaluationEntity.Tag> evaluateTags) {
        if (flexBox.getChildCount() > 0) {
            flexBox.removeAllViews();
        }

        if (XesEmptyUtils.isEmpty(evaluateTags)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        TextView tv;
        for (CourseEvaluationEntity.Tag tag : evaluateTags) {
            View lableView = inflater.inflate(R.layout.fl_teacher_detail_evaluation_lable, null, false);
            tv = lableView.findViewById(R.id.tv_course_detail_teacher_evaluation_tag);
            tv.setText(tag.getName());
            tv.setTag(tag);
            flexBox.addView(lableView);

            // The cast requires the text view's parent in the label layout to give it FrameLayout
            // params. The 8dp right and top margins space the tags apart when they wrap.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.rightMargin = XesDensityUtils.dp2px(8);
            layoutParams.topMargin = XesDensityUtils.dp2px(8);
            tv.setLayoutParams(layoutParams);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpEvaluationDetail(null);
                }
            });
        }
    }


    /**
     * An empty URL shows a toast (link empty, cannot jump) and returns. Otherwise the browser
     * module opens with the URL, isToken set to true and the evaluation-page marker.
     */
    private void jumpEvaluationDetailByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            XesToastUtils.showToast("链接为空，无法跳转");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isToken", true);
        bundle.putString("whichActivity", "courseDetailEvaluationPager");
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
    }

    /**
     * Opens the stored evaluation link in the browser module with the same extras as
     * jumpEvaluationDetailByUrl, optionally adding a type query parameter first.
     */
    private void jumpEvaluationDetail(Integer type) {
        if (TextUtils.isEmpty(mMoreEvaluationUrl)) {
            XesToastUtils.showToast("链接为空，无法跳转");
            return;
        }
        Bundle bundle = new Bundle();

        // A link without "?" gets "?type=3" for type 3, and one that already has a query gets
        // "&type=3". The result is written back into mMoreEvaluationUrl, so it stays there until
        // the next onBindData.
        if (type != null) {
            if (mMoreEvaluationUrl.contains("?")) {
                mMoreEvaluationUrl += "&type=" + type;
            } else {
                mMoreEvaluationUrl += "?type=" + type;
            }

        }
        bundle.putString("url", mMoreEvaluationUrl);
        bundle.putBoolean("isToken", true);
        bundle.putString("whichActivity", "courseDetailEvaluationPager");
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
    }

    /**
     * Reports the footer click with the public params as JSON; nothing is sent if the footer click
     * id or the params are empty.
     */
    private void buryClickFooter(CourseEvaluationEntity courseEvaluationEntity) {
        String footerClickId = courseEvaluationEntity.getFooterClickBuryId();
        if (TextUtils.isEmpty(footerClickId) || XesEmptyUtils.isEmpty(courseEvaluationEntity.getOutPublicParams())) {
            return;
        }

        XrsBury.clickBury4id(footerClickId,
                GSONUtil.GsonString(courseEvaluationEntity.getOutPublicParams()));
    }

    /**
     * Reports the footer show event under the same rule: both the id and the public params must be
     * non-empty.
     */
    private void buryShowFooter(CourseEvaluationEntity courseEvaluationEntity) {
        String footerShowId = courseEvaluationEntity.getFooterShowBuryId();
        if (TextUtils.isEmpty(footerShowId) || XesEmptyUtils.isEmpty(courseEvaluationEntity.getOutPublicParams())) {
            return;
        }

        XrsBury.showBury4id(footerShowId, GSONUtil.GsonString(courseEvaluationEntity.getOutPublicParams()));
    }

    /**
     * This inner class is non-static, so each row reaches the outer mContext, mRootView,
     * fillFlexBox and jumpEvaluationDetail. It implements the adapter item callbacks for the
     * layout id, view lookup, listener binding and per-row update.
     */
    public class EvaluationItemInterface implements AdapterItemInterface<CourseEvaluationEntity.EvaluationItem>, View.OnClickListener {

        // 头像
        private CircleImageView mHeaderIv;
        // 名字
        private TextView mNameTv;
        // 名字容器
        private ConstraintLayout clNameContainer;
        // 标签容器
        private LinearLayout llTagContainer;
        // 标签
        private FlexboxLayout mFlexBox;
        // 评论内容
        private TextView mContentTv;
        // 数据内容
        private TextView mDataTv;
        // 评论图片
        private LinearLayout llPictureContainer;
        /**
         * Three thumbnail slots. The third slot's container, flIvEval3Container, is shown or
         * hidden as a unit, and tvPictureCount is only made visible while that container is shown.
         */
        private ImageView ivEval1, ivEval2, ivEval3;
        private FrameLayout flIvEval3Container;
        // 图片数量
        private TextView tvPictureCount;

        /**
         * Both values are copied from the entity at construction and are used only by
         * buryClickPicture.
         */
        private String clickBuryId;
        private Map<String, Object> outPublicParams;

        public EvaluationItemInterface(String clickBuryId, Map<String, Object> outPublicParams) {
            this.clickBuryId = clickBuryId;
            this.outPublicParams = outPublicParams;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_course_detail_evaluation;
        }

        @Override
        public void initViews(View root) {
            // 头像
            mHeaderIv = root.findViewById(R.id.teacher_detail_evaluation_head_iv);
            // 名字
            mNameTv = root.findViewById(R.id.teacher_detail_evaluation_name);
            // 名字容器
            clNameContainer = root.findViewById(R.id.cl_evaluation_name_container);
            // 标签容器
            llTagContainer = root.findViewById(R.id.ll_detail_evaluation_tag_container);
            // 标签
            mFlexBox = root.findViewById(R.id.teacher_detail_evaluation_flexbox);
            mContentTv = root.findViewById(R.id.teacher_detail_evaluation_content_tv);
            mDataTv = root.findViewById(R.id.teacher_detail_evaluation_data_tv);
            llPictureContainer = root.findViewById(R.id.ll_evaluation_picture_container);
            ivEval1 = root.findViewById(R.id.iv_course_detail_first_evaluation_image);
            ivEval2 = root.findViewById(R.id.iv_course_detail_second_evaluation_image);
            flIvEval3Container = root.findViewById(R.id.fl_course_detail_third_image_container);
            ivEval3 = root.findViewById(R.id.iv_course_detail_third_evaluation_image);
            tvPictureCount = root.findViewById(R.id.tv_course_detail_total_image_count);
        }

        @Override
        public void bindListener() {
            // The listener goes on the controller's mRootView, not on the row layout. Since
            // setOnClickListener keeps one listener, the row bound last is the one registered.
            mRootView.setOnClickListener(this);
        }

        /**
         * Fills one row: avatar, name and subtitle layout, commenter badges, review tags,
         * thumbnails and content, in that order.
         */
        @Override
        public void updateViews(CourseEvaluationEntity.EvaluationItem data, int pos, Object objTag) {
            // 头像
            ImageLoader.with(mContext).load(data.getAvatar()).into(mHeaderIv);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) clNameContainer.getLayoutParams();
            // With no subtitle, the name block is vertically centered and the subtitle line is
            // hidden; otherwise the subtitle is shown under the name.
            if (TextUtils.isEmpty(data.getSubTitle())) {
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                mDataTv.setVisibility(View.GONE);
            } else {
                mDataTv.setVisibility(View.VISIBLE);
                mDataTv.setText(data.getSubTitle());
            }
            // 名字
            mNameTv.setText(data.getName());
            // The params are set back on the view so that a newly added centering rule triggers a
            // new layout.
            clNameContainer.setLayoutParams(lp);

            // 标签
            setCommentatorTag(data);
            // Badges from getMainTitleList and review tags from getEvaluateTagList fill two
            // separate containers.
            fillFlexBox(mFlexBox, data.getEvaluateTagList());

            // 图片
            updateImage(data);

            // 评论内容
            mContentTv.setText(data.getContent());
        }

        private void setCommentatorTag(CourseEvaluationEntity.EvaluationItem data) {
            // The container is cleared first, so a reused row never keeps badges from an earlier
            // review.
            llTagContainer.removeAllViews();
            List<CourseEvaluationEntity.Tag> mainTitleList = data.getMainTitleList();
            if (XesEmptyUtils.isEmpty(mainTitleList)) {
                return;
            }
            for (int i = 0; i < mainTitleList.size(); i++) {
                CourseEvaluationEntity.Tag tag = mainTitleList.get(i);
                // Null tags and tags with an empty name are skipped. A tag whose type is neither 1
                // nor 2 builds a TextView that is never added, so it does not appear.
                if (tag == null) {
                    continue;
                }
                int mark = tag.getType();
                String tagName = tag.getName();
                if (TextUtils.isEmpty(tagName)) {
                    continue;
                }
                TextView tv = new TextView(mContext);
                // Type 2 labels are 17dp high and all others 16dp; every label gets a 2dp left
                // margin and 3dp side padding.
                int tvHeight = mark == 2 ? 17 : 16;
                ViewGroup.MarginLayoutParams para = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(tvHeight));
                para.leftMargin = XesDensityUtils.dp2px(2);
                tv.setLayoutParams(para);
                // Colors and drawables come from the resources of ContextManager's context, not
                // from mContext.
                Resources resources = ContextManager.getContext().getResources();
                tv.setPadding(XesDensityUtils.dp2px(3), 0, XesDensityUtils.dp2px(3), 0);
                // Type 1 shows white 11sp text on the bg_course_detail_evaluation_tag background.
                if (mark == 1) {
                    tv.setText(tagName);
                    tv.setTextSize(11);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextColor(resources.getColor(R.color.white));
                    tv.setBackground(resources.getDrawable(R.drawable.bg_course_detail_evaluation_tag));
                    llTagContainer.addView(tv);
                } else if (mark == 2) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                    // Type 2 draws the label itself: an auto-measured width plus 10 extra, a
                    // COLOR_BE8243 stroke and text on white, text size 11 and height 16.
                    DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
                    drawProperty.setLabelAutoMeasureWidth(true);
                    drawProperty.setLabelStrokeColor(resources.getColor(R.color.COLOR_BE8243));
                    drawProperty.setLabelBackgroundColor(resources.getColor(R.color.COLOR_FFFFFF));
                    drawProperty.setLabelTextColor(resources.getColor(R.color.COLOR_BE8243));
                    drawProperty.setLabelTextSize(11);
                    drawProperty.setLabelTextHeight(16);
                    drawProperty.setLabelText(tagName);
                    drawProperty.setLabelMeasureExtraWidth(10);
                    Drawable drawable = DrawUtil.createDrawable(drawProperty);
                    SpannableString span = new SpannableString(tagName);
                    // The image span covers every character of the name, so the drawn label
                    // appears in place of the plain text.
                    span.setSpan(new VericalImageSpan(drawable), 0, tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(span);
                    tv.setText(span);
                    llTagContainer.addView(tv);

                }
            }
        }


        /**
         * The usable width is the screen or pad-suggested width minus 12dp, 12dp and twice 3dp,
         * which is 30dp in total. If each dp2px(n) gave 3n px, a 1080px screen would leave 1080 -
         * 36 - 36 - 18 = 990px.
         */
        private int getPictureContainerWidth() {
            int llEvaluationWidth = XesDensityUtils.dp2px(12);
            int ivWidth = XesDensityUtils.dp2px(12);
            int llPictureWidth = XesDensityUtils.dp2px(3);
            // The cast requires mContext to be an Activity. When the pad rules support it, the
            // suggested width is used instead of the full screen width.
            int width = WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext) ?
                    XesScreenUtils.getSuggestWidth(mContext, true) : XesScreenUtils.getScreenWidth();
            return width - llEvaluationWidth - ivWidth - llPictureWidth * 2;
        }

        /**
         * 展示评论图片
         *
         * @param course
         */
        private void updateImage(CourseEvaluationEntity.EvaluationItem course) {
            List<String> normalPics = course.getThumbnailList();
            final List<String> originalPics = course.getImgList();
            // A row without thumbnails hides the whole picture container and sets no image
            // listeners.
            if (XesEmptyUtils.isEmpty(normalPics)) {
                llPictureContainer.setVisibility(View.GONE);
            } else {
                llPictureContainer.setVisibility(View.VISIBLE);
                final String avatarUrl = course.getAvatar();
                final String content = course.getContent();
                final String name = course.getName();
                int width = getPictureContainerWidth();
                // Each slot is a square one third of the width; with 990px that gives 330px per
                // side.
                int ivWidth = width / 3;
                // This one params object, with its 3dp left margin, is shared by slot 2 and the
                // third container. Slot 1 gets its own params without a margin, so it sits flush
                // left.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivWidth, ivWidth);
                int margin = XesDensityUtils.dp2px(3);
                layoutParams.leftMargin = margin;

                final int size = normalPics.size();
                if (normalPics.size() > 0) {
                    ivEval1.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ivWidth, ivWidth);
                    ivEval1.setLayoutParams(lp);
                    // Corner rounding makes the visible slots read as one strip. One picture is
                    // rounded on all corners; two pictures are rounded LEFT and RIGHT; three or
                    // more are rounded LEFT, NONE and RIGHT.
                    if (size == 1) {
                        loadImageView(ivEval1, normalPics.get(0), RoundedCornersTransformation.CornerType.ALL);
                    } else {
                        loadImageView(ivEval1, normalPics.get(0), RoundedCornersTransformation.CornerType.LEFT);
                    }
                } else {
                    ivEval1.setVisibility(View.GONE);
                }
                if (normalPics.size() > 1) {
                    ivEval2.setVisibility(View.VISIBLE);
                    ivEval2.setLayoutParams(layoutParams);
                    if (size == 2) {
                        loadImageView(ivEval2, normalPics.get(1), RoundedCornersTransformation.CornerType.RIGHT);
                    } else {
                        loadImageView(ivEval2, normalPics.get(1), RoundedCornersTransformation.CornerType.NONE);
                    }
                } else {
                    ivEval2.setVisibility(View.GONE);
                }
                if (normalPics.size() >= 3) {
                    flIvEval3Container.setVisibility(View.VISIBLE);
                    flIvEval3Container.setLayoutParams(layoutParams);

                    // Exactly three pictures show no count. For more, the third slot shows "共N张"
                    // with the total, for example 共5张, while only the first three thumbnails are
                    // drawn.
                    if (normalPics.size() == 3) {
                        tvPictureCount.setVisibility(View.GONE);
                    } else {
                        tvPictureCount.setVisibility(View.VISIBLE);
                        tvPictureCount.setText("共" + normalPics.size() + "张");
                        tvPictureCount.setBackground(mContext.getDrawable(R.drawable.ic_xesmall_course_detail_evaluation));
                    }
                    loadImageView(ivEval3, normalPics.get(2), RoundedCornersTransformation.CornerType.RIGHT);
                } else {
                    flIvEval3Container.setVisibility(View.GONE);
                }
                // Each slot opens the preview at its own index, 0, 1 or 2. A hidden slot gets no
                // clicks, so its index is never used when fewer pictures exist.
                ivEval1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCommentImageView(avatarUrl, normalPics, name, originalPics, 0, content);
                    }
                });
                ivEval2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCommentImageView(avatarUrl, normalPics, name, originalPics, 1, content);
                    }
                });
                ivEval3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCommentImageView(avatarUrl, normalPics, name, originalPics, 2, content);
                    }
                });
            }

        }

        /**
         * Loads a center-cropped image with radius-8 rounding on the given corners, using the
         * default square head image as both placeholder and error image.
         */
        private void loadImageView(ImageView imageView, String url, RoundedCornersTransformation.CornerType type) {
            ImageLoader.with(mContext)
                    .load(url)
                    .error(R.drawable.ic_default_head_square)
                    .placeHolder(R.drawable.ic_default_head_square)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(8, type)
                    .into(imageView);
        }

        /**
         * 点击用户评论图片
         *
         * @param avatarUrl    头像图片地址
         * @param originalPics 原图列表
         * @param position     位置
         * @param content      内容
         */
        private void onClickCommentImageView(String avatarUrl, List<String> normalPics, String name, List<String> originalPics, int position, String content) {
            // Opens the common image preview in image-with-comment mode, with the thumbnail and
            // original lists, the tapped index, the avatar, the name and the comment text. The
            // click is reported after the preview starts.
            Bundle bundle = new Bundle();
            ImageGalleryEntity entity = new ImageGalleryEntity();
            entity.setNormalImgUrls(normalPics);
            entity.setOriginalImgUrls(originalPics);
            entity.setCurrentPosition(position);
            entity.setAvatarUrl(avatarUrl);
            entity.setNickName(name);
            entity.setCommentContent(content);
            entity.setType(ImageGalleryEntity.TYPE_IMAGE_WITH_COMMENT);
            bundle.putParcelable("KEY_ENTITY", entity);
            EvriRexRouter.startModule(mContext, "/common/imagepreview", bundle);

            // The reported picture is the thumbnail at the tapped index, which is always below the
            // list size because a slot only shows when that thumbnail exists.
            buryClickPicture(normalPics.get(position));
        }

        /**
         * Sends the public params plus picture=1 and the picture URL as JSON under the row's click
         * id. Nothing is sent if the id or the params are empty.
         */
        private void buryClickPicture(String picUrl) {
            if (!TextUtils.isEmpty(clickBuryId) && !XesEmptyUtils.isEmpty(outPublicParams)) {
                Map<String, String> extraParams = new HashMap<>();

                // The raw Map cast lets the Object-valued params be copied into the String map
                // without a type check.
                extraParams.putAll((Map) outPublicParams);
                extraParams.put("picture", "1");
                extraParams.put("picture_url", picUrl);
                XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(extraParams));
            }
        }


        @Override
        public void onClick(View v) {
            // Only a click on the controller's mRootView opens the general evaluation page; other
            // views passed in are ignored.
            if (v == mRootView) {
                jumpEvaluationDetail(null);
            }
        }
    }

    /**
     * Returns the fixed id for this controller type.
     */
    @Override
    public int getControllerId() {
        return 805;
    }


}
