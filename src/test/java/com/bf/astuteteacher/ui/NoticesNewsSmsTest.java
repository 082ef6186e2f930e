/*
 * Exercises the notice board, latest news, upcoming events and SMS history screens under
 * Robolectric against a local school server, and also drives their list adapters directly. Screen
 * tests log in, build the activity, wait for its list to fill and then lay the list out so its
 * rows can be read. Adapter tests parse JSON with Gson and bind rows into one reused holder.
 * Failure cases either point the base URL elsewhere or replace a screen's private userApiService
 * with one whose calls an OkHttp interceptor answers with fixed JSON. The Paper cache is wiped
 * before each test, and tests that need other server data start their own server and stop it in a
 * finally block.
 */
package com.bf.astuteteacher.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.data.model.LatestNewsResult;
import com.bf.astuteteacher.data.model.NoticeResult;
import com.bf.astuteteacher.data.model.SMSHistoryResult;
import com.bf.astuteteacher.data.model.StudentAttendanceInfo;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.activity.LatestNewsActivity;
import com.bf.astuteteacher.ui.activity.NoticeBoardActivity;
import com.bf.astuteteacher.ui.activity.SMSHistoryActivity;
import com.bf.astuteteacher.ui.activity.UpcomingEventsActivity;
import com.bf.astuteteacher.ui.adapter.LatestNewsListAdapter;
import com.bf.astuteteacher.ui.adapter.NoticeBoardListAdapter;
import com.bf.astuteteacher.ui.adapter.SMSHistoryAdapter;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.paperdb.Paper;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import stub.SchoolServer;

public class NoticesNewsSmsTest extends StandInTestBase {

    /** A new user: nothing cached in Paper from an earlier test. */
    @Before
    public void emptyCache() {
        // Destroying the default book removes every cached list, so size checks on keys such as
        // "noticeBoardInfo" count only what this test's own fetch wrote.
        Paper.book().destroy();
    }

    /** Opens the screen logged in and waits until its list shows the given number of rows. */
    private static RecyclerView listOf(Class<? extends Activity> screen, int listId, int rows) throws Exception {
        logIn();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(listId);
        // The adapter may be set before the answer arrives, so the wait checks both that an
        // adapter exists and that it holds the expected row count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Measuring at an exact 1080 by 5000 pixels and then laying out makes the layout manager
        // attach the rows, so findViewByPosition returns them instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * The app's own service with its calls passing through the interceptor, which may hold them or
     * answer them itself; it takes the place of an open screen's "userApiService".
     */
    static UserApiService through(Interceptor interceptor) {
        // Retrofit.create returns a dynamic proxy whose invocation handler is an inner object, and
        // its synthetic "this$0" field is the enclosing Retrofit; reading it lets the app's base
        // URL and converters be reused.
        Retrofit app = ReflectionHelpers.getField(Proxy.getInvocationHandler(UrlLists.getTeacherService()), "this$0");
        // newBuilder keeps the base URL and converter factories and only replaces the client, so
        // requests are shaped as the app's own but pass through the interceptor first.
        return app.newBuilder().client(new OkHttpClient.Builder().addInterceptor(interceptor).build()).build()
                .create(UserApiService.class);
    }

    /** Answers every call with this JSON, as a server that has it to say. */
    static Interceptor answering(String json) {
        // The interceptor never calls chain.proceed, so no request reaches the network; each call
        // gets a 200 with the given body, whatever its path.
        return chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row must already be attached, as listOf ensures, or findViewByPosition gives null
        // and this throws.
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString().trim();
    }

    /** List items as the server's JSON gives them. */
    static <T> List<T> items(Class<T[]> type, String json) {
        // Gson reads the JSON array into an array of the given type, and Arrays.asList wraps it as
        // a fixed-size list.
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    /** Binds the rows one after the other to one holder, as a list does when it reuses a row, and returns its view. */
    static <H extends RecyclerView.ViewHolder> View rebound(RecyclerView.Adapter<H> adapter, int... rows) {
        // A bare FrameLayout serves as the parent and 0 as the view type; binding each row into
        // the same holder in turn shows whether a bind clears what the previous bind set.
        H holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        for (int row : rows) adapter.onBindViewHolder(holder, row);
        return holder.itemView;
    }

    @Test
    public void noticeBoardListsTheCampusNoticesAndCachesThem() throws Exception {
        RecyclerView list = listOf(NoticeBoardActivity.class, R.id.recycler_view_notice_board, 2);
        assertEquals("Summer Vacation", text(list, 0, R.id.titleTextView));
        // The server's dates show as day-month-year.
        assertEquals("Publish Date: 01-07-2022", text(list, 0, R.id.publishDateTextView));
        assertEquals("Valid till: 25-07-2022", text(list, 0, R.id.endDateTextView));
        // The first notice has no attachment, so its download area is hidden; the second has one,
        // which the next test uses.
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.downloadLayout).getVisibility());
        assertEquals("Half Yearly Examination Routine", text(list, 1, R.id.titleTextView));
        assertTrue(text(list, 1, R.id.descriptionTextView).startsWith("The routine of the half yearly"));
        assertEquals(2, Paper.book().<List<?>>read("noticeBoardInfo").size());
    }

    @Test
    public void noticeAttachmentIsDownloadedThroughDownloadTask() throws Exception {
        RecyclerView list = listOf(NoticeBoardActivity.class, R.id.recycler_view_notice_board, 2);
        View download = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.downloadLayout);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The download finishes asynchronously, so the test waits on the toast that reports it
        // before reading the file.
        waitFor(() -> "Downloaded: half-yearly-routine.pdf".equals(lastToast()));
        File saved = new File(list.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "half-yearly-routine.pdf");
        // The saved file must match, byte for byte, the server's copy under "stubs/files" relative
        // to the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/notices/half-yearly-routine.pdf")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aReusedNoticeRowShowsItsOwnDescriptionAndNoEarlierAttachment() {
        // The two notices differ on both counts: the first has an empty description and an
        // attachment on the shared server, and the second has a description and no attachment.
        List<NoticeResult> notices = items(NoticeResult[].class, "[{\"NoticeTitile\": \"Routine\", \"NoticeDescription\": \"\","
                + " \"NoticePublishDate\": \"2022-05-20T00:00:00\", \"NoticeEndDate\": \"2022-06-30T00:00:00\","
                + " \"AttachedUrlApi\": \"" + server.url() + "files/notices/half-yearly-routine.pdf\"},"
                + " {\"NoticeTitile\": \"Summer Vacation\", \"NoticeDescription\": \"Closed from 10 to 25 July.\","
                + " \"NoticePublishDate\": \"2022-07-01T00:00:00\", \"NoticeEndDate\": \"2022-07-25T00:00:00\"}]");
        NoticeBoardListAdapter adapter = new NoticeBoardListAdapter(notices, RuntimeEnvironment.getApplication());
        // "2022-05-20T00:00:00" shows as "20-05-2022", the empty description adds no text, and the
        // attachment adds "Download".
        assertEquals("Publish Date: 20-05-2022|Routine|Valid till: 30-06-2022|Download|", DashboardTest.shown(rebound(adapter, 0)));
        // Binding row 1 over row 0 must show the description and drop "Download"; a bind that set
        // fields only when a value is present would keep the first row's link.
        assertEquals("Publish Date: 01-07-2022|Summer Vacation|Closed from 10 to 25 July.|Valid till: 25-07-2022|",
                DashboardTest.shown(rebound(adapter, 0, 1)));
    }

    /** A date in another form shows as it came, a missing one as nothing. */
    @Test
    public void datesInAnotherFormOrMissingDoNotStopTheLists() {
        // "2022-03-15" has no time part, unlike the dates that get reformatted, so it must show as
        // it came, and the missing EndDate leaves only the label.
        View news = rebound(new LatestNewsListAdapter(items(LatestNewsResult[].class, "[{\"Title\": \"Sports Week\","
                + " \"Description\": \"Games for all classes.\", \"StartDate\": \"2022-03-15\"}]"), null), 0);
        assertEquals("Publish on: 2022-03-15", text(news, R.id.newsPublishDateTextView));
        assertEquals("Valid till: ", text(news, R.id.newsEndTextView));
        // A slash-separated publish date and no end date at all.
        View notice = rebound(new NoticeBoardListAdapter(items(NoticeResult[].class, "[{\"NoticeTitile\": \"Closed\","
                + " \"NoticeDescription\": \"The school is closed.\", \"NoticePublishDate\": \"20/05/2022\"}]"),
                RuntimeEnvironment.getApplication()), 0);
        assertEquals("Publish Date: 20/05/2022", text(notice, R.id.publishDateTextView));
        assertEquals("Valid till: ", text(notice, R.id.endDateTextView));
        // A SendDate with a space and minutes is also shown unchanged.
        View sms = rebound(new SMSHistoryAdapter(RuntimeEnvironment.getApplication(), items(SMSHistoryResult[].class,
                "[{\"SMSTitle\": \"Absent Notice\", \"SendDate\": \"2022-03-02 09:40\"}]")), 0);
        assertEquals("2022-03-02 09:40", text(sms, R.id.smsDate));
    }

    @Test
    public void latestNewsShowsDatesTitleAndHtmlDescription() throws Exception {
        RecyclerView list = listOf(LatestNewsActivity.class, R.id.recycler_view, 2);
        assertEquals("Science Fair Winners", text(list, 0, R.id.newsTitleTextView));
        assertEquals("Publish on: 15-03-2022", text(list, 0, R.id.newsPublishDateTextView));
        assertEquals("Valid till: 15-04-2022", text(list, 0, R.id.newsEndTextView));
        // The description arrives as HTML and only its rendered text is compared.
        assertEquals("Our class Nine students won the first prize at the district science fair.",
                text(list, 0, R.id.newsDescriptionTextView));
        assertEquals(2, Paper.book().<List<?>>read("latestNewsList").size());
    }

    @Test
    public void anAnswerWithNoEntryShowsNoneFound() throws Exception {
        logIn();
        for (Class<? extends Activity> type : List.of(LatestNewsActivity.class, NoticeBoardActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            answered();
            // The swap happens after setup, so the screen's first fetch used its original service
            // and only the refresh below goes through the interceptor, which answers success with
            // an empty ResultList.
            ReflectionHelpers.setField(screen, "userApiService", through(answering("{\"IsSuccess\":true,\"ResultList\":[]}")));
            // mListener is the SwipeRefreshLayout's private listener; calling its onRefresh starts
            // the same fetch a pull gesture would, with no touch events needed.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(screen.findViewById(R.id.swipeRefresh), "mListener").onRefresh();
            answered();
            assertEquals(type == LatestNewsActivity.class ? "No Latest News Found" : "No Notice Found", text(screen, R.id.noDataFoundTextView));
        }
        Activity events = Robolectric.buildActivity(UpcomingEventsActivity.class).setup().get();
        answered();
        ReflectionHelpers.setField(events, "userApiService", through(answering("{\"IsSuccess\":true,\"ResultList\":[]}")));
        // Upcoming events is reloaded by calling its private getUpcomingEvents method directly.
        ReflectionHelpers.callInstanceMethod(events, "getUpcomingEvents");
        answered();
        assertEquals("No Upcoming Events Found", text(events, R.id.noDataFoundTextView));
    }

    @Test
    public void smsHistoryHoldsTheTextsOfSaveAndSms() throws Exception {
        StudentAttendanceInfo absent = new StudentAttendanceInfo();
        absent.setStudentID(1001);
        absent.setIsAbsent(true);
        // Saving attendance with student 1001 absent on "2022-3-9" makes the server record an SMS,
        // and the call must report success before the history screen loads.
        assertTrue(UrlLists.getTeacherService().SaveStudentAttendanceAndSendSMS(logIn(), "2022-3-9", true, false,
                Collections.singletonList(absent)).execute().body().getIsSuccess());

        RecyclerView list = listOf(SMSHistoryActivity.class, R.id.recycler_view_sms_history, 3);
        assertEquals("Absent Notice", text(list, 0, R.id.smsTitle));
        // The entered date "2022-3-9" appears in the text as "09-03-2022".
        assertTrue(text(list, 0, R.id.smsDescription).endsWith("was absent from school on 09-03-2022."));
        assertEquals("Parents' Meeting", text(list, 1, R.id.smsTitle));
        assertEquals("08-03-2022", text(list, 1, R.id.smsDate));
        assertEquals(3, Paper.book().<List<?>>read("smsHistoryResults").size());
    }

    @Test
    public void pullToRefreshFetchesTheSmsHistoryAgain() throws Exception {
        // Port 0 lets the system pick a free port; a separate server keeps the SMS this test adds
        // out of the shared server's history.
        SchoolServer fresh = SchoolServer.start(0);
        serverUrl(fresh.url());
        try {
            String token = logIn();
            SMSHistoryActivity screen = Robolectric.buildActivity(SMSHistoryActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view_sms_history);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            StudentAttendanceInfo absent = new StudentAttendanceInfo();
            absent.setStudentID(1001);
            absent.setIsAbsent(true);
            UrlLists.getTeacherService().SaveStudentAttendanceAndSendSMS(token, "2022-3-9", true, false,
                    Collections.singletonList(absent)).execute();

            SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
            // The count rises from 2 to 3 only if the refresh fetched the history again instead of
            // reusing what the screen already held.
            waitFor(() -> list.getAdapter().getItemCount() == 3);
        } finally {
            fresh.stop();
        }
    }

    @Test
    public void smsHistoryFailuresCloseTheSpinnerAndSaySo() throws Exception {
        logIn();
        serverUrl(NO_NETWORK);
        Robolectric.buildActivity(SMSHistoryActivity.class).setup();
        waitFor(() -> "Please check your internet connection".equals(lastToast()));
        // Each failure must also close the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The shared server has no history at this path, which yields the not-found toast,
        // including its trailing space.
        serverUrl(server.url() + "gone/");
        Robolectric.buildActivity(SMSHistoryActivity.class).setup();
        waitFor(() -> "SMS data not found ".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyListsShowTheirNoneFoundText() throws Exception {
        Path data = Files.createTempDirectory("empty").resolve("school-data.json");
        // One teacher to log in with, and every list empty.
        Files.write(data, ("{\"teachers\":[{\"CampusID\":101,\"TeacherCode\":\"T1001\",\"PinCode\":\"1234\",\"EmployeeID\":501}],"
                + "\"notices\":[],\"news\":[],\"events\":[],\"smsHistory\":[]}").getBytes());
        SchoolServer empty = SchoolServer.start(0, data);
        // The URL is set directly as a system property, and the finally block points it back at
        // the shared server.
        System.setProperty("server.url", empty.url());
        try {
            logIn();
            String[] texts = {"No Notice Found", "No Latest News Found", "No Sms History Found"};
            Class<?>[] types = {NoticeBoardActivity.class, LatestNewsActivity.class, SMSHistoryActivity.class};
            for (int i = 0; i < types.length; i++) {
                Activity screen = Robolectric.buildActivity(types[i].asSubclass(Activity.class)).setup().get();
                TextView none = screen.findViewById(R.id.noDataFoundTextView);
                // The none-found text appears only after the answer, so the wait is for any text
                // before the exact one is compared.
                waitFor(() -> none.getText().length() > 0);
                assertEquals(texts[i], none.getText().toString());
            }
        } finally {
            System.setProperty("server.url", server.url());
            empty.stop();
        }
    }
}
