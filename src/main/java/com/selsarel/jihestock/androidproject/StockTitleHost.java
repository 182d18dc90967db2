package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.StockLandTitleBean;

/**
 * A stock detail screen that hosts the chart fragments: it hands the landscape chart its title data.
 */
public interface StockTitleHost {
    StockLandTitleBean getTitleBean();
}
