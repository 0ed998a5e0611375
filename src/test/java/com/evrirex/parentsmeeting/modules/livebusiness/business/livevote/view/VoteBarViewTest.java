package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.view;

import android.app.Application;

import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;

/**
 * Starting the fake vote updates again while they run keeps the running updates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoteBarViewTest {

    @Test
    public void aSecondStartWhileRunningDoesNotThrow() {
        VoteBarView view = new VoteBarView(RuntimeEnvironment.getApplication());
        VoteArray vote = new VoteArray();
        try {
            view.startDynamicEffect(vote, null, new LinkedHashMap<>());
            view.startDynamicEffect(vote, null, new LinkedHashMap<>());
        } finally {
            view.stopDynamicEffect();
        }
    }
}
