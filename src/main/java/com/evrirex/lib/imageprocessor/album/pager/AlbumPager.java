/*
 * One album page: a grid of that album's photos where tapping a cell returns its image path to the
 * calling Activity. The constructor inflates the view and sets the click listener, but the grid's
 * adapter is attached only on the first onPageSelected call, so photos start loading when a page
 * is first shown.
 */
package com.evrirex.lib.imageprocessor.album.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evrirex.lib.imageprocessor.R;
import com.evrirex.lib.imageprocessor.album.GalleryAdapter;
import com.evrirex.lib.imageprocessor.album.business.AlbumBll;
import com.evrirex.lib.imageprocessor.album.entity.Album;

public class AlbumPager {
    private GridView gvAlbum;
    protected AlbumPager mPager = null;
    public Context mContext;
    private Album mAlbum;
    private AlbumBll mBllAlbum;
    protected View mView;
    /**
     * Guards onPageSelected so the adapter is created once per page object, however often the page
     * is selected.
     */
    boolean isSelect = false;

    public AlbumPager(Context context, Album album, AlbumBll albumBll) {
        this.mContext = context;
        this.mAlbum = album;
        this.mBllAlbum = albumBll;
        this.mView = initView();
        initData();
    }

    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pager_album, null);
        gvAlbum = (GridView) mView.findViewById(R.id.agv_album_pager);
        return mView;
    }

    public void initData() {
        gvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The grid position indexes the same getPhotos list given to GalleryAdapter, so
                // cell and photo line up; the path is returned under "imageUrl" with result code 1
                // before the Activity closes, which requires mContext to be an Activity.
                intent.putExtra("imageUrl",mAlbum.getPhotos().get(position).getImageUri());
                ((Activity)mContext).setResult(1,intent);
                ((Activity)mContext).finish();
            }
        });
    }

    public void onPageSelected() {
        if (!isSelect) {
            isSelect = true;
            GalleryAdapter adapter = new GalleryAdapter(mContext, mAlbum.getPhotos());
            gvAlbum.setAdapter(adapter);
        }
    }

    public View getRootView() {
        return mView;
    }

}
