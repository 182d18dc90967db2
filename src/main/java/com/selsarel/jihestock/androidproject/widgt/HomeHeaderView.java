package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;

/**
 * Top header of the home stock list: background picture, the user's avatar, the risk test entry
 * (before the test) or the risk level (after it) and the notice bar.
 */
public class HomeHeaderView extends BaseHeaderView<String> {

    private boolean risked;
    private boolean hasAnna;
    private String riskLevel;
    private String riskLevelName;

    private View headerView;
    private ImageView headerImage;
    private ImageView avatarView;
    private View riskView;
    private View riskLevelView;
    private TextView riskLevelText;
    private TextView riskNameText;
    private View annaView;
    private View contentView;

    public HomeHeaderView(Activity activity, boolean risked, boolean hasAnna, String riskLevel, String riskLevelName) {
        super(activity);
        this.risked = risked;
        this.hasAnna = hasAnna;
        this.riskLevel = riskLevel;
        this.riskLevelName = riskLevelName;
    }

    @Override
    protected void fillHeader(String data, ListView listView) {
        headerView = inflater.inflate(R.layout.header_home_layout, listView, false);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_home_header_bg);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_home_avatar);
        riskView = headerView.findViewById(R.id.ll_home_risk);
        riskLevelView = headerView.findViewById(R.id.ll_home_risk_level);
        riskLevelText = (TextView) headerView.findViewById(R.id.tv_home_risk_level);
        riskNameText = (TextView) headerView.findViewById(R.id.tv_home_risk_name);
        annaView = headerView.findViewById(R.id.rl_home_anna);
        contentView = headerView.findViewById(R.id.ll_home_header_content);
        updateRisk(risked, riskLevel, riskLevelName);
        setAnnaVisible(hasAnna);
        listView.addHeaderView(headerView);
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public ImageView getHeaderImage() {
        return headerImage;
    }

    public View getRiskView() {
        return riskView;
    }

    public View getRiskLevelView() {
        return riskLevelView;
    }

    public void setAnnaVisible(boolean visible) {
        hasAnna = visible;
        annaView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fades the avatar and risk row (and the notice bar when there is one) as the list scrolls:
     * 1 is fully shown, 0 hidden.
     */
    public void updateAlpha(float alpha, boolean hasAnna) {
        contentView.setAlpha(alpha);
        if (hasAnna) {
            annaView.setAlpha(alpha);
        }
    }

    /** Shows the level and its name once the risk test is done, otherwise the test entry. */
    public void updateRisk(boolean risked, String riskLevel, String riskLevelName) {
        this.risked = risked;
        this.riskLevel = riskLevel;
        this.riskLevelName = riskLevelName;
        if (risked) {
            riskView.setVisibility(View.GONE);
            riskLevelView.setVisibility(View.VISIBLE);
            riskLevelText.setText(riskLevel);
            riskNameText.setText(riskLevelName);
        } else {
            riskView.setVisibility(View.VISIBLE);
            riskLevelView.setVisibility(View.GONE);
        }
    }
}
