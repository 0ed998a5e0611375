/*
 * Chooses which achievement view to build from the plugin's skin property, the playback flag and
 * the live info. The skin key is playBackSkin in playback and liveSkin otherwise. Skins "1" and
 * "2" select pagers; any other value, or a missing plugin or missing properties, yields null, so
 * callers must handle a null view.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.mvp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager.AchieveBackHalfBodyPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager.AchieveBackPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager.AchievePager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager.AchievePsPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager.HalfBodyAchievePager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager.LectureAchievePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

public class AchieveViewFactory {

    public IAchieveView creatAchieveView(LivePlugin plugin, boolean isPlayBack, Context context, LiveViewAction viewAction, LiveGetInfo liveGetInfo) {
        IAchieveView achieveView = null;
        String type = null;
        if (plugin != null && plugin.properties != null) {
            if (isPlayBack) {
                type = plugin.properties.get("playBackSkin");
            } else {
                type = plugin.properties.get("liveSkin");
            }
        }

        // Skin 1 ignores isPlayBack: isBigLivePrimarySchool() picks AchievePsPager, otherwise
        // LectureAchievePager.
        if ("1".equals(type)) {
            if (liveGetInfo != null && liveGetInfo.isBigLivePrimarySchool()) {
                achieveView = new AchievePsPager(context, viewAction);
            } else {
                achieveView = new LectureAchievePager(context, viewAction);
            }
        } else if ("2".equals(type)) {
            // isHalfBodyLive already rejects a null liveGetInfo, so getMode is only reached with
            // live info present. The half-body pagers apply only in the in-class mode.
            if (isHalfBodyLive(liveGetInfo) && "in-class".equals(liveGetInfo.getMode()))  {
                if (isPlayBack) {
                    achieveView = new AchieveBackHalfBodyPager(context, viewAction);
                    // The playback half-body view wraps its width and fills the height, while the
                    // live one below fills both.
                    achieveView.getRootView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    achieveView = new HalfBodyAchievePager(context,viewAction);
                    achieveView.getRootView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } else if (liveGetInfo != null && liveGetInfo.isBigLivePrimarySchool()) {
                achieveView = new AchievePsPager(context, viewAction);
            } else {
                if (isPlayBack) {
                    achieveView = new AchieveBackPager(context, viewAction);
                } else {
                    achieveView = new AchievePager(context, viewAction);
                }
            }
        }
        return achieveView;
    }

    private boolean isHalfBodyLive(LiveGetInfo liveGetInfo) {
        return liveGetInfo != null && liveGetInfo.isBigliveHalfBodyLive();
    }
}
