/*
 * Static entry points that start ARouter routes and fetch routed fragments. The public overloads
 * fill in defaults and pass down to three worker methods: startModule with context, path, group
 * and bundle; startModuleWithInterrupt; and the seven-argument startModuleForResult. Workers that
 * are given a context store it in mCurrentContext before they navigate. If ARouter is not ready,
 * startModule and startModuleForResult post themselves again on the main handler after 100 ms with
 * the same arguments.
 */
package com.evrirex.lib.xesrouter.route;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xesrouter.route.IInterceptor.InterruptCallback;

import java.lang.ref.SoftReference;

import evrirex.lib.xesrouter.R;

public class EvriRexRouter {

	/**
	 * The most recent context passed to a navigation method, overwritten on each call. It is held
	 * softly, so readers must expect get() to return null once the context has been collected.
	 */
	public static SoftReference<Context> mCurrentContext;

	public static void setCurrentContext(Context mContext) {
		mCurrentContext = new SoftReference<Context>(mContext);
	}

	public static void startModule(String routePath) {
		startModule(routePath, null);
	}

	/**
	 * Navigates without a context, so no transition animation is set. Unlike the context
	 * overloads, this one does not wait for XrsARouter.hasInit.
	 */
	public static void startModule(String routePath, Bundle bundle) {
		if (bundle == null) {
			ARouter.getInstance().build(routePath).navigation();
		} else {
			ARouter.getInstance().build(routePath).with(bundle).navigation();
		}
	}

	public static void startModule(final Context context, final String routePath) {
		startModule(context, routePath, null, null);
	}

	public static void startModule(final Context context, final String routePath, final String group) {
		startModule(context, routePath, group, null);
	}

	public static void startModule(final Context context, final String routePath, final Bundle bundle) {
		startModule(context, routePath, null, bundle);
	}

	public static void startModule(final Activity context, final String routePath, final int startIntentFlag) {
		startModule(context, routePath, null, startIntentFlag);
	}

	/**
	 * The route is skipped when routePath is null or empty. With a context, the slide-in-left and
	 * push-right transition is attached to every navigation.
	 */
	public static void startModule(final Context context, final String routePath, final String group, final Bundle bundle) {
		if (TextUtils.isEmpty(routePath)) {
			return;
		}
		// ARouter not ready yet: retry shortly
		if (!XrsARouter.hasInit) {
			// The posted runnable re-enters this method, so the retry repeats every 100 ms until
			// hasInit turns true.
			AppMainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startModule(context, routePath, group, bundle);
				}
			}, 100);
			return;
		}
		setCurrentContext(context);
		// With no group, ARouter takes the group from the first path segment, for example
		// "/module/Browser" gives "module".
		if (group == null) {
			if (bundle == null) {
				// A null context uses the context-free navigation(), so no transition is attached.
				if (context == null) {
					ARouter.getInstance().build(routePath).navigation();
				} else {
					ARouter.getInstance().build(routePath).withTransition(R.anim.anim_slide_in_left, R.anim.anim_push_right).navigation(context);
				}
			} else {
				if (context == null) {
					ARouter.getInstance().build(routePath).with(bundle).navigation();
				} else {
					ARouter.getInstance().build(routePath).withTransition(R.anim.anim_slide_in_left, R.anim.anim_push_right).with(bundle).navigation(context);
				}
			}
		} else {
			if (bundle == null) {
				if (context == null) {
					ARouter.getInstance().build(routePath, group).navigation();
				} else {
					ARouter.getInstance().build(routePath, group).withTransition(R.anim.anim_slide_in_left, R.anim.anim_push_right).navigation(context);
				}
			} else {
				if (context == null) {
					ARouter.getInstance().build(routePath, group).with(bundle).navigation();
				} else {
					ARouter.getInstance().build(routePath, group).withTransition(R.anim.anim_slide_in_left, R.anim.anim_push_right).with(bundle).navigation(context);
				}
			}
		}
	}

	/**
	 * Passes -1 as the request code, so the target starts without a result request.
	 */
	public static void startModule(final Activity context, final String routePath, final Bundle bundle, final int startIntentFlag) {
		startModuleForResult(context, routePath, null, -1, startIntentFlag, bundle);
	}

	public static void startModuleWithNavigationCallback(final Activity context, final String routePath, final Bundle bundle, final int startIntentFlag, final InterruptCallback interruptCallback) {
		startModuleForResult(context, routePath, null, -1, startIntentFlag, bundle, interruptCallback);
	}

	public static void startModuleWithInterrupt(final Context context, final String routePath, final Bundle bundle, final InterruptCallback interruptCallback) {
		startModuleWithInterrupt(context, routePath, null, bundle, interruptCallback);
	}

	/**
	 * Unlike startModule, this does not wait for initialisation, and it treats an empty group the
	 * same as null. Route events go to interruptCallback.
	 */
	public static void startModuleWithInterrupt(final Context context, final String routePath, final String group, final Bundle bundle, final InterruptCallback interruptCallback) {
		if (TextUtils.isEmpty(routePath)) {
			return;
		}
		setCurrentContext(context);
		if (TextUtils.isEmpty(group)) {
			ARouter.getInstance().build(routePath).with(bundle).navigation(context, interruptCallback);
		} else {
			ARouter.getInstance().build(routePath, group).with(bundle).navigation(context, interruptCallback);
		}
	}

	public static void startModuleForResult(final Activity context, final String routePath, final int requestCode, final Bundle bundle) {
		startModuleForResult(context, routePath, requestCode, -1, bundle);
	}

	public static void startModuleForResult(final Activity context, final String routePath, final int requestCode, final int startIntentFlag, final Bundle bundle) {
		startModuleForResult(context, routePath, null, requestCode, startIntentFlag, bundle);
	}

	public static void startModuleForResult(final Activity context, final String routePath, final String gruop, final int requestCode, final Bundle bundle) {
		startModuleForResult(context, routePath, gruop, requestCode, -1, bundle);
	}

	public static void startModuleForResult(final Activity context, String routePath, String gruop, int requestCode, int startIntentFlag, Bundle bundle) {
		// An empty callback is passed so the shared worker can always use ARouter's callback form
		// of navigation; the events themselves are dropped.
		startModuleForResult(context, routePath, gruop, requestCode, startIntentFlag, bundle, new InterruptCallback() {
			@Override
			public void onFound(Postcard postcard) {
			}

			@Override
			public void onLost(Postcard postcard) {
			}

			@Override
			public void onArrival(Postcard postcard) {
			}

			@Override
			public void onInterrupt(Postcard postcard) {
			}
		});
	}

	public static void startModuleForResult(final Activity context, final String routePath, final String gruop, final int requestCode, final int startIntentFlag, final Bundle bundle, final InterruptCallback interruptCallback) {
		if (TextUtils.isEmpty(routePath)) {
			return;
		}
		// ARouter not initialized yet: retry shortly
		try {
			// This call only tests readiness: ARouter.getInstance() throws InitException until
			// ARouter has been initialised.
			ARouter.getInstance();
		} catch (InitException e) {
			AppMainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startModuleForResult(context, routePath, gruop, requestCode, startIntentFlag, bundle, interruptCallback);
				}
			}, 100);
			return;
		}
		setCurrentContext(context);
		Postcard postcard;
		if (TextUtils.isEmpty(gruop)) {
			postcard = ARouter.getInstance().build(routePath);
		} else {
			postcard = ARouter.getInstance().build(routePath, gruop);
		}
		// -1 is the "no flags" sentinel. Any other value, such as Intent.FLAG_ACTIVITY_NEW_TASK,
		// is set on the postcard.
		if (startIntentFlag != -1) {
			postcard.withFlags(startIntentFlag);
		}
		try {
			// Navigation exceptions are sent to the crash reporter instead of being thrown to the
			// caller.
			postcard.with(bundle).navigation(context, requestCode, interruptCallback);
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		}
	}

	/**
	 * Appends "/xesmodule" unless the name already ends with it, so "/a/b" becomes
	 * "/a/b/xesmodule". A null or empty name is returned unchanged.
	 */
	private static String chcekRouterName(String routerName) {
		if ((!TextUtils.isEmpty(routerName)) && (!routerName.endsWith("/xesmodule"))) {
			routerName += "/xesmodule";
		}
		return routerName;
	}

	/**
	 * 获取fragment
	 *
	 * @param routePath
	 * @return android.app.Fragment
	 */
	public static android.app.Fragment getFragment(String routePath) {
		// navigation() returns the fragment instance for a fragment route. Anything other than an
		// android.app.Fragment fails the cast.
		Postcard postcard = ARouter.getInstance().build(routePath);
		return (android.app.Fragment) postcard.navigation();
	}

	/**
	 * 获取支持v4包下的fragment
	 *
	 * @param routePath
	 * @return androidx.fragment.app.Fragment
	 */
	public static androidx.fragment.app.Fragment getSupportFragment(FragmentActivity activity, String routePath, String defaultClassOrdefaultRouterpath) {
		try {
			Object fragment = ARouter.getInstance().build(routePath).navigation();
			// ARouter answers an unknown path with null, not an exception: fall back as for a failure
			if (fragment == null) throw new NoRouteFoundException(routePath);
			return (androidx.fragment.app.Fragment) fragment;
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
			// fall back to the default as a class name, then as a route path
			try {
				// The second attempt reads the default as a fragment class name and creates it
				// with its public no-argument constructor.
				Class<?> classType = FragmentFactory.loadFragmentClass(activity.getClassLoader(), defaultClassOrdefaultRouterpath);
				return (androidx.fragment.app.Fragment) classType.getConstructor().newInstance();
			} catch (Exception e3) {
				e3.printStackTrace();
				CrashReport.postCatchedException(e3);
				try {
					// The last attempt reads the default as a route path instead. Each failure
					// along the way is reported to the crash reporter.
					Postcard postcard = ARouter.getInstance().build(defaultClassOrdefaultRouterpath);
					return (androidx.fragment.app.Fragment) postcard.navigation();
				} catch (Exception e2) {
					CrashReport.postCatchedException(e2);
					// null is returned only after the route, the class name and the default route
					// have all failed.
					return null;
				}
			}
		}
	}
}
