package com.evrirex.parentsmeeting.core.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The downloaded-datum check against the download_entity table, and its answer when the table is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDaoTest {

    private static DbUtils database() {
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(RuntimeEnvironment.getApplication());
        config.setDbName("pmtest.db");
        return DbUtils.create(config);
    }

    @Test
    public void findsADatumOnlyWhenItsFileIdIsStored() throws Exception {
        DbUtils db = database();
        db.execNonQuery("create table download_entity (id integer primary key, file_id text)");
        db.execNonQuery(new SqlInfo("insert into download_entity (file_id) values (?)", "d-1"));
        DownloadDao dao = new DownloadDao(db);

        assertTrue(dao.isDownloaded("d-1"));
        assertFalse(dao.isDownloaded("d-2"));
        assertFalse(dao.isDownloaded("d-1' or '1'='1"));
    }

    @Test
    public void aMissingTableAnswersNotDownloaded() {
        assertFalse(new DownloadDao(database()).isDownloaded("d-1"));
    }
}
