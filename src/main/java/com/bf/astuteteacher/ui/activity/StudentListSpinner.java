/*
 * Lets a teacher narrow a student list through a chain of dropdowns: academic year first, then
 * version and class, then section, shift and, when the class has any, group. Each pick starts
 * Retrofit calls whose result lists are stored in the shared appStorage before the next dropdown's
 * adapter is built from them, and each pick writes its chosen id back to appStorage. Picking a
 * year clears every id below it and picking a class clears section, shift and group, so the fields
 * are meant to be filled top to bottom. The button sends whatever ids appStorage holds to the
 * student-list call and, on a non-empty result, opens StudentList after storing the students in
 * appStorage.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.AcademicYearResponse;
import com.bf.astuteteacher.data.model.AcademicYearResult;
import com.bf.astuteteacher.data.model.ClassResponse;
import com.bf.astuteteacher.data.model.ClassResult;
import com.bf.astuteteacher.data.model.GroupResponse;
import com.bf.astuteteacher.data.model.GroupResult;
import com.bf.astuteteacher.data.model.SectionResponse;
import com.bf.astuteteacher.data.model.SectionResult;
import com.bf.astuteteacher.data.model.ShiftResponse;
import com.bf.astuteteacher.data.model.ShiftResult;
import com.bf.astuteteacher.data.model.StudentInfoResult;
import com.bf.astuteteacher.data.model.StudentListResponse;
import com.bf.astuteteacher.data.model.VersionResponse;
import com.bf.astuteteacher.data.model.VersionResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network call reads the token from SharedPreferences under "tokenKey", defaulting to an
 * empty string, and passes it as the first argument of the service method.
 */
public class StudentListSpinner extends BaseActivity {
    // ui object
    MaterialButton viewStudentButton;
    TextInputLayout groupLayout;
    /**
     * Each dropdown shows String.valueOf of its items; the click handlers match that string
     * against the item's name getter to find the picked result.
     */
    AutoCompleteTextView yearDropdown, versionDropdown, classDropdown, sectionDropdown, shiftDropdown, groupDropdown;

    // list object
    List<AcademicYearResult> academicYears = new ArrayList<>();
    List<VersionResult> versionResults = new ArrayList<>();
    List<ClassResult> classResults = new ArrayList<>();
    List<SectionResult> sectionResults = new ArrayList<>();
    List<ShiftResult> shiftResults = new ArrayList<>();
    List<GroupResult> groupResults = new ArrayList<>();
    /**
     * Collects only the years whose getIsActive is true; this list, not academicYears, is what the
     * year dropdown shows.
     */
    List<AcademicYearResult> currentYearResults = new ArrayList<>();
    List<StudentInfoResult> studentInfoResults = new ArrayList<>();

    // adapter object
    ArrayAdapter<AcademicYearResult> yearAdapter;
    ArrayAdapter<VersionResult> versionAdapter;
    ArrayAdapter<ClassResult> classAdapter;
    ArrayAdapter<SectionResult> sectionAdapter;
    ArrayAdapter<ShiftResult> shiftAdapter;
    ArrayAdapter<GroupResult> groupAdapter;

    // response object
    private AcademicYearResponse academicYearResponse;
    private VersionResponse versionResponse;
    private ClassResponse classResponse;
    private SectionResponse sectionResponse;
    private ShiftResponse shiftResponse;
    private GroupResponse groupResponse;
    private StudentListResponse studentListResponse;

    // system var
    public static final String MyPREFERENCES = "UserInformation";
    SharedPreferences sharedpreferences;
    UserApiService userApiService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list_spinner);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_student_list_spinner);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());

        sharedpreferences = Objects.requireNonNull(getApplication())
                .getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // One Retrofit service instance serves every call in this activity.
        userApiService = UrlLists.getTeacherService();

        // Without a connection a popup is shown, but setup goes on and the year request is still
        // enqueued.
        if (!appStorage.getConnection()) {
            noConnectionPopup();
        }

        yearDropdown = findViewById(R.id.autoCompleteYear);
        versionDropdown = findViewById(R.id.autoCompleteVersion);
        classDropdown = findViewById(R.id.autoCompleteClass);
        sectionDropdown = findViewById(R.id.autoCompleteSection);
        shiftDropdown = findViewById(R.id.autoCompleteShift);
        groupDropdown = findViewById(R.id.autoCompleteGroup);
        groupLayout = findViewById(R.id.groupLayout);

        viewStudentButton = findViewById(R.id.viewStudentButton);
        viewStudentButton.setOnClickListener(v -> {
            showProgressDialog();
            // The ids are read from appStorage, not from the dropdown text. A field reset to its
            // "Select ..." prompt has its id reset too, so it sends no id from an earlier pick.
            getStudentList(appStorage.getClassID(), appStorage.getSectionID(), appStorage.getAcademicYearId(), appStorage.getShiftID(), appStorage.getGroupID(), appStorage.getVersionID());
        });

        // The dropdown is built only after the year call succeeds; it reads appStorage because
        // getAcademicYear stores the active years there before calling back.
        getAcademicYear(() -> initYearSpinner(appStorage.getAcademicYears()));
    }

    /**
     * Builds the year dropdown; a year pick is the root of the chain and triggers the class and
     * version requests.
     */
    private void initYearSpinner(List<AcademicYearResult> yearResults) {
        yearAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, yearResults);
        yearDropdown.setClickable(true);
        yearDropdown.setAdapter(yearAdapter);
        yearDropdown.setOnItemClickListener((adapterView, v, i, l) -> {
            // An item counts as picked only when this string equals its getAcademicName, so the
            // match depends on the item's string form being its name.
            String value = String.valueOf(adapterView.getItemAtPosition(i));

            // Changing the year resets the dependent fields to their prompts, and their stored ids.
            versionDropdown.setText("Select Version");
            versionDropdown.setTextColor(getResources().getColor(R.color.black));
            classDropdown.setText("Select Class");
            classDropdown.setTextColor(getResources().getColor(R.color.black));
            sectionDropdown.setText("Select Section");
            sectionDropdown.setTextColor(getResources().getColor(R.color.black));
            shiftDropdown.setText("Select Shift");
            shiftDropdown.setTextColor(getResources().getColor(R.color.black));
            groupDropdown.setText("Select Group");
            groupDropdown.setTextColor(getResources().getColor(R.color.black));
            yearDropdown.setTextColor(getResources().getColor(R.color.astute));
            appStorage.setVersionID(null);
            appStorage.setClassID(null);
            appStorage.setSectionID(null);
            appStorage.setShiftID(null);
            appStorage.setGroupID(null);
            // The group field stays hidden until the group call for a newly picked class shows it.
            groupLayout.setVisibility(View.GONE);

            // Every entry whose name matches runs the body; with two entries of the same name,
            // both start their calls and the id of the later entry is the one left in appStorage.
            yearResults.forEach((result) -> {
                if (result.getAcademicName().equals(value)) {
                    appStorage.setAcademicYearName(result.getAcademicName());
                    appStorage.setAcademicYearId(result.getAcademicYearID());
                    // The class and version calls run in parallel and may finish in either order;
                    // each rebuilds only its own dropdown.
                    getClasses(result.getAcademicYearID(), () -> initClassSpinner(appStorage.getClassResults()));
                    getVersion(() -> initVersionSpinner(appStorage.getVersionResults()));
                }
            });
        });
    }

    /**
     * A version pick clears no other field, since nothing else is fetched by version.
     */
    private void initVersionSpinner(List<VersionResult> versionResults) {
        versionAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, versionResults);
        versionDropdown.setClickable(true);
        versionDropdown.setAdapter(versionAdapter);
        versionDropdown.setOnItemClickListener((adapterView, v, i, l) -> {
            String value = String.valueOf(adapterView.getItemAtPosition(i));
            versionDropdown.setTextColor(getResources().getColor(R.color.astute));

            versionResults.forEach((result) -> {
                if (result.getVersionName().equals(value)) {
                    appStorage.setVersionName(result.getVersionName());
                    appStorage.setVersionID(result.getVersionID());
                }
            });
        });
    }

    /**
     * Builds the class dropdown; a class pick keeps the chosen year and version but starts over
     * for section, shift and group.
     */
    private void initClassSpinner(List<ClassResult> classResults) {
        classAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, classResults);
        classDropdown.setClickable(true);
        classDropdown.setAdapter(classAdapter);
        classDropdown.setOnItemClickListener((adapterView, v, i, l) -> {
            String value = String.valueOf(adapterView.getItemAtPosition(i));
            sectionDropdown.setText("Select Section");
            sectionDropdown.setTextColor(getResources().getColor(R.color.black));
            shiftDropdown.setText("Select Shift");
            shiftDropdown.setTextColor(getResources().getColor(R.color.black));
            groupDropdown.setText("Select Group");
            groupDropdown.setTextColor(getResources().getColor(R.color.black));
            classDropdown.setTextColor(getResources().getColor(R.color.astute));
            // Clearing these ids matters because the button reads ids from appStorage; without it
            // a section from a previous class could be sent with the new class.
            appStorage.setSectionID(null);
            appStorage.setShiftID(null);
            appStorage.setGroupID(null);


            classResults.forEach((result) -> {
                if (result.getClassName().equals(value)) {
                    appStorage.setClassName(result.getClassName());
                    appStorage.setClassID(result.getClassID());
                    // Section, shift and group are fetched in parallel, each keyed by the stored
                    // year id and the picked class id.
                    getSection(appStorage.getAcademicYearId(), result.getClassID(), () -> initSectionSpinner(appStorage.getSectionResults()));
                    getShift(appStorage.getAcademicYearId(), result.getClassID(), () -> initShiftSpinner(appStorage.getShiftResults()));
                    getGroup(appStorage.getAcademicYearId(), result.getClassID(), () -> {
                        // A class with groups shows the group field; one without sets the group id
                        // to 0, so the button then sends 0 rather than null for the group.
                        if (appStorage.getGroupResults().size() > 0) {
                            groupLayout.setVisibility(View.VISIBLE);
                            initGroupSpinner(appStorage.getGroupResults());
                        } else {
                            groupLayout.setVisibility(View.GONE);
                            // This branch runs only if the group callback runs; on a network
                            // failure the group id stays null from the reset above.
                            appStorage.setGroupID(0);
                        }
                    });
                }
            });
        });
    }

    /**
     * A section pick only records its name and id in appStorage.
     */
    private void initSectionSpinner(List<SectionResult> sectionResults) {
        sectionAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, sectionResults);
        sectionDropdown.setClickable(true);
        sectionDropdown.setAdapter(sectionAdapter);
        sectionDropdown.setOnItemClickListener((adapterView, v, i, l) -> {
            String value = String.valueOf(adapterView.getItemAtPosition(i));
            sectionDropdown.setTextColor(getResources().getColor(R.color.astute));

            sectionResults.forEach((result) -> {
                if (result.getSectionName().equals(value)) {
                    appStorage.setSectionName(result.getSectionName());
                    appStorage.setSectionID(result.getSectionID());
                }
            });
        });
    }

    /**
     * A shift pick only records its name and id in appStorage.
     */
    private void initShiftSpinner(List<ShiftResult> shiftResults) {
        shiftAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, shiftResults);
        shiftDropdown.setClickable(true);
        shiftDropdown.setAdapter(shiftAdapter);
        shiftDropdown.setOnItemClickListener((adapterView, v, i, l) -> {
            String value = String.valueOf(adapterView.getItemAtPosition(i));
            shiftDropdown.setTextColor(getResources().getColor(R.color.astute));

            shiftResults.forEach((result) -> {
                if (result.getShiftName().equals(value)) {
                    appStorage.setShiftName(result.getShiftName());
                    appStorage.setShiftID(result.getShiftID());
                }
            });
        });
    }

    /**
     * Called only when the class has at least one group; a pick records the group's name and id.
     */
    private void initGroupSpinner(List<GroupResult> groupResults) {
        groupAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, groupResults);
        groupDropdown.setClickable(true);
        groupDropdown.setAdapter(groupAdapter);
        groupDropdown.setOnItemClickListener((adapterView, v, i, l) -> {
            String value = String.valueOf(adapterView.getItemAtPosition(i));
            groupDropdown.setTextColor(getResources().getColor(R.color.astute));

            groupResults.forEach((result) -> {
                if (result.getGroupName().equals(value)) {
                    appStorage.setGroupName(result.getGroupName());
                    appStorage.setGroupID(result.getGroupID());
                }
            });
        });
    }

    /**
     * Calls back only on an HTTP success whose body is flagged successful and holds at least one
     * year; any other outcome leaves the year dropdown unbuilt.
     */
    private void getAcademicYear(ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetAcademicYear(token).enqueue(new Callback<AcademicYearResponse>() {
            @Override
            public void onResponse(Call<AcademicYearResponse> call, Response<AcademicYearResponse> response) {
                if (response.isSuccessful()) {
                    academicYearResponse = response.body();
                    if (academicYearResponse.getIsSuccess() &&
                            academicYearResponse.getResultList().size() >= 1) {
                        academicYears = academicYearResponse.getResultList();
                        // only active academic years are offered
                        academicYears.forEach((result) -> {
                            if (result.getIsActive()) {
                                currentYearResults.add(result);
                            }
                            appStorage.setAcademicYears(currentYearResults);
                        });
                        // The callback runs even if no year is active, which gives an empty
                        // dropdown.
                        apiCallAction.onSuccess();
                    }
                }
            }

            // A network failure is ignored: no message, and the year dropdown stays empty.
            @Override
            public void onFailure(Call<AcademicYearResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The callback runs only when a response body came and is flagged as a success and the list is
     * non-empty. Otherwise (an HTTP error too) the version spinner is not rebuilt.
     */
    private void getVersion(ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetVersion(token).enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                versionResponse = response.body();
                if (versionResponse != null && versionResponse.getIsSuccess() &&
                        versionResponse.getResultList().size() >= 1) {
                    // The field is updated too, but initVersionSpinner gets its list from
                    // appStorage.
                    versionResults = versionResponse.getResultList();
                    appStorage.setVersionResults(versionResponse.getResultList());
                    apiCallAction.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the classes for the given year; the callback runs only on an HTTP success with a
     * successful body and a non-empty list.
     */
    private void getClasses(Integer academicYearId, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetClassByTeacher(token, academicYearId).enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
                if (response.isSuccessful()) {
                    classResponse = response.body();
                    if (classResponse != null && classResponse.getIsSuccess() &&
                            classResponse.getResultList().size() > 0) {
                        classResults = classResponse.getResultList();
                        appStorage.setClassResults(classResponse.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the sections for a year and class; the callback runs only when the HTTP call
     * succeeds and the list is non-empty.
     */
    private void getSection(Integer academicYearId, Integer classID, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        userApiService.GetSectionByTeacher(token, academicYearId, classID).enqueue(new Callback<SectionResponse>() {
            @Override
            public void onResponse(Call<SectionResponse> call, Response<SectionResponse> response) {
                if (response.isSuccessful()) {
                    sectionResponse = response.body();
                    if (sectionResponse.getIsSuccess() &&
                            sectionResponse.getResultList().size() > 0) {
                        sectionResults = sectionResponse.getResultList();
                        appStorage.setSectionResults(sectionResponse.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<SectionResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the shifts for a year and class; only a non-empty successful list rebuilds the shift
     * dropdown.
     */
    private void getShift(Integer academicYearId, Integer classID, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetShiftByTeacher(token, academicYearId, classID).enqueue(new Callback<ShiftResponse>() {
            @Override
            public void onResponse(Call<ShiftResponse> call, Response<ShiftResponse> response) {
                if (response.isSuccessful()) {
                    shiftResponse = response.body();
                    if (shiftResponse != null) {
                        if (shiftResponse.getIsSuccess() &&
                                shiftResponse.getResultList().size() > 0) {
                            shiftResults = shiftResponse.getResultList();
                            appStorage.setShiftResults(shiftResponse.getResultList());
                            apiCallAction.onSuccess();
                        } else {
                            shiftResults = shiftResponse.getResultList();
                            appStorage.setShiftResults(new ArrayList<>());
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
     * Unlike the other fetches, the callback runs on every HTTP response, with an empty stored
     * list when the call or its body did not succeed, so the class handler can always decide
     * whether to show the group field.
     */
    private void getGroup(Integer academicYearId, Integer classID, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetGroupByTeacher(token, academicYearId, classID).enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
                if (response.isSuccessful()) {
                    groupResponse = response.body();
                    // A successful body with an empty list also reaches the callback, which then
                    // hides the group field and sets the group id to 0.
                    if (groupResponse != null && groupResponse.getIsSuccess()) {
                        groupResults = groupResponse.getResultList();
                        appStorage.setGroupResults(groupResponse.getResultList());
                    } else {
                        appStorage.setGroupResults(new ArrayList<>());
                    }
                    apiCallAction.onSuccess();
                } else {
                    appStorage.setGroupResults(new ArrayList<>());
                    apiCallAction.onSuccess();
                }
            }

            // Only a network failure skips the callback, leaving the group field hidden and its id
            // null.
            @Override
            public void onFailure(Call<GroupResponse> call, Throwable t) {

            }
        });
    }

    /**
     * The parameters come in class, section, year, shift, group, version order but are passed to
     * the service in year, class, shift, group, version, section order; keep both orders in mind
     * when changing either signature.
     */
    private void getStudentList(Integer classID, Integer sectionID, Integer academicYearID, Integer shiftID, Integer groupID, Integer versionID) {
        String token = sharedpreferences.getString("tokenKey", "");


        // Any id may be null when its field was never picked or was reset by a year or class
        // change.
        userApiService.GetStudentList(token, academicYearID, classID, shiftID, groupID, versionID, sectionID).enqueue(new Callback<StudentListResponse>() {
            @Override
            public void onResponse(Call<StudentListResponse> call, Response<StudentListResponse> response) {
                if (response.isSuccessful()) {
                    studentListResponse = response.body();
                    // Logs the HTTP status message of every successful response before the body is
                    // checked.
                    Log.d("responseInfo", response.message());
                    if (studentListResponse != null && studentListResponse.getIsSuccess() &&
                            studentListResponse.getResultList().size() > 0) {

                        // The students are stored in appStorage before StudentList starts, because
                        // the list is passed through appStorage rather than the intent.
                        studentInfoResults = studentListResponse.getResultList();
                        appStorage.setStudentInfoResults(studentInfoResults);
                        startActivity(new Intent(StudentListSpinner.this, StudentList.class));
                        dismissProgressDialog();

                    } else {
                        dismissProgressDialog();
                        Toast.makeText(StudentListSpinner.this, "Data is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismissProgressDialog();
                    Toast.makeText(StudentListSpinner.this, "Data is not available", Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure only closes the progress dialog; no message is shown and the
            // screen stays as it was.
            @Override
            public void onFailure(Call<StudentListResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }
}
