/*
 * Shows one class section's students in a scrolling list, starting from the list held in
 * appStorage and sorted by section position. Three header layouts re-sort that same in-memory list
 * by full name, unique code or section position, then rebuild the view. Pull-to-refresh asks the
 * teacher service for the list using the stored class, section, year, shift, group and version IDs
 * plus the saved token. A successful, non-empty reply replaces the shared list, is written back to
 * appStorage and is redrawn.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.StudentInfoResult;
import com.bf.astuteteacher.data.model.StudentListResponse;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.StudentListAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentList extends BaseActivity {

    public static final String MyPREFERENCES = "UserInformation";
    StudentListAdapter studentListAdapter;
    /**
     * The empty list is replaced in onCreate by the stored list and again by each successful
     * refresh, so sort clicks act on whichever list was loaded last.
     */
    List<StudentInfoResult> studentInfoResults = new ArrayList<>();
    SharedPreferences sharedpreferences;
    UserApiService userApiService;
    private StudentListResponse studentListResponse;
    private SwipeRefreshLayout swipeContainer;

    LinearLayout nameSort, stCodeSort, secPositionSort;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_student_list_spinner);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());

        nameSort = findViewById(R.id.nameLayout);
        stCodeSort = findViewById(R.id.stCodeLayout);
        secPositionSort = findViewById(R.id.secPositionLayout);


        sharedpreferences = Objects.requireNonNull(getApplication()).getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        // Only a popup is shown when offline; onCreate carries on and still displays the stored
        // list.
        if (!appStorage.getConnection()) {
            noConnectionPopup();
        }

        studentInfoResults = appStorage.getStudentInfoResults();

        // Lookup the swipe container view
        swipeContainer = findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(() -> {
            showProgressDialog();
            getStudentList(appStorage.getClassID(),appStorage.getSectionID(),appStorage.getAcademicYearId(),appStorage.getShiftID()
            ,appStorage.getGroupID(),appStorage.getVersionID());
            // The spinner is cleared at once and again after 4000 ms, while the progress dialog
            // shows that the request is still running.
            swipeContainer.setRefreshing(false);
            new Handler().postDelayed(() -> swipeContainer.setRefreshing(false), 4000);
        });

        nameSort.setOnClickListener(view -> {
            // Sorting is in place on the shared list using the natural order of each getter's
            // value, so the adapter rebuilt below shows the new order.
            Collections.sort(studentInfoResults, Comparator.comparing(StudentInfoResult::getFullName));
            buildRecycleView(studentInfoResults);
        });

        stCodeSort.setOnClickListener(view -> {
            Collections.sort(studentInfoResults, Comparator.comparing(StudentInfoResult::getStudentUniqueCode));
            buildRecycleView(studentInfoResults);
        });

        secPositionSort.setOnClickListener(view -> {
            Collections.sort(studentInfoResults, Comparator.comparing(StudentInfoResult::getSectionPosition));
            buildRecycleView(studentInfoResults);
        });

        // Section position is the default order before the first display.
        Collections.sort(studentInfoResults, Comparator.comparing(StudentInfoResult::getSectionPosition));
        buildRecycleView(studentInfoResults);
    }

    private void getStudentList(Integer classID, Integer sectionID, Integer academicYearId, Integer shiftID,Integer groupID,Integer versionId) {

        // The token saved under tokenKey in the UserInformation preferences is sent as the first
        // request argument.
        String token = sharedpreferences.getString("tokenKey", "");

        // The argument order differs from this method's parameters: year, class, shift, group,
        // version, then section.
        Call<StudentListResponse> listCall = userApiService.GetStudentList(token, academicYearId, classID,
                shiftID,groupID,versionId, sectionID);

        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so the toasts and view updates here run on the UI thread.
        listCall.enqueue(new Callback<StudentListResponse>() {
            @Override
            public void onResponse(@NonNull Call<StudentListResponse> call, @NonNull Response<StudentListResponse> response) {

                if (response.isSuccessful()) {

                    studentListResponse = response.body();
                    Log.d("responseInfo", response.message());

                    // All three checks must pass. A false isSuccess or an empty result list gets
                    // the same toast as an HTTP error, and the list already shown stays as it was.
                    if (studentListResponse != null && studentListResponse.getIsSuccess() && studentListResponse.getResultList().size() > 0) {

                        // Reassigning the field makes later sort clicks work on the fresh list
                        // instead of the old one.
                        studentInfoResults = studentListResponse.getResultList();

                        appStorage.setStudentInfoResults(studentInfoResults);
                        Toast.makeText(getApplicationContext(), "Student List Updated!", Toast.LENGTH_LONG).show();
                        buildRecycleView(studentInfoResults);
                        dismissProgressDialog();

                    } else {
                        dismissProgressDialog();
                        Toast.makeText(StudentList.this, "Data is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismissProgressDialog();
                    Toast.makeText(StudentList.this, "Data is not available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StudentListResponse> call, @NonNull Throwable t) {
                // A network failure only closes the dialog, with no message, and the current list
                // is left unchanged.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Each call builds a new adapter and a new layout manager instead of updating the old adapter.
     */
    private void buildRecycleView(List<StudentInfoResult> studentInfoResults) {

        RecyclerView recyclerView = findViewById(R.id.recycler_view_student_details);
        recyclerView.setHasFixedSize(true);
        studentListAdapter = new StudentListAdapter(studentInfoResults, getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(studentListAdapter);
    }
}
