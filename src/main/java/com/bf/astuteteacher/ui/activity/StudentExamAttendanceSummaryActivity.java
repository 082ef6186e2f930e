/*
 * Lets a teacher pick an academic year, version, class, section, shift, group and exam from
 * cascading spinners, then opens the summary view screen. Each spinner pairs an ArrayAdapter with
 * a field list, and picking a row writes its id and name into appStorage; the year, class and
 * group listeners also start requests for the lists below them. Each get method sends one
 * UserApiService call with the token from SharedPreferences, stores the answer in appStorage and
 * then runs an ApiCallAction that copies the stored list into the field, refills the adapter and
 * empties dependent lists. Years and versions are fetched once in onCreate, classes after a year
 * is picked, sections, shifts and groups after a class is picked, and exams after the group answer
 * or a group pick. The init methods must run before the first requests, because those callbacks
 * use the adapters the init methods create.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.AcademicYearResponse;
import com.bf.astuteteacher.data.model.AcademicYearResult;
import com.bf.astuteteacher.data.model.ClassResponse;
import com.bf.astuteteacher.data.model.ClassResult;
import com.bf.astuteteacher.data.model.ExamResponse;
import com.bf.astuteteacher.data.model.ExamResult;
import com.bf.astuteteacher.data.model.GroupResponse;
import com.bf.astuteteacher.data.model.GroupResult;
import com.bf.astuteteacher.data.model.SectionResponse;
import com.bf.astuteteacher.data.model.SectionResult;
import com.bf.astuteteacher.data.model.ShiftResponse;
import com.bf.astuteteacher.data.model.ShiftResult;
import com.bf.astuteteacher.data.model.VersionResponse;
import com.bf.astuteteacher.data.model.VersionResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentExamAttendanceSummaryActivity extends BaseActivity {

    /**
     * Made visible when the picked class has groups and set INVISIBLE otherwise, which hides the
     * group spinner but keeps its space in the layout.
     */
    LinearLayout groupLayout;


    SharedPreferences sharedpreferences;
    /**
     * Name of the private SharedPreferences file; every get method reads the auth token from it
     * under "tokenKey" just before sending its request.
     */
    public static final String MyPREFERENCES = "UserInformation" ;


    /**
     * Set in onCreate from UrlLists before any request is sent; every get method enqueues exactly
     * one call on it.
     */
    UserApiService userApiService;

    Button loadBtnSummary;

    Spinner yearSpinner;

    /**
     * Every adapter starts out wrapping the list that appStorage returns, but the listeners index
     * the field, not the adapter. That is why each callback reassigns the field before it refills
     * the adapter: row i of the spinner and item i of the field then point at the same entry.
     */
    ArrayAdapter<AcademicYearResult> fetchYearAdapter;
    private List<AcademicYearResult> academicYearResults = new ArrayList<>();


    Spinner versionSpinner;

    ArrayAdapter<VersionResult> fetchVersionAdapter;
    private List<VersionResult> versionResults = new ArrayList<>();


    Spinner classSpinner;

    ArrayAdapter<ClassResult> fetchClassAdapter;
    private List<ClassResult> classResults = new ArrayList<>();


    Spinner sectionSpinner;

    ArrayAdapter<SectionResult> fetchSectionAdapter;
    private List<SectionResult> sectionResults = new ArrayList<>();


    Spinner groupSpinner;

    ArrayAdapter<GroupResult> fetchGroupAdapter;
    private List<GroupResult> groupResults = new ArrayList<>();


    Spinner shiftSpinner;

    ArrayAdapter<ShiftResult> fetchShiftAdapter;
    private List<ShiftResult> shiftResults = new ArrayList<>();


    Spinner examSpinner;

    ArrayAdapter<ExamResult> fetchExamAdapter;
    /**
     * Exam items also carry a class id. The section and shift callbacks compare it with the picked
     * class to tell whether the exams shown already belong to that class.
     */
    private List<ExamResult> examResults = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_attendace_summary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_student_attendance_summary);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        // The back arrow only finishes this screen; the picks already written to appStorage stay
        // there.
        toolbar.setNavigationOnClickListener(v -> finish());

        // requireNonNull throws at once if getApplication returns null, instead of failing later
        // when a token is read.
        sharedpreferences = Objects.requireNonNull(getApplication())
                .getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        userApiService = UrlLists.getTeacherService();

        // if there is no connection, show it
        if (!appStorage.getConnection()) {
            // Setup goes on after the popup, and the requests below are still sent. If they fail,
            // their onFailure does nothing, so the spinners keep the lists appStorage held at
            // start.
            noConnectionPopup();
        }

        // The views must be looked up before the init methods run, because those methods set
        // adapters and listeners on them.
        examSpinner = findViewById(R.id.examNameSpinnerSummary);
        yearSpinner = findViewById(R.id.yearNameSpinnerSummary);
        classSpinner = findViewById(R.id.classNameSpinnerSummary);
        shiftSpinner = findViewById(R.id.shiftNameSpinnerSummary);
        versionSpinner = findViewById(R.id.versionNameSpinnerSummary);
        sectionSpinner = findViewById(R.id.sectionNameSpinnerSummary);
        groupSpinner = findViewById(R.id.groupNameSpinnerSummary);
        groupLayout = findViewById(R.id.groupLinearLayout);

        loadBtnSummary = findViewById(R.id.loadBtnSummary);
        // The Intent carries no extras. The picks made here reach nothing through it and are
        // recorded only in appStorage by the spinner listeners.
        loadBtnSummary.setOnClickListener(view -> startActivity(new Intent(this, StudentExamAttendanceSummaryViewActivity.class)));


        // init and fill spinners
        yearSpinnerInit();
        // All seven adapters must exist before getAcademicYear and getVersion are called, since
        // their callbacks clear adapters and may run as soon as the first answer arrives.
        classSpinnerInit();
        versionSpinnerInit();
        sectionSpinnerInit();
        shiftSpinnerInit();
        groupSpinnerInit();
        examSpinnerInit();

        // Runs only when the year request succeeds with at least one year. Otherwise the year
        // spinner keeps the years appStorage held at start.
        getAcademicYear(() -> {
            academicYearResults = appStorage.getAcademicYears();
            fetchYearAdapter.clear();
            fetchYearAdapter.addAll(academicYearResults);
            fetchYearAdapter.notifyDataSetChanged();
            // Set again, so that the first year counts as picked and loads its classes anew,
            // even where the classes of a year shown before have come in already.
            yearSpinner.setAdapter(fetchYearAdapter);

            // The lists below the year are emptied here so that rows of an earlier year do not
            // stay on screen until the new class answer arrives.
            fetchClassAdapter.clear();
            fetchClassAdapter.notifyDataSetChanged();

            fetchShiftAdapter.clear();
            fetchShiftAdapter.notifyDataSetChanged();
            fetchExamAdapter.clear();
            fetchExamAdapter.notifyDataSetChanged();

            fetchSectionAdapter.clear();
            fetchSectionAdapter.notifyDataSetChanged();

            fetchGroupAdapter.clear();
            fetchGroupAdapter.notifyDataSetChanged();

            fetchExamAdapter.clear();
            fetchExamAdapter.notifyDataSetChanged();

        });
        // The year and version responses arrive in no fixed order. This callback empties the
        // class-and-below lists only while the year cascade has not yet filled the class list;
        // none of those requests takes a version id.
        getVersion(() -> {
            versionResults = appStorage.getVersionResults();
            fetchVersionAdapter.clear();
            fetchVersionAdapter.addAll(versionResults);
            fetchVersionAdapter.notifyDataSetChanged();
            // For example, if the year answer came first and its class request has already put
            // three classes in the adapter, a later version answer stops here and leaves those
            // classes and their sections, shifts, groups and exams alone.
            if (!fetchClassAdapter.isEmpty()) return;

            fetchClassAdapter.clear();
            fetchClassAdapter.notifyDataSetChanged();

            fetchShiftAdapter.clear();
            fetchShiftAdapter.notifyDataSetChanged();

            fetchSectionAdapter.clear();
            fetchSectionAdapter.notifyDataSetChanged();

            fetchGroupAdapter.clear();
            fetchGroupAdapter.notifyDataSetChanged();

            fetchExamAdapter.clear();
            fetchExamAdapter.notifyDataSetChanged();

        });
    }

    /**
     * The adapter starts with the years appStorage already holds, so the spinner shows a list
     * before the request returns. The listener records each pick and starts the class request for
     * it.
     */
    private void yearSpinnerInit() {

        academicYearResults = appStorage.getAcademicYears();

        fetchYearAdapter = new ArrayAdapter<>(this.getApplication(), R.layout.spinner_item, academicYearResults);
        yearSpinner.setAdapter(fetchYearAdapter);

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i is taken from the field list, which the year callback in onCreate
                // keeps in step with the adapter.
                AcademicYearResult academicYearResult = academicYearResults.get(i);
                appStorage.setAcademicYearId(academicYearResult.getAcademicYearID());
                appStorage.setAcademicYearName(academicYearResult.getAcademicName());

                // The id is read back from appStorage rather than from the row. An id of zero or
                // below sends no class request and leaves the lists below as they are.
                Integer yearId = appStorage.getAcademicYearId();
                if (yearId > 0) {

                    // getClasses runs this callback for an empty list too, so a year without
                    // classes still empties the class spinner and everything under it.
                    getClasses(yearId, () -> {
                        classResults = appStorage.getClassResults();
                        fetchClassAdapter.clear();
                        fetchClassAdapter.addAll(classResults);
                        fetchClassAdapter.notifyDataSetChanged();
                        // Set again, so that the spinner picks its first row anew and its listener
                        // stores it, even where it stands in the place of a row picked before.
                        classSpinner.setAdapter(fetchClassAdapter);

                        // Section, group, shift and exam rows belong to the previous class. The
                        // class spinner's listener refills them when it selects its first row of
                        // the new list.
                        fetchSectionAdapter.clear();
                        fetchSectionAdapter.notifyDataSetChanged();

                        fetchGroupAdapter.clear();
                        fetchGroupAdapter.notifyDataSetChanged();

                        fetchShiftAdapter.clear();
                        fetchShiftAdapter.notifyDataSetChanged();

                        fetchExamAdapter.clear();
                        fetchExamAdapter.notifyDataSetChanged();

                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Only records the picked version in appStorage; none of the requests on this screen takes a
     * version id, so a version pick loads nothing.
     */
    private void versionSpinnerInit() {
        versionResults = appStorage.getVersionResults();
        fetchVersionAdapter = new ArrayAdapter<>(this.getApplication(), R.layout.spinner_item, versionResults);
        versionSpinner.setAdapter(fetchVersionAdapter);

        versionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                VersionResult versionResult = versionResults.get(i);

                appStorage.setVersionName(versionResult.getVersionName());
                appStorage.setVersionID(versionResult.getVersionID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The listener records the picked class and, for a positive id, starts the section, shift and
     * group requests, with the exam request chained after the group answer.
     */
    private void classSpinnerInit() {
        classResults = appStorage.getClassResults();

        fetchClassAdapter = new ArrayAdapter<>(this.getApplication(), R.layout.spinner_item, classResults);
        classSpinner.setAdapter(fetchClassAdapter);

        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // get All Class data according to the position
                ClassResult classResult = classResults.get(i);

                // The same id is captured by the callbacks below, so each answer is checked
                // against the class it was requested for, even if the spinner changes meanwhile.
                Integer classId = classResult.getClassID();

                appStorage.setClassID(classId);
                appStorage.setClassName(classResult.getClassName());

                // The year comes from appStorage, where the year listener stored it before it
                // requested these classes.
                Integer yearId = appStorage.getAcademicYearId();

                // Section, shift and group are requested in parallel for the same year and class.
                // Exam loading waits for the group answer, because the exam request needs a group
                // id. The section and shift answers empty the exam list, unless the exams shown
                // are already this class's.
                if (classId > 0) {
                    getSection(yearId, classId, () -> {

                        sectionResults = appStorage.getSectionResults();
                        fetchSectionAdapter.clear();
                        fetchSectionAdapter.addAll(sectionResults);
                        fetchSectionAdapter.notifyDataSetChanged();
                        sectionSpinner.setAdapter(fetchSectionAdapter);
                        // For example, with class 5 picked, if the group answer arrives first and
                        // fills class 5 exams, item 0 has class id 5 and this return keeps them.
                        // Without the check, a later section answer would empty exams that were
                        // just loaded.
                        if (!fetchExamAdapter.isEmpty() && classId.equals(fetchExamAdapter.getItem(0).getClassID())) return;

                        fetchExamAdapter.clear();
                        fetchExamAdapter.notifyDataSetChanged();

                    });

                    getShift(yearId, classId, () -> {

                        shiftResults = appStorage.getShiftResults();
                        fetchShiftAdapter.clear();
                        fetchShiftAdapter.addAll(shiftResults);
                        fetchShiftAdapter.notifyDataSetChanged();
                        shiftSpinner.setAdapter(fetchShiftAdapter);
                        // Same check as in the section callback, since shift and group answers
                        // arrive in no fixed order.
                        if (!fetchExamAdapter.isEmpty() && classId.equals(fetchExamAdapter.getItem(0).getClassID())) return;

                        fetchExamAdapter.clear();
                        fetchExamAdapter.notifyDataSetChanged();
                    });

                    getGroup(yearId, classId, () -> {

                        groupResults = appStorage.getGroupResults();
                        // For example, groups with ids 12 and 15 give groupId 12, the first row,
                        // which is where the group spinner starts after setAdapter. An empty list
                        // gives 0.
                        Integer groupId = groupResults.size() > 0 ? groupResults.get(0).getGroupID() : 0;

                        // With groups, exams are first requested for the new list's first group,
                        // where the group spinner starts again, not for a group of an earlier
                        // class. The group listener requests them again once that row is selected.
                        if (groupResults.size() > 0) {
                            // showing group to pick
                            groupLayout.setVisibility(View.VISIBLE);

                            fetchGroupAdapter.clear();
                            fetchGroupAdapter.addAll(groupResults);
                            fetchGroupAdapter.notifyDataSetChanged();
                            groupSpinner.setAdapter(fetchGroupAdapter);

                            // This exam request uses the first group, so exams appear even before
                            // the group spinner's own listener fires for that row.
                            getExam(yearId, classId, groupId, () -> {
                                examResults = appStorage.getExamResults();
                                fetchExamAdapter.clear();
                                fetchExamAdapter.addAll(examResults);
                                fetchExamAdapter.notifyDataSetChanged();
                                examSpinner.setAdapter(fetchExamAdapter);

                            });
                        } else {
                            // hiding group spinner
                            groupLayout.setVisibility(View.INVISIBLE);

                            // clearing the stored group name
                            appStorage.setGroupName(null);

                            // A class without groups asks for its exams with group id 0.
                            getExam(yearId, classId, 0, () -> {
                                examResults = appStorage.getExamResults();

                                fetchExamAdapter.clear();
                                fetchExamAdapter.addAll(examResults);
                                fetchExamAdapter.notifyDataSetChanged();
                                examSpinner.setAdapter(fetchExamAdapter);
                            });
                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Only records the picked shift's id and name in appStorage; no request depends on a shift
     * pick.
     */
    private void shiftSpinnerInit() {

        shiftResults = appStorage.getShiftResults();

        fetchShiftAdapter = new ArrayAdapter<>(this.getApplication(), R.layout.spinner_item, shiftResults);
        shiftSpinner.setAdapter(fetchShiftAdapter);

        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                ShiftResult shiftResult = shiftResults.get(i);

                appStorage.setShiftID(shiftResult.getShiftID());
                appStorage.setShiftName(shiftResult.getShiftName());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Only records the picked section's id and name in appStorage; no request depends on a section
     * pick.
     */
    private void sectionSpinnerInit() {
        sectionResults = appStorage.getSectionResults();

        fetchSectionAdapter = new ArrayAdapter<>(this.getApplication(), R.layout.spinner_item, sectionResults);
        sectionSpinner.setAdapter(fetchSectionAdapter);

        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                SectionResult sectionResult = sectionResults.get(i);

                appStorage.setSectionID(sectionResult.getSectionID());
                appStorage.setSectionName(sectionResult.getSectionName());


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Picking a group stores it and requests the exams for the stored year, the stored class and
     * that group.
     */
    private void groupSpinnerInit() {

        groupResults = appStorage.getGroupResults();

        fetchGroupAdapter = new ArrayAdapter<>(this.getApplication(), R.layout.spinner_item, groupResults);
        groupSpinner.setAdapter(fetchGroupAdapter);

        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                GroupResult groupResult = groupResults.get(i);

                appStorage.setGroupID(groupResult.getGroupID());
                appStorage.setGroupName(groupResult.getGroupName());
                // Year and class are read back from appStorage, where the year and class listeners
                // put them. After the class cascade sets this adapter, this listener fires for row
                // 0, so exams for the first group are requested a second time, and whichever
                // answer arrives last fills the exam spinner.
                Integer groupId = appStorage.getGroupID();
                Integer yearId = appStorage.getAcademicYearId();
                Integer classId = appStorage.getClassID();

                getExam(yearId, classId, groupId, () -> {
                    examResults = appStorage.getExamResults();
                    fetchExamAdapter.clear();
                    fetchExamAdapter.addAll(examResults);
                    fetchExamAdapter.notifyDataSetChanged();
                    examSpinner.setAdapter(fetchExamAdapter);

                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Only records the picked exam's id and name in appStorage; it is the last level and starts no
     * request.
     */
    private void examSpinnerInit() {

        examResults = appStorage.getExamResults();

        fetchExamAdapter = new ArrayAdapter<>(this.getApplication(), R.layout.spinner_item, examResults);
        examSpinner.setAdapter(fetchExamAdapter);

        examSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The field list is reassigned in every exam callback before the adapter is
                // refilled, so position i matches the row shown.
                ExamResult examResult = examResults.get(i);

                Integer examId = examResult.getExamID();

                appStorage.setExamId(examId);
                appStorage.setExamName(examResult.getExamName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Stores the years in appStorage and runs the callback only for a successful response with at
     * least one year. Retrofit delivers onResponse on the main thread on Android, so the callback
     * can touch the adapters directly.
     */
    private void getAcademicYear(ApiCallAction apiCallAction) {

        // If no token is stored, the empty default is sent.
        String authToken = sharedpreferences.getString("tokenKey", "");

        userApiService.GetAcademicYear(authToken).enqueue(new Callback<AcademicYearResponse>() {
            @Override
            public void onResponse(Call<AcademicYearResponse> call, Response<AcademicYearResponse> response) {
                if (response.isSuccessful()) {

                    AcademicYearResponse result = response.body();

                    if (result.getIsSuccess()) {
                        // An empty year list neither replaces the stored years nor runs the
                        // callback, so the spinner keeps its earlier rows.
                        if (result.getResultList().size() >= 1) {

                            appStorage.setAcademicYears(result.getResultList());

                            apiCallAction.onSuccess();

                        }
                    }
                }
            }

            // A failed call does nothing: the callback is not run and the spinners keep their
            // current rows.
            @Override
            public void onFailure(Call<AcademicYearResponse> call, Throwable t) {
            }

        });
    }

    /**
     * A null body, an unsuccessful result or an empty list all skip both the storing and the
     * callback.
     */
    private void getVersion(ApiCallAction apiCallAction) {
        String authToken = sharedpreferences.getString("tokenKey", "");

        userApiService.GetVersion(authToken).enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                VersionResponse responseObject = response.body();

                if (responseObject != null && responseObject.getIsSuccess()) {
                    if (responseObject.getResultList().size() >= 1) {

                        appStorage.setVersionResults(responseObject.getResultList());

                        apiCallAction.onSuccess();

                    }
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Unlike the shift and section requests, this one runs the callback for an empty class list as
     * well, so the year cascade always clears the levels below.
     */
    private void getClasses(Integer academicYearId, ApiCallAction apiCallAction) {

        String authToken = sharedpreferences.getString("tokenKey", "");


        userApiService.GetClassByTeacher(authToken, academicYearId).enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
                if (response.isSuccessful()) {

                    ClassResponse responseObject = response.body();

                    if (responseObject.getIsSuccess()) {

                        if (responseObject.getResultList().size() >= 1) {

                            appStorage.setClassResults(responseObject.getResultList());

                            apiCallAction.onSuccess();

                        } else {
                            // A year without classes empties the class list, and no class or exam
                            // of another year stays stored.
                            appStorage.setClassID(null);
                            appStorage.setExamId(null);
                            appStorage.setClassResults(responseObject.getResultList());
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The callback runs only for a successful non-empty answer. A class without shifts therefore
     * leaves the shifts of the previous class in the spinner.
     */
    private void getShift(Integer yearId, Integer classId, ApiCallAction apiCallAction) {

        String authToken = sharedpreferences.getString("tokenKey", "");

        userApiService.GetShiftByTeacher(authToken, yearId, classId).enqueue(new Callback<ShiftResponse>() {
            @Override
            public void onResponse(Call<ShiftResponse> call, Response<ShiftResponse> response) {
                if (response.isSuccessful()) {

                    ShiftResponse responseObject = response.body();

                    if (responseObject.getIsSuccess()) {
                        if (responseObject.getResultList().size() >= 1) {

                            appStorage.setShiftResults(responseObject.getResultList());

                            apiCallAction.onSuccess();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShiftResponse> call, Throwable t) {
            }
        });

    }

    /**
     * The callback runs only for a successful non-empty answer. A class without sections leaves
     * the sections of the previous class in the spinner.
     */
    private void getSection(Integer yearId, Integer classId, ApiCallAction apiCallAction) {

        String authToken = sharedpreferences.getString("tokenKey", "");

        userApiService.GetSectionByTeacher(authToken, yearId, classId).enqueue(new Callback<SectionResponse>() {
            @Override
            public void onResponse(Call<SectionResponse> call, Response<SectionResponse> response) {
                if (response.isSuccessful()) {

                    SectionResponse responseObject = response.body();

                    if (responseObject.getIsSuccess()) {
                        if (responseObject.getResultList().size() >= 1) {

                            appStorage.setSectionResults(responseObject.getResultList());

                            apiCallAction.onSuccess();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SectionResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Any HTTP response runs the callback. An error, a null body or an unsuccessful result stores
     * an empty group list, so the class cascade still requests exams with group id 0. Only a
     * failed call stops the chain.
     */
    private void getGroup(Integer yearId, Integer classId, ApiCallAction apiCallAction) {

        String authToken = sharedpreferences.getString("tokenKey", "");

        userApiService.GetGroupByTeacher(authToken, yearId, classId).enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
                if (response.isSuccessful()) {

                    GroupResponse responseObject = response.body();

                    if(responseObject != null && responseObject.getIsSuccess()) {
                        appStorage.setGroupResults(responseObject.getResultList());
                    } else {
                        appStorage.setGroupResults(new ArrayList<>());
                    }


                } else {
                    appStorage.setGroupResults(new ArrayList<>());
                }

                // Running the callback here, outside the branches, is what guarantees that exam
                // loading follows every group answer.
                apiCallAction.onSuccess();
            }

            @Override
            public void onFailure(Call<GroupResponse> call, Throwable t) {
            }
        });
    }

    /**
     * groupId is 0 when the class has no groups, as chosen in the class listener.
     */
    private void getExam(Integer yearId, Integer classId, Integer groupId, ApiCallAction apiCallAction) {

        String authToken = sharedpreferences.getString("tokenKey", "");

        userApiService.GetExam(authToken, yearId, classId, groupId).enqueue(new Callback<ExamResponse>() {
            @Override
            public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
                if (response.isSuccessful()) {

                    ExamResponse responseObject = response.body();

                    if (responseObject.getIsSuccess()) {
                        // A result with zero exams empties the exam list too, and no exam of an
                        // earlier class or group stays stored.
                        if (responseObject.getResultList().size() > 0) {

                            appStorage.setExamResults(responseObject.getResultList());

                            apiCallAction.onSuccess();

                        } else {
                            // Clearing the stored exam id means no exam of an earlier class or
                            // group stays recorded when this answer has none.
                            appStorage.setExamId(null);
                            appStorage.setExamResults(responseObject.getResultList());
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            // A failed call leaves the exam spinner and the stored exam as they were.
            @Override
            public void onFailure(Call<ExamResponse> call, Throwable t) {
            }
        });
    }

}
