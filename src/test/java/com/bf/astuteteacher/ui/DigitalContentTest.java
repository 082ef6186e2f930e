/*
 * Tests the digital content screens against the test server: DigitalContentActivity lists and
 * downloads the teacher's documents, and UploadDocument takes class details and a file and saves
 * them. Each test starts with an empty Paper book and logs in. uploadController reaches the upload
 * screen through the list's add button, as a user would. Spinner picks and late-answer checks are
 * taken from ExamCommentsTest, and services that answer raw JSON from NoticesNewsSmsTest. Saves
 * are checked by fetching the list from the server again.
 */
package com.bf.astuteteacher.ui;

import static com.bf.astuteteacher.ui.ExamCommentsTest.pick;
import static com.bf.astuteteacher.ui.NoticesNewsSmsTest.answering;
import static com.bf.astuteteacher.ui.NoticesNewsSmsTest.through;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.data.model.GetDigitalContentResult;
import com.bf.astuteteacher.ui.activity.DigitalContentActivity;
import com.bf.astuteteacher.ui.activity.UploadDocument;
import com.bf.astuteteacher.ui.fragment.DialogSaveDocumentSuccessFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

public class DigitalContentTest extends StandInTestBase {

    /** A new user: nothing cached in Paper from an earlier test. */
    @Before
    public void emptyCache() {
        // Every key in the default book is dropped, so content cached by another test cannot
        // satisfy the list counts awaited below.
        Paper.book().destroy();
    }

    private static DigitalContentActivity contentScreen() throws Exception {
        logIn();
        return Robolectric.buildActivity(DigitalContentActivity.class).setup().get();
    }

    private static ActivityController<UploadDocument> uploadController() throws Exception {
        DigitalContentActivity content = contentScreen();
        content.findViewById(R.id.add_digital_content).performClick();
        // The add button must start UploadDocument, and its own intent builds the upload screen,
        // so any extras it carries come along.
        Intent add = shadowOf(content).getNextStartedActivity();
        assertEquals(UploadDocument.class.getName(), add.getComponent().getClassName());
        ActivityController<UploadDocument> upload = Robolectric.buildActivity(UploadDocument.class, add);
        upload.setup();
        // The lists fetched on creation are answered before the controller is returned, so tests
        // can pick from the spinners at once.
        answered();
        return upload;
    }

    private static UploadDocument uploadScreen() throws Exception {
        return uploadController().get();
    }

    private static void confirmSave(UploadDocument screen) {
        // Save asks for confirmation in an AlertDialog, and only its positive button sends the
        // save.
        screen.findViewById(R.id.saveBtnUploadDocument).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsTheTeachersContentNewestFirstAndDownloads() throws Exception {
        RecyclerView list = contentScreen().findViewById(R.id.recycler_view_digital_content);
        // The adapter is set after the server answers, and this teacher has two documents.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // An exact 1080 by 5000 measure and layout makes the RecyclerView create its row views;
        // without layout, findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View newest = list.getLayoutManager().findViewByPosition(0);
        // Newest first: the notes must come before the worksheet, and the dates are shown as
        // day-month-year.
        assertEquals("Motion Class Notes", ((TextView) newest.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Active From: 03-04-2022", ((TextView) newest.findViewById(R.id.publishDateTextView)).getText().toString());
        assertEquals("Valid till: 03-05-2022", ((TextView) newest.findViewById(R.id.endDateTextView)).getText().toString());
        assertEquals("Fractions Worksheet", ((TextView) list.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.titleTextView)).getText().toString());

        // Download saves the file under the app's external Downloads directory and toasts its
        // name; the bytes must match the file the server serves from stubs/files/content.
        newest.findViewById(R.id.downloadLayout).performClick();
        waitFor(() -> "Downloaded: motion-notes.txt".equals(lastToast()));
        File saved = new File(list.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "motion-notes.txt");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/content/motion-notes.txt")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void cachedContentIsShownAndThenWhatTheServerHasNow() throws Exception {
        // The server's current list is fetched with the value logIn returns.
        List<GetDigitalContentResult> onServer = UrlLists.getTeacherService().GetDigitalContent(logIn()).execute().body().getResultList();
        // cached before the last document was saved
        Paper.book().write("digitalContentResults", new ArrayList<>(onServer.subList(0, 1)));
        RecyclerView list = contentScreen().findViewById(R.id.recycler_view_digital_content);
        // The screen must not stop at the one cached item; the count has to reach the server's
        // full size.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == onServer.size());
    }

    @Test
    public void contentWithNoNetworkSaysSoAndClosesTheWait() throws Exception {
        logIn();
        serverUrl(NO_NETWORK);
        Robolectric.buildActivity(DigitalContentActivity.class).setup();
        waitFor(() -> "Please check your internet connection".equals(lastToast()));
        // Besides the toast, the progress dialog shown for the load must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadedAndSavedDocumentJoinsTheContentList() throws Exception {
        ActivityController<UploadDocument> upload = uploadController();
        UploadDocument screen = upload.get();
        // Picks run from top to bottom, following the order of the form.
        pick(screen, R.id.academicYearSpinnerContent, "2022");
        pick(screen, R.id.versionNameSpinnerContent, "Bangla");
        pick(screen, R.id.classNameSpinnerContent, "Six");
        pick(screen, R.id.shiftNameSpinnerComment, "Morning");
        pick(screen, R.id.sectionNameSpinnerContent, "A");
        pick(screen, R.id.courseNameSpinnerContent, "Mathematics");
        pick(screen, R.id.selectDocumentTypeSpinner, "Home Work");
        // pickDate's month counts from 1 here, so (2022, 3, 5) is saved as "2022-03-05T00:00:00",
        // as asserted below.
        pickDate(screen, R.id.selectActiveDateBtn, 2022, 3, 5);
        pickDate(screen, R.id.selectEndDate, 2022, 3, 20);
        // Staff hides the class section of the form and Student shows it again; the form is left
        // on Student for the save.
        screen.findViewById(R.id.staffRadioBtn).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.documentSectionLayout).getVisibility());
        screen.findViewById(R.id.studentRadioBtn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.documentSectionLayout).getVisibility());
        ((TextView) screen.findViewById(R.id.titleEditTextContent)).setText("Decimals Homework");
        ((TextView) screen.findViewById(R.id.descriptionEditTextContent)).setText("Exercise 4.2");

        // A small text file in the cache directory comes back as the picker's result with a file:
        // URI, answering the intent that the upload button started.
        File file = new File(screen.getCacheDir(), "decimals.txt");
        Files.write(file.toPath(), "1. 0.5 + 0.25 =".getBytes(StandardCharsets.UTF_8));
        screen.findViewById(R.id.fileUploadBtn).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The upload starts once the file is chosen; the success message and the file name appear
        // when the server has it.
        waitFor(() -> "Upload Successfully.".equals(((TextView) screen.findViewById(R.id.uploadMessage)).getText().toString()));
        assertEquals("decimals.txt", ((TextView) screen.findViewById(R.id.uploadFileName)).getText().toString());

        confirmSave(screen);
        // Saved; the teacher leaves before the success dialog shows a second later, and comes back.
        waitFor(() -> screen.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
        // The state is saved while the success dialog is still due; after the one-second delay
        // passes, resuming must find the dialog's fragment added rather than lost.
        upload.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        upload.start().resume();
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogSaveDocumentSuccessFragment));
        // The dialog's button leads back to the content list.
        screen.findViewById(R.id.fab).performClick();
        assertEquals(DigitalContentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        List<GetDigitalContentResult> content = UrlLists.getTeacherService().GetDigitalContent(logIn()).execute().body().getResultList();
        // The new document must be last in the server's list, with the form's title, course, type
        // and active date, and its URL must serve the uploaded bytes unchanged.
        GetDigitalContentResult saved = content.get(content.size() - 1);
        assertEquals("Decimals Homework", saved.getTitle());
        assertEquals("Mathematics", saved.getCourseName());
        assertEquals("Home Work", saved.getDocumentType());
        assertEquals("2022-03-05T00:00:00", saved.getActiveDate());
        try (InputStream served = new URL(saved.getDocumentURLApi()).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void refusedSaveShowsTheServersMessage() throws Exception {
        UploadDocument screen = uploadScreen();
        // With an empty form, the server refuses and its message is toasted.
        confirmSave(screen);
        waitFor(() -> "Give the document a title.".equals(lastToast()));
        // nor is a refusal that gives no message
        ReflectionHelpers.setField(screen, "userApiService", through(answering("{\"IsSuccess\":false}")));
        confirmSave(screen);
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogSaveDocumentSuccessFragment));
    }

    @Test
    public void uploadScreenOpensEmptyWhenTheServerRefusesItsLists() throws Exception {
        logIn();
        // Every list request goes to a path under "gone/", and the spinners must open empty.
        serverUrl(server.url() + "gone/");
        UploadDocument screen = Robolectric.buildActivity(UploadDocument.class).setup().get();
        answered();
        assertEquals(0, ((Spinner) screen.findViewById(R.id.versionNameSpinnerContent)).getCount());
    }

    @Test
    public void anotherClassBringsItsOwnSectionGroupAndCourses() throws Exception {
        UploadDocument screen = uploadScreen();
        pick(screen, R.id.academicYearSpinnerContent, "2022");
        pick(screen, R.id.versionNameSpinnerContent, "English");
        // Six comes first; Nine has one section, A, at the place where Six's A stood.
        pick(screen, R.id.classNameSpinnerContent, "Nine");
        pick(screen, R.id.courseNameSpinnerContent, "Physics");
        // Going to Six and back to Nine must bring Nine's group back: both appStorage and the
        // group spinner must hold Science, with ID 1, and Physics must be pickable again.
        pick(screen, R.id.classNameSpinnerContent, "Six");
        pick(screen, R.id.classNameSpinnerContent, "Nine");
        assertEquals("Science", screen.appStorage.getGroupName());
        assertEquals(1, (int) screen.appStorage.getGroupID());
        assertEquals("Science", String.valueOf(((Spinner) screen.findViewById(R.id.groupNameSpinnerContent)).getSelectedItem()));
        pick(screen, R.id.courseNameSpinnerContent, "Physics");
    }

    @Test
    public void lateVersionAnswerLeavesTheClassesLoaded() throws Exception {
        logIn();
        // The call name, the way to open the screen, and the version and class spinners are handed
        // to ExamCommentsTest.lateAnswerLeaves.
        ExamCommentsTest.lateAnswerLeaves("GetVersion", () -> Robolectric.buildActivity(UploadDocument.class).setup().get(),
                R.id.versionNameSpinnerContent, R.id.classNameSpinnerContent);
    }

}
