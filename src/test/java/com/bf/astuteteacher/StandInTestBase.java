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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.bf.astuteteacher.data.model.TeacherInfoResponse;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.AppEngine;
import com.bf.astuteteacher.ui.base.AppStorage;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import stub.SchoolServer;

/**
 * Runs the app under Robolectric against the school server stand-in, started in-process on a
 * free port; the app's server and weather settings point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    public static final String CAMPUS = "101", TEACHER = "T1001", MOBILE = "01711000001", PIN = "1234";

    private static final long WAIT_MS = 60000;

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

    /** A base URL where nothing listens: calls to it fail as with no network. */
    protected static final String NO_NETWORK = "http://127.0.0.1:1/";

    /**
     * Screens and services made from now on in this test reach the server at this base URL instead:
     * NO_NETWORK fails as with no network, server.url() + "gone/" answers with HTTP 404.
     */
    protected static void serverUrl(String url) {
        System.setProperty("server.url", url);
    }

    @After
    public void restoreServerUrl() {
        serverUrl(server.url());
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
     * Runs the main looper until the condition holds (server answers arrive on it); a busy machine
     * gets up to a minute.
     * The clock moves on too, so that delayed work on other loopers (Picasso's batches) runs.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            sleep();
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the app until every request that its open screens (and their fragments) have sent has been
     * answered and the answer handled, with the requests that those answers start in turn. Answers
     * that are out together are handled together, and the clock moves on a little so that the layout
     * and the selections that they cause run too.
     */
    protected static void answered() {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            if (unanswered() == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (unanswered() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            } else {
                sleep();
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the server's answers");
        }
    }

    /** Calls of the open screens whose answers are not yet on the main looper. */
    private static int unanswered() {
        int calls = 0;
        for (Stage stage : Stage.values())
            if (stage != Stage.DESTROYED)
                for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))
                    calls += unanswered(screen);
        return calls;
    }

    private static int unanswered(Object holder) {
        int calls = 0;
        for (Class<?> type = holder.getClass(); type != null; type = type.getSuperclass())
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != UserApiService.class) continue;
                Object service = ReflectionHelpers.getField(holder, field.getName());
                if (service == null) continue;
                Retrofit retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(service), "this$0");
                Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
            }
        List<Fragment> fragments = holder instanceof FragmentActivity
                ? ((FragmentActivity) holder).getSupportFragmentManager().getFragments()
                : holder instanceof Fragment && ((Fragment) holder).isAdded()
                ? ((Fragment) holder).getChildFragmentManager().getFragments() : List.of();
        for (Fragment fragment : fragments) calls += unanswered(fragment);
        return calls;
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
