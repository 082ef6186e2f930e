/*
 * Shows the signed-in teacher's class routine in a vertical RecyclerView. onCreateView reads the
 * stored token and teacher info from the "UserInformation" preferences, then calls
 * GetClassRoutineDetailByTeacher asynchronously through Retrofit. On a successful answer, the
 * result list is stored in classRoutineInfos, handed to a new ClassRoutineListAdapter, and also
 * split into per-day lists from Saturday to Thursday inside a WeeklyRoutineData. Failures and
 * unsuccessful answers only show a toast, and only while the fragment is still attached.
 */
package com.bf.astuteteacher.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.ClassRoutineResponse;
import com.bf.astuteteacher.data.model.ClassRoutineResult;
import com.bf.astuteteacher.data.model.TeacherBasicInfoResult;
import com.bf.astuteteacher.data.model.WeeklyRoutineData;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.ClassRoutineListAdapter;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoutineFragment extends Fragment{
    private RecyclerView recyclerView;
    private ClassRoutineListAdapter classRoutineListAdapter;
    /**
     * Starts empty and is replaced by the server's list on each successful response. The adapter
     * receives this list reference.
     */
    private List<ClassRoutineResult> classRoutineInfos = new ArrayList<>();

    SharedPreferences sharedpreferences;
    /**
     * Same file name as HomeFragment, so both read the same stored login data.
     */
    public static final String MyPREFERENCES = "UserInformation" ;
    UserApiService userApiService;
    View view;

    public RoutineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_routine, container, false);
        FragmentActivity activity = getActivity();
        // Fails fast with a NullPointerException if the fragment is not attached, instead of
        // failing later inside getSharedPreferences.
        Objects.requireNonNull(activity);
        sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        userApiService = UrlLists.getTeacherService();

        recyclerView = view.findViewById(R.id.recycler_view);

        getClassRoutineData();

        return view;
    }

    private void getClassRoutineData(){
        // The token defaults to an empty string when none is stored and is sent as is.
        String token = sharedpreferences.getString("tokenKey", "");

        // The teacher's own periods: the server answers the routine of the employee it is given.
        int teacherId = new Gson().fromJson(sharedpreferences.getString("userBasicInfoResultObject", ""), TeacherBasicInfoResult.class).getEmployeeID();

        userApiService.GetClassRoutineDetailByTeacher(token, teacherId).enqueue(new Callback<ClassRoutineResponse>() {
            @Override
            public void onResponse(Call<ClassRoutineResponse> call, Response<ClassRoutineResponse> response) {

                // A non-2xx HTTP status falls through silently, with no toast and no change to the
                // list.
                if(response.isSuccessful()){
                    ClassRoutineResponse classRoutineResponse = response.body();

                    // isSuccess is the server's own flag, separate from the HTTP status checked
                    // above.
                    if(classRoutineResponse.getIsSuccess()){
                        classRoutineInfos = classRoutineResponse.getResultList();
                        // The list is shown before the day grouping, so the grouping does not
                        // affect what the RecyclerView displays.
                        loadAdapterData();

                        /* Grouping routine day wise */
                        WeeklyRoutineData weeklyRoutineData = new WeeklyRoutineData();

                        ArrayList<ClassRoutineResult> saturday = new ArrayList<>();
                        ArrayList<ClassRoutineResult> sunday = new ArrayList<>();
                        ArrayList<ClassRoutineResult> monday = new ArrayList<>();
                        ArrayList<ClassRoutineResult> tuesday = new ArrayList<>();
                        ArrayList<ClassRoutineResult> wednesday = new ArrayList<>();
                        ArrayList<ClassRoutineResult> thursday = new ArrayList<>();

                        for(int i = 0; i < classRoutineInfos.size(); i++){
                            ClassRoutineResult routine = classRoutineInfos.get(i);

                            // Day names match regardless of case, e.g. "MONDAY" goes into monday.
                            // Each entry lands in at most one list, and names outside the six
                            // listed days, such as "Friday", are dropped from the grouping.
                            String dayName = routine.getDayName().toLowerCase();

                            if(dayName.equalsIgnoreCase("saturday"))
                                saturday.add(routine);

                            if(dayName.equalsIgnoreCase("sunday"))
                                sunday.add(routine);

                            if(dayName.equalsIgnoreCase("monday"))
                                monday.add(routine);

                            if(dayName.equalsIgnoreCase("tuesday"))
                                tuesday.add(routine);

                            if(dayName.equalsIgnoreCase("wednesday"))
                                wednesday.add(routine);

                            if(dayName.equalsIgnoreCase("thursday"))
                                thursday.add(routine);

                        }

                        // Each day list is set even when empty, so WeeklyRoutineData holds six
                        // lists after a successful response.
                        weeklyRoutineData.setSaturday(saturday);
                        weeklyRoutineData.setSunday(sunday);
                        weeklyRoutineData.setMonday(monday);
                        weeklyRoutineData.setTuesday(tuesday);
                        weeklyRoutineData.setWednesday(wednesday);
                        weeklyRoutineData.setThursday(thursday);

                    }else if (getActivity() != null){
                        Toast.makeText(getActivity(), "Class Round Does not Found", Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ClassRoutineResponse> call, Throwable t) {
                // Network and parse failures reach here, and the toast is likewise shown only
                // while the fragment is attached.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Replaces the adapter and layout manager on every call, so repeated loads rebuild the list
     * from the current classRoutineInfos.
     */
    public void loadAdapterData() {
        classRoutineListAdapter = new ClassRoutineListAdapter(classRoutineInfos);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(classRoutineListAdapter);
        // The adapter is new, so this refresh has nothing to update beyond the initial bind.
        classRoutineListAdapter.notifyDataSetChanged();
    }
}
