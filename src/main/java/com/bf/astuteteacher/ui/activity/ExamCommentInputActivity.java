/*
 * Loads the comment entries for one exam and lets the teacher edit and save them. onCreate starts
 * a two-step fetch: the comment type values come first, and the exam comments follow only if that
 * reply is a 2xx with isSuccess true and a non-empty list. Both lists are cached in appStorage,
 * and loadRecycleView builds the row adapter from that cache. Pull-to-refresh rebuilds the rows
 * from the same cache without a network call. Saving posts the list the current adapter returns,
 * with the stored token, and on an exact success reply shows a progress bar for one second before
 * adding the confirmation fragment.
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
import com.bf.astuteteacher.ui.adapter.ExamCommentTextAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.DialogSaveExamCommentFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamCommentInputActivity extends BaseActivity {

    /**
     * Opened in onCreate; every request reads the "tokenKey" entry from it, and a missing entry
     * sends an empty token instead of failing locally.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "UserInformation";
    ExamCommentTextAdapter examCommentTextAdapter;
    UserApiService userApiService;
    /**
     * Reassigned by the comments fetch, by loadRecycleView and by the save click, so it holds
     * whichever of those ran last.
     */
    private List<ExamCommentsResult> examCommentsResults = new ArrayList<>();
    /**
     * Filled from appStorage in loadRecycleView and backs the ArrayAdapter handed to the row
     * adapter.
     */
    private List<ExamCommentTypeValueResult> examCommentTypeValueResults = new ArrayList<>();
    AppCompatButton saveExamCommentBtn;
    private ProgressBar progress_bar;
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_comment_text);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());
        // No return follows this check, so the fetch below is still queued when there is no
        // connection.
        if (!appStorage.getConnection())
            noConnectionPopup();

        //get sharedPreferences
        Objects.requireNonNull(getApplication());
        // Must be set before getCommentTypeValue runs, since every request method reads the token
        // through this field.
        sharedpreferences = getApplication().getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();
        // Starts the fetch chain; the empty callback adds nothing, and rows appear only when
        // getExamComment calls loadRecycleView.
        getCommentTypeValue(() -> { });

        swipeContainer= findViewById(R.id.swipeContainerCommentEntry);
        // Refresh redraws only what appStorage already holds and makes no request, so the toast
        // appears and the spinner is cleared at once.
        swipeContainer.setOnRefreshListener(() -> {
            Toast.makeText(getApplicationContext(), "Data Updated!", Toast.LENGTH_LONG).show();

            loadRecycleView();
            swipeContainer.setRefreshing(false);
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        TextView examNameTxt = findViewById(R.id.examNameComment);
        examNameTxt.setText(this.appStorage.getExamName());
        saveExamCommentBtn = findViewById(R.id.saveBtnExamComment);

        // examCommentTextAdapter is set only by loadRecycleView; before that there is nothing to
        // save. The list sent here is whatever that latest adapter collected.
        saveExamCommentBtn.setOnClickListener(v -> {
            if (examCommentTextAdapter == null) {
                Toast.makeText(getApplicationContext(), "Data is not available", Toast.LENGTH_SHORT).show();
                return;
            }
            examCommentsResults = examCommentTextAdapter.submitHandler();
            // The lambda reads the field when it runs, so it logs whatever the field holds at that
            // moment, which a later click or refresh may have replaced.
            saveExamCommentAction(examCommentsResults, () -> Log.d("find", examCommentsResults.toString()));
        });

    }

    /**
     * Sends the edited comments with the stored token. The dialog appears only when isSuccess is
     * true and message equals "Success."; any other parsed body runs apiCallAction. A non-2xx
     * status or a network failure shows a toast; a null body does nothing.
     */
    private void saveExamCommentAction(List<ExamCommentsResult> examCommentsResults, ApiCallAction apiCallAction) {

        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.SaveExamComments(token, examCommentsResults).enqueue(new Callback<SaveExamCommentsResponse>() {
            @Override
            public void onResponse(Call<SaveExamCommentsResponse> call, Response<SaveExamCommentsResponse> response) {
                if (response.isSuccessful()) {
                    SaveExamCommentsResponse commentSave = response.body();
                    if (commentSave != null) {
                         // Example: isSuccess true with message "Saved" fails the exact,
                         // case-sensitive match, so the logging callback runs and no dialog
                         // appears; isSuccess true with "Success." goes to showDialogFragment.
                         if (!(commentSave.getIsSuccess() && commentSave.getMessage().equals("Success."))) {
                            apiCallAction.onSuccess();
                        } else {
                            showDialogFragment();
                        }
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

        // The bar is looked up on each successful save rather than in onCreate; alpha 0 hides the
        // button but keeps its space in the layout.
        progress_bar = this.findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        saveExamCommentBtn.setAlpha(0f);
        // Retrofit on Android delivers onResponse on the main thread, so this Handler posts to the
        // main looper and the block may touch views; after 1000 ms the dialog is added, then the
        // bar and the button are restored.
        new Handler().postDelayed(() -> {
            showDialogCommentSaveSuccess();
            progress_bar.setVisibility(View.GONE);
            saveExamCommentBtn.setAlpha(1f);

        }, 1000);

    }

    /**
     * Adds the confirmation fragment over android.R.id.content, the activity's root content view,
     * instead of opening a separate dialog window; addToBackStack(null) lets Back remove it before
     * leaving the activity.
     */
    private void showDialogCommentSaveSuccess() {
        FragmentManager fm = getSupportFragmentManager();
        DialogSaveExamCommentFragment saveExamCommentFragment = new DialogSaveExamCommentFragment();

        // Show DialogFragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss lets the commit go through even if the activity state was saved
        // during the one-second delay; in that case the fragment may not come back after
        // recreation.
        fragmentTransaction
                .add(android.R.id.content, saveExamCommentFragment).
                addToBackStack(null).commitAllowingStateLoss();
    }
    /**
     * First step of the fetch chain. It reads the comment type id from appStorage and, on a
     * successful non-empty reply, caches the list before requesting the comments, because
     * loadRecycleView later reads both lists from the cache. A false flag or an empty list ends
     * the chain silently, so no adapter is built and the save button reports that data is not
     * available.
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
                            ExamCommentInputActivity.this.appStorage.setExamCommentTypeValueResults(commentResponse.getResultList());
                            Log.d("data", commentResponse.getResultList().toString());
                            // Reuses the type id read at the top so both requests refer to the
                            // same comment type; apiCallAction runs right after this request is
                            // queued, not after it completes.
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
     * Second step: asks for the comments of the exam, class, shift, version and section kept in
     * appStorage, plus the given type id. Only a non-empty successful list is cached and drawn; an
     * empty one leaves any rows already shown as they were.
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
                            // Caching must come before loadRecycleView, which reads the list back
                            // from appStorage rather than from this field.
                            ExamCommentInputActivity.this.appStorage.setExamCommentsResults(examCommentsResults);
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
     * Rebuilds the whole list from appStorage, with a new ArrayAdapter over the type values and a
     * new ExamCommentTextAdapter over the comments. Each call replaces examCommentTextAdapter, so
     * after a refresh the save button reads from the new adapter and any state held only by the
     * old one is dropped.
     */
    private void loadRecycleView() {

        examCommentsResults = this.appStorage.getExamCommentsResults();
        examCommentTypeValueResults = this.appStorage.getExamCommentTypeValueResults();
        RecyclerView recyclerView = findViewById(R.id.recycler_view_comment_entry);
        Log.d("find", examCommentTypeValueResults.toString());
        recyclerView.setHasFixedSize(true);
        // Built with the application context, so its item views are inflated with the application
        // theme rather than this activity's.
        ArrayAdapter<ExamCommentTypeValueResult> adapter = new ArrayAdapter<>(getApplication(), R.layout.dropdown_menu_popup_item, examCommentTypeValueResults);
        examCommentTextAdapter = new ExamCommentTextAdapter(examCommentsResults, adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(examCommentTextAdapter);

        // Notifies the ArrayAdapter; the row adapter was just set on the RecyclerView, which lays
        // it out without a separate notice.
        adapter.notifyDataSetChanged();

    }


}
