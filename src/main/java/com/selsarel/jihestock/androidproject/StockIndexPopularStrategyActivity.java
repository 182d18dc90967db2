/*
 * Shows the popular-strategy list in a single frame. onCreate binds the views and then makes sure
 * exactly one StockIndexSelectMyFragment, with type popularStrategy, sits in fragmentLayout. The
 * left image closes the screen.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsarel.jihestock.androidproject.fragment.StockIndexSelectMyFragment;

/**
 * 描述： 指数热门策略Activity
 */
public class StockIndexPopularStrategyActivity extends BaseActivity {

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.fragmentLayout)
    FrameLayout fragmentLayout;

    private StockIndexSelectMyFragment popularFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_index_popular_strategy);
        ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment restored from saved state is reused; otherwise it is added once.
        popularFragment = (StockIndexSelectMyFragment) fm.findFragmentById(R.id.fragmentLayout);
        // Only a fresh fragment gets arguments and a commit. A restored one keeps the arguments it
        // was first given.
        if (popularFragment == null) {
            popularFragment = new StockIndexSelectMyFragment();
            Bundle bundle = new Bundle();
            // popularStrategy separates this use of the shared fragment class from the myStrategy
            // tab in StockIndexActivity.
            bundle.putString("type", "popularStrategy");
            popularFragment.setArguments(bundle);
            transaction.add(R.id.fragmentLayout, popularFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls left and fragmentLayout through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Reached through the binder's debouncing listener, so a double tap on left calls finish only
     * once.
     */
    @OnClick(R.id.left)
    public void onClick() {
        finish();
    }
}
