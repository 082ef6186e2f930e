/*
 * Fetches the server's common info with the stored token when the screen is created, then shows
 * the upcoming events of its first result. Either the "no data" text or the list is shown,
 * depending on whether that first result holds any events. A failed call or an unsuccessful reply
 * only shows a toast and leaves both views as laid out. The list field is replaced by the
 * response's list before loadAdapterData reads it.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.CommonInfoResponse;
import com.bf.astuteteacher.data.model.UpcomingEventResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.UpcomingEventsListAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the upcoming events of the server's common info.
 */
public class UpcomingEventsActivity extends BaseActivity {

    /**
     * This is the same file MainActivity clears on logout, so after logout the token read below is
     * gone.
     */
    public static final String MyPREFERENCES = "UserInformation";
    SharedPreferences sharedpreferences;
    UserApiService userApiService;

    private TextView noDataFoundTextView;
    private RecyclerView recyclerView;
    /**
     * The starting empty list is replaced by the response's list, or by null, before the adapter
     * is built, so the adapter never sees this initial object.
     */
    private List<UpcomingEventResult> upcomingEvents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_events);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_upcoming_events);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        noDataFoundTextView = findViewById(R.id.noDataFoundTextView);
        recyclerView = findViewById(R.id.recycler_view_upcoming_events);

        getUpcomingEvents();
    }

    /**
     * Uses the first entry of the result list, as the notice and news screens do; an empty list
     * holds no events.
     */
    private void getUpcomingEvents() {
        showProgressDialog();
        // When no token is stored, the default is passed as it is. The server's reply decides what
        // happens next.
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        userApiService.GetCommonInfo(tokenKey).enqueue(new Callback<CommonInfoResponse>() {
            @Override
            public void onResponse(Call<CommonInfoResponse> call, Response<CommonInfoResponse> response) {
                dismissProgressDialog();
                CommonInfoResponse commonInfoResponse = response.body();
                // All three conditions must hold. A 2xx reply whose body reports failure takes the
                // same toast path as an HTTP error.
                if (response.isSuccessful() && commonInfoResponse != null && commonInfoResponse.getIsSuccess()) {
                    // An empty result list gives null rather than calling get(0), which would
                    // throw IndexOutOfBoundsException. A present first entry may itself hold a
                    // null events list.
                    upcomingEvents = commonInfoResponse.getResultList().isEmpty() ? null : commonInfoResponse.getResultList().get(0).getUpcomingEvents();
                    // Both null and an empty list end here, so the message shows whether the
                    // result list was empty or the first entry had no events.
                    if (upcomingEvents == null || upcomingEvents.isEmpty()) {
                        noDataFoundTextView.setVisibility(View.VISIBLE);
                        noDataFoundTextView.setText("No Upcoming Events Found");
                    } else {
                        noDataFoundTextView.setVisibility(View.GONE);
                        loadAdapterData();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Upcoming Events data not found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CommonInfoResponse> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the field rather than taking an argument, so upcomingEvents must already hold the
     * list. Each call builds a new adapter and layout manager in place of the old ones.
     */
    public void loadAdapterData() {
        UpcomingEventsListAdapter upcomingEventsListAdapter = new UpcomingEventsListAdapter(upcomingEvents, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(upcomingEventsListAdapter);
    }
}
