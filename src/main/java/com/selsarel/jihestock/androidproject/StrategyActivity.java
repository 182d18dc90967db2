/*
 * Lists the analysis types for one strategy: onCreate binds the views, and initView sets the title
 * and reads the strategy type from the intent. It then posts that type to fetch the list, and
 * StrategyListCallback handles the reply. Item taps go to StrategyItemClickListener2, and the left
 * button closes the screen.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.bean.StrategyAnalysis;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared with StockStrategyDetailActivity, which reads all three; this class
     * reads only the type and title.
     */
    public static final String STRATEGY_TYPE_KEY = "StrategyType";
    public static final String STRATEGY_TITLE_KEY = "StrategyTitle";
    public static final String STRATEGY_TYPE_ID_KEY = "StrategyTypeId";
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.listview)
    ListView listview;

    private PostRequester netRequest;
    private Map<String, String> params = new HashMap<>();

    List<StrategyAnalysis> strategyAnalyses;
    private String strategyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy);
        ButterKnife.bind(this);
        initView();
        setListeners();
    }

    private void setListeners() {
        listview.setOnItemClickListener(new StrategyItemClickListener2(StrategyActivity.this));
    }

    private void initView() {
        if (getIntent() != null) {
            title.setText(getIntent().getStringExtra(STRATEGY_TITLE_KEY));
            strategyType = getIntent().getStringExtra(STRATEGY_TYPE_KEY);
        }
        left.setOnClickListener(this);

        // Runs after strategyType is read, so the request carries the intent's type, or null if
        // the extra is absent.
        loadAnalysisList();
    }

    private void loadAnalysisList() {
        netRequest = new PostRequester(StrategyActivity.this, new StrategyListCallback(StrategyActivity.this));
        netRequest.setShowDialog(false);
        params.clear();
        params.put("analysisMeans", strategyType);
        // Uses post without a token, unlike the detail screen's requests.
        netRequest.post(AppConfig.findAnalysisTypeListUrl, params, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels OkHttpUtils calls tagged with this activity after the views are unbound.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

}
