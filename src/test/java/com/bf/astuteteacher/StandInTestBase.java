package com.bf.astuteteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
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

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The first screen started from this one of the given type, passing over others (permission requests). */
    protected static Intent started(Activity from, Class<?> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    protected static int indexOf(AutoCompleteTextView box, String item) {
        for (int i = 0; box.getAdapter() != null && i < box.getAdapter().getCount(); i++)
            if (item.equals(String.valueOf(box.getAdapter().getItem(i)))) return i;
        return -1;
    }

    /** Taps the button that opens a date picker, sets the date (month 1-12) and presses OK. */
    protected static void pickDate(Activity screen, int button, int year, int month, int day) {
        screen.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
