package com.evrirex.parentsmeeting.taldownload.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;

/**
 * A row of this package's download test page: publish's row, driven by this package's download
 * entities (its buttons hand the row's last entity, null until setInfo, to the listener).
 */
public class ProgressLayout extends com.garrora.publish.taldownload.test.ProgressLayout {

    public interface OnProgressLayoutBtListener {
        void create(View v, AbsEntity entity);

        void stop(View v, AbsEntity entity);

        void resume(View v, AbsEntity entity);

        void cancel(View v, AbsEntity entity, boolean isDeleteFile);
    }

    private AbsEntity entity;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBtListener(final OnProgressLayoutBtListener listener) {
        setBtListener(new com.garrora.publish.taldownload.test.ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View v, com.garrora.publish.taldownload.entity.AbsEntity unused) {
                listener.create(v, entity);
            }

            @Override
            public void stop(View v, com.garrora.publish.taldownload.entity.AbsEntity unused) {
                listener.stop(v, entity);
            }

            @Override
            public void resume(View v, com.garrora.publish.taldownload.entity.AbsEntity unused) {
                listener.resume(v, entity);
            }

            @Override
            public void cancel(View v, com.garrora.publish.taldownload.entity.AbsEntity unused, boolean isDeleteFile) {
                listener.cancel(v, entity, isDeleteFile);
            }
        });
    }

    /** Called from the task's callbacks, which may run off the main thread. */
    public void setInfo(AbsEntity info) {
        entity = info;
        show(info.getFileSize(), info.getCurrentProgress(), info.getState(), info.getConvertSpeed());
    }
}
