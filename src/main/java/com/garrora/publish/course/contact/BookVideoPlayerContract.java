/*
 * Contract whose presenter fetches a URL by sid, coin info and scene info, and posts learning
 * progress and view events. Its view receives the URL, scene info, config and a gold-number bean.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.GoldNumBean;
import com.garrora.publish.course.bean.SceneInfoBean;

public interface BookVideoPlayerContract {
    interface View extends IView {
        void getVideoUrlSuccess(String url);
        void showSceneInfo(SceneInfoBean data);
        void showConfig(SceneInfoBean data);
        void showBookB(GoldNumBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getVideoUrl(String sid);
        void getCoinInfo();
        void getSceneInfo(String unit_id, String scene_id,String bid,String sid,String url,long playertime,int is_finish);
        void learnUpload(String sid, String permission, String duration, String progress);
        void learnView(String sid, String bid);
    }
}
