/*
 * Drives the app from launch through login under Robolectric. The splash screen hands on to the
 * login screen, or straight to the dashboard when a token is stored. The login screen loads
 * schools and sends the code and mobile, and the PIN screen checks the pin and stores the token
 * and teacher info in the "UserInformation" preferences. Each step is reached by advancing the
 * main looper and opening the activity named by the previous screen's started intent, which open
 * checks. Failing paths check field errors, toasts, that no next screen starts and that no token
 * is kept.
 */
package com.bf.astuteteacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.ui.activity.GetTokenActivity;
import com.bf.astuteteacher.ui.activity.LoginActivity;
import com.bf.astuteteacher.ui.activity.MainActivity;
import com.bf.astuteteacher.ui.activity.SplashScreen;
import com.bf.astuteteacher.ui.fragment.HomeFragment;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import io.paperdb.Paper;

public class StartAndLoginTest extends StandInTestBase {

    private static Intent splashToNext() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Idling the main looper 3 seconds runs the splash's delayed hand-off, after which the
        // splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the previous screen started a different activity than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static LoginActivity loginWith(String code, String mobile) {
        LoginActivity login = open(LoginActivity.class, splashToNext());
        Spinner schools = login.findViewById(R.id.schoolSpinner);
        // The spinner fills from the server asynchronously; two schools are expected and the first
        // is picked.
        waitFor(() -> schools.getCount() == 2);
        schools.setSelection(0);
        ((TextView) login.findViewById(R.id.teacherCodeEditText)).setText(code);
        ((TextView) login.findViewById(R.id.teacherMobileEditText)).setText(mobile);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    private static GetTokenActivity pinScreen() {
        GetTokenActivity pin = open(GetTokenActivity.class, shadowOf(loginWith(TEACHER, MOBILE)).getNextStartedActivity());
        assertEquals(MOBILE, ((TextView) pin.findViewById(R.id.teacherMobile)).getText().toString());
        // After 5 seconds of idling, the countdown text must read "01:5" followed by one more
        // digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(((TextView) pin.findViewById(R.id.tv_coundown)).getText().toString().startsWith("01:5"));
        return pin;
    }

    private static SharedPreferences prefs() {
        // The preferences file the app writes its login data into.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserInformation", Context.MODE_PRIVATE);
    }

    @Test
    public void launcherToDashboardThenLogout() {
        GetTokenActivity pin = pinScreen();
        ((TextView) pin.findViewById(R.id.pinNoEditText)).setText(PIN);
        pin.findViewById(R.id.buttonContinue).performClick();
        // The pin is checked with the server asynchronously, so the test waits for the next screen
        // to be started.
        waitFor(() -> shadowOf(pin).peekNextStartedActivity() != null);

        assertFalse(prefs().getString("tokenKey", "").isEmpty());
        assertTrue(prefs().getString("userBasicInfoResultObject", "").contains("Nasrin Akter"));
        assertEquals(TEACHER, prefs().getString("teacherCode", ""));

        MainActivity main = open(MainActivity.class, shadowOf(pin).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Green Field School", ((TextView) nav.getHeaderView(0).findViewById(R.id.schoolNameText)).getText().toString());
        ImageView logo = nav.getHeaderView(0).findViewById(R.id.schoolLogoImage);
        // The logo loads asynchronously after the header is shown.
        waitFor(() -> logo.getDrawable() != null);

        // Fires the logout menu item without opening the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertNull(prefs().getString("tokenKey", null));
        assertNull(prefs().getString("userBasicInfoResultObject", null));
        // Logout must clear every Paper entry as well as the preferences.
        assertTrue("nothing of this teacher is left for the next", Paper.book().getAllKeys().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedTokenStartsAtDashboard() throws Exception {
        String token = logIn();
        MainActivity main = open(MainActivity.class, splashToNext());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        // ShadowLog holds every message logged during the test, and none may contain the token.
        assertTrue("the token stays out of the log", ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(token)));
    }

    @Test
    public void blankOrWrongPinKeepsTheTeacherOut() {
        GetTokenActivity pin = pinScreen();
        TextView pinText = pin.findViewById(R.id.pinNoEditText);
        // Pressing continue with an empty field sets the error at once and sends nothing.
        pin.findViewById(R.id.buttonContinue).performClick();
        assertEquals("Pin Number cannot be Blank", String.valueOf(pinText.getError()));

        pinText.setText("9999");
        pin.findViewById(R.id.buttonContinue).performClick();
        waitFor(() -> "Please provide right Pin Number".equals(lastToast()));
        assertNull(shadowOf(pin).getNextStartedActivity());
        assertNull(prefs().getString("tokenKey", null));
    }

    @Test
    public void pinSentWithNoNetworkSaysSoAndClosesTheWait() {
        GetTokenActivity pin = pinScreen();
        ((TextView) pin.findViewById(R.id.pinNoEditText)).setText(PIN);
        serverUrl(NO_NETWORK);
        // A Retrofit service keeps the base URL it was built with, so the screen's service, made
        // before the URL change, is swapped for one from UrlLists.
        ReflectionHelpers.setField(pin, "userApiService", UrlLists.getTeacherService());
        pin.findViewById(R.id.buttonContinue).performClick();
        waitFor(() -> "Please check your internet connection".equals(lastToast()));
        // The wait dialog must be closed after the failure.
        assertFalse(ReflectionHelpers.<ProgressDialog>getField(pin, "dialog").isShowing());
        assertNull(shadowOf(pin).getNextStartedActivity());
    }

    @Test
    public void emptyTeacherCodeOpensNothing() {
        LoginActivity login = loginWith("", MOBILE);
        assertNotNull(((TextView) login.findViewById(R.id.teacherCodeEditText)).getError());
        // An empty code only marks the field, and no PIN screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
