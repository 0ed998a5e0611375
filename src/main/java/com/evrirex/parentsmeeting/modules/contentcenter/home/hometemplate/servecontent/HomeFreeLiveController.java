/*
 * A home-template controller for a live service section that hands display to a
 * HomeServeLiveCardView. On bind, it looks for the first item with card type "1" and sets isLoop
 * when that item has more than one main image. The framework reads isLoop through getAutoPlayType.
 * Resume, pause and the auto-play switch are forwarded to the card view, and FACTORY passes the
 * lifecycle owner through so the card view receives it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

import java.util.List;

public class HomeFreeLiveController extends TemplateController<TeacherAndCourseSectionEntity> {

    private HomeServeLiveCardView homeServeLiveCardView;
    /**
     * Stays null when the one-argument constructor is used, and null is then passed to the card
     * view.
     */
    private LifecycleOwner lifecycleOwner = null;
    /**
     * Written by onBindData and read by getAutoPlayType, so the auto-play type reflects the last
     * bind.
     */
    private boolean isLoop = false;

    public HomeFreeLiveController(Context context) {
        super(context);
    }

    public HomeFreeLiveController(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
    }


    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.content_center_template_home_free_live, null);
        homeServeLiveCardView = view.findViewById(R.id.hl_home_serve_live);
        homeServeLiveCardView.setLifecycleOwner(lifecycleOwner);
        return view;
    }

    @Override
    public void onBindData(View view, TeacherAndCourseSectionEntity entity, int position) {
        // Reset before each bind so a previous entity's looping state cannot carry over.
        isLoop = false;
        if (entity != null) {
            BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> itemMsgItemListBean = getEntity(entity.getItemList());
            TeacherAndCourseSectionEntity.ItemMsg itemMsg = itemMsgItemListBean != null ? itemMsgItemListBean.getItemMsg() : null;
            if (itemMsg != null && !XesEmptyUtils.isEmpty(itemMsg.getMainImgList())) {
                // Only changed when a matching item with images is found. Otherwise it stays
                // false for this bind.
                isLoop = itemMsg.getMainImgList().size() > 1;
            }
        }
        // Receives the whole entity, including null, whatever was found above.
        homeServeLiveCardView.bindData(entity);
    }


    @Override
    public boolean isSupportAutoPlay() {
        return true;
    }

    @Override
    public int getAutoPlayType() {
        // Example: a type "1" item with two images gives 3. One image, no images, or no type "1"
        // item gives 1.
        return isLoop ? 3 : 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming the card view is skipped while auto-play is disabled, but pausing below is not.
        if (homeServeLiveCardView != null && isEnableAutoPlay()) {
            homeServeLiveCardView.onResume();
        }
    }

    @Override
    public void setEnableAutoPlay(boolean enableAutoPlay) {
        // The super call runs first so that isEnableAutoPlay() already returns the new value.
        super.setEnableAutoPlay(enableAutoPlay);

        if (homeServeLiveCardView != null) {
            homeServeLiveCardView.setAutoLoopEnable(isEnableAutoPlay());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (homeServeLiveCardView != null)
            homeServeLiveCardView.onPause();
    }

    /**
     * Returns the first item whose card type is "1", or null if there is none. Items whose
     * getItemMsg() is null are skipped.
     */
    private BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> getEntity(List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> itemList) {
        if (XesEmptyUtils.isEmpty(itemList)) {
            return null;
        }
        for (int i = 0; i < itemList.size(); i++) {
            BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> itemListBean = itemList.get(i);
            // TextUtils.equals returns false for a null card type, so such items are skipped.
            if (itemListBean.getItemMsg() != null && TextUtils.equals("1", itemListBean.getItemMsg().getServeColumnCardType())) {
                return itemListBean;
            }
        }
        return null;
    }

    /**
     * Uses the two-argument constructor, so the card view gets the lifecycle owner.
     */
    public static Factory FACTORY = new Factory<HomeFreeLiveController>() {
        @Override
        public HomeFreeLiveController get(Context context, LifecycleOwner lifecycleOwner) {
            return new HomeFreeLiveController(context, lifecycleOwner);
        }
    };
}
