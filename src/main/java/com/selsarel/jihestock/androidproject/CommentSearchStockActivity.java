/*
 * Lets the user type a stock name, searches for it page by page, and returns the tapped stock to
 * the caller with searchResultCode. Each non-empty edit resets pageNo to 1, empties the shared
 * stocks list, raises queryGeneration and calls searchStocks. onLoadMore advances pageNo and calls
 * searchStocks again. Each reply appends to the same stocks list that the adapter draws. The reply
 * also uses totalPages and the page's size to switch load-more and the empty view. A reply whose
 * captured generation no longer matches queryGeneration is ignored, so results for older text
 * never mix into the list.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.SearchSimpleStockAdapter;
import com.selsarel.jihestock.androidproject.bean.SearchPageBean;
import com.selsarel.jihestock.androidproject.bean.SearchPageInfo;
import com.selsarel.jihestock.androidproject.bean.SearchStock;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommentSearchStockActivity extends BaseActivity implements View.OnClickListener, SmoothListView.LoadMoreListener {

    private boolean isLoggedIn;

    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.listview)
    SmoothListView smoothListView;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.rl_no_search)
    RelativeLayout rl_no_search;


    private PostRequester request;
    private Context context;
    private Activity activity;

    private SearchSimpleStockAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<SearchStock> stocks = new ArrayList<SearchStock>();

    private String searchQuery;
    /**
     * One-based page number of the latest request. It is reset to 1 for each new query, raised in
     * onLoadMore, and stepped back in onError.
     */
    private int pageNo = 1;
    /**
     * Set from the latest accepted reply; it stays 0 until the first one arrives.
     */
    private int totalPages;
    private Map<String, String> params = new HashMap<String, String>();
    private String lastQuery;
    private boolean firstSearch = true;
    /**
     * Raised whenever a new query starts, so replies to requests sent for an earlier query are dropped.
     */
    private int queryGeneration;

    /**
     * Result code passed to setResult when a stock is picked, so the caller can tell this result
     * apart from others.
     */
    public final static int searchResultCode = 8021;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_search_stock);
        // Binding must follow setContentView, because the views are found in the layout that call
        // inflates.
        ButterKnife.bind(this);

        activity = this;
        context = this;

        isLoggedIn = sharedPreferences.getBoolean("isLogin", false);

        // setupAdapter runs before setupListeners because the text watcher calls
        // adapter.notifyDataSetChanged.
        setupViews();
        setupAdapter();
        setupListeners();

    }

    private void setupListeners() {
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras go on the intent that started this activity, which is then returned.
                // For example, short name "Foo" with id "001" gives "Foo(001)". The position
                // indexes stocks directly.
                getIntent().putExtra("forResult", (stocks.get(position).getSecShortName() + "(" + stocks.get(position).getSecurityId() + ")"));
                getIntent().putExtra("resultStock", stocks.get(position));
                setResult(searchResultCode, getIntent());
                activity.finish();
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, whose empty branch hides the
                // button again. That branch leaves the current results in the list.
                et_search.setText("");
                iv_delete.setVisibility(View.GONE);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text starts a search; clearing the box sends no request.
                if (editable.toString().length() > 0) {
                        pageNo = 1;
                        searchQuery = editable.toString();
                        // The list is emptied and redrawn before the new request, so old rows
                        // vanish at once instead of when the reply arrives.
                        stocks.clear();
                        adapter.notifyDataSetChanged();
                        // The counter is raised before searchStocks reads it. The new request
                        // captures the new value, and every request still in flight holds an older
                        // one.
                        queryGeneration++;
                        if (firstSearch) {
                            searchStocks(false);
                            firstSearch = false;
                        } else {
                            searchStocks(false);
                        }
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupAdapter() {

        // The adapter receives the stocks list itself, which is why changes to stocks show after
        // notifyDataSetChanged.
        adapter = new SearchSimpleStockAdapter(context, stocks, R.layout.item_search_stock, "");

        smoothListView.setAdapter(adapter);
    }

    private void setupViews() {

        cancel.setOnClickListener(this);
        // Load-more starts off and is switched on only by a reply that reports further pages.
        smoothListView.setRefreshEnable(false);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

    }

    /**
     * Sends the current searchQuery and pageNo. On code 200 the response appends to stocks; any
     * other code changes nothing but the load-more indicator, and onError also steps pageNo back.
     */
    private void searchStocks(boolean isShow) {

        // Captured per request and compared in both callbacks. With text changes "a" then "ab",
        // the reply for "a" carries generation 1 while the field is 2, so it is dropped.
        final int generation = queryGeneration;
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String content, int code) {
                if (generation != queryGeneration) {
                    return;
                }
                SearchPageBean searchPageBean = JsonUtils.fromJson(content, SearchPageBean.class);
                // The load-more indicator stops before the code check, so a reply with any code
                // still ends the spinner.
                smoothListView.stopLoadMore();
                if (searchPageBean.getCode() == 200) {
                    SearchPageInfo info = searchPageBean.getData();
                    totalPages = info.getTotalPage();

                    // With totalPages 3, page 2 enables load-more and page 3 disables it.
                    if (pageNo >= totalPages) {
                        smoothListView.setLoadMoreEnable(false);
                    } else {
                        smoothListView.setLoadMoreEnable(true);
                    }
                    if (info.getResults() != null) {
                      stocks.addAll(info.getResults());
                    }
                    adapter.notifyDataSetChanged();

                        // For pages after the first, this second check decides. With totalPages 3,
                        // a non-empty page 3 re-enables load-more; the next onLoadMore makes
                        // pageNo 4, which exceeds 3, so it disables load-more without sending a
                        // request.
                        if (pageNo > 1) {
                            if (info.getResults() != null && info.getResults().size() != 0) {
                                smoothListView.setLoadMoreEnable(true);
                            } else {
                                smoothListView.setLoadMoreEnable(false);
                            }
                        } else {
                            // Only the first page decides whether the no-results view is shown.
                            if (info.getResults() != null && info.getResults().size() != 0) {

                                rl_no_search.setVisibility(View.GONE);
                            } else {

                                rl_no_search.setVisibility(View.VISIBLE);
                            }
                        }
                }
            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (generation != queryGeneration) {
                    return;
                }
                smoothListView.stopLoadMore();
                // Stepping back means the next load-more asks for the same page again. Page 1 is
                // never lowered below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });

        // Both callers pass false, so searches run without a progress dialog.
        request.setShowDialog(isShow);

        // The shared map is cleared so that each request carries only the current page and query.
        params.clear();
        params.put("pageNo", "" + pageNo);
        params.put("queryName", searchQuery);
        // An empty string is sent as the token when none has been stored.
        request.postWithToken(AppConfig.SEARCH_STOCK, params, sharedPreferences.getString("access_token", ""), getResources().getString(R.string.searching));

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        // pageNo is raised before the check, so when it passes totalPages it stays one above the
        // last page.
        pageNo++;
        if (pageNo <= totalPages) {
            searchStocks(false);
        } else {
            smoothListView.setLoadMoreEnable(false);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("CommentSearchPageScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentSearchPageScreen");
        MobclickAgent.onPause(this);
    }
}
