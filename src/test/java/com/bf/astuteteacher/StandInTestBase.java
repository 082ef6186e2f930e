package com.bf.astuteteacher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bf.astuteteacher.data.model.TeacherInfoResponse;
import com.bf.astuteteacher.ui.base.AppEngine;
import com.bf.astuteteacher.ui.base.AppStorage;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.SchoolServer;

/**
 * Runs the app under Robolectric against the school server stand-in, started in-process on a
 * free port; the app's server and weather settings point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    public static final String CAMPUS = "101", TEACHER = "T1001", MOBILE = "01711000001", PIN = "1234";

    protected static SchoolServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SchoolServer.start(0);
        System.setProperty("server.url", server.url());
        System.setProperty("weather.url", server.url() + "weather/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test starts as a new app process: no choices kept from an earlier test. */
    @Before
    public void setUpApp() {
        AppEngine.getInstance().appStorage = new AppStorage();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Logs in as GetTokenActivity does and stores the token and profile in "UserInformation". */
    protected static String logIn() throws Exception {
        TeacherInfoResponse token = UrlLists.getTeacherService().GetToken(CAMPUS, TEACHER, PIN).execute().body();
        String tokenKey = token.getResult().getTokenKey();
        TeacherInfoResponse details = UrlLists.getTeacherService().GetTeacherDetails(tokenKey).execute().body();
        details.getResult().setTokenKey(tokenKey);
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInformation", Context.MODE_PRIVATE).edit()
                .putString("tokenKey", tokenKey)
                .putString("teacherCode", TEACHER)
                .putString("userBasicInfoResultObject", new Gson().toJson(details.getResult()))
                .commit();
        return tokenKey;
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on it), at most 10 s.
     * The clock moves on too, so that delayed work on other loopers (Picasso's batches) runs.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }

    /** Lets pending server calls finish for a moment and runs their callbacks. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
