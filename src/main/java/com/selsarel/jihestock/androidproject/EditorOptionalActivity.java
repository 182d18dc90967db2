/*
 * Edits the locally stored stock list in a drag-sortable list. Users can select all items, delete
 * the selection, pin items and reorder them. The items come from the data source according to the
 * login flag, and the adapter and listeners share the activity's stocks and checkedStocks lists.
 * Deleting removes the checked items from memory, then rewrites the local table: Stock when logged
 * in, where the deletion is also posted to the server, and RecommendStock otherwise. stickStocks
 * posts a given order of ids to the sort endpoint.
 */
package com.selsarel.jihestock.androidproject;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.HomeStockAdapter;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.bean.SubmitIdBean;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.DragSortListView.DragSortController;
import com.selsarel.jihestock.androidproject.widgt.DragSortListView.DragSortListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorOptionalActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left) ImageView left;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.layout_title) RelativeLayout layoutTitle;
    @Bind(R.id.tv_check_optional) TextView tvCheckOptional;
    @Bind(R.id.tv_check_del) TextView tvCheckDel;
    @Bind(R.id.list) DragSortListView list;
    @Bind(R.id.layout_optional) RelativeLayout layoutOptional;

    Context context;
    HomeStockAdapter adapter;
    /**
     * Replaced in loadData by the data source's list; this list, not any copy, is what deletes and
     * the database rewrite operate on.
     */
    List<HomeStockEntitys> stocks = new ArrayList<>();
    /**
     * Select-all fills this with every item, delete removes each of these from stocks, and after a
     * delete it is emptied.
     */
    List<HomeStockEntitys> checkedStocks = new ArrayList<>();
    private StockDataSource dataSource;
    /**
     * Read once in onCreate; it chooses which table is rewritten and whether a server delete is
     * posted.
     */
    boolean loggedIn;
    /**
     * Flipped by the select-all tap and recomputed by isAllChecked.
     */
    private boolean allChecked;
    private PostRequester httpRequest;
    private Map<String, String> params = new HashMap<>();

    /**
     * Built in a field initializer, so it exists before onCreate hands it to the list in initList.
     */
    private DragSortListView.DropListener dropListener = new OptionalDragListener(this);
    private DragSortController dragController;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_optional);
        ButterKnife.bind(this);

        context = this;
        dataSource = new OrmStockDataSource(this);// 数据库
        loggedIn = sharedPreferences.getBoolean("isLogin", false);
        // initList must run first, because loadData and bindListeners both use the adapter it
        // creates.
        initList();
        loadData();

        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnChangeStickListener(new OptionalPinListener(this));
        adapter.setOnChangeCheckListener(new OptionalCheckListener(this));
    }

    private void loadData() {
        // Swaps in the stored list; the adapter was built around the earlier empty list, so
        // setData hands it the new one.
        stocks = dataSource.getHomeStocks(loggedIn);
        adapter.setData(stocks);
    }

    private void initList() {
        dragController = createDragController(list);
        list.setFloatViewManager(dragController);
        list.setOnTouchListener(dragController);
        list.setDragEnabled(true);
        list.setDropListener(dropListener);

        left.setOnClickListener(this);
        tvCheckOptional.setOnClickListener(this);
        tvCheckDel.setOnClickListener(this);
        // Built with the still-empty initial list, which loadData replaces right away.
        adapter = new HomeStockAdapter(context, stocks, R.layout.item_editor_optional, loggedIn);
        list.setAdapter(adapter);
    }
    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditorOptionalScreen");
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditorOptionalScreen");
        MobclickAgent.onPause(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                this.finish();
                break;
            case R.id.tv_check_optional:
                // Toggles selection. If every item is checked, it clears the selection and shows
                // the check-all icon; otherwise it selects every item and shows the cancel icon.
                if (allChecked) {
                    checkedStocks.clear();
                    allChecked = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_all);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set from its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCheckOptional.setCompoundDrawables(drawable, null, null, null);
                    tvCheckOptional.setText(R.string.check_all);
                } else {
                    checkedStocks.clear();
                    checkedStocks.addAll(stocks);
                    allChecked = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_all_cancle);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCheckOptional.setCompoundDrawables(drawable, null, null, null);
                    tvCheckOptional.setText(R.string.check_all_cancel);
                }
                // Copies the flag onto every entity so the rows' check state matches
                // checkedStocks.
                setAllChecked(allChecked);
                break;
            case R.id.tv_check_del:
                // remove matches by equals; a checked item that is no longer in stocks is skipped
                // without error.
                for (HomeStockEntitys data : checkedStocks) {
                    stocks.remove(data);
                }
                adapter.setData(stocks);
                if (loggedIn) {
                    // toSubmitIds serializes the ids during this call, so clearing checkedStocks
                    // afterwards does not change the request.
                    deleteStocks(checkedStocks);// 网络删除自选
                    // Deletes every stored Stock and saves the remaining ones, so the table ends
                    // up matching the list in its displayed order.
                    DaoUtils.deleteAll(context, Stock.class);// 删除数据库数据，重新添加一遍
                    DaoUtils.saveAll(context, getStocks(), Stock.class);
                } else {
                    // Logged out, there is no server call; only the RecommendStock table is
                    // rewritten from the remaining items.
                    DaoUtils.deleteAll(context, RecommendStock.class);
                    DaoUtils.saveAll(context, getRecommendStocks(), RecommendStock.class);
                }
                checkedStocks.clear();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only if every entity is checked, and true for an empty list. It also overwrites
     * the allChecked field.
     */
    final boolean isAllChecked() {
        allChecked = true;
        for (HomeStockEntitys entitysData : stocks) {
            if (!entitysData.isChecked()) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }

    private void setAllChecked(boolean allChecked) {
        for (HomeStockEntitys entitysData : stocks) {
            entitysData.setChecked(allChecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps each remaining entity to its Stock in display order; this list is what the database
     * rewrite saves.
     */
    public List<Stock> getStocks() {
        List<Stock> stockList = new ArrayList<>();
        for (HomeStockEntitys stockEntity : stocks) {
            stockList.add(stockEntity.getStocks());
        }
        return stockList;
    }

    /**
     * The same as getStocks, but it yields each entity's RecommendStock for the logged-out table.
     */
    public List<RecommendStock> getRecommendStocks() {
        List<RecommendStock> stockList = new ArrayList<>();
        for (HomeStockEntitys stockEntity : stocks) {
            stockList.add(stockEntity.getRecommendStocks());
        }
        return stockList;
    }

    public DragSortController createDragController(DragSortListView list) {

        return new EditorDragController(list);
    }

    /**
     * Posts the ids of the given items, in the given order, as Gson JSON under the key ids to the
     * sort endpoint, without a dialog.
     */
    void stickStocks(List<HomeStockEntitys> topData) {
        httpRequest = new PostRequester(this,
                new OptionalTimeoutCallback(this));
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("ids", new Gson().toJson(toSubmitIds(topData)));
        httpRequest.postWithToken(AppConfig.updateSortsUrl, params,
                sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Posts the ids of the removed items to the delete endpoint; the result goes to
     * OptionalIgnoreCallback, without a dialog.
     */
    private void deleteStocks(List<HomeStockEntitys> data) {
        httpRequest = new PostRequester(this,
                new OptionalIgnoreCallback(this));
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("ids", new Gson().toJson(toSubmitIds(data)));
        httpRequest.postWithToken(AppConfig.deleteMyFollowsUrl, params,
                sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Reads each id from getStocks(), so every entity passed in needs a Stock, including in the
     * logged-out case.
     */
    private List<SubmitIdBean> toSubmitIds(List<HomeStockEntitys> stocks) {
        List<SubmitIdBean> ids = new ArrayList<>();
        for (HomeStockEntitys stockEntity : stocks) {
            SubmitIdBean id = new SubmitIdBean();
            id.setId(stockEntity.getStocks().getId());
            ids.add(id);
        }
        return ids;
    }

    // ----点击拖动排序------------------------------------------------------------------------
    private class EditorDragController extends DragSortController {

        public EditorDragController(DragSortListView list) {
            super(list);
            // Dragging starts only from the iv_drag handle inside a row.
            setDragHandleId(R.id.iv_drag);// 设置拖拽开始的handler
            // Reassigns the outer list field to the same list the controller was created for.
            EditorOptionalActivity.this.list = list;
        }

        /**
         * Builds the floating row from a new adapter view rather than a recycled one, then styles
         * it as lifted: the touch icon, both shadow lines, the separator hidden and a solid
         * background.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override public View onCreateFloatView(int position) {
            View convertView;
            convertView = adapter.getView(position, null, list);
            ((ImageView) convertView.findViewById(R.id.iv_drag))
                    .setImageResource(R.mipmap.drag_touch);
            convertView.findViewById(R.id.line_shadow_up).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.line_shadow_bottom).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            return convertView;
        }

        /**
         * Nothing is released, because each float view is a new, unrecycled view.
         */
        @Override public void onDestroyFloatView(View convertView) {
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this activity, including any pending sort or delete
        // post.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
