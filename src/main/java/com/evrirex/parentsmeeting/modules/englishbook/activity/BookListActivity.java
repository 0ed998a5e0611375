/*
 * Hosts the book list screen by starting a BookListFragment in fl_content_container_englishbook,
 * handing it the window width and an optional start position. initView registers with EventBus,
 * makes the status bar transparent and measures the width. initData then packs that width and the
 * start position into the fragment's Bundle, so it relies on initView having run first; otherwise
 * the fragment receives a width of 0. The static startActivity helpers launch the screen, with the
 * start position defaulting to 0, and onDestroy undoes the EventBus registration.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.base.BaseEnglishbookActivity;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.BookListFragment;
import com.evrirex.parentsmeeting.modules.englishbook.utils.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 书本列表
 */
public class BookListActivity extends BaseEnglishbookActivity {
    private int windowWidth;

    public boolean isLongTerm = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_english_book_list_new;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtil.transparencyBar(this);
        // Display width in pixels, kept only so initData can pass it to the fragment for layout
        // sizing.
        windowWidth = this.getWindowManager().getDefaultDisplay().getWidth();
    }


    @Override
    protected void initData() {
        //传递宽度动态调整
        Bundle bundle = new Bundle();
        bundle.putInt("windowWidth", windowWidth);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 0 when the launching intent carries no "startPosition" extra.
            bundle.putInt("startPosition", intent.getIntExtra("startPosition", 0));
        }

        startFragment(fragment(BookListFragment.class, bundle));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    protected void onBackPressedNotice(List<AbstractEnglishbookFragment> tag) {

    }

    public static void startActivity(Context context) {
        BookListActivity.startActivity(context, 0);
    }

    public static void startActivity(Context context, int startPosition) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("startPosition", startPosition);
        context.startActivity(intent);
    }

    @Override
    protected int fragmentLayoutId() {
        return R.id.fl_content_container_englishbook;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops holding this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
