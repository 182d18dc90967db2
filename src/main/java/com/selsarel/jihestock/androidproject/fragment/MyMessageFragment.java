/*
 * Lists the user's message types and opens a per-type message screen when a row is tapped. Loading
 * happens in onResume rather than loadData, so the list is fetched again each time the fragment
 * resumes. Each 200 response replaces messages and, when the list is non-empty, a new adapter is
 * built over it. An empty list or a non-200 code shows the no-data view instead. Pull-to-refresh
 * is switched off, and onDestroyView cancels OkHttpUtils requests tagged with the activity before
 * unbinding the views.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.MessagePagerNewActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.MyMessageAdapter;
import com.selsarel.jihestock.androidproject.bean.MessageNew;
import com.selsarel.jihestock.androidproject.bean.MessageNewBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyMessageFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;
    private Context context;
    private Activity activity;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private PostRequester request;

    /**
     * Never filled, so each request posts an empty parameter map.
     */
    private Map<String, String> params = new HashMap<>();

    private MyMessageAdapter adapter;
    /**
     * Replaced on each 200 response. The click listener reads the tapped row's type and type name
     * from it.
     */
    private List<MessageNew> messages;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_message, null);
        ButterKnife.bind(this, view);
        context = getContext();
        activity = getActivity();
        view.setBackgroundColor(context.getResources().getColor(R.color.white));

        return view;
    }

    @Override
    protected void readArguments(View view) {
        // Disabling the swipe layout turns pull-to-refresh off, so reloading relies on onResume
        // alone.
        swipeLayout.setEnabled(false);

    }

    @Override
    protected void setListeners() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row at the tapped position supplies its type and type name, which the target
                // screen receives as messageType and messageTypeName.
                Intent intent = new Intent(context, MessagePagerNewActivity.class);
                intent.putExtra("messageType", messages.get(position).getType());
                intent.putExtra("messageTypeName", messages.get(position).getNewsTypeName());
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty because onResume performs the load, and that also covers the first display.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from MessagePagerNewActivity, so the
        // message types are fetched again.
        loadMessages(false);
    }

    /**
     * 消息详情列表
     */
    private void showList() {
        // A fresh adapter is built on every successful non-empty load instead of updating the old
        // one. Hiding rlNoData undoes an earlier empty state.
        adapter = new MyMessageAdapter(context, messages, R.layout.item_new_my_message);
        listview.setAdapter(adapter);
        rlNoData.setVisibility(View.GONE);
    }

    private void loadMessages(boolean show) {
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data, int flag) {
                MessageNewBean bean = JsonUtils.fromJson(data, MessageNewBean.class);
                if (bean.getCode() == 200) {
                    //消息类型列表
                    messages = bean.getData();
                    // Removing the adapter leaves no stale rows to tap while messages is null or
                    // empty.
                    if (messages == null || messages.isEmpty()) {
                        listview.setAdapter(null);
                        rlNoData.setVisibility(View.VISIBLE);
                    } else {
                        showList();
                    }
                } else {
                    // A non-200 code shows the no-data view but leaves any existing adapter in
                    // place.
                    rlNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Call call, Exception e, int flag) {

            }

        });
        // execute gets the show flag, which is false when called from onResume, before the POST is
        // issued with the stored access token.
        request.execute(show);
        request.post(AppConfig.myMessageUrl, params, preferences.getString("access_token", ""), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttpUtils calls tagged with the host activity before the bound views are
        // nulled.
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(this);
    }
}
