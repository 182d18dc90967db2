/*
 * Ends the guide flow. It saves the recommended stocks now on screen to the local database when
 * there are any. It then sets IsFirst, opens MainActivity2 and finishes this activity.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;

import com.selsarel.jihestock.androidproject.MainActivity2;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;

class GuideDoneClickListener implements View.OnClickListener {

    final SelectStockResultFragment fragment;

    GuideDoneClickListener(SelectStockResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //有推荐数据时保存到本地
        if (fragment.recommendStocks != null && fragment.recommendStocks.size() > 0) {
            // IsHaveData is set only together with the save, so this tap sets it only when at
            // least one stock is written.
            fragment.sharedPreferences.edit().putBoolean("IsHaveData", true).commit();
            DaoUtils.saveAll(fragment.getContext(), fragment.recommendStocks, RecommendStock
                    .class);
        }
        // Set on every tap, with or without data to save.
        fragment.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
        Intent intent = new Intent(fragment.getActivity(), MainActivity2.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
