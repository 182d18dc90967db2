/*
 * Hosts the index stock-picking screen, where a two-tab segment bar switches one frame between a
 * DIY picker fragment and a my-strategy fragment. The right text opens the popular-strategy
 * screen, and back either finishes or asks for confirmation. loggedIn gates the second tab: a
 * logged-out user is sent back to tab 0 and on to LoginActivity. The flag is raised later by a 201
 * result or by the isLogin preference on resume. When selectionMade is true, both the back key and
 * the left image show an exit dialog instead of finishing.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelector;
import com.selsarel.jihestock.androidproject.fragment.StockIndexDIYSelectFragment;
import com.selsarel.jihestock.androidproject.fragment.StockIndexSelectMyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 指数DIY选股Activity
 */
public class StockIndexActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private Activity activity;
    /**
     * Read from the isLogin preference in onCreate; after that it is only ever set to true, by
     * onActivityResult or onResume.
     */
    private boolean loggedIn;//是否登陆
    /**
     * Only read in this class, by onClick for the left image and by onKeyDown for the back key.
     */
    public boolean selectionMade;//为true时退出前弹出确认框

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @Bind(R.id.fragmentLayout)
    FrameLayout fragmentLayout;

    /**
     * Tab index 0 maps to the DIY fragment and index 1 to the my-strategy fragment, both in
     * onTabSelect and in switchFragment.
     */
    private final String[] tabTitles = {"DIY选股", "我的策略"};
    /**
     * Either fragment may stay null until it is found by tag or created; switchFragment creates
     * whichever one is missing on first use.
     */
    private StockIndexDIYSelectFragment diySelectFragment;
    private StockIndexSelectMyFragment mySelectFragment;
    private List<StockIndexSelector> selectors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_index);
        // Binding must come before initTabLayout, because tabLayout is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        // With the default of false, a missing isLogin key counts as logged out.
        loggedIn = sharedPreferences.getBoolean("isLogin", false);
        context = this;
        activity = this;
        initTabLayout();
        initFragment();
        initExtras();
    }

    private void initFragment() {
        addDiySelectFragment();
    }

    private void initExtras() {

    }

    private void initTabLayout() {
        tabLayout.setTabData(tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Example: tapping tab 1 while logged out resets the bar to tab 0, leaves the
                // fragments as they are, and starts LoginActivity with request code 2222.
                if (i == 0) {
                    switchFragment(0);
                } else {
                    if (loggedIn) {
                        switchFragment(1);
                    } else {
                        // 未登录时回到第一个标签并跳转登录
                        tabLayout.setCurrentTab(0);
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        startActivityForResult(intent, 2222);
                    }
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * After recreation the FragmentManager may still hold both tagged fragments; they are put back
     * into the fields and DIY is shown. Otherwise a fresh DIY fragment is added under the tag
     * diySelect, which is the tag looked up here the next time.
     */
    private void addDiySelectFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (diySelectFragment == null) {
            diySelectFragment = (StockIndexDIYSelectFragment) fm.findFragmentByTag("diySelect");
            mySelectFragment = (StockIndexSelectMyFragment) fm.findFragmentByTag("mySelect");
            if (diySelectFragment != null && mySelectFragment != null) {
                transaction.hide(mySelectFragment).show(diySelectFragment).commit();
            }
        }
        // Still null means no restored copy was found, so a new one is added to the frame.
        if (diySelectFragment == null) {
            diySelectFragment = new StockIndexDIYSelectFragment();
            transaction.add(R.id.fragmentLayout, diySelectFragment, "diySelect");
            transaction.commit();
        }
    }

    /**
     * Hides the other fragment instead of replacing it, so each one keeps its view and state
     * across switches. commitAllowingStateLoss lets the switch run even after the state has been
     * saved, but such a change can be lost if the activity is restored.
     */
    private void switchFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (index) {
            case 0:
                if (diySelectFragment == null) {
                    diySelectFragment = new StockIndexDIYSelectFragment();
                    transaction
                            .hide(mySelectFragment)
                            .add(R.id.fragmentLayout, diySelectFragment, "diySelect")
                            .commitAllowingStateLoss();
                } else {
                    transaction
                            .hide(mySelectFragment)
                            .show(diySelectFragment)
                            .commitAllowingStateLoss();
                }
                break;
            case 1:
                if (mySelectFragment == null) {
                    // The type argument myStrategy separates this use of
                    // StockIndexSelectMyFragment from the popularStrategy use in
                    // StockIndexPopularStrategyActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "myStrategy");
                    mySelectFragment = new StockIndexSelectMyFragment();
                    mySelectFragment.setArguments(bundle);
                    transaction
                            .hide(diySelectFragment)
                            .add(R.id.fragmentLayout, mySelectFragment, "mySelect")
                            .commitAllowingStateLoss();
                } else {
                    transaction
                            .hide(diySelectFragment)
                            .show(mySelectFragment)
                            .commitAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the four bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.left, R.id.tv_right})
    public void onClick(View view) {
        // The left image finishes the activity or asks first. The right text opens the
        // popular-strategy screen and leaves this one on the stack.
        switch (view.getId()) {
            case R.id.left:
                if (!selectionMade) {
                    finish();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.tv_right:
                startActivity(new Intent(context, StockIndexPopularStrategyActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so 201 marks the user logged in whatever the request
        // code was. Any other code leaves the flag as it is.
        switch (resultCode) {
            case 201:
                loggedIn = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause under the same name, so the
        // time on this screen is counted.
        MobclickAgent.onPageStart("StockIndexScreen");
        MobclickAgent.onResume(this);
        // Picks up a login saved to the preference without a 201 result. It never resets the flag
        // to false.
        if (!loggedIn && sharedPreferences.getBoolean("isLogin", false)) {
            loggedIn = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StockIndexScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // For back while selectionMade is true, super is skipped, so the default back handling
        // does not start and the activity stays open until the dialog's positive button finishes
        // it. Other keys go to super as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!selectionMade) {
                flag = super.onKeyDown(keyCode, event);
            } else {
                showExitDialog();
                flag = false;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void showExitDialog() {
        // The positive button finishes through the stored activity field. The negative button adds
        // nothing, since AlertDialog closes itself on any button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您还未点击选股结果获得牛股，确定离开吗？");
        builder.setPositiveButton(R.string.bt_true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

}
