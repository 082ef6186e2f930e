/*
 * Robolectric tests of the student attendance flow. MainActivity, opened with the "tag" extra 1,
 * shows spinners for class, section, shift, group and version plus a date; its load button starts
 * AttendanceDetailsActivity, where each student is marked and saved, with or without texting
 * guardians. Before each test the user is logged in, and the test waits until the class and
 * version spinners each hold two entries. The helpers chain in order: pick fills the choices and
 * the date, load and loaded press load and build the started details screen, and row, ticked and
 * successDialog read that screen. Some tests change the server URL or the screen's userApiService
 * field to see how refused and failed calls are shown.
 */
package com.bf.astuteteacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.ui.activity.AttendanceDetailsActivity;
import com.bf.astuteteacher.ui.activity.MainActivity;
import com.bf.astuteteacher.ui.activity.SMSHistoryActivity;
import com.bf.astuteteacher.ui.fragment.DialogAttendanceSuccessFragment;
import com.sun.net.httpserver.HttpServer;
import com.bf.astuteteacher.utilities.UrlLists;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import okhttp3.Dispatcher;

import stub.SchoolServer;

public class StudentAttendanceTest extends StandInTestBase {

    /**
     * The dashboard built before each test. Two tests build a fresh one after changing what the
     * server answers, and every helper reads this field, so the helpers follow the new one.
     */
    private MainActivity main;

    @Before
    public void openAttendanceTile() throws Exception {
        logIn();
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be looked up at once; the spinners stay empty until the server answers.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 1)).setup().get();
        // Both spinners are filled from server answers that come back later, so the test polls
        // until each holds two entries instead of checking straight after setup.
        waitFor(() -> spinner(R.id.classid).getCount() == 2 && spinner(R.id.versionId).getCount() == 2);
    }

    /**
     * Looked up again on each call rather than kept, so it always reads the current main activity,
     * including one a test has rebuilt.
     */
    private Spinner spinner(int id) {
        return main.findViewById(id);
    }

    /** Picks the class, waits for its sections and shifts, and gives the date through the picker. */
    private void pick(int classPos, int sections, String date) {
        spinner(R.id.classid).setSelection(classPos);
        // Choosing a class sets off the section and shift requests; answered() lets them finish so
        // the counts below see their results.
        answered();
        // sections is the count the caller expects for that class: 2 for position 0 and 1 for
        // position 1 in these tests.
        assertEquals(sections, spinner(R.id.section_id).getCount());
        assertTrue(spinner(R.id.shiftId).getCount() > 0);
        // A null date leaves the date view untouched, so a test can reach the load button with no
        // date picked.
        if (date == null) return;
        main.findViewById(R.id.dateView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is year-month-day with unpadded numbers. DatePickerDialog counts months from 0,
        // so "2022-3-10" becomes updateDate(2022, 2, 10).
        String[] ymd = date.split("-");
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        // Pressing the positive button hands the date to the screen; idling the main looper runs
        // whatever that click posts before the caller reads the date view.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For tests that only need the screen; loaded keeps the controller for the test that drives
     * pause, stop and restart.
     */
    private AttendanceDetailsActivity load(int students) {
        return loaded(students).get();
    }

    private ActivityController<AttendanceDetailsActivity> loaded(int students) {
        main.findViewById(R.id.loadBtn).performClick();
        // The click only records the intent, so the details activity is built here from that same
        // intent and gets the extras the dashboard put in it.
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<AttendanceDetailsActivity> screen = Robolectric.buildActivity(AttendanceDetailsActivity.class, next).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view_attendance_details);
        // The list view is taken before waiting. answered() lets the student list call finish, and
        // only then is the adapter's row count compared with students.
        answered();
        assertEquals(students, list.getAdapter().getItemCount());
        return screen;
    }

    /**
     * Save-and-SMS first asks for confirmation, so the newest dialog is taken as that AlertDialog
     * and its positive button pressed. The looper is idled so that whatever the confirmation
     * starts has run before the caller checks.
     */
    private static void confirmSaveAndSms(AttendanceDetailsActivity details) {
        details.findViewById(R.id.saveAndSmsBtnAttendance).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this works
     * only for rows on screen; the tests use rows 0 to 2.
     */
    private static View row(AttendanceDetailsActivity details, int pos) {
        RecyclerView list = details.findViewById(R.id.recycler_view_attendance_details);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static boolean ticked(AttendanceDetailsActivity details, int pos, int box) {
        return ((CheckBox) row(details, pos).findViewById(box)).isChecked();
    }

    /**
     * The looper clock moves 1.1 seconds first, so a fragment the screen shows after a shorter
     * delay is already in place. The lookup by the content container id then gives that fragment,
     * or null when there is none.
     */
    private static Fragment successDialog(AttendanceDetailsActivity details) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return details.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void pickLoadMarkSaveAndReadBack() {
        // Class position 0 has two sections; the date goes in through the picker as 2022-3-10.
        pick(0, 2, "2022-3-10");
        // This class has no groups, so the group row stays invisible.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.groupLinearLayout).getVisibility());
        assertEquals("2022-3-10", text(main.findViewById(android.R.id.content), R.id.dateView));

        // Six, section A, Morning shift loads six students.
        AttendanceDetailsActivity details = load(6);
        View screen = details.findViewById(android.R.id.content);
        assertEquals("Six", text(screen, R.id.className));
        assertEquals("A", text(screen, R.id.sectionName));
        assertEquals("Morning", text(screen, R.id.shiftName));
        // Row 0 is marked absent and row 1 late.
        row(details, 0).findViewById(R.id.AbsentCheckbox).performClick();
        row(details, 1).findViewById(R.id.lateCheckbox).performClick();
        row(details, 2).findViewById(R.id.leaveCheckbox).performClick();
        // Ticking absent after leave clears leave, as checked next. Ticking leave once more then
        // keeps absent, so row 2 is saved as both absent and on leave.
        row(details, 2).findViewById(R.id.AbsentCheckbox).performClick();
        assertFalse(ticked(details, 2, R.id.leaveCheckbox));
        row(details, 2).findViewById(R.id.leaveCheckbox).performClick();
        details.findViewById(R.id.saveBtnAttendance).performClick();
        // The progress bar shows once the save is under way; waiting for it keeps the dialog
        // lookup from running before the save has started.
        waitFor(() -> details.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);

        // The success dialog repeats the choices, with "Nothing" where a group would be named,
        // since this class has none.
        View dialog = successDialog(details).getView();
        assertEquals("2022", text(dialog, R.id.yearName));
        assertEquals("Six", text(dialog, R.id.className));
        assertEquals("A", text(dialog, R.id.sectionName));
        assertEquals("Nothing", text(dialog, R.id.groupName));
        assertEquals("Morning", text(dialog, R.id.shiftName));
        assertEquals("2022-3-10", text(dialog, R.id.dateName));

        // Loading the same class and date again reads back what was saved: absent clears present,
        // late keeps present, and leave and absent both stay ticked.
        AttendanceDetailsActivity again = load(6);
        assertTrue(ticked(again, 0, R.id.AbsentCheckbox));
        assertFalse(ticked(again, 0, R.id.PresentCheckbox));
        assertTrue(ticked(again, 1, R.id.lateCheckbox));
        assertTrue(ticked(again, 1, R.id.PresentCheckbox));
        assertTrue(ticked(again, 2, R.id.leaveCheckbox));
        assertTrue(ticked(again, 2, R.id.AbsentCheckbox));
    }

    @Test
    public void saveAndSmsTextsEachAbsentStudent() {
        pick(0, 2, "2022-3-11");
        AttendanceDetailsActivity details = load(6);
        // Rows 0 and 2 are absent and the absent-SMS box is ticked, so two guardians should be
        // texted.
        row(details, 0).findViewById(R.id.AbsentCheckbox).performClick();
        row(details, 2).findViewById(R.id.AbsentCheckbox).performClick();
        details.findViewById(R.id.sendSMSAbsent).performClick();
        confirmSaveAndSms(details);
        waitFor(() -> details.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
        // Save-and-SMS ends in the same success dialog as a plain save, and a fresh load still
        // shows row 2 absent.
        assertTrue(successDialog(details) instanceof DialogAttendanceSuccessFragment);
        assertTrue(ticked(load(6), 2, R.id.AbsentCheckbox));

        // Built with no extras straight after the save, so the history must already hold the new
        // texts.
        SMSHistoryActivity history = Robolectric.buildActivity(SMSHistoryActivity.class).setup().get();
        RecyclerView sms = history.findViewById(R.id.recycler_view_sms_history);
        answered();
        // Four entries: the two absent notices from this save and two more.
        assertEquals(4, sms.getAdapter().getItemCount());
        // Newest first: one absent notice for each absent student.
        View first = sms.findViewHolderForAdapterPosition(0).itemView, second = sms.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Absent Notice", text(first, R.id.smsTitle));
        // Position 0 belongs to row 2's student and position 1 to row 0's, so the text for the
        // later row is listed first.
        assertTrue(text(first, R.id.smsDescription).contains("Tanvir Ahmed (2206A03) was absent"));
        assertEquals("Absent Notice", text(second, R.id.smsTitle));
        assertTrue(text(second, R.id.smsDescription).contains("Arif Hossain (2206A01) was absent"));
    }

    @Test
    public void noDateShowsToastAndOpensNothing() {
        // No date is picked, so the load must stop on the dashboard.
        pick(0, 2, null);
        main.findViewById(R.id.loadBtn).performClick();
        // The refusal is a toast, and Robolectric records no started activity.
        assertEquals("Please Provide the attendance date", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void classWithoutGroupsHidesTheGroupRowUntilAClassWithGroups() {
        // Position 1 has a single section and shows the group row only after its groups come back,
        // hence the wait.
        pick(1, 1, null);
        waitFor(() -> main.findViewById(R.id.groupLinearLayout).getVisibility() == View.VISIBLE);
        // The group spinner holds one group.
        assertEquals(1, spinner(R.id.groupid).getCount());
        // Six has no groups: the row hides again and the students of Six load without a group.
        pick(0, 2, "2022-3-12");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.groupLinearLayout).getVisibility());
        // Six loads its six students with the group row hidden.
        load(6);
        // Nine again, its group shown where the spinner already stood: its Science students load.
        pick(1, 1, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.groupLinearLayout).getVisibility());
        // The second version is chosen before loading, and answered() lets the calls that choice
        // makes finish first.
        spinner(R.id.versionId).setSelection(1);
        answered();
        // Four students load for class position 1 in the second version and its one group.
        load(4);
    }

    /** Nine is taught in the day shift alone; picked after Six, whose first shift is Morning, it stores its own. */
    @Test
    public void aNewClassStoresItsOwnFirstShift() throws Exception {
        // The lambda edits the data the returned server loads: the third entry of its assignments
        // array gets ShiftID 2. The server is stopped in finally, so a failed assertion does not
        // leave it running.
        SchoolServer school = ExamCommentsTest.schoolWhere(data ->
                data.getAsJsonArray("assignments").get(2).getAsJsonObject().addProperty("ShiftID", 2));
        try {
            // A fresh dashboard, so its requests go out only after the change.
            main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 1)).setup().get();
            waitFor(() -> spinner(R.id.classid).getCount() == 2);
            pick(1, 1, null);
            // The cast unboxes the stored Integer. Without it, assertEquals(2, Integer) is
            // ambiguous between the long and Object overloads and does not compile.
            assertEquals(2, (int) main.appStorage.getShiftID());
        } finally {
            school.stop();
        }
    }

    @Test
    public void yearsComingAfterTheClassesLeaveTheClassesShown() throws Exception {
        // Opened again, the screen shows the years kept from the first time; the relay passes their
        // fresh copy on only once everything else the screen asked for is answered and handled.
        CountDownLatch years = new CountDownLatch(1);
        HttpServer relay = ExamCommentsTest.holding("GetAcademicYear", years);
        try {
            main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 1)).setup().get();
            // calls is the OkHttp Dispatcher of the fragment in content_frame; its running plus
            // queued count is the number of requests still out.
            Dispatcher calls = DashboardTest.calls(main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
            // The wait ends with one request left, the held years call, and nothing left on the
            // main looper, so the classes are shown before the years are let through.
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 1 && shadowOf(Looper.getMainLooper()).isIdle());
            // Releasing the latch lets the held years answer through; answered() then waits for it
            // to be handled.
            years.countDown();
            answered();
            // The late years answer must leave both classes in the spinner.
            assertEquals(2, spinner(R.id.classid).getCount());
        } finally {
            // Counting down again does nothing if the latch is already zero, and it lets a held
            // answer go if an assertion failed first, so no request stays blocked when the relay
            // stops.
            years.countDown();
            relay.stop(0);
        }
    }

    @Test
    public void classesComingAfterTheUserLeftAreLetGo() {
        // The controller is passed before any lifecycle step, together with the id of the
        // container that holds the screen's fragment, so the helper runs the whole lifecycle
        // itself.
        DashboardTest.leaveBeforeTheAnswers(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 1)),
                R.id.content_frame);
    }

    @Test
    public void refusedSaveShowsNoDialog() {
        pick(0, 2, "2022-3-14");
        AttendanceDetailsActivity details = load(6);
        // The stored token is replaced with a value the server never issued; commit() writes it at
        // once, so the save below already meets it.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInformation", Context.MODE_PRIVATE)
                .edit().putString("tokenKey", "expired").commit();
        row(details, 0).findViewById(R.id.AbsentCheckbox).performClick();
        details.findViewById(R.id.saveBtnAttendance).performClick();
        answered();
        // A refused save shows no success fragment and hides the progress bar as GONE, not merely
        // invisible.
        assertNull(successDialog(details));
        assertEquals(View.GONE, details.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void leavingDuringTheSaveDelayKeepsTheSuccessDialog() {
        pick(0, 2, "2022-3-15");
        ActivityController<AttendanceDetailsActivity> screen = loaded(6);
        AttendanceDetailsActivity details = screen.get();
        details.findViewById(R.id.saveBtnAttendance).performClick();
        waitFor(() -> details.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
        // The activity leaves the foreground and saves its state while the success delay runs. A
        // plain fragment commit after onSaveInstanceState throws IllegalStateException, so this
        // checks that the dialog still appears.
        screen.pause().saveInstanceState(new Bundle()).stop();
        // The delay runs out while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Restart and resume bring it back; successDialog then moves the clock again before
        // looking.
        screen.restart().resume();
        assertTrue(successDialog(details) instanceof DialogAttendanceSuccessFragment);
    }

    @Test
    public void failedLoadSaysSoAndLeavesNothingToSave() {
        pick(0, 2, "2022-3-16");
        // The URL changes after pick, so the choices still load and only the student list call
        // fails.
        serverUrl(NO_NETWORK);
        main.findViewById(R.id.loadBtn).performClick();
        // Built as loaded does, but without waiting for rows, since none come.
        AttendanceDetailsActivity details = Robolectric.buildActivity(AttendanceDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "Please check your internet connection".equals(lastToast()));
        // The dialog the screen opened last is no longer showing once the connection toast is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no rows loaded, a plain save only toasts.
        details.findViewById(R.id.saveBtnAttendance).performClick();
        assertEquals("Data is not available", lastToast());
        // Clearing the recorded toasts makes the next check see only a toast from save-and-SMS.
        ShadowToast.reset();
        confirmSaveAndSms(details);
        assertEquals("Data is not available", lastToast());
    }

    @Test
    public void savesWithoutNetworkSaySo() {
        pick(0, 2, "2022-3-17");
        AttendanceDetailsActivity details = load(6);
        // Changing the URL after load does not reach the service the details screen already holds,
        // so its userApiService field is replaced with one taken from UrlLists after the change.
        serverUrl(NO_NETWORK);
        ReflectionHelpers.setField(details, "userApiService", UrlLists.getTeacherService());
        details.findViewById(R.id.saveBtnAttendance).performClick();
        waitFor(() -> "Please check your internet connection".equals(lastToast()));
        // Cleared so the next wait sees only a toast from save-and-SMS, not the one left by the
        // plain save.
        ShadowToast.reset();
        confirmSaveAndSms(details);
        waitFor(() -> "Please check your internet connection".equals(lastToast()));
        // Neither failed save shows the success fragment.
        assertNull(successDialog(details));
    }
}
