/*
 * Builds a course's teacher-evaluation section: a normalised title, an evaluation rate, a single
 * line of summary tag chips, and a list of evaluation rows. Each row shows an avatar, a name, an
 * optional subtitle, commentator badges, tag chips, up to three thumbnails and the evaluation
 * text. The constructor takes the evaluation entity and course id from the course detail entity
 * and then calls initData, which writes into the views that initView looked up. Every click that
 * opens the list goes through jumpEvaluationDetail, which opens the entity's more-evaluation URL
 * in the browser module, and tag clicks also pass a type filter. courseId and teacherIds are
 * shared by all the click reports, and thumbnail clicks open an image preview instead.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.google.android.flexbox.FlexboxLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEvaluationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.CircleImageView;
import com.evrirex.ui.widget.tagview.FlowLayout;

import java.util.List;

/**
 * 课程详情--教师评价数据处理类
 */
public class CourseDetailEvaluationPager extends BasePager<CourseDetailEvaluationEntity> {

    private TextView mTvTitle;
    private TextView mTvEvaluationRate;
    private LinearLayoutForListView llEvaluation;
    private View mLoadMoreView;
    private FlowLayout flowLayout;
    private FlexboxLayout flexboxLayout;
    /**
     * Comma-free value passed as-is to click reports. It is null when the course has no evaluation
     * entity.
     */
    private String teacherIds;
    private String courseId;
    /**
     * May be null. initData returns before attaching any listener in that case, so
     * jumpEvaluationDetail is only reached when it is non-null.
     */
    private CourseDetailEvaluationEntity evaluationEntity;

    public CourseDetailEvaluationPager(Activity context, CourseDetailEntity mCourseDetailEntity) {
        super(context);
        // Both values are read before initData runs because initData and every click handler
        // depend on them.
        evaluationEntity = mCourseDetailEntity.getCourseDetailEvaluationEntity();
        courseId = mCourseDetailEntity.getCourseID();
        teacherIds = evaluationEntity != null ? evaluationEntity.getTeacherIds() : null;
        initData();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_course_detail_evaluation, null);

        llEvaluation = (LinearLayoutForListView) view.findViewById(R.id.ll_evaluation_list);
        flowLayout = (FlowLayout) view.findViewById(R.id.fl_course_detail_evaluation_tags);
        // Limits the summary tag row to one line of chips through the FlowLayout max-lines
        // setting.
        flowLayout.setMaxLines(1);
        mTvTitle = (TextView) view.findViewById(R.id.tv_course_detail_evaluation_title);
        mTvEvaluationRate = (TextView) view.findViewById(R.id.tv_course_detail_evaluation_evaluationrate);
        mLoadMoreView = view.findViewById(R.id.tv_item_course_detail_evaluation_load_more);

        return view;
    }

    @Override
    public void initData() {
        // Without an entity, the inflated layout keeps its default texts and no click listeners
        // are attached.
        if (evaluationEntity == null) {
            return;
        }
        String title = evaluationEntity.getTitle();
        StringBuilder titleBuilder = new StringBuilder();
        // Only the first "·" splits the title, and spaces are removed on both sides. For example,
        // "Ms Wang ·  Math" becomes "MsWang · Math". A title without "·" is kept unchanged, and an
        // empty or null title leaves the view with empty text.
        if (!TextUtils.isEmpty(title)) {
            int index = title.indexOf("·");
            if (index > -1) {
                titleBuilder.append(title.substring(0, index).replace(" ", ""));
                titleBuilder.append(" · ");
                titleBuilder.append(title.substring(index + 1).replace(" ", ""));
            } else {
                titleBuilder.append(title);
            }
        }
        mTvTitle.setText(titleBuilder);
        mTvEvaluationRate.setText(evaluationEntity.getEvaluationRate());

        // Summary chips come from the entity-level tag list. Each evaluation row's own tags go
        // through fillFlexBox instead.
        fillFlowLayout(flowLayout, evaluationEntity.getEvaluateTag());

        List<CourseDetailEvaluationEntity.Evaluation> evaluations = evaluationEntity.getList();
        // With a null or empty list no adapter is set, so the list container keeps whatever it was
        // inflated with.
        if(XesEmptyUtils.isNotEmpty(evaluations)) {
            // Every item maps to the same row type, so the type argument is ignored.
            CommonAdapter<CourseDetailEvaluationEntity.Evaluation> commonAdapter = new CommonAdapter<CourseDetailEvaluationEntity.Evaluation>(evaluations) {
                @Override
                public AdapterItemInterface<CourseDetailEvaluationEntity.Evaluation> getItemView(Object type) {
                    return new EvaluationItemInterface();
                }
            };

            llEvaluation.setAdapter(commonAdapter);
        }

        // "Load more" opens the full list without a type filter and reports the click with the
        // course and teacher ids.
        mLoadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpEvaluationDetail(null);
                BuryUtil.click(R.string.xesmall_click_02_09_082, courseId, teacherIds);
            }
        });
        // The rate text opens the same unfiltered list but reports a different click event.
        mTvEvaluationRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpEvaluationDetail(null);
                XrsBury.click("click_02_09_093");
            }
        });
    }

    /**
     * Clears existing chips first so a repeated call does not duplicate them. A null or empty list
     * leaves the row empty. Each tag becomes an inflated chip whose click opens the list filtered
     * by that tag's type.
     */
    private void fillFlowLayout(FlowLayout flowLayout, final List<CourseDetailEvaluationEntity.Tag> evaluateTag) {
        if(flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        if(XesEmptyUtils.isEmpty(evaluateTag)) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for(final CourseDetailEvaluationEntity.Tag entity : evaluateTag) {
            // Inflating with a null parent means the chip's root layout params from XML are not
            // applied, so the FlowLayout uses its own defaults.
            View itemView = layoutInflater.inflate(R.layout.fl_teacher_detail_evaluation_lable, null, false);
            final TextView textView = (TextView) itemView.findViewById(R.id.tv_course_detail_teacher_evaluation_tag);
            textView.setText(entity.getName());
            // The tag entity is stored on the TextView, but the click handler uses the captured
            // loop variable instead.
            textView.setTag(entity);
            flowLayout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpEvaluationDetail(entity.getType());
                    BuryUtil.click(R.string.xesmall_click_02_09_081, courseId, teacherIds);
                }
            });
        }
    }

    /**
     * Row-level counterpart of fillFlowLayout. It also clears and returns on an empty list, but
     * here the TextView is the click target, the click opens the unfiltered list, and each chip
     * gets 8dp right and top margins.
     */
    private void fillFlexBox(FlexboxLayout flexbox, final List<CourseDetailEvaluationEntity.Tag> evaluateTag) {
        if(flexbox.getChildCount() > 0) {
            flexbox.removeAllViews();
        }

        if(XesEmptyUtils.isEmpty(evaluateTag)) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for(CourseDetailEvaluationEntity.Tag entity : evaluateTag) {
            View itemView = layoutInflater.inflate(R.layout.fl_teacher_detail_evaluation_lable, null, false);
            final TextView textView = (TextView) itemView.findViewById(R.id.tv_course_detail_teacher_evaluation_tag);
            textView.setText(entity.getName());
            textView.setTag(entity);
            flexbox.addView(itemView);
            // This cast requires the chip TextView's parent in the chip layout to be a
            // FrameLayout. Otherwise it throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.rightMargin = XesDensityUtils.dp2px(8);
            layoutParams.topMargin = XesDensityUtils.dp2px(8);
            // The margins are written back with setLayoutParams so the change triggers a relayout.
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpEvaluationDetail(null);
                    BuryUtil.click(R.string.xesmall_click_02_09_081, courseId, teacherIds);
                }
            });
        }
    }

    /**
     * Row holder used by the list adapter. initViews caches the child views, bindListener makes
     * the whole row clickable, and updateViews fills them from one Evaluation.
     */
    class EvaluationItemInterface implements AdapterItemInterface<CourseDetailEvaluationEntity.Evaluation>, View.OnClickListener {
        private CircleImageView mHeaderIv;
        private TextView mNameTv;
        private TextView mContentTv;
        private TextView mDataTv;
        private FlexboxLayout mFlexBox;
        private LinearLayout llTagContainer;
        private LinearLayout llPictureContainer;
        private ConstraintLayout clNameContainer;
        private ImageView ivEval1;
        private ImageView ivEval2;
        private FrameLayout flIvEval3Container;
        private ImageView ivEval3;
        private TextView tvPictureCount;
        private View mRowView;

        @Override
        public int getLayoutResId() {
            return R.layout.item_course_detail_evaluation;
        }

        @Override
        public void initViews(View rootView) {
            // The root is kept so onClick can tell a row click apart from other sources.
            mRowView = rootView;
            mHeaderIv = (CircleImageView) rootView.findViewById(R.id.teacher_detail_evaluation_head_iv);
            mNameTv = (TextView) rootView.findViewById(R.id.teacher_detail_evaluation_name);
            clNameContainer = rootView.findViewById(R.id.cl_evaluation_name_container);
            llTagContainer = rootView.findViewById(R.id.ll_detail_evaluation_tag_container);
            mFlexBox = (FlexboxLayout) rootView.findViewById(R.id.teacher_detail_evaluation_flexbox);
            mContentTv = (TextView) rootView.findViewById(R.id.teacher_detail_evaluation_content_tv);
            mDataTv = (TextView) rootView.findViewById(R.id.teacher_detail_evaluation_data_tv);
            llPictureContainer = rootView.findViewById(R.id.ll_evaluation_picture_container);

            ivEval1 = rootView.findViewById(R.id.iv_course_detail_first_evaluation_image);
            ivEval2 = rootView.findViewById(R.id.iv_course_detail_second_evaluation_image);
            flIvEval3Container = rootView.findViewById(R.id.fl_course_detail_third_image_container);
            ivEval3 = rootView.findViewById(R.id.iv_course_detail_third_evaluation_image);
            tvPictureCount = rootView.findViewById(R.id.tv_course_detail_total_image_count);
        }

        @Override
        public void bindListener() {
            // A click anywhere on the row opens the full list. onClick below checks that the
            // source is mRowView.
            mRowView.setOnClickListener(this);
        }

        @Override
        public void updateViews(final CourseDetailEvaluationEntity.Evaluation entity, int pos, Object objTag) {
            // The avatar is loaded with default loader options, unlike the thumbnails, which get
            // placeholder and rounding.
            ImageLoader.with(mContext).load(entity.getAvatar()).into(mHeaderIv);

            // 无数据描述时昵称垂直居中；有数据描述时显示数据描述
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clNameContainer.getLayoutParams();
            // Both branches write the CENTER_VERTICAL rule, so a row's layout never keeps the
            // previous state by accident.
            if (TextUtils.isEmpty(entity.getSubTitle())) {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                mDataTv.setVisibility(View.GONE);
            } else {
                layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                mDataTv.setVisibility(View.VISIBLE);
                mDataTv.setText(entity.getSubTitle());
            }

            mNameTv.setText(entity.getName());
            // The params are reassigned after the rule change so the name container is laid out
            // again with the new rule.
            clNameContainer.setLayoutParams(layoutParams);
            setCommentatorTag(entity);
            // Each evaluation's tags go into the row's own flexbox, which is cleared first by
            // fillFlexBox.
            fillFlexBox(mFlexBox, entity.getEvaluateTag());
            updateImage(entity);

            mContentTv.setText(entity.getContent());

        }

        /**
         * Rebuilds the badge strip from scratch on each bind. Null tags, tags with empty text, and
         * any type other than 1 or 2 are skipped. Type 1 is plain white text on a drawable
         * background 16dp high. Type 2 is text replaced by a drawn outlined label 17dp high. Both
         * get a 2dp left margin and 3dp side padding.
         */
        private void setCommentatorTag(CourseDetailEvaluationEntity.Evaluation entity) {
            llTagContainer.removeAllViews();
            List<CourseDetailEvaluationEntity.CommentatorTag> commentatorTagList = entity.getCommentatorTagList();
            if (XesEmptyUtils.isEmpty(commentatorTagList)) {
                return;
            }

            for (int i = 0; i < commentatorTagList.size(); i++) {
                CourseDetailEvaluationEntity.CommentatorTag tag = commentatorTagList.get(i);
                if (tag == null) {
                    continue;
                }
                int type = tag.getType();
                String tagDesc = tag.getTagDesc();
                if (TextUtils.isEmpty(tagDesc)) {
                    continue;
                }

                TextView textView = new TextView(mContext);
                ViewGroup.MarginLayoutParams layoutParams = null;
                // The height is chosen by type before anything is added. The else branch skips
                // unknown types before a view is attached.
                if (type == 1) {
                    layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(16));
                } else if (type == 2) {
                    layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(17));
                } else {
                    continue;
                }
                layoutParams.leftMargin = XesDensityUtils.dp2px(2);
                textView.setLayoutParams(layoutParams);

                // Colours and drawables come from the app-wide context rather than the pager's
                // context.
                Resources resources = ContextManager.getContext().getResources();
                textView.setPadding(XesDensityUtils.dp2px(3), 0, XesDensityUtils.dp2px(3), 0);

                if (type == 1) {
                    textView.setText(tagDesc);
                    textView.setTextSize(11);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(resources.getColor(R.color.white));
                    textView.setBackground(resources.getDrawable(R.drawable.bg_course_detail_evaluation_tag));
                    llTagContainer.addView(textView);
                } else if (type == 2) {
                    // 文本
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    // ImageSpan
                    DrawUtil.DrawProperty property = DrawUtil.createDrawProperty();
                    // The label width is measured from the text plus 10 extra units, with a
                    // 16-unit text height at text size 11.
                    property.setLabelAutoMeasureWidth(true);
                    property.setLabelStrokeColor(resources.getColor(R.color.COLOR_BE8243));
                    property.setLabelBackgroundColor(resources.getColor(R.color.COLOR_FFFFFF));
                    property.setLabelTextColor(resources.getColor(R.color.COLOR_BE8243));
                    property.setLabelTextSize(11);
                    property.setLabelTextHeight(16);
                    property.setLabelText(tagDesc);
                    property.setLabelMeasureExtraWidth(10);
                    Drawable drawable = DrawUtil.createDrawable(property);
                    // 文本
                    SpannableString spannableText = new SpannableString(tagDesc);
                    // The span covers the whole tag text, so the drawn label is shown in place of
                    // those characters.
                    spannableText.setSpan(new VericalImageSpan(drawable), 0, tagDesc.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.append(spannableText);

                    textView.setText(spannableText);
                    llTagContainer.addView(textView);
                }

            }
        }

        /**
         * 获取图片容器的宽度
         */
        private int getPictureContainerWidth() {
            // 子 item 相对于父 View 的 padding 左 + padding 右
            int horizontalPadding = XesDensityUtils.dp2px(12);
            int horizontalPadding2 = XesDensityUtils.dp2px(12);
            // 图片之间有空隙：空隙数目 * 3;
            int space = XesDensityUtils.dp2px(3);
            return XesScreenUtils.getScreenWidth() - horizontalPadding - horizontalPadding2 - space * 2;
        }

        /**
         * 更新图片测评图片布局
         */
        private void updateImage(final CourseDetailEvaluationEntity.Evaluation entity) {
            // Thumbnails decide how many images are shown. The original-image list is only passed
            // along to the preview, so it may differ in length.
            final List<String> thumbPictureList = entity.getThumbnailList();
            final List<String> originalPictureList = entity.getImgList();
            // A null or empty thumbnail list hides the whole picture strip and leaves the image
            // click listeners unchanged.
            if (XesEmptyUtils.isEmpty(thumbPictureList)) {
                llPictureContainer.setVisibility(View.GONE);
            } else {
                llPictureContainer.setVisibility(View.VISIBLE);
                final String avatarUrl = entity.getAvatar();
                final String content = entity.getContent();
                final String name = entity.getName();
                // The side of each square image is one third of the computed width, so three
                // images plus their gaps fill the row.
                int imageHeight = getPictureContainerWidth() / 3;
                // One params object is shared by the second image and the third container, each
                // with a 3dp left gap. The first image gets fresh params without a margin.
                LinearLayout.LayoutParams normalLayoutParams = new LinearLayout.LayoutParams(imageHeight, imageHeight);
                normalLayoutParams.leftMargin = XesDensityUtils.dp2px(3);

                int size = thumbPictureList.size();

                if (thumbPictureList.size() > 0) {
                    ivEval1.setVisibility(View.VISIBLE);
                    ivEval1.setLayoutParams(new LinearLayout.LayoutParams(imageHeight, imageHeight));
                    // Corner rounding follows the count. One image is rounded on all corners, two
                    // are rounded left then right, and three or more are rounded left, none,
                    // right.
                    if (size == 1) {
                        loadImageView(ivEval1, thumbPictureList.get(0), RoundedCornersTransformation.CornerType.ALL);
                    } else {
                        loadImageView(ivEval1, thumbPictureList.get(0), RoundedCornersTransformation.CornerType.LEFT);
                    }
                } else {
                    ivEval1.setVisibility(View.GONE);
                }
                if (thumbPictureList.size() > 1) {
                    ivEval2.setVisibility(View.VISIBLE);
                    ivEval2.setLayoutParams(normalLayoutParams);
                    if (size == 2) {
                        loadImageView(ivEval2, thumbPictureList.get(1), RoundedCornersTransformation.CornerType.RIGHT);
                    } else {
                        loadImageView(ivEval2, thumbPictureList.get(1), RoundedCornersTransformation.CornerType.NONE);
                    }
                } else {
                    ivEval2.setVisibility(View.GONE);
                }
                // Only three thumbnails are ever shown. With more than three, the third slot also
                // shows a count overlay; for example, with 5 thumbnails the first three are loaded
                // and the overlay shows 5.
                if (thumbPictureList.size() >= 3) {
                    flIvEval3Container.setVisibility(View.VISIBLE);
                    flIvEval3Container.setLayoutParams(normalLayoutParams);
                    if (thumbPictureList.size() == 3) {
                        tvPictureCount.setVisibility(View.GONE);
                    } else {
                        tvPictureCount.setVisibility(View.VISIBLE);
                        tvPictureCount.setText("\u5171" + thumbPictureList.size() + "\u5f20");
                        tvPictureCount.setBackground(mContext.getDrawable(R.drawable.ic_xesmall_course_detail_evaluation));
                    }
                    loadImageView(ivEval3, thumbPictureList.get(2), RoundedCornersTransformation.CornerType.RIGHT);
                } else {
                    flIvEval3Container.setVisibility(View.GONE);
                }

                // Each image passes its fixed index of 0, 1 or 2 along with both full lists, so
                // the preview can open at that image and page through all of them.
                ivEval1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCommentImageView(avatarUrl, thumbPictureList, name, originalPictureList, 0, content);
                    }
                });
                ivEval2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCommentImageView(avatarUrl, thumbPictureList, name, originalPictureList, 1, content);
                    }
                });
                ivEval3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCommentImageView(avatarUrl, thumbPictureList, name, originalPictureList, 2, content);
                    }
                });
            }
        }

        /**
         * 加载评价图片
         */
        private void loadImageView(ImageView iv, String url, RoundedCornersTransformation.CornerType cornerType) {
            // Thumbnails are centre-cropped with radius-8 rounding on the chosen corners. The same
            // square default drawable serves as placeholder and error image.
            ImageLoader.with(mContext).load(url).error(R.drawable.ic_default_head_square)
                    .placeHolder(R.drawable.ic_default_head_square).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(8, cornerType).into(iv);
        }

        /**
         *
         * @param avatarUrl 头像
         * @param thumbPictureList 小图
         * @param name 昵称
         * @param originalList 原图
         * @param position 位置
         * @param content 内容
         */
        private void onClickCommentImageView(String avatarUrl, List<String> thumbPictureList, String name, List<String> originalList, int position,
                                             String content) {
            // Packs both URL lists, the start position, and the commenter's avatar, name and text
            // into a gallery entity. The entity is then routed to the image preview module under
            // the "KEY_ENTITY" key, and the click is reported.
            Bundle bundle = new Bundle();
            ImageGalleryEntity entity = new ImageGalleryEntity();
            entity.setNormalImgUrls(thumbPictureList);
            entity.setOriginalImgUrls(originalList);
            entity.setCurrentPosition(position);
            entity.setAvatarUrl(avatarUrl);
            entity.setNickName(name);
            entity.setCommentContent(content);
            entity.setType(ImageGalleryEntity.TYPE_IMAGE_WITH_COMMENT);
            bundle.putParcelable("KEY_ENTITY", entity);
            EvriRexRouter.startModule(mContext, "/common/imagepreview", bundle);
            XrsBury.click("click_02_09_094");
        }

        @Override
        public void onClick(View v) {
            // Only the row itself is registered with this listener. The check keeps other sources
            // from triggering the jump.
            if (v == mRowView) {
                jumpEvaluationDetail(null);
                BuryUtil.click(R.string.xesmall_click_02_09_080, courseId, teacherIds);
            }
        }
    }

    /**
     * 跳转到教师评价列表页
     */
    private void jumpEvaluationDetail(Integer type) {
        String moreEvaluation = evaluationEntity.getMoreEvaluation();
        if (TextUtils.isEmpty(moreEvaluation)) {
            return;
        }

        Bundle bundle = new Bundle();
        if (type != null) {
            if (moreEvaluation.contains("?")) {
                moreEvaluation = moreEvaluation + "&type=" + type;
            } else {
                moreEvaluation = moreEvaluation + "?type=" + type;
            }
        }

        // The URL and the flags are handed to the browser module, which reads them under these
        // keys.
        bundle.putString("url", moreEvaluation);
        bundle.putBoolean("isToken", true);
        bundle.putString("whichActivity", "courseDetailEvaluationPager");
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
    }
}
