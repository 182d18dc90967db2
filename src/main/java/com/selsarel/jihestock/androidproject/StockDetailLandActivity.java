/*
 * Shows a stock's landscape detail screen. A title bar is filled from a StockLandTitleBean passed
 * in the Intent. Four tabs (minute chart, then day, week and month K charts) swap fragments inside
 * fl_k, and a data row is filled by refreshData from clickData. The starting tab comes from the
 * "status" extra. init reads the extras, fills the title, adds the starting fragment and then
 * subscribes to LandClickEvent on RxBus. Tab fragments are built on first use and kept, so later
 * switches hide the current one and show or add the chosen one. onClick, currentFragment and
 * refreshData all branch on status.
 */
package com.selsarel.jihestock.androidproject;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.LandClickDataBean;
import com.selsarel.jihestock.androidproject.bean.StockLandTitleBean;
import com.selsarel.jihestock.androidproject.event2.BoolIntFlagEvent;
import com.selsarel.jihestock.androidproject.event2.LandClickEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.fragment.StockKLandFragment;
import com.selsarel.jihestock.androidproject.fragment.StockMinuLandFragment;

import java.text.DecimalFormat;
import java.util.List;

import rx.Subscription;

public class StockDetailLandActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.rl_title) RelativeLayout rlTitle;
    @Bind(R.id.tv_minimum) TextView tvMinimum;
    @Bind(R.id.view_minimum) View viewMinimum;
    @Bind(R.id.tv_day_k) TextView tvDayK;
    @Bind(R.id.view_day_k) View viewDayK;
    @Bind(R.id.tv_week_k) TextView tvWeekK;
    @Bind(R.id.view_week_k) View viewWeekK;
    @Bind(R.id.tv_month_k) TextView tvMonthK;
    @Bind(R.id.view_month) View viewMonth;
    @Bind(R.id.ll_k) LinearLayout llK;
    @Bind(R.id.rl_data) RelativeLayout rlData;
    @Bind(R.id.fl_stock) FrameLayout flStock;
    @Bind(R.id.fl_k) FrameLayout flK;
    @Bind(R.id.tv_time_data) TextView tvTimeData;
    @Bind(R.id.tv_price_data) TextView tvPriceData;
    @Bind(R.id.tv_rise_data) TextView tvRiseData;
    @Bind(R.id.tv_apply_data) TextView tvApplyData;
    @Bind(R.id.tv_average_data) TextView tvAverageData;
    @Bind(R.id.tv_volume_data) TextView tvVolumeData;
    @Bind(R.id.rl_minimum)RelativeLayout rlMinimum;
    @Bind(R.id.rl_day_k)RelativeLayout rlDayK;
    @Bind(R.id.rl_week_k)RelativeLayout rlWeekK;
    @Bind(R.id.rl_month_k)RelativeLayout rlMonthK;
    @Bind(R.id.tv_price_data2) TextView tvPriceData2;
    @Bind(R.id.tv_rise_data2) TextView tvRiseData2;
    @Bind(R.id.tv_apply_data2) TextView tvApplyData2;
    @Bind(R.id.tv_average_data2) TextView tvAverageData2;
    @Bind(R.id.tv_volume_data2) TextView tvVolumeData2;
    @Bind(R.id.iv_right)ImageView ivRight;
    @Bind(R.id.tv_name)TextView tvName;
    @Bind(R.id.iv_type)ImageView ivType;
    @Bind(R.id.tv_type_num)TextView tvTypeNum;
    @Bind(R.id.tv_title_price)TextView tvTitlePrice;
    @Bind(R.id.tv_title_rice)TextView tvTitleRice;
    @Bind(R.id.tv_title_apply)TextView tvTitleApply;
    @Bind(R.id.tv_update)TextView tvUpdate;

    /**
     * Read from the Intent extras and copied into each tab fragment's arguments. type goes only to
     * the minute fragment.
     */
    private String stockCode,type;
    /**
     * Index of the shown tab: 0 minute, 1 day K, 2 week K, 3 month K. It is read from the "status"
     * extra and defaults to 0 when that extra is absent. onClick changes it only after switchTab
     * has run.
     */
    private int status;
    private String securityType;
    private List<Fragment> fragments;

    private Subscription subscription;
    /**
     * Package-visible and read by refreshData. Nothing in this class replaces the instance after
     * construction.
     */
    LandClickDataBean clickData = new LandClickDataBean();

    /**
     * Each tab fragment stays null until its tab is first shown. After that it is kept for the
     * life of the activity and reused by switchTab.
     */
    private StockMinuLandFragment minuteFragment;
    private StockKLandFragment dayKFragment,weekKFragment,monthKFragment;

    private StockLandTitleBean titleBean;

    /**
     * The fullscreen flag is set before setContentView. ButterKnife.bind runs after setContentView
     * because the bound views exist only once the layout is inflated, and init needs those fields
     * to attach its listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stock_detail_land);
        ButterKnife.bind(this);//绑定初始化
        init();
    }

    /**
     * Runs in a fixed order. The extras must be read before initFragment, which picks the first
     * fragment from status and passes on stockCode, type and securityType. subscribeEvents comes
     * last, after the views and status are in place.
     */
    private void init(){
        rlMinimum.setOnClickListener(this);
        rlDayK.setOnClickListener(this);
        rlWeekK.setOnClickListener(this);
        rlMonthK.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        if(getIntent() != null && getIntent().getExtras() != null) {
            status = getIntent().getIntExtra("status", 0);
            type = getIntent().getStringExtra("type");
            stockCode = getIntent().getStringExtra("stockCode");
            securityType = getIntent().getStringExtra("securityType");
            titleBean = (StockLandTitleBean) getIntent().getSerializableExtra("data");
            // Posts a BoolIntFlagEvent with false and the starting tab. onDestroy posts the
            // matching event with true and the tab shown when the screen closes.
            RxBus.getInstance().post(new BoolIntFlagEvent(false,status));

           // setTitleData reads titleBean directly, so any launch that carries extras must also
           // carry the "data" bean.
           setTitleData();
        }
        initFragment();

        subscribeEvents();
    }

    /**
     * Turns the rise and change values into text with +"" and adds a "%" suffix to the change.
     * Both are then coloured by their sign through setChangeColor.
     */
    private void setTitleData(){
        tvName.setText(titleBean.getName());
        tvTypeNum.setText(titleBean.getCode());
        // An "IDX" security type always shows the index icon and ignores the market code in
        // titleBean.getType().
        if("IDX".equals(securityType)){
            ivType.setImageDrawable(getResources().getDrawable(R.mipmap.idx_stock));
        }else{
            setMarketIcon(titleBean.getType(),ivType);
        }
        tvTitlePrice.setText(titleBean.getLastPrice());
        // land_update is a format string, and the bean's update value is inserted into it.
        tvUpdate.setText(String.format(getResources().getString(R.string.land_update), titleBean.getUpdate()));
        tvTitleRice.setText(titleBean.getRice()+"");
        tvTitleApply.setText(titleBean.getApply()+"%");
        setChangeColor(titleBean.getRice(),tvTitleRice);
        setChangeColor(titleBean.getApply(),tvTitleApply);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Handles the close button and the four tab rows. Clicking the tab that is already shown does
     * nothing. status is assigned after switchTab because switchTab calls currentFragment, which
     * reads status to find the fragment to hide. Example: with status 0, clicking the day row
     * hides minuteFragment, then shows or adds dayKFragment, and only then sets status to 1.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_right:
                finish();
                break;
            case R.id.rl_minimum:
                if(status != 0) {
                    MobclickAgent.onEvent(StockDetailLandActivity.this, "StockDetailMinute");
                    switchTab(0);
                    status = 0;
                }
                break;
            case R.id.rl_day_k:
                if(status != 1) {
                    MobclickAgent.onEvent(StockDetailLandActivity.this, "StockDetailMinute");
                    switchTab(1);
                    status = 1;
                }
                break;
            case R.id.rl_week_k:
                if(status != 2) {
                    MobclickAgent.onEvent(StockDetailLandActivity.this, "StockDetailMinute");
                    switchTab(2);
                    status = 2;
                }
                break;
            case R.id.rl_month_k:
                if(status != 3) {
                    MobclickAgent.onEvent(StockDetailLandActivity.this, "StockDetailMinute");
                    switchTab(3);
                    status = 3;
                }
                break;
        }
    }

    /**
     * @描述:初始化Fragment
     */
    private void initFragment(){
        // Only the fragment for the starting tab is created here, and the other tabs are created
        // in switchTab on first use. A status outside 0 to 3 commits an empty transaction and adds
        // no fragment. Fragments restored into fl_k from saved state are removed first.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        // getFragments can return null when the manager holds no fragments, hence the check. Only
        // fragments whose container id is fl_k are removed, so fragments in other containers stay.
        if(restored != null){
            FragmentTransaction removal = getSupportFragmentManager().beginTransaction();
            for(Fragment f : restored){
                if(f != null && f.getId() == R.id.fl_k){
                    removal.remove(f);
                }
            }
            removal.commit();
        }
        if(status == 0){
            if(minuteFragment == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                minuteFragment = new StockMinuLandFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type",type);
                bundle.putString("stockCode", stockCode);
                bundle.putString("securityType", securityType);
                minuteFragment.setArguments(bundle);
                transaction.add(R.id.fl_k, minuteFragment);
                transaction.commit();
            }
        }else{
            // Day, week and month all use StockKLandFragment. The "status" argument (1, 2 or 3)
            // tells each one its period. The tab title and indicator are set to match the starting
            // tab.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch(status){
                case 1:
                    highlightTab(tvDayK);
                    updateIndicator(viewDayK);
                    if (dayKFragment == null) {
                        dayKFragment = new StockKLandFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("stockCode", stockCode);
                        bundle.putString("securityType", securityType);
                        bundle.putInt("status", status);
                        dayKFragment.setArguments(bundle);
                        transaction.add(R.id.fl_k, dayKFragment);
                    }
                    break;
                case 2:
                    highlightTab(tvWeekK);
                    updateIndicator(viewWeekK);
                    if (weekKFragment == null) {
                        weekKFragment = new StockKLandFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("stockCode", stockCode);
                        bundle.putString("securityType", securityType);
                        bundle.putInt("status", status);
                        weekKFragment.setArguments(bundle);
                        transaction.add(R.id.fl_k, weekKFragment);
                    }
                    break;
                case 3:
                    highlightTab(tvMonthK);
                    updateIndicator(viewMonth);
                    if (monthKFragment == null) {
                        monthKFragment = new StockKLandFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("stockCode", stockCode);
                        bundle.putString("securityType", securityType);
                        bundle.putInt("status", status);
                        monthKFragment.setArguments(bundle);
                        transaction.add(R.id.fl_k, monthKFragment);
                    }
                    break;
            }
            transaction.commit();
        }
    }

    /**
     * @描述:切换tab
     */
    private void switchTab(int selected){
        // Precondition: status still names the tab being left. Each branch hides currentFragment()
        // in the same transaction that adds or shows the new fragment. A fragment added here stays
        // in the manager, so going back to its tab only shows it again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch(selected){
            case 0:
                highlightTab(tvMinimum );
                updateIndicator(viewMinimum);
                if(minuteFragment == null){
                    minuteFragment = new StockMinuLandFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type",type);
                    bundle.putString("stockCode",stockCode);
                    bundle.putString("securityType",securityType);
                    minuteFragment.setArguments(bundle);
                    transaction.hide(currentFragment()).add(R.id.fl_k, minuteFragment).commit();
                }else{
                    transaction.hide(currentFragment()).show(minuteFragment).commit();
                }
                break;
            case 1:
                
                highlightTab(tvDayK);
                updateIndicator(viewDayK);
                if(dayKFragment == null){
                    dayKFragment = new StockKLandFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stockCode",stockCode);
                    bundle.putString("securityType",securityType);
                    // The period is passed as a literal that matches the case, because status
                    // still holds the previous tab at this point.
                    bundle.putInt("status",1);
                    dayKFragment.setArguments(bundle);
                    transaction.hide(currentFragment()).add(R.id.fl_k, dayKFragment).commit();
                }else{
                    transaction.hide(currentFragment()).show(dayKFragment).commit();
                }
                break;
            case 2:
                highlightTab(tvWeekK);
                updateIndicator(viewWeekK);
                if(weekKFragment == null){
                    weekKFragment = new StockKLandFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stockCode",stockCode);
                    bundle.putString("securityType",securityType);
                    bundle.putInt("status",2);
                    weekKFragment.setArguments(bundle);
                    transaction.hide(currentFragment()).add(R.id.fl_k, weekKFragment).commit();
                }else{
                    transaction.hide(currentFragment()).show(weekKFragment).commit();
                }
                break;
            case 3:
                highlightTab(tvMonthK);
                updateIndicator(viewMonth);
                if(monthKFragment == null){
                    monthKFragment = new StockKLandFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stockCode",stockCode);
                    bundle.putString("securityType",securityType);
                    bundle.putInt("status",3);
                    monthKFragment.setArguments(bundle);
                    transaction.hide(currentFragment()).add(R.id.fl_k, monthKFragment).commit();
                }else{
                    transaction.hide(currentFragment()).show(monthKFragment).commit();
                }
                break;
        }
    }
    /**
     * @描述 返回当前显示的fragment
     */
    private Fragment currentFragment(){
        // Maps status to the fragment field for that tab. For a status outside 0 to 3, the result
        // is the new Fragment made on this line, which was never added to the manager.
        Fragment fragment = new Fragment();
        if(status == 0){
            fragment = minuteFragment;
        }else if(status == 1){
            fragment = dayKFragment;
        }else if(status == 2){
            fragment = weekKFragment;
        }else if(status == 3){
            fragment = monthKFragment;
        }
        return fragment;
    }
    /**
     * @描述:当前选择标题高亮，其余的标题非高亮
     */
    private void highlightTab(TextView textView){
        // Sets all four tab titles to gray_666666 before colouring the chosen one red_ee5e5e.
        // Whichever of the four is passed, exactly one title ends up highlighted.
        tvMinimum.setTextColor(getResources().getColor(R.color.gray_666666));
        tvDayK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvWeekK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvMonthK.setTextColor(getResources().getColor(R.color.gray_666666));
        textView.setTextColor(getResources().getColor(R.color.red_ee5e5e));
    }

    /**
     * @描述:底部指示器移动
     */
    private void updateIndicator(View view){
        // Works the same way as highlightTab. Every indicator is first made INVISIBLE, which keeps
        // its space in the layout, and then only the given one is shown.
        viewMinimum.setVisibility(View.INVISIBLE);
        viewDayK.setVisibility(View.INVISIBLE);
        viewWeekK.setVisibility(View.INVISIBLE);
        viewMonth.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    final void subscribeEvents(){
        // Removing the old subscription first keeps repeated calls from leaving two LandClickEvent
        // subscriptions. The mapper and the subscriber both receive this activity. The new
        // subscription is registered with SubscriptionManager so that onDestroy can remove it.
        SubscriptionManager.removeSubscription(subscription);
        subscription = RxBus.getInstance().observe(LandClickEvent.class).map(new StockLandPassThroughMapper(this)).subscribe(new StockLandSubscriber(this));
        SubscriptionManager.addSubscription(subscription);
    }

    /**
     * Writes clickData into the data row. The first view of each pair gets a label and the *2 view
     * gets the value. With status 0 the labels are land_price, land_rice, land_apply, land_average
     * and land_volume. The K tabs use land_high, land_open, land_low, land_close and land_apply.
     */
    final void refreshData() {
        if(status == 0){
            tvTimeData.setText(clickData.getRecodeTime());
            tvPriceData.setText(getResources().getString(R.string.land_price));
            tvPriceData2.setText(clickData.getPrice()+"");
            tvRiseData.setText(getResources().getString(R.string.land_rice));
            tvRiseData2.setText(clickData.getRise()+"");
            tvApplyData.setText(getResources().getString(R.string.land_apply));
            tvApplyData2.setText(clickData.getApply()+"%");
            tvAverageData.setText(getResources().getString(R.string.land_average));
            // An average of exactly 0 is shown as "--" instead of a number.
            if(clickData.getAverage()!=0) {
                tvAverageData2.setText(clickData.getAverage() + "");
            }else{
                tvAverageData2.setText("--");
            }
            tvVolumeData.setText(getResources().getString(R.string.land_volume));
            // The volume unit depends on size. Below 10000 the value is shown as is with 手. Below
            // 100000000 it is divided by 10000, shown with two decimals and given 万手. Otherwise it
            // is divided by 100000000 and given 亿手. Example: 123456 gives 12.3456, which is
            // formatted as "12.35万手".
            if(clickData.getVolume()<10000){
                tvVolumeData2.setText(clickData.getVolume()+"手");
            }else if(clickData.getVolume()<100000000){
                tvVolumeData2.setText(new DecimalFormat("#0.00").format((float)clickData.getVolume()/(int)Math.pow(10.0,4.0))+"万手");
            }else{
                tvVolumeData2.setText(new DecimalFormat("#0.00").format((float)clickData.getVolume()/(int)Math.pow(10.0,8.0))+"亿手");
            }
            // The volume value is reset to black because it is not coloured by sign in this
            // branch. The K branch may have left it red or green through setChangeColor.
            tvVolumeData2.setTextColor(getResources().getColor(R.color.black));
            // In minute mode all four values take the colour of the sign of getRise(), not of
            // their own values.
            setChangeColor(clickData.getRise(),tvRiseData2);
            setChangeColor(clickData.getRise(),tvApplyData2);
            setChangeColor(clickData.getRise(),tvPriceData2);
            setChangeColor(clickData.getRise(),tvAverageData2);
        }else{
            tvTimeData.setText(clickData.getRecodeTime());
            tvPriceData.setText(getResources().getString(R.string.land_high));
            tvPriceData2.setText(clickData.getPrice()+"");
            tvRiseData.setText(getResources().getString(R.string.land_open));
            tvRiseData2.setText(clickData.getRise()+"");
            tvApplyData.setText(getResources().getString(R.string.land_low));
            tvApplyData2.setText(clickData.getApply()+"");
            tvAverageData.setText(getResources().getString(R.string.land_close));
            tvAverageData2.setText(clickData.getAverage()+"");
            tvVolumeData.setText(getResources().getString(R.string.land_apply));
            tvVolumeData2.setText(clickData.getkApply()+"%");
            setChangeColor(clickData.getkApply(),tvVolumeData2);
            // In K mode each price is coloured against the previous close. Price 10.5 with
            // preClosePrice 10.0 gives 0.5, so red_ef6b6b. A price of 9.8 gives -0.2, so grenn,
            // and equal values give gray_bebebe.
            setChangeColor(clickData.getPrice()-clickData.getPreClosePrice(),tvPriceData2);
            setChangeColor(clickData.getRise()-clickData.getPreClosePrice(),tvRiseData2);
            setChangeColor(clickData.getApply()-clickData.getPreClosePrice(),tvApplyData2);
            setChangeColor(clickData.getAverage()-clickData.getPreClosePrice(),tvAverageData2);
        }
    }

    /**
     * Colours the text by the sign of change: positive is red_ef6b6b, negative is grenn, and zero
     * is gray_bebebe. NaN fails both comparisons and also ends up gray.
     */
    private void setChangeColor(double change,TextView textView){
        if(change>0){
            textView.setTextColor(getResources().getColor(R.color.red_ef6b6b));
        }else if(change<0){
            textView.setTextColor(getResources().getColor(R.color.grenn));
        }else{
            textView.setTextColor(getResources().getColor(R.color.gray_bebebe));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().post(new BoolIntFlagEvent(true,status));
        SubscriptionManager.removeSubscription(subscription);
        RxBus.getInstance().clearSticky();
        ButterKnife.unbind(this);//解绑
    }

    /**
     * Picks the market icon from the code: SZ, HK and SH each have their own drawable. null or any
     * other code leaves the view's current image unchanged, and the comparison is case-sensitive.
     */
    public void setMarketIcon(String type,ImageView view){
        if(type != null){
            if(type.equals("SZ")){
                view.setImageDrawable(getResources().getDrawable(R.mipmap.shen_stock));
            }else if(type.equals("HK")){
                view.setImageDrawable(getResources().getDrawable(R.mipmap.gang_stock));
            } else if( type.equals("SH")){
                view.setImageDrawable(getResources().getDrawable(R.mipmap.hu_stock));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StockDetailLandScreen"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StockDetailLandScreen");//保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
