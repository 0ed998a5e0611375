/*
 * Shows an author as a vertically centred avatar-and-name row. The constructors chain into
 * initView, which inflates and caches the two child views, and initData fills them from an author
 * record.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.LiveEntity.ItemListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.StringUtils;

public class LiveUserView extends LinearLayout {

    private ImageView contentcenterAvatar;
    private TextView contentcenterName;

    public LiveUserView(Context context) {
        this(context, null);
    }

    public LiveUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Gravity is set on this LinearLayout before the row is inflated into it, so the avatar
        // and name sit centred vertically.
        setGravity(Gravity.CENTER_VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.contentcenter_live_user, this);
        contentcenterAvatar = (ImageView) view.findViewById(R.id.contentcenter_avatar);
        contentcenterName = (TextView) view.findViewById(R.id.contentcenter_name);
    }

    /**
     * 设置用户信息
     * @param authorMsg
     */
    @Deprecated
    public void initData(ItemListBean.ItemMsg.AuthorMsg authorMsg) {
        // authorMsg must be non-null, because its getters run without a check; a failed avatar
        // load shows the default square head drawable.
        ImageLoader.with(getContext()).load(authorMsg.getCreatorAvatar()).error(R.drawable.ic_default_head_square)
                .into(contentcenterAvatar);
        // The name goes through handleText with a limit of 12.
        contentcenterName.setText(StringUtils.handleText(authorMsg.getCreatorName(), 12));
    }

}
