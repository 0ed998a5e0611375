package com.evrirex.common.route.module.entity;

import static org.junit.Assert.assertNull;

import com.evrirex.common.route.module.startParam.SubModuleStartParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sub-module whose start parameter JSON does not fit the parameter class gives no start parameter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModuleTest {

    @Test
    public void aSubParamOfAnotherShapeGivesNoStartParam() {
        Module module = new Module();
        module.subName = "sub";
        module.subParam = "[\"a\"]";
        assertNull(module.generateSubModuleStartParam(SubModuleStartParam.class));
    }
}
