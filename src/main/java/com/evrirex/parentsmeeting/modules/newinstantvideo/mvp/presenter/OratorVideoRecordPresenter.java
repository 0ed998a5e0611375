/*
 * Fetches an OrationProps record for the recording screen through one OrationNetworkApi request
 * and hands it to the view, or hands over a failure message instead, skipping both when the view
 * is gone.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationProps;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorVideoRecordContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;

public class OratorVideoRecordPresenter extends OratorPresenter<OratorVideoRecordContract.View>
	implements OratorVideoRecordContract.Presenter {

	/**
	 * maxPlanNum is passed through as a string; a server error uses the response's error message
	 * and a transport failure uses the callback message, both through onGetPropFailure.
	 */
	@Override public void getProps(String courseId, String stuCouId, String stuId, String maxPlanNum) {
		OrationNetworkApi.getInstance((Context) getView())
			.getPropNdBg(courseId, stuCouId, stuId, maxPlanNum, new HttpCallback<OrationProps>(false) {
				@Override public void onPmSuccess(OrationProps data) {
					if (getView() == null) {
						return;
					}
					getView().onGetPropSuccess(data);
				}

				@Override public void onPmError(ResponseEntity responseEntity) {
					if (getView() == null) {
						return;
					}
					getView().onGetPropFailure(responseEntity.getErrorMsg());
				}

				@Override public void onPmFailure(Throwable error, String msg) {
					if (getView() == null) {
						return;
					}
					getView().onGetPropFailure(msg);
				}
			});
	}
}
