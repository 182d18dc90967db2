/*
 * Shows a list of finance entries fetched from the server, with an optional header that opens an
 * apply page. createView inflates the layout, binds it and saves the inflater. initViews uses that
 * inflater to build the header, and setListeners needs the header views from initViews, so the
 * three must run in that order. On success the response fills financeInfo, adds the header when
 * applyDesc is present, installs the adapter and shows the empty view for an empty list.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.H5WebviewActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.FinanceDataAdapter;
import com.selsarel.jihestock.androidproject.bean.Finance;
import com.selsarel.jihestock.androidproject.bean.FinanceInfo;
import com.selsarel.jihestock.androidproject.bean.FinanceInfoBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FinanceFragment extends BaseFragment{
	@Bind(R.id.lv)
    ListView lv;
	private Context context;
    private Activity activity;
    private FinanceInfo financeInfo;
    private List<Finance> financeList;
    private Map<String, String> params=new HashMap<>();
    private FinanceDataAdapter adapter;
    private RelativeLayout headerView;
    private HashMap<String, String> intentParams=new HashMap<>();
    private PostRequester request;
    private LayoutInflater inflater;
    private RelativeLayout headerLayout;
    private TextView descView;
    private TextView numView;
    
    private String publishedTime;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;
	@Override
	protected View createView(LayoutInflater inflater,ViewGroup container) {
		// Inflating with a null root means the root element's layout_ attributes from the XML are
		// not applied.
		View view=inflater.inflate(R.layout.fragment_finance, null);
		ButterKnife.bind(this, view);
		context=getContext();
		activity=getActivity();
		this.inflater=inflater;
		return view;
	}

	@Override
	protected void initViews(View view) {
		headerView=(RelativeLayout) inflater.inflate(R.layout.layout_header_finance_data, null);
		headerLayout=(RelativeLayout) headerView.findViewById(R.id.rl_header);
		descView=(TextView) headerView.findViewById(R.id.tv_desc);
		numView=(TextView) headerView.findViewById(R.id.tv_num);
	}

	@Override
	protected void setListeners() {
		headerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,H5WebviewActivity.class);
				// intentParams is reused across clicks, and each put overwrites the earlier value.
				// financeInfo is non-null here because the header that holds this view is added to
				// the list only after a successful response has set it.
				intentParams.put("title", "");
				intentParams.put("url", financeInfo.getApplyUrl());
				intentParams.put("content", "");
				intent.putExtra("params", intentParams);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void loadData() {
		requestFinanceInfo();
	}

	private void requestFinanceInfo() {
		request = new PostRequester(activity, new PostRequester.RequestCallback() {
			@Override
			public void onSuccess(String respones, int id) {
				// ButterKnife.unbind in onDestroyView nulls lv, so a response that arrives after
				// the view is gone is dropped.
				if (lv == null) {
					return;
				}
				FinanceInfoBean info=JsonUtils.fromJson(respones, FinanceInfoBean.class);
				if (info.getCode()==200) {    //请求成功
					financeInfo=info.getData();
					if (financeInfo!=null) {
						financeList=financeInfo.getVoList();
						// Without applyDesc no header is added, so the apply link cannot be
						// opened.
						if (financeInfo.getApplyDesc()!=null) {
							descView.setText(financeInfo.getApplyData());
							numView.setText(financeInfo.getApplyDesc());
							
							lv.addHeaderView(headerView);
						}
						adapter=new FinanceDataAdapter(context, financeList, R.layout.item_finance_data);
						lv.setAdapter(adapter);
						
						// This also covers a null list. Once the no-data view is shown, nothing in
						// this class hides it again.
						if (financeList == null || financeList.isEmpty()) {
							rlNoData.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			// Errors and a missing network are ignored: the list stays empty and the no-data view
			// is not shown.
			@Override
			public void onError(Call call, Exception e, int id) {
			}
			@Override
			public void onNoNetwork() {
			}
		});
		// No progress dialog is shown. The request posts publishedTime with the stored
		// access_token, or an empty string when none is saved.
		request.setShowDialog(false);
		// 添加参数
		params.put("publishedTime", publishedTime);
		// 发送请求
		request.postWithToken(AppConfig.FINANCE_INFO_URL,params,sharedPreferences.getString("access_token", ""),"");
	}
	
    /**
     * publishedTime is read when the request is built, so it has to be set before loadData runs;
     * otherwise the parameter is null.
     */
    public void setPublishedTime(String publishedTime) {
		this.publishedTime = publishedTime;
	}
    
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
