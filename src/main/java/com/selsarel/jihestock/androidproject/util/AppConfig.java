/*
 * Holds the client's fixed values: a network timeout, string keys, two base URLs, storage
 * directories and one absolute URL per server endpoint. Each endpoint is built by appending a path
 * to apiBaseUrl or htmlBaseUrl while the class initialises. Java runs static initialisers in
 * textual order, so the base URLs must stay declared above every field that reads them. A field
 * moved above them would read null and become a string starting with "null". Storage paths are the
 * only values set after loading, through initStoragePaths. FileDownloader reads the timeout and
 * PostRequester reads the token key.
 */
package com.selsarel.jihestock.androidproject.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 这个类包含了项目中的应用参数，比如服务器地址、请求地址参数等
 * 
 */
public class AppConfig {
	/**
	 * Timeout in milliseconds, so 30000 is 30 seconds; FileDownloader applies this one value to
	 * the connect, read and write timeouts of every download it starts.
	 */
	public static final long TIMEOUT_MILLIS = 30000L;
	
	// 参数KEY
	public static final String PARAMS_KEY = "params";// 请求参数KEY
	/**
	 * Besides serving as a key, this string is the HTTP header name that carries the token in
	 * PostRequester's postWithToken and uploadFile requests, so renaming it changes what the
	 * server receives.
	 */
	public static final String ACCESS_TOKEN_KEY = "access_token";// token的KEY
	public static final String IS_RISKED_KEY = "isRisked";// 是否进行风险测评
	public static final String IS_FIRST_KEY = "IsFirst";// 是否第一次登录
	public static final String IS_HAVE_DATA_KEY = "IsHaveData";// 是否有数据
	public static final String IS_ANNAED_KEY = "IsAnnaed";// 是否绑定账号
	public static final String MI_ALIAS_KEY = "MiAlias";// 小米alias
	public static final String RISK_LEVEL_KEY = "RiskLevel";// 风险级别，实际数字
	public static final String RISK_LEVEL_NAME_KEY = "RiskLevelName";// 风险级别，中文
	public static final String MOMENT_RISK_LEVEL_KEY = "MomentRiskLevel";// 前台展示风险级别，实际数字
	public static final String MOMENT_RISK_LEVEL_NAME_KEY = "MomentRiskLevelName";// 前台展示风险级别，中文
	public static final String COOKIE_KEY = "cookie";// 接口的cookie
	public static final String IS_HAVE_USER_DEVICE_KEY = "isHaveUserDevice";// 用户是否添加买入卖出备注
	public static final String AD_PAGE_KEY = "adPage";// 广告页面

	
	// 主路径
	public static String apiBaseUrl = server("http://m.stockapp.example/stock/app");
	/**
	 * Built through server() like apiBaseUrl above, so one system property moves the API and the
	 * HTML pages to the same other host while both keep their paths.
	 */
	public static String htmlBaseUrl = server("http://m.stockapp.example/stock/html");
	/**
	 * The bare site root, without the /stock path, which also passes through the same server()
	 * override.
	 */
	public static String siteUrl = server("http://m.stockapp.example");

	/** The system property stockapp.server (e.g. http://127.0.0.1:8080) points the base URLs at another server. */
	private static String server(String url) {
		// Read once for each base URL while the class initialises; setting the property after
		// AppConfig has loaded changes none of the strings already built.
		String server = System.getProperty("stockapp.server");
		// Only the default scheme-and-host prefix is replaced and the rest of the path is kept, so
		// a property value V turns the API base into V followed by /stock/app. When the property
		// is absent, the default URL is returned unchanged.
		return server == null ? url : url.replace("http://m.stockapp.example", server);
	}

	/**
	 * Null until initStoragePaths sets it; the two directories below are derived from it and are
	 * also null until then.
	 */
	public static String storageRoot;
	public static String headerPicDir;
	public static String noticePdfDir;

	/**
	 * 初始化存储路径，只在第一次调用时生效
	 * @param path 存储根目录
	 */
	public static void initStoragePaths(String path) {
		// The guard lets the first call with a non-empty path win, and every later call is
		// ignored. A null or empty argument leaves the root empty, so a later call can still set
		// all three fields.
		if (TextUtils.isEmpty(storageRoot)) {
			storageRoot = path;
			// Each directory is a child of the root, joined with the platform separator; for a
			// root R they become R/headerPic and R/noticePDF. Nothing here creates them on disk.
			headerPicDir = storageRoot + File.separator + "headerPic";
			noticePdfDir = storageRoot + File.separator + "noticePDF";
		}
	}


	/**
	 * 登录
	 */
	public static String sendSmsCodeUrl = apiBaseUrl + "/register/sms/sendcode";
	/**
	 * Each endpoint field is a plain concatenation evaluated once at class load. None of them is
	 * final, and reassigning apiBaseUrl later does not rebuild any string already made from it.
	 */
	public static String saveSmsVerifyUrl = apiBaseUrl + "/register/verSMS/save";

	public static String loginUrl = apiBaseUrl + "/login/do";


	/**
	 * 个人信息
	 */
	public static String updateNicknameUrl = apiBaseUrl + "/user/update_user_nikename";
	public static String toUpdateMobileUrl = apiBaseUrl + "/user/to_update_mobile";
	public static String updateMobileUrl = apiBaseUrl + "/user/update_mobile";
	public static String bindingMobileUrl = apiBaseUrl + "/user/bindingMobile";
	public static String bindingWechatUrl = apiBaseUrl + "/user/bindingWechat";
	public static String uploadHeadUrl = apiBaseUrl + "/head/upload";


	/**
	 * 首页
	 */
	public static String findAssessListUrl = apiBaseUrl + "/assess/findAssessList";
	public static String notLoggedRefreshDataListUrl = apiBaseUrl + "/index/notLoggedRefreshDataList";
	public static String findMyFollowListUrl = apiBaseUrl + "/follow/findMyFollowList";
	public static String lastNoticeUrl = apiBaseUrl + "/notice/last_notice";
	public static String findTopQueryUrl = apiBaseUrl + "/follow/findTopQuery";
	public static String findLoginByQueryNameUrl = apiBaseUrl + "/security/info/findLoginByQueryName";
	public static String findSecurityInfoByQueryNameUrl = apiBaseUrl + "/security/info/findSecurityInfoByQueryName";
	public static String findPageByQueryNameUrl = apiBaseUrl + "/security/info/findPageByQueryName";
	public static String findLoginPageByQueryNameUrl = apiBaseUrl + "/security/info/findLoginPageByQueryName";
	public static String deleteMyFollowUrl = apiBaseUrl + "/follow/deleteMyFollow";
	public static String addMyFollowUrl = apiBaseUrl + "/follow/addMyFollow";
	public static String updateRiskLevelUrl = apiBaseUrl + "/user/updateRiskLevel";


	/**
	 * 理财
	 */
	public static String findFundByCodeUrl = apiBaseUrl + "/security/fund/findFundByCode";
	public static String saveObserverUrl = apiBaseUrl + "/observer/save_observer";
	public static String getObserverSettingUrl = apiBaseUrl + "/observer/get_observer_setting";
	public static String addCommentUrl = apiBaseUrl + "/comment/add";
	public static String addReplyUrl = apiBaseUrl + "/comment/reply/add";
	public static String isCollectUrl = apiBaseUrl + "/collect/isCollect";
	public static String addCollectUrl = apiBaseUrl + "/collect/addCollect";
	public static String deleteCollectUrl = apiBaseUrl + "/collect/deleteCollect";
	public static String findCollectPageUrl = apiBaseUrl + "/collect/findCollectPage";
	public static String findNoticeByCodeUrl = apiBaseUrl + "/security/notice/find_notice_by_code";


	/**
	 * 消息
	 */
	public static String newsListUrl = apiBaseUrl + "/newscontent/list";
	public static String getNewsCountUrl = apiBaseUrl + "/myNews/get_news_count";
	public static String modifyNewsToReadUrl = apiBaseUrl + "/myNews/modify_news_to_read";
	public static String myNewsListUrl = apiBaseUrl + "/myNews/list";
	public static String modifyNewsToReadIdUrl = apiBaseUrl + "/myNews/modify_news_to_read_id";
	public static String doUserLogInUrl = apiBaseUrl + "/push/do_user_log_in";
	public static String doUserLogOutUrl = apiBaseUrl + "/push/do_user_log_out";
	public static String registerWechatUrl = apiBaseUrl + "/register/wechat/save";


	/**
	 * 发现
	 */
	public static String updateSortsUrl = apiBaseUrl + "/follow/updateSorts";
	public static String deleteMyFollowsUrl = apiBaseUrl + "/follow/deleteMyFollows";
	public static String findFoundListUrl = apiBaseUrl + "/found/findFoundList";


	/**
	 * K线页面
	 */
	public static String findStockByCodeUrl = apiBaseUrl + "/security/stock/find_stock_by_code";
	public static String stockAnalysisDayUrl = apiBaseUrl + "/stock/analysis/day";
	public static String minutesForAppUrl = apiBaseUrl + "/security/analysis/minutesForApp";
	public static String dailyKLineUrl = apiBaseUrl + "/security/analysis/daily_k_line";
	public static String weeklyKLineUrl = apiBaseUrl + "/security/analysis/weekly_k_line";
	public static String monthKLineUrl = apiBaseUrl + "/security/analysis/month_k_line";


	/**
	 * 共有的
	 */
	public static String findGuidePageUrl = apiBaseUrl + "/guide/find_guide_page";
	public static String isHaveUserDeviceUrl = apiBaseUrl + "/user/isHaveUserDevice";
	public static String appVersionUrl = apiBaseUrl + "/app/version";
	public static String findStartPageUrl = apiBaseUrl + "/startpage/findStartPage";
	public static String findLoginCustomUrl = apiBaseUrl + "/login/findLoginCustom";


	/**
	 * 优化页面
	 */
	public static String findOptimizationIndexUrl = apiBaseUrl + "/optimization/findOptimizationIndex";
	public static String findAnalysisTypeListUrl = apiBaseUrl + "/stock/analysis/findAnalysisTypeList";
	public static String findAnalysisStockListUrl = apiBaseUrl + "/stock/analysis/findAnalysisStockList";
	public static String addAnalysisMyFollowUrl = apiBaseUrl + "/analysis/myfollow/addAnalysisMyFollow";
	public static String deleteAnalysisMyFollowUrl = apiBaseUrl + "/analysis/myfollow/deleteAnalysisMyFollow";
	public static String findAnalysisMyFollowListUrl = apiBaseUrl + "/analysis/myfollow/findAnalysisMyFollowList";
	public static String isAnalysisMyFollowUrl = apiBaseUrl + "/stock/analysis/isAnalysisMyFollow";

	/**
	 * Unlike the analysis endpoints around it, this path sits under jihe_news and ends with an
	 * _android suffix, so it does not follow the /stock/analysis prefix of its group.
	 */
	public static String findAnalysisNewsUrl = apiBaseUrl + "/jihe_news/find_analysis_news_android";

	/**
	 * 交易信息
	 */
	public static String stockTransactionInfoUrl = apiBaseUrl + "/security/analysis/stock_transaction_info";

	
	/**
	 * 积分相关
	 */
	public static String findUserScoreSourceUrl = apiBaseUrl + "/score/source/findUserScoreSource";
	public static String findMyScoreUrl = apiBaseUrl + "/score/findMyScore";
	public static String saveUserScoreBySourceTypeUrl = apiBaseUrl + "/score/saveUserScoreBySourceType";


	// H5页面
	public static String riskJudgeHtmlUrl = htmlBaseUrl + "/risk/judge.html";

	/**
	 * The H5 page URLs hang off htmlBaseUrl instead of apiBaseUrl. They follow the same server()
	 * override but use the html path, and several share the qxmfundreact/assets/html directory.
	 */
	public static String aboutHtmlUrl = htmlBaseUrl + "/qxmfundreact/assets/html/about.html";

	public static String agreementHtmlUrl = htmlBaseUrl + "/qxmfundreact/assets/html/agreement.html";

	public static String riskAnswerHtmlUrl = htmlBaseUrl + "/risk/answer.html";


	public static String stockShareHtmlUrl = htmlBaseUrl + "/qxmfundreact/assets/html/stockShare.html";//股票分享

	public static String invitationHtmlUrl = htmlBaseUrl + "/invitation/invitation.html";//分享邀请

	public static String copyrightHtmlUrl = htmlBaseUrl + "/qxmfundreact/assets/html/copyright.html";//免责声明


	/**
	 * Guide and finance calendar
	 */
	public static String GUIDE_INFO = apiBaseUrl + "/guide/find_guide_info";
	/**
	 * From here on the constants use upper-case names, but they are still mutable static strings
	 * built from apiBaseUrl in the same way as the camel-case fields above.
	 */
	public static String CALENDAR_DAYS = apiBaseUrl + "/finance/calendar/find_days";
	public static String FINANCE_INFO_URL = apiBaseUrl + "/finance/calendar/find_finance_list";

	/**
	 * Stocks
	 */
	public static String STOCK_DETAIL = apiBaseUrl + "/security/stock/find_stock_detail";
	public static String STOCK_MONEY_FLOWS = apiBaseUrl + "/security/analysis/stock_money_flows";
	public static String STOCK_REFERENCE_DATA = apiBaseUrl + "/security/stock/find_reference_data";
	public static String STOCK_NEWS_NOTICE_URL = apiBaseUrl + "/security/stock/find_news_notice";
	public static String STOCK_BONUS_URL = apiBaseUrl + "/security/stock/find_stock_bonus";
	public static String STOCK_OVERVIEW_URL = apiBaseUrl + "/security/stock/find_stock_overview";
	public static String STOCK_SHAREHOLDER_URL = apiBaseUrl + "/security/stock/find_stock_shareholder";
	public static String SEARCH_STOCK = apiBaseUrl + "/security/info/findStockPageByQueryName";
	public static String TRADE_URL = apiBaseUrl + "/trade/findTradeUrl";

	/**
	 * Strategies and screening
	 */
	public static String RECOMMENDED_STRATEGIES = apiBaseUrl + "/analysis/strategy/findRecommendedStrategies";
	public static String STRATEGY_HISTORY_STOCK = apiBaseUrl + "/stock/analysis/findAnalysisHistoryStockList";
	public static String STOCK_INDEX_SELECTORS = apiBaseUrl + "/stock/index/findSelectors";
	public static String STRATEGY_STOCKS_BY_ID = apiBaseUrl + "/stock/index/findStocksByStrategyId";
	public static String STRATEGY_STOCKS_BY_CONDITIONS = apiBaseUrl + "/stock/index/findStocksByConditions";
	public static String DEFAULT_STRATEGY_NAME = apiBaseUrl + "/stock/index/getDefaultStrategyName";
	public static String SAVE_STRATEGY = apiBaseUrl + "/stock/index/saveStrategy";
	public static String CUSTOM_STRATEGIES = apiBaseUrl + "/stock/index/findMyStrategies";
	public static String POPULAR_STRATEGIES = apiBaseUrl + "/stock/index/findPopularStrategies";
	public static String DELETE_STRATEGY = apiBaseUrl + "/stock/index/deleteStrategy";

	/**
	 * Feedback
	 */
	public static String FEEDBACK_ERROR = apiBaseUrl + "/feedback/error/add";
	/**
	 * This is the last field initialised. Like every endpoint it depends only on the base URLs, so
	 * these groups can be reordered freely as long as they stay below apiBaseUrl and htmlBaseUrl.
	 */
	public static String FEEDBACK_ADVICE = apiBaseUrl + "/feedback/advice/add";
}
