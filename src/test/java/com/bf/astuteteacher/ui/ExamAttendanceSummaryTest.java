/*
 * Drives the exam attendance summary choice and view screens under Robolectric against the school
 * server. Before each test it logs in, picks class Six's half yearly exam on the choice screen and
 * keeps the intent that Load starts in chosen. open() rebuilds the view screen from that intent
 * and waits for its six student rows, so save-and-reload checks compare two screens built from the
 * same choices. Choice-screen tests go through openChoices, which swaps in an empty AppStorage
 * first. The spinner helpers, the held-answer tests and the two group checks come from
 * ExamCommentsTest and are given this screen's spinner ids.
 */
package com.bf.astuteteacher.ui;

import static com.bf.astuteteacher.ui.ExamCommentsTest.lateAnswerLeaves;
import static com.bf.astuteteacher.ui.ExamCommentsTest.pick;
import static com.bf.astuteteacher.ui.ExamCommentsTest.schoolWhere;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.ui.activity.StudentExamAttendanceSummaryActivity;
import com.bf.astuteteacher.ui.activity.StudentExamAttendanceSummaryViewActivity;
import com.bf.astuteteacher.ui.adapter.StudentExamAttendanceSummaryAdapter;
import com.bf.astuteteacher.ui.base.AppEngine;
import com.bf.astuteteacher.ui.base.AppStorage;
import com.bf.astuteteacher.ui.fragment.DialogExamAttendanceSummarySuccessFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stub.SchoolServer;

public class ExamAttendanceSummaryTest extends StandInTestBase {
    /**
     * Intent recorded from the choice screen's Load click. Each view screen in these tests is
     * built from it, so they all ask for the same class and exam.
     */
    private Intent chosen;

    /** Chooses 2022, Bangla, Six, A, Morning and the half yearly exam, as a new user. */
    @Before
    public void choose() throws Exception {
        logIn();
        Activity screen = Robolectric.buildActivity(StudentExamAttendanceSummaryActivity.class).setup().get();
        pick(screen, R.id.yearNameSpinnerSummary, "2022");
        pick(screen, R.id.versionNameSpinnerSummary, "Bangla");
        pick(screen, R.id.classNameSpinnerSummary, "Six");
        pick(screen, R.id.sectionNameSpinnerSummary, "A");
        pick(screen, R.id.shiftNameSpinnerSummary, "Morning");
        pick(screen, R.id.examNameSpinnerSummary, "Half Yearly Examination");
        // Robolectric records an activity start instead of performing it, so the view screen is
        // later built by hand from the recorded intent.
        screen.findViewById(R.id.loadBtnSummary).performClick();
        chosen = shadowOf(screen).getNextStartedActivity();
        assertEquals(StudentExamAttendanceSummaryViewActivity.class.getName(), chosen.getComponent().getClassName());
    }

    private Activity open() {
        Activity view = Robolectric.buildActivity(StudentExamAttendanceSummaryViewActivity.class, chosen).setup().get();
        RecyclerView rows = view.findViewById(R.id.recycler_view_exam_attendance_summary);
        // Waits for all six students and more than one laid-out row. row() reads positions 0 and 1
        // through findViewHolderForAdapterPosition, which gives null for rows not yet bound.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6 && rows.getChildCount() > 1);
        return view;
    }

    /** Opens the choice screen as a new app process does, with nothing kept from the choice above. */
    private static Activity openChoices() {
        // AppStorage hangs off the AppEngine singleton and outlives screens. A fresh one keeps the
        // ids stored by the setup's picks from steering where the new spinners land.
        AppEngine.getInstance().appStorage = new AppStorage();
        return Robolectric.buildActivity(StudentExamAttendanceSummaryActivity.class).setup().get();
    }

    private static AppStorage storage() {
        return AppEngine.getInstance().appStorage;
    }

    /**
     * Throws a NullPointerException if the position has no bound view holder, so callers first
     * wait as open() does.
     */
    private static View row(Activity view, int position) {
        return ((RecyclerView) view.findViewById(R.id.recycler_view_exam_attendance_summary))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    private static EditText field(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Null until the success dialog fragment has been added, which the save test polls for.
     */
    private static Fragment dialogOf(Activity view) {
        return ((FragmentActivity) view).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogExamAttendanceSummarySuccessFragment).findFirst().orElse(null);
    }

    @Test
    public void countsAndWorkingDaysAreSavedAndShownAgain() {
        Activity view = open();
        // Before any save the server's answer gives 110 working days. The same number appears as
        // the limit in presentAboveTotalIsRefusedOnScreen.
        assertEquals("110", text(view, R.id.totalWorkingDaysEditText));
        assertEquals("Arif Hossain", text(row(view, 0), R.id.studentNameSummaryView));
        ((EditText) view.findViewById(R.id.totalWorkingDaysEditText)).setText("100");
        // Load is clicked again after the working days change, and answered() lets its requests
        // finish before the row is edited.
        view.findViewById(R.id.loadBtnSummary).performClick();
        answered();
        // Absent is working days minus present: 100 − 95 gives 5. The first entry of the adapter's
        // submitHandler list carries the same 5.
        field(row(view, 0), R.id.presentEntryEdit).setText("95");
        assertEquals("5", text(row(view, 0), R.id.absentEntryEdit));
        RecyclerView rows = view.findViewById(R.id.recycler_view_exam_attendance_summary);
        assertEquals(5, (int) ((StudentExamAttendanceSummaryAdapter) rows.getAdapter()).submitHandler().get(0).getTotalAbsent());

        view.findViewById(R.id.saveExamAttendanceSummary).performClick();
        // The dialog comes after a delay, so each poll advances the main looper by 200 ms until
        // the fragment is there.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return dialogOf(view) != null;
        });
        View dialog = dialogOf(view).getView();
        assertEquals("100", text(dialog, R.id.totalWorkingDays));
        assertEquals("Half Yearly Examination", text(dialog, R.id.examName));
        assertEquals("Six", text(dialog, R.id.className));
        assertEquals("2022", text(dialog, R.id.yearName));
        assertEquals("A", text(dialog, R.id.sectionName));
        assertEquals("Morning", text(dialog, R.id.shiftName));
        assertEquals("Nothing", text(dialog, R.id.groupName));
        assertEquals("Bangla", text(dialog, R.id.versionName));

        // A second view screen from the same intent reads back the saved summary. Row 1 was given
        // no present count, so its absent is 100 − 0.
        Activity again = open();
        assertEquals("100", text(again, R.id.totalWorkingDaysEditText));
        assertEquals("95", text(row(again, 0), R.id.presentEntryEdit));
        assertEquals("5", text(row(again, 0), R.id.absentEntryEdit));
        assertEquals("100", text(row(again, 1), R.id.absentEntryEdit));
    }

    @Test
    public void presentAboveTotalIsRefusedOnScreen() {
        Activity view = open();
        EditText present = field(row(view, 0), R.id.presentEntryEdit);
        present.setText("111");
        // 111 exceeds the 110 working days, so the field carries this error.
        assertEquals("Please enter days below 110", String.valueOf(present.getError()));
        // absent keeps what the last accepted present count (0) gave
        assertEquals("110", text(row(view, 0), R.id.absentEntryEdit));
    }

    @Test
    public void refusedSaveShowsNoSuccessDialog() {
        Activity view = open();
        field(row(view, 0), R.id.presentEntryEdit).setText("100");
        // A token the server won't take is committed to the UserInformation preferences before the
        // click, so the save is refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInformation", Context.MODE_PRIVATE)
                .edit().putString("tokenKey", "expired").commit();
        view.findViewById(R.id.saveExamAttendanceSummary).performClick();
        answered();
        // Idling two seconds gives any delayed dialog time to appear before its absence is
        // asserted. The save button's alpha is then back at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(dialogOf(view));
        assertEquals(1f, view.findViewById(R.id.saveExamAttendanceSummary).getAlpha(), 0f);
    }

    @Test
    public void clearedWorkingDaysAreRefusedOnLoad() {
        Activity view = open();
        EditText days = field(view.getWindow().getDecorView(), R.id.totalWorkingDaysEditText);
        days.setText("");
        view.findViewById(R.id.loadBtnSummary).performClick();
        assertEquals("Please enter the total working days", String.valueOf(days.getError()));
    }

    @Test
    public void saveBeforeTheSummaryLoadedSaysSo() {
        // With no network the view screen's load fails and its list holds no data. The toast is
        // checked straight after the save click, with no wait.
        serverUrl(NO_NETWORK);
        Activity view = Robolectric.buildActivity(StudentExamAttendanceSummaryViewActivity.class, chosen).setup().get();
        answered();
        view.findViewById(R.id.saveExamAttendanceSummary).performClick();
        assertEquals("Data is not available", lastToast());
    }

    @Test
    public void saveWithoutNetworkSaysSo() {
        Activity view = open();
        serverUrl(NO_NETWORK);
        // The screen made its API service while the URL still pointed at the school server. A
        // service built after serverUrl(NO_NETWORK) sends the save to the unreachable address.
        ReflectionHelpers.setField(view, "userApiService", UrlLists.getTeacherService());
        view.findViewById(R.id.saveExamAttendanceSummary).performClick();
        answered();
        assertEquals("Please check your internet connection", lastToast());
    }

    @Test
    public void lateVersionAnswerLeavesTheClassesLoaded() throws Exception {
        // Holds GetVersion; the class and exam spinners are the lists that must keep their items.
        lateAnswerLeaves("GetVersion", ExamAttendanceSummaryTest::openChoices,
                R.id.versionNameSpinnerSummary, R.id.classNameSpinnerSummary, R.id.examNameSpinnerSummary);
    }

    @Test
    public void lateShiftAnswerLeavesTheExamsLoaded() throws Exception {
        // Holds GetShiftByTeacher; the exam spinner must keep its items.
        lateAnswerLeaves("GetShiftByTeacher", ExamAttendanceSummaryTest::openChoices,
                R.id.shiftNameSpinnerSummary, R.id.examNameSpinnerSummary);
    }

    /** A row that stands where the one picked before stood is stored too: Nine's section A, Eight of 2021. */
    @Test
    public void anotherClassOrYearStoresWhatTheSpinnersShow() {
        // Picking Nine, then Six, then another year checks that each pick stores the ids of the
        // items the spinners then show, not ids kept from the earlier pick.
        Activity screen = openChoices();
        pick(screen, R.id.classNameSpinnerSummary, "Nine");
        assertEquals(4, (int) storage().getSectionID());
        assertEquals(5, (int) storage().getExamId());
        pick(screen, R.id.classNameSpinnerSummary, "Six");
        pick(screen, R.id.yearNameSpinnerSummary, "2021");
        assertEquals(16, (int) storage().getClassID());
        assertEquals(3, (int) storage().getSectionID());
    }

    @Test
    public void aYearWithoutClassesEmptiesTheClassList() throws Exception {
        // Removes the assignments whose AcademicYearID is 1 before the server starts, so the year
        // picked afterwards has no classes to offer.
        SchoolServer school = schoolWhere(data -> data.getAsJsonArray("assignments").asList()
                .removeIf(a -> a.getAsJsonObject().get("AcademicYearID").getAsInt() == 1));
        try {
            Activity screen = openChoices();
            pick(screen, R.id.examNameSpinnerSummary, "Half Yearly Examination");
            pick(screen, R.id.yearNameSpinnerSummary, "2021");
            assertEquals(0, ((Spinner) screen.findViewById(R.id.classNameSpinnerSummary)).getCount());
            // With no class left, the stored class and exam ids are cleared to null rather than
            // kept from the previous year.
            assertNull(storage().getClassID());
            assertNull(storage().getExamId());
        } finally {
            // The server is stopped in finally so a failed assertion doesn't leave it running.
            school.stop();
        }
    }

    @Test
    public void aClassWithGroupsOffersItsOwnGroupsExams() throws Exception {
        // Same group check as the comment screen. It is given this screen's group, class and exam
        // spinners and openChoices, so it starts with empty storage.
        ExamCommentsTest.anotherClassOffersItsOwnGroupsExams(ExamAttendanceSummaryTest::openChoices,
                R.id.groupNameSpinnerSummary, R.id.classNameSpinnerSummary, R.id.examNameSpinnerSummary);
    }

    @Test
    public void aGroupWithoutExamsEmptiesTheExamList() throws Exception {
        // Same as the comment screen's check: a group with no exams is picked after an exam and
        // must empty this screen's exam spinner.
        ExamCommentsTest.aGroupWithoutExamsEmptiesTheExams(ExamAttendanceSummaryTest::openChoices,
                R.id.groupNameSpinnerSummary, R.id.classNameSpinnerSummary, R.id.examNameSpinnerSummary);
    }
}
