package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;

/**
 * The prompt row of the optional-stock list: asks a guest to log in; for a logged-in user it
 * shows the server's custom message and button once showLoginButton is called.
 */
public class StockFooterView extends BaseHeaderView<String> {

    private boolean login;
    private View headerView;
    private View contentView;
    private TextView speakText;
    private TextView buttonText;

    public StockFooterView(Activity activity, boolean login) {
        super(activity);
        this.login = login;
    }

    @Override
    protected void fillHeader(String data, ListView listView) {
        headerView = inflater.inflate(R.layout.header_stock_prompt_layout, listView, false);
        contentView = headerView.findViewById(R.id.ll_stock_prompt);
        speakText = (TextView) headerView.findViewById(R.id.tv_stock_prompt_speak);
        buttonText = (TextView) headerView.findViewById(R.id.tv_stock_prompt_button);
        setLogin(login);
        listView.addHeaderView(headerView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setLogin(boolean login) {
        this.login = login;
        if (login) {
            // A logged-in user sees the row only with the server's message (showLoginButton).
            contentView.setVisibility(View.GONE);
        } else {
            speakText.setText(R.string.widgt_stock_prompt_login_speak);
            buttonText.setText(R.string.widgt_stock_prompt_login);
            buttonText.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoginButton(String buttonName, String speak) {
        speakText.setText(speak);
        buttonText.setText(buttonName);
        buttonText.setVisibility(TextUtils.isEmpty(buttonName) ? View.GONE : View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
    }
}
