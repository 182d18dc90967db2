/*
 * Shows a spinning loading image: initViews loads the rotating animation, gives it a linear
 * interpolator and starts it on ivLoading, and onDestroyView releases the ButterKnife binding.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class SelectStockSearchFragment extends BaseFragment {

    @Bind(R.id.iv_loading)
    ImageView ivLoading;

    private RotateAnimation rotateAnimation;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_select_stock_search, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initViews(View view) {
        // The cast requires the rotating animation resource to be a single rotate animation; any
        // other root makes it throw a ClassCastException.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.rotating);
        //设置一个插值器
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // A linear interpolator turns the image at constant speed and overrides whatever the
        // resource set, so the spin has no easing at the ends of each cycle.
        rotateAnimation.setInterpolator(linearInterpolator);
        //开始执行动画
        ivLoading.startAnimation(rotateAnimation);


    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);//解除ButterKnife绑定
    }
}
