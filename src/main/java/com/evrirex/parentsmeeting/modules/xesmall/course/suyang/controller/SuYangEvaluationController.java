/*
 * Renders the review section of a course detail page from a CourseEvaluationEntity, and routes
 * taps either to the browser module or to the image preview module. onCreateView inflates the
 * layout and caches its views; onBindData must run after it, because it fills the title, rate, tag
 * row, review list and footer. onBindData also stores the more-reviews url that the jump helpers
 * read later. The inner EvaluationItemInterface draws each review row through the list adapter and
 * uses the outer context, root view and jump helpers. Show and click tracking goes through
 * XrsBury, using the entity's public parameters serialized to JSON.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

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
 * Template controller bound to CourseEvaluationEntity; the views cached in onCreateView are
 * rewritten on every onBindData call.
 */
public class SuYangEvaluationController extends TemplateController<CourseEvaluationEntity> {
    /**
     * Factory used by the template framework; it ignores the course entity, fragment and lifecycle
     * owner and builds the controller from the context alone.
     */
    public static Factory FACTORY = new Factory<SuYangEvaluationController>() {
        @Override
        public SuYangEvaluationController get(Context context, CourseDetailMallEntity
                courseDetailMallEntity, Fragment parentFragment, LifecycleOwner parentOwner) {
            return new SuYangEvaluationController(context);
        }
    };
    private final static Integer FOOTER_TYPE = 2;
    private View mRootView;
    private FlowLayout flowLayout;//所有标签根布局
    private TextView mTvTitle;//标题
    private TextView mTvEvaluationRate;//评论率
    private LinearLayoutForListView llEvaluation;
    private TextView mTvLoadMoreView;
    /**
     * mMoreEvaluationUrl is written in onBindData and read by jumpEvaluationDetail, so a jump uses
     * whatever url the most recent bind supplied.
     */
    private String mMoreEvaluationUrl, courseId, teacherIds;
    private FlexboxLayout flexboxLayout;

    public SuYangEvaluationController(Context context) {
        super(context);
    }


    @Override
    public int getControllerId() {
        return 805;
    }

    @Override
    public View onCreateView(Context mContext, ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller is responsible for adding the returned
        // view to the parent.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout
                .controller_suyang_detail_evaluation, parent, false);
        llEvaluation = (LinearLayoutForListView) mRootView.findViewById(R.id.ll_evaluation_list);
        flowLayout = (FlowLayout) mRootView.findViewById(R.id.fl_course_detail_evaluation_tags);
        // Limits the top tag row to one line; fillFlowLayout adds every tag, and this limit
        // decides how many of them are visible.
        flowLayout.setMaxLines(1);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_course_detail_evaluation_title);
        mTvEvaluationRate = (TextView) mRootView.findViewById(R.id
                .tv_course_detail_evaluation_evaluationrate);
        mTvLoadMoreView = (TextView) mRootView.findViewById(R.id
                .tv_item_course_detail_evaluation_load_more);
        // Registers the root view with the base controller before returning it.
        setControllerRootView(mRootView);
        return mRootView;
    }

    @Override
    public void onBindData(View mRootView, final CourseEvaluationEntity entity, int position) {
        // Normalises the title around the first "·": spaces are stripped on both sides and " · "
        // is inserted between the parts. For example, "Art Class·Level 1" becomes "ArtClass ·
        // Level1". Without a "·" the title is kept as is, spaces included, and an empty or null
        // title leaves the text blank.
        String title = entity.getTitle();
        StringBuilder titleBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(title)){
            int dotIndex = title.indexOf("·");
            if(dotIndex > -1){
                titleBuilder.append(title.substring(0,dotIndex).replace(" ", ""));
                titleBuilder.append(" · ");
                // Only the first "·" is split on; any later one stays inside the second part,
                // which still has its spaces removed.
                titleBuilder.append(title.substring(dotIndex + 1).replace(" ", ""));
            }else{
                titleBuilder.append(title);
            }
        }
        mTvTitle.setText(titleBuilder);

        mTvEvaluationRate.setText(entity.getEvaluationRate());
        // Cached for the click handlers below and for the review rows, which all open this url.
        mMoreEvaluationUrl = entity.getMoreEvaluation();
        fillFlowLayout(flowLayout, entity.getEvaluateTag());

        List<CourseEvaluationEntity.EvaluationItem> evaluateItemList = entity.getEvaluateItemList();
        final String clickBuryId = entity.getClickId();
        final Map<String, Object> outPublicParams = entity.getOutPublicParams();
        // The adapter is replaced only when the list has items; an empty or null list leaves
        // whatever adapter the view already had.
        if(XesEmptyUtils.isNotEmpty(evaluateItemList)){
            CommonAdapter<CourseEvaluationEntity
                    .EvaluationItem> adapter =
                    new CommonAdapter<CourseEvaluationEntity.EvaluationItem>(evaluateItemList) {
                        @Override
                        public AdapterItemInterface<CourseEvaluationEntity.EvaluationItem>
                        getItemView(Object type) {
                            // Each row view gets the same click tracking id and public params map,
                            // which buryClickPicture reads when a picture is tapped.
                            return new EvaluationItemInterface(clickBuryId, outPublicParams);
                        }
                    };
            llEvaluation.setAdapter(adapter);
        }

        // The footer is shown and its show event is tracked only when a footer title exists;
        // otherwise it is hidden.
        if (!TextUtils.isEmpty(entity.getFooterTitle())) {
            mTvLoadMoreView.setText(entity.getFooterTitle());
            mTvLoadMoreView.setVisibility(View.VISIBLE);
            buryShowFooter(entity);
        } else {
            mTvLoadMoreView.setVisibility(View.GONE);
        }

        // The listener is attached even when the footer is hidden; a GONE view receives no taps,
        // so it only takes effect once the footer is visible.
        mTvLoadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转所有评价页面
                jumpEvaluationDetail(null);
                buryClickFooter(entity);
            }
        });

        mTvEvaluationRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转所有评价页面
                jumpEvaluationDetail(null);
            }
        });

        // Section show tracking runs once per bind, after all views have been filled.
        buryShow(entity);
    }

    @Override
    public Map<String, Object> getExtraShowParams(TemplateEntity entity) {
        if(entity instanceof CourseEvaluationEntity){
            int isHavePicture = ((CourseEvaluationEntity) entity).getIsHavePicture();
            Map<String, Object> extraShowParam = new HashMap<>();
            extraShowParam.put("picture", isHavePicture);
            return extraShowParam;
        }
        return null;
    }

    /**
     * Rebuilds the top tag row from scratch, so repeated binds do not stack tags. An empty or null
     * list leaves the row empty.
     */
    private void fillFlowLayout(FlowLayout flowLayout, List<CourseEvaluationEntity.Tag> tagList) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (XesEmptyUtils.isEmpty(tagList)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (final CourseEvaluationEntity.Tag tag : tagList) {
            // Inflated without a parent, so the FlowLayout supplies the layout params when the
            // view is added.
            View view = inflater.inflate(R.layout
                    .fl_teacher_detail_evaluation_lable, null, false);
            TextView mTvTag = (TextView) view.findViewById(R.id
                    .tv_course_detail_teacher_evaluation_tag);
            mTvTag.setText(tag.getName());
            // The Tag object is stored on the text view as its view tag, where click code can read
            // it back.
            mTvTag.setTag(tag);
            flowLayout.addView(view);
            // Captured per tag, so each chip opens its own url; an empty url shows a toast instead
            // of navigating.
            final String url = tag.getJumpUrl();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpEvaluationDetailByUrl(url);
                }
            });
        }

    }

    /**
     * Same rebuild-from-scratch pattern as fillFlowLayout, but for the per-review tag chips. Here
     * every chip opens the shared more-reviews url rather than the tag's own url.
     */
    private void fillFlexBox(FlexboxLayout flexBoxLayout, List<CourseEvaluationEntity.Tag> tagList) {
        if (flexBoxLayout.getChildCount() > 0) {
            flexBoxLayout.removeAllViews();
        }
        if (XesEmptyUtils.isEmpty(tagList)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (CourseEvaluationEntity.Tag tag : tagList) {
            View view = inflater.inflate(R.layout
                    .fl_teacher_detail_evaluation_lable, null, false);
            TextView mTvTag = (TextView) view.findViewById(R.id
                    .tv_course_detail_teacher_evaluation_tag);
            mTvTag.setText(tag.getName());
            mTvTag.setTag(tag);
            flexBoxLayout.addView(view);
            // The cast requires the tag TextView to sit inside a FrameLayout in the inflated
            // layout; a different parent type would throw a ClassCastException here.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTvTag.getLayoutParams();
            // Adds 8dp right and top margins, so chips wrapping onto several FlexboxLayout lines
            // keep their spacing.
            lp.rightMargin = XesDensityUtils.dp2px(8);
            lp.topMargin = XesDensityUtils.dp2px(8);
            mTvTag.setLayoutParams(lp);

            mTvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpEvaluationDetail(null);
                }
            });
        }
    }

    /**
     * Opens the given url in the browser module. The bundle keys (url, isToken, whichActivity)
     * match those in jumpEvaluationDetail, so both paths open the same page type.
     */
    private void jumpEvaluationDetailByUrl(String url) {
        // 跳转到评价详情页面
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
     * Opens the cached more-reviews url in the browser module, optionally with a type query
     * parameter. A url that already has "?" gets "&type=N"; otherwise "?type=N" is added. For
     * example, "list" with type 3 becomes "list?type=3", and "list?a=1" becomes "list?a=1&type=3".
     */
    private void jumpEvaluationDetail(final Integer entityType) {
        // Requires onBindData to have stored a non-empty url; otherwise it shows a toast and
        // returns.
        if (TextUtils.isEmpty(mMoreEvaluationUrl)) {
            XesToastUtils.showToast("链接为空，无法跳转");
            return;
        }
        Bundle bundle = new Bundle();
        // The type is written back into mMoreEvaluationUrl, not into a local copy. Every call in
        // this class passes null, so this branch is skipped and the url is sent unchanged.
        if (entityType != null) {
            if (mMoreEvaluationUrl.contains("?")) {
                mMoreEvaluationUrl = mMoreEvaluationUrl + "&type=" + entityType;
            } else {
                mMoreEvaluationUrl = mMoreEvaluationUrl + "?type=" + entityType;
            }
        }
        bundle.putString("url", mMoreEvaluationUrl);
        bundle.putBoolean("isToken", true);
        bundle.putString("whichActivity", "courseDetailEvaluationPager");
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
    }

    /**评论item*/
    public class EvaluationItemInterface implements AdapterItemInterface<CourseEvaluationEntity.EvaluationItem>,
            View.OnClickListener {
        /**
         * Row views are cached in initViews and reused on every updateViews call for this row
         * holder.
         */
        private CircleImageView mHeaderIv;
        private TextView mNameTv;
        private TextView mContentTv;
        private FlexboxLayout mFlexBox;
        private TextView mDataTv;
        private LinearLayout llPictureContainer;
        private ImageView ivEval1;
        private ImageView ivEval2;
        private ImageView ivEval3;
        private ConstraintLayout clNameContainer;
        private TextView tvPictureCount;
        private LinearLayout llTagContainer;
        private FrameLayout flIvEval3Container;
        /**
         * Click tracking id and public params shared from the bound entity; picture click tracking
         * is skipped if either is empty.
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
            mHeaderIv = (CircleImageView) root.findViewById(R.id
                    .teacher_detail_evaluation_head_iv);
            mNameTv = (TextView) root.findViewById(R.id.teacher_detail_evaluation_name);
            clNameContainer = (ConstraintLayout) root.findViewById(R.id.cl_evaluation_name_container);
            llTagContainer = (LinearLayout) root.findViewById(R.id.ll_detail_evaluation_tag_container);
            mFlexBox = (FlexboxLayout) root.findViewById(R.id.teacher_detail_evaluation_flexbox);
            mContentTv = (TextView) root.findViewById(R.id.teacher_detail_evaluation_content_tv);
            mDataTv = (TextView) root.findViewById(R.id.teacher_detail_evaluation_data_tv);
            llPictureContainer = root.findViewById(R.id.ll_evaluation_picture_container);
            ivEval1 = (ImageView) root.findViewById(R.id.iv_course_detail_first_evaluation_image);
            ivEval2 = (ImageView) root.findViewById(R.id.iv_course_detail_second_evaluation_image);
            flIvEval3Container = (FrameLayout) root.findViewById(R.id.fl_course_detail_third_image_container);
            ivEval3 = (ImageView) root.findViewById(R.id.iv_course_detail_third_evaluation_image);
            tvPictureCount = root.findViewById(R.id.tv_course_detail_total_image_count);
        }

        @Override
        public void bindListener() {
            // mRootView resolves to the outer controller's root view, since this class declares no
            // field of that name. Each row holder therefore installs itself as the listener on the
            // whole section root.
            mRootView.setOnClickListener(this);
        }


        @Override
        public void updateViews(final CourseEvaluationEntity.EvaluationItem evaluationItem, int
                position, Object objTag) {
            // Loads the reviewer avatar into the circular head view.
            ImageLoader.with(mContext)
                    .load(evaluationItem.getAvatar()).into(mHeaderIv);

            RelativeLayout.LayoutParams clNameContainerLayoutParams = (RelativeLayout.LayoutParams) clNameContainer.getLayoutParams();
            // With no subtitle, the date line is hidden and the name block is centred vertically;
            // with a subtitle, the date line is shown with that text.
            if(TextUtils.isEmpty(evaluationItem.getSubTitle())){
                clNameContainerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mDataTv.setVisibility(View.GONE);
            }else{
                mDataTv.setVisibility(View.VISIBLE);
                mDataTv.setText(evaluationItem.getSubTitle());
            }
            mNameTv.setText(evaluationItem.getName());
            // Reapplies the params so the centring rule added above takes effect.
            clNameContainer.setLayoutParams(clNameContainerLayoutParams);
            setCommentatorTag(evaluationItem);
            // Fills the review's own tag chips with the outer controller's fillFlexBox; they open
            // the shared more-reviews url when tapped.
            fillFlexBox(mFlexBox, evaluationItem.getEvaluateTagList());
            updateImage(evaluationItem);
            mContentTv.setText(evaluationItem.getContent());
        }

        /**设置评论人信息区域标签*/
        private void setCommentatorTag(CourseEvaluationEntity.EvaluationItem evaluationItem) {
            // Clears the tags from the previous binding before adding this review's tags.
            llTagContainer.removeAllViews();
            List<CourseEvaluationEntity.Tag> tags = evaluationItem.getMainTitleList();
            if(XesEmptyUtils.isEmpty(tags)){
                return;
            }
            // Null tags and tags with empty names are skipped. Type 1 becomes a white text chip,
            // and type 2 becomes a drawn outline label. Any other type is created but never added
            // to the container.
            for (int i = 0; i < tags.size(); i++) {
                CourseEvaluationEntity.Tag tag = tags.get(i);
                if(tag == null){
                    continue;
                }
                int type = tag.getType();
                String name = tag.getName();
                if(TextUtils.isEmpty(name)){
                    continue;
                }
                TextView textView = new TextView(mContext);
                // Chip height in dp: 16 by default and 17 for type 2, converted to pixels below.
                // Each chip gets a 2dp left margin and 3dp side padding.
                int height = 16;
                int textSize = 11;
                if(type == 2){
                    height = 17;
                }
                ConstraintLayout.MarginLayoutParams layoutParams = new ConstraintLayout.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,XesDensityUtils.dp2px(height));
                layoutParams.leftMargin = XesDensityUtils.dp2px(2);
                textView.setLayoutParams(layoutParams);
                // Colours and drawables come from the application context held by ContextManager,
                // not from the row's context.
                Resources resources = ContextManager.getContext().getResources();
                textView.setPadding(XesDensityUtils.dp2px(3),0,XesDensityUtils.dp2px(3),0);
                if(type == 1){
                    textView.setText(name);
                    textView.setTextSize(textSize);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(resources.getColor(R.color.white));
                    textView.setBackground(resources.getDrawable(R.drawable.bg_course_detail_evaluation_tag));
                    llTagContainer.addView(textView);
                }else if(type == 2){
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    //右边绘制控制器
                    DrawUtil.DrawProperty rightDraw = DrawUtil.createDrawProperty();
                    rightDraw.setLabelAutoMeasureWidth(true);
                    rightDraw.setLabelStrokeColor(resources.getColor(R.color.COLOR_BE8243));
                    rightDraw.setLabelBackgroundColor(resources.getColor(R.color.COLOR_FFFFFF));
                    rightDraw.setLabelTextColor(resources.getColor(R.color.COLOR_BE8243));
                    rightDraw.setLabelTextSize(textSize);
                    rightDraw.setLabelTextHeight(16);//设置标签文本的高度
                    rightDraw.setLabelText(name);
                    rightDraw.setLabelMeasureExtraWidth(10);//设置标签测量宽度额外附加宽度
                    Drawable rightDrawable = DrawUtil.createDrawable(rightDraw);
                    String content = name;
                    SpannableString spannableString = new SpannableString(content);
                    // The image span covers every character of the name, so the drawn label
                    // replaces the plain text instead of sitting beside it.
                    spannableString.setSpan(new VericalImageSpan(rightDrawable), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);

                    textView.setText(spannableString);
                    llTagContainer.addView(textView);
                }
            }
        }

        /**图片容器宽度*/
        private int getPictureContainerWidth(){

            int screenWidth = XesScreenUtils.getScreenWidth();
            // On pads that support adaptation, the suggested width replaces the raw screen width.
            // The cast requires mContext to be an Activity.
            if(WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)){
                screenWidth = XesScreenUtils.getSuggestWidth(mContext, true);
            }
            int startMargin = XesDensityUtils.dp2px(12);
            int endMargin = XesDensityUtils.dp2px(12);
            int imageMargin = XesDensityUtils.dp2px(3);
            return screenWidth - startMargin - endMargin - 2 * imageMargin;
        }

        /**
         * Shows up to three thumbnails in a row, and the third one shows the total count when
         * there are more than three. Every tapped image opens the gallery at its index.
         */
        private void updateImage(final CourseEvaluationEntity.EvaluationItem evaluationItem) {
            final List<String> evaluationPicUrls = evaluationItem.getThumbnailList();
            final List<String> imgList = evaluationItem.getImgList();
            // No thumbnails hides the whole picture row; the checks below then always see at least
            // one url.
            if (XesEmptyUtils.isEmpty(evaluationPicUrls)) {
                llPictureContainer.setVisibility(View.GONE);
                return;
            }
            llPictureContainer.setVisibility(View.VISIBLE);
            final String avatar = evaluationItem.getAvatar();
            final String comment = evaluationItem.getContent();
            final String name = evaluationItem.getName();
            // Each image is a square one third of the available width.
            int width = getPictureContainerWidth() / 3;

            // Shared by the second and third images, so both get the 3dp left gap; the first image
            // gets params with no margin.
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
            lp.leftMargin = XesDensityUtils.dp2px(3);

            int picSize = evaluationPicUrls.size();
            if (evaluationPicUrls.size() > 0) {
                ivEval1.setVisibility(View.VISIBLE);
                ivEval1.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                // Rounded corners follow the visible count, so the row reads as one rounded strip.
                // One image has all corners rounded. With two, the first has left corners and the
                // second right corners. With three or more, the middle image has no rounding and
                // the third has right corners.
                if (picSize == 1) {
                    loadImageView(ivEval1, evaluationPicUrls.get(0),
                            RoundedCornersTransformation.CornerType.ALL);
                } else {
                    loadImageView(ivEval1, evaluationPicUrls.get(0),
                            RoundedCornersTransformation.CornerType.LEFT);
                }
            } else {
                ivEval1.setVisibility(View.GONE);
            }

            if (evaluationPicUrls.size() > 1) {
                ivEval2.setVisibility(View.VISIBLE);
                ivEval2.setLayoutParams(lp);
                if (picSize == 2) {
                    loadImageView(ivEval2, evaluationPicUrls.get(1),
                            RoundedCornersTransformation.CornerType.RIGHT);
                } else {
                    loadImageView(ivEval2, evaluationPicUrls.get(1),
                            RoundedCornersTransformation.CornerType.NONE);
                }
            } else {
                ivEval2.setVisibility(View.GONE);
            }

            if (evaluationPicUrls.size() >= 3) {
                flIvEval3Container.setVisibility(View.VISIBLE);
                flIvEval3Container.setLayoutParams(lp);
                // With exactly three images the count label is hidden. With more, it shows "共N张"
                // on top of the third image: for example, five thumbnails show "共5张".
                if(evaluationPicUrls.size() == 3){
                    tvPictureCount.setVisibility(View.GONE);
                }else{
                    //超过三张时显示总数量
                    tvPictureCount.setVisibility(View.VISIBLE);
                    tvPictureCount.setText("共" + evaluationPicUrls.size() + "张");
                    tvPictureCount.setBackground(mContext.getDrawable(R.drawable.ic_xesmall_course_detail_evaluation));
                }
                loadImageView(ivEval3, evaluationPicUrls.get(2),
                        RoundedCornersTransformation.CornerType.RIGHT);
            } else {
                flIvEval3Container.setVisibility(View.GONE);
            }
            // Listeners are reset on every bind, so they always capture the current review's lists
            // and text. Indexes 0, 1 and 2 pass the position of the tapped image to the gallery.
            ivEval1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCommentImageView(avatar, evaluationPicUrls, name, imgList, 0, comment);
                }
            });

            ivEval2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCommentImageView(avatar, evaluationPicUrls, name, imgList, 1, comment);
                }
            });

            ivEval3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCommentImageView(avatar, evaluationPicUrls, name, imgList, 2, comment);
                }
            });
        }

        private void loadImageView(ImageView pic, String url, RoundedCornersTransformation.CornerType cornerType) {
            // Loads with a square placeholder and error image, centre crop, and an 8 radius
            // rounded on the requested corners only.
            ImageLoader.with(mContext)
                    .load(url)
                    .error(R.drawable.ic_default_head_square)
                    .placeHolder(R.drawable.ic_default_head_square)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(8, cornerType)
                    .into(pic);
        }

        /**
         * Opens the image preview with the thumbnail list, the original image list and the review
         * text, starting at the tapped position, and then tracks the click with the tapped
         * thumbnail url.
         */
        private void onClickCommentImageView(String avatar, List<String> evaluationPicUrls, String name
                , List<String> imgList, int position, String comment) {
            Bundle bundle = new Bundle();
            ImageGalleryEntity entity = new ImageGalleryEntity();
            entity.setNormalImgUrls(evaluationPicUrls);
            entity.setOriginalImgUrls(imgList);
            entity.setCurrentPosition(position);
            entity.setAvatarUrl(avatar);
            entity.setNickName(name);
            entity.setCommentContent(comment);
            entity.setType(ImageGalleryEntity.TYPE_IMAGE_WITH_COMMENT);
            bundle.putParcelable("KEY_ENTITY", entity);
            EvriRexRouter.startModule(mContext, "/common/imagepreview", bundle);
            // The index is one of 0 to 2 and always points to a shown image, because an image view
            // is visible only when its index exists in the list.
            buryClickPicture(evaluationPicUrls.get(position));
        }

        private void buryClickPicture(String picUrl) {
            // Tracking is skipped when the click id or the public params are missing.
            if (TextUtils.isEmpty(clickBuryId) || XesEmptyUtils.isEmpty(outPublicParams)) {
                return;
            }
            // Copies the shared params into a new map before adding picture fields, so the
            // entity's map stays unchanged for other tracking calls.
            Map<String, Object> param = new HashMap<>();
            param.putAll(outPublicParams);
            param.put("picture", "1");
            param.put("picture_url", picUrl);
            XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(param));
        }

        @Override
        public void onClick(View v) {
            if(v == mRootView){
                // Fires only for the section root, which bindListener registered, and opens the
                // more-reviews page.
                jumpEvaluationDetail(null);
            }
        }
    }

    /**
     * Sends the footer click event with the entity's public params as JSON. It does nothing
     * without a footer click id or params.
     */
    private void buryClickFooter(CourseEvaluationEntity entity) {
        String footerClickBuryId = entity.getFooterClickBuryId();
        if (TextUtils.isEmpty(footerClickBuryId) || XesEmptyUtils.isEmpty(entity.getOutPublicParams())) {
            return;
        }
        XrsBury.clickBury4id(footerClickBuryId, GSONUtil.GsonString(entity.getOutPublicParams()));
    }

    /**
     * Sends the footer show event. It is called from onBindData only when the footer title is
     * shown, with the same guard as the click event.
     */
    private void buryShowFooter(CourseEvaluationEntity entity) {
        String footerShowBuryId = entity.getFooterShowBuryId();
        if (TextUtils.isEmpty(footerShowBuryId) || XesEmptyUtils.isEmpty(entity.getOutPublicParams())) {
            return;
        }
        XrsBury.showBury4id(footerShowBuryId, GSONUtil.GsonString(entity.getOutPublicParams()));
    }
}
