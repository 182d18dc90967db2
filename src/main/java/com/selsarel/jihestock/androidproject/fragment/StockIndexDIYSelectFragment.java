/*
 * Lets the user build a custom indicator-based stock screen. A left list of indicator groups is
 * loaded from the server, the right list shows the chosen group's indicators, and tapping an
 * indicator opens a bottom wheel popup to pick one option for it. Confirming adds or updates one
 * selector per (left position, right position) pair, shown as tags in a flow layout. Tapping a tag
 * removes it and resets that indicator's selected state. The bottom bar serializes all selectors
 * to JSON and opens the result screen, while the host StockIndexActivity's selectionMade flag
 * tracks whether chosen conditions are pending.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.StockIndexActivity;
import com.selsarel.jihestock.androidproject.StockIndexSelectResultActivity;
import com.selsarel.jihestock.androidproject.adapter.StockIndexSelectLeftAdapter;
import com.selsarel.jihestock.androidproject.adapter.StockIndexSelectRightAdapter;
import com.selsarel.jihestock.androidproject.adapter.StockIndexSelectTagAdapter;
import com.selsarel.jihestock.androidproject.bean.StockIndexPopu;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelectLeft;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelectRight;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelector;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelectorBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.selsarel.jihestock.androidproject.widgt.WheelView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 个股指标条件选股 自选
 */

public class StockIndexDIYSelectFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.flowlayout_select)
    TagFlowLayout flowlayoutSelect;
    @Bind(R.id.listview_left)
    ListView listviewLeft;
    @Bind(R.id.listview_right)
    ListView listviewRight;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private Context context;
    private Activity activity;

    private PostRequester request;
    private LayoutInflater layoutInflater;
    private StockIndexSelectTagAdapter tagAdapter;
    private StockIndexSelectLeftAdapter leftAdapter;
    private StockIndexSelectRightAdapter rightAdapter;
    private int screenWidth;
    /**
     * Chosen conditions, one per (leftPosition, rightPosition) pair; this same list backs the tag
     * adapter and is sent as JSON on submit.
     */
    private List<StockIndexSelector> selectors = new ArrayList<>();
    /**
     * Replaced wholesale by the server data on load; each group's children are the indicator
     * objects whose selected state is edited in place.
     */
    private List<StockIndexSelectLeft> leftItems = new ArrayList<>();
    /**
     * Mutated only with clear/addAll rather than reassigned, because this list object is the one
     * handed to the right adapter.
     */
    private List<StockIndexSelectRight> rightItems = new ArrayList<>();
    private RelativeLayout.LayoutParams layoutParams;
    private PopupWindow popupWindow;
    private WheelView wheelView;
    private int itemSize;
    private View activityView;
    /**
     * Indexes of the last tapped left group and right indicator; the popup's confirm step reads
     * both to build or find the selector.
     */
    private int leftPosition;
    private int rightPosition;
    /**
     * One-based wheel index (the wheel uses offset 1), so the chosen child is
     * children.get(wheelPosition - 1); reset to 1, the first child, each time an indicator is
     * tapped.
     */
    private int wheelPosition = 1;
    Handler handler = new Handler();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_stock_index_diy_select, null);
        ButterKnife.bind(this, view);
        context = getContext();
        activity = getActivity();
        layoutInflater = inflater;
        // Inflated only to serve as the anchor view passed to showAtLocation when the popup opens.
        activityView = layoutInflater.inflate(R.layout.activity_stock_index, null);
        return view;
    }

    @Override
    protected void initViews(View view) {
        screenWidth = DensityUtil.getScreenWidth(context);
        // The selection area is sized from the screen width, e.g. 1080 px wide gives (int)(1080 *
        // 0.38) = 410 px tall, placed below the title bar.
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (screenWidth * 0.38));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_title);
        rlSelect.setLayoutParams(layoutParams);
        //标签适配器
        tagAdapter = new StockIndexSelectTagAdapter(selectors, context,
                flowlayoutSelect);
        flowlayoutSelect.setAdapter(tagAdapter);
        rlBottom.setOnClickListener(this);
    }

    /**
     * Handles the popup's cancel and confirm buttons and the bottom submit bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popu_close:
                popupWindow.dismiss();
                break;
            case R.id.popu_finished:
                popupWindow.dismiss();
                // An indicator with no options gives nothing to select, so confirming just closes
                // the popup.
                if (rightItems.get(rightPosition).getChildren() == null ||
                        rightItems.get(rightPosition).getChildren().isEmpty()) return;
                //将选定项添加/更新到 底部TagView中
                StockIndexPopu stockIndexPopu = rightItems.get(rightPosition).getChildren().get(wheelPosition - 1);
                // If a selector already exists for this left/right pair it is rewritten in place;
                // otherwise a new one is appended, so an indicator never yields two tags.
                if (!updateExistingSelector(stockIndexPopu, leftPosition, rightPosition)) {
                    StockIndexSelector stockIndexSelector = new StockIndexSelector();
                    stockIndexSelector.setName(rightItems.get(rightPosition).getName() + "：" + stockIndexPopu.getName());
                    stockIndexSelector.setLeftPosition(leftPosition);
                    stockIndexSelector.setRightPosition(rightPosition);
                    stockIndexSelector.setCode(stockIndexPopu.getCode());
                    stockIndexSelector.setType(stockIndexPopu.getType());
                    stockIndexSelector.setId(stockIndexPopu.getId());
                    selectors.add(stockIndexSelector);
                }
                ((StockIndexActivity) getActivity()).selectionMade = true;
                tagAdapter.notifyDataChanged();
                // Posted so the scroll runs after the new tag has been laid out, letting the view
                // reach the true bottom.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                //更新右侧列表
                rightItems.get(rightPosition).setSelected(true);
                rightItems.get(rightPosition).setSelectPosition(wheelPosition - 1);
                rightAdapter.notifyDataSetChanged();

                refreshTipVisibility();
                break;
            case R.id.rl_bottom:
                // Submitting needs at least one condition; an empty list only shows a toast.
                if (selectors.isEmpty()) {
                    ToastUtils.showToast(context, "请至少选择一种选股条件");
                    return;
                }
                Intent intent = new Intent(context, StockIndexSelectResultActivity.class);
                intent.putExtra("IndexSelectId", -1);
                intent.putExtra("IndexSelectName", "选股结果");
                // Id -1 and a fixed title mark an unsaved screen; the conditions travel as JSON,
                // with HTML escaping disabled so characters such as '<', '>' and '=' in names stay
                // literal.
                intent.putExtra("IndexSelectJson", new GsonBuilder().disableHtmlEscaping().create().toJson(selectors));
                startActivity(intent);
                ((StockIndexActivity) getActivity()).selectionMade = false;
                break;
        }
    }

    @Override
    protected void setListeners() {
        listviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening an indicator restores its saved option on the wheel if it was chosen
                // before, else the first option, then loads that indicator's options and shows the
                // popup.
                rightPosition = position;
                wheelPosition = 1;
                if (rightItems.get(position).isSelected()) {
                    wheelView.setSeletion(rightItems.get(position).getSelectPosition());
                } else {
                    wheelView.setSeletion(0);
                }
                wheelView.setUnitText("");
                wheelView.setItems(rightItems.get(position).getChildren());
                showPopupWindow();
            }
        });
        //左侧列表
        listviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                leftPosition = position;
                // Exactly one group is marked selected at a time; the right list is then refilled
                // with the tapped group's indicators.
                for (StockIndexSelectLeft selectLeft : leftItems) selectLeft.setSelected(false);
                leftItems.get(position).setSelected(true);
                leftAdapter.notifyDataSetChanged();
                rightItems.clear();
                rightItems.addAll(leftItems.get(position).getChildren());
                rightAdapter.notifyDataSetChanged();
            }
        });
        //底部标签
        flowlayoutSelect.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The selector's stored positions locate the indicator it came from, which is
                // reset to unselected with option 0.
                StockIndexSelector stockIndexSelector = selectors.get(position);
                leftItems.get(stockIndexSelector.getLeftPosition()).getChildren().get(stockIndexSelector.getRightPosition()).setSelected(false);
                leftItems.get(stockIndexSelector.getLeftPosition()).getChildren().get(stockIndexSelector.getRightPosition()).setSelectPosition(0);

                // Only when the removed tag's group is the one currently shown does the right list
                // need refilling to show the reset state.
                if (leftPosition == stockIndexSelector.getLeftPosition()) {
                    rightItems.clear();
                    rightItems.addAll(leftItems.get(leftPosition).getChildren());
                    rightAdapter.notifyDataSetChanged();
                }
                selectors.remove(position);
                tagAdapter.notifyDataChanged();
                refreshTipVisibility();
                // Returns false after removing the tag, so tag taps always act as removal here.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        // Integer arithmetic in this order, e.g. width 1080: 1080 / 9 = 120, * 2 = 240, / 80 = 3,
        // * 45 = 135 px; it uses screenWidth set in initViews, so initViews must run first.
        itemSize = (screenWidth / 9 * 2) / 80 * 45;
        //初始化弹窗
        initPopupWindow();
        loadSelectorData(true);
    }

    /**
     * 刷新提示 是否可见
     */

    private void refreshTipVisibility() {
        if (selectors.isEmpty()) {
            tvDesc.setVisibility(View.VISIBLE);
            ((StockIndexActivity) getActivity()).selectionMade = false;
        } else {
            tvDesc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新已存在的条件选择项
     *
     * @return boolean  有无发生更新
     */
    private boolean updateExistingSelector(StockIndexPopu stockIndexPopu, int fatherPosition, int position) {
        // Matches on both stored positions, so the same indicator index in a different group is a
        // different condition.
        boolean havePosition = false;
        for (StockIndexSelector selector : selectors) {
            if ((selector.getLeftPosition() == fatherPosition
                    && selector.getRightPosition() == position)) {
                selector.setName(rightItems.get(position).getName() + "：" + stockIndexPopu.getName());
                selector.setCode(stockIndexPopu.getCode());
                selector.setType(stockIndexPopu.getType());
                selector.setId(stockIndexPopu.getId());
                havePosition = true;
                break;
            }
        }
        return havePosition;
    }

    /**
     * 加载 自选条件列表 初始化条件选择页面
     */
    private void loadSelectorData(boolean isVisible) {
        // On a 200 code the server's groups replace leftItems, the first group is selected and its
        // children fill the right list; any other code, no network or an error leaves the lists as
        // they were.
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result, int requestId) {
                StockIndexSelectorBean selectorBean = JsonUtils.fromJson(result, StockIndexSelectorBean.class);
                if (selectorBean.getCode() == 200) {
                    // Expects the data to hold at least one group, since group 0 is selected and
                    // shown immediately.
                    leftItems = selectorBean.getData();
                    leftItems.get(0).setSelected(true);
                    //初始化左侧列表
                    leftAdapter = new StockIndexSelectLeftAdapter(context, leftItems,
                            R.layout.item_stock_index_select_left, itemSize);
                    listviewLeft.setAdapter(leftAdapter);
                    //初始化右侧列表
                    rightItems.addAll(leftItems.get(0).getChildren());
                    rightAdapter = new StockIndexSelectRightAdapter(context, rightItems,
                            R.layout.item_stock_index_select_right, itemSize);
                    listviewRight.setAdapter(rightAdapter);
                }
            }

            @Override
            public void onNoNetwork() {
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
            }
        });
        request.setShowDialog(isVisible);
        // Sends an empty body with the stored access token; isVisible controls whether a progress
        // dialog is shown.
        request.postWithToken(AppConfig.STOCK_INDEX_SELECTORS, new HashMap(), sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 初始化弹窗
     */
    private void initPopupWindow() {
        View contentView = layoutInflater.inflate(R.layout.layout_select_stock_index_popu, null);
        wheelView = (WheelView) contentView.findViewById(R.id.select_location_wheelView);
        TextView popuClose = (TextView) contentView.findViewById(R.id.popu_close);//取消
        TextView popuFinished = (TextView) contentView.findViewById(R.id.popu_finished);//完成
        popuClose.setOnClickListener(this);
        popuFinished.setOnClickListener(this);

        // With offset 1 the wheel reports one-based positions, which is why wheelPosition is read
        // back with - 1.
        wheelView.setOffset(1);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onItemSelected(int position, StockIndexPopu item) {
                wheelPosition = position;
            }
        });

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // The background is dimmed to 0.5 when the popup opens and restored to full alpha here on
        // any dismissal, including cancel and outside taps.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity != null) CommonUtils.setBackgroundAlpha(activity, 1f);
            }
        });
    }

    /**
     * 显示弹窗
     */
    private void showPopupWindow() {
        // Anchored at the bottom of the screen with no offset, then the activity background is
        // dimmed.
        popupWindow.showAtLocation(activityView, Gravity.BOTTOM, 0, 0);
        CommonUtils.setBackgroundAlpha(activity, 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending OkHttp requests tagged with the host activity before the bound views are
        // cleared.
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(this);
    }
}
