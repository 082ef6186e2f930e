/*
 * Robolectric tests of the teacher's own attendance. The range screen, opened from the dashboard
 * tile, lists one row per day between two picked dates. The summary screen counts a month picked
 * through year and month spinners, and the row adapter is checked for what a reused row shows. One
 * test swaps the summary's userApiService for a holding one, so that an older month's answer
 * arrives after a newer one, and then for one aimed at an unreachable URL.
 */
package com.bf.astuteteacher.ui;

import static com.bf.astuteteacher.ui.NoticesNewsSmsTest.through;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.data.model.TeacherAttendanceResult;
import com.bf.astuteteacher.ui.activity.MainActivity;
import com.bf.astuteteacher.ui.activity.TeacherAttendanceActivity;
import com.bf.astuteteacher.ui.activity.TeacherAttendanceSummaryActivity;
import com.bf.astuteteacher.ui.adapter.TeacherAttendanceAdapter;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.utilities.UrlLists;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

public class TeacherAttendanceTest extends StandInTestBase {

    /**
     * Logs in, opens the dashboard with tag 0, taps the teacher attendance tile and builds the
     * activity that tap started.
     */
    private static TeacherAttendanceActivity openFromDashboard() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 0)).setup().get();
        main.findViewById(R.id.teacherAttendanceLayout).performClick();
        return Robolectric.buildActivity(TeacherAttendanceActivity.class, started(main, TeacherAttendanceActivity.class)).setup().get();
    }

    @Test
    public void dateRangeListsItsDaysAndSummaryCountsTheMonth() throws Exception {
        TeacherAttendanceActivity screen = openFromDashboard();
        // The month goes in counting from 1: 2 shows as "2022-2-7".
        pickDate(screen, R.id.btn_start_date, 2022, 2, 7);
        pickDate(screen, R.id.btn_end_time, 2022, 2, 12);
        assertEquals("2022-2-7", text(screen, R.id.input_start_date));
        screen.findViewById(R.id.loadBtnTeacherAtt).performClick();
        RecyclerView rows = screen.findViewById(R.id.recycler_view_teacher_atten);
        // 7 to 12 February less Friday the 11th
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // Idling lets the five rows bind before the first is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the 7th, a day both present and late, with its in and out times.
        View late = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2022-02-07T00:00:00", text(late, R.id.teacherAttendanceDate));
        // The leading space in " Present" and the "and " in "and Late" are part of the texts the
        // row shows.
        assertEquals(" Present", text(late, R.id.presentText));
        assertEquals("and Late", text(late, R.id.lateText));
        assertEquals("08:22", text(late, R.id.inTimeText));
        assertEquals("13:35", text(late, R.id.outTimeText));

        screen.findViewById(R.id.attendanceSummaryButton).performClick();
        // Built from the intent the summary button started.
        TeacherAttendanceSummaryActivity summary = Robolectric.buildActivity(TeacherAttendanceSummaryActivity.class,
                started(screen, TeacherAttendanceSummaryActivity.class)).setup().get();
        answered();
        ((Spinner) summary.findViewById(R.id.yearSpinner)).setSelection(5);
        // Position 5 of the year spinner with the default month asks for January 2022; month
        // position 1 then asks for February.
        answered();
        ((Spinner) summary.findViewById(R.id.monthSpinner)).setSelection(1);
        // February's counts: 21 present, 1 absent, 1 late, 2 on leave and none external.
        waitFor(() -> text(summary, R.id.presentText).equals("21"));
        assertEquals("1", text(summary, R.id.absentText));
        assertEquals("1", text(summary, R.id.lateText));
        assertEquals("2", text(summary, R.id.leaveText));
        assertEquals("0", text(summary, R.id.externalText));
    }

    @Test
    public void aReusedDayRowShowsOnlyItsOwnStatus() {
        // rebound is given positions 0 and 1 of a two-day list, first a day present and late and
        // then an absent day, so the view shows a row bound first to one day and then to the next.
        View absent = NoticesNewsSmsTest.rebound(new TeacherAttendanceAdapter(NoticesNewsSmsTest.items(TeacherAttendanceResult[].class,
                "[{\"AttandanceDate\": \"2022-02-07T00:00:00\", \"IsPresent\": 1, \"IsAbsent\": 0, \"IsLate\": 1, \"IsLeave\": 0,"
                + " \"InTime\": \"08:22\", \"OutTime\": \"13:35\"},"
                + " {\"AttandanceDate\": \"2022-02-16T00:00:00\", \"IsPresent\": 0, \"IsAbsent\": 1, \"IsLate\": 0, \"IsLeave\": 0}]")), 0, 1);
        // The texts set for the first day must be cleared to "" once the absent day is bound.
        assertEquals("", text(absent, R.id.presentText));
        assertEquals("Absent", text(absent, R.id.absentText));
        assertEquals("", text(absent, R.id.lateText));
    }

    @Test
    public void rangeWithoutDaysSaysSo() throws Exception {
        TeacherAttendanceActivity screen = openFromDashboard();
        // a Friday, when the school is closed
        ((TextView) screen.findViewById(R.id.input_start_date)).setText("2022-2-4");
        ((TextView) screen.findViewById(R.id.input_end_time)).setText("2022-2-4");
        // The dates are typed into the text views, skipping the pickers, and the load reads them
        // from there.
        screen.findViewById(R.id.loadBtnTeacherAtt).performClick();
        waitFor(() -> "No data found, Try again - valid date!".equals(lastToast()));
        // The empty answer leaves the list with no rows.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view_teacher_atten)).getAdapter().getItemCount());
    }

    @Test
    public void summaryShowsTheMonthPickedWhateverTheOrderOfTheAnswers() throws Exception {
        logIn();
        // Built directly, without the dashboard; answered() lets its first requests finish before
        // the service is swapped.
        TeacherAttendanceSummaryActivity summary = Robolectric.buildActivity(TeacherAttendanceSummaryActivity.class).setup().get();
        answered();
        // The answer for January 2022 is held back until February's has been shown.
        CompletableFuture<Void> held = new CompletableFuture<>();
        // through wraps this OkHttp interceptor into a UserApiService. join() blocks the request's
        // network thread until held completes, so January's answer cannot arrive before then.
        UserApiService holding = through(chain -> {
            held.join();
            return chain.proceed(chain.request());
        });
        // The holding service is in place only while the year is chosen, so only that request is
        // blocked; 100 ms of clock lets it go out first.
        ReflectionHelpers.setField(summary, "userApiService", holding);
        ((Spinner) summary.findViewById(R.id.yearSpinner)).setSelection(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // February goes through a normal service and is shown.
        ReflectionHelpers.setField(summary, "userApiService", UrlLists.getTeacherService());
        ((Spinner) summary.findViewById(R.id.monthSpinner)).setSelection(1);
        waitFor(() -> text(summary, R.id.presentText).equals("21"));
        // The holding service is put back before January is released, and February's 21 must still
        // show after January's late answer is handled.
        ReflectionHelpers.setField(summary, "userApiService", holding);
        held.complete(null);
        answered();
        assertEquals("21", text(summary, R.id.presentText));

        // A service aimed at NO_NETWORK makes the March request fail with the connection toast.
        serverUrl(NO_NETWORK);
        ReflectionHelpers.setField(summary, "userApiService", UrlLists.getTeacherService());
        ((Spinner) summary.findViewById(R.id.monthSpinner)).setSelection(2);
        waitFor(() -> "Please check your internet connection".equals(lastToast()));
    }
}
