/*
 * Shows the stored user's invitation code and invite count and lets the user share an invitation
 * link through social platforms or an SMS draft. onCreate binds the views, builds the share popup
 * and fills the text from the first stored User; the title image and the invite text open the
 * popup, whose item clicks come back to onClick. Every share or SMS hand-off is followed by a
 * score report to the server, and each popup choice is logged as a MineShare event.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendActivity extends BaseActivity implements
		View.OnClickListener {

	PopupWindow sharePopup;
	private LayoutInflater inflater;
	/**
	 * A second inflation of the same layout, used only as the share popup's anchor.
	 */
	private View rootView;
	private StockDataSource dao;
	/**
	 * First User row from the local store, or null when none is stored; the share handlers read
	 * its nickname and code.
	 */
	private User user;
	private String inviteNumText;
	/**
	 * UTF-8 form of the nickname for the share link's query string.
	 */
	private String encodedNickname;
	private PostRequester request;
	private UMImage shareImage;
	private Map<String, String> shareParams = new HashMap<String, String>();

	@Bind(R.id.left)
	ImageView left;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.layout_title)
	RelativeLayout layoutTitle;
	@Bind(R.id.tv_invite_code)
	TextView tvInviteCode;
	@Bind(R.id.tv_invite)
	TextView tvInvite;
	@Bind(R.id.iv_line_arw)
	ImageView ivLineArw;
	@Bind(R.id.tv_invite_num)
	TextView tvInviteNum;
	@Bind(R.id.pop_bg)
	View pop_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set before binding, since binding looks the views up in it.
		setContentView(R.layout.activity_invite_friend);
		// 注入
		ButterKnife.bind(this);
		inflater = LayoutInflater.from(this);
		rootView = inflater.inflate(R.layout.activity_invite_friend, null);
		dao = new OrmStockDataSource(this);
		// Listeners go on after binding, because the bound fields are null until then.
		bindListeners();
		showInviteInfo();
	}

	private void showInviteInfo() {
		// The popup is built whatever the stored user, so sharePopup is set once onCreate returns.
		initSharePopup();
		List<User> userList = dao.getAll(User.class);
		if (userList != null && userList.size() > 0)
			user = userList.get(0);
		// With no stored user there is no invitation code to show or to share.
		if (user == null)
			return;
		tvInviteCode.setText(user.getInvitationCode());

		inviteNumText = String.format(
				getResources().getString(R.string.invite_friend_num),
				user.getInvitationCount());

		SpannableString styledText = new SpannableString(inviteNumText);
		// The red span assumes the formatted resource has a 6-character prefix and a 4-character
		// suffix around the count; for a 12-character result, characters 6 and 7 are red.
		styledText.setSpan(new ForegroundColorSpan(Color.RED), 6,
				inviteNumText.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tvInviteNum.setText(styledText);
	}

	private void bindListeners() {
		left.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		tvInvite.setOnClickListener(this);
		pop_bg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.iv_right:
			showSharePopup();
			break;
		case R.id.pop_bg:// 点击背景, 关闭弹窗
			sharePopup.dismiss();
			pop_bg.setVisibility(View.GONE);
			break;
		// Platform items share first and then log the platform name under the MineShare event.
		case R.id.tv_weixin:// 微信
			shareToPlatform(SHARE_MEDIA.WEIXIN);
			shareParams.clear();
			shareParams.put("type", "WEIXIN");
			MobclickAgent.onEvent(this, "MineShare", shareParams);
			break;
		case R.id.tv_qq:// QQ
			shareToPlatform(SHARE_MEDIA.QQ);
			shareParams.clear();
			shareParams.put("type", "QQ");
			MobclickAgent.onEvent(this, "MineShare", shareParams);
			break;
		case R.id.tv_weixin_circle:// 分享到微信朋友圈
			shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
			shareParams.clear();
			shareParams.put("type", "WEIXIN_CIRCLE");
			MobclickAgent.onEvent(this, "MineShare", shareParams);
			break;
		// The SMS carries the nickname title and the description but no link, as the URL argument
		// is empty.
		case R.id.tv_sms:// 短信
			String shareTitle = String.format(
					getResources().getString(R.string.share_title),
					user.getNickName());
			String shareText = getResources()
					.getString(R.string.share_desc);
			sendSms(shareTitle, shareText, "");
			sharePopup.dismiss();
			pop_bg.setVisibility(View.GONE);
			shareParams.clear();
			shareParams.put("type", "SMS");
			MobclickAgent.onEvent(this, "MineShare", shareParams);
			break;
		case R.id.tv_cancel:
			sharePopup.dismiss();
			pop_bg.setVisibility(View.GONE);
			break;
		case R.id.tv_invite:
			showSharePopup();
			break;
		}
	}

	UMShareListener shareListener = new InviteShareResultListener(this);

	String pendingShareText = "";

	/**
	 * Joined with CRLF; with an empty shareUrl the body ends in a CRLF. The score is reported for
	 * every SMS, with no login check.
	 */
	private void sendSms(String shareTitle, String shareText, String shareUrl) {
		String writeMessage = shareTitle + "\r\n" + shareText + "\r\n"
				+ shareUrl;
		Uri smsToUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("sms_body", writeMessage);
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivity(sendIntent);
		pendingShareText = "";
		reportShare();
	}

	/**
	 * Link example: code ABC and nickname Li Lei give invitationHtmlUrl +
	 * "?code=ABC&username=Li+Lei", since URLEncoder writes a space as +; the code itself is not
	 * encoded.
	 */
	private void shareToPlatform(SHARE_MEDIA tencent) {
		if (shareImage == null) {
			shareImage = new UMImage(this,
					BitmapFactory.decodeResource(getResources(),
							R.mipmap.icon_share));
		}
		// UTF-8 is a charset every Java platform supports, so the catch only meets the checked
		// exception.
		try {
			encodedNickname = URLEncoder.encode(user.getNickName(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		new ShareAction(this)
				.setPlatform(tencent)
				.setCallback(shareListener)
				.withTitle(
						String.format(
								getResources().getString(R.string.share_title),
								user.getNickName()))
				.withText(
						getResources()
								.getString(R.string.share_desc))
				.withTargetUrl(
						AppConfig.invitationHtmlUrl + "?code="
								+ user.getInvitationCode() + "&username="
								+ encodedNickname).withMedia(shareImage)
				.share();
		pendingShareText = "";
		reportShare();
	}

	/**
	 * 分享完上报
	 */
	private void reportShare() {
		// Posts sourceType SHARE with the stored access token and no progress dialog;
		// InviteScoreCallback receives the reply.
		request = new PostRequester(this, new InviteScoreCallback(
				this));
		request.setShowDialog(false);
		shareParams.clear();
		shareParams.put("sourceType", "SHARE");
		request.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl,
				shareParams, sharedPreferences.getString("access_token", ""), "");
	}

	private void initSharePopup() {
		View shareView = inflater.inflate(R.layout.popu_share, null);
		TextView tv_qq = (TextView) shareView.findViewById(R.id.tv_qq);
		TextView tv_weixin_circle = (TextView) shareView
				.findViewById(R.id.tv_weixin_circle);
		TextView tv_weixin = (TextView) shareView.findViewById(R.id.tv_weixin);
		TextView tv_sms = (TextView) shareView.findViewById(R.id.tv_sms);
		TextView tv_cancel = (TextView) shareView.findViewById(R.id.tv_cancel);
		tv_qq.setOnClickListener(this);
		tv_weixin_circle.setOnClickListener(this);
		tv_weixin.setOnClickListener(this);
		tv_sms.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		sharePopup = new PopupWindow(shareView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ColorDrawable drawable = new ColorDrawable(getResources().getColor(
				R.color.gray_eaeaea));
		sharePopup.setBackgroundDrawable(drawable);
		sharePopup.setTouchable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.setAnimationStyle(R.style.PopupAnimation);
	}

	/**
	 * Without a user the popup never opens, which keeps the share handlers from reading a null
	 * user.
	 */
	private void showSharePopup() {
		if (user == null)
			return;
		pop_bg.setVisibility(View.VISIBLE);
		sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page-start and resume events pair with the page-end and pause events sent in onPause.
		MobclickAgent.onPageStart("InviteFriedScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InviteFriedScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields through the binder's unbind.
		ButterKnife.unbind(this);
	}
}
