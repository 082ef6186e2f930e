/*
 * Shows the school's notices and offers a navigation drawer to the app's other screens. On open,
 * the notices come from the Paper cache key "noticeBoardInfo" if it holds any. Otherwise
 * getCommonInfoData fetches the common info with the stored token, writes the first entry's
 * notices to the cache and shows them through loadAdapterData. Pull-to-refresh always fetches from
 * the server. The drawer handler starts the chosen screen in a fresh task, and logout clears the
 * stored session before opening login.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.CommonInfoResponse;
import com.bf.astuteteacher.data.model.CommonInfoResult;
import com.bf.astuteteacher.data.model.NoticeResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.NoticeBoardListAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.navigation.NavigationView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the drawer's item listener, so every drawer tap reaches onNavigationItemSelected.
 */
public class NoticeBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {
    public static final String MyPREFERENCES = "UserInformation" ;
    SharedPreferences sharedpreferences;
    private RecyclerView recyclerView;
    /**
     * Holds the whole result list of the last successful fetch; only its first entry is read.
     */
    private List<CommonInfoResult> commonDataLists = new ArrayList<>();
    /**
     * Holds the notices currently shown, taken either from the cache or from the latest reply;
     * loadAdapterData reads it.
     */
    private List<NoticeResult> noticeBoardInfo = new ArrayList<>();
    UserApiService userApiService;
    private TextView noDataFoundTextView;
    /**
     * Created only in getCommonInfoFeed. A refresh reuses it, so its fetch callback dismisses a
     * dialog that is already closed, which does nothing.
     */
    private ProgressDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The drawer header shows the school logo through BaseActivity's shared loader and the
        // school name stored in Paper under "mySchoolName".
        ImageView schoolLogoImage = navigationView.getHeaderView(0).findViewById(R.id.schoolLogoImage);
        BaseActivity.loadImage(schoolLogoImage);
        TextView schoolNameText = navigationView.getHeaderView(0).findViewById(R.id.schoolNameText);
        schoolNameText.setText(Paper.book().read("mySchoolName"));
        navigationView.setNavigationItemSelectedListener(this);
        //Initialize Helper Class
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();
        noDataFoundTextView = findViewById(R.id.noDataFoundTextView);
        recyclerView = findViewById(R.id.recycler_view_notice_board);

        //Load notices from cache or server
        getCommonInfoFeed();

        final  SwipeRefreshLayout pullToRefresh = findViewById(R.id.swipeRefresh);
        // Shows a toast, starts a server fetch, and stops the indicator right away and again 2000
        // ms later. No progress dialog opens for a refresh.
        pullToRefresh.setOnRefreshListener(() -> {
            Toast.makeText(getApplicationContext(), "Page refreshed", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(() -> pullToRefresh.setRefreshing(false), 1000*2);

            getCommonInfoData();
            pullToRefresh.setRefreshing(false);
        });
    }

    /**
     * On a cache hit the spinner closes right away. On a miss it stays open until the callback in
     * getCommonInfoData dismisses it.
     */
    private void getCommonInfoFeed() {
        mDialog = new ProgressDialog(NoticeBoardActivity.this);
        mDialog.setMessage("Notice Coming...");
        mDialog.setCancelable(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setIndeterminate(true);
        mDialog.show();
        // The second argument is returned when the key is absent, so a first launch gets an empty
        // list and falls through to the server.
        noticeBoardInfo = Paper.book().read("noticeBoardInfo", new ArrayList<>());
        if (noticeBoardInfo == null || noticeBoardInfo.size() == 0) {
            getCommonInfoData();
        } else {
            loadAdapterData();
            mDialog.dismiss();
        }
    }

    /**
     * Uses only the first entry's notices; an empty result list holds none. The cache is
     * overwritten even with an empty list, so the next open goes to the server again. Any other
     * outcome closes the dialog and says so in a toast.
     */
    private void getCommonInfoData() {
        final String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetCommonInfo(token).enqueue(new Callback<CommonInfoResponse>() {
            @Override
            public void onResponse(Call<CommonInfoResponse> call, Response<CommonInfoResponse> response) {
                if (response.isSuccessful()) {
                    CommonInfoResponse commonInfoResponse = response.body();
                    if (commonInfoResponse.getIsSuccess()) {
                        commonDataLists = commonInfoResponse.getResultList();
                        CommonInfoResult commonInfoResult = commonDataLists.isEmpty() ? new CommonInfoResult(null, new ArrayList<>(), null) : commonDataLists.get(0);
                        noticeBoardInfo = commonInfoResult.getNotices();
                        Paper.book().write("noticeBoardInfo", noticeBoardInfo);
                        // With no notices, only the message text is set and the list view is left
                        // as it was.
                        if (noticeBoardInfo.size() == 0) {
                            noDataFoundTextView.setText("No Notice Found");
                        } else {
                            loadAdapterData();
                        }
                        mDialog.dismiss();
                    } else {
                        mDialog.dismiss();
                        Toast.makeText(NoticeBoardActivity.this, "Notice Board data not found ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    mDialog.dismiss();
                    Toast.makeText(NoticeBoardActivity.this, "Notice Board data not found ", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<CommonInfoResponse> call, Throwable t) {
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Wraps noticeBoardInfo in a new adapter, which is given this activity, and sets it up with a
     * vertical linear layout and the default item animations. A new adapter is made on every call.
     */
    public void loadAdapterData() {
        NoticeBoardListAdapter noticeBoardListAdapter = new NoticeBoardListAdapter(noticeBoardInfo, this);
        RecyclerView.LayoutManager recycleLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recycleLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(noticeBoardListAdapter);
        noticeBoardListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each item starts its screen with NEW_TASK and CLEAR_TASK, which clears the current task,
        // this screen included, so Back does not return here. Home, attendance, mark entry and
        // text books all open MainActivity and differ only in the "tag" extra: 0, 1, 2 and 3.
        // Picking the notice board restarts this screen, which then reads the cache again.
        if (id == R.id.nav_home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_routine) {
            Intent intent = new Intent(this, RoutineActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_attendance) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_mark_entry) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_teacher_attendance) {
            Intent intent = new Intent(this, TeacherAttendanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_sms_history) {
            Intent intent = new Intent(this, SMSHistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_notice_board) {
            Intent intent = new Intent(this, NoticeBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_latest_news) {
            Intent intent = new Intent(this, LatestNewsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }  else if (id == R.id.nav_upcoming_events) {
            Intent intent = new Intent(this, UpcomingEventsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }  else if (id == R.id.nav_digital_content) {
            Intent intent = new Intent(this, DigitalContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_text_books) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else if (id == R.id.nav_myprofile) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }  else if (id == R.id.nav_contact_us) {
            Intent intent = new Intent(this, ContactUsInstitution.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else if (id == R.id.nav_logout) {
            // Logout removes the user info and token from preferences, and the Paper cache such
            // as "noticeBoardInfo", so the next user sees none of it. finishAffinity closes this
            // task's activities before login opens.
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            sharedpreferences.edit().remove("userBasicInfoResultObject").apply();
            sharedpreferences.edit().remove("tokenKey").apply();
            Paper.book().destroy();
            Intent intent = new Intent(this, LoginActivity.class);
            finishAffinity();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(this, AboutUsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // The drawer closes after every choice, including those whose screen replaces this one.
        // Returning true shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

}
