package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live-class achievement response: gold and the streak block, with the answers for partial or wrong data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementHttpResponsParserTest {

    private static AchievementEntity parse(Object json) {
        ResponseEntity response = new ResponseEntity();
        response.setJsonObject(json);
        return new AchievementHttpResponsParser().parseAchievement(response);
    }

    @Test
    public void readsGoldAndTheStreak() throws Exception {
        AchievementEntity entity = parse(new JSONObject(
                "{\"gold\":12,\"contiRight\":{\"contiRights\":4,\"effectLevel\":2,\"rightLabel\":1}}"));

        assertEquals(12, entity.getGold());
        assertEquals(4, entity.getContiRights());
        assertEquals(2, entity.getEffectLevel());
        assertEquals(1, entity.getRightLabel());
    }

    @Test
    public void keepsGoldWhenTheStreakIsAbsentOrNotAnObjectAndGivesNullForANonObjectBody() throws Exception {
        AchievementEntity noStreak = parse(new JSONObject("{\"gold\":3}"));
        assertEquals(3, noStreak.getGold());
        assertEquals(-1, noStreak.getContiRights());

        AchievementEntity badStreak = parse(new JSONObject("{\"gold\":5,\"contiRight\":\"x\"}"));
        assertEquals(5, badStreak.getGold());
        assertEquals(-1, badStreak.getEffectLevel());

        assertNull(parse(new JSONArray("[1]")));
    }
}
