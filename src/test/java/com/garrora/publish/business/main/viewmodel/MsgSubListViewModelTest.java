package com.garrora.publish.business.main.viewmodel;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.publish.business.main.bean.MsgSubListBean.MsgSubBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Which messages of a channel's page show as new: with the channel's latest id past the last seen one, only the
 * messages after the last seen are new; with nothing newer, none is; with no latest id, or an id that is no number,
 * the server's flag stands.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MsgSubListViewModelTest {

    @Test
    public void marksOnlyTheMessagesAfterTheLastSeenAsNew() {
        // the launcher's consent to the privacy terms starts the book SDK (and its network, which the model asks for)
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        MsgSubListViewModel model = new MsgSubListViewModel();
        List<MsgSubBean> page = page("120", "100", "90", "abc");
        model.fixExposeData(page, 150, 100);
        assertEquals("[0, 1, 1, 7]", flags(page));

        page = page("120", "100");
        model.fixExposeData(page, 100, 100);
        assertEquals("[1, 1]", flags(page));

        page = page("120", "100");
        model.fixExposeData(page, 0, 100);
        assertEquals("[7, 7]", flags(page));

        model.fixExposeData(null, 150, 100);
        model.fixExposeData(new ArrayList<>(), 150, 100);
    }

    /** Messages with the given ids, each with a flag (7) that no rule sets. */
    private static List<MsgSubBean> page(String... ids) {
        List<MsgSubBean> page = new ArrayList<>();
        for (String id : ids) {
            MsgSubBean message = new MsgSubBean();
            message.msgId = id;
            message.isExpose = 7;
            page.add(message);
        }
        return page;
    }

    private static String flags(List<MsgSubBean> page) {
        List<Integer> flags = new ArrayList<>();
        for (MsgSubBean message : page) {
            flags.add(message.isExpose);
        }
        return flags.toString();
    }
}
