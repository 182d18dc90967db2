/*
 * Shows the user's gold-coin screen: nickname, cached avatar, and the daily and one-off task
 * lists. onCreate binds the views, fills the header from the intent and a cached file, then posts
 * the score-source request with the stored access token, handing the response to GoldTaskCallback.
 * setupTaskList and setupOnceList pass dayTasks and onceTasks straight to new adapters, so those
 * fields must be set before either is called. setTaskIcon picks each task's icon from its position
 * and done flag. Back finishes the screen, the no-data panel retries the request, and onDestroy
 * cancels requests tagged with this activity before unbinding the views.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsarel.jihestock.androidproject.bean.GoldTask;
import com.selsarel.jihestock.androidproject.bean.GoldTaskBean;
import com.selsarel.jihestock.androidproject.util.ImageLoader;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import de.hdodenhof.circleimageview.CircleImageView;
import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDayGoldCoinsActivity extends BaseActivity {
  Context context;

  @Bind(R.id.left) ImageView left;
  @Bind(R.id.iv_header) CircleImageView ivHeader;
  @Bind(R.id.tv_name) TextView tvName;
  @Bind(R.id.id_recyclerview_task) RecyclerView idRecyclerviewTask;
  @Bind(R.id.listview) MyListview listview;
  @Bind(R.id.tv_all_gold) TextView tvAllGold;
  @Bind(R.id.tv_win_gold) TextView tvWinGold;
  @Bind(R.id.rl_day_task) RelativeLayout rlDayTask;
  @Bind(R.id.ll_once_task) LinearLayout llOnceTask;
  @Bind(R.id.rl_no_data) RelativeLayout rlNoData;

  GoldTaskBean goldTaskBean;
  /**
   * Both lists are null until assigned and are read only by the two setup methods.
   */
  List<GoldTask> dayTasks, onceTasks;
  private PostRequester apiRequest;
  /**
   * Never filled in this class, so each request posts an empty parameter map alongside the token.
   */
  private Map<String, String> params = new HashMap<>();
  private ImageLoader imageLoader;
  public static final String EXTRA_NICKNAME = "nickname";
  /**
   * The empty default is replaced in initViews by getStringExtra, which yields null when the extra
   * is absent.
   */
  private String nickname = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_day_gold_coins);
    // Must come before initViews, which reads tvName and ivHeader; before binding those fields are
    // null.
    ButterKnife.bind(this);
    context = this;
    initViews();
    initData();
  }

  private void initData() {
    requestGoldTasks();
  }

  private void requestGoldTasks() {
    // Each call builds a new requester, so a retry from the no-data panel replaces the previous
    // one.
    apiRequest = new PostRequester(this, new GoldTaskCallback(this));
    apiRequest.setShowDialog(false);
    // Falls back to an empty token when none is stored under access_token.
    apiRequest.postWithToken(AppConfig.findUserScoreSourceUrl, params,
        sharedPreferences.getString("access_token", ""), "");
  }

  final void setupTaskList() {
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    // Horizontal orientation lays the day tasks out as a single sideways-scrolling row.
    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    idRecyclerviewTask.setLayoutManager(mLayoutManager);
    // A new adapter is built on every call, replacing any earlier one.
    idRecyclerviewTask.setAdapter(new DayTaskAdapter(this, this, R.layout.item_every_task_gold_list, dayTasks));
  }


  /**
   * Index 0 always gets the done phone icon whatever the status; indexes 1 to 3 pick the done or
   * not-done icon by status; any other index loads imgUrl, or the done invite icon when imgUrl is
   * null. For example, index 2 with status false shows share_gold.
   */
  final void setTaskIcon(int index,boolean status, ImageView iv,String imgUrl){
    switch (index){
      case 0:
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.phone_golded));
        break;
      case 1:
        if (status){
          iv.setImageDrawable(getResources().getDrawable(R.mipmap.comment_golded));
        }else {
          iv.setImageDrawable(getResources().getDrawable(R.mipmap.comment_gold));
        }
        break;
      case 2:
        if (status){
          iv.setImageDrawable(getResources().getDrawable(R.mipmap.share_golded));
        }else {
          iv.setImageDrawable(getResources().getDrawable(R.mipmap.share_gold));
        }
        break;
      case 3:
        if (status){
          iv.setImageDrawable(getResources().getDrawable(R.mipmap.invitate_golded));
        }else {
          iv.setImageDrawable(getResources().getDrawable(R.mipmap.invite_gold));
        }
        break;
      default:
        // The status flag is ignored for positions past 3.
        if (imgUrl!=null){imageLoader.displayImage(imgUrl,iv);}else {
          iv.setImageDrawable(getResources().getDrawable(R.mipmap.invitate_golded));
        }
        break;
    }
  }
  final void setupOnceList(){
    // Like setupTaskList, builds a fresh adapter on every call.
    listview.setAdapter(new GoldTaskListAdapter(this, this,onceTasks, R.layout.item_gold_once_list));
  }

  private void initViews() {
    imageLoader = new ImageLoader(this);
    //获取数据
    nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
    // Without the extra the name view keeps its layout text and its layout params are left alone.
    if (nickname != null) {
      tvName.setText(nickname);
      // The cast requires tvName's parent to be a RelativeLayout.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
      // A width under 60 dp, as converted by DensityUtil.px2dip, gets centred horizontally; both
      // branches reapply the params.
      if (DensityUtil.px2dip(this, lp.width) < 60) {
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvName.setLayoutParams(lp);
      } else {
        tvName.setLayoutParams(lp);
      }
    }

    // Without the cached header.png the avatar keeps the layout's default image; the file is
    // decoded with a requested size of 50 by 50.
    if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator + "header.png")) {
      ivHeader.setImageBitmap(CommonUtils.decodeSampledBitmap(
          AppConfig.headerPicDir + File.separator + "header.png", 50, 50));
    }
  }

  @Override protected void onPause() {
    super.onPause();

  }

  @Override protected void onResume() {
    super.onResume();
  }


  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancelling before unbind stops requests tagged with this activity from completing after the
    // views are nulled.
    OkHttpUtils.getInstance().cancelTag(this);
    ButterKnife.unbind(this);
  }

  /**
   * The ViewBinder forwards clicks on both ids to this method through its debouncing listeners.
   */
  @OnClick({R.id.left,R.id.rl_no_data})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.left:
        finish();
        break;
      case R.id.rl_no_data:
        // Retries with the same empty parameters and token lookup as the first request.
        requestGoldTasks();
        break;
    }
  }
}
