/*
 * Tests the exam comment screens against the school server and holds static helpers that the
 * attendance summary and mark entry tests reuse. choose() picks class Six's choices on
 * ExamComments and returns the intent Load starts. screenWithRows builds the entry screen from it
 * and waits for its rows, and save() clicks save and polls the main looper for the delayed dialog.
 * holding() puts an HTTP front before one named call so lateAnswerLeaves can let that answer in
 * after the others. schoolWhere() starts a server on edited school data for the group checks. Each
 * test logs in first.
 */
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
import com.bf.astuteteacher.ui.base.AppEngine;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

import stub.SchoolServer;

public class ExamCommentsTest extends StandInTestBase {

    @Before
    public void newUser() throws Exception {
        logIn();
    }

    /**
     * Compares each item's String.valueOf with the text and returns the first match. It returns -1
     * when nothing matches, so pick's assertion fails on an item not offered.
     */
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
        // The second answered() lets the requests the selection listener starts finish, so the
        // next spinner is filled before the caller picks from it.
        answered();
    }

    /**
     * Puts a server in front of the stand-in that keeps back its answers to the named call until the
     * latch is let go; screens made from now on go through it. While it holds one, answered() can't
     * return: the test waits for what the screen shows instead.
     */
    static HttpServer holding(String call, CountDownLatch letGo) throws IOException {
        // Port 0 has the system pick a free port on loopback only; the port is read back below to
        // build the URL.
        HttpServer front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool gives a held request its own thread, so other calls pass while one waits
        // on the latch. Daemon threads don't keep the JVM alive if a handler is still waiting.
        front.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "holding-server");
            t.setDaemon(true);
            return t;
        }));
        front.createContext("/", exchange -> {
            try {
                // Only paths ending in the named call wait. The query string is not part of
                // getPath, so a request such as GetExam?groupId=1 still matches GetExam.
                if (exchange.getRequestURI().getPath().endsWith("/" + call)) letGo.await();
            } catch (InterruptedException e) {
                // HttpHandler.handle may only throw IOException, so an interrupt while waiting is
                // wrapped in one.
                throw new IOException(e);
            }
            byte[] answer;
            // The forwarded URL is the school server's base plus the request URI without its
            // leading slash, so path and query pass on unchanged. This needs server.url() to end
            // in a slash.
            try (InputStream in = new URL(server.url() + exchange.getRequestURI().toString().substring(1)).openStream()) {
                answer = in.readAllBytes();
            }
            // Answers 200 with the body read from the school server.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        front.start();
        serverUrl("http://127.0.0.1:" + front.getAddress().getPort() + "/");
        return front;
    }

    /**
     * Opens the screen with the named call's answer held back until the lists hold their two rows,
     * then lets it in: once the call's own spinner shows its two rows and all is handled, the lists
     * still hold theirs.
     */
    static void lateAnswerLeaves(String call, Supplier<Activity> open, int callSpinner, int... lists) throws Exception {
        CountDownLatch letGo = new CountDownLatch(1);
        HttpServer front = holding(call, letGo);
        try {
            Activity screen = open.get();
            // With the named call held, waits until every listed spinner has its two items from
            // the other answers.
            waitFor(() -> Arrays.stream(lists).allMatch(id -> ((Spinner) screen.findViewById(id)).getCount() == 2));
            // Lets the held answer through.
            letGo.countDown();
            waitFor(() -> ((Spinner) screen.findViewById(callSpinner)).getCount() == 2);
            // Once the late answer's own spinner is filled, answered() runs any requests its
            // listener starts. The lists are then counted again: a late answer that reloaded or
            // emptied them would change their count.
            answered();
            for (int id : lists) assertEquals(2, ((Spinner) screen.findViewById(id)).getCount());
        } finally {
            // stop(0) closes the front without waiting for open exchanges.
            front.stop(0);
        }
    }

    /** Starts a stand-in of its own on the school's data as the edit leaves it and logs in there; screens made from now on use it. */
    static SchoolServer schoolWhere(Consumer<JsonObject> edit) throws Exception {
        // Reads stubs/school-data.json under the working directory as one JSON object, which the
        // edit changes in place.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs", "school-data.json"))).getAsJsonObject();
        edit.accept(data);
        // The edited data goes to a new temporary file, so the shared data file stays as it was
        // for other tests.
        Path file = Files.createTempFile("school-data", ".json");
        Files.writeString(file, data.toString());
        // Port 0 lets SchoolServer take a free port; its url() is then handed to serverUrl.
        SchoolServer school = SchoolServer.start(0, file);
        serverUrl(school.url());
        logIn();
        return school;
    }

    /** Class Six has a group, Arts, that the teacher teaches. */
    static void artsForSix(JsonObject data) {
        // Adds a group with GroupID 3 tied to ClassID 15 and moves the first assignment into that
        // group.
        data.getAsJsonArray("groups").add(JsonParser.parseString("{\"GroupID\": 3, \"GroupName\": \"Arts\", \"ClassID\": 15}"));
        data.getAsJsonArray("assignments").get(0).getAsJsonObject().addProperty("GroupID", 3);
    }

    /** The teacher teaches class Nine's Business Studies group too, which has no exams yet, nor has Nine as a whole. */
    static void businessStudiesWithoutExams(JsonObject data) {
        // Copies the third assignment so the original stays. The copy gets GroupID 2 and is added
        // as a further assignment.
        JsonObject business = data.getAsJsonArray("assignments").get(2).getAsJsonObject().deepCopy();
        business.addProperty("GroupID", 2);
        data.getAsJsonArray("assignments").add(business);
        // Removes the exams with ExamID 5 and 7. asList() is a live view in Gson, so removeIf
        // changes the JSON array itself.
        data.getAsJsonArray("exams").asList().removeIf(e -> List.of(5, 7).contains(e.getAsJsonObject().get("ExamID").getAsInt()));
    }

    /** Chooses 2022, Bangla, Six, A, Morning, the exam and the comment type; returns what Load starts. */
    private static Intent choose(String exam, String type) {
        // The picks run from year down, each waiting for answers, since a pick's requests fill the
        // spinners after it.
        ExamComments screen = Robolectric.buildActivity(ExamComments.class).setup().get();
        pick(screen, R.id.academicYearSpinnerComment, "2022");
        pick(screen, R.id.versionNameSpinnerComment, "Bangla");
        pick(screen, R.id.classNameSpinnerComment, "Six");
        pick(screen, R.id.sectionNameSpinnerComment, "A");
        pick(screen, R.id.shiftNameSpinnerComment, "Morning");
        pick(screen, R.id.examNameSpinnerComment, exam);
        pick(screen, R.id.commentNameSpinnerComment, type);
        screen.findViewById(R.id.loadBtnComment).performClick();
        // Robolectric records the start rather than performing it; null comes back if Load started
        // nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> RecyclerView rowsOf(Class<T> type, Intent intent, int count) {
        return screenWithRows(type, intent, count).get().findViewById(R.id.recycler_view_comment_entry);
    }

    private static <T extends Activity> ActivityController<T> screenWithRows(Class<T> type, Intent intent, int count) {
        // Checking the target first makes a wrong screen fail here instead of timing out while
        // waiting for rows.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recycler_view_comment_entry);
        // More than one child means the rows are laid out, so row(rows, 1) can find its holder.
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
        // The list's context is cast back to the activity to reach the save button and its
        // fragments.
        Activity screen = (Activity) rows.getContext();
        screen.findViewById(R.id.saveBtnExamComment).performClick();
        waitFor(() -> {
            // Each poll advances the main looper 200 ms, so the one-second delay before the dialog
            // can run out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return dialogOf(screen) != null;
        });
        return dialogOf(screen);
    }

    @Test
    public void textCommentsAreSavedAndShownAgain() throws Exception {
        // Teacher's Remarks leads to the free-text screen with six student rows.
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
        // Row 1 was left empty and reads back as the empty string.
        assertEquals("", text(row(again, 1), R.id.commentValueEditText));
    }

    @Test
    public void optionCommentsAreSavedAndShownAgain() throws Exception {
        // Conduct leads to the option screen, whose dropdown offers four choices.
        Intent intent = choose("Annual Examination", "Conduct");
        RecyclerView rows = rowsOf(ExamCommentOptionActivity.class, intent, 6);
        AutoCompleteTextView dropdown = row(rows, 0).findViewById(R.id.filled_exposed_dropdown_comment);
        assertEquals(4, dropdown.getAdapter().getCount());
        // After the popup opens, item 1 is clicked on the field's private mPopup, reached through
        // reflection, as a tap would.
        dropdown.showDropDown();
        ((ListPopupWindow) ReflectionHelpers.getField(dropdown, "mPopup")).performItemClick(1);

        View dialog = save(rows).getView();
        assertEquals("Six", text(dialog, R.id.classNameExamComment));
        assertEquals("Annual Examination", text(dialog, R.id.examNameExamComment));

        RecyclerView again = rowsOf(ExamCommentOptionActivity.class, intent, 6);
        // The option screen shows a saved choice as the input layout's hint.
        assertEquals("Very Good", ((TextInputLayout) row(again, 0).findViewById(R.id.textInputCommentLayout)).getHint().toString());
    }

    @Test
    public void refusedOrFailedSaveShowsNoSuccessDialog() throws Exception {
        RecyclerView rows = rowsOf(ExamCommentInputActivity.class,
                choose("Half Yearly Examination", "Teacher's Remarks"), 6);
        ((EditText) row(rows, 0).findViewById(R.id.commentValueEditText)).setText("Never kept.");
        // A token the server won't accept is committed before the click, so the save is refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInformation", Context.MODE_PRIVATE)
                .edit().putString("tokenKey", "expired").commit();
        Activity screen = (Activity) rows.getContext();
        screen.findViewById(R.id.saveBtnExamComment).performClick();
        answered();
        // Idling two seconds gives a delayed dialog time to show before asserting there is none.
        // The save button's alpha is then back at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(dialogOf(screen));
        assertEquals(1f, screen.findViewById(R.id.saveBtnExamComment).getAlpha(), 0f);

        // Each pair is a base URL and the toast expected. The first is an unreachable address; the
        // second is a path under the school server ("gone/") that serves no save.
        String[][] failures = {{NO_NETWORK, "Please check your internet connection"}, {server.url() + "gone/", "Save Failed"}};
        for (String[] failure : failures) {
            serverUrl(failure[0]);
            // A fresh service is put into the screen's userApiService field so the save goes to
            // the new URL.
            ReflectionHelpers.setField(screen, "userApiService", UrlLists.getTeacherService());
            screen.findViewById(R.id.saveBtnExamComment).performClick();
            // The toast is polled for, since it comes only once the request has failed.
            waitFor(() -> failure[1].equals(lastToast()));
            assertNull(dialogOf(screen));
        }
    }

    @Test
    public void saveBeforeTheCommentsLoadedSaysSo() {
        serverUrl(NO_NETWORK);
        // Each entry screen is built with no intent while the network is down. Its failed load
        // toasts first, and save then reports that no data is loaded.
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
            // The progress bar showing marks the save as sent.
            waitFor(() -> shown.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
            // State is saved and the screen stopped before the answer's delay runs out. The 1100
            // ms idle then passes the one-second delay while the screen is stopped.
            screen.pause().saveInstanceState(new Bundle()).stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Back on screen, the dialog fragment must be there for both screen types.
            screen.restart().resume();
            assertNotNull(type.getSimpleName(), dialogOf(shown));
        }
    }

    @Test
    public void lateVersionAnswerLeavesTheClassesLoaded() throws Exception {
        // Holds GetVersion; the class and exam spinners must keep their two items.
        lateAnswerLeaves("GetVersion", () -> Robolectric.buildActivity(ExamComments.class).setup().get(),
                R.id.versionNameSpinnerComment, R.id.classNameSpinnerComment, R.id.examNameSpinnerComment);
    }

    @Test
    public void lateSectionAnswerLeavesTheExamsLoaded() throws Exception {
        // Holds GetSectionByTeacher; the exam and comment type spinners must keep theirs.
        lateAnswerLeaves("GetSectionByTeacher", () -> Robolectric.buildActivity(ExamComments.class).setup().get(),
                R.id.sectionNameSpinnerComment, R.id.examNameSpinnerComment, R.id.commentNameSpinnerComment);
    }

    /**
     * Class Six's group Arts is picked first; class Nine then offers its Science group's exams, and
     * its exams are asked for that group alone, never for Six's Arts.
     */
    static void anotherClassOffersItsOwnGroupsExams(Supplier<Activity> open, int groups, int classes, int exams) throws Exception {
        SchoolServer school = schoolWhere(ExamCommentsTest::artsForSix);
        try {
            Activity screen = open.get();
            pick(screen, groups, "Arts");
            // A thread-safe list, since the interceptor adds from OkHttp's call threads while the
            // test reads.
            List<String> asked = new CopyOnWriteArrayList<>();
            // Only requests made after Arts is picked are recorded. They go through a service with
            // this interceptor, put into the screen's userApiService.
            ReflectionHelpers.setField(screen, "userApiService", NoticesNewsSmsTest.through(chain -> {
                asked.add(chain.request().url().toString());
                return chain.proceed(chain.request());
            }));
            pick(screen, classes, "Nine");
            pick(screen, exams, "Annual Examination (Science)");
            // Each recorded GetExam URL must carry groupId=1, not the Arts group's 3.
            assertTrue(asked.stream().filter(url -> url.contains("/GetExam?")).allMatch(url -> url.contains("groupId=1")));
        } finally {
            school.stop();
        }
    }

    /** Nine's Business Studies group has no exams: picked after Science, it empties the exam list and the stored exam. */
    static void aGroupWithoutExamsEmptiesTheExams(Supplier<Activity> open, int groups, int classes, int exams) throws Exception {
        SchoolServer school = schoolWhere(ExamCommentsTest::businessStudiesWithoutExams);
        try {
            Activity screen = open.get();
            pick(screen, classes, "Nine");
            pick(screen, exams, "Annual Examination (Science)");
            // Business Studies is picked after a Science exam, so the emptied list and null exam
            // id show that the earlier pick is dropped, not kept.
            pick(screen, groups, "Business Studies");
            assertEquals(0, ((Spinner) screen.findViewById(exams)).getCount());
            assertNull(AppEngine.getInstance().appStorage.getExamId());
        } finally {
            school.stop();
        }
    }

    @Test
    public void aClassWithGroupsOffersItsOwnGroupsExams() throws Exception {
        // The comment screen's own spinners, opened with the storage left as the setup's login
        // leaves it.
        anotherClassOffersItsOwnGroupsExams(() -> Robolectric.buildActivity(ExamComments.class).setup().get(),
                R.id.groupNameSpinnerComment, R.id.classNameSpinnerComment, R.id.examNameSpinnerComment);
    }

    @Test
    public void aGroupWithoutExamsEmptiesTheExamList() throws Exception {
        aGroupWithoutExamsEmptiesTheExams(() -> Robolectric.buildActivity(ExamComments.class).setup().get(),
                R.id.groupNameSpinnerComment, R.id.classNameSpinnerComment, R.id.examNameSpinnerComment);
    }
}
