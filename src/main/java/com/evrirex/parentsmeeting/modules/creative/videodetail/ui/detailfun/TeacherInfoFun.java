/*
 * Adds the creator/teacher info view at header index 2 and fills it from the load data, jsonParam
 * and the view model. On first load it also sets the comment-count text from the interaction data.
 * reLoad refills the same view and asks the header to refresh it, and onDestroy passes destruction
 * on to the view. Nothing happens on reLoad or onDestroy until onLoad has created the view.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyInteractChildEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyInteractInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyTeacherView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.List;

/**
 * 老师配置信息，包括标识
 */
public class TeacherInfoFun extends BaseDetailFun {
    /**
     * Null until onLoad; reLoad and onDestroy both check for that.
     */
    private CtLiteracyTeacherView titleHeadView;

    public TeacherInfoFun(FragmentActivity activity, CtVideoActivityDetailBinding mBinding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        super(activity, mBinding, mViewModel, playerControlHelper, jsonParam);
    }

    @Override
    public String getMode() {
        return "creatorInfo";
    }

    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead, ModuleInfo moduleInfo) {
        initHeaderTitleView(loadReturnData, detailHead);
    }

    @Override
    public void reLoad(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        // The comment-count text is not updated on reload, only the view's own content.
        if (titleHeadView != null){
            titleHeadView.fileData(loadReturnData,jsonParam,mViewModel);
            detailHead.updateView(titleHeadView);
        }
    }

    /**
     * Fills the view before inserting it, so it enters the header already populated.
     */
    private void initHeaderTitleView(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        titleHeadView = new CtLiteracyTeacherView(activity,playerControlHelper);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        titleHeadView.setLayoutParams(layoutParams);
        titleHeadView.fileData(loadReturnData,jsonParam,mViewModel);
        detailHead.addView(titleHeadView,2);
        //处理互动数据
        CtLiteracyInteractInfoEntity interactInfo = loadReturnData.getInteractInfo();
        if (interactInfo != null) {
            List<CtLiteracyInteractChildEntity> listBeans = interactInfo.getList();
            if (listBeans != null && listBeans.size() > 0) {
                dealInteractData(listBeans);
            }
        }
    }

    /**
     * Uses the first entry of type "2", and a missing type counts as "". The count is shown unless
     * it is exactly "0", in which case the tip is shown. For example, "0" with tip "Say something"
     * shows the tip, and "8" shows "8". The loop stops at the first match.
     */
    private void dealInteractData(List<CtLiteracyInteractChildEntity> listBeans) {
        for (int i = 0; i < listBeans.size(); i++) {
            CtLiteracyInteractChildEntity childEntity = listBeans.get(i);
            String type = TextUtils.isEmpty(childEntity.getItemType()) ? "" : childEntity.getItemType();//"2" 评论 service评论、msg消息、behaviour行为
            if ("2".equals(type)) {
                String mCommentNum = childEntity.getItemNum();
                String mWriteComment = childEntity.getItemNumTip();
                mBinding.includeCtVideoCourseDetailComment.tvCreateWriteComment.setText(TextUtils.equals(mCommentNum, "0") ? mWriteComment : mCommentNum);
                break;
            }
        }
    }

    @Override
    public View getView() {
        return titleHeadView;
    }

    @Override
    public void onDestroy() {
        if (titleHeadView != null){
            // Lets the view release what it holds when the page is destroyed.
            titleHeadView.onDestroy();
        }
    }
}
