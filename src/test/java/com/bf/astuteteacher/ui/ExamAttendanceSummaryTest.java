package com.bf.astuteteacher.ui;

import static com.bf.astuteteacher.ui.ExamCommentsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.ui.activity.StudentExamAttendanceSummaryActivity;
import com.bf.astuteteacher.ui.activity.StudentExamAttendanceSummaryViewActivity;
import com.bf.astuteteacher.ui.adapter.StudentExamAttendanceSummaryAdapter;
import com.bf.astuteteacher.ui.fragment.DialogExamAttendanceSummarySuccessFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class ExamAttendanceSummaryTest extends StandInTestBase {
    private Intent chosen;

    /** Chooses 2022, Bangla, Six, A, Morning and the half yearly exam, as a new user. */
    @Before
    public void choose() throws Exception {
        logIn();
        Activity screen = openWithFirstAnswers(Robolectric.buildActivity(StudentExamAttendanceSummaryActivity.class));
        pick(screen, R.id.yearNameSpinnerSummary, "2022");
        pick(screen, R.id.versionNameSpinnerSummary, "Bangla");
        pick(screen, R.id.classNameSpinnerSummary, "Six");
        pick(screen, R.id.sectionNameSpinnerSummary, "A");
        pick(screen, R.id.shiftNameSpinnerSummary, "Morning");
        pick(screen, R.id.examNameSpinnerSummary, "Half Yearly Examination");
        screen.findViewById(R.id.loadBtnSummary).performClick();
        chosen = shadowOf(screen).getNextStartedActivity();
        assertEquals(StudentExamAttendanceSummaryViewActivity.class.getName(), chosen.getComponent().getClassName());
    }

    private Activity open() {
        Activity view = Robolectric.buildActivity(StudentExamAttendanceSummaryViewActivity.class, chosen).setup().get();
        RecyclerView rows = view.findViewById(R.id.recycler_view_exam_attendance_summary);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6 && rows.getChildCount() > 1);
        return view;
    }

    private static View row(Activity view, int position) {
        return ((RecyclerView) view.findViewById(R.id.recycler_view_exam_attendance_summary))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    private static EditText field(View view, int id) {
        return view.findViewById(id);
    }

    private static Fragment dialogOf(Activity view) {
        return ((FragmentActivity) view).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogExamAttendanceSummarySuccessFragment).findFirst().orElse(null);
    }

    @Test
    public void countsAndWorkingDaysAreSavedAndShownAgain() {
        Activity view = open();
        assertEquals("110", text(view, R.id.totalWorkingDaysEditText));
        assertEquals("Arif Hossain", text(row(view, 0), R.id.studentNameSummaryView));
        ((EditText) view.findViewById(R.id.totalWorkingDaysEditText)).setText("100");
        view.findViewById(R.id.loadBtnSummary).performClick();
        answered();
        field(row(view, 0), R.id.presentEntryEdit).setText("95");
        assertEquals("5", text(row(view, 0), R.id.absentEntryEdit));
        RecyclerView rows = view.findViewById(R.id.recycler_view_exam_attendance_summary);
        assertEquals(5, (int) ((StudentExamAttendanceSummaryAdapter) rows.getAdapter()).submitHandler().get(0).getTotalAbsent());

        view.findViewById(R.id.saveExamAttendanceSummary).performClick();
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
        assertEquals("Please enter days below 110", String.valueOf(present.getError()));
        // absent keeps what the last accepted present count (0) gave
        assertEquals("110", text(row(view, 0), R.id.absentEntryEdit));
    }

    @Test
    public void refusedSaveShowsNoSuccessDialog() {
        Activity view = open();
        field(row(view, 0), R.id.presentEntryEdit).setText("100");
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInformation", Context.MODE_PRIVATE)
                .edit().putString("tokenKey", "expired").commit();
        view.findViewById(R.id.saveExamAttendanceSummary).performClick();
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(dialogOf(view));
        assertEquals(1f, view.findViewById(R.id.saveExamAttendanceSummary).getAlpha(), 0f);
    }
}
