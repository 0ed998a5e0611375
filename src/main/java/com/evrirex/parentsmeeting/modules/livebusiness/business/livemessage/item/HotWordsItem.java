/*
 * Renders one hot-word string as a list row. initViews caches the text and divider views from the
 * row layout, and updateViews fills them for a given position. The text first goes through
 * chatSendContentDeal and then the emoji parser, so emoji codes in the word show as images sized
 * to messageSize.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

public class HotWordsItem implements AdapterItemInterface<String> {
    CommonAdapter commonAdapter;
    ImageView divider;
    TextView tv_livevideo_common_word;
    protected View root;
    protected Context mContext;
    /**
     * Emoji size in pixels, 12 density-scaled units; a screen density of 3 gives 36.
     */
    private int messageSize = 0;

    public HotWordsItem(Context context,CommonAdapter commonAdapter) {
        this.mContext = context;
        this.commonAdapter=commonAdapter;
        messageSize = (int) (ScreenUtils.getScreenDensity() * 12);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_business_item_hot_word;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
        tv_livevideo_common_word = (TextView) root.findViewById(R.id.live_business_item_tv_hotword);
        divider = (ImageView) root.findViewById(R.id.live_business_item_iv_hotword_divider);
    }

    @Override
    public void updateViews(String hotWords, int position, Object holder) {
        // The last row hides its divider: with 5 items, only position 4 does. Both branches set
        // visibility, so a row view that is reused always gets the right state.
        if (position == commonAdapter.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder ssb = LiveMessageEmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(hotWords), mContext, messageSize);
        tv_livevideo_common_word.setText(ssb);
    }

    @Override
    public void bindListener() {

    }
}
