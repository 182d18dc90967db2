/*
 * Shows a list of delisted stocks fetched by a POST request and opens a stock detail screen for a
 * tapped row. readArguments takes the day mark and resume filter from the fragment arguments.
 * loadData posts them with the stored access token, and the success callback swaps in a fresh
 * adapter over the returned rows. onDestroyView unbinds the views, which is why the callback
 * checks smoothListView for null before touching it.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.StockDetailActivity;
import com.selsarel.jihestock.androidproject.StockNewDetailActivity;
import com.selsarel.jihestock.androidproject.adapter.MessageDelistAdapter;
import com.selsarel.jihestock.androidproject.bean.MessageDelistBean;
import com.selsarel.jihestock.androidproject.bean.MessageDelistStock;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MessagePagerDelistFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView smoothListView;
    private Context context;
    private Activity activity;
    private PostRequester request;
    private String messageType;
    private String dayMark;
    private String stopResume;
    /**
     * Rows of the last non-empty successful response. It stays null until one arrives, and click
     * positions index into it.
     */
    private List<MessageDelistStock> delistStocks;
    private MessageDelistAdapter adapter;

    private Map<String,String> params = new HashMap<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_message_pager_delist,null);
        ButterKnife.bind(this, view);
        context = getContext();
        activity = getActivity();
        return view;
    }

    @Override
    protected void readArguments(View view) {
        // A missing key leaves the matching field null.
        messageType =getArguments().getString("messageType");
        dayMark = getArguments().getString("dayMark");
        stopResume = getArguments().getString("stopResume");
    }

    @Override
    protected void setListeners() {
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Intent intent = new Intent();
                // HK stocks, compared case-insensitively, open StockDetailActivity. Any other
                // type, including a null type, opens StockNewDetailActivity.
                if("HK".equalsIgnoreCase(delistStocks.get(pos).getStockType())){
                    intent.setClass(context, StockDetailActivity.class);
                }else{
                    intent.setClass(context, StockNewDetailActivity.class);
                }
                // The tapped row's type and code travel as the type and fundCode extras, alongside
                // fixed flags.
                intent.putExtra("isOptional",true);
                intent.putExtra("status",0);
                intent.putExtra("type",delistStocks.get(pos).getStockType());
                intent.putExtra("fundCode",delistStocks.get(pos).getStockCode());
                intent.putExtra("securityType","");

                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // The initial load passes false as the show flag. loadDelistData is public, so other code
        // can reload with a different flag.
        loadDelistData(false);
    }

    public void loadDelistData(boolean show){
        // Each call builds its own requester and callback, and execute receives the show flag
        // before post is issued.
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data,int flag) {
                MessageDelistBean bean = JsonUtils.fromJson(data, MessageDelistBean.class);
                // A non-200 code changes nothing, and so does an error, since onError is empty, so
                // the previous list stays on screen.
                if (bean.getCode()==200){
                    // delistStocks is replaced together with the adapter, so row clicks index the
                    // list the adapter shows.
                    List<MessageDelistStock> stocks = bean.getData();
                    // A null or empty list keeps whatever was shown before. The smoothListView
                    // check skips the update if onDestroyView unbound the views before the
                    // response arrived.
                    if(stocks!=null && !stocks.isEmpty() && smoothListView!=null){
                        delistStocks = stocks;
                        adapter = new MessageDelistAdapter(context,delistStocks,R.layout.item_message_pager_delist);
                        smoothListView.setAdapter(adapter);
                    }
                }
            }
            @Override
            public void onError(Call call,Exception e,int flag) {

            }

        });
        request.execute(show);
        // The field map is reused, so it is cleared first and each request carries only the
        // current dayMark and stopResume.
        params.clear();
        params.put("dayMark",dayMark);
        params.put("stopResume",stopResume);

        // The access token is read from the inherited preferences at the moment the request is
        // made.
        request.post(AppConfig.delistListUrl,params,preferences.getString("access_token",""),"");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls smoothListView, which the success callback guards against.
        ButterKnife.unbind(this);
    }
}
