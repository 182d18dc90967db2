/*
 * Fills RemindActivity's price-alert screen from the server's alert settings for one security. On
 * code 200 with non-null data it picks column labels and the type icon from fundType and
 * stockType. It then colours price and change by direction and loads the saved limits and switch
 * states into the inputs. Percent-limit fields are filled only when stockType is not "F".
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.RemindBean;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class RemindDataCallback implements RequestCallback {
    final RemindActivity activity;

    RemindDataCallback(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only timeouts are reported; other errors show nothing.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity.context, "请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        RemindBean bean = JsonUtils.fromJson(response, RemindBean.class);
        if (bean.getCode() == 200) {
            // observer is overwritten even when the data is null, which then skips everything
            // below.
            activity.observer = bean.getData();
            if (activity.observer != null) {
                // For fundType "MONET" both column labels are replaced. Otherwise only stockType
                // "F" relabels the price column.
                if ("MONET".equals(activity.fundType)) {
                    activity.tvPriced.setText(activity.getResources().getString(R.string.seven_days_annual));
                    activity.tvChanged.setText(activity.getResources().getString(R.string.thousands_income));
                } else {
                    if ("F".equals(activity.stockType)) {
                        activity.tvPriced.setText(activity.getResources().getString(R.string.value_unit));
                    }
                }
                activity.setStockIcon(activity.ivType);

                // Zero counts as a rise, so an unchanged price shows red, while a change of -0.01
                // shows green.
                if (activity.observer.getChangePercent() >= 0.0) {
                    activity.tvChange.setTextColor(activity.getResources()
                            .getColor(R.color.red_ee5e5e));
                    activity.tvPrice.setTextColor(activity.getResources()
                            .getColor(R.color.red_ee5e5e));
                } else {
                    activity.tvChange.setTextColor(activity.getResources()
                            .getColor(R.color.green_85d52e));
                    activity.tvPrice.setTextColor(activity.getResources()
                            .getColor(R.color.green_85d52e));
                }
                activity.tvTypeNum.setText(activity.observer.getSecurityId());
                activity.tvName.setText(activity.observer.getObservableName());
                // The price is formatted by stockType, but the percent change is formatted by
                // fundType with "%" appended.
                activity.tvPrice.setText(CommonUtils.formatPrice(activity.stockType,
                        activity.observer.getCurrentPrice()));
                activity.tvChange.setText(CommonUtils.formatPriceByMarket(activity.fundType,
                        activity.observer.getChangePercent()) + "%");
                activity.priceUpperInput.setText(activity.observer.getUpperLimit());
                activity.priceLowerInput.setText(activity.observer.getLowerLimit());
                // Each switch is set from its saved flag, so an alert saved as off appears closed.
                activity.upperSwitch.setOpened(activity.observer.isUpperLimit());
                activity.lowerSwitch.setOpened(activity.observer.isLowerLimit());
                activity.viewswitch_anna.setOpened(activity.observer.isAlertNotice());
                // equals is called on stockType here, so stockType must not be null by this point.
                if (!activity.stockType.equals("F")) {
                    activity.percentUpperInput.setText(activity.observer.getChangePercentUpperLimit());
                    activity.percentLowerInput.setText(activity.observer.getChangePercentLowerLimit());
                    activity.percentUpperSwitch.setOpened(activity.observer.isPercentUpperLimit());
                    activity.percentLowerSwitch.setOpened(activity.observer.isPercentLowerLimit());
                }
            }
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
