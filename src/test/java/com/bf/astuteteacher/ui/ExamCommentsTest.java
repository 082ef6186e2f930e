package com.bf.astuteteacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.ui.activity.ExamCommentInputActivity;
import com.bf.astuteteacher.ui.activity.ExamCommentOptionActivity;
import com.bf.astuteteacher.ui.activity.ExamComments;
import com.bf.astuteteacher.ui.fragment.DialogSaveExamCommentFragment;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class ExamCommentsTest extends StandInTestBase {

    @Before
    public void newUser() throws Exception {
        logIn();
    }

    static int indexOf(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) return i;
        return -1;
    }

    /**
     * Picks the item once the answers that fill the spinner are in and it has laid out its first pick,
     * and lets the requests it starts finish. setSelection(i, false), as Robolectric's setSelection(i)
     * calls the listener once more.
     */
    static void pick(Activity screen, int spinnerId, String text) {
        Spinner spinner = screen.findViewById(spinnerId);
        answered();
        assertTrue(text + " is offered", indexOf(spinner, text) >= 0 && spinner.getSelectedItemPosition() >= 0);
        if (spinner.getSelectedItemPosition() != indexOf(spinner, text)) spinner.setSelection(indexOf(spinner, text), false);
        answered();
    }

    /** Chooses 2022, Bangla, Six, A, Morning, the exam and the comment type; returns what Load starts. */
    private static Intent choose(String exam, String type) {
        ExamComments screen = openWithFirstAnswers(Robolectric.buildActivity(ExamComments.class));
        pick(screen, R.id.academicYearSpinnerComment, "2022");
        pick(screen, R.id.versionNameSpinnerComment, "Bangla");
        pick(screen, R.id.classNameSpinnerComment, "Six");
        pick(screen, R.id.sectionNameSpinnerComment, "A");
        pick(screen, R.id.shiftNameSpinnerComment, "Morning");
        pick(screen, R.id.examNameSpinnerComment, exam);
        pick(screen, R.id.commentNameSpinnerComment, type);
        screen.findViewById(R.id.loadBtnComment).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> RecyclerView rowsOf(Class<T> type, Intent intent, int count) {
        return screenWithRows(type, intent, count).get().findViewById(R.id.recycler_view_comment_entry);
    }

    private static <T extends Activity> ActivityController<T> screenWithRows(Class<T> type, Intent intent, int count) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recycler_view_comment_entry);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count && rows.getChildCount() > 1);
        return screen;
    }

    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DialogSaveExamCommentFragment dialogOf(Activity screen) {
        return (DialogSaveExamCommentFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof DialogSaveExamCommentFragment).findFirst().orElse(null);
    }

    /** Clicks save and waits for the answer and the delayed dialog. */
    private static DialogSaveExamCommentFragment save(RecyclerView rows) {
        Activity screen = (Activity) rows.getContext();
        screen.findViewById(R.id.saveBtnExamComment).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return dialogOf(screen) != null;
        });
        return dialogOf(screen);
    }

    @Test
    public void textCommentsAreSavedAndShownAgain() throws Exception {
        Intent intent = choose("Half Yearly Examination", "Teacher's Remarks");
        RecyclerView rows = rowsOf(ExamCommentInputActivity.class, intent, 6);
        assertEquals("Arif Hossain", text(row(rows, 0), R.id.commentStudentName));
        ((EditText) row(rows, 0).findViewById(R.id.commentValueEditText)).setText("Reads well aloud.");

        View dialog = save(rows).getView();
        assertEquals("Six", text(dialog, R.id.classNameExamComment));
        assertEquals("2022", text(dialog, R.id.yearNameExamComment));
        assertEquals("A", text(dialog, R.id.sectionNameExamComment));
        assertEquals("Nothing", text(dialog, R.id.groupNameExamComment));
        assertEquals("Morning", text(dialog, R.id.shiftNameExamComment));
        assertEquals("Half Yearly Examination", text(dialog, R.id.examNameExamComment));

        RecyclerView again = rowsOf(ExamCommentInputActivity.class, intent, 6);
        assertEquals("Reads well aloud.", text(row(again, 0), R.id.commentValueEditText));
        assertEquals("", text(row(again, 1), R.id.commentValueEditText));
    }

    @Test
    public void optionCommentsAreSavedAndShownAgain() throws Exception {
        Intent intent = choose("Annual Examination", "Conduct");
        RecyclerView rows = rowsOf(ExamCommentOptionActivity.class, intent, 6);
        AutoCompleteTextView dropdown = row(rows, 0).findViewById(R.id.filled_exposed_dropdown_comment);
        assertEquals(4, dropdown.getAdapter().getCount());
        dropdown.showDropDown();
        ((ListPopupWindow) ReflectionHelpers.getField(dropdown, "mPopup")).performItemClick(1);

        View dialog = save(rows).getView();
        assertEquals("Six", text(dialog, R.id.classNameExamComment));
        assertEquals("Annual Examination", text(dialog, R.id.examNameExamComment));

        RecyclerView again = rowsOf(ExamCommentOptionActivity.class, intent, 6);
        assertEquals("Very Good", ((TextInputLayout) row(again, 0).findViewById(R.id.textInputCommentLayout)).getHint().toString());
    }

    @Test
    public void refusedOrFailedSaveShowsNoSuccessDialog() throws Exception {
        RecyclerView rows = rowsOf(ExamCommentInputActivity.class,
                choose("Half Yearly Examination", "Teacher's Remarks"), 6);
        ((EditText) row(rows, 0).findViewById(R.id.commentValueEditText)).setText("Never kept.");
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInformation", Context.MODE_PRIVATE)
                .edit().putString("tokenKey", "expired").commit();
        Activity screen = (Activity) rows.getContext();
        screen.findViewById(R.id.saveBtnExamComment).performClick();
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(dialogOf(screen));
        assertEquals(1f, screen.findViewById(R.id.saveBtnExamComment).getAlpha(), 0f);

        String[][] failures = {{NO_NETWORK, "Please check your internet connection"}, {server.url() + "gone/", "Save Failed"}};
        for (String[] failure : failures) {
            serverUrl(failure[0]);
            ReflectionHelpers.setField(screen, "userApiService", UrlLists.getTeacherService());
            screen.findViewById(R.id.saveBtnExamComment).performClick();
            waitFor(() -> failure[1].equals(lastToast()));
            assertNull(dialogOf(screen));
        }
    }

    @Test
    public void saveBeforeTheCommentsLoadedSaysSo() {
        serverUrl(NO_NETWORK);
        for (Class<? extends Activity> type : new Class[]{ExamCommentInputActivity.class, ExamCommentOptionActivity.class}) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            waitFor(() -> "Please check your internet connection".equals(lastToast()));
            screen.findViewById(R.id.saveBtnExamComment).performClick();
            assertEquals("Data is not available", lastToast());
        }
    }

    /** The success dialog comes a second after the answer; a screen left by then still gets it. */
    @Test
    public void leavingDuringTheSaveDelayKeepsTheSuccessDialog() {
        for (Class<? extends Activity> type : new Class[]{ExamCommentInputActivity.class, ExamCommentOptionActivity.class}) {
            Intent intent = type == ExamCommentInputActivity.class
                    ? choose("Half Yearly Examination", "Teacher's Remarks") : choose("Annual Examination", "Conduct");
            ActivityController<? extends Activity> screen = screenWithRows(type, intent, 6);
            Activity shown = screen.get();
            shown.findViewById(R.id.saveBtnExamComment).performClick();
            waitFor(() -> shown.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
            screen.pause().saveInstanceState(new Bundle()).stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            screen.restart().resume();
            assertNotNull(type.getSimpleName(), dialogOf(shown));
        }
    }
}
