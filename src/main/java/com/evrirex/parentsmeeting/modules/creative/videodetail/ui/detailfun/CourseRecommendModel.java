/*
 * Creates the course recommendation view for the video detail header, gives it an 8dp bottom
 * margin and the course id and type, adds it to DetailHead with the argument 7 and fills it with
 * the loaded data. recommendView exists only after onLoad, so getView returns null before that.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtCourseRecommendView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

public class CourseRecommendModel extends BaseDetailFun {

    //课程推荐
    private CtCourseRecommendView recommendView;

    public CourseRecommendModel(FragmentActivity activity, CtVideoActivityDetailBinding binding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        super(activity, binding, mViewModel, playerControlHelper, jsonParam);
    }

    @Override
    public void onLoad(final CtLiteracyDetailHeadReturnData returnData, final DetailHead detailHead, ModuleInfo moduleInfo) {
        initHeaderRecommend(returnData, detailHead);
    }

    /**
     * 课程推荐
     */
    private void initHeaderRecommend(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        // A new view is created on each onLoad call and replaces the previous reference.
        recommendView = new CtCourseRecommendView(activity, playerControlHelper);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // dp2px converts the 8dp gap below the recommendations into pixels for this device's
        // density.
        layoutParams.bottomMargin = XesDensityUtils.dp2px(8);
        recommendView.setLayoutParams(layoutParams);
        // The course type is turned into a String by concatenating it with "".
        recommendView.setCourseIdAndType(jsonParam.getCourseId(), jsonParam.getCourseType() + "");
        detailHead.addView(recommendView, 7);
        // The false flag is passed through to fileData.
        recommendView.fileData(loadReturnData, false);
    }

    @Override
    public View getView() {
        return recommendView;
    }

    /**
     * No cleanup is done here, unlike ChapterInfoVideoModel, whose view has a destroy call.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public String getMode() {
        return "courseRecommend";
    }
}
