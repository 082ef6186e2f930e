/*
 * Shows a teacher's attendance records between two picked dates and links to the rest of the app
 * through a navigation drawer. The Load button saves the typed start and end dates in appStorage.
 * getTeacherAttendance then sends them with the stored token through Retrofit. On a successful
 * answer it stores the result list in appStorage and rebuilds the RecyclerView from it.
 * Swipe-to-refresh repeats the request with the dates saved by the last Load rather than the text
 * now in the fields. The date picker buttons fill the fields that Load reads, and the drawer
 * handler replaces the whole task with the chosen screen.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.TeacherAttendanceResponse;
import com.bf.astuteteacher.data.model.TeacherAttendanceResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.TeacherAttendanceAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.navigation.NavigationView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherAttendanceActivity extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Name of the preferences file that holds the login token under tokenKey; the summary screen
     * and the logout branch open the same file.
     */
    public static final String MyPREFERENCES = "UserInformation";

    Button btnStartDatePicker, btnEndDatePicker;
    EditText txtStartDate, txtEndDate;
    Button loadAttendance, teacherAttendanceSummaryButton;
    SwipeRefreshLayout swipeRefreshLayout;

    TeacherAttendanceAdapter teacherAttendanceAdapter;
    SharedPreferences sharedpreferences;
    UserApiService userApiService;

    /**
     * Last list handed to the adapter; replaced by each successful response and by reads from
     * appStorage in the Load handler.
     */
    private List<TeacherAttendanceResult> attendanceResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attendance);

        // The token is read from this file on every request, so a value saved later is picked up
        // without recreating the screen.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        // Initialize Actionbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's menu icon; syncState makes the icon match
        // whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        NavigationView navigationView = findViewById(R.id.nav_view);


        // Header view 0 is the drawer header; its logo and school name are filled here before any
        // request runs.
        ImageView schoolLogoImage = navigationView.getHeaderView(0).findViewById(R.id.schoolLogoImage);
        BaseActivity.loadImage(schoolLogoImage);
        // The popup only warns; the rest of the screen is still built and requests still go out.
        if (!appStorage.getConnection()) {
            noConnectionPopup();
        }
        TextView schoolNameText = navigationView.getHeaderView(0).findViewById(R.id.schoolNameText);
        String schoolName = Paper.book().read("mySchoolName");
        schoolNameText.setText(schoolName);

        // Navigation Drawer
        navigationView.setNavigationItemSelectedListener(this);


        btnStartDatePicker = findViewById(R.id.btn_start_date);
        btnEndDatePicker = findViewById(R.id.btn_end_time);
        txtStartDate = findViewById(R.id.input_start_date);
        txtEndDate = findViewById(R.id.input_end_time);
        loadAttendance = findViewById(R.id.loadBtnTeacherAtt);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        teacherAttendanceSummaryButton = findViewById(R.id.attendanceSummaryButton);

        // Started without flags, so Back from the summary returns to this screen.
        teacherAttendanceSummaryButton.setOnClickListener(view -> startActivity(new Intent(this, TeacherAttendanceSummaryActivity.class)));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            Toast.makeText(getApplicationContext(), "Page Refreshed", Toast.LENGTH_SHORT).show();
            // The spinner is hidden on a fixed 2000 ms timer, not when the response arrives. The
            // empty callback means a refresh only rebuilds the list inside getTeacherAttendance.
            new Handler().postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 2000);
            getTeacherAttendance(sharedpreferences.getString("tokenKey", ""), appStorage.getStartDate(), appStorage.getEndDate(), () -> {
            });
        });

        loadAttendance.setOnClickListener(view -> {
            String authToken = sharedpreferences.getString("tokenKey", "");
            String startDate = String.valueOf(txtStartDate.getText());
            // Dates are stored before the request, so a later refresh reuses them even if this
            // request fails.
            appStorage.setStartDate(startDate);
            String endDate = String.valueOf(txtEndDate.getText());
            appStorage.setEndDate(endDate);
            // This callback runs only after a successful response, when the list is already stored
            // and shown. The toast therefore appears only when the server reports success with an
            // empty list.
            getTeacherAttendance(authToken, startDate, endDate, () -> {
                attendanceResults = appStorage.getTeacherAttendanceResults();

                if (attendanceResults.isEmpty()) {
                    Toast.makeText(this, "No data found, Try again - valid date!", Toast.LENGTH_SHORT).show();
                }
            });
            // Runs right after enqueue, before any answer, so it shows whatever appStorage held
            // from an earlier request. The success path rebuilds the list again once the data
            // arrives.
            attendanceResults = appStorage.getTeacherAttendanceResults();
            buildRecycleView(attendanceResults);
        });
        btnStartDatePicker.setOnClickListener(this);
        btnEndDatePicker.setOnClickListener(this);
    }


    /**
     * Creates a new adapter on every call instead of updating the old one, so the list always
     * reflects exactly the list passed in.
     */
    private void buildRecycleView(List<TeacherAttendanceResult> attendanceResults) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view_teacher_atten);
        recyclerView.setHasFixedSize(true);

        teacherAttendanceAdapter = new TeacherAttendanceAdapter(attendanceResults);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(teacherAttendanceAdapter);
        teacherAttendanceAdapter.notifyDataSetChanged();
    }


    /**
     * The list and stored results change only on an HTTP success whose body is present and reports
     * isSuccess. On an error status, a null body or isSuccess false, nothing is shown, and a
     * failed call only shows a toast; apiCallAction is not called.
     */
    private void getTeacherAttendance(String authToken, String startDate, String endDate, ApiCallAction apiCallAction) {
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can touch views directly.
        userApiService.GetTeacherAttendance(authToken, startDate, endDate).enqueue(new Callback<TeacherAttendanceResponse>() {
            @Override
            public void onResponse(Call<TeacherAttendanceResponse> call, Response<TeacherAttendanceResponse> response) {
                if (response.isSuccessful()) {
                    TeacherAttendanceResponse data = response.body();
                    if (data != null && data.getIsSuccess()) {
                        attendanceResults = data.getResultList();
                        appStorage.setTeacherAttendanceResults(attendanceResults);
                        buildRecycleView(attendanceResults);
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherAttendanceResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == btnStartDatePicker) {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            // monthOfYear is zero-based, hence the +1. Values are not zero-padded: picking 5 March
            // 2021 writes "2021-3-5". This text is what Load sends as the start date.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year, monthOfYear, dayOfMonth) -> txtStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth), mYear, mMonth, mDay);
            datePickerDialog.show();
        }
        // A separate check; a click matches at most one of the two buttons.
        if (v == btnEndDatePicker) {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year, monthOfYear, dayOfMonth) -> txtEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth), mYear, mMonth, mDay);
            datePickerDialog.show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // MainActivity gets a tag extra that picks its section: 0 for home, 1 attendance, 2 mark
        // entry, 3 text books. Other items open their own screens. NEW_TASK with CLEAR_TASK ends
        // the current task, this screen included, before the target starts.
        if (id == R.id.nav_home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 0);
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
            // Even this screen is reopened as a fresh task, so the date fields start empty again
            // while appStorage keeps the saved dates.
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
            // Logout removes the stored user info and token from the same preferences file the
            // requests read, and the Paper cache, so the next teacher sees nothing of this one.
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

            sharedpreferences.edit().remove("userBasicInfoResultObject").apply();
            sharedpreferences.edit().remove("tokenKey").apply();
            Paper.book().destroy();

            Intent intent = new Intent(this, LoginActivity.class);
            // finishAffinity closes this screen and every activity below it in the task before the
            // login screen opens.
            finishAffinity();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(this, AboutUsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        // The drawer is closed for any item, including ones no branch matches, and returning true
        // marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
