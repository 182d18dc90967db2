/*
 * Click handler for the notice area. A logged-in user with loginCustom set is sent to an in-app
 * web page at its button URL. A logged-out user is sent to the login screen for a result. A
 * logged-in user with null loginCustom gets no action.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;

import com.selsarel.jihestock.androidproject.H5WebviewActivity;
import com.selsarel.jihestock.androidproject.LoginActivity;

class OptionalNoticeClickListener implements View.OnClickListener {
    final MainOptionalFragment fragment;

    OptionalNoticeClickListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        if (this.fragment.isLogin) {

            if (this.fragment.loginCustom != null) {
                intent.setClass(this.fragment.context, H5WebviewActivity.class);
                // requestParams is a fragment-wide map; clearing it first stops keys left from an
                // earlier use from reaching this intent.
                this.fragment.requestParams.clear();
                this.fragment.requestParams.put("title", "");
                this.fragment.requestParams.put("url", this.fragment.loginCustom.getButtonUrl());
                this.fragment.requestParams.put("content", "");
                intent.putExtra("params", this.fragment.requestParams);
                this.fragment.startActivity(intent);
            }

        } else {
            intent.setClass(this.fragment.context, LoginActivity.class);
            // The request code lets the fragment recognise the login screen's result when it
            // returns.
            this.fragment.startActivityForResult(intent, MainOptionalFragment.REQUEST_CODE_LOGIN);
        }
    }
}
