/*
 * Shows the teacher's SMS history as a list, taken from the Paper cache key "smsHistoryResults"
 * when that key holds entries and otherwise from the GetSMSHistory call. onCreate sets up the
 * toolbar, the drawer and its header, the "UserInformation" preferences and the API service. It
 * then calls loadSMSHistoryFeed, which shows a spinner dialog and chooses between the cache and
 * the network. The network answer in getSMSData replaces both the smsHistoryResults field and the
 * cache, and loadAdapterData then binds a fresh adapter to that field. Pull to refresh always goes
 * to the network, and drawer items open other screens as a new task.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.SMSHistoryResponse;
import com.bf.astuteteacher.data.model.SMSHistoryResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.SMSHistoryAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.navigation.NavigationView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SMSHistoryActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private TextView noDataFoundTextView;
    private RecyclerView recyclerView;

    /**
     * Spinner created by loadSMSHistoryFeed; getSMSData's callbacks dismiss it, so a refresh
     * dismisses the dialog left over from the first load.
     */
    private ProgressDialog mDialog;
    /**
     * The list the adapter shows. The cache read and the network answer both reassign it, and
     * loadAdapterData reads it, so it must be set before that call; a new adapter is built rather
     * than the old one being notified.
     */
    private List<SMSHistoryResult> smsHistoryResults = new ArrayList<>();
    SharedPreferences sharedpreferences;
    /**
     * SplashScreen and the exam attendance screen use the same file name, so all three read one
     * "tokenKey" entry.
     */
    public static final String MyPREFERENCES = "UserInformation" ;
    UserApiService userApiService;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_history_acitvity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Header view 0 is the drawer's header layout; its logo view is handed to loadImage.
        loadImage(navigationView.getHeaderView(0).findViewById(R.id.schoolLogoImage));
        TextView schoolNameText = navigationView.getHeaderView(0).findViewById(R.id.schoolNameText);
        // The school name comes from the Paper key "mySchoolName", not from the preferences file.
        schoolNameText.setText(Paper.book().read("mySchoolName"));
        navigationView.setNavigationItemSelectedListener(this);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        noDataFoundTextView = findViewById(R.id.noDataFoundTextView);
        recyclerView = findViewById(R.id.recycler_view_sms_history);

        // Runs on each creation; a rotation or other recreation runs it again and, with a filled
        // cache, skips the network.
        loadSMSHistoryFeed();

        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    Toast.makeText(getApplicationContext(), "Page refreshed",
                            Toast.LENGTH_LONG).show();

                    // The indicator is cleared at once just below and again after 2000 ms; neither
                    // waits for getSMSData's answer, which arrives later by callback.
                    new Handler().postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 2000);

                    // A pull to refresh always fetches from the network; the answer replaces the
                    // list and the cache.
                    getSMSData();
                    swipeRefreshLayout.setRefreshing(false);
                }
        );
    }

    /**
     * Shows a spinner, then uses the cached list when it has at least one entry and otherwise asks
     * the network. For example, a cache of 3 entries builds the list and dismisses the spinner
     * with no request; an empty or missing cache leaves the spinner up until getSMSData's
     * callback.
     */
    private void loadSMSHistoryFeed() {
        mDialog = new ProgressDialog(SMSHistoryActivity.this);
        mDialog.setMessage("SMS History Coming...");
        // Cancelable so back can close it; in the network path every answer or failure dismisses
        // it.
        mDialog.setCancelable(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setIndeterminate(true);
        mDialog.show();

        // With this default a missing key yields an empty list; the null test still covers a
        // stored null.
        smsHistoryResults = Paper.book().read("smsHistoryResults", new ArrayList<>());
        if(smsHistoryResults != null && smsHistoryResults.size() != 0)
        {
            loadAdapterData();
            mDialog.dismiss();
        }
        else{
            // The spinner stays until a callback dismisses it; cancelling it with back does not
            // stop the request.
            getSMSData();
        }
    }

    /**
     * Sends the stored token (empty string if none), smsType 0 and totalRow 50. Results replace
     * the current list and the cache; a non-success flag, an HTTP error or a network failure only
     * shows a toast.
     */
    private void getSMSData()
    {
        String token = sharedpreferences.getString("tokenKey", "");
        int smsType = 0;
        int totalRow = 50;

        // The call runs in the background; this method returns at once and the screen changes only
        // from the callback.
        userApiService.GetSMSHistory(token, smsType, totalRow).enqueue(new Callback<SMSHistoryResponse>() {
            @Override
            public void onResponse(Call<SMSHistoryResponse> call, Response<SMSHistoryResponse> response) {
                // Every branch here dismisses the spinner: a true flag updates the list, a false
                // flag shows a toast, a null body only dismisses, and an HTTP error shows a toast.
                if(response.isSuccessful())
                {
                    SMSHistoryResponse smsHistoryResponse = response.body();
                    if(smsHistoryResponse != null)
                    {
                        if(smsHistoryResponse.getIsSuccess())
                        {
                            smsHistoryResults = smsHistoryResponse.getResultList();
                            // Even an empty answer is cached; since loadSMSHistoryFeed only uses a
                            // non-empty cache, the next opening asks the network again.
                            Paper.book().write("smsHistoryResults", smsHistoryResults);
                            if(smsHistoryResults.size() == 0)
                            {
                                // With no rows the adapter is not rebuilt, so rows bound earlier
                                // stay in the RecyclerView.
                                noDataFoundTextView.setVisibility(View.VISIBLE);
                                noDataFoundTextView.setText("No Sms History Found");
                            }
                            else
                            {
                                // INVISIBLE rather than GONE keeps the message's space in the
                                // layout.
                                noDataFoundTextView.setVisibility(View.INVISIBLE);

                                loadAdapterData();
                            }
                            mDialog.dismiss();
                        }
                        else{
                            Toast.makeText(getApplicationContext(), "SMS data not found ",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                    // Reached after the success branch too; dismissing a dialog that is no longer
                    // shown has no effect.
                    mDialog.dismiss();
                }
                else {
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "SMS data not found ",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SMSHistoryResponse> call, Throwable t) {
                // Network failures, timeouts and errors while reading the answer all land here
                // with the same message.
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your internet connection",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a new adapter, layout manager and animator over the current smsHistoryResults on each
     * call. Retrofit delivers its callbacks on the main thread on Android, so calling this from
     * getSMSData's callback touches views on that thread.
     */
    private void loadAdapterData()
    {
        SMSHistoryAdapter smsHistoryAdapter = new SMSHistoryAdapter(SMSHistoryActivity.this, smsHistoryResults);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SMSHistoryActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(smsHistoryAdapter);
        smsHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Back closes an open drawer first; only when the drawer is closed does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The settings item is consumed without any action; other items go to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every entry starts its screen as the only one of a new task (FLAG_ACTIVITY_NEW_TASK with
     * FLAG_ACTIVITY_CLEAR_TASK). The MainActivity entries differ
     * only by the "tag" extra: 0 home, 1 attendance, 2 mark entry, 3 text books.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            Intent intentHome = new Intent(this, MainActivity.class);
            intentHome.putExtra("tag", 0);
            intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentHome);
        } else if (id == R.id.nav_routine) {
            Intent intentRoutine = new Intent(this, RoutineActivity.class);
            intentRoutine.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentRoutine);
        } else if (id == R.id.nav_attendance) {
            Intent intentAttendance = new Intent(this, MainActivity.class);
            intentAttendance.putExtra("tag", 1);
            intentAttendance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentAttendance);

        } else if (id == R.id.nav_mark_entry) {
            Intent intentMarkEntry = new Intent(this, MainActivity.class);
            intentMarkEntry.putExtra("tag", 2);
            intentMarkEntry.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentMarkEntry);

        } else if (id == R.id.nav_teacher_attendance) {
            Intent intentAttendance = new Intent(this, TeacherAttendanceActivity.class);
            intentAttendance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentAttendance);


        } else if (id == R.id.nav_notice_board) {
            Intent intentNoticeBoard = new Intent(this, NoticeBoardActivity.class);
            intentNoticeBoard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentNoticeBoard);

        } else if (id == R.id.nav_latest_news) {
            Intent intentLatestNews = new Intent(this, LatestNewsActivity.class);
            intentLatestNews.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentLatestNews);

        } else if (id == R.id.nav_upcoming_events) {
            Intent intentUpcomingEvents = new Intent(this, UpcomingEventsActivity.class);
            intentUpcomingEvents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentUpcomingEvents);

        } else if (id == R.id.nav_digital_content) {
            Intent intentDigitalContentActivity = new Intent(this, DigitalContentActivity.class);
            intentDigitalContentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentDigitalContentActivity);

        } else if (id == R.id.nav_text_books) {

            Intent intentTextBooks = new Intent(this, MainActivity.class);
            intentTextBooks.putExtra("tag", 3);
            intentTextBooks.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentTextBooks);

        } else if (id == R.id.nav_myprofile) {
            Intent intentProfile = new Intent(this, UserProfileActivity.class);
            intentProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentProfile);

        } else if (id == R.id.nav_contact_us) {
            Intent intentContactUs = new Intent(this, ContactUsInstitution.class);
            intentContactUs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentContactUs);

        } else if (id == R.id.nav_logout) {
            // The user info, the token and the whole Paper cache go, so the next teacher sees
            // nothing of this one; LoginActivity writes the school's name and logo again.
            SharedPreferences settings = getSharedPreferences(
                    MyPREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = settings.edit();
            prefsEditor.remove("userBasicInfoResultObject");
            prefsEditor.remove("tokenKey");
            // apply updates the in-memory preferences at once and writes to disk later, so any
            // later read of this file in the same process already sees the token gone.
            prefsEditor.apply();
            Paper.book().destroy();
            // Login starts as a new task with the old task cleared, so back from login cannot
            // return to this screen.
            Intent intentLogout = new Intent(this, LoginActivity.class);
            intentLogout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentLogout);

        } else if (id == R.id.nav_about_us) {
            Intent intentAboutUs = new Intent(this, AboutUsActivity.class);
            intentAboutUs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentAboutUs);
        }

        // Reached for every id, including ids that match no branch; returning true shows the item
        // as selected.
        DrawerLayout drawer =this.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


}
