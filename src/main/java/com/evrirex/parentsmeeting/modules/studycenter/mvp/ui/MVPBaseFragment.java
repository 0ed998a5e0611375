/*
 * Base for study-center fragments that pair with a presenter: each attach builds a presenter
 * through the subclass's createPresenter and hands the fragment to it as the view. Most lifecycle
 * callbacks either log to the "sclog" logger or forward the event to the Sensors Data auto-track
 * helper. Because the presenter is created in onAttach, it already exists by onCreate,
 * onViewCreated and every later callback.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;

public abstract class MVPBaseFragment<V, T extends BasePresenter> extends Fragment {

	    protected Logger logger = LoggerFactory.getLogger("sclog");
        /**
         * Null until the first onAttach; every later attach replaces it with a fresh presenter
         * from createPresenter.
         */
        protected T mPresenter;
	    @Override
	    public void onAttach(Context context) {
	        super.onAttach(context);
            logger.d(getClass().getSimpleName() + "onAttach");
	        mPresenter = createPresenter();
	        mPresenter.attachView(this);
	    }

	    @Override
	    public void onCreate(@Nullable Bundle savedInstanceState) {
            logger.d(getClass().getSimpleName() + "onCreate");
	        super.onCreate(savedInstanceState);
	    }

	    @Override
	    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	    }

	    @Override
	    public void onStart() {
	        super.onStart();
	    }

	    @Override
	    @SensorsDataInstrumented
	    public void onResume() {
	        super.onResume();
	        SensorsDataAutoTrackHelper.trackFragmentResume(this);
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	    }

	    @Override
	    public void onStop() {
	        super.onStop();
	    }

	    @Override
	    public void onDestroyView() {
            // Appends the instance's toString so separate instances of the same fragment class can
            // be told apart in the log.
            logger.d(getClass().getSimpleName() + "onDestroyView " + this);
	        super.onDestroyView();
	    }

	    @Override
	    public void onDestroy() {
            logger.d(getClass().getSimpleName() + "onDestroy");
	        super.onDestroy();
	    }

	    @Override
	    public void onDetach() {
	        logger.d(getClass().getSimpleName() + "onDetach");
	        super.onDetach();
	    }

	    /**
	     * Called on every attach, before onCreate; it must return a non-null presenter, because
	     * onAttach calls attachView on the result immediately and a null would throw a
	     * NullPointerException there.
	     */
	    protected abstract T createPresenter();

	    @Override
	    @SensorsDataInstrumented
	    public void onHiddenChanged(boolean hidden) {
	        super.onHiddenChanged(hidden);
	        // Each instrumented override calls super first and then reports the same event, here
	        // the new hidden flag from a show or hide transaction, to the tracking helper.
	        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
	    }

	    @Override
	    @SensorsDataInstrumented
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	    }

	    @Override
	    @SensorsDataInstrumented
	    public void setUserVisibleHint(boolean isVisibleToUser) {
	        super.setUserVisibleHint(isVisibleToUser);
	        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	    }
}
