package com.evrirex.parentsmeeting.modules.personals.mine.view.member.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.mine.entity.MemberShipEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.view.member.CustomStrikethroughSpan;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mine page's member card text: a subtitle without a price is shown, and past sixteen characters the title stays
 * whole while the subtitle is cut, its price struck through where it stands.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TextContentUtilTest {

    @Test
    public void theCardKeepsItsTitleAndShowsItsSubtitle() {
        Context context = RuntimeEnvironment.getApplication();
        TextView offer = new TextView(context);
        TextView subtitle = new TextView(context);

        TextContentUtil.textContentFilling(card("开通会员", "畅享全部课程"), offer, subtitle, false);
        assertEquals("开通会员", offer.getText().toString());
        assertEquals("畅享全部课程", subtitle.getText().toString());

        TextContentUtil.textContentFilling(card("开通会员畅享全部课程", "原价198元限时只要99元"), offer, subtitle, true);
        assertEquals("开通会员畅享全部课程", offer.getText().toString());
        assertEquals("原价198元限时只", subtitle.getText().toString());
        Spanned text = (Spanned) subtitle.getText();
        CustomStrikethroughSpan[] struck = text.getSpans(0, text.length(), CustomStrikethroughSpan.class);
        assertEquals(1, struck.length);
        assertEquals("198元", text.subSequence(text.getSpanStart(struck[0]), text.getSpanEnd(struck[0])).toString());
    }

    private static MemberShipEntity.CardEntity card(String title, String subtitle) {
        MemberShipEntity.CardEntity card = new MemberShipEntity.CardEntity();
        card.setTitle(title);
        card.setSubtitle(subtitle);
        return card;
    }
}
