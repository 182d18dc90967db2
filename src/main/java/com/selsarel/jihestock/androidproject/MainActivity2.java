/*
 * Drives the home stock screen. On create it reads the login, risk and first-launch flags from
 * shared preferences, fills the list, filter headers and popups from the local StockDataSource,
 * and then fires several POST requests. Each reply goes to its own callback class built with this
 * activity. Those callbacks, like the many listener classes, reach back into the package-visible
 * fields and the static dispatch methods, so the fields here act as state shared between them.
 * Login and risk outcomes arrive through onActivityResult and onResume, which re-read preferences
 * and redraw the avatar, risk views and list; list scrolling drives onScrollChanged, and the back
 * key is routed to exitOnDoublePress.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.TravelingAdapter;
import com.selsarel.jihestock.androidproject.bean.Anna;
import com.selsarel.jihestock.androidproject.bean.FilterData;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.selsarel.jihestock.androidproject.bean.Find;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.StockEntities;
import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.event.AvatarListener;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.ImageLoader;
import com.selsarel.jihestock.androidproject.event.LoginStateBus;
import com.selsarel.jihestock.androidproject.event.UserInfoListener;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.FileDownloader;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.selsarel.jihestock.androidproject.widgt.FilterView;
import com.selsarel.jihestock.androidproject.widgt.HeaderFilterViewView;
import com.selsarel.jihestock.androidproject.widgt.HomeHeaderView;
import com.selsarel.jihestock.androidproject.widgt.OptionalFooterView;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity2 extends BaseActivity implements
		View.OnClickListener, UserInfoListener, AvatarListener, SmoothListView.LoadMoreListener {
	/**
	 * The login, risk-test and risk-answer launches all use this one code, so onActivityResult
	 * tells their outcomes apart only by resultCode.
	 */
	static final int REQUEST_CODE_RISK = 101;
	@Bind(R.id.swipeLayout)
	SwipeRefreshLayout swipeLayout;
	@Bind(R.id.iv_more)
	ImageView ivMore;
	@Bind(R.id.fl_home)
	FrameLayout fl_home;
	@Bind(R.id.rl_home)
	RelativeLayout rl_home;
	@Bind(R.id.iv_action_more)
	ImageView iv_action_more;
	@Bind(R.id.iv_pic_big)
	CircleImageView iv_pic_big;
	@Bind(R.id.iv_pic_small)
	CircleImageView iv_pic_small;
	@Bind(R.id.iv_optional_add)
	ImageView iv_optional_add;
	@Bind(R.id.tv_login)
	TextView tv_login;
	@Bind(R.id.tv_risk_level)
	TextView tv_risk_level;
	@Bind(R.id.tv_risk)
	TextView tv_risk;
	@Bind(R.id.ll_risk_doing)
	LinearLayout ll_risk_doing;
	@Bind(R.id.ll_risk)
	LinearLayout ll_risk;
	@Bind(R.id.tv_level)
	TextView tv_level;
	@Bind(R.id.tv_riskname)
	TextView tv_riskname;
	@Bind(R.id.listview)
	SmoothListView smoothListView;
	@Bind(R.id.fv_top_filter)
	FilterView fvTopFilter;
	private View anchorView;
	@Bind(R.id.line_shadow_bottom)
	View line_shadow_bottom;
	@Bind(R.id.rl_bar)
	LinearLayout rlBar;
	@Bind(R.id.iv_coll)
	ImageView iv_coll;
	@Bind(R.id.iv_editor)
	ImageView iv_editor;
	@Bind(R.id.pop_bg)
	View pop_bg;
	@Bind(R.id.pop_find_bg)
	View pop_find_bg;
	@Bind(R.id.fl_action_more)
	RelativeLayout flActionMore;
	@Bind(R.id.fl_pic)
	RelativeLayout flPic;
	PopupWindow typePopup;
	private PopupWindow findTopPopup;
	private PopupWindow findBottomPopup;
	private ImageView findImage1;
	private ImageView findImage2;
	private ImageView findCloseImage;
	LayoutInflater inflater;
	/**
	 * initViews overwrites this from the list's real header count; the starting value of 2 only
	 * holds until then.
	 */
	int headerCount = 2;
	boolean headerShown = false;
	int scrollThreshold = 50;
	/**
	 * Together with maxScroll = 180, this gives the 130 px span that onScrollChanged divides
	 * negative offsets by.
	 */
	private int scrollRange = 50;
	/**
	 * onScrollChanged sets this once the title is fully shown, and nothing in this class sets it
	 * back to false.
	 */
	boolean isTitleShown = false;
	int scrollY;
	/**
	 * sortOrder and sortType each cycle through 0, 1 and 2 in onFilterChanged, and advancing one
	 * of them resets the other to 0.
	 */
	int sortOrder;
	int sortType;
	TravelingAdapter travelingAdapter;
	boolean isTopVisible = true;
	int maxScroll = 180;
	List<FilterStockEntity> filterEntities = new ArrayList<FilterStockEntity>();
	private StockEntities stockEntities;
	private String miAlias;

	TagAdapter typeAdapter;
	TagFlowLayout typeFlowLayout;
	Anna anna;
	StockDataSource stockDataSource;
	private boolean hasData;
	boolean isLogin;
	private boolean isFirstLaunch;
	private HomeStockEntitys homeEntity;
	private boolean isRisked;
	String riskLevel;
	String riskLevelName;
	String momentRiskLevelName;
	String momentRiskLevel;
	Context context;
	boolean needRefresh;
	/**
	 * Shared by the request builders. Each clears it before adding its own keys, except
	 * loadHomeStocks, which receives it already filled.
	 */
	Map<String, String> requestParams = new HashMap<String, String>();
	List<HomeStockEntitys> stockList = new ArrayList<HomeStockEntitys>();
	private RelativeLayout.LayoutParams layoutParams;
	int tempIndex;
	boolean hasAnna;
	HeaderFilterViewView headerFilterView;
	View headerView;
	View pendingView;
	/**
	 * A raw map that holds at most one concreteTypeName entry. applyTypeFilter sets it, and
	 * queryHomeStocks reads it when a sort is applied.
	 */
	Map filterParams = new HashMap<String, String>();
	/**
	 * Extras for launching web pages. The title, url and content keys are overwritten each time it
	 * is used.
	 */
	HashMap<String, String> webParams = new HashMap<String, String>();
	HomeHeaderView titleBar;
	OptionalFooterView stockHeader;
	/**
	 * Holds only the most recently started request, because every loader replaces it with a new
	 * PostRequester.
	 */
	private PostRequester request;
	Activity activity;
	boolean isLoading;
	/**
	 * Starts empty and nothing in this class adds to it, so onClick and initFindTopPopup depend on
	 * it being filled before they index into it.
	 */
	List<Find> findList = new ArrayList<Find>();
	private int screenHeight;
	ImageLoader imageLoader;
	int extraCount;
	int placeholderIndex;
	boolean backPressed;
	Intent launchIntent;
	FilterData filterData;
	/**
	 * Also gets message 1 from exitOnDoublePress two seconds after the first back press.
	 */
	Handler handler = new MainActivity2Handler(this);

	// Let the listener classes reach the private filter and loader methods.
	static void dispatchTypeFilter(MainActivity2 activity, FilterStockEntity entity) {
		activity.applyTypeFilter(entity);
	}

	static void dispatchLoadFindStocks(MainActivity2 activity, int type) {
		activity.loadFindStocks(type);
	}

	static void dispatchLoadRecommendStocks(MainActivity2 activity, int type) {
		activity.loadRecommendStocks(type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.activity_main2);
		ButterKnife.bind(this);
		// Must exist before loadLocalData runs, because that method reads filters, notices and
		// stocks through it.
		stockDataSource = new OrmStockDataSource(this);
		// sharedPreferences comes from BaseActivity. Every missing flag reads as false and every
		// missing string as empty.
		isLogin = sharedPreferences.getBoolean("isLogin", false);
		isRisked = sharedPreferences.getBoolean("isRisked", false);
		isFirstLaunch = sharedPreferences.getBoolean("IsFirst", false);
		hasData = sharedPreferences.getBoolean("IsHaveData", false);
		hasAnna = sharedPreferences.getBoolean("IsAnnaed", false);

		miAlias = sharedPreferences.getString("MiAlias", "");
		riskLevel = sharedPreferences.getString("RiskLevel", "");
		riskLevelName = sharedPreferences.getString("RiskLevelName", "");
		momentRiskLevel = sharedPreferences.getString("MomentRiskLevel", "");
		momentRiskLevelName = sharedPreferences.getString("MomentRiskLevelName", "");
		context = this;
		// context and activity must be set before loadLocalData, because its request builders pass
		// activity to PostRequester.
		activity = this;
		screenHeight = DensityUtil.getScreenHeight(this);
		imageLoader = new ImageLoader(this);
		// The order matters. loadLocalData builds the filterData and filterEntities that initViews
		// and its type popup use. initViews creates titleBar, which loadUserData sets the avatar
		// on. bindListeners attaches to the views and adapters that initViews created.
		loadLocalData();
		initViews();
		initLoginViews();
		loadUserData();
		bindListeners();
		// Paired with the unregister calls in onDestroy.
		RxBus.getInstance().register(this);
		LoginStateBus.getInstance().register(this);
		// onRequestPermissionsResult does not check request code 100 and reacts to any code.
		ActivityCompat.requestPermissions(this, new String[] {
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
				Manifest.permission.GET_ACCOUNTS }, 100);

	}

	private String getAppVersionInfo() {
		String info = null;
		try {
			String pkName = this.getPackageName();
			// Joins the package name, version name and version code with spaces. info stays null
			// if the package lookup throws.
			info = pkName + "   " + this.getPackageManager().getPackageInfo(pkName, 0).versionName + "  " + this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (Exception e) {
		}
		return info;
	}

	private void initLoginViews() {
		iv_pic_big.setOnClickListener(this);
		iv_action_more.setOnClickListener(this);
		iv_optional_add.setOnClickListener(this);
		tv_login.setOnClickListener(this);
		tv_risk.setOnClickListener(this);
		// The login prompt shows only while logged out. Once a risk test is recorded, the risk
		// prompt is replaced by the stored level and name.
		if (isLogin) {
			tv_login.setVisibility(View.GONE);
		} else {
			tv_login.setVisibility(View.VISIBLE);
		}
		if (isRisked) {
			ll_risk_doing.setVisibility(View.GONE);
			tv_risk_level.setVisibility(View.VISIBLE);
			ll_risk.setVisibility(View.VISIBLE);
			tv_level.setText(riskLevel);
			tv_riskname.setText(riskLevelName);
		} else {
			ll_risk_doing.setVisibility(View.VISIBLE);
			tv_risk_level.setVisibility(View.GONE);
			ll_risk.setVisibility(View.GONE);
		}
	}

	private void loadUserData() {
		if (isLogin) {
			// Only the first stored User is used to sync the login again.
			List<User> users = stockDataSource.getAll(User.class);
			if (users != null && users.size() > 0) {
				Map<String, String> paras = new HashMap<String, String>();
				// The mobile number is sent only when the user has one bound, and a null
				// weixin_uid is sent as an empty string.
				if (users.get(0).getBindMobile()) {
					paras.put("mobile", users.get(0).getMobile());
				} else {
					paras.put("mobile", "");
				}
				paras.put("password", users.get(0).getPassword());
				if (users.get(0).getWeiXinUid() == null) {
					paras.put("weixin_uid", "");
				} else {
					paras.put("weixin_uid", users.get(0).getWeiXinUid());
				}
				syncUserData(paras, users.get(0).getToken());
			}
			// The saved avatar file is decoded at 80 for the two large views and at 35 for the
			// small one.
			if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator
					+ "header.png")) {
				iv_pic_big.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
						+ File.separator + "header.png", 80, 80));
				iv_pic_small.setImageBitmap(CommonUtils.decodeSampledBitmap(
						AppConfig.headerPicDir + File.separator + "header.png",
						35, 35));
				titleBar.getAvatarView().setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
						+ File.separator + "header.png", 80, 80));
			}
		}

		if (hasAnna) {
			// refreshAnnaView needs anna, which loadLocalData sets only when a notice is stored.
			refreshAnnaView();
		}
		flPic.setOnClickListener(this);
		ivMore.setOnClickListener(this);
		iv_editor.setOnClickListener(this);
		iv_coll.setOnClickListener(this);
		iv_optional_add.setOnClickListener(this);
		ll_risk.setOnClickListener(this);
		// These three requests run one after another. Each clears requestParams and replaces
		// request before posting.
		reportDevice();
		loadResolutionConfig();
		checkAppVersion();
	}

	/**
	 * Sends the app's version name with the fixed type ANDROID. The result goes to
	 * UpVersionCallback.
	 */
	private void checkAppVersion() {
		request = new PostRequester(activity, new UpVersionCallback(this));
		request.setShowDialog(false);
		requestParams.clear();
		requestParams.put("u_version", CommonUtils.getVersionName(context));
		requestParams.put("type", "ANDROID");
		request.post(AppConfig.appVersionUrl, requestParams, "");
	}

	/**
	 * Posts the stored credentials with the saved token. Results go to LoginCallback.
	 */
	private void syncUserData(Map<String, String> paras, String token) {
		request = new PostRequester(this, new LoginCallback(this));
		request.setShowDialog(false);
		request.postWithToken(AppConfig.loginUrl, paras, token, "");
	}

	private void initViews() {
		// The pinned filter bar and its shadow start hidden.
		fvTopFilter.setVisibility(View.INVISIBLE);
		line_shadow_bottom.setVisibility(View.INVISIBLE);
		layoutParams = (RelativeLayout.LayoutParams) fvTopFilter.getIvTri()
				.getLayoutParams();
		// Places the filter's triangle icon 25 dp from the left edge, converted to pixels for this
		// screen.
		layoutParams.setMargins(DensityUtil.dip2px(context, 25.0f), 0, 0, 0);
		fvTopFilter.getIvTri().setLayoutParams(layoutParams);
		fvTopFilter.setRl_an_s(hasAnna);
		fvTopFilter.setData(activity, filterData);
		titleBar = new HomeHeaderView(this, isRisked,
				hasAnna, riskLevel, riskLevelName);
		titleBar.fillView("", smoothListView);
		titleBar.setAnnaVisible(hasAnna);
		headerFilterView = new HeaderFilterViewView(this);
		headerFilterView.fillView(filterData, smoothListView);
		headerFilterView.getFilterView().setRl_an_s(hasAnna);
		// anchorView is the filter view inside the list header. The type popup and both find
		// popups are positioned against it.
		anchorView = headerFilterView.getFilterView();
		stockHeader = new OptionalFooterView(this, isLogin);
		stockHeader.fillView("", smoothListView);
		travelingAdapter = new TravelingAdapter(this, stockList, false, isLogin);
		smoothListView.setAdapter(travelingAdapter);
		// Read after the three fillView calls and setAdapter, so it counts the header views the
		// list holds at that point, minus one.
		headerCount = smoothListView.getHeaderViewsCount() - 1;
		// initTypePopup reads filterEntities and inflater, and both are set before this call.
		initTypePopup();
		pop_bg.setOnClickListener(this);
		pop_find_bg.setAlpha(0.6f);
		pop_find_bg.setOnClickListener(this);

	}

	private void loadLocalData() {
		filterEntities = stockDataSource.getFilterEntities(isLogin);
		List<Anna> annas = stockDataSource.getAll(Anna.class);
		if (annas != null && annas.size() > 0) {
			// anna stays null when nothing is stored, so refreshAnnaView and openAnna depend on
			// hasAnna matching what is stored.
			anna = annas.get(0);
		}
		filterData = new FilterData();
		/**
		 * 内容类型
		 */
		filterData.setStockEntities(filterEntities);
		stockList = stockDataSource.getHomeStocks(isLogin);
		/**
		 * 获取首页列表数据
		 */
		if (isFirstLaunch) {
			// On a first launch with stored data, fl_home is shown and the list is reloaded from
			// the server according to login state. Without stored data, only rl_home is shown.
			if (hasData) {
				fl_home.setVisibility(View.VISIBLE);
				rl_home.setVisibility(View.GONE);
				if (isLogin) {
					loadFindStocks(0);
				} else {
					loadRecommendStocks(0);
				}
			} else {
				fl_home.setVisibility(View.GONE);
				rl_home.setVisibility(View.VISIBLE);
			}
		} else {
			fl_home.setVisibility(View.GONE);
			rl_home.setVisibility(View.VISIBLE);
			// Any launch that is not a first launch asks for the logged-out home list with level
			// 0.
			requestParams.clear();
			requestParams.put("level", "0");
			loadHomeStocks(requestParams);

		}
	}

	final void reportDevice() {
		// Sends the stored MiAlias as device_number, which is empty if none was saved.
		// HomeNoticeCallback handles the reply.
		request = new PostRequester(activity, new HomeNoticeCallback(this));
		request.setShowDialog(false);
		requestParams.clear();
		requestParams.put("device_number", miAlias);
		request.post(AppConfig.lastNoticeUrl, requestParams, "");

	}

	public void refreshAnnaView() {
		// Does nothing unless hasAnna is set. When it is set, the notice text goes on both the
		// pinned filter and the header filter, so anna must be non-null.
		if (hasAnna) {
			fvTopFilter.setRl_an_s(hasAnna);
			headerFilterView.getFilterView().setRl_an_s(hasAnna);
			titleBar.setAnnaVisible(hasAnna);
			fvTopFilter.getTvAnna().setSelected(true);
			headerFilterView.getFilterView().getTvAnna().setSelected(true);
			fvTopFilter.getTvAnna().setText(anna.getContent());
			headerFilterView.getFilterView().getTvAnna().setText(anna.getContent());
		}
	}

	/**
	 * Sends every stored RecommendStock as one JSON string. HTML escaping is off, so characters
	 * such as '<' and '=' are sent as they are.
	 */
	private void loadRecommendStocks(final int type) {
		request = new PostRequester(activity, new NoLoginRecommendCallback(this));
		requestParams.clear();
		requestParams.put("assessRecommendListVoList", new GsonBuilder().disableHtmlEscaping().create().toJson(
				stockDataSource.getAll(RecommendStock.class)));
		request.setShowDialog(false);
		request.post(AppConfig.findAssessListUrl, requestParams, "");
	}

	private void loadFindStocks(int type) {
		// Posts no parameters, only the saved access_token. LoginHomeCallback2 handles the reply.
		request = new PostRequester(activity, new LoginHomeCallback2(this));
		request.setShowDialog(false);
		requestParams.clear();
		request.postWithToken(AppConfig.findMyFollowListUrl, requestParams,
				sharedPreferences.getString("access_token", ""), "");
	}

	private void loadHomeStocks(Map<String, String> requestParams) {

		LogUtils.logError("sss");
		// The requestParams parameter hides the field of the same name. loadLocalData passes that
		// field in after setting level. This is the only loader here that shows a progress dialog
		// on its initial request.
		request = new PostRequester(activity, new NoLoginHomeCallback(this));
		request.setShowDialog(true);
		request.post(AppConfig.notLoggedRefreshDataListUrl, requestParams, "");
	}

	@Override
	public void onBackPressed() {
		// If the filter dropdown is open, it is collapsed instead of leaving the screen.
		if (!fvTopFilter.isContentShown())
			super.onBackPressed();
		else
			fvTopFilter.resetAll();

	}

	@Override
	public void onRefresh() {
		// Reloads from the server according to login state: the followed list with the token, or
		// the stored recommendations without it.
		if (isLogin) {
			loadFindStocks(1);
		} else {
			loadRecommendStocks(1);
		}
	}

	@Override
	public void onLoadMore() {
		// ListRefreshRunnable runs after two seconds. bindListeners turns load-more off, so this only
		// runs if load-more is enabled again.
		handler.postDelayed(new ListRefreshRunnable(this), 2000L);
	}

	private void bindListeners() {
		// Each listener gets this activity and calls back into its fields or dispatch methods.
		travelingAdapter.setListener(new FilterToggleListener(this));
		titleBar.getRiskView().setOnClickListener(new MainActivity2OptionTestListener(this));
		titleBar.getRiskLevelView().setOnClickListener(new RiskEvaluationClickListener(this));
		smoothListView.setOnItemClickListener(new StockItemClickListener(this));
		fvTopFilter.setOnItemCategoryClickListener(new FilterSelectListener(this));
		titleBar.getAvatarView().setOnClickListener(new UserCentreClickListener(this));
		stockHeader.getEditView().setOnClickListener(new LoginClickListener(this));
		stockHeader.getAddView().setOnClickListener(new SearchClickListener(this));
		headerFilterView.setOnFilterClickListener(new HeaderFilterTabListener(this));
		headerFilterView.setAnnaDelClickListener(new HeaderNoticeCloseListener(this));
		fvTopFilter.setOnFilterClickListener(new FilterTabListener(this));
		fvTopFilter.setAnnaDelClickListener(new FilterNoticeCloseListener(this));
		fvTopFilter.setOnItemFilterClickListener(new FilterEntityListener(this));
		// The list's own refresh and load-more are turned off. Pull-to-refresh goes through the
		// RefreshListener on swipeLayout instead.
		smoothListView.setRefreshEnable(false);
		smoothListView.setLoadMoreEnable(false);
		smoothListView.setSmoothListViewListener(this);
		smoothListView.setOnScrollListener(new StockListScrollListener(this));
		fvTopFilter.getTvAnna().setOnClickListener(new NoticeCloseClickListener(this));
		headerFilterView.getFilterView().getTvAnna().setOnClickListener(new NoticeCloseAndRefreshListener(this));
		swipeLayout.setOnRefreshListener(new RefreshListener(this));
	}

	public void openAnna() {
		String type = anna.getType();
		// Routes on the notice type. AGREE, COMMENT and NEWS open CommentsActivity; MESSAGE opens
		// a web page; FUND and MONET open FundDetailActivity; STOCK opens StockDetailActivity2;
		// any other type does nothing. The type must be non-null because equals is called on it.
		if (!type.equals("AGREE") && !type.equals("COMMENT") && !type.equals("NEWS")) {
			if (type.equals("MESSAGE")) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("title", "");
				params.put("url", anna.getUrl());
				params.put("content", "");
				Intent intent = new Intent();
				intent.setClass(context, H5WebviewActivity.class);
				intent.putExtra("params", params);
				startActivity(intent);
			} else if (!type.equals("FUND") && !type.equals("MONET")) {
				if (type.equals("STOCK")) {
					Intent intent = new Intent(context, StockDetailActivity2.class);
					if (isLogin) {
						intent.putExtra("isOptional", false);
					} else {
						// When logged out, isOptional records whether the code is among the
						// locally recommended stocks. When logged in it is always false.
						intent.putExtra("isOptional", stockDataSource.isRecommended(anna.getCode()));
					}
					intent.putExtra("status", -1);
					intent.putExtra("type", "STOCK");
					intent.putExtra("fundCode", anna.getCode());
					startActivity(intent);
				}
			} else {
				// The fund screen receives an empty HomeStockEntitys and takes its code and url
				// from the notice instead.
				HomeStockEntitys entitys = new HomeStockEntitys();
				Intent intent = new Intent(context, FundDetailActivity.class);
				intent.putExtra("FUND", entitys);
				if (isLogin) {
					intent.putExtra("isOptional", false);
				} else {
					intent.putExtra("isOptional", stockDataSource.isRecommended(anna.getCode()));
				}
				intent.putExtra("status", -1);
				intent.putExtra("type", "F");
				intent.putExtra("url", anna.getAndroidUrl());
				intent.putExtra("fundCode", anna.getCode());
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(context, CommentsActivity.class);
			intent.putExtra("commentName", "");
			intent.putExtra("name", "");
			intent.putExtra("h5url", anna.getUrl());
			// status is 2 when the notice allows collecting and 1 otherwise.
			if (anna.isShowCollect()) {
				intent.putExtra("status", 2);
			} else {
				intent.putExtra("status", 1);
			}
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for REQUEST_CODE_RISK are handled, and every activity launched for a result
		// here uses that code.
		if (REQUEST_CODE_RISK == requestCode) {
			switch (resultCode) {
				// Result 201 means the user logged in. The avatar is shown from the local file, or
				// downloaded if the file is missing. Risk state is refreshed from preferences, and
				// then the recommended stocks are uploaded.
				case 201:
					isLogin = true;
					stockHeader.setLogin(isLogin);
					tv_login.setVisibility(View.GONE);
					if (CommonUtils.fileExists(AppConfig.headerPicDir
							+ File.separator + "header.png")) {
						iv_pic_big.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
								+ File.separator + "header.png", 80, 80));
						iv_pic_small.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
								+ File.separator + "header.png", 35, 35));
						titleBar.getAvatarView().setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
								+ File.separator + "header.png", 80, 80));
					} else {
						stockDataSource.getAll(User.class);
						List<User> users = stockDataSource.getAll(User.class);
						if (users != null && users.size() > 0) {
							downloadHeader(users.get(0).getHeadPath());
						}
					}
					isRisked = sharedPreferences.getBoolean("isRisked", false);
					if (isRisked) {
						riskLevel = sharedPreferences.getString("RiskLevel", "");
						riskLevelName = sharedPreferences.getString("RiskLevelName", "");
						momentRiskLevelName = sharedPreferences.getString("MomentRiskLevelName", "");
						momentRiskLevel = sharedPreferences.getString("MomentRiskLevel", "");
						ll_risk_doing.setVisibility(View.GONE);
						tv_risk_level.setVisibility(View.VISIBLE);
						ll_risk.setVisibility(View.VISIBLE);
						tv_level.setText(riskLevel);
						tv_riskname.setText(riskLevelName);
						titleBar.updateRisk(isRisked, riskLevel, riskLevelName);
					}
					// Uploads the stored recommendations under the new token.
					uploadRecommendStocks();
					break;
				// Result 302 marks the risk test as done. If the user was logged out, it also logs
				// them in and, when the logged-in filter list is not empty, reloads filters and
				// the list from local data. Otherwise it shows rl_home instead of fl_home. The
				// risk views are updated in both cases.
				case 302:
					isRisked = true;
					if (!isLogin) {
						isLogin = true;
						stockHeader.setLogin(isLogin);
						tv_login.setVisibility(View.GONE);
						filterEntities = stockDataSource.getFilterEntities(isLogin);
						if (CommonUtils.fileExists(AppConfig.headerPicDir
								+ File.separator + "header.png")) {
							iv_pic_big.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
									+ File.separator + "header.png", 80, 80));
							iv_pic_small.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
									+ File.separator + "header.png", 35, 35));
							titleBar.getAvatarView().setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
									+ File.separator + "header.png", 80, 80));
						}
						if (filterEntities != null && filterEntities.size() > 0) {
							typeAdapter.notifyDataChanged();
							filterData.setStockEntities(filterEntities);
							fvTopFilter.setData(activity, filterData);
							stockList = stockDataSource.getHomeStocks(isLogin);
							travelingAdapter.setStockMode(isLogin);
							travelingAdapter.replaceItems(stockList);
							stockHeader.setCount(stockList.size());
							fl_home.setVisibility(View.VISIBLE);
							rl_home.setVisibility(View.GONE);
						} else {
							fl_home.setVisibility(View.GONE);
							rl_home.setVisibility(View.VISIBLE);
						}
					}
					riskLevel = sharedPreferences.getString("RiskLevel", "");
					riskLevelName = sharedPreferences.getString("RiskLevelName", "");
					momentRiskLevelName = sharedPreferences.getString("MomentRiskLevelName", "");
					momentRiskLevel = sharedPreferences.getString("MomentRiskLevel", "");
					ll_risk_doing.setVisibility(View.GONE);
					tv_risk_level.setVisibility(View.VISIBLE);
					ll_risk.setVisibility(View.VISIBLE);
					tv_level.setText(riskLevel);
					tv_riskname.setText(riskLevelName);
					titleBar.updateRisk(isRisked, riskLevel, riskLevelName);
					break;
				default:
					break;
			}
		}
	}

	// Fades the avatar area in or out depending on the list scroll offset.
	final void onScrollChanged() {
		// scrollY is set outside this method. A value of zero or more makes the bar background
		// transparent, and a negative value makes it white.
		if (scrollY >= 0) {
			flActionMore.setBackgroundColor(context.getResources().getColor(
					R.color.transparent));
		} else {
			flActionMore.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		float alpha = 0 * 1.0f;
		if (scrollY > 0) {
			// Positive offsets fade the avatar area over 60 px: scrollY 30 gives 1 - 30/60 = 0.5,
			// and 60 or more gives 0.
			alpha = 1 - scrollY * 1.0f / 60.0f;
			if (alpha < 0) {
				alpha = 0;
			}
			flPic.setAlpha(alpha);
		} else {
			// Negative offsets scale over maxScroll - scrollRange = 130 px: scrollY -65 gives
			// 65/130 = 0.5, and -130 or lower is clamped to 1.
			alpha = Math.abs(scrollY) * 1.0f / (maxScroll - scrollRange);
			if (alpha < 0) {
				alpha = 0;
			}
			if (alpha > 1) {
				alpha = 1;
			}
			flPic.setAlpha(1);
			// Below full alpha, the title and header fade together and the small avatar stays
			// hidden. Reaching 1 sets isTitleShown, and after that this branch always shows the
			// white background and the small avatar.
			if (alpha < 1 && !isTitleShown) {
				titleBar.updateAlpha(alpha, hasAnna);
				headerFilterView.updateAlpha(alpha);
				flPic.setBackgroundColor(context.getResources().getColor(
						R.color.transparent));
				iv_pic_small.setVisibility(View.GONE);
			} else {
				isTitleShown = true;
				flPic.setBackgroundColor(context.getResources().getColor(
						R.color.white));
				iv_pic_small.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onFilterChanged(int filterType, boolean needSync) {
		// Case 0 only updates the status icons, and touches the pinned bar only when needSync is
		// set. Cases 1 and 2 advance one sort key, reset the other, show both on the pinned and
		// header filters, and re-query the list from local data.
		switch (filterType) {
			case 0:
				if (needSync) {
					fvTopFilter.updateStatus(filterType, -1);
				}
				headerFilterView.onStatusChanged(filterType, -1);
				break;
			case 1:
				// Cycles 0, 1, 2, 0: when sortOrder is 2, the next tap gives 3 % 3 = 0.
				sortOrder = (++sortOrder) % 3;
				sortType = 0;
				fvTopFilter.updateStatus(filterType, sortOrder);
				fvTopFilter.updateStatus(2, sortType);
				headerFilterView.onStatusChanged(filterType, sortOrder);
				headerFilterView.onStatusChanged(2, sortType);
				stockList = stockDataSource.queryHomeStocks(isLogin, filterParams,
						sortOrder, sortType);
				travelingAdapter.replaceItems(stockList);
				stockHeader.setCount(stockList.size());
				break;
			case 2:
				sortType = (++sortType) % 3;
				sortOrder = 0;
				fvTopFilter.updateStatus(filterType, sortType);
				fvTopFilter.updateStatus(1, sortOrder);
				headerFilterView.onStatusChanged(filterType, sortType);
				headerFilterView.onStatusChanged(1, sortOrder);
				stockList = stockDataSource.queryHomeStocks(isLogin, filterParams,
						sortOrder, sortType);
				travelingAdapter.replaceItems(stockList);
				stockHeader.setCount(stockList.size());
				break;

			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Any click handled here sets needRefresh, so the next onResume checks login again and
		// reloads.
		needRefresh = true;
		switch (v.getId()) {
			case R.id.pop_bg:
				typePopup.dismiss();
				pop_bg.setVisibility(View.GONE);
				break;
			case R.id.iv_more:
				MobclickAgent.onEvent(this, "OptionSearch");
				intent.setClass(context, SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.fl_pic:
				startActivity(new Intent(context, UserCentreActivity.class));

				break;
			case R.id.iv_action_more:
				MobclickAgent.onEvent(this, "OptionSearch");
				intent.setClass(context, SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.iv_pic_big:
				startActivity(new Intent(context, UserCentreActivity.class));

				break;
			case R.id.tv_risk:
				intent.setClass(context, RiskEvaluationActivity.class);
				webParams.put("title", "");
				webParams.put("url", AppConfig.riskJudgeHtmlUrl);
				webParams.put("content", "");
				intent.putExtra("params", webParams);
				startActivityForResult(intent, REQUEST_CODE_RISK);
				break;
			case R.id.ll_risk:
				intent.setClass(context, RiskEvaluationActivity.class);
				webParams.put("title", "");
				// Appends the four stored risk strings to the answer page url as query parameters.
				webParams.put("url", AppConfig.riskAnswerHtmlUrl + "?riskLevel="
						+ riskLevel + "&riskLevelName=" + riskLevelName
						+ "&momentRiskLevel=" + momentRiskLevel
						+ "&momentRiskLevelName=" + momentRiskLevelName);
				webParams.put("content", "");
				intent.putExtra("params", webParams);
				startActivityForResult(intent, REQUEST_CODE_RISK);
				break;
			case R.id.iv_optional_add:
				MobclickAgent.onEvent(this, "OptionAddOption");
				intent.setClass(context, SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_login:
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, REQUEST_CODE_RISK);
				break;
			case R.id.iv_editor:
				intent.setClass(context, EditorOptionalActivity.class);
				startActivity(intent);
				break;
			case R.id.iv_coll:
				// With exactly one entry, its page opens directly. Any other size shows both find
				// popups, which requires initFindTopPopup and initFindBottomPopup to have run
				// first.
				if (findList != null) {
					if (findList.size() == 1) {
						intent.setClass(context, H5WebviewActivity.class);
						webParams.put("title", "");
						webParams.put("url", findList.get(0).getFoundUrl());
						webParams.put("content", "");
						intent.putExtra("params", webParams);
						startActivity(intent);
					} else {
						showFindBottomPopup();
						showFindTopPopup();
					}
				}

				break;
			case R.id.iv_find_close:
				findBottomPopup.dismiss();
				findTopPopup.dismiss();
				pop_find_bg.setVisibility(View.GONE);
				break;
			case R.id.iv_find_1:
				intent.setClass(context, H5WebviewActivity.class);
				webParams.put("title", "");
				// The two find buttons read entries 0 and 1, matching the two images that
				// initFindTopPopup loads.
				webParams.put("url", findList.get(0).getFoundUrl());
				webParams.put("content", "");
				intent.putExtra("params", webParams);
				startActivity(intent);
				break;
			case R.id.iv_find_2:
				intent.setClass(context, H5WebviewActivity.class);
				webParams.put("title", "");
				webParams.put("url", findList.get(1).getFoundUrl());
				webParams.put("content", "");
				intent.putExtra("params", webParams);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	private void uploadRecommendStocks() {
		// Sends every stored RecommendStock as unescaped JSON under assessRecommendStrs, with the
		// token, to the same endpoint loadFindStocks uses. StockRequestCallback handles the reply.
		request = new PostRequester(this, new StockRequestCallback(this));
		request.setShowDialog(true);
		requestParams.clear();
		requestParams.put("assessRecommendStrs", new GsonBuilder().disableHtmlEscaping().create().toJson(
				stockDataSource.getAll(RecommendStock.class)));
		request.postWithToken(AppConfig.findMyFollowListUrl, requestParams,
				sharedPreferences.getString("access_token", ""), "");
	}

	final void initFindTopPopup() {
		// Needs at least two findList entries, because it loads images for indexes 0 and 1.
		// Outside touches do not close it; the close button in the bottom popup closes both
		// popups.
		View popupView = inflater.inflate(R.layout.find_top_layout, null);
		findTopPopup = new PopupWindow(popupView,
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		findImage1 = (ImageView) popupView.findViewById(R.id.iv_find_1);
		findImage1.setOnClickListener(this);
		findImage2 = (ImageView) popupView.findViewById(R.id.iv_find_2);
		findImage2.setOnClickListener(this);
		imageLoader.displayImage(findList.get(0).getFoundImg(), findImage1);
		imageLoader.displayImage(findList.get(1).getFoundImg(), findImage2);
		findTopPopup.setBackgroundDrawable(null);
		findTopPopup.setTouchable(true);
		findTopPopup.setOutsideTouchable(false);
		findTopPopup.setAnimationStyle(R.style.PopupTopAnimation);
	}

	private void showFindTopPopup() {
		findTopPopup.showAtLocation(anchorView, Gravity.TOP, 0, 0);
	}

	final void initFindBottomPopup() {
		// Holds only the close button. showFindBottomPopup shows pop_find_bg behind it, and the
		// close click hides that layer again.
		View popupView = inflater.inflate(R.layout.find_bottom_layout, null);
		findBottomPopup = new PopupWindow(popupView,
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		findCloseImage = (ImageView) popupView.findViewById(R.id.iv_find_close);
		findCloseImage.setOnClickListener(this);
		findBottomPopup.setBackgroundDrawable(null);
		findBottomPopup.setTouchable(true);
		findBottomPopup.setOutsideTouchable(false);
		findBottomPopup.setAnimationStyle(R.style.PopupAnimation);
	}

	private void showFindBottomPopup() {
		pop_find_bg.setVisibility(View.VISIBLE);
		findBottomPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Built once with FilterTagAdapter; showTypePopup swaps in a StockFilterTagAdapter on every open.
	 * Outside touches dismiss it, and so does a tap on pop_bg, which also hides the dim layer.
	 */
	private void initTypePopup() {
		// use a custom layout for the popup window
		View popupView = inflater.inflate(R.layout.select_stock_popu_layout,
				null);

		typePopup = new PopupWindow(popupView,
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		typeFlowLayout = (TagFlowLayout) popupView
				.findViewById(R.id.id_flowlayout);

		typeAdapter = new FilterTagAdapter(
				this, filterEntities);
		typeFlowLayout.setMaxSelectCount(1);
		typeFlowLayout.setAdapter(typeAdapter);

		typeFlowLayout.setOnTagClickListener(new FilterTagClickListener(this));
		ColorDrawable colorDrawable = new ColorDrawable(
				getResources().getColor(R.color.bg_color_tra));
		typePopup.setBackgroundDrawable(colorDrawable);
		typePopup.setTouchable(true);
		typePopup.setOutsideTouchable(true);
	}

	final void showTypePopup() {
		// Builds a new adapter from the current filterEntities before each showing, so changes to
		// the list since the last opening appear. pop_bg dims the rest of the screen until it is
		// tapped.
		typeAdapter = new StockFilterTagAdapter(
				this, filterEntities);
		typeFlowLayout.setMaxSelectCount(1);
		typeFlowLayout.setAdapter(typeAdapter);
		typePopup.showAsDropDown(anchorView);
		pop_bg.setVisibility(View.VISIBLE);
	}

	private void applyTypeFilter(FilterStockEntity filterEntity) {
		// Clears filterParams first. One type name leaves the map empty, a second is mapped to a
		// different concreteTypeName value, and any other name is stored as it is. onFilterChanged
		// reads the map when it re-queries.
		filterParams.clear();
		if (!filterEntity.getTypeName().equals("全部")) {
			if (filterEntity.getTypeName().equals("开放型基金")) {
				filterParams.put("concreteTypeName", "基金");
			} else {
				filterParams
						.put("concreteTypeName", filterEntity.getTypeName());
			}
		}
	}


	public String getStockType(HomeStockEntitys homeEntity) {
		String stockType;
		// Reads the concrete type from getStocks when logged in and from getRecommendStocks
		// otherwise. SZ, HK and SH are returned unchanged, and every other value becomes F.
		if (isLogin) {
			stockType = homeEntity.getStocks().getConcreteType();
		} else {
			stockType = homeEntity.getRecommendStocks().getConcreteType();
		}
		if (stockType.equals("SZ") || stockType.equals("HK")
				|| stockType.equals("SH")) {
			return stockType;
		} else {
			stockType = "F";
		}
		return stockType;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
		MobclickAgent.onResume(this);
		// The moment risk values are re-read on every resume, so the answer page url uses the
		// latest ones.
		momentRiskLevelName = sharedPreferences.getString("MomentRiskLevelName", "");
		momentRiskLevel = sharedPreferences.getString("MomentRiskLevel", "");
		// Set by any click in onClick and cleared at the end of this block, so later resumes skip
		// the block until the next click.
		if (needRefresh) {
			if (isFirstLaunch) {
				if (isLogin) {
					loadFindStocks(1);
				} else {
					loadRecommendStocks(1);
				}
			}
			// Picks up a login finished on another screen: preferences say logged in while this
			// activity still has isLogin false.
			if (!isLogin && sharedPreferences.getBoolean("isLogin", false)) {
				isLogin = true;
				stockHeader.setLogin(isLogin);
				tv_login.setVisibility(View.GONE);
				if (CommonUtils.fileExists(AppConfig.headerPicDir
						+ File.separator + "header.png")) {
					iv_pic_big.setImageBitmap(CommonUtils.decodeSampledBitmap(
							AppConfig.headerPicDir + File.separator
									+ "header.png", 80, 80));
					iv_pic_small.setImageBitmap(CommonUtils.decodeSampledBitmap(
							AppConfig.headerPicDir + File.separator
									+ "header.png", 35, 35));
					titleBar.getAvatarView().setImageBitmap(
							CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
									+ File.separator + "header.png", 80, 80));
				}
				isRisked = sharedPreferences.getBoolean("isRisked", false);
				if (isRisked) {
					riskLevel = sharedPreferences.getString("RiskLevel", "");
					riskLevelName = sharedPreferences.getString("RiskLevelName", "");
					ll_risk_doing.setVisibility(View.GONE);
					tv_risk_level.setVisibility(View.VISIBLE);
					ll_risk.setVisibility(View.VISIBLE);
					tv_level.setText(riskLevel);
					tv_riskname.setText(riskLevelName);
					titleBar.updateRisk(isRisked, riskLevel, riskLevelName);
				}
				// Reloads the followed list for the new login. On a first launch this runs after
				// the reload just above.
				loadFindStocks(1);
			}
			needRefresh = false;
		}
	}




	@Override
	public void onReset() {
		// Returns the screen to the logged-out state: default avatars, an empty filter list with
		// the tag adapter told to redraw, and both the risk prompt and the login prompt shown
		// again.
		stockDataSource = new OrmStockDataSource(this);
		fl_home.setVisibility(View.GONE);
		rl_home.setVisibility(View.VISIBLE);
		iv_pic_big.setImageDrawable(getResources().getDrawable(
				R.mipmap.header));
		iv_pic_small.setImageDrawable(getResources().getDrawable(
				R.mipmap.header));
		titleBar.getAvatarView().setImageDrawable(getResources().getDrawable(R.mipmap.header));
		filterEntities.clear();
		typeAdapter.notifyDataChanged();
		isLogin = false;
		isRisked = false;
		ll_risk_doing.setVisibility(View.VISIBLE);
		tv_risk_level.setVisibility(View.GONE);
		ll_risk.setVisibility(View.GONE);
		titleBar.updateRisk(isRisked, riskLevel, riskLevelName);
		tv_login.setVisibility(View.VISIBLE);
	}



	@Override
	public void onOptionalChanged(String title, int length, boolean isFinished) {
	}

	@Override
	public void onCountChanged(int type, String value) {
	}



	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");

		MobclickAgent.onPause(this);
	}

	private void loadResolutionConfig() {
		// The resolution sent is always 1080*1920, whatever the device's screen. FindCallback
		// handles the reply.
		request = new PostRequester(activity, new FindCallback(this));
		request.setShowDialog(false);
		requestParams.clear();
		requestParams.put("resolution", "1080" + "*" + "1920");
		request.post(AppConfig.findFoundListUrl, requestParams, "");
	}


	public void downloadHeader(String urls) {
		// Saves the image at urls as header.png in the avatar folder that the avatar views decode
		// from. HeaderImageDownloadCallback handles completion.
		FileDownloader downloader = new FileDownloader(this, new HeaderImageDownloadCallback(this));
		downloader.download(urls, AppConfig.headerPicDir, "header.png");
	}

	@Override
	public void onHeaderChanged() {
		// Redraws all three avatars from the saved file, and changes nothing if the file is
		// missing.
		if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator
				+ "header.png")) {
			iv_pic_big.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
					+ File.separator + "header.png", 80, 80));
			iv_pic_small.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
					+ File.separator + "header.png", 35, 35));
			titleBar.getAvatarView().setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir
					+ File.separator + "header.png", 80, 80));
		}

	}

	@Override
	public void onNickNameChanged(String title) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxBus.getInstance().unregister(this);
		LoginStateBus.getInstance().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDef = false;
		// Back presses never reach super here. They go to exitOnDoublePress and the method returns
		// false, while other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnDoublePress();
		} else {
			isDef = super.onKeyDown(keyCode, event);
		}

		return isDef;
	}

	/**
	 * The first press arms exit and shows a toast, and the handler gets message 1 two seconds
	 * later. Another press while backPressed is still true finishes the activity.
	 */
	public void exitOnDoublePress() {
		if (!backPressed) {
			backPressed = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(1, 2000);
		} else {
			finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, and it belongs to the first permission requested in
		// onCreate.
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			ToastUtils
					.showToastNow(this,
							getResources().getString(R.string.permission_denied));
		}
	}

	public void showUpdateDialog(final UpVersion upVersion) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(getResources().getString(R.string.app_name_update));
		// The message lists the version, the size formatted by CommonUtils, and the change notes,
		// each on its own line.
		dialog.setMessage(getResources().getString(R.string.last_version)
				+ upVersion.getVersion()
				+ '\n'
				+ getResources().getString(R.string.last_version_size)
				+ CommonUtils.formatSize(upVersion.getSize())
				+ '\n'
				+ getResources().getString(R.string.last_version_content)
				+ '\n'
				+ upVersion.getContent());
		dialog.setPositiveButton(R.string.update,
				new UpdateDialogClickListener2(this, upVersion));
		// The later button is added only when status is not 1, so a status of 1 gives a dialog
		// with only the update button.
		if (upVersion.getStatus() != 1) {
			dialog.setNegativeButton(R.string.update_later,
					new DialogCancelListener(this));
		}
		dialog.create().show();

	}

}
