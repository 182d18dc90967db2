/*
 * Shows the message or notice settings: a shield switch, a pin-to-top switch, and a
 * swipe-to-delete list of followed stocks. The "messageType" argument chooses the settings URL and
 * is sent with every request. Each time the fragment resumes, loadSettings posts to that URL, then
 * fills both switches and the list from the reply. Toggling a switch posts SET_SHIELD or SET_TOP,
 * and swiping a row posts DELETE_OBSERVER. All four requests share the params map and the
 * httpRequest field. createView and initState must run before the listeners are attached and
 * before any load, because they set the views, context, activity and requestUrl.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.RemindActivity;
import com.selsarel.jihestock.androidproject.adapter.MessageSetAdapter;
import com.selsarel.jihestock.androidproject.bean.MessageSetBean;
import com.selsarel.jihestock.androidproject.bean.MessageSetStock;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.SwitchView;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenu;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuItem;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuCreator;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 消息设置
 */

public class MyMessageSetFragment extends BaseFragment {


    @Bind(R.id.shield_switch)
    SwitchView shieldSwitch;
    @Bind(R.id.rl_shield)
    RelativeLayout rlShield;
    @Bind(R.id.top_switch)
    SwitchView topSwitch;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.listview)
    SwipeMenuListView listview;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;

    private Context context;
    private boolean isDel;
    private boolean isTop;
    /**
     * Stays null until the first successful load. The menu and item click handlers read it, so
     * they rely on rows existing only after a load.
     */
    private List<MessageSetStock> stocks;
    private RelativeLayout headerView;
    /**
     * Shared by all four request methods. Each method clears it and refills it just before its own
     * request.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Replaced by a new requester on every call, so only the most recent request is kept here.
     */
    private PostRequester httpRequest;
    private Activity activity;
    private MessageSetAdapter adapter;
    /**
     * Comes from the fragment arguments. It is sent as observer_setting_type for the switch
     * requests and as news_type for the load request.
     */
    private String messageType;
    private String requestUrl;


    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container) {
        // Inflated without a parent, so the root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_my_message_set, null);
        // Inflated once for each view. loadSettings adds it to the list only when the first
        // non-empty result arrives.
        headerView = (RelativeLayout) inflater.inflate(R.layout.layout_header_message_set_notice, null);
        ButterKnife.bind(this, view);
        context = getContext();
        activity = getActivity();
        return view;
    }

    @Override
    protected void initState(View view) {
        // The arguments must be present. Any value other than "NOTICE", including null, selects
        // MESSAGE_SETTINGS.
        messageType = getArguments().getString("messageType");
        if ("NOTICE".equals(messageType)) {
            requestUrl = AppConfig.NOTICE_SETTINGS;
        } else {
            requestUrl = AppConfig.MESSAGE_SETTINGS;
        }
    }


    @Override
    protected void bindListeners() {
        // Each switch shows its new state before the request is sent, and is reverted when its
        // request fails.
        shieldSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(View v) {
                shieldSwitch.setOpened(true);
                setShieldEnabled(true);
            }

            @Override
            public void onClosed(View v) {
                shieldSwitch.setOpened(false);
                setShieldEnabled(false);
            }
        });

        topSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(View v) {
                topSwitch.setOpened(true);
                setTopEnabled(true);
            }

            @Override
            public void onClosed(View v) {
                setTopEnabled(false);
                topSwitch.setOpened(false);
            }
        });

    }

    @Override
    protected void initData() {
        // Load-more is turned off because loadSettings fetches the whole list in one request and
        // sends no paging parameter.
        listview.setLoadMoreEnable(false);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Exactly one item is added, so index 0 in the menu click handler always means
                // delete. Its width is 65dp converted to pixels for the device's density.
                SwipeMenuItem deleteItem = new SwipeMenuItem(context.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xEE, 0x5E,
                        0x5E))); // set a drawable to this button
                deleteItem.setWidth(DensityUtil.dip2px(context, 65)); // set item width
                deleteItem.setTitle(getResources().getString(R.string.delete)); // set item title
                deleteItem.setTitleColor(getResources().getColor(R.color.bg_color));
                deleteItem.setTitleSize(14);
                menu.addMenuItem(deleteItem); // add to menu
            }
        };
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is removed locally as soon as the request is sent. deleteObserver's
                // callbacks never touch stocks, so the row stays removed whatever the server
                // answers. The header is hidden once the last row goes.
                MessageSetStock item = stocks.get(position);
                switch (index) {
                    case 0:
                        deleteObserver(item.getHashKey());
                        stocks.remove(position);
                        adapter.notifyDataSetChanged();
                        if (stocks.isEmpty()) headerView.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
        listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position > 0) {
                    // Every extra is read from the same stock entry. The market type is normalised
                    // with toMarketType, so for example "sh" is sent as "SH".
                    Intent intent = new Intent(context, RemindActivity.class);
                    intent.putExtra("observableId", stocks.get(position - 1).getHoneyCode());
                    intent.putExtra("type", toMarketType(stocks.get(position - 1).getConcreteType()));
                    intent.putExtra("SecurityType", stocks.get(position - 1).getSecurityType());
                    intent.putExtra("fundType", stocks.get(position - 1).getFollowType());
                    startActivity(intent);
                }
            }
        });

        listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list and switches, for example after returning
        // from RemindActivity. No dialog is shown for this load.
        loadSettings(false);
    }


    /**
     * 设置是否屏蔽
     */
    private void setShieldEnabled(final boolean is_del) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The null check is needed because the reply can arrive after onDestroyView has
                // unbound the views.
                if (shieldSwitch != null) shieldSwitch.setOpened(!is_del);
            }

            @Override
            public void onSuccess(String response, int id) {
                ToastUtil.show("");
            }

            @Override
            public void onFinish() {

            }
        });
        httpRequest.setShowDialog(false);
        params.clear();
        // The boolean is sent as the text "true" or "false".
        params.put("is_del", is_del + "");
        params.put("observer_setting_type", messageType);
        // If no token is stored, an empty string is sent as the token.
        httpRequest.request(AppConfig.SET_SHIELD, params, preferences.getString("access_token", ""), "");
    }


    /**
     * 设置是否置顶
     */
    private void setTopEnabled(final boolean is_top) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The switch is set back to the opposite of the requested state. The guard covers
                // a reply that arrives after the view was unbound.
                if (topSwitch != null) topSwitch.setOpened(!is_top);
            }

            @Override
            public void onSuccess(String response, int id) {
                ToastUtil.show("");
            }

            @Override
            public void onFinish() {

            }
        });
        httpRequest.setShowDialog(false);
        params.clear();
        // The boolean is sent as the text "true" or "false".
        params.put("is_top", is_top + "");
        params.put("observer_setting_type", messageType);
        httpRequest.request(AppConfig.SET_TOP, params, preferences.getString("access_token", ""), "");

    }


    /**
     * 删除一只关注的股票
     */
    private void deleteObserver(final String tokenKey) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                ToastUtil.show("");
            }

            @Override
            public void onFinish() {

            }
        });
        httpRequest.setShowDialog(false);
        params.clear();
        // The stock is identified only by its hash key. No messageType is sent with this request.
        params.put("hash_key", tokenKey);
        httpRequest.request(AppConfig.DELETE_OBSERVER, params, preferences.getString("access_token", ""), "");
    }


    private void loadSettings(boolean hasDialog) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                // A null listview means the view was destroyed before the reply arrived, so the
                // reply is ignored.
                if (listview == null) return;
                MessageSetBean bean = JsonUtils.fromJson(response, MessageSetBean.class);
                // Any other code, or missing data, leaves the switches and the list exactly as
                // they were.
                if (bean.getCode() == 200 && bean.getData() != null) {
                    isDel = bean.getData().isDel();
                    isTop = bean.getData().isTop();
                    stocks = bean.getData().getPriceObservers();
                    if (stocks == null) stocks = new ArrayList<>();
                    // adapter is null only until the first non-empty load of each view. The header is
                    // therefore added only then, and later loads just replace the adapter.
                    if (adapter == null && !stocks.isEmpty()) {
                        listview.addHeaderView(headerView);
                    }
                    // Example: a first load with no stocks creates no adapter. A later load with
                    // two stocks adds the header and sets an adapter. A load after that with zero
                    // stocks hides the header and sets an empty adapter, because an adapter
                    // already exists.
                    if (adapter != null || !stocks.isEmpty()) {
                        headerView.setVisibility(stocks.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                        adapter = new MessageSetAdapter(context, stocks, R.layout.item_message_set_notice);
                        listview.setAdapter(adapter);
                    }
                    // The switches are always set from the server's values, even when the list
                    // part is skipped.
                    shieldSwitch.setOpened(isDel);
                    topSwitch.setOpened(isTop);
                }
            }

            @Override
            public void onFinish() {

            }
        });
        httpRequest.setShowDialog(hasDialog);
        params.clear();
        params.put("news_type", messageType);
        httpRequest.request(requestUrl, params, preferences.getString("access_token", ""), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the adapter makes the next view treat its first non-empty load as new, so the
        // header is added to the new list.
        adapter = null;
    }


    /**
     * 转化市场类型
     */
    private String toMarketType(String concreteType) {
        // Matching ignores case and returns the upper-case code. Any other value, null included,
        // maps to "F" because equalsIgnoreCase(null) is false.
        if ("SZ".equalsIgnoreCase(concreteType)) {
            return "SZ";
        } else if ("HK".equalsIgnoreCase(concreteType)) {
            return "HK";
        } else if ("SH".equalsIgnoreCase(concreteType)) {
            return "SH";
        } else {
            return "F";
        }
    }
}
