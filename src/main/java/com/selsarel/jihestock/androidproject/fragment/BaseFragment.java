package com.selsarel.jihestock.androidproject.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsarel.jihestock.androidproject.util.CommonUtils;

/**
 * The base of the app's fragments: builds the view, sets it up, sets the listeners and loads the
 * data, in that order, and holds the app's shared preferences.
 */
public abstract class BaseFragment extends Fragment {
    protected SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sharedPreferences = CommonUtils.getPrefs(getContext());
        View view = createView(inflater, container);
        initViews(view);
        setListeners();
        loadData();
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(View view);

    protected abstract void setListeners();

    protected abstract void loadData();
}
