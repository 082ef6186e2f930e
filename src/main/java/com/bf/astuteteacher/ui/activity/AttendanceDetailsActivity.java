/*
 * Shows the students of one class, section and shift for a date stored earlier in appStorage, lets
 * the teacher mark them, and saves the marks to the server, with or without SMS. onCreate calls
 * loadDataFeed, which opens a spinner and starts getAllAttendance. When the server returns a
 * non-empty list, it is stored in appStorage and buildRecyclerView makes the adapter from it. Both
 * save buttons read the list back through the adapter's submitHandler and post it with the token
 * from the "UserInformation" preferences and appStorage's date. A reply with success true and
 * message "Success." runs showDialogFragment, which opens the success dialog after a one-second
 * pause.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.AttendanceSendSmsResponse;
import com.bf.astuteteacher.data.model.SaveAttendanceResponse;
import com.bf.astuteteacher.data.model.StudentAttendanceInfo;
import com.bf.astuteteacher.data.model.StudentAttendanceResponse;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.AttendanceDetailsAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.DialogAttendanceSuccessFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceDetailsActivity extends BaseActivity {

    /**
     * Name of the SharedPreferences file that holds the login token under "tokenKey";
     * DigitalContentActivity opens the same name.
     */
    public static final String MyPREFERENCES = "UserInformation";
    SharedPreferences sharedpreferences;

    /**
     * Spinner made by the latest loadDataFeed call. Each call replaces it, and the fetch callbacks
     * dismiss whichever dialog the field holds when the reply arrives.
     */
    private ProgressDialog mDialog;

    private ProgressBar progress_bar;
    private AppCompatButton saveBtnAttendance;
    AttendanceDetailsAdapter attendanceDetailsAdapter;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Working copy of the student list. loadDataFeed and buildRecyclerView fill it from
     * appStorage, and each save replaces it with the adapter's submitHandler result just before
     * posting.
     */
    private List<StudentAttendanceInfo> attendanceInfoList;

    UserApiService userApiService;

    Boolean absent;
    Boolean late;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());

        sharedpreferences = getApplication().getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        // Every request below is enqueued, so Retrofit runs it off the main thread and delivers
        // the callbacks later on the main thread, where they update views.
        userApiService = UrlLists.getTeacherService();

        // With no connection the popup is shown, but loading still goes on.
        if (!appStorage.getConnection())
            noConnectionPopup();

        // Starts the first fetch; the list appears only when buildRecyclerView runs from the
        // response callback.
        loadDataFeed();

        swipeContainer = findViewById(R.id.swipeContainer);
        // A pull starts a new fetch and clears the indicator at once, so the ProgressDialog from
        // loadDataFeed is what shows the loading; the toast appears before any answer arrives.
        swipeContainer.setOnRefreshListener(() -> {
            loadDataFeed();
            swipeContainer.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "Attendance Updated!", Toast.LENGTH_LONG).show();
            new android.os.Handler().postDelayed(
                    () -> swipeContainer.setRefreshing(false), 4000);
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        CheckBox sendSMSAbsent = findViewById(R.id.sendSMSAbsent);
        CheckBox sendSMSLate = findViewById(R.id.sendSMSLate);

        // Each tap stores the box's current state in appStorage. Until a box is tapped the stored
        // flag can be null, and saveAndSendSmsAction then stores false in its place.
        sendSMSAbsent.setOnClickListener(view -> {
            appStorage.setAbsent(sendSMSAbsent.isChecked());
        });

        sendSMSLate.setOnClickListener(view -> {
            appStorage.setLate(sendSMSLate.isChecked());
        });

        saveBtnAttendance = findViewById(R.id.saveBtnAttendance);
        saveBtnAttendance.setOnClickListener(view -> {
            // attendanceDetailsAdapter is only created in buildRecyclerView, after a fetch returns
            // at least one student. Until then this field is null and there is nothing to save.
            if (attendanceDetailsAdapter == null) {
                Toast.makeText(getApplicationContext(), "Data is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // The list to send is taken from the adapter at the moment of the tap.
            attendanceInfoList = attendanceDetailsAdapter.submitHandler();
            saveAction(attendanceInfoList);
        });


        AppCompatButton saveAndSmsBtnAttendance = findViewById(R.id.saveAndSmsBtnAttendance);
        // Save-and-SMS asks for confirmation first; nothing is sent unless Confirm is pressed.
        saveAndSmsBtnAttendance.setOnClickListener(view -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            /* the dialog can be dismissed by tapping outside its border */
            builder.setCancelable(true);
            /* define its title and message */
            builder.setTitle("Do you send SMS?");
            builder.setMessage("If yes, Press CONFIRM - Otherwise Cancel");
            /* define positive button implementation */
            builder.setPositiveButton("Confirm", (dialog, which) -> {

                /* save the attendance and send the SMS on confirm */
                if (attendanceDetailsAdapter == null) {
                    Toast.makeText(getApplicationContext(), "Data is not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                attendanceInfoList = attendanceDetailsAdapter.submitHandler();
                saveAndSendSmsAction(attendanceInfoList);
            });

            /* ignore the pop up closing it */
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            });

            /* instantiate the alert dialog and display it */
            AlertDialog alert = builder.create();
            alert.show();
        });
    }

    /**
     * Sends the list, the date and the two checkbox flags in a single request.
     */
    private void saveAndSendSmsAction(List<StudentAttendanceInfo> attendanceInfoList) {

        String tokenKey = sharedpreferences.getString("tokenKey", "");
        String attendanceDate = appStorage.getSelectDate();

        // A flag that was never set is stored as false first, so the request carries a value for
        // both.
        if (appStorage.getLate() == null) {
            appStorage.setLate(false);
        }
        if (appStorage.getAbsent() == null) {
            appStorage.setAbsent(false);
        }

        userApiService.SaveStudentAttendanceAndSendSMS(tokenKey, attendanceDate, appStorage.getAbsent(), appStorage.getLate(), attendanceInfoList).enqueue(new Callback<AttendanceSendSmsResponse>() {
            @Override
            public void onResponse(Call<AttendanceSendSmsResponse> call, Response<AttendanceSendSmsResponse> response) {
                // Only a 2xx reply whose body has isSuccess true and the exact message "Success."
                // opens the success dialog; any other reply ends here with nothing shown to the
                // user.
                if (response.isSuccessful()) {
                    AttendanceSendSmsResponse attendanceSendSmsResponse = response.body();
                    if (attendanceSendSmsResponse.getIsSuccess()) {
                        if (attendanceSendSmsResponse.getMessage().equals("Success.")) {
                            showDialogFragment();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AttendanceSendSmsResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same request as saveAndSendSmsAction without the two flags, and the same success rule:
     * isSuccess true and message "Success.".
     */
    private void saveAction(List<StudentAttendanceInfo> attendanceInfoList) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        String attendanceDate = appStorage.getSelectDate();
        userApiService.SaveStudentAttendance(tokenKey, attendanceDate, attendanceInfoList).enqueue(new Callback<SaveAttendanceResponse>() {
            @Override
            public void onResponse(Call<SaveAttendanceResponse> call, Response<SaveAttendanceResponse> response) {
                if (response.isSuccessful()) {
                    SaveAttendanceResponse saveAttendanceResponse = response.body();
                    if (saveAttendanceResponse.getIsSuccess()) {
                        if (saveAttendanceResponse.getMessage().equals("Success.")) {
                            showDialogFragment();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SaveAttendanceResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reached from either save callback. The progress bar is shown and the save button made
     * transparent for 1000 ms; then the dialog opens and both are restored.
     */
    private void showDialogFragment() {
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        saveBtnAttendance.setAlpha(0f);
        new Handler().postDelayed(() -> {
            // Show the success dialog and hide the progress bar
            showDialogAttendanceSaveSuccess();
            progress_bar.setVisibility(View.GONE);
            saveBtnAttendance.setAlpha(1f);
        }, 1000);
    }

    /**
     * A new fragment is created on each call, so two saves in a row add two dialogs to the back
     * stack.
     */
    private void showDialogAttendanceSaveSuccess() {
        FragmentManager manager = getSupportFragmentManager();
        DialogAttendanceSuccessFragment dialogAttendanceSuccessFragment = new DialogAttendanceSuccessFragment();

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // Added over the whole content view and put on the back stack, so Back removes the dialog
        // instead of leaving the screen. It runs 1000 ms after the answer, when the user may have
        // left the screen: a saved state still takes the dialog, a closed screen drops it.
        fragmentTransaction.add(android.R.id.content, dialogAttendanceSuccessFragment).addToBackStack(null).commitAllowingStateLoss();
    }


    /**
     * Opens a cancelable spinner, starts the fetch, and fills the header from appStorage at once
     * without waiting for the reply.
     */
    private void loadDataFeed() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("Attendance Data Coming...");
        mDialog.setCancelable(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setIndeterminate(true);
        mDialog.show();

        // This callback does nothing; getAllAttendance calls it only after a non-empty list has
        // been stored and shown.
        getAllAttendance(() -> {

        });

        // Runs before the fetch answers, so this reads the list appStorage held before this fetch.
        attendanceInfoList = appStorage.getAttendanceResults();

        TextView className = findViewById(R.id.className);
        TextView sectionName = findViewById(R.id.sectionName);
        TextView shiftName = findViewById(R.id.shiftName);

        className.setText(appStorage.getClassName());
        sectionName.setText(appStorage.getSectionName());
        shiftName.setText(appStorage.getShiftName());

        // A null list becomes an empty one, so later code can use the field without a null check.
        if (attendanceInfoList == null)
            attendanceInfoList = new ArrayList<>();
    }

    /**
     * Called only from the fetch callback, after appStorage holds a non-empty list. Each call
     * builds a new adapter over that list and replaces the one the save buttons read.
     */
    private void buildRecyclerView() {
        attendanceInfoList = appStorage.getAttendanceResults();
        RecyclerView recyclerView;
        recyclerView = findViewById(R.id.recycler_view_attendance_details);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip measuring
        // itself again.
        recyclerView.setHasFixedSize(true);
        attendanceDetailsAdapter = new AttendanceDetailsAdapter(attendanceInfoList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(attendanceDetailsAdapter);
    }

    /**
     * Sends the class, section, year, shift, group and version IDs and the date stored in
     * appStorage to ask the server for that class's attendance.
     */
    private void getAllAttendance(ApiCallAction callback) {

        String tokenKey = sharedpreferences.getString("tokenKey", "");

        Integer academicYearID = appStorage.getAcademicYearId();
        Integer classID = appStorage.getClassID();
        Integer sectionID = appStorage.getSectionID();
        Integer shiftID = appStorage.getShiftID();
        Integer groupID = appStorage.getGroupID();
        Integer versionID = appStorage.getVersionID();
        String selectDate = appStorage.getSelectDate();

        // Each value is logged at debug level under its own tag; a null ID prints as "null"
        // through string concatenation.
        Log.d("attendanceAcademicYearId", ":" + academicYearID);
        Log.d("attendanceClassId", ":" + classID);
        Log.d("attendanceSectionId", ":" + sectionID);
        Log.d("attendanceShiftId", ":" + shiftID);
        Log.d("attendanceGroupId", ":" + groupID);
        Log.d("attendanceVersionId", ":" + versionID);
        Log.d("attendanceDate", ":" + selectDate);

        userApiService.GetStudentAttendance(tokenKey, classID, sectionID, academicYearID, shiftID, groupID, versionID, selectDate).enqueue(new Callback<StudentAttendanceResponse>() {
            @Override
            public void onResponse(Call<StudentAttendanceResponse> call, Response<StudentAttendanceResponse> response) {
                if (response.isSuccessful()) {
                    StudentAttendanceResponse studentAttendanceResponse = response.body();
                    if (studentAttendanceResponse.getIsSuccess()) {
                        // An empty result list leaves appStorage and the adapter as they were, so
                        // the screen keeps any list it already showed.
                        if (studentAttendanceResponse.getResultList().size() > 0) {
                            appStorage.setAttendanceResults(studentAttendanceResponse.getResultList());
                            buildRecyclerView();
                            callback.onSuccess();
                            // On this path dismiss runs here and again below; dismissing a dialog
                            // that is already closed does nothing.
                            mDialog.dismiss();
                        }
                    }
                }
                // Reached for every reply that arrived, so the spinner closes even when the
                // status, success flag or list size stopped the code above.
                mDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StudentAttendanceResponse> call, Throwable t) {
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
