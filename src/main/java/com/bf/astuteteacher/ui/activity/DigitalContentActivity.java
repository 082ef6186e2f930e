/*
 * Lists the school's digital content from a Paper cache and from the server, on a screen with a
 * navigation drawer. loadDigitalContentFeed shows any cached list at once and then calls
 * getDigitalContent in either case. On a successful reply, getDigitalContent reverses the list,
 * writes it back to the cache and shows it through loadAdapterData. Each request reads the token
 * from the "UserInformation" preferences. Each drawer item starts a screen with the task cleared;
 * logout first removes the stored token, the user info and the Paper cache.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.GetDigitalContentResponse;
import com.bf.astuteteacher.data.model.GetDigitalContentResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.DigitalContentAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.navigation.NavigationView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitalContentActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static final String MyPREFERENCES = "UserInformation";
    SharedPreferences sharedpreferences;

    private ProgressDialog mDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    UserApiService userApiService;
    private RecyclerView recyclerView;
    private TextView noDataFoundTextView;
    /**
     * Holds the list last read from the cache or the server; loadAdapterData builds its adapter
     * from whatever this field holds when it is called.
     */
    private List<GetDigitalContentResult> digitalContentResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_content);

        // Opened through the activity context; SharedPreferences with the same name are shared
        // across the app, so this reads the same token the attendance screen uses.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);

        // The logo sits in the first drawer header and is loaded by BaseActivity's static
        // loadImage, even though this class extends AppCompatActivity directly.
        ImageView imageView = navigationView.getHeaderView(0).findViewById(R.id.schoolLogoImage);
        BaseActivity.loadImage(imageView);

        TextView schoolName = navigationView.getHeaderView(0).findViewById(R.id.schoolNameText);
        // If "mySchoolName" was never written, Paper returns null and setText shows an empty
        // field.
        schoolName.setText(Paper.book().read("mySchoolName"));

        navigationView.setNavigationItemSelectedListener(this);

        noDataFoundTextView = findViewById(R.id.noDataFoundTextView);
        recyclerView = findViewById(R.id.recycler_view_digital_content);


        //calling method to load the digital content list
        loadDigitalContentFeed();

        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // The indicator is cleared right after the reload starts, and again after 2000 ms. When
        // the cache is empty, the reload's ProgressDialog shows the progress instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            Toast.makeText(getApplicationContext(), "Page refreshed", Toast.LENGTH_LONG).show();
            new android.os.Handler().postDelayed(
                    () -> swipeRefreshLayout.setRefreshing(false), 2000);
            loadDigitalContentFeed();
            swipeRefreshLayout.setRefreshing(false);
        });

        Button button = findViewById(R.id.add_digital_content);
        button.setOnClickListener(view -> startActivity(new Intent(this, UploadDocument.class)));
    }

    /**
     * Each call puts a new spinner in mDialog and shows it. With a cached list the spinner closes
     * at once; otherwise it stays until getDigitalContent's reply or failure closes it.
     */
    private void loadDigitalContentFeed() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("Digital Content Coming...");
        mDialog.setCancelable(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setIndeterminate(true);
        mDialog.show();

        // The default empty ArrayList is returned when the key was never written, so the first run
        // takes the empty branch.
        digitalContentResults = Paper.book().read("digitalContentResults", new ArrayList<>());
        // A non-empty cache is shown at once; the server is asked in either case, and its list
        // replaces the cached one.
        if (digitalContentResults == null || digitalContentResults.size() == 0) {
            getDigitalContent();
        } else {
            loadAdapterData();
            mDialog.dismiss();
            getDigitalContent();
        }
    }

    /**
     * Replaces the field with the server list; nothing from the cache is merged into it.
     */
    private void getDigitalContent() {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetDigitalContent(tokenKey).enqueue(new Callback<GetDigitalContentResponse>() {
            @Override
            public void onResponse(Call<GetDigitalContentResponse> call, Response<GetDigitalContentResponse> response) {
                if (response.isSuccessful()) {
                    GetDigitalContentResponse getDigitalContentResponse = response.body();
                    if (getDigitalContentResponse != null && getDigitalContentResponse.getIsSuccess()) {
                        digitalContentResults = getDigitalContentResponse.getResultList();
                        // The server order is reversed before caching and display, so a reply of
                        // [A, B, C] is stored and shown as [C, B, A]. The cached copy is already
                        // in that order, which is why loadDigitalContentFeed shows it as it is.
                        Collections.reverse(digitalContentResults);
                        // An empty list is cached too.
                        Paper.book().write("digitalContentResults", digitalContentResults);
                        // With an empty list the message is shown but loadAdapterData is not
                        // called, so the RecyclerView keeps any adapter set from the cache.
                        if (digitalContentResults.size() == 0) {
                            noDataFoundTextView.setVisibility(View.VISIBLE);
                            noDataFoundTextView.setText("No Digital Content Found");
                        } else {
                            // INVISIBLE keeps the text's space in the layout, unlike GONE.
                            noDataFoundTextView.setVisibility(View.INVISIBLE);
                            loadAdapterData();
                        }
                    }
                    // A 2xx reply with a null body or isSuccess false also lands here and closes
                    // the spinner, showing no message and leaving the list as it was.
                    mDialog.dismiss();
                } else {
                    // Other statuses close the spinner too and say so.
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "data not found ", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetDigitalContentResponse> call, Throwable t) {
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void loadAdapterData() {
        // A new adapter and layout manager are set on every call, so the list is rebuilt from
        // digitalContentResults each time.
        DigitalContentAdapter contentAdapter = new DigitalContentAdapter(digitalContentResults, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed without any action; every other item goes to the default
        // handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // MainActivity gets the section to open through the "tag" extra: 0 for home, 1 for
        // attendance, 2 for mark entry and 3 for text books, as in the branches below.
        if (id == R.id.nav_home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 0);
            // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so the target
            // becomes the only screen and Back leaves the app from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_routine) {
            Intent intent = new Intent(this, RoutineActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_attendance) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_mark_entry) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_teacher_attendance) {
            Intent intent = new Intent(this, TeacherAttendanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_sms_history) {
            Intent intent = new Intent(this, SMSHistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_notice_board) {
            Intent intent = new Intent(this, NoticeBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_latest_news) {
            Intent intent = new Intent(this, LatestNewsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_upcoming_events) {
            Intent intent = new Intent(this, UpcomingEventsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_digital_content) {
            // Choosing this screen's own item starts a fresh copy and drops the current one, which
            // reloads the feed.
            Intent intent = new Intent(this, DigitalContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_text_books) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_myprofile) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);


        } else if (id == R.id.nav_contact_us) {
            Intent intent = new Intent(this, ContactUsInstitution.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_logout) {
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            // Removing the token and user info from "UserInformation" is what logs the user out.
            // Both keys and the Paper cache are dropped before LoginActivity starts.
            sharedpreferences.edit().remove("userBasicInfoResultObject").apply();
            sharedpreferences.edit().remove("tokenKey").apply();
            // Destroying the default Paper book removes all its keys, including the cached digital
            // content and "mySchoolName".
            Paper.book().destroy();
            Intent intent = new Intent(this, LoginActivity.class);
            // finishAffinity closes this activity and the ones below it with the same affinity, so
            // after logout Back cannot return to the signed-in screens.
            finishAffinity();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(this, AboutUsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // The drawer closes for every item, including one that matches no branch, and returning
        // true shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
