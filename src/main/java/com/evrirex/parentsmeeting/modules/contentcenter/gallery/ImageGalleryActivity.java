package com.evrirex.parentsmeeting.modules.contentcenter.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.entity.ImageGalleryEntity;

/**
 * Full-screen pager over the images of an ImageGalleryEntity, opened on the entity's current
 * position; a tap on an image closes it.
 */
public class ImageGalleryActivity extends XesBaseActivity {

    private ImageGalleryEntity entity;

    private final ImageGalleryListener listener = new ImageGalleryListener() {
        @Override
        public void onFinishClick() {
            if (!isFinishing()) {
                finish();
            }
        }
    };

    public static void startImageGalleryActivity(Context context, ImageGalleryEntity entity) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(ImageGalleryEntity.KEY_ENTITY, entity);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature is only accepted before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        entity = getIntent().getParcelableExtra(ImageGalleryEntity.KEY_ENTITY);
        if (entity == null) {
            finish();
            return;
        }
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        viewPager.setOffscreenPageLimit(2);
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(entity, listener);
        viewPager.setAdapter(adapter);
        // A start index at or past the image count leaves the pager on its first page.
        if (entity.getCurrentPosition() < adapter.getCount()) {
            viewPager.setCurrentItem(entity.getCurrentPosition());
        }
    }
}
