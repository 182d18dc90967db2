/*
 * Shows a paged news list with an optional top-story header, pull-to-refresh through swipeLayout
 * and load-more through the list. pageNo is the state every path shares: pull-to-refresh resets it
 * to 1, load-more increments it before requesting, and a failed load-more decrements it. loadNews
 * posts the current pageNo. On success, page 1 replaces newsList and later pages append to it,
 * totalPage is recorded and decides whether load-more stays on, and the adapter and header are set
 * up on the first success only. The first request is made from initView, not loadData, and item
 * taps open CommentsActivity with the tapped news URL.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.CommentsActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.MainInformationAdapter;
import com.selsarel.jihestock.androidproject.bean.MainInformation;
import com.selsarel.jihestock.androidproject.bean.MainInformationInfo;
import com.selsarel.jihestock.androidproject.bean.MainInformationInfoBean;
import com.selsarel.jihestock.androidproject.bean.MainInformationInfos;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.ImageLoader;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 
 * Fragment：资讯
 *
 */
public class MainInformationFragment extends BaseFragment{
	private long pageNo=1;
	private Context context;
    private Activity activity;
    //顶部新闻实体类
    private MainInformation topNews;
    /**
     * The list is changed in place with clear and addAll and never reassigned, and this same
     * object is what the adapter was given.
     */
    private List<MainInformation> newsList=new ArrayList<>();
    @Bind(R.id.listview) SmoothListView listview;
    @Bind(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;
    private MainInformationAdapter adapter;
    private Map<String, String> params=new HashMap<>();
    private PostRequester request;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Stays 0 until the first successful response, and is compared with pageNo to decide whether
     * load-more is enabled.
     */
    private long totalPage;
    private LayoutInflater inflater;
    private LinearLayout headerView;  // headerView得布局
    private ImageView headerImage;
    private TextView headerTitle;
    private RelativeLayout headerLayout;
    //header当前显示的新闻
    private MainInformation headerNews;
    
    private ImageLoader imageLoader;    //图片加载
    
	@Override
	protected View createView(LayoutInflater inflater,ViewGroup container) {
		View view=inflater.inflate(R.layout.fragment_main_information, null);
		this.inflater=inflater;
		ButterKnife.bind(this, view);
		context=getContext();
	    activity=getActivity();
		return view;
	}

	@Override
	protected void initView(View view) {
		imageLoader=new ImageLoader(context);
		headerView=(LinearLayout) inflater.inflate(R.layout.layout_header_main_information, null);
		
		setupHeaderLayout();//整个header
		
		// The list's own pull-to-refresh stays off because swipeLayout handles refresh. Load-more
		// stays off until a response reports more pages than pageNo.
		listview.setRefreshEnable(false);
		listview.setLoadMoreEnable(false);
		//首次加载数据
		loadNews(false,false);
		//swipeLayout 位置
		swipeLayout.setProgressViewOffset(true, 0, DensityUtil.dip2px(context, 80.0F));
	}

	@Override
	protected void initListener() {
		/**
		 * 点击事件
		 */
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MobclickAgent.onEvent(getContext(), "MineInformationSelect");
				Intent intent = new Intent();  
		        intent.setClass(getContext(), CommentsActivity.class);
		        // When the header is shown, row 0 is the header and items shift by one: position 3
		        // reads newsList.get(2).
		        if (headerNews!=null) {
		        	if (position==0) {
		        		intent.putExtra("h5url", headerNews.getUrl());//新闻地址
					}else {
						intent.putExtra("h5url", newsList.get(position-1).getUrl());//新闻地址
					}
				}else {
					intent.putExtra("h5url", newsList.get(position).getUrl());//新闻地址
				}
		        intent.putExtra("status", 2);
		        intent.putExtra("position", 0);
		        intent.putExtra("name", "新闻");
		        intent.putExtra("commentName", "");//评论名称
		        startActivity(intent); 
			}
		});
		
		//下拉刷新   
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes the response replace the list, and passing isRefresh true
				// keeps onAfter and onError from touching pageNo or load-more.
				pageNo=1;
				loadNews(true,false);
			}
		});
		
		
		/**
		 * 上拉加载更多
		 */
		listview.setSmoothListViewListener(new SmoothListView.LoadMoreListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadMore() {
				// pageNo is increased before the check. With totalPage 3 and pageNo 3, it becomes
				// 4, no request is sent, and load-more stays off until a later response re-enables
				// it, for example after a pull-to-refresh resets pageNo to 1.
				pageNo++;
				if (pageNo<=totalPage) {
					loadNews(false,false);
				}else {
					listview.setLoadMoreEnable(false);
				}
			}
		});
	}

	@Override
	protected void loadData() {
	}
	/**
	 * 请求新闻
	 */
	private void loadNews(final boolean isRefresh,boolean showDialog){
			request = new PostRequester(activity,new PostRequester.RequestCallback(){
				@Override
				public void onAfter() {
					// The null checks cover a callback that arrives after ButterKnife.unbind has
					// cleared the bound views.
					if (swipeLayout!=null) {
						swipeLayout.setRefreshing(false);
					}
					// After a non-refresh request beyond page 1 that reached the last page, load-more is switched off here.
					if (!isRefresh) {
						if (pageNo>1 && pageNo>=totalPage) {
							listview.setLoadMoreEnable(false);
						}
					}
					// An empty or null list shows the no-data view, and tapping it retries through
					// onClick.
					if (newsList==null || newsList.size()==0) {
						if (rlNoData!=null) {
							rlNoData.setVisibility(View.VISIBLE);
						}
					}
				}
				@Override
				public void onSuccess(String respones, int id) {
					MainInformationInfoBean newsInfoBean = JsonUtils.fromJson(respones, MainInformationInfoBean.class);
					swipeLayout.setRefreshing(false);
					if (newsInfoBean.getCode() == 200) {
						/**
						 *  显示新闻列表
						 */
						if (rlNoData.getVisibility()==View.VISIBLE) {
							rlNoData.setVisibility(View.GONE);
						}
						MainInformationInfos data=newsInfoBean.getData();
						topNews= data.getTopVo();
						
						MainInformationInfo page=data.getPage();
						totalPage = page.getTotalPage();
						//判断是否显示LoadMore
						if (totalPage>pageNo) {
							listview.setLoadMoreEnable(true);
						}else {
							listview.setLoadMoreEnable(false);
						}
						//第一页时先清空列表
						if (pageNo==1) {
							newsList.clear();
							newsList.addAll(page.getResults());
						}else {
							newsList.addAll(page.getResults());
						}
						// The adapter is built once, and later responses only notify it. The
						// header is therefore added only if topNews existed on the first
						// successful response.
						if (adapter==null) {
							adapter=new MainInformationAdapter(context, newsList,R.layout.item_main_information_list);
							if (topNews!=null) {
								listview.addHeaderView(headerView);
								bindHeader();
							}
							listview.setAdapter(adapter);
						}else {
							// A non-null headerNews means the header is already in the list, so
							// only its title and image are rebound. A response without topNews
							// keeps the old header content.
							if (headerNews!=null && topNews!=null) {
								bindHeader();
							}
							adapter.notifyDataSetChanged();
						}
					}
				}

				@Override
				public void onError(Call call, Exception e, int id) {
					if (swipeLayout!=null) {
						swipeLayout.setRefreshing(false);
					}
					// A failed load-more undoes its increment and re-enables load-more so the same
					// page can be retried, for example pageNo 3 goes back to 2. Refresh failures
					// and first-page failures leave pageNo alone.
					if (!isRefresh) {
						if (pageNo>1) {
							pageNo--;
							listview.setLoadMoreEnable(true);
						}
					}
					if (newsList==null || newsList.size()==0) {
						if (rlNoData!=null) {
							rlNoData.setVisibility(View.VISIBLE);
						}
					}
				}
		
			});
			// A dialog is shown only for the retry from the no-data view; the first load passes
			// false.
			request.setShowDialog(showDialog);
			// 添加参数
			params.clear();
			// params is cleared first, so each request carries only the current page as decimal
			// text such as "2", along with the stored access_token or an empty string.
			params.put("pageNo",pageNo+"");
			//发送请求
			request.send(AppConfig.MAIN_INFORMATION_URL,params,sharedPreferences.getString("access_token", ""),"");
	}
	/**
	 * 绑定数据
	 */
	private void bindHeader() {
		// Looks the header views up on every bind and requires topNews to be non-null, which both
		// callers check. Recording headerNews is what turns on the one-row offset for item taps.
		headerImage=(ImageView) headerView.findViewById(R.id.iv_image);
		headerTitle=(TextView)headerView.findViewById(R.id.tv_title);
		headerTitle.setText(topNews.getNewsTitle());
		imageLoader.display(topNews.getImgUrl(), headerImage);
		headerNews=topNews;
	}
	/**
	 * 设置headerView的高度
	 */
	private void setupHeaderLayout(){
		headerLayout=(RelativeLayout) headerView.findViewById(R.id.rl_header);
		// The header spans the screen width less 30dp, matching its 15dp left and right margins,
		// and its height is 43% of that width, truncated. If the screen is 1080px and 30dp
		// converts to 90px, the width is 990 and the height is 425.
		int width=DensityUtil.getScreenWidth(context)-DensityUtil.dip2px(context, 30.0F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int)(width*0.43));
		params.setMargins(DensityUtil.dip2px(context, 15.0F), DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 15.0F), 0);
		headerLayout.setLayoutParams(params);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//取消当前所有请求
		OkHttpUtils.getInstance().cancelTag(activity);
		// Clears the bound views; the null checks in onAfter and onError guard against this.
		ButterKnife.unbind(this);
		//为事件总线解注册
		RxBus.getInstance().unregister();
	}
	
	@OnClick(R.id.rl_no_data)
	public void onClick() {
		// INVISIBLE keeps the view's space in the layout. The retry requests the current pageNo
		// with a dialog.
		rlNoData.setVisibility(View.INVISIBLE);
		loadNews(false,true);
	}
}
