/*
 * Binds one moments card from a NormalItemList. The card shows a tag, the creator's name and
 * avatar, a trimmed title and the first topic's title. It then shows either a reader-info title
 * line or a grid of up to three images with a "+N" counter. How many title lines are shown depends
 * on which of tag, topic, reader info and images are present, and the limit is settled at the end
 * of the reader or image branch. Clicking the content area follows the item's jump message and
 * reports a click, attaching to the window reports a show, and FACTORY hands the template system a
 * new controller for each request.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.util.NineGridViewUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;
import com.evrirex.ui.widget.NineGridView;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.List;

public class HomeMomentsCardController extends BaseCardController<NormalItemList> {
    private TextView tvNameTag;
    private TextView tvTeacherName;
    private TextView tvDescription;
    private TextView tvMusicDescription;
    private TextView tvImageNum;
    private ImageView ivTeacherAvatar;
    private RichDrawableTextView mTvTopic;
    private NineGridView mNgvCommentImages;
    /**
     * Ignores the lifecycle owner and builds a new controller from the context alone on every
     * call.
     */
    public static TemplateController.Factory<HomeMomentsCardController> FACTORY = new TemplateController.Factory<HomeMomentsCardController>() {
        @Override
        public HomeMomentsCardController get(Context context, LifecycleOwner lifecycleOwner) {
            return new HomeMomentsCardController(context);
        }
    };

    public HomeMomentsCardController(Context context) {
        super(context);
    }

    /**
     * Caches each child view once. onBindData and the grid adapter write to these fields, so the
     * view must be created before any bind.
     */
    @Override
    public void onViewCreated(View view) {
        tvNameTag = view.findViewById(R.id.tv_name_tag);
        tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        tvDescription = view.findViewById(R.id.tv_description);
        tvMusicDescription = view.findViewById(R.id.tv_music_description);
        tvImageNum = view.findViewById(R.id.tv_image_num);
        ivTeacherAvatar = view.findViewById(R.id.iv_teacher_avatar);
        mTvTopic=view.findViewById(R.id.tv_recommend);
        mNgvCommentImages=view.findViewById(R.id.grid_home_moments_images);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_moments_card;
    }

    @Override
    public void onBindData(View parent, NormalItemList listBean, int position) {
        super.onBindData(parent, listBean, position);
        NormalEntity itemMsg = listBean.getItemMsg();
        // A missing item, content or author message ends the bind right after the base class has
        // bound. The card's own views then keep what the previous bind set.
        if (itemMsg == null) return;
        NormalEntity.ContentMsg contentMsg = itemMsg.getContentMsg();
        NormalEntity.AuthorMsg authorMsg = itemMsg.getAuthorMsg();
        if (contentMsg == null || authorMsg == null) return;
        boolean inColumns = NormalItemListUtils.isInColumns(listBean);
        // Background follows whether the item sits inside a column and where it is located.
        initBackground(inColumns, itemMsg.getLocation(), 1);
        String tagName = contentMsg.getTagInfo();
        if (!TextUtils.isEmpty(tagName)) {
            tvNameTag.setVisibility(View.VISIBLE);
            tvNameTag.setText(tagName);
            // This limit is always replaced later in the same bind by setTvDesLines or
            // setTvDesMaxLines.
            tvDescription.setMaxLines(5);
        } else {
            tvNameTag.setVisibility(View.GONE);
        }
        final String teacherName = authorMsg.getCreatorName();
        final String teacherHeaderURL = authorMsg.getCreatorAvatar();
        if (!TextUtils.isEmpty(teacherName)) {
            tvTeacherName.setText(teacherName);
        } else {
            tvTeacherName.setText("");
        }
        // With no avatar URL the image view is left as it was rather than cleared.
        if (!TextUtils.isEmpty(teacherHeaderURL)) {
            loadContentImg(ivTeacherAvatar, teacherHeaderURL);
        }
        String description = contentMsg.getTitle();
        if (!TextUtils.isEmpty(description)) {
            tvDescription.setText(description.trim());
        } else {
            tvDescription.setText("");
        }
        List<MomentEntity.Topic> topicList = contentMsg.getTopicList();
        MomentEntity.Topic tempTopic = null;
        // Only the first topic is shown. tempTopic is kept for the line-count rules below and
        // stays null when there is no list.
        if (topicList != null && topicList.size() > 0) {
            tempTopic = topicList.get(0);
            if (tempTopic != null && tempTopic.getTitle() != null && !TextUtils.isEmpty(tempTopic.getTitle())) {
                mTvTopic.setVisibility(View.VISIBLE);
                mTvTopic.setText(tempTopic.getTitle());
            }else {
                mTvTopic.setVisibility(View.GONE);
            }
        }else {
            mTvTopic.setVisibility(View.GONE);
        }

        NormalEntity.ReaderInfoEntity readerInfo = contentMsg.getReaderInfo();
        //标签
        String descTagName = contentMsg.getTagInfo();
        // Reader info with a title puts the card in text mode. The title line shows, the image
        // grid and counter are hidden, and the description may get up to 6 lines.
        if (readerInfo != null && readerInfo.getTitle() != null && !TextUtils.isEmpty(readerInfo.getTitle())) {
            tvMusicDescription.setText(readerInfo.getTitle());
            tvMusicDescription.setVisibility(View.VISIBLE);
            // Both branches pass the same tag, with null turned into an empty string. Only whether
            // it is empty matters to setTvDesLines.
            if (!TextUtils.isEmpty(descTagName)) {
                setTvDesLines(descTagName,tempTopic);
            }else {
               setTvDesLines("",tempTopic);
            }
            mNgvCommentImages.setVisibility(View.GONE);
            tvImageNum.setVisibility(View.GONE);
        } else {
            mNgvCommentImages.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(descTagName)) {
                setTvDesMaxLines(descTagName,tempTopic);
            }else{
                setTvDesMaxLines("",tempTopic);
            }
            tvMusicDescription.setVisibility(View.GONE);
            final String[] images = contentMsg.getImageList();
            setGridImages(images);
            // Without images, setGridImages has already hidden the grid, and the description gets
            // 4 lines whatever the tag and topic rules chose.
            if (images == null || images.length <= 0 ){
                tvDescription.setMaxLines(4);
            }
        }
        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        // mContext is cast to Activity, so this controller must be built with an Activity context.
        // With a null jump message, a click does nothing and reports nothing.
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View view) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    HomeListBuryHelper.clickCard(listBean);
                }
            }
        });
    }

    /**
     * Line limits in reader-info mode: 3 with both tag and topic, 4 with only one of them, 6 with
     * neither.
     */
    private void setTvDesLines(String descTagName, MomentEntity.Topic tempTopic) {
        if (!TextUtils.isEmpty(descTagName)) {
            if (tempTopic != null && tempTopic.getTitle() != null && !TextUtils.isEmpty(tempTopic.getTitle())){
                tvDescription.setMaxLines(3);
            }else{
                tvDescription.setMaxLines(4);
            }
        }else {
            if (tempTopic != null && tempTopic.getTitle() != null && !TextUtils.isEmpty(tempTopic.getTitle())){
                tvDescription.setMaxLines(4);
            }else{
                tvDescription.setMaxLines(6);
            }
        }
    }

    /**
     * Line limits in image mode: 1 with both tag and topic, 2 with only one of them, 3 with
     * neither.
     */
    private void setTvDesMaxLines(String descTagName, MomentEntity.Topic tempTopic) {
        if (!TextUtils.isEmpty(descTagName)) {
            if (tempTopic != null && tempTopic.getTitle() != null && !TextUtils.isEmpty(tempTopic.getTitle())){
                tvDescription.setMaxLines(1);
            }else{
                tvDescription.setMaxLines(2);
            }
        }else {
            if (tempTopic != null && tempTopic.getTitle() != null && !TextUtils.isEmpty(tempTopic.getTitle())){
                tvDescription.setMaxLines(2);
            }else{
                tvDescription.setMaxLines(3);
            }
        }
    }

    private void setGridImages(final String[] images) {
        if (images != null && images.length > 0) {
            mNgvCommentImages.setAdapter(new NineGridView.NineGridAdapter() {
                @Override
                public int getCount() {
                    // At most three cells are shown, however many images there are.
                    return Math.min(images.length, 3);
                }

                @Override
                public ImageView getView(final int position, ImageView imageView) {
                    if (imageView == null) {
                        imageView = new ImageView(ContextUtil.getContext());
                    }
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Corner rounding depends on the cell's place among the shown cells. A null
                    // corner type leaves the corners unrounded.
                    RoundedCornersTransformation.CornerType ct = NineGridViewUtils.getCornerType(position, getCount());
                    SingleConfig.ConfigBuilder builder = ImageLoader.with(BaseApplication.getContext())
                            .scaleType(ImageView.ScaleType.CENTER_CROP);
                    if (ct != null) {
                        builder.rectRoundCorner(4, ct);
                    }
                    builder.load(images[position]).into(imageView);
                    // Only the last cell shows the counter, which counts the images beyond three:
                    // 5 images give 3 cells and "+2". Every other cell hides it, so the cell set
                    // up last decides whether the counter is visible.
                    if (position == getCount() - 1 && images.length > 3) {
                        tvImageNum.setVisibility(View.VISIBLE);
                        String numStr = "+" + (images.length - getCount());
                        tvImageNum.setText(numStr);
                    } else {
                        tvImageNum.setVisibility(View.GONE);
                    }
                    return imageView;
                }
            }, 3);
        } else {
            // A null or empty array hides both the grid and the counter, undoing the VISIBLE set
            // just before the call.
            mNgvCommentImages.setVisibility(View.GONE);
            tvImageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList itemListBean, int position, int visibility) {
        super.onViewAttachedToWindow(itemListBean, position, visibility);
        if (itemListBean == null) return;
        // A show is reported on every attach except when visibility is 3. A null item reports
        // nothing.
        if (visibility != 3) {
            HomeListBuryHelper.showCard(itemListBean);
        }
    }

}
