/*
 * Provides the shared base for the course introduction list items: default adapter callbacks plus
 * building and sending show and click tracking events. Each bury method merges several parameter
 * maps from the entity into a new HashMap in a fixed order, so a later map replaces earlier values
 * for the same key. It then serialises the map to JSON and hands it to XrsBury together with the
 * event id taken from the entity. Subclasses add their own keys through the two getExtra hooks,
 * which are merged last.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情抽象类
 */

public abstract class CourseInstructBaseItem implements RItemViewInterface<IntroductionItemBaseEntity> {

    private String clickBuryId;
    private String showBuryId;
    private Map<String, Object> publicBuryParams;
    private Map<String, Object> clickBuryParams;
    private Map<String, Object> showBuryParams;

    public String getClickBuryId() {
        return clickBuryId;
    }

    public void setClickBuryId(String clickBuryId) {
        this.clickBuryId = clickBuryId;
    }

    public String getShowBuryId() {
        return showBuryId;
    }

    public void setShowBuryId(String showBuryId) {
        this.showBuryId = showBuryId;
    }

    public Map<String, Object> getPublicBuryParams() {
        return publicBuryParams;
    }

    public void setPublicBuryParams(Map<String, Object> publicBuryParams) {
        this.publicBuryParams = publicBuryParams;
    }

    public Map<String, Object> getClickBuryParams() {
        return clickBuryParams;
    }

    public void setClickBuryParams(Map<String, Object> clickBuryParams) {
        this.clickBuryParams = clickBuryParams;
    }

    public void setShowBuryParams(Map<String, Object> showBuryParams) {
        this.showBuryParams = showBuryParams;
    }

    public Map<String, Object> getShowBuryParams() {
        return showBuryParams;
    }

    /**
     * Nothing is sent unless the entity has a non-empty show id and non-empty outer public params.
     * The merge order is outer public, section public, show params, construct public, then extras.
     * For example, if the show params hold k=1 and the construct public params hold k=2, the JSON
     * carries k=2.
     */
    protected void buryInstructItemShow(IntroductionItemBaseEntity entity) {
        String showBuryId = entity.getShowId();
        if (!TextUtils.isEmpty(showBuryId) && !XesEmptyUtils.isEmpty(entity.getOutPublicBuryParams())) {

            Map<String, Object> params = new HashMap<>();
            params.putAll(entity.getOutPublicBuryParams());
            if (!XesEmptyUtils.isEmpty(entity.getSectionPublicBuryParams())) {
                params.putAll(entity.getSectionPublicBuryParams());
            }
            if (!XesEmptyUtils.isEmpty(entity.getShowBuryParams())) {
                params.putAll(entity.getShowBuryParams());
            }
            if (!XesEmptyUtils.isEmpty(entity.getConstructPublicParams())) {
                params.putAll(entity.getConstructPublicParams());
            }
            // The hook is called twice, once for the empty check and once for the merge, so an
            // override should return the same contents on both calls.
            if (!XesEmptyUtils.isEmpty(getExtraShowBuryParams(entity))) {
                params.putAll(getExtraShowBuryParams(entity));
            }
            XrsBury.showBury4id(showBuryId, GSONUtil.GsonString(params));
        }
    }

    /**
     * The default null adds no keys, so items that do not override the hook send only the entity's
     * own maps.
     */
    protected Map<String, Object> getExtraShowBuryParams(IntroductionItemBaseEntity entity) {
        return null;
    }

    protected Map<String, Object> getExtraClickBuryParams(IntroductionItemBaseEntity entity) {
        return null;
    }


    protected void onDestory() {
    }

    /**
     * Click events have the same guard as show events, but here the entity's click params come
     * after the construct public params. A shared key is therefore won by the click params,
     * whereas in show events the construct public params win over the show params.
     */
    public void buryInstructItemClick(IntroductionItemBaseEntity entity) {
        String clickBuryId = entity.getClickId();
        if (!TextUtils.isEmpty(clickBuryId) && !XesEmptyUtils.isEmpty(entity.getOutPublicBuryParams())) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(entity.getOutPublicBuryParams());
            if (!XesEmptyUtils.isEmpty(entity.getSectionPublicBuryParams())) {
                params.putAll(entity.getSectionPublicBuryParams());
            }
            if (!XesEmptyUtils.isEmpty(entity.getConstructPublicParams())) {
                params.putAll(entity.getConstructPublicParams());
            }
            if (!XesEmptyUtils.isEmpty(entity.getClickBuryParams())) {
                params.putAll(entity.getClickBuryParams());
            }
            if (!XesEmptyUtils.isEmpty(getExtraClickBuryParams(entity))) {
                params.putAll(getExtraClickBuryParams(entity));
            }
            XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(params));
        }
    }

    /**
     * With layout 0 and isShowView returning false, a subclass that overrides neither is never
     * matched to any entity.
     */
    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return false;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity item, int position) {

    }

}
