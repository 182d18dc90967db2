/*
 * Applies the strategy-stock reply to StockStrategyDetailActivity. On code 200 with data, the data
 * is stored in strategyStockInfo, its isHave flag becomes the focused state and the button is
 * redrawn. When expand is true, the number of titles picks the fragment: two titles show fragment
 * 1, three show fragment 2, and any other count shows none.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.StrategyStockBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class StrategyStockCallback implements PostRequester.RequestCallback {
    final StockStrategyDetailActivity activity;
    final boolean expand;

    StrategyStockCallback(StockStrategyDetailActivity activity, boolean expand) {
        this.activity = activity;
        this.expand = expand;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        StrategyStockBean strategyStockBean = JsonUtils.fromJson(response, StrategyStockBean.class);
        if (strategyStockBean.getCode() == 200) {
            activity.strategyStockInfo = strategyStockBean.getData();
            if (activity.strategyStockInfo != null) {
                activity.focused = activity.strategyStockInfo.isHave();
                activity.updateFocusButton();
                if (expand) {
                    // getTitleMap must be non-null whenever expand is true, since its size is read
                    // without a check.
                    if (activity.strategyStockInfo.getTitleMap().size() == 2) {
                        activity.showFragment(1);
                    } else if (activity.strategyStockInfo.getTitleMap().size() == 3) {
                        activity.showFragment(2);
                    }
                }
            }
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
