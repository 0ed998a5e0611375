/*
 * Test home screen, reachable through the /autotest/AutoHome route, whose four buttons open main
 * app sections. Each click handler asks ReflexCenter to call a named method on a module entry
 * class given by its fully qualified name, passing this activity as the Context and expecting an
 * Intent, then starts that Intent. onCreate sets the layout before findviews because the buttons
 * are looked up in it, and prepares the speech helper just before.
 */
package com.evrirex.parentsmeeting.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.ReflexCenter;

@Route(path = "/autotest/AutoHome")
public class AutoTestHomeActivity extends XesActivity {
    private Button btnCourse;
    private Button btnStudy;
    private Button btnFind;
    private Button btnMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_test_home);
        init();
        findviews();
    }

    private void findviews() {
        btnCourse = (Button) findViewById(R.id.btn_select_course);
        btnStudy = (Button) findViewById(R.id.btn_study);
        btnFind = (Button) findViewById(R.id.btn_find);
        btnMe = (Button) findViewById(R.id.btn_me);
        btnMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The method is found from a class name string, so this screen needs no
                // compile-time reference to the personals module; the result is cast to Intent and
                // started as returned.
                Intent mineActivityForIntent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter",
                        "getMineActivityForIntent",
                        new Class[]{Context.class},
                        new Object[]{AutoTestHomeActivity.this},
                        Intent.class);
                startActivity(mineActivityForIntent);
            }
        });
        btnCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent byLiveIntent = null;
                // The A/B flag picks the target: when isCourseSelection is true the mall home
                // screen opens, otherwise the course selection screen; both come from the same
                // entry class.
                if (ABTestManager.getIstance().isCourseSelection()) {
                    byLiveIntent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                            "getMallHomeActivityForIntent",
                            new Class[]{Context.class},
                            new Object[]{AutoTestHomeActivity.this},
                            Intent.class);
                } else {
                    byLiveIntent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                            "getCourseSelectActivityForIntent",
                            new Class[]{Context.class},
                            new Object[]{AutoTestHomeActivity.this},
                            Intent.class);
                }
                startActivity(byLiveIntent);
            }
        });
        btnStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reflective pattern as the other buttons, here for the study center entry.
                Intent studyCenterIntent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter",
                        "getStudyCenterActivityForIntent",
                        new Class[]{Context.class},
                        new Object[]{AutoTestHomeActivity.this},
                        Intent.class);
                startActivity(studyCenterIntent);
            }
        });
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discover entry, resolved and started the same way.
                Intent discoverIntent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.discover.DiscoverEnter",
                        "getDiscoverForIntent",
                        new Class[]{Context.class},
                        new Object[]{AutoTestHomeActivity.this},
                        Intent.class);
                startActivity(discoverIntent);

            }
        });
    }

    private void init() {
        // Gets the speech helper with the application context rather than this activity and calls
        // prepar on it before any button is wired.
        SpeechUtils speechUtils = SpeechUtils.getInstance(mBaseApplication.getApplicationContext());
        speechUtils.prepar();
    }
}
