/*
 * Drives the dashboard and its smaller screens under Robolectric against the test server, and
 * checks them by the texts they show and the intents they start. open builds a screen whose intent
 * carries a "tag" extra, and opened names the screen that a click started. shown flattens the
 * visible texts of a view tree into one "|"-separated string, which most assertions compare
 * against. row and waitForImage keep waiting until a list row is bound or an image has loaded.
 * Most tests call logIn() before opening a screen.
 */
package com.bf.astuteteacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.data.model.SchoolListResponse;
import com.bf.astuteteacher.data.model.UpcomingEventResult;
import com.bf.astuteteacher.ui.activity.*;
import com.bf.astuteteacher.ui.adapter.UpcomingEventsListAdapter;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.TimeZone;

import io.paperdb.Paper;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class DashboardTest extends StandInTestBase {

    /**
     * Runs the screen through create, start and resume with an explicit intent whose "tag" extra
     * is the given int; MainActivity is opened with tags 0 to 3 in these tests, and tag 3 shows
     * the text books.
     */
    private static Activity open(Class<? extends Activity> screen, int tag) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("tag", tag)).setup().get();
    }

    /** The screen shown next, by its class's simple name, with its "tag" where it has one. */
    private static String opened(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one;
        // when nothing was started, the current screen's own name is returned.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return from.getClass().getSimpleName();
        // The short class name may be relative or full, and the greedy pattern strips everything
        // up to the last dot either way, e.g. "com.bf.astuteteacher.ui.activity.RoutineActivity"
        // becomes "RoutineActivity".
        String screen = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // A tag is appended only when the extra is present, which gives "MainActivity 0" but plain
        // "RoutineActivity"; the default 0 is never used because hasExtra is checked first.
        return next.hasExtra("tag") ? screen + " " + next.getIntExtra("tag", 0) : screen;
    }

    /** The texts of the visible views, in layout order, each followed by "|". */
    static String shown(View view) {
        // A view that is not VISIBLE ends the descent, so nothing in its subtree is collected.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Buttons and edit fields are TextViews too and end the descent here; an empty text still
        // adds a lone "|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        // The instanceof test sits in the loop condition, so a visible leaf that is not a
        // TextView, such as an ImageView, adds nothing; children are read by index, which is
        // layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static String weatherCard(Activity main) {
        // The card is taken as the parent of the description view, so the city, temperature,
        // status and times beside it are all read as one string.
        return shown((View) main.findViewById(R.id.weatherDescriptionTextView).getParent());
    }

    /** Picasso hands its results on in batches after a delay, so the clock has to move on. */
    private static void waitForImage(ImageView image, Class<?> drawable) {
        // The drawable's class is what tells a loaded image apart from whatever the view held
        // before: BitmapDrawable for a plain load, RoundedBitmapDrawable where a logo is rounded.
        waitFor(() -> drawable.isInstance(image.getDrawable()));
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        // Rows are bound only after an answer fills the adapter and the list is laid out, so the
        // holder is awaited; the second lookup then finds that same bound holder.
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        logIn();
        Activity main = open(MainActivity.class, 0);
        // Tiles and screens are parallel arrays, so tile i must start screens[i]; the first three
        // tiles reopen MainActivity with tags 1 to 3.
        int[] tiles = {R.id.studentAttendanceLL, R.id.markEntryLayout, R.id.eduWebsiteLayout, R.id.commentEntryLayout,
                R.id.studentAttendanceSummaryLayout, R.id.studentListLayout, R.id.teacherAttendanceLayout,
                R.id.routineLayout, R.id.noticeLayout, R.id.newsLayout, R.id.upComingEventLayout,
                R.id.digitalContentlayout, R.id.smsHistoryLayout, R.id.profileLayout, R.id.userManualLayout};
        String[] screens = ("MainActivity 1,MainActivity 2,MainActivity 3,ExamComments,"
                + "StudentExamAttendanceSummaryActivity,StudentListSpinner,TeacherAttendanceActivity,RoutineActivity,"
                + "NoticeBoardActivity,LatestNewsActivity,UpcomingEventsActivity,DigitalContentActivity,"
                + "SMSHistoryActivity,UserProfileActivity,UserManual").split(",");
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // opened consumes the intent that each click started, so one tile's intent cannot be
            // counted for the next tile.
            assertEquals(screens[i], opened(main));
        }
    }

    /**
     * Each drawer item starts its screen as the only one of a new task (Android ignores CLEAR_TASK
     * without NEW_TASK); logout leaves neither the token nor anything cached in Paper.
     */
    @Test
    public void drawerItemsOpenTheirScreensUnderTheSchoolHeader() throws Exception {
        // The header is checked against the first school the server lists, using its real name and
        // logo URL.
        SchoolListResponse school = UrlLists.getTeacherService().GetSchoolList().execute().body().get(0);
        // Expected results in drawer menu order; "LoginActivity" is what the logout item starts.
        String[] screens = ("MainActivity 0,RoutineActivity,MainActivity 1,MainActivity 2,TeacherAttendanceActivity,"
                + "SMSHistoryActivity,NoticeBoardActivity,LatestNewsActivity,UpcomingEventsActivity,"
                + "DigitalContentActivity,MainActivity 3,UserProfileActivity,ContactUsInstitution,LoginActivity,"
                + "AboutUsActivity").split(",");
        // Logout at the end of each pass clears the session, so every pass writes the school
        // values again and logs in again.
        for (Class<? extends Activity> drawerScreen : new Class[]{MainActivity.class, DigitalContentActivity.class,
                NoticeBoardActivity.class, LatestNewsActivity.class, SMSHistoryActivity.class,
                TeacherAttendanceActivity.class}) {
            // As the login screen does: logout drops these with the rest of the cache.
            Paper.book().write("mySchoolName", school.getSchoolName());
            Paper.book().write("schoolLogoUrl", school.getLogoUrlApi());
            logIn();
            Activity screen = open(drawerScreen, 0);
            // The screen's opening calls are answered and any intents it started are cleared, so
            // opened below sees only what each drawer item starts.
            answered();
            shadowOf(screen).clearNextStartedActivities();
            NavigationView drawer = screen.findViewById(R.id.nav_view);
            // The header must show only the school name that was written to Paper.
            assertEquals("Green Field School|", shown(drawer.getHeaderView(0)));
            waitForImage(drawer.getHeaderView(0).findViewById(R.id.schoolLogoImage), RoundedBitmapDrawable.class);
            for (int i = 0; i < screens.length; i++) {
                // performIdentifierAction runs the item through the drawer's listener, as a tap
                // would.
                drawer.getMenu().performIdentifierAction(drawer.getMenu().getItem(i).getItemId(), 0);
                Intent next = shadowOf(screen).peekNextStartedActivity();
                // An item that starts nothing has no intent, and its flags count as 0, which
                // passes the check.
                int flags = next == null ? 0 : next.getFlags();
                assertTrue(screens[i], (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0 || (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
                assertEquals(screens[i], opened(screen));
            }
            // Checked after every item has run, so the logout item must have removed tokenKey and
            // emptied the Paper book, including the two school values written above.
            SharedPreferences prefs = screen.getSharedPreferences("UserInformation", Context.MODE_PRIVATE);
            assertTrue(drawerScreen.getSimpleName(), !prefs.contains("tokenKey") && Paper.book().getAllKeys().isEmpty());
        }
    }

    @Test
    public void textBookTilesOpenTheirLinks() throws Exception {
        logIn();
        // Tag 3 makes MainActivity show the list of text books.
        Activity books = open(MainActivity.class, 3);
        String[] names = {"Bangla", "English", "Mathematics", "Science"};
        for (int i = 0; i < names.length; i++) {
            View tile = row(books, R.id.recycler_view_text_books, i);
            assertEquals(names[i] + "|", shown(tile));
            tile.findViewById(R.id.relativeLayoutBar).performClick();
            Intent view = shadowOf(books).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // e.g. the Mathematics tile must open server.url() + "files/textbooks/mathematics.pdf"
            // with ACTION_VIEW.
            assertEquals(server.url() + "files/textbooks/" + names[i].toLowerCase() + ".pdf", view.getDataString());
        }
    }

    @Test
    public void weatherCardShowsTheNearestTownOrSaysWhatIsMissing() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open(MainActivity.class, 0);
        // Fine location is granted, but no provider has a fix yet, so the first dashboard can only
        // report that the location is missing.
        waitFor(() -> "Your location is not available, please try again.".equals(lastToast()));

        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location dhanmondi = new Location(LocationManager.GPS_PROVIDER);
        dhanmondi.setLatitude(23.746);
        dhanmondi.setLongitude(90.376);
        // With GPS enabled and a last known fix set, the next dashboard has a position to ask for
        // weather.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, dhanmondi);
        TimeZone zone = TimeZone.getDefault();
        // Sunrise and sunset are expected in Asia/Dhaka time; the default zone is restored in
        // finally so that later tests keep the zone they had.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        try {
            Activity main = open(MainActivity.class, 0);
            // Only a prefix is compared because "Last Updated: " is followed by a time that
            // depends on the clock.
            waitFor(() -> weatherCard(main).startsWith(
                    "Dhaka, BD|31 \u00b0C|Status: haze|Humidity: 70%|Sunrise: 05:45 / Sunset: 18:20|Last Updated: "));
            waitForImage(main.findViewById(R.id.weatherImageView), BitmapDrawable.class);
        } finally {
            TimeZone.setDefault(zone);
        }

        String weatherUrl = System.getProperty("weather.url");
        // Port 0 gets a free port, and try-with-resources closes the socket before the screen
        // opens, so weather.url points at a port where nothing listens and the request cannot
        // connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("weather.url", "http://127.0.0.1:" + closed.getLocalPort() + "/weather/");
        }
        try {
            Activity offline = open(MainActivity.class, 0);
            waitFor(() -> weatherCard(offline).startsWith("Please turn on your internet|"));
        } finally {
            System.setProperty("weather.url", weatherUrl);
        }
    }

    @Test
    public void routineListsTheTeachersOwnPeriodsOrSaysNotFound() throws Exception {
        logIn();
        Activity routine = open(RoutineActivity.class, 0);
        assertEquals("Physics (Nine)|Period: 1st Period|Shift: Morning|Section: A|Version: English|Group: Science|"
                + "08:00 AM| - |08:45 AM|", shown(row(routine, R.id.recycler_view, 0)));
        assertEquals("Mathematics (Six)|Period: 2nd Period|Shift: Morning|Section: A|Version: Bangla|"
                + "08:50 AM| - |09:35 AM|", shown(row(routine, R.id.recycler_view, 1)));
        // Six periods in all come back for this teacher.
        assertEquals(6, ((RecyclerView) routine.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // commit writes the unknown token at once, so the next routine screen's request is refused
        // and the screen toasts that nothing was found.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInformation", Context.MODE_PRIVATE)
                .edit().putString("tokenKey", "expired").commit();
        open(RoutineActivity.class, 0);
        waitFor(() -> "Class Round Does not Found".equals(lastToast()));
        // Left before the refusal comes, the screen has nothing to show it on and lets it go.
        leaveBeforeTheAnswers(Robolectric.buildActivity(RoutineActivity.class), R.id.routine_container);
    }

    /**
     * Opens the screen while the stand-in holds its answers (it answers each call under its own
     * lock), leaves it before they come, and then lets the answers that its fragment asked for be
     * handled on the screen that is gone.
     */
    static void leaveBeforeTheAnswers(ActivityController<? extends FragmentActivity> screen, int container) {
        Fragment fragment;
        // Setup and teardown hold the server's monitor, so the calls the fragment sends on
        // creation cannot be answered until the screen is destroyed.
        synchronized (server) {
            // The fragment is fetched while the screen still exists, because its service is needed
            // after teardown.
            fragment = screen.setup().get().getSupportFragmentManager().findFragmentById(container);
            screen.pause().stop().destroy();
        }
        // Once the lock is released, the wait runs until the client has no running or queued
        // calls; then the main looper is idled so that the callbacks posted there run against the
        // destroyed screen.
        Dispatcher calls = calls(fragment);
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The calls that the fragment's service has sent and whose answers it has not yet handed on. */
    static Dispatcher calls(Fragment fragment) {
        // The service field holds a Retrofit proxy; its invocation handler's this$0 field is the
        // Retrofit that created it, and the OkHttpClient behind that Retrofit owns the Dispatcher
        // that tracks calls.
        Retrofit retrofit = ReflectionHelpers.getField(
                Proxy.getInvocationHandler(ReflectionHelpers.getField(fragment, "userApiService")), "this$0");
        return ((OkHttpClient) retrofit.callFactory()).dispatcher();
    }

    @Test
    public void upcomingEventsShowTheirDays() throws Exception {
        logIn();
        // The server's event dates are shown as day-month-year on the Start and End lines around
        // the title and description.
        assertEquals("Start: 20-11-2022|Science Olympiad|Quiz and projects for classes Six to Nine.|End: 21-11-2022|",
                shown(row(open(UpcomingEventsActivity.class, 0), R.id.recycler_view_upcoming_events, 0)));
    }

    @Test
    public void eventDatesInAnotherFormOrMissingShowAsTheyCame() {
        // One row is bound straight from JSON whose StartDate is in year-month-day form and which
        // has no EndDate; the text must stay as it came, and End must be left empty.
        View event = NoticesNewsSmsTest.rebound(new UpcomingEventsListAdapter(NoticesNewsSmsTest.items(UpcomingEventResult[].class,
                "[{\"Title\": \"Prize Giving\", \"Description\": \"In the school hall.\", \"StartDate\": \"2022-12-20\"}]"), null), 0);
        assertEquals("Start: 2022-12-20|Prize Giving|In the school hall.|End: |", shown(event));
    }

    @Test
    public void profileAndSmallScreensShowTheirData() throws Exception {
        logIn();
        // ContactUsInstitution, opened at the end of this test, is expected to show this name and
        // load this logo.
        Paper.book().write("mySchoolName", "Green Field School");
        Paper.book().write("schoolLogoUrl", server.url() + "files/logo.png");
        Activity profile = open(UserProfileActivity.class, 0);
        assertEquals("My Profile|Nasrin Akter|Senior Teacher|Science|01711000001|nasrin.akter@greenfield.example|",
                shown(profile.findViewById(android.R.id.content)));
        waitForImage(profile.findViewById(R.id.profileImageView), BitmapDrawable.class);
        assertEquals("About Us|Astute Teacher|Version 1.1.08|", shown(open(AboutUsActivity.class, 0)
                .findViewById(android.R.id.content)));
        // Only the heading and the start of the first line are pinned.
        assertTrue(shown(open(UserManual.class, 0).findViewById(android.R.id.content))
                .startsWith("User Manual|The dashboard tiles:"));
        Activity contact = open(ContactUsInstitution.class, 0);
        assertEquals("Contact Us|Green Field School|", shown(contact.findViewById(android.R.id.content)));
        waitForImage(contact.findViewById(R.id.institutionLogoImage), RoundedBitmapDrawable.class);
    }
}
