package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.StockSealBuyBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class LandSealBuyCallback
    implements PostRequester.RequestCallback
{

    final StockMinuLandFragment fragment;

    /**
     * Errors and lost network are ignored, so both lists keep their previous contents.
     */
    @Override
    public void onError(Call call, Exception exception, int i)
    {
    }

    @Override
    public void onNoNetwork()
    {
    }

    @Override
    public void onSuccess(String s, int i)
    {
        StockSealBuyBean stockSealBuyBean = JsonUtils.fromJson(s, StockSealBuyBean.class);
        // Only a 200 reply with data replaces both lists, and only while the view is there. The
        // adapters are rebuilt after both are set, so they see the new lists.
        if(stockSealBuyBean.getCode() == 200 && stockSealBuyBean.getData() != null && fragment.lvSeal != null)
        {
            fragment.buyList = stockSealBuyBean.getData().getBuy();
            fragment.sellList = stockSealBuyBean.getData().getSell();
            fragment.setupSealBuyAdapters();
        }
    }

    LandSealBuyCallback(StockMinuLandFragment fragment)
    {
        this.fragment = fragment;
    }

}
