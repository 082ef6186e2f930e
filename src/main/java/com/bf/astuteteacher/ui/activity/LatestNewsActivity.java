/*
 * Lists the latest news inside a screen with a navigation drawer. onCreate sets up the toolbar and
 * drawer, and shows the school logo and the name stored in PaperDB under "mySchoolName".
 * getCommonInfoFeed then shows the news cached in PaperDB or, if none is cached, calls
 * getCommonInfoData. That request fetches common info with the login token, takes the news from
 * its first result, caches it under "latestNewsList" and passes it to loadAdapterData. The drawer
 * menu opens the app's other screens, several of them as MainActivity with a "tag" extra, and
 * handles logout.
 */
package com.bf.astuteteacher.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.bf.astuteteacher.data.model.LatestNewsResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.adapter.LatestNewsListAdapter;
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
 * Extends AppCompatActivity rather than BaseActivity, so it has no appStorage; from BaseActivity
 * it uses only the static loadImage.
 */
public class LatestNewsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private TextView noDataFoundTextView;
    private RecyclerView recyclerView;
    /**
     * Holds whatever was last read from PaperDB or the server; loadAdapterData always shows this
     * field.
     */
    private List<LatestNewsResult> latestNewsList  = new ArrayList<>();
    UserApiService userApiService;

    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "UserInformation";
    /**
     * Keeps the whole result list of the last successful reply, of which only the first entry is
     * used.
     */
    private List<CommonInfoResult> commonDataLists=new ArrayList<>();
    /**
     * A new dialog is created by each getCommonInfoFeed call. A refresh calls dismiss on it again,
     * which does nothing when it is already hidden.
     */
    private ProgressDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_news);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);

        // getHeaderView(0) expects the drawer to have a header layout; the logo and the school
        // name go into it.
        View header = navigationView.getHeaderView(0);
        ImageView imageView = header.findViewById(R.id.schoolLogoImage);
        TextView schoolNameText = header.findViewById(R.id.schoolNameText);

        BaseActivity.loadImage(imageView);

        // After logout destroys the PaperDB book this key is gone, so read returns null and the
        // name is blank.
        String schoolName = Paper.book().read("mySchoolName");
        schoolNameText.setText(schoolName);

        navigationView.setNavigationItemSelectedListener(this);

        sharedpreferences = this.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        noDataFoundTextView = findViewById(R.id.noDataFoundTextView);
        recyclerView = findViewById(R.id.recycler_view);

        getCommonInfoFeed();

        SwipeRefreshLayout swipeContainer = findViewById(R.id.swipeRefresh);
        // Refresh always goes to the server and skips the PaperDB cache. The indicator is cleared
        // at once and again after 2000 ms, while the request finishes on its own.
        swipeContainer.setOnRefreshListener(() -> {
            Toast.makeText(getApplicationContext(), "Page refreshed", Toast.LENGTH_LONG).show();
            // Stop the refresh indicator after a 2000 ms delay and reload the data
            final Handler handler = new Handler();
            handler.postDelayed(() -> swipeContainer.setRefreshing(false), 2000);
            getCommonInfoData();
            swipeContainer.setRefreshing(false);
        });
    }

    /**
     * Cache first. The spinner shows, then a non-empty cached list is displayed at once and the
     * spinner is closed; otherwise the network load closes it. The default new ArrayList makes
     * read return an empty list instead of null when the key is missing, so a first run goes to
     * the network. setCancelable(true) lets Back close the spinner.
     */
    private void getCommonInfoFeed() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("Latest News Coming...");
        mDialog.setCancelable(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setIndeterminate(true);
        mDialog.show();

        latestNewsList = Paper.book().read("latestNewsList",new ArrayList<>());

        if(latestNewsList !=null &&latestNewsList.size()!=0){
            loadAdapterData();
            mDialog.dismiss();
        }
        else {
            getCommonInfoData();
        }
    }

    /**
     * Every branch of the reply, and the failure callback, closes the dialog. On success the news
     * list is cached in PaperDB before the empty check. An empty reply therefore also stores an
     * empty list, and the next getCommonInfoFeed fetches from the network again. A false flag
     * keeps the old cache.
     */
    private void getCommonInfoData() {
        String tokenKey= sharedpreferences.getString("tokenKey","");
        userApiService.GetCommonInfo(tokenKey).enqueue(new Callback<CommonInfoResponse>() {
            @Override
            public void onResponse(Call<CommonInfoResponse> call, Response<CommonInfoResponse> response) {
                if (response.isSuccessful()){
                    CommonInfoResponse commonInfoResponse= response.body();
                    if(commonInfoResponse.getIsSuccess()){
                       commonDataLists= commonInfoResponse.getResultList();
                        // Only the first CommonInfoResult in the list is used; an empty list holds
                        // no news.
                        CommonInfoResult commonInfoResult= commonDataLists.isEmpty() ? new CommonInfoResult(null, null, new ArrayList<>()) : commonDataLists.get(0);
                        latestNewsList = commonInfoResult.getLatestNews();
                        Paper.book().write("latestNewsList",latestNewsList);

                        if (latestNewsList.size() == 0){
                            noDataFoundTextView.setText("No Latest News Found");
                        }else {
                            loadAdapterData();
                        }
                    }
                    else {
                        Toast.makeText(LatestNewsActivity.this, "Latest News data not found ", Toast.LENGTH_LONG).show();
                    }
                    mDialog.dismiss();
                } else {
                    mDialog.dismiss();
                    Toast.makeText(LatestNewsActivity.this, "Latest News data not found ", Toast.LENGTH_LONG).show();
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
     * Creates a new adapter and layout manager on every call, so the shown list is replaced, not
     * added to.
     */
    public void loadAdapterData() {
        LatestNewsListAdapter latestNewsListAdapter = new LatestNewsListAdapter(latestNewsList,this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(latestNewsListAdapter);
        latestNewsListAdapter.notifyDataSetChanged();
    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does it leave the screen.
     */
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
        return true;
    }

    /**
     * The settings item is taken as handled with no action; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each screen starts with NEW_TASK | CLEAR_TASK, which clears the current task so the chosen
     * screen becomes its only activity, with no earlier screen to go back to. Home, attendance,
     * mark entry and text books all open MainActivity, told apart by the "tag" extra 0, 1, 2 and
     * 3. Choosing latest news restarts this screen, which then reads from the PaperDB cache again.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("tag",0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_routine) {
            Intent intent = new Intent(this,RoutineActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_attendance) {
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("tag",1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_mark_entry) {
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("tag",2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_teacher_attendance) {
            Intent intent = new Intent(this,TeacherAttendanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_sms_history) {
            Intent intent = new Intent(this,SMSHistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else if (id == R.id.nav_notice_board) {
            Intent intent = new Intent(this, NoticeBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else if (id == R.id.nav_latest_news) {
            Intent intent = new Intent(this, LatestNewsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else if (id == R.id.nav_upcoming_events) {
            Intent intent = new Intent(this, UpcomingEventsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if(id==R.id.nav_digital_content){
            Intent intent = new Intent(this, DigitalContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(id==R.id.nav_text_books){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag",3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if (id==R.id.nav_myprofile){
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if(id==R.id.nav_contact_us){
            Intent intent=new Intent(this,ContactUsInstitution.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if (id == R.id.nav_logout) {
            // Logout removes the two session keys and every PaperDB entry, such as
            // "latestNewsList"; "teacherCode" remains until the next login writes it.
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            sharedpreferences.edit().remove("userBasicInfoResultObject").apply();
            sharedpreferences.edit().remove("tokenKey").apply();
            Paper.book().destroy();
            Intent intent = new Intent(this,LoginActivity.class);
            // finishAffinity ends this screen and the ones below it in the task, so Back from
            // LoginActivity cannot return to a signed-in screen.
            finishAffinity();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if(id==R.id.nav_about_us){
            Intent intent=new Intent(this,AboutUsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // The drawer closes for every item, including one that matched no branch. Returning true
        // marks the item as handled, so it is shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
