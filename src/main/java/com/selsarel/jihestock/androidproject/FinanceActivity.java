/*
 * Shows a strip of calendar days above a pager of seven FinanceFragment pages, one per day.
 * onCreate binds the views and posts a request for the day list. Only a response with code 200 and
 * a non-empty list builds the strip adapter and the pages. The shared days list carries a today
 * flag on each entry. A click on the strip moves that flag and the pager to the clicked day, and
 * currentDayIndex reads the flag to choose the first page shown.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.CalendarDayAdapter;
import com.selsarel.jihestock.androidproject.bean.CalenderDay;
import com.selsarel.jihestock.androidproject.bean.CalenderDayBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.fragment.FinanceFragment;
import com.selsarel.jihestock.androidproject.widgt.HackyViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FinanceActivity extends BaseActivity{

    private Context context;

    private PostRequester apiRequest;

    /**
     * Filled from the response and handed to CalendarDayAdapter as the same list, so flag changes
     * made in the click listener appear after notifyDataSetChanged. It is null until a successful
     * response arrives.
     */
    private List<CalenderDay> days;

    private CalendarDayAdapter weekAdapter;

    private FinanceFragment firstDayFragment;
    private FinanceFragment secondDayFragment;
    private FinanceFragment thirdDayFragment;
    private FinanceFragment fourthDayFragment;
    private FinanceFragment fifthDayFragment;
    private FinanceFragment sixthDayFragment;
    private FinanceFragment seventhDayFragment;

    private DayPagerAdapter pagerAdapter;
    /**
     * Backs DayPagerAdapter and is filled by setupFragments in day order, so page i shows
     * days.get(i).
     */
    private ArrayList<android.support.v4.app.Fragment> fragments=new ArrayList<>();

    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.id_week)
    RecyclerView idWeek;
    @Bind(R.id.vp)
    HackyViewPager vp;

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finace);
        // Binding has to come before requestCalendar so idWeek and vp are set when the response
        // callback uses them.
        ButterKnife.bind(this);
        context=this;
        initState();
        loadCalendar();
        initViews();
    }

    private void initViews() {

    }

    private void loadCalendar() {
        requestCalendar();
    }

    private void initState() {

    }

    /**
     * 请求日历列表数据
     */
    private void requestCalendar() {
        apiRequest = new PostRequester(FinanceActivity.this, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result, int id) {
                // A code other than 200, or a null or empty day list, leaves both the strip and
                // the pager without adapters.
                CalenderDayBean data = JsonUtils.fromJson(result, CalenderDayBean.class);
                if (data.getCode() == 200) {
                    days = data.getData();
                    if (days != null&&!days.isEmpty()) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        idWeek.setLayoutManager(layoutManager);
                        weekAdapter = new CalendarDayAdapter(context, R.layout.item_calendar_day, days);
                        idWeek.setAdapter(weekAdapter);
                        weekAdapter.setOnItemClickListener(new CalendarDayAdapter.OnDayClickListener() {
                            @Override
                            public void onDayClick(CalenderDay calenderDay,int ps,int pos) {
                                // Reacts only when the clicked day is not already flagged, so
                                // clicking the flagged day again does nothing. Otherwise it clears
                                // the flag on the entry at ps, flags the clicked day, redraws the
                                // strip and shows page pos.
                                if(!(calenderDay.isToday())){
                                    days.get(ps).setToday(false);
                                    calenderDay.setToday(true);
                                    weekAdapter.notifyDataSetChanged();
                                    vp.setCurrentItem(pos);
                                }
                            }
                        });
                       // Runs only after the null and empty check, because setupFragments and
                       // currentDayIndex read days by index.
                       setupFragments();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onNoNetwork() {

            }
        });
        apiRequest.setShowDialog(false);
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map. The token is read from sharedPreferences under
        // access_token, or is an empty string when none is stored.
        apiRequest.postWithToken(AppConfig.CALENDAR_DAYS, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Needs at least seven days: days.get(6) throws IndexOutOfBoundsException on a shorter list,
     * and entries after the seventh get no page. Each fragment receives its day's date time before
     * it is attached.
     */
    private void setupFragments() {
        firstDayFragment=new FinanceFragment();
        firstDayFragment.setPublishedTime(days.get(0).getDateTime());
        secondDayFragment=new FinanceFragment();
        secondDayFragment.setPublishedTime(days.get(1).getDateTime());
        thirdDayFragment=new FinanceFragment();
        thirdDayFragment.setPublishedTime(days.get(2).getDateTime());
        fourthDayFragment=new FinanceFragment();
        fourthDayFragment.setPublishedTime(days.get(3).getDateTime());
        fifthDayFragment=new FinanceFragment();
        fifthDayFragment.setPublishedTime(days.get(4).getDateTime());
        sixthDayFragment=new FinanceFragment();
        sixthDayFragment.setPublishedTime(days.get(5).getDateTime());
        seventhDayFragment=new FinanceFragment();
        seventhDayFragment.setPublishedTime(days.get(6).getDateTime());
        fragments.add(firstDayFragment);
        fragments.add(secondDayFragment);
        fragments.add(thirdDayFragment);
        fragments.add(fourthDayFragment);
        fragments.add(fifthDayFragment);
        fragments.add(sixthDayFragment);
        fragments.add(seventhDayFragment);
        pagerAdapter=new DayPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        vp.setLocked(true);
        // With seven pages, a limit of 6 keeps every other page alive beside the current one, so
        // switching days does not rebuild fragments.
        vp.setOffscreenPageLimit(6);
        // Opens on the flagged day; for example, flags false, false, true, and so on, give page 2.
        vp.setCurrentItem(currentDayIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FinanceActivityScreen"); //统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The page name has to match the one passed to onPageStart in onResume so the analytics
        // SDK pairs the start with this end.
        MobclickAgent.onPageEnd("FinanceActivityScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with this activity before unbind nulls the view
        // fields that the success callback writes to.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.left)
    public void onClick() {
        finish();
    }

    /**
     * Returns the index of the first entry flagged today, or 0 when no entry is flagged. days must
     * be non-null, which holds when this is called from setupFragments.
     */
    public int currentDayIndex(){
        for (int i=0;i<days.size();i++){
            if (days.get(i).isToday()){
                return i;
            }
        }
        return 0;
    }

    /**
     * Serves pages straight from the fragments list. FragmentPagerAdapter calls getItem only for
     * positions whose fragment it has not already added.
     */
    private class DayPagerAdapter extends FragmentPagerAdapter{

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
