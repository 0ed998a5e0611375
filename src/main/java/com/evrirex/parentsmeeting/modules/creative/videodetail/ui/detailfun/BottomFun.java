/*
 * Loads the bottom section of the course detail page. onLoad creates a full-width
 * CtCourseBottomView and asks the view model for misc info. When the info arrives, the block
 * removes itself through FunAdd and then calls addFun. When the request fails, the view shows an
 * error whose click retries the same request. getView returns the view built in onLoad, so it is
 * null before the first load.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity.FunAdd;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtCourseBottomView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

public class BottomFun extends BaseDetailFun {
    private CtCourseBottomView ctCourseBottomView;
    /**
     * This private logger hides the inherited protected one within this class, so logs here use
     * the fixed name "BottomFun" rather than the runtime class name.
     */
    private Logger logger = LoggerFactory.getLogger("BottomFun");
    private FunAdd funAdd;

    public BottomFun(FragmentActivity activity, CtVideoActivityDetailBinding mBinding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam, FunAdd funAdd) {
        super(activity, mBinding, mViewModel, playerControlHelper, jsonParam);
        this.funAdd = funAdd;
    }

    @Override
    public void onLoad(final CtLiteracyDetailHeadReturnData headReturnData, DetailHead detailHead, ModuleInfo moduleInfo) {
        ctCourseBottomView = new CtCourseBottomView(activity, playerControlHelper);
        final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctCourseBottomView.setLayoutParams(layoutParams);
        mViewModel.getMiscInfo(headReturnData, new AbstractBusinessDataCallBack() {
            // Kept so the retry click can pass this same callback again, since inside the click
            // listener "this" would mean the listener.
            AbstractBusinessDataCallBack callBack = this;

            @Override
            public void onDataSucess(Object... objData) {
                // On success this block does not stay: it is removed from FunAdd before addFun is
                // called.
                funAdd.removeFun(BottomFun.this);
                funAdd.addFun();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // Each failure, including one from a retry, installs the same retry action, so the
                // user can retry any number of times.
                ctCourseBottomView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewModel.getMiscInfo(headReturnData, callBack);
                    }
                });
            }
        });

        // The attach listener only logs, which helps trace when the view enters or leaves the
        // window.
        ctCourseBottomView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                logger.d("onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                logger.d("onViewDetachedFromWindow");
            }
        });

    }

    @Override
    public View getView() {
        return ctCourseBottomView;
    }

    @Override
    public String getMode() {
        return "bottom";
    }

    @Override
    public void onDestroy() {
    }
}
