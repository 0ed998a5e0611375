/*
 * Fragment base that sends a show tracking event each time the benefit view pager reports that the
 * fragment became visible. onVisibilityChanged(true) leads to trackPageView. That method merges
 * the show and public parameters from buryParameterBean into one map, serialises it with GSONUtil
 * and sends it through XrsBury.showBury4id under the show id. Becoming invisible does nothing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.view.BaseBenefitViewPager;

import java.util.HashMap;
import java.util.Map;

public class BaseBenefitFragment extends Fragment implements BaseBenefitViewPager.FragmentVisibilityListener {
    /**
     * Public and set from outside. While it is null or has no show id, no event is sent.
     */
    public BuryParameterBean buryParameterBean;
    /**
     * vip权益的真正埋点
     */
    private void trackPageView() {
        if (    buryParameterBean != null
                && buryParameterBean.getShowId() != null
        ){
            Log.e( "BaseBenefitFragment" , "trackPageView: " +  buryParameterBean.getShowId());
            HashMap show = new HashMap <>();

            // The public parameters are added after the show parameters, so on a duplicate key the
            // public value wins.
            show.putAll(buryParameterBean.getShowParameter());

            Map<String , Object> publicParams = buryParameterBean.getPublicParameter() ;
            if (publicParams != null ){
                show.putAll(publicParams);
            }
            XrsBury.showBury4id(buryParameterBean.getShowId(), GSONUtil.GsonString(show));

        }
    }
    /**
     * Every call with visible true sends its own event, so repeated visible reports produce
     * repeated events.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Fragment 真正可见了（用户看到了）
            onFragmentRealVisible();
        }else {
            onFragmentRealInvisible();
        }
    }
    private void onFragmentRealVisible() {
        trackPageView();
    }

    private void onFragmentRealInvisible() {
    }
}
