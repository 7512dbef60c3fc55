package com.valvorix.roadcast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;
import com.valvorix.roadcast.Firebase.FirebaseHandler;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import net.sourceforge.opencamera.MainActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part for the jobs' tests: the backend replacement on a free port of 127.0.0.1 with
 * the setting pointed at it, a device with an id and the permissions the app asks for, and ways
 * to open screens and wait for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("roadcast.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("roadcast.server");
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device always holds the sticky battery broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // WorkManager as a device sets it up at start (the library's start-up provider), one for
        // each test's application, on an in-memory database.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
    }

    /** Each test is a new run of the app: the app's singletons of the run before are gone. */
    @Before
    public void newRun() throws ReflectiveOperationException {
        Field handler = FirebaseHandler.class.getDeclaredField("instance");
        handler.setAccessible(true);
        handler.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens a screen as the system would, through onCreate, onStart and onResume. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent == null ? new Intent(app, screen) : intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, letting background work (requests) finish. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the camera screen the marker screen asked for and hands its result back. */
    protected void camera(Activity screen) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(MainActivity.class, asked.intent).setup().get();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The device's connection goes (null) or comes back, and the system tells the app. */
    protected void connection(NetworkInfo network) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Points the setting at a server that answers every request with an error status; stop it when done. */
    protected HttpServer failingServer() throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        failing.start();
        System.setProperty("roadcast.server", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        return failing;
    }

    /** The next screen the activity started, waited for. */
    protected Intent nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a screen to open", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
