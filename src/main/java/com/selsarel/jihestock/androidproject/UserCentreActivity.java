/*
 * Shows the user centre screen: a nickname and avatar from the local database and a cached header
 * image, a risk assessment label, an unread message badge and a gold balance fetched from the
 * server. Login and risk state are read from SharedPreferences in onCreate and then change through
 * result codes delivered to onActivityResult. Menu rows open other screens, and most of them send
 * a logged-out user to LoginActivity instead. Share popup buttons route through the same onClick.
 * Server calls share one loader field and one requestParams map, and their callbacks receive this
 * activity.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.selsarel.jihestock.androidproject.bean.NewsCount;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.event.AvatarListener;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.ImageLoader;
import com.selsarel.jihestock.androidproject.event.LoginStateBus;
import com.selsarel.jihestock.androidproject.event.UserInfoListener;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.FileDownloader;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心界面
 */
public class UserCentreActivity extends BaseActivity implements View.OnClickListener,UserInfoListener,AvatarListener {
    private RelativeLayout rlMessage;
    private RelativeLayout rlCollection;
    private RelativeLayout rlAbout;
    private RelativeLayout rlSet;
    private ImageView ivLeft;
    /**
     * Every startActivityForResult here uses this code, including the settings and risk test
     * screens, so onActivityResult tells the outcomes apart only by result code.
     */
    public static final int LOGIN_REQUEST_CODE = 401;
    CircleImageView ivHeader;
    private TextView tvName;

    /**
     * Source for the stored User and RecommendStock rows; onReset replaces it with a new instance.
     */
    private StockDataSource dbManager;
	//我的金币
	@Bind(R.id.rl_gold)
	RelativeLayout rlGold;
    private LayoutInflater inflater;
	private View rootView;
	private ImageLoader userDataLoader;
	private boolean isLogin;
	@Bind(R.id.rl_invite)
	RelativeLayout rlInvite;
	@Bind(R.id.rl_risk)
	RelativeLayout rlRisk;
	@Bind(R.id.tv_riskname)
	TextView tvRiskname;
	private String riskLevel;
	@Bind(R.id.tv_risk)
	TextView tvRisk;
	@Bind(R.id.iv_risk)
	ImageView ivRisk;
	private String riskLevelName;
	@Bind(R.id.tv_gold)
	TextView tvGold;
	private String momentRiskLevelName;
	private String momentRiskLevel;
	/**
	 * Chooses which state updateRiskView shows; the risk level strings are reloaded from
	 * preferences whenever it becomes true in onActivityResult.
	 */
	private boolean isRisked;
	@Bind(R.id.rl_strategy)
	RelativeLayout rlStrategy;
	/**
	 * Shared by loadGold, loadMessageCount and uploadRecommendStocks; each call replaces it, so
	 * only the latest requester stays referenced here.
	 */
	private PostRequester loader;

	/**
	 * Running unread total behind tvMsgCount; onCountChanged subtracts read counts from it and
	 * hides the badge once it drops to zero or below.
	 */
	int msgCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_centre);
		// Must follow setContentView, because binding looks up the @Bind ids in the inflated
		// layout; bindViews later relies on rlStrategy, rlInvite, rlRisk and rlGold being set.
		ButterKnife.bind(this);
		// The login and risk state is read from sharedPreferences only here; afterwards it changes only
		// through the result codes handled in onActivityResult.
		isLogin = sharedPreferences.getBoolean("isLogin", false);
		isRisked = sharedPreferences.getBoolean("isRisked", false);
		riskLevel = sharedPreferences.getString("RiskLevel", "");
		riskLevelName = sharedPreferences.getString("RiskLevelName", "");
		momentRiskLevel = sharedPreferences.getString("MomentRiskLevel", "");
		momentRiskLevelName = sharedPreferences.getString("MomentRiskLevelName", "");
		inflater = LayoutInflater.from(this);
		// A separately inflated copy of the settings layout that is not attached here; it is used
		// only as the anchor passed to sharePopup.showAtLocation.
		rootView = inflater.inflate(R.layout.activity_my_setting, null);
		dbManager = new OrmStockDataSource(this);
		// bindViews must run before loadUserInfo, which writes to tvName, ivHeader and tvMsgCount
		// that bindViews looks up.
		bindViews();
		loadUserInfo();
    }

	/**
	 * Fills the header from local data (the first stored User's nickname and the cached header.png
	 * decoded at 50 by 50), then sets the risk label and starts the two server requests that need
	 * a login.
	 */
	private void loadUserInfo() {
		userDataLoader = new ImageLoader(this);
		List<User> list = dbManager.getAll(User.class);
		// With no stored User the name view is left as it is.
		if (list != null && list.size() > 0) {
			tvName.setText(list.get(0).getNickName());
		}
		// The avatar is shown only if the file already exists; unlike the login branch in
		// onActivityResult, no download is started here.
		if (CommonUtils.fileExists(AppConfig.headerPicDir+ File.separator + "header.png")){
			ivHeader.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir+File.separator+"header.png",50,50));
		}
		updateRiskView(isRisked);
		loadMessageCount();
		loadGold();
	}

	/**
	 * When logged in, posts to the score endpoint with the stored access token and lets
	 * GoldCallback fill tvGold; when logged out, formats the gold string with an empty argument.
	 */
	private void loadGold() {
		if (isLogin) {
			loader = new PostRequester(this, new GoldCallback(this));
			loader.setShowDialog(false);
			// requestParams is shared with other requests, so it is cleared to avoid sending
			// leftover keys such as assessRecommendStrs.
			requestParams.clear();
			loader.postWithToken(AppConfig.findMyScoreUrl,requestParams, sharedPreferences.getString("access_token",""), "");
		}else{
			tvGold.setText(String.format(getResources().getString(R.string.gold_win_my),""));
		}
	}

	/**
	 * Colors tvGold's text red from index 2 to the end, keeping the first two characters in the
	 * default color; for a six-character text, characters 2 to 5 turn red. The text must have at
	 * least two characters, or setSpan throws.
	 */
	final void highlightGold(){
		SpannableString ss = new SpannableString(tvGold.getText().toString());
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red_ee5e5e));
		ss.setSpan(span, 2, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvGold.setText(ss);
	}

	/**
	 * When logged in, asks the server for unread counts, which NewsCountCallback3 handles; when
	 * logged out, hides the badge.
	 */
	private void loadMessageCount() {
		if (isLogin) {
			loader = new PostRequester(this, new NewsCountCallback3(this));
			loader.setShowDialog(false);
			loader.postWithToken(AppConfig.getNewsCountUrl, requestParams, sharedPreferences.getString("access_token", ""), "");
		} else{
			tvMsgCount.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Registers this activity on both buses, looks up the views that ButterKnife does not bind,
	 * routes every clickable row and the popup background to onClick, and builds the share popup.
	 */
	private void bindViews() {
		// These registrations pair with the unregister calls in onDestroy.
		RxBus.getInstance().register(this);
		LoginStateBus.getInstance().register(this);
		rlMessage = (RelativeLayout) this.findViewById(R.id.rl_message);
		rlCollection = (RelativeLayout) this.findViewById(R.id.rl_collection);
		rlAbout = (RelativeLayout) this.findViewById(R.id.rl_about);
		rlSet = (RelativeLayout) this.findViewById(R.id.rl_set);
		ivLeft = (ImageView) this.findViewById(R.id.left);
		ivHeader = (CircleImageView) this.findViewById(R.id.iv_header);
		tvName = (TextView) this.findViewById(R.id.tv_name);
		tvMsgCount = (TextView)findViewById(R.id.tv_msg_count);
		popBg = findViewById(R.id.pop_bg);
		rlMessage.setOnClickListener(this);
		rlCollection.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		rlSet.setOnClickListener(this);
		ivLeft.setOnClickListener(this);
		ivHeader.setOnClickListener(this);
		popBg.setOnClickListener(this);
		// These four fields come from ButterKnife.bind in onCreate and would be null if bindViews
		// ran first.
		rlStrategy.setOnClickListener(this);
		rlInvite.setOnClickListener(this);
		rlRisk.setOnClickListener(this);
		rlGold.setOnClickListener(this);
		initSharePopup();
	}

	/**
	 * Dispatches by view id. Most rows open their screen when logged in and otherwise start
	 * LoginActivity for a result, so a login returns through onActivityResult; the about and risk
	 * rows skip the login check.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
	    switch (v.getId()) {
	        case R.id.left:
	            finish();
	            break;
			case R.id.rl_invite:
				if (isLogin) {
					intent.setClass(this, InviteFriendActivity.class);
					startActivity(intent);
				}else{
					intent.setClass(this,LoginActivity.class);
					startActivityForResult(intent,LOGIN_REQUEST_CODE);
				}
				break;
			case R.id.rl_gold:
				if (isLogin) {
					MobclickAgent.onEvent(this, "MineGold");
					intent.setClass(this, MyDayGoldCoinsActivity.class);
					intent.putExtra("nickname",tvName.getText().toString());
					startActivity(intent);
				}else{
					intent.setClass(this,LoginActivity.class);
					startActivityForResult(intent,LOGIN_REQUEST_CODE);
				}
				break;
			case R.id.rl_strategy:
				if (isLogin) {
					MobclickAgent.onEvent(this, "MineStrategy");
					intent.setClass(this, MyStrategyActivity.class);
					startActivity(intent);
				}else{
					intent.setClass(this,LoginActivity.class);
					startActivityForResult(intent,LOGIN_REQUEST_CODE);
				}
				break;
	        case R.id.rl_message:
	            if (isLogin) {
					MobclickAgent.onEvent(this, "MineNews");
					intent.setClass(this, MyMessageActivity.class);
					startActivity(intent);
				}else{
					intent.setClass(this,LoginActivity.class);
					startActivityForResult(intent,LOGIN_REQUEST_CODE);
				}
	            break;
	        case R.id.rl_collection:
				if (isLogin) {
					MobclickAgent.onEvent(this, "MineCollection");
					intent.setClass(this, MyCollectionActivity.class);
					startActivity(intent);
				}else{
					intent.setClass(this,LoginActivity.class);
					startActivityForResult(intent,LOGIN_REQUEST_CODE);
				}
	            break;
	        case R.id.rl_about:
				MobclickAgent.onEvent(this, "MineAbout");
	            intent.setClass(this, MyAboutActivity.class);
				startActivity(intent);
	            break;
			case R.id.rl_risk:
				MobclickAgent.onEvent(this, "MineTestDone");
				intent.setClass(this,H5WebviewActivity.class);
				// shareParams is a field, so these keys overwrite earlier values and the same map
				// is handed to the web screen each time.
				shareParams.put("title", "");
				shareParams.put("url",AppConfig.riskJudgeHtmlUrl); shareParams.put("content", "");
				intent.putExtra("params", shareParams);
				// Started for a result so that the test page's completion code can refresh the
				// risk label in onActivityResult.
				startActivityForResult(intent, LOGIN_REQUEST_CODE);
				break;
	        case R.id.rl_set:
				if (isLogin) {
					MobclickAgent.onEvent(this, "MineSetting");
					intent.setClass(this, MySettingActivity.class);
				}else{
					intent.setClass(this, LoginActivity.class);
				}
				// Settings and the login screen are both started for a result, so either one's
				// result code reaches onActivityResult.
				startActivityForResult(intent,LOGIN_REQUEST_CODE);
	            break;
	        case R.id.iv_header:
				if (isLogin) {
					MobclickAgent.onEvent(this, "MineSetting");
					intent.setClass(this, MySettingActivity.class);
				}else{
					intent.setClass(this,LoginActivity.class);
				}
				startActivityForResult(intent,LOGIN_REQUEST_CODE);
	            break;
	        // These ids belong to the share popup's buttons, whose clicks initSharePopup routes
	        // here.
	        case R.id.tv_weixin:
	            shareTo(SHARE_MEDIA.WEIXIN);
	            break;
	        case R.id.tv_weixin_circle:
	            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
	            break;
	        case R.id.tv_qq:
	            shareTo(SHARE_MEDIA.QQ);
	            break;
			// SMS leaves for the messaging app directly, so the popup and popBg are closed here,
			// while the other share targets leave them open.
			case R.id.tv_sms:
				sendSms(getResources().getString(R.string.share_title),getResources().getString(R.string.share_desc),"");
				sharePopup.dismiss();
				popBg.setVisibility(View.GONE);
				break;
	        case R.id.tv_cancel:
	            sharePopup.dismiss();
	            popBg.setVisibility(View.GONE);
	            break;
	        case R.id.pop_bg:
	            sharePopup.dismiss();
	            popBg.setVisibility(View.GONE);
	            break;
	        default:
	            break;
	    }

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded first so the Umeng share SDK can complete a share flow that returned to this
		// activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case LOGIN_REQUEST_CODE:
				switch (resultCode){
					case 111: // 退出登录
						// Resets the screen to its logged-out look; the stored risk strings stay
						// in their fields but are hidden by updateRiskView(false).
						isLogin = false;
						isRisked = false;
						tvName.setText("");
						ivHeader.setImageDrawable(getResources().getDrawable(R.mipmap.header));
						updateRiskView(isRisked);
						tvMsgCount.setVisibility(View.INVISIBLE);
						// Uses the plain gold string, not the formatted one that loadGold shows
						// when logged out.
						tvGold.setText(getResources().getString(R.string.gold));
						break;
					case 201: // 登录成功
						isLogin = true;
						List<User> list = dbManager.getAll(User.class);
						if (list != null && list.size() > 0) {
							tvName.setText(list.get(0).getNickName());
						}
						// If the avatar file is missing, it is downloaded from the first user's
						// head path, which first asks for the storage permission.
						if (CommonUtils.fileExists(AppConfig.headerPicDir+File.separator+"header.png")){
							ivHeader.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir+File.separator+"header.png",50,50));
						}else if (list != null && list.size() > 0){
							downloadHeader(list.get(0).getHeadPath());
						}
						// The risk strings are refreshed only when the stored flag is set;
						// otherwise the old values stay in their fields but are hidden.
						isRisked = sharedPreferences.getBoolean("isRisked", false);
						if (isRisked) {
							riskLevel = sharedPreferences.getString("RiskLevel", "");
							riskLevelName = sharedPreferences.getString("RiskLevelName", "");
							momentRiskLevel = sharedPreferences.getString("MomentRiskLevel", "");
							momentRiskLevelName = sharedPreferences.getString("MomentRiskLevelName", "");
						}
						updateRiskView(isRisked);
						loadMessageCount();
						loadGold();
						// The login screen must return an Intent with this result; a non-empty
						// scoreNum is shown in a gold reward dialog.
						if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))){
							CommonUtils.showGoldWinDialog(this,3,data.getStringExtra("scoreNum"));
						}
						break;
					case 302: // 风险测评完成
						isRisked = true;
						riskLevel = sharedPreferences.getString("RiskLevel", "");
						riskLevelName = sharedPreferences.getString("RiskLevelName", "");
						momentRiskLevel = sharedPreferences.getString("MomentRiskLevel", "");
						momentRiskLevelName = sharedPreferences.getString("MomentRiskLevelName", "");
						updateRiskView(isRisked);
						// A finished risk test while logged out also switches to the logged-in
						// state and loads the name, avatar, badge and gold, but starts no avatar
						// download, unlike the 201 branch.
						if (!isLogin) {
							isLogin = true;
							List<User> users = dbManager.getAll(User.class);
							if (users != null && users.size() > 0) {
								tvName.setText(users.get(0).getNickName());
							}
							if (CommonUtils.fileExists(AppConfig.headerPicDir+File.separator+"header.png")){
								ivHeader.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir+File.separator+"header.png",50,50));
							}
							loadMessageCount();
							loadGold();
						}
						break;
				}
				break;
		}
	}

	/**
	 * The parameter, not the field, picks the branch: true shows riskLevelName with the risk-level
	 * label and hides ivRisk; false hides the name and shows ivRisk with the evaluation prompt.
	 */
	public void updateRiskView(boolean isRisked){
		if (isRisked){
			tvRiskname.setText(riskLevelName);
			tvRiskname.setVisibility(View.VISIBLE);
			ivRisk.setVisibility(View.INVISIBLE);
			tvRisk.setText(getResources().getString(R.string.you_risk_level));
		}else{
			tvRiskname.setVisibility(View.INVISIBLE);
			ivRisk.setVisibility(View.VISIBLE);
			tvRisk.setText(getResources().getString(R.string.risk_evaluation));
		}
	}

	@Override
	public void onReset() {
		// Later database reads in this activity use this new instance.
		dbManager = new OrmStockDataSource(this);
	}

	// 消息总数
	TextView tvMsgCount;
	/**
	 * Per-type unread counts that getCountByType searches in list order.
	 */
	ArrayList<NewsCount> newsCounts = new ArrayList<>();
	// 根据类型查找信息在系统中未读的数量
	public int getCountByType(String type) {
		int count = 0;
		for (int i = 0; i < newsCounts.size(); i++) {
			if (newsCounts.get(i).getType().equals(type)) {
				count = newsCounts.get(i).getCount();
				break;
			}
		}
		return count;
	}

	@Override
	public void onCountChanged(int count,String type) {
		if (type.equals("ALL")){
			tvMsgCount.setVisibility(View.INVISIBLE);
		}else{
			msgCount -= count;
			if (msgCount > 0){
				tvMsgCount.setText(msgCount+"");
			}else {
				tvMsgCount.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onOptionalChanged(String type, int count,boolean add) {

	}

	/**
	 * Reused on each risk-row click and passed to the web screen as the params extra.
	 */
	private HashMap<String, String> shareParams = new HashMap<String, String>();
	private UMImage shareImage;
	View popBg;
	PopupWindow sharePopup;
	/**
	 * Shared by all server requests in this class; loadGold and uploadRecommendStocks clear it
	 * before use.
	 */
	private Map<String,String> requestParams = new HashMap<String, String>();
	/**
	 * Builds the share popup once: full width, content height, a gray background, outside touches
	 * enabled and a custom animation; every button clicks back into this activity's onClick.
	 */
	private void initSharePopup() {
	    View contentView = inflater.inflate(R.layout.popu_share, null);
	    TextView tvQQ = (TextView) contentView.findViewById(R.id.tv_qq);
	    TextView tvWXCircle = (TextView) contentView.findViewById(R.id.tv_weixin_circle);
	    TextView tvWX = (TextView) contentView.findViewById(R.id.tv_weixin);
		TextView tvSms=(TextView)contentView.findViewById(R.id.tv_sms);
	    TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
	    tvQQ.setOnClickListener(this);
	    tvWXCircle.setOnClickListener(this);
	    tvWX.setOnClickListener(this);
		tvSms.setOnClickListener(this);
	    tvCancel.setOnClickListener(this);
	    sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT
	        );
	    ColorDrawable dw = new ColorDrawable(getResources().getColor(
	                R.color.gray_eaeaea));
	    sharePopup.setBackgroundDrawable(dw);
	    sharePopup.setTouchable(true);
	    sharePopup.setOutsideTouchable(true);
	    sharePopup.setAnimationStyle(R.style.PopupAnimation);
	}

    /**
     * Shows popBg first, then places the popup at the bottom with no offset.
     */
    private void showSharePopup() {
        popBg.setVisibility(View.VISIBLE);
        sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Joins title, desc and content with CRLF, giving "T\r\nD\r\n" for an empty content, and
     * passes the result as the sms_body extra of a view Intent for the messaging app.
     */
    private void sendSms(String title, String desc, String content){
		String temp=title+"\r\n"+desc+"\r\n"
				+content;

        Uri uri=Uri.parse("smsto:");
        Intent it=new Intent(Intent.ACTION_VIEW,uri);
        it.putExtra("sms_body",temp);
        it.setType("vnd.android-dir/mms-sms");
        startActivity(it);
    }
	private void shareTo(SHARE_MEDIA platform) {
		// The icon bitmap is decoded on the first share only and reused afterwards.
		if (shareImage == null) {
			shareImage = new UMImage(
					this, BitmapFactory.decodeResource(getResources(),R.mipmap.icon_app));
		}
	    String targetUrl = "";
	    // Shares the title and description strings with an empty target URL; the outcome is
	    // reported to shareListener.
	    new ShareAction(this).setPlatform(platform)
	            .setCallback(shareListener)
	            .withTitle(getResources().getString(R.string.share_title))
	            .withText(getResources().getString(R.string.share_desc))
	            .withTargetUrl(targetUrl)
	            .withMedia(shareImage)
	            .share();
	}
	UMShareListener shareListener = new ShareResultListener2(this);

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause under the same page name, so both must
		// change together.
		MobclickAgent.onPageStart("UserCentreScreen");
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserCentreScreen");
		MobclickAgent.onPause(this);
	}

    @Override
    public void onHeaderChanged() {
        // If the file is gone, the current image stays as it is.
        if (CommonUtils.fileExists(AppConfig.headerPicDir+File.separator+"header.png")){
            ivHeader.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir+File.separator+"header.png",50,50));
        }
    }

    @Override
    public void onNickNameChanged(String nkN) {
        tvName.setText(nkN);
        // A nickname change also reloads the gold balance from the server.
        loadGold();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bus registrations from bindViews and cancels OkHttp requests tagged with this
        // activity, so their callbacks do not reach a destroyed screen.
        RxBus.getInstance().unregister(this);
        LoginStateBus.getInstance().unregister(this);
		OkHttpUtils.getInstance().cancelTag(this);
    }

	/**
	 * Sets the name and centers it horizontally only when the view's layout width, converted from
	 * pixels to dp, is under 90; otherwise the params are reapplied unchanged.
	 */
	private void setNicknameLayout(String name){
		tvName.setText(name);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
		if (DensityUtil.px2dip(this,params.width) < 90){
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tvName.setLayoutParams(params);
		}else {
			tvName.setLayoutParams(params);
		}
	}


	private void uploadRecommendStocks(){
		// Serializes every stored RecommendStock to a JSON array, posts it as assessRecommendStrs
		// with the access token, and lets LoginResponseCallback handle the reply.
		loader = new PostRequester(this, new LoginResponseCallback(this));
		loader.setShowDialog(false);
		requestParams.clear();
		List<RecommendStock> list = dbManager.getAll(RecommendStock.class);
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		// HTML escaping is off, so characters such as '<' and '=' are sent as they are.
		requestParams.put("assessRecommendStrs",gson.toJson(list));
		loader.postWithToken(AppConfig.findMyFollowListUrl,requestParams, sharedPreferences.getString("access_token",""), "");
	}

	public void downloadHeader(String url){
		// This local FileDownloader shadows the loader field, which stays unchanged.
		FileDownloader loader = new FileDownloader(this,new AvatarDownloadCallback(this));
		// The permission result arrives asynchronously, and saveHeader acts on it.
		RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(isSuccess -> saveHeader(loader, url, isSuccess));
	}

	/**
	 * When permission is granted, downloads the URL into headerPicDir as header.png, the same file
	 * the avatar readers check; AvatarDownloadCallback handles the result. When it is denied,
	 * shows a toast instead.
	 */
	void saveHeader(FileDownloader loader, String url, Boolean isSuccess) {
		if (isSuccess) {
			loader.download(url, AppConfig.headerPicDir,"header.png");
		}else {
			ToastUtils.showToastNow(this,getResources().getString(R.string.permission_denied));
		}
	}
}
