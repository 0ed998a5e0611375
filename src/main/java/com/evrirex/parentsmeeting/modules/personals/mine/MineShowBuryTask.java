/*
 * Sends show events for each item of a mine-page model through XrsBury. run walks the model's
 * content and hands every item to mineShowBury, which switches on the MineContents template id.
 * For coin and growth it reports string resources. Invite, advert and tile-list items send a show
 * id, with business info as a map, as JSON or as an empty string. Navigation and tool items send
 * each entrance's own bury id. Template ids with no case, such as 107 and 108, send nothing. Both
 * helper methods are static, so a single item can be reported without creating a task.
 */
package com.evrirex.parentsmeeting.modules.personals.mine;

import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.InviteEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.LogMsgEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineAdvertEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2Entity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineShowBuryTask extends Task {

    /**
     * Model whose items are reported; it is only read, never changed.
     */
    private final MineV2Entity mineV2Entity;

    public MineShowBuryTask(MineV2Entity mineV2Entity) {
        this.mineV2Entity = mineV2Entity;
    }

    @Override
    public void run() {
        // A null model or an empty content list sends no events at all.
        if (mineV2Entity == null) {
            return;
        }
        List<MineV2ItemEntity> content = mineV2Entity.getContent();
        if (content == null || content.isEmpty()) {
            return;
        }
        for (MineV2ItemEntity itemEntity : content) {
            mineShowBury(itemEntity);
        }
    }

    /**
     * Handles one item only; the early returns inside the switch end reporting for this item, and
     * run still goes on to the next one.
     */
    public static void mineShowBury(MineV2ItemEntity itemEntityData) {
        if (itemEntityData == null) {
            return;
        }
        switch (itemEntityData.getTemplateId()) {
            case MineContents.ITEM_TEMPLATE_ENCOURAGE://学币/成长值
                // Coin and growth are checked separately, so an item carrying both sends two
                // events.
                if (itemEntityData.getCoin() != null) {
                    XrsBury.showBury(getBuryString(R.string.show_05_01_030));
                }
                if (itemEntityData.getGrowth() != null) {
                    XrsBury.showBury(getBuryString(R.string.show_05_01_033));
                }
                break;
            case MineContents.ITEM_TEMPLATE_INVITE:
                // Unwraps two levels of invite; either level being null skips the item.
                InviteEntity entity = itemEntityData.getInvite() == null ? null : itemEntityData.getInvite().getInvite();
                if (entity != null) {
                    InviteEntity.LogMsg logMsg = entity.getLog_msg();
                    if (logMsg != null) {
                        Object showBusinessInfo = logMsg.getShowBusinessInfo();
                        // Only a business info that is a Map is forwarded, and it is passed as the
                        // map itself. Any other type, or null, sends nothing for this item.
                        if (showBusinessInfo instanceof Map) {
                            Map<String, Object> map = (Map<String, Object>) showBusinessInfo;
                            XrsBury.showBury4id(logMsg.getShowId(), map);
                        }
                    }
                }
                break;
            case MineContents.ITEM_TEMPLATE_NAVIGATION://导航和工具
            case MineContents.ITEM_TEMPLATE_TOOL:
                List<MineToolEntity> entrance = itemEntityData.getEntrance();
                if (entrance == null || entrance.isEmpty()) {
                    return;
                }
                for (MineToolEntity toolEntity : entrance) {
                    if (toolEntity == null) {
                        continue;
                    }
                    // An empty or null id skips the entrance. Other entrances of the same item are
                    // still reported.
                    String showBury = toolEntity.getShowBury();
                    if (!TextUtils.isEmpty(showBury)) {
                        XrsBury.showBury4id(showBury, new HashMap<>());
                        // Ids not starting with "show" are sent twice, by id with an empty map and
                        // as a plain bury string. For example, "abc" goes through both calls,
                        // while "show_abc" goes through showBury4id only.
                        if (!showBury.startsWith("show")) {
                            XrsBury.showBury(showBury);
                        }
                    }
                }
                break;
            case MineContents.ITEM_TEMPLATE_ADVERT://广告
                MineAdvertEntity advertEntity = itemEntityData.getAdvert();
                if (advertEntity != null && advertEntity.getLog_msg() != null) {
                    MineAdvertEntity.LogMsgEntity logMsgEntity = advertEntity.getLog_msg();
                    // Unlike the invite case, the business info here is serialized to a JSON
                    // string before being sent.
                    XrsBury.showBury4id(logMsgEntity.getShowId(), JsonUtil.toJson(logMsgEntity.getShowBusinessInfo()));
                }
                break;
            case MineContents.ITEM_TEMPLATE_ASSET://学而思资产
                List<TileCardEntity> assetList = itemEntityData.getList();
                if (assetList == null || assetList.isEmpty()) {
                    return;
                }
                for (TileCardEntity entity1 : assetList) {
                    if (entity1 == null) {
                        continue;
                    }
                    LogMsgEntity logMsg = entity1.getLogMsg();
                    if (logMsg != null) {
                        // Asset tiles send their show id with an empty string in place of business
                        // info.
                        XrsBury.showBury4id(logMsg.getShowId(), "");
                    }
                }
                break;
            case MineContents.ITEM_TEMPLATE_REMAIN://剩余时间
                List<TileCardEntity> remainList = itemEntityData.getList();
                if (remainList == null || remainList.isEmpty()) {
                    return;
                }
                for (TileCardEntity entity1 : remainList) {
                    if (entity1 == null) {
                        continue;
                    }
                    LogMsgEntity logMsg = entity1.getLogMsg();
                    if (logMsg != null) {
                        // Remaining-time tiles report through showBury4id, with the show id and
                        // the business info as JSON.
                        XrsBury.showBury4id(logMsg.getShowId(), JsonUtil.toJson(logMsg.getShowBusinessInfo()));
                    }
                }
                break;
            case MineContents.ITEM_TEMPLATE_FUNCTION://功能列表
                List<TileCardEntity> functionList = itemEntityData.getList();
                if (functionList == null || functionList.isEmpty()) {
                    return;
                }
                for (TileCardEntity entity1 : functionList) {
                    if (entity1 == null) {
                        continue;
                    }
                    LogMsgEntity logMsg = entity1.getLogMsg();
                    if (logMsg != null) {
                        // Function tiles, like asset tiles, send no business info.
                        XrsBury.showBury4id(logMsg.getShowId(), "");
                    }
                }
                break;
            case MineContents.ITEM_TEMPLATE_INVITE_NEW:
                List<TileCardEntity> list = itemEntityData.getList();
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (TileCardEntity tileCardEntity : list) {
                    if (tileCardEntity == null) {
                        continue;
                    }
                    LogMsgEntity logMsgEntity = tileCardEntity.getLogMsg();
                    if (logMsgEntity != null) {
                        XrsBury.showBury4id(logMsgEntity.getShowId(), JsonUtil.toJson(logMsgEntity.getShowBusinessInfo()));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up any string resource id through the context held by ContextManager and returns its
     * text as the bury id.
     */
    public static String getBuryString(int mineClickFeedback) {
        return ContextManager.getContext().getResources().getString(mineClickFeedback);
    }
}
