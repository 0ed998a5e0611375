package com.evrirex.parentsmeeting.modules.studycenter.mvvm.livebackpoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The parameter name a request field is sent under (VMHttpBusiness), where it differs from the
 * field's name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RequestName {
    String value();
}
