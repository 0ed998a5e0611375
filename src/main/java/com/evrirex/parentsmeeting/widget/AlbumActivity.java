/*
 * Shows a phone album screen: onCreate sets the layout, builds an XesAlbumPager and an AppTitleBar
 * titled "手机相册", then places the pager's root view inside the main RelativeLayout. Static helpers
 * start the screen plainly, with a second intent stored under the "toIntent" extra, or for a
 * result.
 */
package com.evrirex.parentsmeeting.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.imageprocessor.album.XesAlbumPager;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.widget.AppTitleBar;

public class AlbumActivity extends XesBaseActivity {

    XesAlbumPager mAlbumPager;
    RelativeLayout rlMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);
        mAlbumPager = new XesAlbumPager(this);
        mTitleBar = new AppTitleBar(this,"手机相册");
        // setContentView must run first, or findViewById returns null and addView below throws.
        rlMain = (RelativeLayout) findViewById(R.id.rl_page_album_main);
        rlMain.addView(mAlbumPager.getRootView());
    }

    public static void openAlbumActivity(Context context){
        Intent intent = new Intent(context,AlbumActivity.class);
        context.startActivity(intent);
    }

    public static void openAlbumActivity(Context context, Intent toIntent){
        Intent intent = new Intent(context,AlbumActivity.class);
        intent.putExtra("toIntent",toIntent);
        context.startActivity(intent);
    }

    public static void openAlbumActivityForResult(Context context){
        Intent intent = new Intent(context,AlbumActivity.class);
        ((Activity)context).startActivityForResult(intent,1);
    }
}
