package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.evrirex.parentsmeeting.modules.personals.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Send hands the typed text to the listener even when the menu clears the field on send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputPrimaryMenuTest {

    @Test
    public void sendPassesTheTypedTextBeforeClearing() {
        InputPrimaryMenu menu = new InputPrimaryMenu(RuntimeEnvironment.getApplication());
        menu.setInputMenu(InputMenu.builder(new InputMenu.InputMenuBuilder().sendClearInputNow(true)));
        final List<String> sent = new ArrayList<>();
        menu.setOnInputPrimaryMenuListener(new InputPrimaryMenu.OnInputPrimaryMenuListener() {
            @Override
            public void onEmojiMenuClick() {
            }

            @Override
            public void onSelectPicClick() {
            }

            @Override
            public void onSendClick(String txt) {
                sent.add(txt);
            }

            @Override
            public void onVoiceMenuClick() {
            }
        });
        EditText input = menu.findViewById(R.id.etInput);
        input.setText("hello");

        menu.findViewById(R.id.tvSend).performClick();

        assertEquals("[hello]", sent.toString());
        assertEquals("", input.getText().toString());
    }
}
