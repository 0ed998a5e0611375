package com.evrirex.lib.unifylog.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The unify-log upload body: gzip, base64, AES, base64 on the way out, the reverse chain restores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncrpyProcessTest {

    @Test
    public void encryptedLogIsPlainBase64TextAndDecryptsBackToTheLog() {
        byte[] log = "{\"eventid\":\"click\",\"text\":\"日志 log line\"}\n{\"eventid\":\"show\"}".getBytes(StandardCharsets.UTF_8);

        byte[] sent = EncrpyProcess.encrypt(log);
        String body = new String(sent, StandardCharsets.US_ASCII);

        assertTrue(body, body.matches("[A-Za-z0-9+/]+=*"));
        assertFalse(body.contains("eventid"));
        assertArrayEquals(log, EncrpyProcess.decrypt(sent));
    }

    @Test
    public void gzipStepGivesNoBodyForDataThatIsNotGzip() {
        assertNull(new GzipHandler().decrypt("not gzip".getBytes(StandardCharsets.UTF_8)));
    }
}
