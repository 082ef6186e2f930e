/*
 * Lets a teacher narrow exam comments down through a chain of spinners: academic year, then class,
 * then section, shift and group, then exam, then comment type, with version filled on its own.
 * Each choice is written into appStorage, and each answer from the teacher web service is stored
 * there too before a callback reloads the matching adapter from it. Picking a year asks for its
 * classes, picking a class asks for sections, shifts and groups, the group answer asks for exams,
 * and picking an exam asks for comment types. The spinner init methods must run before the first
 * requests, since the callbacks clear and refill the adapters those methods create. The load
 * button then opens the input or the option screen, chosen by the value-as-text flag stored with
 * the picked comment type.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.AcademicYearResponse;
import com.bf.astuteteacher.data.model.AcademicYearResult;
import com.bf.astuteteacher.data.model.ClassResponse;
import com.bf.astuteteacher.data.model.ClassResult;
import com.bf.astuteteacher.data.model.ExamCommentTypeResponse;
import com.bf.astuteteacher.data.model.ExamCommentTypeResult;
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

/**
 * Selections are not kept in fields here but written to appStorage from BaseActivity; the fields
 * hold only views, adapters and the lists that the spinner listeners index by position.
 */
public class ExamComments extends BaseActivity {

    /**
     * Name of the private preferences file from which the tokenKey sent with every request is
     * read.
     */
    public static final String MyPREFERENCES = "UserInformation";
    UserApiService userApiService;
    SharedPreferences sharedpreferences;
    Spinner academicYearSpinner, classSpinner, versionSpinner, sectionSpinner, groupSpinner, shiftSpinner, examSpinner, commentTypeSpinner;
    /**
     * Each list is the one its spinner's listener looks a position up in; the callbacks reassign
     * it from appStorage just before refilling the adapter, so a selection is looked up in the
     * latest stored list.
     */
    private List<AcademicYearResult> academicYearResults = new ArrayList<>();
    private List<ClassResult> classResults = new ArrayList<>();
    private List<SectionResult> sectionResults = new ArrayList<>();
    private List<ShiftResult> shiftResults = new ArrayList<>();
    private List<GroupResult> groupResults = new ArrayList<>();
    private List<VersionResult> versionResults = new ArrayList<>();
    private List<ExamResult> examResults = new ArrayList<>();
    private List<ExamCommentTypeResult> examCommentTypeResults = new ArrayList<>();

    Button loadBtnComment;

    /**
     * Created once in the init methods and afterwards only cleared and refilled, so the callbacks
     * can work on them before any answer has arrived.
     */
    ArrayAdapter<AcademicYearResult> yearSpinnerAdapter;
    ArrayAdapter<ClassResult> fetchClassAdapter;
    ArrayAdapter<SectionResult> fetchSectionAdapter;
    ArrayAdapter<ShiftResult> fetchShiftAdapter;
    ArrayAdapter<GroupResult> fetchGroupAdapter;
    ArrayAdapter<VersionResult> fetchVersionAdapter;
    ArrayAdapter<ExamResult> fetchExamAdapter;
    ArrayAdapter<ExamCommentTypeResult> fetchExamCommentTypeAdapter;

    /**
     * Wraps the group spinner; made visible when the chosen class has groups and invisible when it
     * has none.
     */
    LinearLayout groupLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_comments);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Exam Comment");
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        // The navigation arrow closes this screen.
        toolbar.setNavigationOnClickListener(v -> finish());

        // The token is read from these preferences anew in each request method, so each call sends
        // whatever token is stored at that moment.
        sharedpreferences = Objects.requireNonNull(getApplication()).getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        // Retrofit service used by every request method below.
        userApiService = UrlLists.getTeacherService();

        // Without a connection only a popup is shown; setup goes on and the requests below are
        // still sent.
        if (!appStorage.getConnection()) {
            noConnectionPopup();
        }

        academicYearSpinner = findViewById(R.id.academicYearSpinnerComment);
        classSpinner = findViewById(R.id.classNameSpinnerComment);
        versionSpinner = findViewById(R.id.versionNameSpinnerComment);
        sectionSpinner = findViewById(R.id.sectionNameSpinnerComment);
        groupSpinner = findViewById(R.id.groupNameSpinnerComment);
        examSpinner = findViewById(R.id.examNameSpinnerComment);

        shiftSpinner = findViewById(R.id.shiftNameSpinnerComment);
        commentTypeSpinner = findViewById(R.id.commentNameSpinnerComment);
        loadBtnComment = findViewById(R.id.loadBtnComment);
        groupLayout = findViewById(R.id.groupLinearLayout);

        // The flag comes from the picked comment type: true opens the text input screen, false the
        // option screen.
        loadBtnComment.setOnClickListener(v ->
                startActivity(appStorage.getValueAsText()
                        ? new Intent(ExamComments.this, ExamCommentInputActivity.class)
                        : new Intent(ExamComments.this, ExamCommentOptionActivity.class)));

        // The adapters must exist before the two requests below, since both callbacks clear or
        // fill them. Each init also shows whatever list appStorage already holds, so rows from an
        // earlier visit appear until the answers arrive.
        yearSpinnerInit();
        classSpinnerInit();
        versionSpinnerInit();
        sectionSpinnerInit();
        groupSpinnerInit();
        shiftSpinnerInit();
        examSpinnerInit();
        commentTypeSpinnerInit();
        getAcademicYear(() -> {
            academicYearResults = appStorage.getAcademicYears();
            yearSpinnerAdapter.clear();
            yearSpinnerAdapter.addAll(academicYearResults);
            yearSpinnerAdapter.notifyDataSetChanged();
            // Set again, so that the first year counts as picked and loads its classes anew,
            // even where the classes of a year shown before have come in already.
            academicYearSpinner.setAdapter(yearSpinnerAdapter);

            // The class request that the year listener makes is answered only after this callback
            // has returned, so these clears empty the lower spinners without wiping the classes of
            // the newly shown year.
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

            fetchExamCommentTypeAdapter.clear();
            fetchExamCommentTypeAdapter.notifyDataSetChanged();
        });

        // Until the year answer has filled the class list, the version answer also empties the
        // class, shift, section, group, exam and comment-type lists. None of those requests takes
        // a version id, so a version answer that lands later leaves them as they are.
        getVersion(() -> {
            versionResults = appStorage.getVersionResults();
            fetchVersionAdapter.clear();
            fetchVersionAdapter.addAll(versionResults);
            fetchVersionAdapter.notifyDataSetChanged();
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

            fetchExamCommentTypeAdapter.clear();
            fetchExamCommentTypeAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Year choice drives the class request. Example: picking a year with id 12 stores 12 and its
     * name, then asks for the classes of year 12; an id of 0 or less stores the choice but asks
     * for nothing.
     */
    private void yearSpinnerInit() {
        academicYearResults = appStorage.getAcademicYears();
        yearSpinnerAdapter = new ArrayAdapter<>(getApplication(), R.layout.spinner_item, academicYearResults);
        academicYearSpinner.setAdapter(yearSpinnerAdapter);
        academicYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The row is taken from the field list, which is the year list last read from
                // appStorage.
                AcademicYearResult details = academicYearResults.get(position);
                appStorage.setAcademicYearId(details.getAcademicYearID());
                appStorage.setAcademicYearName(details.getAcademicName());
                Integer academicYearId = appStorage.getAcademicYearId();
                if (academicYearId > 0) {
                    // A new class list makes section, group, shift, exam and comment-type lists
                    // stale, since they belong to the class picked before; the class listener
                    // fills them again once it stores the first class.
                    getClasses(academicYearId, () -> {
                        classResults = appStorage.getClassResults();
                        fetchClassAdapter.clear();
                        fetchClassAdapter.addAll(classResults);
                        fetchClassAdapter.notifyDataSetChanged();
                        // Set again, so that the spinner picks its first row anew and its listener
                        // stores it, even where it stands in the place of a row picked before.
                        classSpinner.setAdapter(fetchClassAdapter);

                        fetchSectionAdapter.clear();
                        fetchSectionAdapter.notifyDataSetChanged();

                        fetchGroupAdapter.clear();
                        fetchGroupAdapter.notifyDataSetChanged();

                        fetchShiftAdapter.clear();
                        fetchShiftAdapter.notifyDataSetChanged();

                        fetchExamAdapter.clear();
                        fetchExamAdapter.notifyDataSetChanged();

                        fetchExamCommentTypeAdapter.clear();
                        fetchExamCommentTypeAdapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Class choice stores the class and starts three requests keyed by year and class; only the
     * group answer goes on to ask for exams.
     */
    private void classSpinnerInit() {
        classResults = appStorage.getClassResults();
        fetchClassAdapter = new ArrayAdapter<>(getApplication(), R.layout.spinner_item, classResults);
        classSpinner.setAdapter(fetchClassAdapter);
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ClassResult details = classResults.get(position);
                Integer classId = details.getClassID();
                appStorage.setClassID(classId);
                appStorage.setClassName(details.getClassName());

                // The year is read back from appStorage, so it is the one the year listener stored
                // last.
                Integer academicYearId = appStorage.getAcademicYearId();
                // A class id of 0 or less stores the choice and sends nothing.
                if (classId > 0) {
                    // The section, shift and group requests run concurrently, and their callbacks
                    // can arrive in any order. The section and shift answers empty the exam and
                    // comment-type spinners, unless the exams shown are already this class's.
                    getSection(academicYearId, classId, () -> {
                        sectionResults = appStorage.getSectionResults();
                        fetchSectionAdapter.clear();
                        fetchSectionAdapter.addAll(sectionResults);
                        fetchSectionAdapter.notifyDataSetChanged();
                        // Setting the adapter again makes the section spinner select and store the
                        // first section of the new list.
                        sectionSpinner.setAdapter(fetchSectionAdapter);
                        // Example: class 7 is picked and the group answer comes first, filling
                        // exams whose first row has class 7; the section answer then finds class 7
                        // there and returns, leaving those exams. If the first exam still has
                        // class 5, the list is from an earlier class and is emptied.
                        if (!fetchExamAdapter.isEmpty() && classId.equals(fetchExamAdapter.getItem(0).getClassID())) return;

                        fetchExamAdapter.clear();
                        fetchExamAdapter.notifyDataSetChanged();

                        fetchExamCommentTypeAdapter.clear();
                        fetchExamCommentTypeAdapter.notifyDataSetChanged();
                    });

                    getShift(academicYearId, classId, () -> {
                        shiftResults = appStorage.getShiftResults();
                        fetchShiftAdapter.clear();
                        fetchShiftAdapter.addAll(shiftResults);
                        fetchShiftAdapter.notifyDataSetChanged();
                        // As with sections, the shift spinner selects and stores the first shift
                        // of the new list.
                        shiftSpinner.setAdapter(fetchShiftAdapter);
                        // Same check as for sections, so whichever of the two answers lands after
                        // the exams cannot wipe exams already loaded for this class.
                        if (!fetchExamAdapter.isEmpty() && classId.equals(fetchExamAdapter.getItem(0).getClassID())) return;

                        fetchExamAdapter.clear();
                        fetchExamAdapter.notifyDataSetChanged();

                        fetchExamCommentTypeAdapter.clear();
                        fetchExamCommentTypeAdapter.notifyDataSetChanged();
                    });

                    getGroup(academicYearId, classId, () -> {
                        groupResults = appStorage.getGroupResults();
                        // The group spinner starts again from the new list's first group, so that
                        // group's exams are asked for, not those of a group of an earlier class.
                        Integer groupId = groupResults.size() > 0 ? groupResults.get(0).getGroupID() : 0;

                        // With groups, the layout is shown and exams are asked for with the first
                        // group; setting the group adapter also makes the group listener store
                        // that group and ask for its exams.
                        if (groupResults.size() > 0) {
                            groupLayout.setVisibility(View.VISIBLE);
                            fetchGroupAdapter.clear();
                            fetchGroupAdapter.addAll(groupResults);
                            fetchGroupAdapter.notifyDataSetChanged();
                            groupSpinner.setAdapter(fetchGroupAdapter);

                            getExam(academicYearId, classId, groupId, () -> {
                                examResults = appStorage.getExamResults();
                                fetchExamAdapter.clear();
                                fetchExamAdapter.addAll(examResults);
                                fetchExamAdapter.notifyDataSetChanged();
                                // Setting the adapter again selects the first exam, whose listener
                                // stores it and asks for comment types.
                                examSpinner.setAdapter(fetchExamAdapter);
                            });
                        } else {
                            // INVISIBLE keeps the row's space in the layout. Only the group name
                            // is cleared here, and exams are asked for with group 0.
                            groupLayout.setVisibility(View.INVISIBLE);
                            appStorage.setGroupName(null);

                            getExam(academicYearId, classId, 0, () -> {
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
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Version choice only stores the version; none of the requests here takes a version id.
     */
    private void versionSpinnerInit() {
        versionResults = appStorage.getVersionResults();
        fetchVersionAdapter = new ArrayAdapter<>(getApplication(), R.layout.spinner_item, versionResults);
        versionSpinner.setAdapter(fetchVersionAdapter);
        versionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The row comes from the version list last read from appStorage, which
                // getVersion's callback refreshes.
                VersionResult details = versionResults.get(position);
                appStorage.setVersionName(details.getVersionName());
                appStorage.setVersionID(details.getVersionID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Section choice only stores the section's id and name; it starts no request.
     */
    private void sectionSpinnerInit() {
        sectionResults = appStorage.getSectionResults();
        fetchSectionAdapter = new ArrayAdapter<>(getApplication(), R.layout.spinner_item, sectionResults);
        sectionSpinner.setAdapter(fetchSectionAdapter);
        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                SectionResult details = sectionResults.get(position);
                appStorage.setSectionID(details.getSectionID());
                appStorage.setSectionName(details.getSectionName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Group choice stores the group and asks for exams for the stored year and class with that
     * group id.
     */
    private void groupSpinnerInit() {
        groupResults = appStorage.getGroupResults();
        fetchGroupAdapter = new ArrayAdapter<>(getApplication(), R.layout.spinner_item, groupResults);
        groupSpinner.setAdapter(fetchGroupAdapter);
        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                GroupResult details = groupResults.get(position);
                appStorage.setGroupID(details.getGroupID());
                appStorage.setGroupName(details.getGroupName());
                Integer groupId = appStorage.getGroupID();

                Integer academicYearId = appStorage.getAcademicYearId();
                // Year and class are read from appStorage, so they are the last ones the year and
                // class listeners stored.
                Integer classId = appStorage.getClassID();

                // Each answer replaces the exam list and sets the adapter again, so the exam
                // spinner starts from its first row and its listener asks for comment types.
                getExam(academicYearId, classId, groupId, () -> {
                    examResults = appStorage.getExamResults();
                    fetchExamAdapter.clear();
                    fetchExamAdapter.addAll(examResults);
                    fetchExamAdapter.notifyDataSetChanged();
                    examSpinner.setAdapter(fetchExamAdapter);
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Shift choice only stores the shift's id and name; it starts no request.
     */
    private void shiftSpinnerInit() {
        shiftResults = appStorage.getShiftResults();
        fetchShiftAdapter = new ArrayAdapter<>(getApplication(), R.layout.spinner_item, shiftResults);
        shiftSpinner.setAdapter(fetchShiftAdapter);
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ShiftResult details = shiftResults.get(position);
                appStorage.setShiftID(details.getShiftID());
                appStorage.setShiftName(details.getShiftName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Exam choice stores the exam's id, name and published flag, then asks for comment types.
     */
    private void examSpinnerInit() {
        examResults = appStorage.getExamResults();
        fetchExamAdapter = new ArrayAdapter<>(getApplication(), R.layout.spinner_item, examResults);
        examSpinner.setAdapter(fetchExamAdapter);
        examSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ExamResult details = examResults.get(position);
                Integer examId = details.getExamID();
                appStorage.setExamId(examId);
                appStorage.setExamName(details.getExamName());
                appStorage.setResultPublished(details.getIsResultPublish());
                // Comment types are asked for only when the exam id is above 0; the request
                // carries no exam id, so the list is the same whichever exam was picked.
                if (examId > 0) {
                    getCommentType(() -> {
                        examCommentTypeResults = appStorage.getExamCommentTypeResults();
                        fetchExamCommentTypeAdapter.clear();
                        fetchExamCommentTypeAdapter.addAll(examCommentTypeResults);
                        fetchExamCommentTypeAdapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Comment-type choice stores the type id and its value-as-text flag; that flag is what the
     * load button reads to pick the next screen.
     */
    private void commentTypeSpinnerInit() {
        examCommentTypeResults = appStorage.getExamCommentTypeResults();
        fetchExamCommentTypeAdapter = new ArrayAdapter<>(getApplication(), R.layout.spinner_item, examCommentTypeResults);
        commentTypeSpinner.setAdapter(fetchExamCommentTypeAdapter);
        commentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ExamCommentTypeResult details = examCommentTypeResults.get(position);
                Integer examCommentsTypeID = details.getExamCommentsTypeID();
                appStorage.setExamCommentsTypeID(examCommentsTypeID);
                appStorage.setValueAsText(details.getIsValueAsText());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * The callback runs only when the HTTP call succeeds, the body reports success and the list
     * has at least one year; any other outcome, a network failure included, changes nothing and
     * shows nothing.
     */
    private void getAcademicYear(ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetAcademicYear(tokenKey).enqueue(new Callback<AcademicYearResponse>() {
            @Override
            public void onResponse(@NonNull Call<AcademicYearResponse> call, @NonNull Response<AcademicYearResponse> response) {
                if (response.isSuccessful()) {
                    AcademicYearResponse academicYearResponse = response.body();

                    Boolean isSuccess = academicYearResponse.getIsSuccess();

                    if (isSuccess) {
                        List<AcademicYearResult> academicYears = academicYearResponse.getResultList();
                        if (academicYears.size() >= 1) {
                            appStorage.setAcademicYears(academicYears);
                            // The callback takes no argument; it reads the years back from
                            // appStorage, where they were stored just before.
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AcademicYearResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Same rules as getAcademicYear: an empty, unsuccessful or failed answer leaves the stored
     * versions and the version spinner as they are.
     */
    private void getVersion(ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetVersion(tokenKey).enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(@NonNull Call<VersionResponse> call, @NonNull Response<VersionResponse> response) {
                if (response.isSuccessful()) {
                    VersionResponse versionResponse = response.body();

                    Boolean isSuccess = versionResponse.getIsSuccess();

                    if (isSuccess) {
                        List<VersionResult> result = versionResponse.getResultList();
                        if (result.size() >= 1) {
                            appStorage.setVersionResults(result);
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<VersionResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Classes for the given year. An unsuccessful result leaves the stored class list and the class
     * spinner unchanged; an empty one empties them, and no class or exam stays stored.
     */
    private void getClasses(Integer academicYearId, ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetClassByTeacher(tokenKey, academicYearId).enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(@NonNull Call<ClassResponse> call, @NonNull Response<ClassResponse> response) {
                if (response.isSuccessful()) {
                    ClassResponse classResponse = response.body();

                    Boolean isSuccess = classResponse.getIsSuccess();

                    if (isSuccess) {
                        List<ClassResult> result = classResponse.getResultList();
                        if (result.size() >= 1) {
                            appStorage.setClassResults(result);
                            apiCallAction.onSuccess();
                        } else {
                            appStorage.setClassID(null);
                            appStorage.setExamId(null);
                            appStorage.setClassResults(result);
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            // A network failure sends no callback, so the class spinner keeps the classes it
            // showed before.
            @Override
            public void onFailure(@NonNull Call<ClassResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Sections for year and class. Only a successful, non-empty answer calls back; an empty one
     * leaves the previous class's sections stored and shown.
     */
    private void getSection(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetSectionByTeacher(tokenKey, academicYearId, classId).enqueue(new Callback<SectionResponse>() {
            @Override
            public void onResponse(@NonNull Call<SectionResponse> call, @NonNull Response<SectionResponse> response) {
                if (response.isSuccessful()) {
                    SectionResponse sectionResponse = response.body();

                    Boolean isSuccess = sectionResponse.getIsSuccess();

                    if (isSuccess) {
                        List<SectionResult> result = sectionResponse.getResultList();
                        if (result.size() >= 1) {
                            appStorage.setSectionResults(result);
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SectionResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Same rules as getSection, for shifts: only a successful, non-empty answer is stored and
     * calls back.
     */
    private void getShift(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetShiftByTeacher(tokenKey, academicYearId, classId).enqueue(new Callback<ShiftResponse>() {
            @Override
            public void onResponse(@NonNull Call<ShiftResponse> call, @NonNull Response<ShiftResponse> response) {
                if (response.isSuccessful()) {
                    ShiftResponse shiftResponse = response.body();

                    Boolean isSuccess = shiftResponse.getIsSuccess();

                    if (isSuccess) {
                        List<ShiftResult> result = shiftResponse.getResultList();
                        if (result.size() >= 1) {
                            appStorage.setShiftResults(result);
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ShiftResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Unlike the other requests, any HTTP answer calls back: a null body, a false success flag or
     * an error status stores an empty group list, which the class listener treats as a class
     * without groups, asking for exams with group 0. Only a network failure sends no callback, and
     * then no exams are asked for.
     */
    private void getGroup(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetGroupByTeacher(tokenKey, academicYearId, classId).enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(@NonNull Call<GroupResponse> call, @NonNull Response<GroupResponse> response) {
                if (response.isSuccessful()) {
                    GroupResponse groupResponse = response.body();
                    if (groupResponse != null && groupResponse.getIsSuccess()) {
                        List<GroupResult> result = groupResponse.getResultList();

                        // A successful answer is stored as it comes, even when empty; an empty
                        // list then takes the no-group path as well.
                        appStorage.setGroupResults(result);
                    } else {
                        appStorage.setGroupResults(new ArrayList<>());
                    }
                } else {
                    appStorage.setGroupResults(new ArrayList<>());
                }
                // Placed after both branches, so exams are asked for after any HTTP answer to the
                // group request.
                apiCallAction.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<GroupResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Exams for year, class and group, where group 0 is used when the class has no groups. An
     * unsuccessful result keeps the previous exam list in appStorage and does not call back; an
     * empty one empties the list, and no exam stays stored.
     */
    private void getExam(Integer academicYearId, Integer classId, Integer groupId, ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        // Exams are keyed by year, class and group together; a class without groups is asked for
        // with group 0.
        userApiService.GetExam(tokenKey, academicYearId, classId, groupId).enqueue(new Callback<ExamResponse>() {
            @Override
            public void onResponse(@NonNull Call<ExamResponse> call, @NonNull Response<ExamResponse> response) {
                if (response.isSuccessful()) {
                    ExamResponse examResponse = response.body();

                    Boolean isSuccess = examResponse.getIsSuccess();

                    if (isSuccess) {
                        List<ExamResult> result = examResponse.getResultList();
                        if (result.size() > 0) {
                            appStorage.setExamResults(result);
                            apiCallAction.onSuccess();
                        } else {
                            appStorage.setExamId(null);
                            appStorage.setExamResults(result);
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ExamResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Comment types are asked for with the token alone. Only a successful, non-empty answer is
     * stored and calls back; otherwise the stored types and the spinner stay as they were.
     */
    private void getCommentType(ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetExamCommentType(tokenKey).enqueue(new Callback<ExamCommentTypeResponse>() {
            @Override
            public void onResponse(@NonNull Call<ExamCommentTypeResponse> call, @NonNull Response<ExamCommentTypeResponse> response) {
                if (response.isSuccessful()) {
                    ExamCommentTypeResponse examCommentTypeResponse = response.body();

                    Boolean isSuccess = examCommentTypeResponse.getIsSuccess();

                    if (isSuccess) {
                        List<ExamCommentTypeResult> result = examCommentTypeResponse.getResultList();
                        if (result.size() > 0) {
                            appStorage.setExamCommentTypeResults(result);
                            // Logs the list at error level under the tag examCommentTypeData.
                            Log.e("examCommentTypeData", String.valueOf(result));
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ExamCommentTypeResponse> call, @NonNull Throwable t) {
            }
        });
    }

}
