/*
 * Lets a teacher review and save each student's exam attendance summary for the exam, class,
 * shift, version and section held in appStorage. onCreate fetches the summary, and a successful,
 * non-empty answer is stored in appStorage along with its total working days. loadViewData then
 * fills the exam name and the days field, and buildRecyclerView binds an adapter to the list read
 * back from appStorage. The Load button stores a newly typed day count and rebuilds the list with
 * it, while the Save button sends the adapter's submitHandler list with appStorage's day count. A
 * save answered with a true flag and "Success." shows a progress bar for 1000 ms and then a
 * success dialog fragment.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.SaveStudentAttendanceSummaryResponse;
import com.bf.astuteteacher.data.model.StudentExamAttendanceSummaryResponse;
import com.bf.astuteteacher.data.model.StudentExamAttendanceSummaryResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.StudentExamAttendanceSummaryAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.DialogExamAttendanceSummarySuccessFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentExamAttendanceSummaryViewActivity extends BaseActivity {

    UserApiService userApiService;
    SharedPreferences sharedpreferences;
    /**
     * Null until the first buildRecyclerView; the save listener checks for this.
     */
    StudentExamAttendanceSummaryAdapter studentExamAttendanceSummaryAdapter;
    public static final String MyPREFERENCES = "UserInformation" ;
    private SwipeRefreshLayout swipeContainer;
    private AppCompatButton saveButton;
    private ProgressBar progress_bar;
    private List<StudentExamAttendanceSummaryResult> studentExamAttendanceSummaryResults = new ArrayList<>();
    /**
     * The last day count parsed from the field, passed to each new adapter.
     */
    Integer totalWorkingDaysAfter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_attendance_summary_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_student_attendance_summary);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());


        sharedpreferences = getApplication().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        // With no connection the popup is shown, yet the fetch below is still made.
        if(!appStorage.getConnection())
        {
            noConnectionPopup();
        }

        // The empty action does nothing; onSuccess is called only after a successful, non-empty
        // answer.
        getStudentExamAttendanceSummary(() -> {});

        swipeContainer = findViewById(R.id.swipeContainerMarkAttendanceSummary);
        swipeContainer.setOnRefreshListener(
                () -> {
                    Toast.makeText(getApplicationContext(), "Data Updated!",
                            Toast.LENGTH_LONG).show();

                    getStudentExamAttendanceSummary(()->{});

                    // Cleared at once and again after 4000 ms, whether or not the fetch has
                    // finished.
                    swipeContainer.setRefreshing(false);
                    new Handler().postDelayed(() -> swipeContainer.setRefreshing(false), 4000);
                }
        );


        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        saveButton = findViewById(R.id.saveExamAttendanceSummary);
        saveButton.setOnClickListener(view -> {
            // studentExamAttendanceSummaryAdapter is assigned only in buildRecyclerView, which
            // runs after a successful fetch. Before that there is nothing to save.
            if (studentExamAttendanceSummaryAdapter == null) {
                Toast.makeText(getApplicationContext(), "Data is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // The list returned by the adapter's submitHandler replaces the field and is sent as
            // it is.
            studentExamAttendanceSummaryResults = studentExamAttendanceSummaryAdapter.submitHandler();
            saveStudentExamAttendanceSummary(studentExamAttendanceSummaryResults);
        });
    }

    /**
     * Called once per fetched row, so each call replaces the Load button's listener and rebuilds
     * the list.
     */
    private void loadViewData(Integer totalWorkingDays)
    {
        TextView examNameView = findViewById(R.id.examNameExamAttendanceSummary);
        EditText totalWorkingDaysEditText = findViewById(R.id.totalWorkingDaysEditText);
        TextView loadBtn = findViewById(R.id.loadBtnSummary);

        examNameView.setText(appStorage.getExamName());
        totalWorkingDaysEditText.setText(totalWorkingDays.toString());

        // Parses back the text just written, so it equals totalWorkingDays: 120 becomes "120" and
        // then 120 again.
        totalWorkingDaysAfter = Integer.parseInt(String.valueOf(totalWorkingDaysEditText.getText()));

        buildRecyclerView(totalWorkingDaysAfter);

        loadBtn.setOnClickListener(view -> {
            // Empty or non-numeric text, such as a cleared field, is refused on the field, and the
            // list stays as it was.
            try {
                totalWorkingDaysAfter = Integer.parseInt(String.valueOf(totalWorkingDaysEditText.getText()));
            } catch (NumberFormatException e) {
                totalWorkingDaysEditText.setError("Please enter the total working days");
                return;
            }
            // Storing the count is what makes Save use it. Typing 110 and pressing Load sends 110,
            // while typing 110 without pressing Load still sends the count stored earlier.
            appStorage.setTotalWorkingDays(totalWorkingDaysAfter);
            buildRecyclerView(totalWorkingDaysAfter);
        });
    }

    /**
     * Reads the list from appStorage, not from the field, and builds a new adapter with the given
     * day count each time, so the rows come from the list last stored by the fetch.
     */
    private void buildRecyclerView(Integer totalWorkingDaysAfter) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view_exam_attendance_summary);
        studentExamAttendanceSummaryResults = appStorage.getStudentExamAttendanceSummaryResults();
        recyclerView.setHasFixedSize(true);
        studentExamAttendanceSummaryAdapter = new StudentExamAttendanceSummaryAdapter(studentExamAttendanceSummaryResults, totalWorkingDaysAfter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(studentExamAttendanceSummaryAdapter);
        studentExamAttendanceSummaryAdapter.notifyDataSetChanged();
    }

    private void getStudentExamAttendanceSummary(ApiCallAction apiCallAction)
    {
        String tokenKey =  sharedpreferences.getString("tokenKey","");

        // All five filters are read from appStorage at call time, so a refresh uses whatever
        // appStorage holds at that moment.
        Integer examId = appStorage.getExamId();
        Integer classId = appStorage.getClassID();
        Integer shiftId = appStorage.getShiftID();
        Integer versionId = appStorage.getVersionID();
        Integer sectionId = appStorage.getSectionID();

        // The screen changes only in the callback, which Retrofit runs on the main thread.
        userApiService.GetStudentExamAttendanceSummary(tokenKey, examId, classId, shiftId,versionId, sectionId).enqueue(new Callback<StudentExamAttendanceSummaryResponse>() {
            @Override
            public void onResponse(Call<StudentExamAttendanceSummaryResponse> call, Response<StudentExamAttendanceSummaryResponse> response) {
                if(response.isSuccessful())
                {
                    StudentExamAttendanceSummaryResponse attendanceSummaryResponse = response.body();
                    // Needs both a true flag and at least one row; a false flag, an empty list or
                    // an HTTP error leaves the screen unchanged with no message.
                    if(attendanceSummaryResponse.getIsSuccess() && attendanceSummaryResponse.getResultList().size() >= 1)
                    {
                        studentExamAttendanceSummaryResults = attendanceSummaryResponse.getResultList();
                        appStorage.setStudentExamAttendanceSummaryResults(studentExamAttendanceSummaryResults);

                        // Each row stores its own day count and rebuilds the view, so the last
                        // row's count is the one that remains; with two rows of 120 the view is
                        // built twice and ends at 120.
                        for(int i = 0; i< studentExamAttendanceSummaryResults.size(); i++)
                        {

                            Integer totalWorkingDays = studentExamAttendanceSummaryResults.get(i).getTotalWorkingDay();
                            appStorage.setTotalWorkingDays(totalWorkingDays);
                            loadViewData(totalWorkingDays);
                        }
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentExamAttendanceSummaryResponse> call, Throwable t) {
                // Only a failure to get any answer shows a toast; HTTP errors stay silent.
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveStudentExamAttendanceSummary(List<StudentExamAttendanceSummaryResult> summaryResults)
    {
        String tokenKey =  sharedpreferences.getString("tokenKey","");

        // The count stored by the fetch or by the last Load press, not the field's current text.
        Integer totalWorkingDays = appStorage.getTotalWorkingDays();

        userApiService.SaveStudentExamAttendanceSummary(tokenKey, totalWorkingDays, summaryResults).enqueue(new Callback<SaveStudentAttendanceSummaryResponse>() {
            @Override
            public void onResponse(Call<SaveStudentAttendanceSummaryResponse> call, Response<SaveStudentAttendanceSummaryResponse> response) {
                // An HTTP error or a false flag is silent; only onFailure shows a toast.
                if(response.isSuccessful())
                {
                    SaveStudentAttendanceSummaryResponse saveStudentAttendanceSummaryResponse = response.body();
                    Log.e("message", saveStudentAttendanceSummaryResponse.getMessage());
                    Log.e("success", String.valueOf(saveStudentAttendanceSummaryResponse.getIsSuccess()));
                    // The flag alone is not enough: the message must equal "Success." exactly,
                    // otherwise nothing is shown.
                    if(saveStudentAttendanceSummaryResponse.getIsSuccess() && saveStudentAttendanceSummaryResponse.getMessage().equals("Success."))
                    {
                        showDialogFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveStudentAttendanceSummaryResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The save button is made transparent with alpha 0 and the progress bar is shown for 1000 ms;
     * then the dialog opens and both are restored.
     */
    private void showDialogFragment() {
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        saveButton.setAlpha(0);
        new Handler().postDelayed(() -> {
            showDialogSuccess();
            progress_bar.setVisibility(View.GONE);
            saveButton.setAlpha(1);
        }, 1000);
    }

    private void showDialogSuccess() {
        FragmentManager fm = getSupportFragmentManager();
        DialogExamAttendanceSummarySuccessFragment dialogResultFragment = new DialogExamAttendanceSummarySuccessFragment();
        // Added over android.R.id.content and put on the back stack, so back removes the dialog
        // before leaving the activity. It may come after the screen has stopped, so its state may
        // be lost, and it is dropped once the screen is gone.
        fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, dialogResultFragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }
}
