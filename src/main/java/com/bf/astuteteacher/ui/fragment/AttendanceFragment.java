/*
 * Lets a teacher choose an academic year, class, section, shift, group, version and date, then
 * opens AttendanceDetailsActivity. Each spinner is backed by a list read from appStorage, and its
 * listener writes the chosen id and name back into appStorage, which is where the whole selection
 * is kept for the next screen. Choices cascade through Retrofit calls: loading years selects one,
 * selecting a year fetches classes and versions, and selecting a class fetches its sections,
 * shifts and groups in parallel. Each request sends the token stored under tokenKey, saves its
 * result in appStorage and only then runs a callback that refills the matching adapter. Network
 * failures are ignored, so the lists stay as they were.
 */
package com.bf.astuteteacher.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.bf.astuteteacher.data.model.StudentAttendanceInfo;
import com.bf.astuteteacher.data.model.VersionResponse;
import com.bf.astuteteacher.data.model.VersionResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.activity.AttendanceDetailsActivity;
import com.bf.astuteteacher.ui.base.BaseFragment;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the click listener for both the date field and the calendar layout, through
 * onClick.
 */
public class AttendanceFragment extends BaseFragment implements View.OnClickListener{
    public AttendanceFragment() {
        // Required empty public constructor
    }

    /**
     * Name of the private SharedPreferences file from which every request method reads the token
     * under tokenKey.
     */
    public static final String MyPREFERENCES = "UserInformation";

    View view;
    SharedPreferences sharedpreferences;

    private List<StudentAttendanceInfo> studentAttendanceResults = new ArrayList<>();
    /**
     * The spinner listeners index these lists by position, so each list is reassigned from
     * appStorage before its adapter is refilled, keeping positions in line with the items shown.
     */
    private List<AcademicYearResult> academicYears = new ArrayList<>();
    private List<ClassResult> classResults = new ArrayList<>();
    private List<SectionResult> sectionResults = new ArrayList<>();
    private List<ShiftResult> shiftResults = new ArrayList<>();
    private List<GroupResult> groupResults = new ArrayList<>();
    private List<VersionResult> versionResults = new ArrayList<>();

    /**
     * The init methods create these adapters; classSpinnerInit runs again after every class load,
     * so fetchClassAdapter is a different object after each load.
     */
    ArrayAdapter<AcademicYearResult> yearSpinnerAdapter;
    ArrayAdapter<ClassResult> fetchClassAdapter;
    ArrayAdapter<SectionResult> fetchSectionAdapter;
    ArrayAdapter<ShiftResult> fetchShiftAdapter;
    ArrayAdapter<GroupResult> fetchGroupAdapter;
    ArrayAdapter<VersionResult> fetchVersionAdapter;

    TextView groupTextView;
    LinearLayout groupLayout;
    Spinner yearSpinner, classSpinner, groupSpinner, sectionSpinner, shiftSpinner, versionSpinner;
    Button loadBtn;
    EditText dateEdit;
    LinearLayout calendarLayout;

    UserApiService userApiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.content_attendance, container,false);

        sharedpreferences = requireActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        groupTextView = view.findViewById(R.id.groupTextView);
        groupLayout = view.findViewById(R.id.groupLinearLayout);

        yearSpinner = view.findViewById(R.id.year_id);
        classSpinner = view.findViewById(R.id.classid);
        groupSpinner = view.findViewById(R.id.groupid);
        sectionSpinner = view.findViewById(R.id.section_id);
        shiftSpinner = view.findViewById(R.id.shiftId);
        versionSpinner = view.findViewById(R.id.versionId);
        loadBtn = view.findViewById(R.id.loadBtn);
        calendarLayout = view.findViewById(R.id.calenderLayout);

        dateEdit = view.findViewById(R.id.dateView);

        dateEdit.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);

        // The inits run before any request is sent, so the network callbacks that clear or refill
        // the section, group, shift and version adapters find them built. An
        // IndexOutOfBoundsException from one init skips the inits after it.
        try {

            yearSpinnerInit();
            classSpinnerInit();
            versionSpinnerInit();
            sectionSpinnerInit();
            groupSpinnerInit();
            shiftSpinnerInit();

        } catch (IndexOutOfBoundsException ex){
            ex.printStackTrace();
        }

        // Fires only when the server returns at least one year. It replaces the year choices and
        // empties the class list so classes from an earlier load are not offered. Setting the
        // adapter again selects the first year anew, even where it was already shown, so its
        // classes load again.
        getAcademicYear(() -> {
            academicYears = appStorage.getAcademicYears();
            yearSpinnerAdapter.clear();
            yearSpinnerAdapter.addAll(academicYears);
            yearSpinnerAdapter.notifyDataSetChanged();
            fetchClassAdapter.clear();
            fetchClassAdapter.notifyDataSetChanged();
            yearSpinner.setAdapter(yearSpinnerAdapter);
        });

        // The date is stored before the empty check, so even an empty date is saved. The other
        // filters are already in appStorage from the spinner listeners, and the intent carries no
        // extras.
        loadBtn.setOnClickListener(v-> {
            String date = String.valueOf(dateEdit.getText());
            appStorage.setSelectDate(date);
            if (date.isEmpty()) {
                Toast.makeText(getContext(), "Please Provide the attendance date", Toast.LENGTH_LONG).show();
            }else {
                Intent intent = new Intent(getContext(), AttendanceDetailsActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }


    /**
     * Builds the year adapter from the stored years; its listener records the selected year and
     * starts the class and version lookups.
     */
    private void yearSpinnerInit() {
        academicYears = appStorage.getAcademicYears();
        yearSpinnerAdapter = new ArrayAdapter<AcademicYearResult>(getActivity(), R.layout.spinner_item, academicYears);
        yearSpinner.setAdapter(yearSpinnerAdapter);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                       long l) {

                // position indexes the field academicYears, which the year-load callback reassigns
                // before it refills the adapter.
                AcademicYearResult data = academicYears.get(position);
                Integer academicYearId = data.getAcademicYearID();

                // A year id of 0 or below stores nothing and loads nothing.
                if (academicYearId>0){
                    appStorage.setAcademicYearId(academicYearId);
                    appStorage.setAcademicYearName(data.getAcademicName());
                // When classes arrive they are stored with the year already saved above, so the
                // class listener later reads the matching year from appStorage.
                getClasses(academicYearId, () -> {
                    classResults = appStorage.getClassResults();
                    fetchClassAdapter.clear();
                    fetchClassAdapter.addAll(classResults);
                    fetchClassAdapter.notifyDataSetChanged();

                    // Builds a new class adapter and rebinds the spinner, which selects the first
                    // class anew so that its sections, shifts and groups are fetched. The three
                    // dependent lists are then emptied so the previous class's choices do not stay
                    // on screen while those lookups are pending.
                    classSpinnerInit();

                    fetchSectionAdapter.clear();
                    fetchSectionAdapter.notifyDataSetChanged();

                    fetchGroupAdapter.clear();
                    fetchGroupAdapter.notifyDataSetChanged();

                    fetchShiftAdapter.clear();
                    fetchShiftAdapter.notifyDataSetChanged();
                });


                // Versions are requested on every year selection without the year id, so the same
                // list is fetched each time.
                getVersion(() -> {
                    versionResults = appStorage.getVersionResults();
                    fetchVersionAdapter.clear();
                    fetchVersionAdapter.addAll(versionResults);
                    fetchVersionAdapter.notifyDataSetChanged();
                });
            }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Rebuilds the class adapter from the stored classes and attaches a listener that records the
     * class and cascades to its sections, shifts and groups. It runs at startup and again after
     * each class load.
     */
    private void classSpinnerInit() {
        // Classes that come after the user left the screen have no activity to show them in.
        if (getActivity() == null) return;
        classResults = appStorage.getClassResults();
        // The adapter is built on the classResults list, so the positions the listener receives
        // match the items shown.
        fetchClassAdapter = new ArrayAdapter<ClassResult>(getActivity(), R.layout.spinner_item, classResults);
        classSpinner.setAdapter(fetchClassAdapter);
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                       long l) {

                try {
                    ClassResult data = classResults.get(position);
                    Integer classId = data.getClassID();
                    appStorage.setClassName(data.getClassName());

                    // The lookups use the year last stored by the year listener, not a value
                    // passed in.
                    Integer academicYearId= appStorage.getAcademicYearId();

                    // A class with no id stores 0 and empties every dependent list, so nothing
                    // from another class stays selectable. An id of 0 or below stores only the
                    // class name.
                    if (classId==null){
                        appStorage.setClassID(0);
                        fetchShiftAdapter.clear();
                        fetchShiftAdapter.notifyDataSetChanged();

                        fetchSectionAdapter.clear();
                        fetchSectionAdapter.notifyDataSetChanged();

                        fetchShiftAdapter.clear();
                        fetchShiftAdapter.notifyDataSetChanged();

                        fetchGroupAdapter.clear();
                        fetchGroupAdapter.notifyDataSetChanged();

                    }else if (classId>0) {
                        appStorage.setClassID(classId);

                        // The section, shift and group requests run in parallel, and their
                        // callbacks can arrive in any order.
                        getSection(academicYearId, classId, () -> {
                            sectionResults = appStorage.getSectionResults();
                            fetchSectionAdapter.clear();
                            fetchSectionAdapter.addAll(sectionResults);
                            fetchSectionAdapter.notifyDataSetChanged();

                            // Refilling the adapter can leave the spinner at position 0 with the
                            // same row id, so no new selection event need fire. The first section
                            // is therefore stored here directly, or appStorage would keep the
                            // previous class's section.
                            if (!sectionResults.isEmpty()) {
                                appStorage.setSectionID(sectionResults.get(0).getSectionID());
                                appStorage.setSectionName(sectionResults.get(0).getSectionName());
                            }
                        });



                        getShift(academicYearId, classId, () -> {
                            shiftResults = appStorage.getShiftResults();
                            fetchShiftAdapter.clear();
                            fetchShiftAdapter.addAll(shiftResults);
                            fetchShiftAdapter.notifyDataSetChanged();
                            // A fresh adapter selects the first shift anew, so its id and name are
                            // stored even where the spinner stays at position 0.
                            shiftSpinner.setAdapter(fetchShiftAdapter);
                        });

                        getGroup(academicYearId, classId, () -> {
                            groupResults = appStorage.getGroupResults();
                            if (groupResults.size() > 0) {
                                groupLayout.setVisibility(View.VISIBLE);
                                fetchGroupAdapter.clear();
                                fetchGroupAdapter.addAll(groupResults);
                                fetchGroupAdapter.notifyDataSetChanged();
                                // Selects the first group anew, so its id replaces the 0 of a
                                // class without groups even where the spinner stays at position 0.
                                groupSpinner.setAdapter(fetchGroupAdapter);

                            } else {
                                // With no groups, group 0 and a null name are stored; the success
                                // dialog shows a null group name as Nothing. INVISIBLE keeps the
                                // row's space in the layout.
                                appStorage.setGroupID(0);
                                appStorage.setGroupName(null);
                                groupLayout.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }catch (IndexOutOfBoundsException e){
                    Log.e("find", e.getMessage());
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Versions have no dependent lists; a selection only records the version's id and name.
     */
    private void versionSpinnerInit() {
        versionResults = appStorage.getVersionResults();
        fetchVersionAdapter = new ArrayAdapter<VersionResult>(getActivity(), R.layout.spinner_item, versionResults);
        versionSpinner.setAdapter(fetchVersionAdapter);
        versionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                       long l) {


                try {
                    VersionResult data = versionResults.get(position);
                    appStorage.setVersionName(data.getVersionName());
                    appStorage.setVersionID(data.getVersionID());
                }catch (IndexOutOfBoundsException e){
                    Log.e("find", e.getMessage());
                }


            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
    }

    /**
     * A selection by the user here replaces the first section that the class listener stored.
     */
    private void sectionSpinnerInit() {
        sectionResults = appStorage.getSectionResults();
        fetchSectionAdapter = new ArrayAdapter<SectionResult>(getActivity(), R.layout.spinner_item, sectionResults);
        sectionSpinner.setAdapter(fetchSectionAdapter);
        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                       long l) {


                try {
                    SectionResult data = sectionResults.get(position);
                    appStorage.setSectionName(data.getSectionName());
                    appStorage.setSectionID(data.getSectionID());
                } catch (IndexOutOfBoundsException e){
                    Log.e("find", e.getMessage());
                }


            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Records the chosen group. Selection events come when the class listener sets the adapter
     * again after a group load, or when the user picks a group.
     */
    private void groupSpinnerInit() {
        groupResults = appStorage.getGroupResults();
        fetchGroupAdapter = new ArrayAdapter<GroupResult>(getActivity(), R.layout.spinner_item, groupResults);
        groupSpinner.setAdapter(fetchGroupAdapter);
        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                       long l) {

                try{
                    GroupResult data = groupResults.get(position);
                    appStorage.setGroupName(data.getGroupName());
                    appStorage.setGroupID(data.getGroupID());
                } catch (IndexOutOfBoundsException e){
                    Log.e("find", e.getMessage());
                }


            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Records the chosen shift. The class listener sets this adapter again after each shift load,
     * so the first shift is stored without a tap.
     */
    private void shiftSpinnerInit() {
        shiftResults = appStorage.getShiftResults();
        fetchShiftAdapter = new ArrayAdapter<ShiftResult>(getActivity(), R.layout.spinner_item, shiftResults);
        shiftSpinner.setAdapter(fetchShiftAdapter);
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                       long l) {


                try {
                    ShiftResult data = shiftResults.get(position);
                    appStorage.setShiftName(data.getShiftName());
                    appStorage.setShiftID(data.getShiftID());
                } catch (IndexOutOfBoundsException e){
                    Log.e("find", e.getMessage());
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getAcademicYear(ApiCallAction apiCallAction) {
        // The token is read on each call. The callback runs only for an HTTP success whose body
        // reports success with at least one year; any other answer changes nothing.
        String token = sharedpreferences.getString("tokenKey", "");

        userApiService.GetAcademicYear(token).enqueue(new Callback<AcademicYearResponse>() {
            @Override
            public void onResponse(Call<AcademicYearResponse> call, Response<AcademicYearResponse> response) {
                if (response.isSuccessful()) {
                    AcademicYearResponse data = response.body();
                    boolean isSuccess = data.getIsSuccess();
                    if (isSuccess && data.getResultList().size() >= 1) {
                        appStorage.setAcademicYears(data.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<AcademicYearResponse> call, Throwable t) {
            }
        });
    }

    // Get Version
    private void getVersion(ApiCallAction apiCallAction) {
        // Unlike the other lookups, this one does not check the HTTP status; a missing body counts
        // as failure instead.
        String token = sharedpreferences.getString("tokenKey", "");

        userApiService.GetVersion(token).enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                VersionResponse data = response.body();
                // error responses carry no body
                boolean isSuccess = data != null && data.getIsSuccess();
                if (isSuccess) {
                    if (data.getResultList().size() >= 1) {
                        appStorage.setVersionResults(data.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
            }
        });
    }

    private void getClasses(Integer academicYearId, ApiCallAction apiCallAction) {
        // The callback runs only when the server returns at least one class. An empty or
        // unsuccessful answer stores an empty class list without calling back, so the spinner
        // keeps what it showed.
        String token = sharedpreferences.getString("tokenKey", "");

        userApiService.GetClassByTeacher(token, academicYearId).enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
                if (response.isSuccessful()) {
                    ClassResponse data = response.body();
                    boolean isSuccess = data.getIsSuccess();
                    if (isSuccess && data.getResultList().size() >= 1) {
                        appStorage.setClassResults(data.getResultList());
                        apiCallAction.onSuccess();
                    }else {
                        appStorage.setClassResults(new ArrayList<>());
                    }

                }
            }

            @Override
            public void onFailure(Call<ClassResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Calls back only when the server returns at least one section; otherwise the sections stored
     * earlier stay in appStorage. getShift below follows the same rule for shifts.
     */
    private void getSection(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetSectionByTeacher(token,academicYearId,classId).enqueue(new Callback<SectionResponse>() {
            @Override
            public void onResponse(Call<SectionResponse> call, Response<SectionResponse> response) {
                if (response.isSuccessful()) {
                    SectionResponse data = response.body();
                    boolean isSuccess = data.getIsSuccess();
                    if (isSuccess) {
                        if (data.getResultList().size() >= 1) {
                            appStorage.setSectionResults(data.getResultList());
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

    private void getShift(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetShiftByTeacher(token,academicYearId,classId).enqueue(new Callback<ShiftResponse>() {
            @Override
            public void onResponse(Call<ShiftResponse> call, Response<ShiftResponse> response) {
                if (response.isSuccessful()) {
                    ShiftResponse data = response.body();
                    boolean isSuccess = data.getIsSuccess();
                    if (isSuccess) {
                        if (data.getResultList().size() >= 1) {
                            appStorage.setShiftResults(data.getResultList());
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
     * Unlike the other lookups, this one calls back after every HTTP response. An error status or
     * an unsuccessful body stores an empty list, so the caller can hide the group row. Only a
     * network failure skips the callback.
     */
    private void getGroup(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {

        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetGroupByTeacher(token,academicYearId,classId).enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
                if (response.isSuccessful()) {
                    GroupResponse data = response.body();
                    if (data!=null && data.getIsSuccess()){
                        appStorage.setGroupResults(data.getResultList());
                    }else {
                        appStorage.setGroupResults(new ArrayList<>());
                    }


                }else {
                    appStorage.setGroupResults(new ArrayList<>());
                }
                apiCallAction.onSuccess();
            }

            @Override
            public void onFailure(Call<GroupResponse> call, Throwable t) {
            }
        });
    }





    @Override
    public void onClick(View v) {
        // dateEdit and the calendar layout open the picker.
        if (v == dateEdit || v == calendarLayout) {
            // The picker opens on today's date. Calendar months count from 0, so monthOfYear + 1
            // is written. No zero padding is added, so month index 2 and day 5 are written as
            // year-3-5.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                    (view, year, monthOfYear, dayOfMonth) -> dateEdit.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth), mYear, mMonth, mDay);
            datePickerDialog.show();

        }

    }
}
