package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.factory;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The media message to the H5 page carries the controller state in its transmission object.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransmissionFactoryTest {

    @Test
    public void theMediaMessageCarriesTheControllerState() throws Exception {
        JSONObject data = new JSONObject(TransmissionFactory.createMediaData(true));

        JSONObject transmission = data.getJSONObject("transmission");
        assertEquals(2002, transmission.getInt("type"));
        assertEquals(true, transmission.getBoolean("mediaController"));
    }
}
