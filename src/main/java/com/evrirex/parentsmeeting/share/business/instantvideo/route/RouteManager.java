/*
 * Wraps ARouter navigation behind a fluent Builder that can also start an Activity class directly
 * through an Intent. RouteManager.init must run before any routing, and build creates a Builder
 * from a route path, a Uri or a Class. The Builder gathers extras into one Bundle, along with
 * flags, transition animations and activity options. Each navigation call then picks a branch: a
 * non-empty path or uri goes through a Postcard made by createPostcard, and otherwise the stored
 * class is started natively. The Fragment overloads either hand off to the host activity or start
 * the class natively with a request code.
 */
package com.evrirex.parentsmeeting.share.business.instantvideo.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 路由管理。
 */
public class RouteManager {

    /**
     * Init, it must be call before used router.
     */
    public static void init(Application application) {
        ARouter.init(application);
    }

    /**
     * Delegates field injection for the given object to ARouter.
     */
    @Deprecated
    public static void inject(Context context) {
        ARouter.getInstance().inject(context);
    }

    public static Builder build(String path) {
        return new Builder(path);
    }

    public static Builder build(Class<?> clz) {
        return new Builder(clz);
    }

    public static Builder build(Uri url) {
        return new Builder(url);
    }

    /**
     * Build bundle param , and route to Activity.
     */
    public static class Builder {
        /**
         * One Bundle receives every with* value. with(Bundle) swaps it out entirely, so values put
         * before that call are dropped and later ones are written into the caller's Bundle.
         */
        private Bundle bundle = new Bundle();
        private ActivityOptionsCompat compat;
        private String path;
        private Class<?> cls;
        private Uri uri;
        /**
         * -1 means no flags were set, in which case neither Postcard nor Intent flags are touched.
         * Passing -1 to withFlags therefore also counts as unset.
         */
        private int flags = -1;
        /**
         * enterAnim and exitAnim both at 0 means no transition override is applied.
         */
        private int enterAnim;
        private int exitAnim;
        private SerializationService serializationService;

        public Builder(Uri uri) {
            this.uri = uri;
        }

        public Builder(Class<?> cls) {
            this.cls = cls;
        }

        public Builder(String path) {
            this.path = path;
        }

        /**
         * Only a non-empty path or uri string selects ARouter. A Builder holding only cls, or
         * nothing at all, takes the native branch, and with nothing set that branch then does
         * nothing because cls is null.
         */
        private boolean useRouter() {
            if (!TextUtils.isEmpty(path)) {
                return true;
            }
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                return true;
            }
            if (cls != null) {
                return false;
            }
            return false;
        }

        /**
         * @return if path and uri both set, use path first
         */
        private Postcard createPostcard() {
            // Returns null when neither path nor uri is usable, so every later step checks
            // postcard before using it.
            Postcard postcard = null;
            if (!TextUtils.isEmpty(path)) {
                postcard = ARouter.getInstance().build(path);
            } else if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                postcard = ARouter.getInstance().build(uri);
            }
            if (bundle != null && postcard != null) {
                postcard.with(bundle);
            }
            if ((enterAnim != 0 || exitAnim != 0) && postcard != null) {
                postcard.withTransition(enterAnim, exitAnim);
            }
            // ActivityOptions bundles were added in JELLY_BEAN, so older devices skip the options.
            if (compat != null && postcard != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                    .JELLY_BEAN) {
                // The served ARouter Postcard takes the support-library ActivityOptionsCompat (the app's
                // build jetified it to androidx); hand it the androidx options' bundle.
                final ActivityOptionsCompat options = compat;
                postcard.withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat() {
                    @Override
                    public Bundle toBundle() {
                        return options.toBundle();
                    }
                });
            }
            if (-1 != flags && postcard != null) {
                postcard.withFlags(flags);
            }
            return postcard;
        }

        /**
         * 使用一个支持复用的bundle作为页面之间传递的值。非必须。
         */
        public Builder with(Bundle bundle) {
            // A null argument is ignored and the current bundle is kept.
            if (null != bundle) {
                this.bundle = bundle;
            }
            return this;
        }

        public Builder withFlags(int flag) {
            this.flags = flag;
            return this;
        }

        public int getFlags() {
            return flags;
        }

        /**
         * Save object as json string
         */
        public Builder withObject(String key, Object value) {
            // The service is looked up on every call. If ARouter has no SerializationService
            // registered, the key is silently left out of the bundle.
            serializationService = ARouter.getInstance().navigation(SerializationService.class);
            if (null != serializationService) {
                bundle.putString(key, serializationService.object2Json(value));
            }
            return this;
        }

        /**
         * Save string value, in the decode, you should known that it's a String!
         */
        public Builder withString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        /**
         * Save boolean value
         */
        public Builder withBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        /**
         * Save short value.
         */
        public Builder withShort(String key, short value) {
            bundle.putShort(key, value);
            return this;
        }

        /**
         * Save int value.
         */
        public Builder withInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        /**
         * Save long value.
         */
        public Builder withLong(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        /**
         * Save double value.
         */
        public Builder withDouble(String key, double value) {
            bundle.putDouble(key, value);
            return this;
        }

        /**
         * Save byte value.
         */
        public Builder withByte(String key, byte value) {
            bundle.putByte(key, value);
            return this;
        }

        /**
         * Save char value.
         */
        public Builder withChar(String key, char value) {
            bundle.putChar(key, value);
            return this;
        }

        /**
         * Save float value.
         */
        public Builder withFloat(String key, float value) {
            bundle.putFloat(key, value);
            return this;
        }

        /**
         * Save CharSequence value.
         */
        public Builder withCharSequence(String key, CharSequence value) {
            bundle.putCharSequence(key, value);
            return this;
        }

        /**
         * Save Parcelable value.
         */
        public Builder withParcelable(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        /**
         * Save Parcelable array.
         */
        public Builder withParcelableArray(String key, Parcelable[] value) {
            bundle.putParcelableArray(key, value);
            return this;
        }

        /**
         * Save Parcelable ArrayList.
         */
        public Builder withParcelableArrayList(String key, ArrayList<? extends Parcelable>
                value) {
            bundle.putParcelableArrayList(key, value);
            return this;
        }

        /**
         * Save Parcelable SparseArray.
         */
        public Builder withSparseParcelableArray(String key, SparseArray<? extends Parcelable>
                value) {
            bundle.putSparseParcelableArray(key, value);
            return this;
        }

        /**
         * Save Integer ArrayList.
         */
        public Builder withIntegerArrayList(String key, ArrayList<Integer> value) {
            bundle.putIntegerArrayList(key, value);
            return this;
        }

        /**
         * Save String ArrayList.
         */
        public Builder withStringArrayList(String key, ArrayList<String> value) {
            bundle.putStringArrayList(key, value);
            return this;
        }

        /**
         * Save CharSequence ArrayList.
         */
        public Builder withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
            bundle.putCharSequenceArrayList(key, value);
            return this;
        }

        /**
         * Set Serializable value, type of object should implement Serializable
         */
        public Builder withSerializable(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        /**
         * Save byte array.
         */
        public Builder withByteArray(String key, byte[] value) {
            bundle.putByteArray(key, value);
            return this;
        }

        /**
         * Save short array.
         */
        public Builder withShortArray(String key, short[] value) {
            bundle.putShortArray(key, value);
            return this;
        }

        /**
         * Save char array.
         */
        public Builder withCharArray(String key, char[] value) {
            bundle.putCharArray(key, value);
            return this;
        }

        /**
         * Save float array.
         */
        public Builder withFloatArray(String key, float[] value) {
            bundle.putFloatArray(key, value);
            return this;
        }

        /**
         * Save CharSequence array.
         */
        public Builder withCharSequenceArray(String key, CharSequence[] value) {
            bundle.putCharSequenceArray(key, value);
            return this;
        }

        /**
         * Save Bundle value.
         */
        public Builder withBundle(String key, Bundle value) {
            bundle.putBundle(key, value);
            return this;
        }

        /**
         * Set normal transition anim.
         */
        public Builder withTransition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        /**
         * Set ActivityOptionsCompat.
         */
        public Builder withOptionsCompat(ActivityOptionsCompat compat) {
            // A null argument is ignored, so options cannot be cleared once they are set.
            if (null != compat) {
                this.compat = compat;
            }
            return this;
        }

        /**
         * Use fragment navigation
         */
        public void navigation(Fragment fragment) {
            navigation(fragment, (NavigationCallback) null);
        }

        /**
         * Use fragment navigation
         */
        public void navigation(Fragment fragment, NavigationCallback navigationCallback) {
            // Does nothing unless the fragment is added and has an activity. That activity then
            // goes through navigation(Context, callback), so the same router or native choice
            // applies and the returned object is discarded.
            if (fragment != null && fragment.getActivity() != null && fragment.isAdded()) {
                navigation(fragment.getActivity(), navigationCallback);
            }
        }

        /**
         * Use fragment navigation
         */
        public void navigation(Fragment fragment, int requestCode) {
            // This overload is always native. A Builder made from a path or uri has no cls and
            // does nothing here.
            nativeFragmentStartActivity(fragment, requestCode);
        }

        private void nativeFragmentStartActivity(final Fragment fragment, final int requestCode) {
            // A fragment whose activity is null passes this check, but the condition before the
            // Intent is built still skips it. In effect the fragment must be added and have an
            // activity.
            if (fragment == null || (fragment != null && fragment.getActivity() != null && !fragment
                    .isAdded())) {
                return;
            }
            if (null == cls) {
                return;
            }
            if (fragment != null && fragment.getActivity() != null && fragment.isAdded()) {
                Intent intent = new Intent(fragment.getActivity(), cls);
                intent.putExtras(bundle);
                if (-1 != flags) {
                    intent.setFlags(flags);
                }
                Bundle compatBundle = null;
                if (null != compat) {
                    compatBundle = compat.toBundle();
                }
                // A request code of 0 or more starts for a result delivered to the fragment, and a
                // negative one, such as -1, starts plainly.
                if (requestCode >= 0) {
                    fragment.startActivityForResult(intent, requestCode, compatBundle);
                } else {
                    fragment.startActivity(intent, compatBundle);
                }
                // Called right after the start so that the override applies to this launch.
                if ((0 != enterAnim || 0 != exitAnim)) {
                    fragment.getActivity().overridePendingTransition(enterAnim, exitAnim);
                }
            }
        }

        /**
         * Use router navigation.
         *
         * @param context Activity and so on.
         */
        public Object navigation(Context context) {
            return navigation(context, (NavigationCallback) null);
        }

        /**
         * Use router navigation.
         *
         * @param context          Activity and so on.
         * @param navigationCallback Callback for router navigation
         */
        public Object navigation(final Context context, NavigationCallback navigationCallback) {
            // The router branch returns whatever ARouter's navigation returns. The native branch
            // always returns null.
            if (useRouter()) {
                if (!isRouterParamsLegal(context)) {
                    return null;
                }
                Postcard postcard = createPostcard();
                // createPostcard cannot return null here because isRouterParamsLegal already
                // required a usable path or uri, and -1 requests no result.
                return ARouter.getInstance().navigation(context, postcard, -1, navigationCallback);
            } else {
                nativeStartActivity(context);
            }
            return null;
        }

        /**
         * Use router navigation.
         *
         * @param activity    Activity
         * @param requestCode request code, negative to start without result
         */
        public void navigation(Activity activity, int requestCode) {
            navigation(activity, requestCode, (NavigationCallback) null);
        }

        /**
         * Use router navigation.
         *
         * @param activity    Activity
         * @param requestCode request code, negative to start without result
         */
        public void navigation(Activity activity, int requestCode, NavigationCallback callback) {
            // Same branch choice as navigation(Context, callback), but the request code goes to
            // the Postcard or to the native start, so a result comes back to this activity.
            if (useRouter()) {
                if (!isRouterParamsLegal(activity)) {
                    return;
                }
                Postcard postcard = createPostcard();
                if (postcard != null) {
                    postcard.navigation(activity, requestCode, callback);
                }
            } else {
                nativeStartActivity(activity, requestCode);
            }
        }

        /**
         * Repeats useRouter's path and uri test and also rejects a null context, which makes the
         * caller return without navigating.
         */
        private boolean isRouterParamsLegal(Context context) {
            if (context == null) {
                return false;
            }
            if (!TextUtils.isEmpty(path)) {
                return true;
            }
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                return true;
            }
            return false;
        }

        private void nativeStartActivity(final Context context) {
            nativeStartActivity(context, -1);
        }

        private void nativeStartActivity(final Context context, final int requestCode) {
            // A null context or a Builder without a class is a silent no-op.
            if (null == context || null == cls) {
                return;
            }
            final Intent intent = new Intent(context, cls);
            // Explicit flags replace the default entirely. A caller that passes flags from a
            // non-Activity context must include FLAG_ACTIVITY_NEW_TASK itself, which Android
            // requires for starts outside an Activity.
            if (-1 != flags) {
                intent.setFlags(flags);
            } else if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtras(bundle);
            Bundle compatBundle = null;
            if (null != compat) {
                compatBundle = compat.toBundle();
            }
            // The cast requires an Activity whenever requestCode is 0 or more. navigation(Context)
            // always passes -1, so only navigation(Activity, int) reaches this cast.
            if (requestCode >= 0) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
                        compatBundle);
            } else {
                ActivityCompat.startActivity(context, intent, compatBundle);
            }
            // Transitions can only be overridden on an Activity, so starts from other contexts
            // ignore enterAnim and exitAnim.
            if ((0 != enterAnim || 0 != exitAnim) && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

}
