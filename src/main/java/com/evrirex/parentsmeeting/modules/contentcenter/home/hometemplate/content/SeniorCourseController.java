/*
 * Renders a senior-course card from a NormalItemList: a cover image, a title, a secondary
 * description and a tap target. The image and title views come from BaseCardController, and
 * onViewCreated looks up only the description view, which onBindData then fills. A tap opens the
 * item's jump target and records a click, attachment records an exposure, and the card turns off
 * the unlike action.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

@Deprecated
public class SeniorCourseController extends BaseCardController<NormalItemList> {

    /**
     * Returns a new controller on each call using only the context. mContext must be an Activity
     * for the cast in the click handler to work.
     */
    public static TemplateController.Factory<SeniorCourseController> FACTORY = new TemplateController.Factory<SeniorCourseController>() {
        @Override
        public SeniorCourseController get(Context context, LifecycleOwner lifecycleOwner) {
            return new SeniorCourseController(context);
        }
    };

    public SeniorCourseController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_senior_course_card;
    }


    /**
     * This stays null until onViewCreated sets it, so onBindData must run after that.
     */
    private TextView descTV = null;

    @Override
    public void onViewCreated(View parent) {
        descTV = parent.findViewById(R.id.tv_desc);
    }


    @Override
    public void onBindData(View view, final NormalItemList listBean, int position) {
        super.onBindData(view, listBean, position);
        NormalEntity normalEntity = listBean.getItemMsg();
        // The item message is checked here; the content message is checked once it is read below.
        if(normalEntity == null) {
            return;
        }
        boolean isInColumns = NormalItemListUtils.isInColumns(listBean);
        int location = normalEntity.getLocation();
        // The background is set before the content message is checked, so it is applied even when
        // that message is null.
        initBackground(isInColumns, location, 1);

        NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
        if (contentMsg == null) {
            return;
        }
        // Only the first image is loaded; a null or empty list leaves ivImg untouched.
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            String imgUrl = contentMsg.getImageList()[0];
            loadContentImg(ivImg, imgUrl);

        }
        // The title is passed with an empty tag string. Reading it again through listBean gives
        // the same contentMsg that was checked above.
        tvTitle.setSingleTagAndContent("",listBean.getItemMsg().getContentMsg().getTitle());
        descTV.setText(contentMsg.getSecTitle());
        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        // A null jump message makes the tap do nothing; otherwise the jump runs first and the
        // click is recorded after it.
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {

                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    HomeListBuryHelper.clickCard(listBean);
                }
            }
        });

    }

    @Override
    public void onViewAttachedToWindow(NormalItemList t, int position, int status) {
        super.onViewAttachedToWindow(t, position, status);

        if (t == null) {
            return;
        }

        // An exposure is recorded for non-null items unless status is 3.
        if (status != 3) {
            HomeListBuryHelper.showCard(t);
        }

    }

    /**
     * Returning false for every item keeps the unlike action off this card.
     */
    @Override
    public boolean isSupportUnlike(NormalItemList itemList) {
        return false;
    }
}
