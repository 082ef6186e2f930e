/*
 * Tests mark and grade entry against the school server. Choices are made in AutoCompleteTextView
 * dropdowns on MainActivity opened with tag 2 or on TestSpinner; each item is picked by opening
 * its popup and clicking it. Load's recorded intent is built into MarkEntryDetailsActivity or
 * GradeEntryActivity, and open() waits for its first row. save() clicks save, waits for the
 * progress bar, idles one second and returns the success dialog after checking class, year and
 * section; a reopened screen then reads the saved values back. Other tests cover entry limits,
 * decimal input, closed exams, refused loads, network failures and the dialog after the screen was
 * left. Each test logs in first.
 */
package com.bf.astuteteacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.data.model.ExamMarkResult;
import com.bf.astuteteacher.data.model.ExamResult;
import com.bf.astuteteacher.ui.activity.GradeEntryActivity;
import com.bf.astuteteacher.ui.activity.MainActivity;
import com.bf.astuteteacher.ui.activity.MarkEntryDetailsActivity;
import com.bf.astuteteacher.ui.activity.TestSpinner;
import com.bf.astuteteacher.ui.adapter.MarkEntryAdapter;
import com.bf.astuteteacher.ui.base.AppEngine;
import com.bf.astuteteacher.ui.fragment.DialogMarkEntrySuccessFragment;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import stub.SchoolServer;

public class MarkEntryTest extends StandInTestBase {

    @Before
    public void logInFirst() throws Exception {
        logIn();
    }

    private static MainActivity markEntryTile() {
        // Builds MainActivity with the int extra tag set to 2; its content holds the dropdowns
        // these tests pick from.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 2)).setup().get();
    }

    /** Picks an item of a dropdown as a user does, once the server has filled it. */
    private static void pick(View root, int id, String text) {
        AutoCompleteTextView box = root.findViewById(id);
        answered();
        // showDropDown posts the popup, so the looper is idled before the latest ListPopupWindow
        // is fetched.
        box.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // performItemClick returns false for a position outside the list, so an item not offered
        // fails here.
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(indexOf(box, text)));
        // Idling again lets the work the click posted run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Year 2022, class Six, Bangla, section A, Morning; the exams of Six are then in. */
    private static View chooseSix(Activity screen) {
        // The dropdowns are found under the content view, so the same picks work on MainActivity
        // and TestSpinner.
        View root = screen.findViewById(android.R.id.content);
        pick(root, R.id.autoCompleteYear, "2022");
        pick(root, R.id.autoCompleteClass, "Six");
        pick(root, R.id.autoCompleteVersion, "Bangla");
        pick(root, R.id.autoCompleteSection, "A");
        pick(root, R.id.autoCompleteShift, "Morning");
        answered();
        return root;
    }

    /** Class Six as above, then the exam and course; Load opens the next screen. */
    private static Intent choose(Activity screen, String exam, String course) {
        View root = chooseSix(screen);
        pick(root, R.id.autoCompleteExam, exam);
        pick(root, R.id.autoCompleteCourse, course);
        // Robolectric records the started activity; null comes back if Load refused.
        root.findViewById(R.id.loadBtnMark).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends AppCompatActivity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // The grade screen lays its rows out in a list with another id.
        RecyclerView rows = screen.findViewById(type == GradeEntryActivity.class
                ? R.id.recycler_view_exam_grade_entry : R.id.recycler_view_exam_mark_entry);
        // Waits for six rows and a bound holder at position 0, the only row the tests read.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6
                && rows.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    private static View row(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(0).itemView;
    }

    /** Saves and returns the success dialog's view, shown a second after the server's answer. */
    private static View save(AppCompatActivity screen) {
        screen.findViewById(R.id.saveBtnMark).performClick();
        waitFor(() -> screen.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View dialog = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogMarkEntrySuccessFragment).findFirst().get().getView();
        assertEquals("Six", text(dialog, R.id.className));
        assertEquals("2022", text(dialog, R.id.yearName));
        assertEquals("A", text(dialog, R.id.sectionName));
        return dialog;
    }

    @Test
    public void marksAreSavedAndAMarkAboveItsTotalIsNotKept() {
        MainActivity main = markEntryTile();
        AutoCompleteTextView years = main.findViewById(R.id.autoCompleteYear);
        // The year dropdown gets its adapter once the server answers, and exactly one year is
        // offered.
        waitFor(() -> years.getAdapter() != null);
        assertEquals(1, years.getAdapter().getCount());
        Intent next = choose(main, "Annual Examination", "Bangla 1st Paper");

        MarkEntryDetailsActivity marks = open(MarkEntryDetailsActivity.class, next);
        // The course totals are CQ 70 and MCQ 30. The course has no practical part, and the
        // practical title is hidden.
        assertEquals("Total CQ Mark: 70.0", text(marks, R.id.subjectiveTotalMark));
        assertEquals("Total MCQ Mark: 30.0", text(marks, R.id.objectiveTotalMark));
        assertEquals(View.INVISIBLE, marks.findViewById(R.id.practicalTitle).getVisibility());
        View first = row(marks, R.id.recycler_view_exam_mark_entry);
        assertEquals("Arif Hossain", text(first, R.id.studentNameMarkView));
        TextView cq = first.findViewById(R.id.mcqMarkEdit), mcq = first.findViewById(R.id.cqMarkEdit);
        cq.setText("65");
        mcq.setText("25");
        // 65 was accepted; 75 is above the CQ total of 70.0 and refused with this error. So 65
        // stays, is saved and is shown again as 65.0.
        cq.setText("75");
        assertEquals("Please enter mark below 70.0", String.valueOf(cq.getError()));

        View dialog = save(marks);
        assertEquals("Bangla 1st Paper", text(dialog, R.id.courseName));
        assertEquals("Annual Examination", text(dialog, R.id.examName));

        View again = row(open(MarkEntryDetailsActivity.class, next), R.id.recycler_view_exam_mark_entry);
        // The reopened screen shows the marks as doubles.
        assertEquals("65.0", text(again, R.id.mcqMarkEdit));
        assertEquals("25.0", text(again, R.id.cqMarkEdit));
    }

    @Test
    public void aMarkBegunWithTheDecimalPointIsTakenOnceItHasADigit() {
        MainActivity main = markEntryTile();
        View root = main.findViewById(android.R.id.content);
        // picks[i] goes into boxes[i]. Class Nine's science group adds a group box, and its course
        // has a practical field.
        String[] picks = {"2022", "Nine", "English", "A", "Morning", "Science", "Annual Examination (Science)", "Physics"};
        int[] boxes = {R.id.autoCompleteYear, R.id.autoCompleteClass, R.id.autoCompleteVersion, R.id.autoCompleteSection,
                R.id.autoCompleteShift, R.id.autoCompleteGroup, R.id.autoCompleteExam, R.id.autoCompleteCourse};
        for (int i = 0; i < boxes.length; i++) pick(root, boxes[i], picks[i]);
        root.findViewById(R.id.loadBtnMark).performClick();
        // Built straight from the recorded intent rather than through open(), which waits for six
        // rows.
        MarkEntryDetailsActivity marks = Robolectric.buildActivity(MarkEntryDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = marks.findViewById(R.id.recycler_view_exam_mark_entry);
        // the four students of the science group
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4
                && rows.findViewHolderForAdapterPosition(0) != null);
        View first = row(marks, R.id.recycler_view_exam_mark_entry);
        for (int field : new int[]{R.id.mcqMarkEdit, R.id.cqMarkEdit, R.id.pracMarkEdit}) {
            TextView mark = first.findViewById(field);
            // A lone "." is not a number yet; ".5" then gives 0.5 in each of the three fields.
            mark.setText(".");
            mark.setText(".5");
        }
        // The adapter's submitHandler list holds the parsed marks for the first student.
        ExamMarkResult student = ((MarkEntryAdapter) rows.getAdapter()).submitHandler().get(0);
        assertEquals(0.5, student.getSubjectiveMark(), 0);
        assertEquals(0.5, student.getObjectiveMark(), 0);
        assertEquals(0.5, student.getPracticalMark(), 0);
    }

    @Test
    public void gradesAreSavedThroughTestSpinner() {
        // TestSpinner offers the same dropdowns; for Arts and Crafts, Load opens the grade screen.
        TestSpinner spinners = Robolectric.buildActivity(TestSpinner.class).setup().get();
        Intent next = choose(spinners, "Annual Examination", "Arts and Crafts");

        GradeEntryActivity grades = open(GradeEntryActivity.class, next);
        assertEquals("Arts and Crafts", text(grades, R.id.courseName1));
        // Row 0's grade dropdown is picked the same way as the choice dropdowns.
        pick(row(grades, R.id.recycler_view_exam_grade_entry), R.id.filled_exposed_dropdownGrade, "A+");
        assertEquals("Arts and Crafts", text(save(grades), R.id.courseName));

        GradeEntryActivity again = open(GradeEntryActivity.class, next);
        TextInputLayout grade = row(again, R.id.recycler_view_exam_grade_entry).findViewById(R.id.textInputLayoutGrade);
        // A saved grade shows as the layout's hint.
        assertEquals("Grade A+", String.valueOf(grade.getHint()));
        // A graded course's mark is the top of the class's grade scale.
        assertEquals(100.0, again.appStorage.getExamMarkResults().get(0).getSubjectiveMark(), 0);

        serverUrl(NO_NETWORK);
        // The service is rebuilt after the URL change so the save goes to the unreachable address.
        ReflectionHelpers.setField(again, "userApiService", UrlLists.getTeacherService());
        again.findViewById(R.id.saveBtnMark).performClick();
        answered();
        assertEquals("Please check your internet connection", lastToast());
    }

    @Test
    public void anotherClassNeedsItsOwnExamAndCourseAndIsNotNarrowedByTheLastSection() {
        TestSpinner spinners = Robolectric.buildActivity(TestSpinner.class).setup().get();
        assertEquals(MarkEntryDetailsActivity.class.getName(),
                choose(spinners, "Annual Examination", "Bangla 1st Paper").getComponent().getClassName());
        View root = spinners.findViewById(android.R.id.content);
        // After the switch to Nine, Load refuses with a toast and starts nothing until an exam and
        // course are picked for it.
        pick(root, R.id.autoCompleteClass, "Nine");
        root.findViewById(R.id.loadBtnMark).performClick();
        assertEquals("Please provide the exam and course info", lastToast());
        assertNull(shadowOf(spinners).getNextStartedActivity());

        // Section A and Morning of class Six are not sent for class Nine's courses.
        pick(root, R.id.autoCompleteVersion, "English");
        pick(root, R.id.autoCompleteGroup, "Science");
        pick(root, R.id.autoCompleteExam, "Annual Examination (Science)");
        pick(root, R.id.autoCompleteCourse, "Physics");
        root.findViewById(R.id.loadBtnMark).performClick();
        assertEquals(MarkEntryDetailsActivity.class.getName(), shadowOf(spinners).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadBeforeACourseIsPickedOpensNothing() {
        MainActivity main = markEntryTile();
        View root = main.findViewById(android.R.id.content);
        pick(root, R.id.autoCompleteYear, "2022");
        pick(root, R.id.autoCompleteClass, "Nine");
        // Nine has groups, so the group box shows once its answer is in.
        waitFor(() -> root.findViewById(R.id.groupLayout).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.loadBtnMark).performClick();
        assertEquals("Please provide the exam and course info", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        pick(root, R.id.autoCompleteGroup, "Science");
        pick(root, R.id.autoCompleteExam, "Annual Examination (Science)");
        // Two exams are offered under Science.
        assertEquals(2, ((AutoCompleteTextView) root.findViewById(R.id.autoCompleteExam)).getAdapter().getCount());
        pick(root, R.id.autoCompleteCourse, "Physics");
        root.findViewById(R.id.loadBtnMark).performClick();
        assertEquals(MarkEntryDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Another exam, and no course picked for it yet: Load opens nothing.
        pick(root, R.id.autoCompleteExam, "Half Yearly Examination");
        root.findViewById(R.id.loadBtnMark).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aGroupWithoutExamsOffersNoExam() throws Exception {
        SchoolServer school = ExamCommentsTest.schoolWhere(ExamCommentsTest::businessStudiesWithoutExams);
        try {
            // Both choice screens run the same picks on the edited data.
            for (Activity screen : List.of(markEntryTile(), Robolectric.buildActivity(TestSpinner.class).setup().get())) {
                View root = screen.findViewById(android.R.id.content);
                pick(root, R.id.autoCompleteYear, "2022");
                pick(root, R.id.autoCompleteClass, "Nine");
                pick(root, R.id.autoCompleteGroup, "Science");
                pick(root, R.id.autoCompleteExam, "Annual Examination (Science)");
                // Business Studies picked after a Science exam leaves the exam box empty and the
                // stored exam id null.
                pick(root, R.id.autoCompleteGroup, "Business Studies");
                answered();
                assertEquals(0, ((AutoCompleteTextView) root.findViewById(R.id.autoCompleteExam)).getAdapter().getCount());
                assertNull(AppEngine.getInstance().appStorage.getExamId());
            }
        } finally {
            school.stop();
        }
    }

    @Test
    public void yearsComingAfterTheUserLeftAreLetGo() {
        // Passes an unstarted MainActivity controller with tag 2 and the content frame id.
        DashboardTest.leaveBeforeTheAnswers(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 2)),
                R.id.content_frame);
    }

    @Test
    public void anExamIsClosedForEntryOnlyAfterItsLastEntryDay() {
        MainActivity main = markEntryTile();
        MarkEntryDetailsActivity marks = open(MarkEntryDetailsActivity.class, choose(main, "Half Yearly Examination", "Bangla 1st Paper"));
        // As served, Half Yearly's mark entry is closed: the save button is gone and the first
        // mark field is disabled.
        assertEquals(View.GONE, marks.findViewById(R.id.saveBtnMark).getVisibility());
        assertFalse(row(marks, R.id.recycler_view_exam_mark_entry).findViewById(R.id.mcqMarkEdit).isEnabled());

        // The same exam with today, whatever day the test runs, as its last entry day: still open.
        View root = chooseSix(main);
        // Each exam loaded for class Six gets today at midnight as its last entry date, in
        // date-and-time text form. The exam is picked after this, so the screen opened next is
        // checked against the edited date.
        for (ExamResult exam : main.appStorage.getExamResults()) exam.setLastMarkEntryDate(LocalDate.now() + "T00:00:00");
        pick(root, R.id.autoCompleteExam, "Half Yearly Examination");
        pick(root, R.id.autoCompleteCourse, "Bangla 1st Paper");
        root.findViewById(R.id.loadBtnMark).performClick();
        marks = open(MarkEntryDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, marks.findViewById(R.id.saveBtnMark).getVisibility());
        assertTrue(row(marks, R.id.recycler_view_exam_mark_entry).findViewById(R.id.mcqMarkEdit).isEnabled());
    }

    @Test
    public void marksOrGradesWithNoNetworkSaySoAndLeaveNothingToSave() {
        serverUrl(NO_NETWORK);
        for (Class<? extends AppCompatActivity> type : List.of(MarkEntryDetailsActivity.class, GradeEntryActivity.class)) {
            // Each screen is built with no intent while the network is down; the two screens toast
            // different texts.
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            answered();
            assertEquals(type == MarkEntryDetailsActivity.class ? "Network Error .... Data not found"
                    : "Please check your internet connection", lastToast());
            // No dialog is left showing after the failed load.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            screen.findViewById(R.id.saveBtnMark).performClick();
            // Save with nothing loaded is refused with a toast.
            assertEquals("Data is not available", lastToast());
        }
    }

    /** The teacher leaves the screen within the second before the success dialog; back on it, the dialog shows. */
    @Test
    public void successDialogShowsAfterTheScreenWasLeft() {
        Intent next = choose(markEntryTile(), "Annual Examination", "Bangla 1st Paper");
        ActivityController<MarkEntryDetailsActivity> controller = Robolectric.buildActivity(MarkEntryDetailsActivity.class, next).setup();
        MarkEntryDetailsActivity marks = controller.get();
        RecyclerView rows = marks.findViewById(R.id.recycler_view_exam_mark_entry);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        marks.findViewById(R.id.saveBtnMark).performClick();
        waitFor(() -> marks.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
        // The screen is paused, stopped and its state saved while the one-second delay runs.
        controller.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start().resume();
        // After the resume, idling runs the posted work, and the dialog fragment is then there.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(marks.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogMarkEntrySuccessFragment));
    }
}
