/*
 * Shows the students' exam marks for the exam, class, course, shift, version and section chosen
 * earlier (all read from appStorage) and sends edited marks back to the server. onCreate fills the
 * exam and course headers and calls getAllExamMark. When that fetch returns a non-empty list, it
 * caches the list in appStorage and builds the list view through buildRecyclerView. Save collects
 * the edited rows from GradeEntryAdapter and posts them with SaveStudentExamMark. A success reply
 * with the message "Success." shows a spinner for one second and then a success dialog fragment.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.bf.astuteteacher.ui.adapter.GradeEntryAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.DialogMarkEntrySuccessFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GradeEntryActivity extends BaseActivity {

    GradeEntryAdapter gradeEntryAdapter;
    /**
     * The current mark rows. They are replaced by the server list on load, by appStorage's copy on
     * rebuild, and by the adapter's rows on save.
     */
    private List<ExamMarkResult> examMarkResults=new ArrayList<>();
    private SwipeRefreshLayout swipeContainer;
    private ProgressBar progress_bar;
    private AppCompatButton saveButton;
    SharedPreferences sharedpreferences;
    /**
     * Must match the preference file written at login, or "tokenKey" reads as "" and every request
     * here carries an empty token.
     */
    public static final String MyPREFERENCES = "UserInformation" ;
    UserApiService userApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_entry_grade);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());

        // When there is no connection only a popup is shown; the data load below still runs.
        if (!appStorage.getConnection()) {
            noConnectionPopup();
        }

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        loadData();
        // The callback is empty because buildRecyclerView already runs inside the response handler
        // before onSuccess is called.
        getAllExamMark(()->{

        });

        swipeContainer = findViewById(R.id.swipeContainerMarkEntry);
        // Refresh does not contact the server. It rereads the headers and builds a new adapter
        // from whatever appStorage holds, then clears the indicator at once.
        swipeContainer.setOnRefreshListener(() -> {
            Toast.makeText(getApplicationContext(), "Data Updated!", Toast.LENGTH_LONG).show();
            loadData();
            buildRecyclerView();
            swipeContainer.setRefreshing(false);
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        saveButton = findViewById(R.id.saveBtnMark);
        saveButton.setOnClickListener(view -> {
            // gradeEntryAdapter is assigned only in buildRecyclerView, which runs after a
            // non-empty load or a refresh. Before that there is nothing to save.
            if (gradeEntryAdapter == null) {
                Toast.makeText(getApplicationContext(), "Data is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // The list from submitHandler replaces the field and is sent unchanged.
            examMarkResults= gradeEntryAdapter.submitHandler();
            submitAction(examMarkResults);
        });
    }

    /**
     * Posts the rows with the login token and the class id. Only a successful reply whose message
     * equals exactly "Success." shows the dialog. Any other message, a false flag or a non-2xx
     * reply shows nothing. Only a network failure gives a Toast.
     */
    private void submitAction(List<ExamMarkResult> examMarkResults) {
        String tokenKey= sharedpreferences.getString("tokenKey","");
        Integer orgSetupClassId= appStorage.getClassID();

        userApiService.SaveStudentExamMark(tokenKey,orgSetupClassId,examMarkResults).enqueue(new Callback<SaveExamMarkResponse>() {
            @Override
            public void onResponse(Call<SaveExamMarkResponse> call, Response<SaveExamMarkResponse> response) {
                if(response.isSuccessful()){
                    SaveExamMarkResponse saveExamMarkResponse=response.body();
                    if(saveExamMarkResponse.getSuccess() && saveExamMarkResponse.getMessage().equals("Success.")){
                        //submit success msg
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
     * The progress bar shows for 1000 ms before the success dialog. Setting alpha to 0 only hides
     * the save button; it can still be tapped during that second.
     */
    private void showDialogFragment() {
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        saveButton.setAlpha(0.0f);
        // new Handler() binds to the looper of the calling thread, which here is the main thread
        // because Retrofit delivers the response there.
        new Handler().postDelayed(() -> {
            showDialogSuccess();
            progress_bar.setVisibility(View.GONE);
            // Make the save button fully opaque again
            saveButton.setAlpha(1.0f);
        }, 1000);
    }

    private void showDialogSuccess(){
        FragmentManager fm = getSupportFragmentManager();
        DialogMarkEntrySuccessFragment dialogFragment = new DialogMarkEntrySuccessFragment();

        FragmentTransaction ft=fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment is added over android.R.id.content and put on the back stack, so Back
        // removes it before leaving the activity. It may come after the screen has stopped, so
        // its state may be lost, and it is dropped once the screen is gone.
        ft.add(android.R.id.content,dialogFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Builds a new GradeEntryAdapter on every call from appStorage's grade list, its mark rows and
     * its grade subjective mark. The grades are wrapped in an ArrayAdapter with the dropdown item
     * layout and passed to GradeEntryAdapter. Assigning gradeEntryAdapter here is what enables
     * Save.
     */
    private void buildRecyclerView() {

        List<GradeResult> gradeResults = appStorage.getGradeResults();
        examMarkResults= appStorage.getExamMarkResults();
        Double gradeSubjectiveMark= appStorage.getGradeSubjectiveMark();

        RecyclerView recyclerView = findViewById(R.id.recycler_view_exam_grade_entry);
        recyclerView.setHasFixedSize(true);

        ArrayAdapter<GradeResult> gradeResultsAdapter=new ArrayAdapter<>(this.getApplication(), R.layout.dropdown_menu_popup_item,gradeResults);

        gradeEntryAdapter = new GradeEntryAdapter(examMarkResults,gradeResultsAdapter,gradeSubjectiveMark);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(gradeEntryAdapter);
        gradeEntryAdapter.notifyDataSetChanged();
    }

    /**
     * Only sets the exam and course name headers from appStorage; it does not fetch anything from
     * the network.
     */
    private void loadData(){
        TextView examName= findViewById(R.id.examName1);
        TextView courseName= findViewById(R.id.courseName1);

        examName.setText(appStorage.getExamName());
        courseName.setText(appStorage.getCourseName());
    }

    /**
     * Sends the token and six ids from appStorage to GetStudentExamMark. Only a successful reply
     * with at least one row replaces the cached marks, builds the list and calls
     * apiCallAction.onSuccess. A false flag, an empty list or a non-2xx reply changes nothing, so
     * gradeEntryAdapter stays null until a refresh builds one, and until then Save shows "Data is
     * not available".
     */
    private void getAllExamMark(ApiCallAction apiCallAction){
        String tokenKey= sharedpreferences.getString("tokenKey","");
        Integer examId= appStorage.getExamId();
        Integer orgSetupClassId= appStorage.getClassID();
        Integer courseId= appStorage.getCourseId();
        Integer shiftId= appStorage.getShiftID();
        Integer versionId= appStorage.getVersionID();
        Integer orgSetupSectionId=appStorage.getSectionID();

        userApiService.GetStudentExamMark(tokenKey,examId,orgSetupClassId,courseId,shiftId,versionId,orgSetupSectionId).enqueue(new Callback<ExamMarkResponse>() {
            @Override
            public void onResponse(Call<ExamMarkResponse> call, Response<ExamMarkResponse> response) {
                if (response.isSuccessful()){
                    ExamMarkResponse examMarkResponse=response.body();
                    if(examMarkResponse.getIsSuccess() && examMarkResponse.getResultList().size()>=1){
                        examMarkResults = examMarkResponse.getResultList();
                        appStorage.setExamMarkResults(examMarkResults);

                        buildRecyclerView();
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExamMarkResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
