/*
 * AspectJ aspect that wraps executions of View.OnClickListener.onClick and drops a second click on
 * the same view that arrives within 500 ms of the last click let through. doClick records the last
 * view it passes and the time of that click. A method annotated with RepeatClick clears
 * checkClick, so a quick repeat is allowed until doClick sets the flag again.
 */
package com.garrora.publish.common.utils;

import android.view.View;

import com.garrora.publish.framework.logger.BookLogger;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AspectOnClick {

    /**
     * 校验快速点击的时间戳
     */
    private static Long sLastclick = 0L;

    /**
     * Filter window in milliseconds. Example: view A passes at 1000, A at 1300 is dropped, and A
     * at 1600 passes, because 1600 - 1000 = 600 ≥ 500 and dropped clicks do not move sLastclick.
     */
    private static final Long FILTER_TIMEM = 500l;

    private WeakReference<View> weakReference;

    private boolean checkClick = true;

    final String TAG = AspectOnClick.class.getSimpleName();

    //关键类，管理拦截的点
    @Around("setOnClick()")
    public void aroundSetOnClick(ProceedingJoinPoint joinPoint) throws Throwable {

        //拦截实现
        if (System.currentTimeMillis() - sLastclick >= FILTER_TIMEM) { // 大于记录点击时间
            doClick(joinPoint);
            BookLogger.d(TAG, "点击拦截");

        } else {
            if(checkClick && (weakReference != null) && (weakReference.get() == joinPoint.getArgs()[0])) {
                BookLogger.d(TAG, "重复点击,已过滤");
                return;
            }else{
                doClick(joinPoint);
            }

        }

    }

    private void doClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // Listener calls with no arguments run without being recorded.
        if(joinPoint.getArgs().length == 0){
            joinPoint.proceed();
            return ;
        }
        View view = (View)joinPoint.getArgs()[0];
        weakReference = new WeakReference<>(view);
        checkClick = true;
        sLastclick = System.currentTimeMillis();
        joinPoint.proceed();
    }

    @Before("execution(@com.garrora.publish.common.utils.RepeatClick * *(..))")
    public void beforeEnableDoubleClick(JoinPoint joinPoint) throws Throwable{
        checkClick = false;
    }



    private static AspectOnClick aspectOnClick;

    /**
     * Creates one instance lazily, so all advice shares the same fields.
     */
    public static AspectOnClick aspectOf(){

        if (aspectOnClick == null) {
            aspectOnClick = new AspectOnClick();
        }
        return aspectOnClick;
    }

    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))")
    public void setOnClick() {
    }

}
