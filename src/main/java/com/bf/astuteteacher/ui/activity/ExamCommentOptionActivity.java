/*
 * Shows the comments for one exam as rows, each row adapter getting an ArrayAdapter of the comment
 * type values, and saves the teacher's changes. onCreate queues the type-value request, and a
 * successful non-empty reply is cached in appStorage before the comments request is queued. That
 * second reply, if non-empty, is cached too and drawn by loadRecycleView from the cache.
 * Swipe-to-refresh redraws from the cache only. The save button sends the list returned by the
 * current ExamCommentDetailsAdapter with the stored token and, on an exact "Success." reply, shows
 * a progress bar for a second before adding the confirmation fragment.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.bf.astuteteacher.data.model.ExamCommentTypeValueResponse;
import com.bf.astuteteacher.data.model.ExamCommentTypeValueResult;
import com.bf.astuteteacher.data.model.ExamCommentsResponse;
import com.bf.astuteteacher.data.model.ExamCommentsResult;
import com.bf.astuteteacher.data.model.SaveExamCommentsResponse;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.ExamCommentDetailsAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.DialogSaveExamCommentFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamCommentOptionActivity extends BaseActivity {

    /**
     * Read for the "tokenKey" entry by all three request methods; an absent entry is sent as an
     * empty token.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "UserInformation";
    /**
     * Replaced on each loadRecycleView call, so it reflects the latest rebuild.
     */
    ExamCommentDetailsAdapter examCommentDetailsAdapter;
    /**
     * Holds whichever list was last assigned by the comments fetch, loadRecycleView or a save
     * click.
     */
    private List<ExamCommentsResult> examCommentsResults = new ArrayList<>();
    private List<ExamCommentTypeValueResult> examCommentTypeValueResults = new ArrayList<>();
    AppCompatButton saveExamCommentBtn;
    private ProgressBar progress_bar;
    UserApiService userApiService;
    private SwipeRefreshLayout swipeContainerComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_comment_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());

        //get sharedPreferences
        Objects.requireNonNull(getApplication());
        sharedpreferences = getApplication().getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();
        // This check does not return, so getCommentTypeValue is still queued without a connection.
        if (!appStorage.getConnection())
            noConnectionPopup();
        // Empty callback; rows appear through getExamComment calling loadRecycleView, not through
        // this argument.
        getCommentTypeValue(() -> { });

        swipeContainerComment= findViewById(R.id.swipeContainerCommentEntry);
        // Redraws from appStorage without calling the server, so the "Data Updated!" toast shows
        // cached data and the spinner is cleared immediately.
        swipeContainerComment.setOnRefreshListener(() -> {
            Toast.makeText(getApplicationContext(), "Data Updated!", Toast.LENGTH_LONG).show();

            loadRecycleView();
            swipeContainerComment.setRefreshing(false);
        });
        swipeContainerComment.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        TextView examNameTxt = findViewById(R.id.examNameComment);
        examNameTxt.setText(this.appStorage.getExamName());
        saveExamCommentBtn = findViewById(R.id.saveBtnExamComment);

        // examCommentDetailsAdapter exists only after loadRecycleView; before that there is
        // nothing to save. The list saved is the one that adapter returns.
        saveExamCommentBtn.setOnClickListener(v -> {
            if (examCommentDetailsAdapter == null) {
                Toast.makeText(getApplicationContext(), "Data is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            examCommentsResults = examCommentDetailsAdapter.submitHandler();
            // Passes a no-op callback, so after saving only the dialog path has a visible effect.
            saveExamCommentAction(examCommentsResults, () -> { });
        });

    }

    /**
     * Saves the selected comments. The dialog appears only when isSuccess is true and message
     * equals "Success.". apiCallAction runs for any non-null body from a 2xx response. A non-2xx
     * status or a network failure shows a toast.
     */
    private void saveExamCommentAction(List<ExamCommentsResult> examCommentsResults, ApiCallAction apiCallAction) {

        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.SaveExamComments(token, examCommentsResults).enqueue(new Callback<SaveExamCommentsResponse>() {
            @Override
            public void onResponse(Call<SaveExamCommentsResponse> call, Response<SaveExamCommentsResponse> response) {
                if (response.isSuccessful()) {
                    SaveExamCommentsResponse commentSave = response.body();
                    if (commentSave != null) {
                        // The flag and the exact, case-sensitive message must both match; for
                        // example isSuccess true with "success." skips the dialog but still
                        // reaches apiCallAction below.
                        if (commentSave.getIsSuccess() && commentSave.getMessage().equals("Success.")) {
                            showDialogFragment();
                        }
                        apiCallAction.onSuccess();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SaveExamCommentsResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }
    private void showDialogFragment() {

        // Shown while the one-second delay runs; alpha 0 hides the button but keeps its space in
        // the layout.
        progress_bar = this.findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        saveExamCommentBtn.setAlpha(0f);
        // Retrofit on Android calls onResponse on the main thread, so this Handler posts to the
        // main looper and the delayed block may update views.
        new Handler().postDelayed(() -> {
            showDialogCommentSaveSuccess();
            progress_bar.setVisibility(View.GONE);
            saveExamCommentBtn.setAlpha(1f);

        }, 1000);

    }

    /**
     * Places the confirmation fragment on top of android.R.id.content, the activity's root content
     * view, and puts it on the back stack so Back removes it first.
     */
    private void showDialogCommentSaveSuccess() {
        FragmentManager fm = getSupportFragmentManager();
        DialogSaveExamCommentFragment saveExamCommentFragment = new DialogSaveExamCommentFragment();

        // Show DialogFragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved, which can happen if the activity is stopped during the delay.
        fragmentTransaction
                .add(android.R.id.content, saveExamCommentFragment).
                addToBackStack(null).commitAllowingStateLoss();
    }
    /**
     * Starts the two-request chain. The comments request is queued only when this reply is a 2xx
     * with isSuccess true and a non-empty list; otherwise nothing is drawn and the row adapter
     * stays null.
     */
    private void getCommentTypeValue(ApiCallAction apiCallAction) {

        Integer examCommentsTypeID = this.appStorage.getExamCommentsTypeID();
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetExamCommentTypeValue(token, examCommentsTypeID).enqueue(new Callback<ExamCommentTypeValueResponse>() {
            @Override
            public void onResponse(Call<ExamCommentTypeValueResponse> call, Response<ExamCommentTypeValueResponse> response) {
                if (response.isSuccessful()) {
                    ExamCommentTypeValueResponse commentResponse = response.body();
                    if (commentResponse != null && commentResponse.getIsSuccess()) {
                        if (commentResponse.getResultList().size() > 0) {
                            // Cached first because loadRecycleView reads the type values from
                            // appStorage, and it runs only after the comments request below
                            // returns.
                            ExamCommentOptionActivity.this.appStorage.setExamCommentTypeValueResults(commentResponse.getResultList());
                            Log.d("data", commentResponse.getResultList().toString());
                            getExamComment(examCommentsTypeID, () -> { });
                            apiCallAction.onSuccess();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ExamCommentTypeValueResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches comments filtered by the exam, class, shift, version and section in appStorage, plus
     * the type id passed from the first request. Only a non-empty successful list replaces the
     * cache and redraws; an empty one keeps any rows already shown.
     */
    private void getExamComment(Integer commentsTypeID, ApiCallAction apiCallAction) {

        String token = sharedpreferences.getString("tokenKey", "");
        Integer examId = this.appStorage.getExamId();
        Integer classID = this.appStorage.getClassID();
        Integer shiftID = this.appStorage.getShiftID();
        Integer versionID = this.appStorage.getVersionID();
        Integer sectionID = this.appStorage.getSectionID();
        userApiService.GetExamComments(token, examId, classID, commentsTypeID, shiftID, versionID, sectionID).enqueue(new Callback<ExamCommentsResponse>() {
            @Override
            public void onResponse(Call<ExamCommentsResponse> call, Response<ExamCommentsResponse> response) {
                if (response.isSuccessful()) {
                    ExamCommentsResponse commentResponse = response.body();
                    if (commentResponse != null && commentResponse.getIsSuccess()) {
                        if (commentResponse.getResultList().size() > 0) {
                            examCommentsResults = commentResponse.getResultList();
                            // Stored before drawing, since loadRecycleView reads from appStorage
                            // and not from the field just set.
                            ExamCommentOptionActivity.this.appStorage.setExamCommentsResults(examCommentsResults);
                            loadRecycleView();
                            apiCallAction.onSuccess();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ExamCommentsResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each call creates a new ArrayAdapter over the cached type values and a new
     * ExamCommentDetailsAdapter over the cached comments, then installs it, so the save button
     * reads from the most recent adapter.
     */
    private void loadRecycleView() {

        examCommentsResults = this.appStorage.getExamCommentsResults();
        examCommentTypeValueResults = this.appStorage.getExamCommentTypeValueResults();
        RecyclerView recyclerView = findViewById(R.id.recycler_view_comment_entry);
        Log.d("find", examCommentTypeValueResults.toString());
        recyclerView.setHasFixedSize(true);
        ArrayAdapter<ExamCommentTypeValueResult> adapter = new ArrayAdapter<>(getApplication(), R.layout.dropdown_menu_popup_item, examCommentTypeValueResults);
        examCommentDetailsAdapter = new ExamCommentDetailsAdapter(examCommentsResults, adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(examCommentDetailsAdapter);
        // Notifies the row adapter just installed; the ArrayAdapter is not notified separately
        // here.
        examCommentDetailsAdapter.notifyDataSetChanged();

    }


}
