/*
 * Shows one saved collection item. onCreate inflates the layout, initView looks up the head image,
 * room name, author and content views, and initData reads a CollectionEntity out of BaseCacheData
 * under the key "collectionDetail" and fills those views. The content text goes through chat-text
 * processing and emoji rendering, then is handed to SpannableStringUtils.urlClick with an Intent
 * aimed at BrowserActivity. Only when that call yields null does the view get a long-press handler
 * that copies the text to the clipboard.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.entity.CollectionEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.SpannableStringUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.CircleImageView;

public class UserCollectionDetailActivity extends XesActivity{

    CircleImageView civHeadImg;
    TextView tvRoomName;
    TextView tvAuthorName;
    TextView tvContent;

    /**
     * Filled once in initData from the shared cache; when the cache has nothing for the key it
     * stays null and every view keeps its layout default.
     */
    CollectionEntity mEntityCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks views up in it;
        // initData in turn needs those views already bound.
        setContentView(R.layout.activity_datum_collection_detail);
        initView();
        initData();
    }

    private void initView() {
        civHeadImg = (CircleImageView) findViewById(R.id.civ_datum_collection_detail_user_head);
        tvRoomName = (TextView) findViewById(R.id.tv_datum_collection_detail_roomname);
        tvAuthorName = (TextView) findViewById(R.id.tv_datum_collection_detail_authorname);
        tvContent = (TextView) findViewById(R.id.tv_datum_collection_detail_content);
    }


    private void initData() {
        mEntityCollection = (CollectionEntity) BaseCacheData.getPublicDataForDelete("collectionDetail");
        // Title bar and back handling are set up before the null check, so the screen can be left
        // even when no entity was cached.
        mTitleBar = new AppTitleBar(this, "我的收藏");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                UserCollectionDetailActivity.this.finish();
            }
        });
        if (mEntityCollection != null) {
            // An empty head URL skips the loader; a non-empty one that fails to load falls back to
            // the same default head picture through error().
            if (!TextUtils.isEmpty(mEntityCollection.getCollectionAuthorHeadImg())) {
                ImageLoader.with(this)
                        .load(mEntityCollection.getCollectionAuthorHeadImg())
                        .placeHolder(R.drawable.ic_default_head_square)
                        .error(R.drawable.ic_default_head_square)
                        .into(civHeadImg);
            } else {
                civHeadImg.setImageResource(R.drawable.ic_default_head_square);
            }
            // Empty room or author names leave the TextView untouched rather than clearing it.
            if (!TextUtils.isEmpty(mEntityCollection.getCollectionRoomName())) {
                tvRoomName.setText(mEntityCollection.getCollectionRoomName());
            }
            if (!TextUtils.isEmpty(mEntityCollection.getCollectionAuthor())) {
                tvAuthorName.setText(mEntityCollection.getCollectionAuthor());
            }
            if (!TextUtils.isEmpty(mEntityCollection.getCollectionTitle())) {
                // Emoji size is an integer slice of the display width, e.g. 1080 px / 16 = 67 px
                // after integer division.
                tvContent.setText(EmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(mEntityCollection.getCollectionTitle()), this, mBaseApplication.getDiaplayWidth() / 16));
                Intent intent = new Intent();
                // Targets BrowserActivity by class name within this app's own package.
                intent.setClassName(mContext.getPackageName(), BrowserActivity.class.getName());
                // Works on the text as rendered just above, so it must run after that setText.
                SpannableStringBuilder spannableClick = SpannableStringUtils.urlClick(tvContent.getText(), this, "android.intent.action.VIEWXUEERSIJZH", intent);
                if(spannableClick != null)
                {
                    tvContent.setText(spannableClick);
                }else {
                    tvContent.setText(EmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(mEntityCollection.getCollectionTitle()), this, mBaseApplication.getDiaplayWidth() / 16));
                    // The copy-on-long-press handler is attached only in this branch; when
                    // urlClick returned a result the view gets no long-press handler.
                    tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Copies the plain string form of the view's text, so spans are not
                            // copied; the toast reports whether StringUtils.copyText returned
                            // true.
                            if (StringUtils.copyText(UserCollectionDetailActivity.this, tvContent.getText().toString())) {
                                XESToastUtils.showToast(mContext, "文本已经复制至剪贴板");
                            } else {
                                XESToastUtils.showToast(mContext, "文本复制至剪贴板失败，请稍后重试");
                            }
                            // Returning true consumes the long press so no further long-click
                            // handling runs.
                            return true;
                        }
                    });
                }
            }
        }
    }

}
