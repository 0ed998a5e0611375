package com.evrirex.parentsmeeting.modules.chineseyoungguide.datasource;

import android.app.Application;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Data source factory for the guide's video player: local files, content URIs and http(s).
 */
public class DataSource implements com.google.android.exoplayer2.upstream.DataSource.Factory {
    private final DefaultDataSourceFactory mFactory;

    public DataSource(Application application) {
        mFactory = new DefaultDataSourceFactory(application, application.getPackageName());
    }

    @Override
    public com.google.android.exoplayer2.upstream.DataSource createDataSource() {
        return mFactory.createDataSource();
    }
}
