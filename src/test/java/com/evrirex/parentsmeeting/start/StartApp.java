package com.evrirex.parentsmeeting.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.ChatServer;
import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Starts the app under Robolectric: the application class from the manifest, then the launcher activity
 * (or the screen given by -Dstart.screen), follows the activities it starts, passes each start of one of the
 * manifest's own services on to it as a device does (the service is created once, the same instance as a bind of it
 * gets, and its onStartCommand is called with the intent; stopService and stopSelf are left as Robolectric has them),
 * prints each screen's views and writes target/start/screen-N.png. -Dstart.steps runs steps on it:
 * "click:ID-OR-TEXT" (as a tap: the view or its nearest clickable parent; on a row of a list with an item click
 * listener whose row is not clickable itself, the list's performItemClick for that row; a view not clickable itself that
 * holds a clickable one, its first such (a banner's picture); a view not shown yet is first scrolled to in the screen's
 * lists; the view the finger lands on is scrolled into the window by its scrolling parents, and the step fails, naming
 * it, where it has no width or height or lies wholly outside its window), "tap:ID-OR-TEXT" (a finger's touch, down
 * and up at the view's centre, to its window, as a video area takes it; then the clock runs on only 1 s, so bars the
 * tap brought up still show for the next step), "type:ID=TEXT",
 * "ime:ID" (the keyboard's action key on a text field: its IME action), "open:SCREEN" (as -Dstart.screen, over the
 * screens open), "back" (the device's back key on the top screen, or a dialog's back), "allow" (the user allows the
 * system's permission request) (separated by "|"); the screen is printed after each. Run by tools/start.sh; not a
 * test (surefire's default includes do not match the name).
 * The stand-in server (stubs/local-server) is started before the application, on the port of -Devrirex.host
 * or a free one, and named in evrirex.host, with its chat server on the port of -Devrirex.xmpp.port or a free one,
 * named in evrirex.xmpp.port; -Dstart.data names another data file (-Drobolectric.logging=stdout
 * prints the app's log). MMKV's native store is replaced by ShadowMMKV (in memory).
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port", shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StartApp {

    /**
     * Starts the local server in the runner's class loader, before Robolectric creates the application, and gives the
     * app what a device's runtime gives it: java.lang and java.io open to reflection (Gson writes beans that hold an
     * exception; Robolectric closes a file descriptor through java.io's fields) and a media player that plays the sounds
     * it is given (DeviceLifecycle).
     */
    public static class Runner extends RobolectricTestRunner {
        private static LocalServer server;

        /** As on a device, binding one of the manifest's own services creates it and hands on its onBind binder. */
        @Override
        protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox,
                org.junit.runners.model.FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) throws Throwable {
            System.setProperty("robolectric.bindRealServices", "true");
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }

        @Override
        protected void finallyAfterTest(org.junit.runners.model.FrameworkMethod method) {
            super.finallyAfterTest(method);
            System.clearProperty("robolectric.bindRealServices");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                open("java.lang");
                open("java.io");
            } catch (Throwable e) {
                throw new InitializationError(e);
            }
            if (server != null) {
                return;
            }
            try {
                String host = System.getProperty("evrirex.host");
                int port = host == null ? 0 : Math.max(URI.create(host).getPort(), 0);
                String data = System.getProperty("start.data", "stubs/local-server/data.json");
                server = LocalServer.start(port, new File(data));
                System.setProperty("evrirex.host", "http://127.0.0.1:" + server.port());
                System.out.println("local server: " + System.getProperty("evrirex.host") + " (data " + data + ")");
                // the chat server of the older shell's XMPP client (stubs/smack), on evrirex.host's host
                ChatServer chat = ChatServer.start(Integer.getInteger("evrirex.xmpp.port", 0));
                System.setProperty("evrirex.xmpp.port", String.valueOf(chat.port()));
                System.out.println("chat server: 127.0.0.1:" + chat.port());
            } catch (Exception e) {
                throw new InitializationError(e);
            }
        }

        /** EndlessAnimationSet on every test of this runner. */
        @Override
        protected Class<?>[] getExtraShadows(org.junit.runners.model.FrameworkMethod method) {
            List<Class<?>> shadows = new ArrayList<>(java.util.Arrays.asList(super.getExtraShadows(method)));
            shadows.add(EndlessAnimationSet.class);
            return shadows.toArray(new Class<?>[0]);
        }

        @Override
        protected Class<? extends TestLifecycle> getTestLifecycleClass() {
            return DeviceLifecycle.class;
        }

        /** As --add-opens java.base/PACKAGE=ALL-UNNAMED, for a JVM started without it (the screen survey). */
        private static void open(String pkg) throws Throwable {
            Module base = Object.class.getModule();
            if (base.isOpen(pkg, Runner.class.getModule())) {
                return;
            }
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            Field implLookup = MethodHandles.Lookup.class.getDeclaredField("IMPL_LOOKUP");
            MethodHandles.Lookup lookup = (MethodHandles.Lookup) unsafe.getObject(
                    unsafe.staticFieldBase(implLookup), unsafe.staticFieldOffset(implLookup));
            lookup.findVirtual(Module.class, "implAddOpensToAllUnnamed", MethodType.methodType(void.class, String.class))
                    .invoke(base, pkg);
        }
    }

    /**
     * Runs in the sandbox before each test, after Robolectric has reset its shadows: every sound source plays (1 s), and
     * the microphone gives its sound (silence) as fast as it is recorded, as a device's does (Robolectric's returns at
     * once, so a recording thread's loop spins and floods the looper it posts to). After each test, what the test left
     * open or running ends (TestEnd).
     */
    public static class DeviceLifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
            ShadowAudioRecord.setSourceProvider(Microphone::new);
        }

        @Override
        public void afterTest(Method method) {
            try {
                TestEnd.end(method.getDeclaringClass().getSimpleName() + "." + method.getName());
            } finally {
                super.afterTest(method);
            }
        }
    }

    /** A microphone in a quiet room: a blocking read of N frames takes N / sample rate seconds and gives silence. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final long nanosPerByte;

        Microphone(AudioRecord record) {
            int bytesPerSample = record.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1
                    : record.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
            long bytesPerSecond = (long) Math.max(1, record.getSampleRate()) * Math.max(1, record.getChannelCount())
                    * bytesPerSample;
            nanosPerByte = 1_000_000_000L / bytesPerSecond;
        }

        private int record(int bytes, boolean blocking, int size) {
            if (blocking) {
                try {
                    Thread.sleep(Duration.ofNanos(bytes * nanosPerByte).toMillis());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return size;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            return record(sizeInBytes, isBlocking, sizeInBytes);
        }

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            return record(sizeInShorts * 2, isBlocking, sizeInShorts);
        }

        @Override
        public int readInFloatArray(float[] audioData, int offsetInFloats, int sizeInFloats, boolean isBlocking) {
            return record(sizeInFloats * 4, isBlocking, sizeInFloats);
        }

        @Override
        public int readInDirectBuffer(java.nio.ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
            return record(sizeInBytes, isBlocking, sizeInBytes);
        }
    }

    /**
     * On a device an endless view animation plays on while the screen waits; Robolectric, whose idle moves the clock on
     * for every frame asked, runs one that repeats forever (INFINITE) for one round. A set whose parts repeat forever
     * repeats forever too (else the main looper's idle turns its frames for ever).
     */
    @Implements(Animation.class)
    public static class EndlessAnimationSet {
        @RealObject
        private Animation real;

        @Implementation
        protected int getRepeatCount() {
            if (real instanceof AnimationSet) {
                for (Animation part : ((AnimationSet) real).getAnimations()) {
                    if (part.getRepeatCount() == Animation.INFINITE) {
                        return Animation.INFINITE;
                    }
                }
            }
            return ReflectionHelpers.getField(real, "mRepeatCount");
        }
    }

    private static final int MAX_HOPS = 10;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private Application app;
    private int screenNo;
    private int startId;
    /** The last step was a tap: the clock runs on no further after it, unless it closed a screen (dropFinished). */
    private boolean tapped;
    /** The system's permission request the screens started last (no activity of the manifest takes it), for "allow". */
    private Intent permissionRequest;
    /** Each open screen that was started for a result, with its request. */
    private final Map<ActivityController<? extends Activity>, ResultRequest> requests = new HashMap<>();
    /** The results of finished screens, each kept until the screen that asked for it comes back to the top. */
    private final List<ResultRequest> results = new ArrayList<>();

    /**
     * A screen's start for a result: the screen that started it, the fragment that asked (its who, null for the
     * screen itself) and the request code, then the finished screen's result code and data.
     */
    private static final class ResultRequest {
        final ActivityController<? extends Activity> starter;
        final String who;
        final int requestCode;
        int resultCode;
        Intent data;

        ResultRequest(ActivityController<? extends Activity> starter, String who, int requestCode) {
            this.starter = starter;
            this.who = who;
            this.requestCode = requestCode;
        }
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Application current = ActivityThread.currentApplication();
        if (current != null && current != app) {
            // the manifest's application handed over to another one (a hot-fix stub does): open screens on that one
            System.out.println("application handed over to: " + current.getClass().getName());
            RuntimeEnvironment.application = current;
            app = current;
        }
        // the device: a memory card with room (1 GB free), its mobile network named by its type, as a device's is, and
        // its location on (a fix in Beijing, which the app reads once the user allows it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.getTypeName() == null) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        settle();

        File[] old = new File("target/start").listFiles((dir, name) -> name.startsWith("screen-"));
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }

        String screen = System.getProperty("start.screen", "").trim();
        Intent intent = screen.isEmpty() ? launcherIntent() : screenIntent(screen);
        shadowOf(app).clearNextStartedActivities();
        launch(intent);
        followStarted();
        printScreen("start");

        String steps = System.getProperty("start.steps", "").trim();
        if (!steps.isEmpty()) {
            for (String step : steps.split("\\|")) {
                step(step.trim());
                followStarted();
                printScreen(step.trim());
            }
        }
    }

    // ---- what to open ----

    private Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        return main.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
    }

    /** "com.x.FooActivity?key=value&key:i=1" or "/group/path?key=value" (a route of the app's router tables). */
    private Intent screenIntent(String screen) throws Exception {
        String name = screen;
        String query = "";
        int q = screen.indexOf('?');
        if (q >= 0) {
            name = screen.substring(0, q);
            query = screen.substring(q + 1);
        }
        Intent intent = new Intent();
        Map<String, Integer> types = new HashMap<>();
        if (name.startsWith("/")) {
            RouteMeta meta = route(name);
            if (meta.getDestination() == null || !Activity.class.isAssignableFrom(meta.getDestination())) {
                throw new IllegalArgumentException("route " + name + " is no activity: " + meta);
            }
            if (meta.getParamsType() != null) {
                types.putAll(meta.getParamsType());
            }
            intent.setClassName(app.getPackageName(), meta.getDestination().getName());
        } else {
            intent.setClassName(app.getPackageName(), name.startsWith(".") ? app.getPackageName() + name : name);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                putExtra(intent, pair.substring(0, eq), pair.substring(eq + 1), types);
            }
        }
        return intent;
    }

    /** An extra is a String unless typed by "key:i", "key:l", "key:b", "key:f", "key:d" or by the route's parameter types. */
    private static void putExtra(Intent intent, String key, String value, Map<String, Integer> types) {
        String kind = "";
        int colon = key.indexOf(':');
        if (colon > 0) {
            kind = key.substring(colon + 1);
            key = key.substring(0, colon);
        } else if (types.containsKey(key)) {
            TypeKind t = TypeKind.values()[types.get(key)];
            kind = t == TypeKind.INT || t == TypeKind.SHORT || t == TypeKind.BYTE ? "i"
                    : t == TypeKind.LONG ? "l" : t == TypeKind.BOOLEAN ? "b"
                    : t == TypeKind.FLOAT ? "f" : t == TypeKind.DOUBLE ? "d" : "";
        }
        switch (kind) {
            case "i": intent.putExtra(key, Integer.parseInt(value)); break;
            case "l": intent.putExtra(key, Long.parseLong(value)); break;
            case "b": intent.putExtra(key, Boolean.parseBoolean(value)); break;
            case "f": intent.putExtra(key, Float.parseFloat(value)); break;
            case "d": intent.putExtra(key, Double.parseDouble(value)); break;
            default: intent.putExtra(key, value);
        }
    }

    /** Looks the path up in the router's group tables (com.alibaba.android.arouter.routes.ARouter$$Group$$GROUP). */
    private static RouteMeta route(String path) throws Exception {
        String group = path.substring(1).split("/")[0];
        Map<String, RouteMeta> atlas = new HashMap<>();
        try {
            ((IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group)
                    .getDeclaredConstructor().newInstance()).loadInto(atlas);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no route table for group \"" + group + "\" in the build", e);
        }
        RouteMeta meta = atlas.get(path);
        if (meta == null) {
            throw new IllegalArgumentException("no route " + path + "; group " + group + " has " + atlas.keySet());
        }
        return meta;
    }

    // ---- activities ----

    private void launch(Intent intent) throws Exception {
        launch(intent, null);
    }

    /** Opens the screen of the intent; one started for a result (request code 0 or more) hands it back when it finishes. */
    private void launch(Intent intent, Object request) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("-- started, but no activity in the manifest takes it: " + intent);
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    permissionRequest = intent;
                }
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        ActivityController<? extends Activity> onTop = top();
        if (onTop != null && onTop.get().getClass().getName().equals(component.getClassName())
                && ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || app.getPackageManager().getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP)) {
            // as a device does for a screen kept single on top: the one on top takes the intent
            System.out.println("-- new intent to " + component.getClassName() + " on top " + intent);
            onTop.newIntent(intent);
            settle();
            return;
        }
        System.out.println("-- launching " + component.getClassName() + " " + intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> previous = top();
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        int requestCode = request == null ? -1 : ReflectionHelpers.<Integer>getField(request, "requestCode");
        if (previous != null && requestCode >= 0) {
            requests.put(controller, new ResultRequest(previous, ReflectionHelpers.getField(request, "target"), requestCode));
        }
        if (controller.get().isFinishing()) {
            System.out.println("-- finished in onCreate " + component.getClassName());
            controller.destroy();
            if (previous != null) {
                keepResult(controller);
                handResults(previous);
                previous.resume().topActivityResumed(true);
            }
            settle();
            return;
        }
        stack.add(controller);
        controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        if (previous != null) {
            previous.stop();
            stopped.add(previous);
        }
        settle();
    }

    /** Opens what the screens started (following a splash to home) and starts the services, dropping finished activities. */
    private void followStarted() throws Exception {
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            dropFinished();
            boolean services = startServices();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && !services) {
                return;
            }
            if (next != null) {
                // the request code and fragment the screen was started with (Robolectric keeps them per intent)
                Map<Intent.FilterComparison, Object> codes = ReflectionHelpers.getField(
                        Shadow.extract(ShadowInstrumentation.getInstrumentation()), "intentRequestCodeMap");
                launch(next, codes.get(new Intent.FilterComparison(next)));
            }
        }
        dropFinished();
    }

    // ---- services ----

    /**
     * Passes the services started so far on to the manifest's own services: each is created once (the instance a bind
     * of it created, else a new one that later binds get too) and its onStartCommand called with the intent.
     */
    private boolean startServices() throws Exception {
        List<Intent> started = new ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            started.add(intent);
        }
        for (Intent intent : started) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || info.serviceInfo == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
                System.out.println("-- started, but no service in the manifest takes it: " + intent);
                continue;
            }
            ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            System.out.println("-- starting service " + component.getClassName() + " " + intent);
            runningService(component).onStartCommand(intent, 0, ++startId);
            settle();
        }
        return !started.isEmpty();
    }

    /** The service's running instance: kept with the binds of robolectric.bindRealServices (RealBoundServices). */
    private static Service runningService(ComponentName component) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // a bind's posted creation first
        Object bound = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
        Map<ComponentName, Object> records = ReflectionHelpers.getField(bound, "records");
        synchronized (bound) {
            Object record = records.get(component);
            if (record == null) {
                record = ReflectionHelpers.callConstructor(Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord"),
                        ClassParameter.from(ComponentName.class, component));
                records.put(component, record);
            }
            if (ReflectionHelpers.getField(record, "service") == null) {
                ReflectionHelpers.callInstanceMethod(record, "create");
            }
            return ReflectionHelpers.getField(record, "service");
        }
    }

    private void dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                System.out.println("-- finished " + c.get().getClass().getName());
                if (!c.get().isDestroyed()) {
                    (stopped.remove(c) ? c : c.pause().stop()).destroy();
                }
                stack.remove(i);
                tapped = false;
                keepResult(c);
                if (wasTop && top() != null) {
                    if (stopped.remove(top())) {
                        top().restart();
                    }
                    handResults(top());
                    top().resume().topActivityResumed(true);
                }
            }
        }
        if (!tapped) {
            settle();
        }
        // as the device's window manager, which removes the windows a destroyed screen leaves (a dialog it showed)
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            Activity owner = owner(dialog.getContext());
            if (dialog.isShowing() && owner != null && owner.isDestroyed()) {
                dialog.dismiss();
            }
        }
    }

    /** The screen a window's context belongs to (a dialog's, a pop-up's), or null for a window of no screen. */
    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Whether a window belongs to a screen under the top one: as the device's window manager hides the windows of a
     * covered screen (its dialogs), they neither show nor take keys until their screen is on top again.
     */
    private boolean covered(Context context) {
        Activity owner = owner(context);
        return owner != null && top() != null && owner != top().get();
    }

    /**
     * Keeps the result of a finished screen that was started for one, as the system does: the result code and data it
     * set (RESULT_CANCELED and none where it set none), for the screen that started it if that is still open.
     */
    private void keepResult(ActivityController<? extends Activity> finished) {
        ResultRequest request = requests.remove(finished);
        results.removeIf(kept -> kept.starter == finished);
        if (request != null && stack.contains(request.starter)) {
            request.resultCode = shadowOf(finished.get()).getResultCode();
            request.data = shadowOf(finished.get()).getResultIntent();
            results.add(request);
        }
    }

    /** Hands the screen the results kept for it (to the fragment that asked, if one did), before it resumes. */
    private void handResults(ActivityController<? extends Activity> screen) {
        for (ResultRequest result : new ArrayList<>(results)) {
            if (result.starter == screen) {
                results.remove(result);
                System.out.println("-- result to " + screen.get().getClass().getName() + (result.who != null ? " (" + result.who + ")" : "")
                        + ": request " + result.requestCode + ", result " + result.resultCode + ", " + result.data);
                shadowOf(screen.get()).internalCallDispatchActivityResult(result.who, result.requestCode, result.resultCode, result.data);
            }
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Runs the main looper's tasks and lets background work (start-up tasks, HTTP) post back, coming to rest before the
     * clock moves on (see Ui.waitFor); 10 s of clock at most.
     */
    private static void settle() {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        long restLeft = Ui.REST_MS;
        for (int round = 0; round < 20; round++) {
            main.idle();
            try {
                Thread.sleep(100);
                restLeft -= Ui.rest(restLeft);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            main.idleFor(Duration.ofMillis(500));
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                return;
            }
        }
    }

    // ---- steps ----

    private void step(String step) throws Exception {
        System.out.println("-- step " + step);
        tapped = step.startsWith("tap:");
        if (step.equals("back")) {
            Dialog dialog = topDialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else if (top() != null) {
                // as the device's back key: a down and an up event to the screen's window
                View window = top().get().getWindow().getDecorView();
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.startsWith("click:")) {
            click(find(step.substring(6)));
        } else if (step.startsWith("tap:")) {
            // a finger's touch: down and up at the view's centre, to its window; the clock runs on only past the
            // single tap's confirm, so what the tap brought up still shows for the next step
            View view = find(step.substring(4));
            reach(view);
            View window = view.getRootView();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() / 2f;
            float y = at[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return;
        } else if (step.startsWith("type:")) {
            String rest = step.substring(5);
            int eq = rest.indexOf('=');
            if (eq < 0) {
                throw new IllegalArgumentException("type:ID=TEXT, not " + step);
            }
            View view = find(rest.substring(0, eq));
            if (!(view instanceof EditText)) {
                throw new IllegalArgumentException(rest.substring(0, eq) + " is no text field: " + view);
            }
            view.requestFocus();
            ((EditText) view).setText(rest.substring(eq + 1));
        } else if (step.startsWith("ime:")) {
            View view = find(step.substring(4));
            if (!(view instanceof TextView)) {
                throw new IllegalArgumentException(step.substring(4) + " is no text field: " + view);
            }
            ((TextView) view).onEditorAction(((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (step.equals("allow")) {
            // as a user allowing the system's permission request: the permissions are granted and the screen that asked
            // gets the answer
            if (permissionRequest == null || top() == null) {
                throw new IllegalArgumentException("no permission request to allow");
            }
            String[] asked = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(app).grantPermissions(asked);
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]);
            shadowOf(top().get()).receiveResult(permissionRequest, Activity.RESULT_OK, answer);
            permissionRequest = null;
        } else if (step.startsWith("open:")) {
            launch(screenIntent(step.substring(5)));
        } else {
            throw new IllegalArgumentException("unknown step " + step + " (click:ID-OR-TEXT, tap:ID-OR-TEXT, type:ID=TEXT, ime:ID, open:SCREEN, back, allow)");
        }
        settle();
    }

    /**
     * As a finger's tap: the view or its nearest clickable parent; a row (not clickable itself) of a list with an item
     * click listener is the list's item click for that row. The view the finger lands on is first scrolled into the
     * window by its scrolling parents; one with no width or height, or wholly outside its window, can't be tapped.
     */
    private static void click(View view) {
        View inside = view.isClickable() ? null : clickableInside(view);
        if (inside != null) {
            // the finger lands on what the view shows: a banner's picture
            reach(inside);
            inside.performClick();
            return;
        }
        reach(view);
        for (View target = view; ; target = (View) target.getParent()) {
            if (target.isClickable()) {
                target.performClick();
                return;
            }
            if (target.getParent() instanceof AdapterView && ((AdapterView<?>) target.getParent()).getOnItemClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            if (!(target.getParent() instanceof View)) {
                view.performClick();
                return;
            }
        }
    }

    /**
     * Scrolls the view into its window where a scrolling parent holds it (ScrollView, RecyclerView, ListView ...), then
     * lays the window out; fails when a finger still can't touch it: no width, no height, or wholly outside its window.
     */
    private static void reach(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String why = view.getWidth() <= 0 ? "no width"
                : view.getHeight() <= 0 ? "no height"
                : at[0] >= window.getWidth() || at[1] >= window.getHeight() || at[0] + view.getWidth() <= 0
                        || at[1] + view.getHeight() <= 0
                ? "outside the window at " + at[0] + "," + at[1] + " (the window " + window.getWidth() + "x" + window.getHeight() + ")"
                : null;
        if (why != null) {
            String id = idName(view);
            throw new IllegalStateException("can't tap " + (id != null ? "#" + id + " " : "") + "("
                    + view.getClass().getName() + "): " + why);
        }
    }

    /** The first shown clickable view inside a view group (depth first), or null. */
    private static View clickableInside(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.isShown() && child.isClickable()) {
                return child;
            }
            View found = child.isShown() ? clickableInside(child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !covered(shown.get(i).getContext())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * A shown view by id name, else by its text (equal, then containing); the topmost window first. When none is shown,
     * the top screen's lists are scrolled on row by row, as a finger would, until one is.
     */
    private View find(String key) {
        View found = findShown(key);
        List<RecyclerView> lists = new ArrayList<>();
        if (found == null && top() != null) {
            lists(top().get().getWindow().getDecorView(), lists);
        }
        for (RecyclerView list : lists) {
            for (int row = 1; found == null && list.getAdapter() != null && row < list.getAdapter().getItemCount(); row++) {
                list.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                found = findShown(key);
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("no shown view with id or text \"" + key + "\"");
        }
        return found;
    }

    private static void lists(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView && view.isShown() && view.canScrollVertically(1)) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private View findShown(String key) {
        List<View> windows = windows();
        for (int pass = 0; pass < 6; pass++) {
            for (int w = windows.size() - 1; w >= 0; w--) {
                View found = find(windows.get(w), key, pass / 2, pass % 2 == 0);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** With sized, only a view with a width and a height matches (of views sharing an id, the one a finger sees). */
    private View find(View view, String key, int pass, boolean sized) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (group instanceof ViewPager && (child.getRight() <= group.getScrollX()
                        || child.getLeft() >= group.getScrollX() + group.getWidth())) {
                    continue; // a pager's page beside the one it shows: no finger reaches it
                }
                View found = find(child, key, pass, sized);
                if (found != null) {
                    return found;
                }
            }
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
        boolean match = pass == 0 ? key.equals(idName(view))
                : pass == 1 ? key.equals(text)
                : text != null && text.contains(key);
        return match && (!sized || view.getWidth() > 0 && view.getHeight() > 0) ? view : null;
    }

    // ---- printing and drawing ----

    /** The top activity's window, then the shown windows over it (dialogs, pop-ups; not those of screens under it). */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (top() == null) {
            return windows;
        }
        windows.add(top().get().getWindow().getDecorView());
        List<View> decors = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            decors.add(c.get().getWindow().getDecorView());
        }
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!decors.contains(root) && root.isShown() && !covered(root.getContext())) {
                windows.add(root);
            }
        }
        return windows;
    }

    private void printScreen(String after) throws Exception {
        screenNo++;
        System.out.println();
        if (top() == null) {
            System.out.println("== screen " + screenNo + " (after " + after + "): no activity open");
            return;
        }
        Activity activity = top().get();
        System.out.println("== screen " + screenNo + " (after " + after + "): " + activity.getClass().getName()
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) {
                System.out.println("-- window over it:");
            }
            print(windows.get(i), "");
        }
        File png = new File("target/start/screen-" + screenNo + ".png");
        draw(windows, png);
        System.out.println("== picture: " + png.getPath());
    }

    private void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName().isEmpty()
                ? view.getClass().getName() : view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (((TextView) view).getHint() != null) {
                line.append(" hint \"").append(((TextView) view).getHint()).append('"');
            }
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
        }
        if (!view.isEnabled()) {
            line.append(" disabled");
        }
        if (!view.isShown()) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (not shown)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup && view.isShown()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    private static void textures(View view, List<View> found) {
        if (view instanceof TextureView && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textures(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static void draw(List<View> windows, File png) throws Exception {
        View base = windows.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // a TextureView's frames are a GPU layer: with none drawn it shows nothing on a device, while a software draw
        // paints its drawing cache opaque over what lies below, so it is left out of the picture
        List<View> textures = new ArrayList<>();
        for (View window : windows) {
            textures(window, textures);
        }
        for (View texture : textures) {
            texture.setVisibility(View.INVISIBLE);
        }
        for (View window : windows) {
            int left = 0;
            int top = 0;
            if (window != base && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
                }
                int horizontal = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                left = horizontal == Gravity.CENTER_HORIZONTAL ? (width - window.getWidth()) / 2
                        : horizontal == Gravity.RIGHT || horizontal == Gravity.END ? width - window.getWidth() - lp.x : lp.x;
                top = vertical == Gravity.CENTER_VERTICAL ? (height - window.getHeight()) / 2
                        : vertical == Gravity.BOTTOM ? height - window.getHeight() - lp.y : lp.y;
            }
            canvas.save();
            canvas.translate(left, top);
            window.draw(canvas);
            canvas.restore();
        }
        for (View texture : textures) {
            texture.setVisibility(View.VISIBLE);
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
