package com.renvatec.sdk.nb_tools.router;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renvatec.sdk.data.PdpSDKBookInfo;
import com.renvatec.sdk.init.service.IPepBigDataService;
import com.renvatec.sdk.init.service.IRJAuthService;
import com.renvatec.sdk.nb_tools.service.IBigDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The reader view model looks its statistics service up through NBRouter, which finds the
 * implementations registered for the SDK's service interfaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NBRouterServicesTest {

    @Test
    public void readerStatisticsServiceIsFoundOnceAndTakesABooksOpenAndClose() {
        IPepBigDataService service = NBRouter.INSTANCE.build(IPepBigDataService.class).unique().client();
        assertNotNull(service);
        assertTrue(service instanceof IBigDataService);
        assertSame(service, NBRouter.INSTANCE.build(IPepBigDataService.class).unique().client());

        PdpSDKBookInfo book = new PdpSDKBookInfo("b1", "语文一上", null, "语文", false, "", null, null, null,
                "c1", false, "1");
        service.onBookOpened(book);
        service.onBookClosed(book);
    }

    @Test
    public void publisherAuthorisationServiceIsRegistered() {
        assertNotNull(NBRouter.INSTANCE.build(IRJAuthService.class).client());
    }
}
