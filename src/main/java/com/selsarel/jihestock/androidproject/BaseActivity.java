package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selsarel.jihestock.androidproject.util.CommonUtils;

import android.content.SharedPreferences;

/**
 * The base of the app's screens: a support FragmentActivity with the app's shared preferences.
 */
public class BaseActivity extends FragmentActivity {
    protected SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreferences = CommonUtils.getPrefs(this);
        super.onCreate(savedInstanceState);
    }
}
