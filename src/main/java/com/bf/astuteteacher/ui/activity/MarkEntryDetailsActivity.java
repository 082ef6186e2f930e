/*
 * Shows and edits the marks of one class for one exam and course, reading the exam, class, course,
 * shift, version and section ids and the mark settings from appStorage and the session token from
 * shared preferences. loadData fills the header labels, opens a spinner and starts getAllExamMark.
 * A successful reply is stored in examMarkResults and appStorage, sorted by section position and
 * passed to buildRecyclerView, which makes a new MarkEntryAdapter. After the first successful
 * load, the three column headers act as sort buttons, and each one re-sorts the list and rebuilds
 * the adapter. Save takes the adapter's rows from submitHandler and posts them with submitAction;
 * a confirmed save shows a one-second pause and then the success dialog.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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
import com.bf.astuteteacher.data.model.ExamMarkResponse;
import com.bf.astuteteacher.data.model.ExamMarkResult;
import com.bf.astuteteacher.data.model.GradeResult;
import com.bf.astuteteacher.data.model.SaveExamMarkResponse;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.MarkEntryAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.DialogMarkEntrySuccessFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkEntryDetailsActivity extends BaseActivity  {
    /**
     * Name of the shared-preferences file that holds the session token under "tokenKey".
     * NoticeBoardActivity opens the same file.
     */
    public static final String MyPREFERENCES = "UserInformation" ;
    UserApiService userApiService;
    SharedPreferences sharedpreferences;

    //declare Widget
    TextView stCode, name, studentPosition;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Stays null until the first successful load. Each buildRecyclerView call replaces it, so Save
     * always reads the rows of the newest adapter.
     */
    MarkEntryAdapter detailsMarksAdapter;
    /**
     * Replaced on every loadData call. The fetch callbacks dismiss whichever dialog this field
     * holds when the reply arrives.
     */
    private ProgressDialog mDialog;
    /**
     * Holds the server rows after a load; the header sort handlers sort this list in place. A save
     * click replaces it with the rows from submitHandler.
     */
    private List<ExamMarkResult> examMarkResults = new ArrayList<>();
    private List<GradeResult> gradeResults = new ArrayList<>();
    private AppCompatButton saveButton;
    /**
     * Looked up only when a save succeeds, in showDialogFragment.
     */
    private ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_entry_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());

        //Initialize Helper Class
        sharedpreferences = Objects.requireNonNull(getApplication()).getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        stCode = findViewById(R.id.stCodeTV);
        studentPosition = findViewById(R.id.studentPositionTV);
        name = findViewById(R.id.nameTV);

        // A missing connection only shows the popup; loading still goes ahead below.
        if (!appStorage.getConnection()){
            super.noConnectionPopup();
        }

        // loadData already starts one fetch, and the call below starts a second one with a no-op
        // callback. Two requests are therefore in flight, and whichever succeeds last sets the
        // list and the adapter.
        loadData();
        getAllExamMark(() -> {
        });

        swipeContainer = findViewById(R.id.swipeContainerMarkEntry);
        // implement setOnRefreshListener event on SwipeRefreshLayout
        swipeContainer.setOnRefreshListener(() -> {
            loadData();
            // The refresh indicator stops and the toast shows at once, before the new fetch
            // replies; the spinner from loadData covers the wait.
            swipeContainer.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "Data Updated!", Toast.LENGTH_LONG).show();
        });

        // configure the SwipeRefreshLayout
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        //Saver button
        saveButton =  findViewById(R.id.saveBtnMark);
        Log.d("resultPublish",appStorage.getResultPublished().toString());
        // A published result is read-only here: the save button is hidden, and buildRecyclerView
        // passes the same flag to the adapter.
        if (appStorage.getResultPublished()){
            saveButton.setVisibility(View.GONE);
        }else{
            saveButton.setVisibility(View.VISIBLE);
        }
        // Relies on detailsMarksAdapter, which is assigned only in buildRecyclerView after a
        // successful mark load; before that there is nothing to save. submitHandler supplies the
        // rows to send.
        saveButton.setOnClickListener(view -> {
            if (detailsMarksAdapter == null) {
                Toast.makeText(getApplicationContext(), "Data is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            examMarkResults = detailsMarksAdapter.submitHandler();
           submitAction(examMarkResults);
        });
    }

    /**
     * Posts the edited marks for the current class. Only a success flag together with the exact
     * message "Success." opens the confirmation. Any other reply or an HTTP error shows nothing; a
     * network failure says so.
     */
    private void submitAction(List<ExamMarkResult> examMarkResults) {
        // If no token is stored, an empty string is sent as the token.
        String token = sharedpreferences.getString("tokenKey", "");
        Integer classId = appStorage.getClassID();
        userApiService.SaveStudentExamMark(token,classId,examMarkResults).enqueue(new Callback<SaveExamMarkResponse>() {
            @Override
            public void onResponse(Call<SaveExamMarkResponse> call, Response<SaveExamMarkResponse> response) {
                if (response.isSuccessful()) {
                    SaveExamMarkResponse saveExamMarkResponse = response.body();
                    if (saveExamMarkResponse.getSuccess() && saveExamMarkResponse.getMessage().equals("Success.")) {
                        showDialogFragment();
                    }
                }
            }
            @Override
            public void onFailure(Call<SaveExamMarkResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows the progress bar and makes the save button fully transparent for 1000 ms, then opens
     * the success dialog and restores both. Retrofit delivers the save reply on the main thread,
     * so the Handler posts the delayed step there.
     */
    private void showDialogFragment() {
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        saveButton.setAlpha(0.0f);
        new Handler().postDelayed(() -> {
            showDialogSuccess();
            progress_bar.setVisibility(View.GONE);
            saveButton.setAlpha(1.0f);
        }, 1000);

    }

    /**
     * Adds the dialog on top of android.R.id.content, the activity's root view. It is put on the
     * back stack so Back removes it before leaving the screen. It may come after the screen has
     * stopped, so its state may be lost, and it is dropped once the screen is gone.
     */
    private void showDialogSuccess() {
        FragmentManager fm = getSupportFragmentManager();
        DialogMarkEntrySuccessFragment dlg = new DialogMarkEntrySuccessFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, dlg).addToBackStack(null).commitAllowingStateLoss();

    }

    /**
     * Builds a fresh adapter from the rows kept in appStorage, the flags for which mark parts the
     * exam has, the full mark of each part and the published flag, and sets it on the list with a
     * vertical linear layout.
     */
    private void buildRecyclerView(List<ExamMarkResult> examMarkResultList) {
        RecyclerView recyclerViewMark = findViewById(R.id.recycler_view_exam_mark_entry);
        // getAllExamMark stores examMarkResults in appStorage before it first calls this method.
        List<ExamMarkResult> examMarkResult = appStorage.getExamMarkResults();
        // Tells RecyclerView that changes to the items never change its own size, so it can skip a
        // full relayout when they change.
        recyclerViewMark.setHasFixedSize(true);
        Boolean practical = appStorage.getPractical();
        Boolean subjective = appStorage.getSubjective();
        Boolean objective = appStorage.getObjective();

        Double subjectiveExamMark = appStorage.getSubjectiveExamMark();
        Double objectiveExamMark = appStorage.getObjectiveExamMark();
        Double practicalExamMark = appStorage.getPracticalExamMark();
        Boolean  resultPublished =  appStorage.getResultPublished();

        detailsMarksAdapter = new MarkEntryAdapter(examMarkResult,practical,
                subjective,objective,resultPublished,subjectiveExamMark,objectiveExamMark,practicalExamMark);
        recyclerViewMark.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMark.setAdapter(detailsMarksAdapter);
        detailsMarksAdapter.notifyDataSetChanged();
    }


    /**
     * Opens a cancelable spinner and starts a fetch, then fills the header from appStorage while
     * the reply is pending.
     */
    private void loadData() {
        mDialog = new ProgressDialog(MarkEntryDetailsActivity.this);
        mDialog.setMessage("Mark Entry Data Coming...");
        mDialog.setCancelable(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setIndeterminate(true);
        mDialog.show();
        getAllExamMark(() -> {
        });

        //Get From singleton Class
        TextView examName, courseName;
        examName = findViewById(R.id.examName1);
        courseName = findViewById(R.id.courseName1);
        examName.setText(appStorage.getExamName());
        courseName.setText(appStorage.getCourseName());

        TextView subjectiveTotalMark , objectiveTotalMark,practicalTotalMark ;
        TextView subjectiveTitle , objectiveTitle,practicalTitle ;
        subjectiveTotalMark = findViewById(R.id.subjectiveTotalMark) ;
        objectiveTotalMark = findViewById(R.id.objectiveTotalMark) ;
        practicalTotalMark = findViewById(R.id.practicalTotalMark) ;
        subjectiveTitle = findViewById(R.id.subjectiveTitle) ;
        objectiveTitle = findViewById(R.id.objectiveTitle) ;
        practicalTitle = findViewById(R.id.practicalTitle) ;

        // The subjective part is always labelled. For example, the label "Written" and a mark of
        // 70.0 give "Total Written Mark: 70.0", because concatenating a Double prints its decimal.
        subjectiveTotalMark.setText("Total " +  appStorage.getSubjectiveLabel() + " Mark: " + appStorage.getSubjectiveExamMark());
        subjectiveTitle.setText(appStorage.getSubjectiveLabel());

        if (appStorage.getObjective()) {
            objectiveTotalMark.setText("Total " +  appStorage.getObjectiveLabel() + " Mark: " + appStorage.getObjectiveExamMark());
            objectiveTitle.setText(appStorage.getObjectiveLabel());

        }else{
            // INVISIBLE keeps the title's space in the layout, unlike GONE. The total-mark text
            // keeps whatever the layout set.
            objectiveTitle.setVisibility(View.INVISIBLE);
        }

        if (appStorage.getPractical()) {
            practicalTotalMark.setText("Total " +  appStorage.getPracticalLabel() + " Mark: " + appStorage.getPracticalExamMark());
            practicalTitle.setText(appStorage.getPracticalLabel());
        } else {
            practicalTitle.setVisibility(View.INVISIBLE);
        }

        // Keeps the field non-null for any reader that runs before a reply arrives.
        if (examMarkResults == null) {
            examMarkResults = new ArrayList<>();
        }
    }

    /**
     * Sends the token and the six ids from appStorage. apiCallAction.onSuccess runs only when the
     * reply is flagged successful and holds at least one row.
     */
    private void getAllExamMark(ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        Integer examId = appStorage.getExamId();
        Integer classId = appStorage.getClassID();
        Integer courseId = appStorage.getCourseId();
        Integer shiftID = appStorage.getShiftID();
        Integer versionID = appStorage.getVersionID();
        Integer sectionID = appStorage.getSectionID();

        userApiService.GetStudentExamMark(token,examId,classId,courseId,shiftID,versionID,sectionID).enqueue(new Callback<ExamMarkResponse>() {
            @Override
            public void onResponse(Call<ExamMarkResponse> call, Response<ExamMarkResponse> response) {
                if (response.isSuccessful()) {
                    ExamMarkResponse examMarkResponse = response.body();
                    // A false flag or an empty list leaves the previous rows and adapter as they
                    // were and shows no message; only the spinner closes.
                    if (examMarkResponse.getIsSuccess() && examMarkResponse.getResultList().size() >= 1) {
                        examMarkResults = examMarkResponse.getResultList();
                        appStorage.setExamMarkResults(examMarkResults);

                        // The header sort handlers are attached only here, so tapping a header
                        // does nothing before a successful load. Each handler sorts the shared
                        // list in place, shows its own header in bold black, greys the other two
                        // with #757575, and rebuilds the adapter.
                        name.setOnClickListener(view -> {
                            // Comparator.comparing calls compareTo on each extracted key, so a
                            // null name, code or position in a row would throw
                            // NullPointerException.
                            Collections.sort(examMarkResults, Comparator.comparing(ExamMarkResult::getFullName));
                            name.setTextColor(getResources().getColor(R.color.black));
                            name.setTypeface(null, Typeface.BOLD);
                            studentPosition.setTextColor(Color.parseColor("#757575"));
                            stCode.setTextColor(Color.parseColor("#757575"));
                            buildRecyclerView(examMarkResults);
                        });

                        stCode.setOnClickListener(view -> {
                            Collections.sort(examMarkResults, Comparator.comparing(ExamMarkResult::getStudentUniqueCode));
                            stCode.setTextColor(getResources().getColor(R.color.black));
                            stCode.setTypeface(null, Typeface.BOLD);
                            studentPosition.setTextColor(Color.parseColor("#757575"));
                            name.setTextColor(Color.parseColor("#757575"));
                            buildRecyclerView(examMarkResults);
                        });
                        studentPosition.setOnClickListener(view -> {
                            Collections.sort(examMarkResults, Comparator.comparing(ExamMarkResult::getSectionPosition));
                            studentPosition.setTextColor(getResources().getColor(R.color.black));
                            studentPosition.setTypeface(null, Typeface.BOLD);
                            stCode.setTextColor(Color.parseColor("#757575"));
                            name.setTextColor(Color.parseColor("#757575"));
                            buildRecyclerView(examMarkResults);
                        });
                        // Sets the initial order by section position before the first adapter is
                        // built.
                        Collections.sort(examMarkResults, Comparator.comparing(ExamMarkResult::getSectionPosition));
                        buildRecyclerView(examMarkResults);
                        apiCallAction.onSuccess();
                    }
                    mDialog.dismiss();
                }
                // Reached for every HTTP reply, so the spinner also closes on error codes, as it
                // does in onFailure.
                mDialog.dismiss();
            }
            @Override
            public void onFailure(Call<ExamMarkResponse> call, Throwable t) {
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network Error .... Data not found", Toast.LENGTH_SHORT).show();
            }
        });


    }

}
