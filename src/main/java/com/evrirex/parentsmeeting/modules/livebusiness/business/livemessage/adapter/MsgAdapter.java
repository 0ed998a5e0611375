package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;

import java.util.List;

/**
 * Chat row adapter of the big live room: the same rows as {@link PsMsgAdapter} (name coloured by
 * sender kind, teacher/system icon, continuous-right badge, body coloured by kind).
 */
public class MsgAdapter extends PsMsgAdapter {
    private Context mContext;

    public MsgAdapter(List<LiveMessageEntity> dataList, int[] nameColor, int[] msgColor) {
        super(dataList, nameColor, msgColor);
    }

    public MsgAdapter(List<LiveMessageEntity> dataList, int[] nameColor, int[] msgColor, Context context) {
        super(dataList, nameColor, msgColor);
        mContext = context;
    }
}
