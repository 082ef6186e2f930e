/*
 * Shows one teacher's present, absent, late, leave and external-present counts for a month and
 * year chosen from two spinners. Each spinner selection writes its value into appStorage. It then
 * requests the summary with both stored values, so the newest pick is what appStorage holds when
 * an answer arrives. getTeacherAttendanceSummary writes the counts into five text views through
 * viewSummaryDetails. The toolbar arrow closes the screen.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.TeacherAttendanceSummaryResponse;
import com.bf.astuteteacher.data.model.TeacherAttendanceSummaryResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherAttendanceSummaryActivity extends BaseActivity {
    public static final String MyPREFERENCES = "UserInformation";

    SharedPreferences sharedpreferences;

    Spinner monthSpinner, yearSpinner;

    TextView presentView, absentView, lateView, leaveView, externalTextView;


    UserApiService userApiService;

    private List<TeacherAttendanceSummaryResult> teacherAttendanceSummaryResults = new ArrayList<>();

    /**
     * Names must match the switch cases in initMonthSpinner; a name missing there would leave the
     * stored month unchanged.
     */
    String[] month = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    /**
     * Each entry is parsed with Integer.parseInt and sent as the year, so entries must be plain
     * digits.
     */
    String[] year = {"2017", "2018", "2019", "2020", "2021", "2022"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attendance_summary_activcity);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        // Initialize Actionbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_activity_teacher_attendance_summary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        // The toolbar is not set as the support action bar; its own navigation listener finishes
        // the screen and returns to the previous one.
        toolbar.setNavigationOnClickListener(v -> finish());


        if (!appStorage.getConnection()) {
            noConnectionPopup();
        }

        yearSpinner = findViewById(R.id.yearSpinner);
        monthSpinner = findViewById(R.id.monthSpinner);
        presentView = findViewById(R.id.presentText);
        absentView = findViewById(R.id.absentText);
        lateView = findViewById(R.id.lateText);
        leaveView = findViewById(R.id.leaveText);
        externalTextView = findViewById(R.id.externalText);

        initMonthSpinner();
        initYearSpinner();
    }


    /**
     * Month is 1 to 12 and year comes from the year list. An answer for a month or year that is
     * no longer picked is dropped, so a late answer to an earlier pick can't replace the counts
     * shown. As in the list screen, nothing changes on an error status, a null body or isSuccess
     * false; a failed call says so in a toast.
     */
    private void getTeacherAttendanceSummary(Integer month, Integer year, ApiCallAction apiCallAction) {
        // Read at call time from the same preferences file the list screen uses; an empty string
        // is sent when no token is stored.
        String authToken = sharedpreferences.getString("tokenKey", "");
        userApiService.GetTeacherAttendanceSummary(authToken, month, year).enqueue(new Callback<TeacherAttendanceSummaryResponse>() {
            @Override
            public void onResponse(Call<TeacherAttendanceSummaryResponse> call, Response<TeacherAttendanceSummaryResponse> response) {
                // Objects.equals compares the Integer values, including null stored values. ==
                // would compare references and can fail for a year such as 2019, which lies
                // outside the small cached Integer range.
                if (response.isSuccessful() && Objects.equals(month, appStorage.getMonth()) && Objects.equals(year, appStorage.getYear())) {
                    TeacherAttendanceSummaryResponse data = response.body();
                    if (data!=null && data.getIsSuccess()){
                        teacherAttendanceSummaryResults = data.getResultList();

                        // An empty list shows zeros, so counts from a previous pick don't stay on
                        // screen.
                        if (teacherAttendanceSummaryResults.size()==0){
                            Integer presentCount = 0;
                            Integer absentCount = 0;
                            Integer lateCount = 0;
                            Integer leaveCount = 0;
                            Integer externalPresentCount = 0;

                            viewSummaryDetails(presentCount,absentCount,lateCount,leaveCount,externalPresentCount);
                        }else {
                            // Every pass overwrites the same five views, so with several entries
                            // only the last one's counts remain. For example, entries with present
                            // counts 10 and 12 end up showing 12.
                            for (int i=0; i<teacherAttendanceSummaryResults.size(); i++){
                                Integer presentCount = teacherAttendanceSummaryResults.get(i).getPresentCount();

                                Integer absentCount = teacherAttendanceSummaryResults.get(i).getAbsentCount();

                                Integer lateCount = teacherAttendanceSummaryResults.get(i).getLateCount();

                                Integer leaveCount = teacherAttendanceSummaryResults.get(i).getLeaveCount();

                                Integer externalPresentCount = teacherAttendanceSummaryResults.get(i).getExternalPresentCount();

                                viewSummaryDetails(presentCount,absentCount,lateCount,leaveCount,externalPresentCount);
                            }
                        }
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherAttendanceSummaryResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Each count must be non-null, since toString is called on every one of them.
     */
    private void viewSummaryDetails(Integer presentCount, Integer absentCount, Integer lateCount, Integer leaveCount, Integer externalPresentCount){


        presentView.setText(presentCount.toString());
        absentView.setText(absentCount.toString());
        lateView.setText(lateCount.toString());
        leaveView.setText(leaveCount.toString());
        externalTextView.setText(externalPresentCount.toString());
    }

    private void initMonthSpinner() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, month);
        monthSpinner.setAdapter(arrayAdapter);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the chosen name to its month number, January to 1 through December to 12,
                // which equals the position plus one in the month array.
                String monthName = monthSpinner.getSelectedItem().toString();

                switch (monthName) {
                    case "January" :
                        appStorage.setMonth(1);
                        break;
                    case "February" :
                        appStorage.setMonth(2);
                        break;
                    case "March" :
                        appStorage.setMonth(3);
                        break;
                    case "April" :
                        appStorage.setMonth(4);
                        break;
                    case "May" :
                        appStorage.setMonth(5);
                        break;
                    case "June" :
                        appStorage.setMonth(6);
                        break;
                    case "July" :
                        appStorage.setMonth(7);
                        break;
                    case "August" :
                        appStorage.setMonth(8);
                        break;
                    case "September" :
                        appStorage.setMonth(9);
                        break;
                    case "October" :
                        appStorage.setMonth(10);
                        break;
                    case "November" :
                        appStorage.setMonth(11);
                        break;
                    case "December" :
                        appStorage.setMonth(12);
                        break;
                }
                // The stored year goes out with the new month; per the check in the callback, the
                // answer is used only if neither value changes before it arrives.
                Integer sMonth = appStorage.getMonth();
                Integer sYear= appStorage.getYear();
                getTeacherAttendanceSummary(sMonth, sYear, () -> {});
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initYearSpinner() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, year);
        yearSpinner.setAdapter(arrayAdapter);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedYear = yearSpinner.getSelectedItem().toString();
                // For example, "2020" is stored as the integer 2020 and then sent together with
                // the stored month.
                appStorage.setYear(Integer.parseInt(selectedYear));

                Integer sMonth = appStorage.getMonth();
                Integer sYear= appStorage.getYear();

                getTeacherAttendanceSummary(sMonth, sYear, () -> {});
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


}
