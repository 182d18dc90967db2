/*
 * Inflates the bar once in fillHeader, then keeps its views in step with two values: the login
 * flag and the stock count. setLogin and setStockCount store the value and also update views, so
 * they need fillHeader to have found those views first. Only the login flag can be given before
 * that, through the constructor.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;

/**
 * The "my stocks" bar below the stock rows (a list footer): the stock count with edit and add buttons, a hint to
 * log in for syncing, and an "add stocks" row shown while the list is empty.
 */
public class OptionalFooterView extends BaseHeaderView<String> {

    private boolean login;
    private int count;
    private View headerView;
    private TextView countText;
    private View editView;
    private View addView;
    private View loginHint;
    private View contentView;

    public OptionalFooterView(Activity activity, boolean login) {
        super(activity);
        this.login = login;
    }

    @Override
    protected void fillHeader(String data, ListView listView) {
        headerView = inflater.inflate(R.layout.header_optional_layout, listView, false);
        countText = (TextView) headerView.findViewById(R.id.tv_optional_count);
        editView = headerView.findViewById(R.id.iv_optional_edit);
        addView = headerView.findViewById(R.id.iv_optional_header_add);
        loginHint = headerView.findViewById(R.id.tv_optional_login_hint);
        contentView = headerView.findViewById(R.id.ll_optional_empty);
        // Applies the stored state to the views that were just found. On the first build count is
        // still 0, so the empty row shows and the edit button is hidden.
        setLogin(login);
        setStockCount(count);
        // Added as a footer, so it sits below the stock rows.
        listView.addFooterView(headerView);
    }

    public View getAddView() {
        return addView;
    }

    public View getEditView() {
        return editView;
    }

    public View getContentView() {
        return contentView;
    }

    public void setLogin(boolean login) {
        this.login = login;
        loginHint.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    public void setCount(int count) {
        setStockCount(count);
    }

    public void setStockCount(int count) {
        this.count = count;
        countText.setText(activity.getString(R.string.widgt_optional_count, count));
        // For example, 3 shows the edit button and hides the add-stocks row, while 0 does the
        // opposite. Negative counts behave like 0.
        editView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        contentView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }
}
