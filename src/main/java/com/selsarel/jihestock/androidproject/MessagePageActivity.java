/*
 * Shows one type of the user's messages as a paged list, and lets the user mark them read. Title,
 * type and count arrive as intent extras. initViews reads them and wires the list, and initData
 * asks for page 1. Every server call goes through one PostRequester field and one shared params
 * map, which each request rebuilds from scratch. The list, unread-count and mark-read responses
 * are handled by separate callback classes that take this activity.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.MessageAdapter;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.Message;
import com.selsarel.jihestock.androidproject.bean.NewsCount;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePageActivity extends BaseActivity implements
        View.OnClickListener,SmoothListView.LoadMoreListener{
    /**
     * Intent extra keys a caller must supply. TYPE_EXTRA also goes to the adapter and to every
     * list and mark-read request.
     */
    public static final String TITLE_EXTRA="title";
    public static final String TYPE_EXTRA="type";
    public static final String COUNT_EXTRA="count";
    @Bind(R.id.tv_right)TextView tv_right;
    @Bind(R.id.title)TextView title;
    @Bind(R.id.left)ImageView left;
    @Bind(R.id.listview)
    SmoothListView listView;
    @Bind(R.id.tv_no_msg)TextView tv_no_msg;
    MessageAdapter adapter;
    /**
     * Backing list shared with the adapter. Changes to it only show after notifyDataSetChanged.
     */
    List<Message> messages=new ArrayList<Message>();
    private String pageTitle;
    String msgType;
    int count;
    /**
     * Page limit checked by onLoadMore. It is never assigned in this class and stays 0 until
     * something outside it sets a value.
     */
    int totalPages;
    private PostRequester request;
    boolean isLoading;
    StockDataSource stockDataSource;
    HashMap<String,String> params=new HashMap<String,String>();
    /**
     * One-based page counter sent as pageNo. onLoadMore raises it before it checks the limit.
     */
    int pageNo=1;
    /**
     * Per-type unread counts searched by getCountByType. This class only declares the list and
     * never fills it.
     */
    ArrayList<NewsCount> newsCounts=new ArrayList<NewsCount>();
    HashMap<String,String> countMap = new HashMap<String, String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before initViews, because initViews touches the bound
        // views straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_page);
        ButterKnife.bind(this);
        stockDataSource=new OrmStockDataSource(this);
        initViews();
        initData();
    }



    /**
     * The list request is sent with the progress dialog on, since this is the first page. The item
     * click listener is attached only after the request has been sent.
     */
    private void initData() {
        requestMessages(true);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    /**
     * Maps the stock's concrete type to a market code: "SZ", "HK" and "SH" come back unchanged and
     * any other value becomes "F". For example "SH" gives "SH" and "US" gives "F". The concrete
     * type must be non-null, because equals is called on it.
     */
    public String getStockMarket(HomeStockEntitys entity){
        String market;
        String concreteType=entity.getStocks().getConcreteType();
        if(concreteType.equals("SZ")||concreteType.equals("HK")||concreteType.equals("SH")){
            market = concreteType;
        }else{
            market="F";
        }
        return market;
    }

    /**
     * Sends a read notice for a single news item, with its id and type. The dialog is off, so this
     * runs silently in the background.
     */
    final void requestNewsDetail(String newsId,String msgType){
        request=new PostRequester(this,new MessageEmptyCallback(this));
        request.setShowDialog(false);
        // The params map is shared by every request in this activity, so it is cleared first to
        // keep keys from an earlier request out of this one.
        params.clear();
        params.put("newsId",newsId);
        params.put("newsType",msgType);
        request.postWithToken(AppConfig.modifyNewsToReadIdUrl,params, sharedPreferences.getString("access_token",""),"");

    }

    /**
     * Fetches page pageNo of messages of msgType. showProgress is true for the first page and
     * false for later pages loaded on scroll.
     */
    private void requestMessages(boolean showProgress) {
        request=new PostRequester(this,new MessageListCallback(this));
        request.setShowDialog(showProgress);
        params.clear();
        params.put("pageNo",""+pageNo);
        params.put("type",msgType);
        request.postWithToken(AppConfig.myNewsListUrl,params, sharedPreferences.getString("access_token",""),"");
    }

    private void initViews() {
        pageTitle=getIntent().getStringExtra(TITLE_EXTRA);
        msgType=getIntent().getStringExtra(TYPE_EXTRA);
        count=getIntent().getIntExtra(COUNT_EXTRA,0);
        //set values to views
        title.setText(pageTitle);
        adapter=new MessageAdapter(this,messages,R.layout.item_my_collection,msgType);
        // Load-more and refresh both start disabled, so scrolling triggers no paging unless
        // load-more is enabled again somewhere.
        listView.setLoadMoreEnable(false);
        listView.setRefreshEnable(false);
        listView.setAdapter(adapter);
        listView.setSmoothListViewListener(this);
        left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        // The unread-count request is sent from here, before initData sends the list request.
        requestUnreadCounts();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                // Every loaded message is marked read and the list redrawn before the request goes
                // out, so the screen changes whether or not the server call succeeds.
                for(Message message:messages){
                    message.setRead(true);
                }
                adapter.notifyDataSetChanged();
                requestMarkRead(msgType);
                break;
        }
    }

    private void requestMarkRead(String type){
        request=new PostRequester(this,new SendCodeCallback(this,type));
        request.setShowDialog(false);
        params.clear();
        params.put("type",type);
        request.postWithToken(AppConfig.modifyNewsToReadUrl,params, sharedPreferences.getString("access_token",""),"");
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Steps the page and fetches it while it is within totalPages, otherwise it turns load-more
     * off. With totalPages 3 and pageNo 3, the counter becomes 4, no request is sent, and pageNo
     * stays 4.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        if(pageNo<=totalPages){
            requestMessages(false);
        }else{
            listView.setLoadMoreEnable(false);
        }
    }

    /**
     * Sends no parameters beyond the token. The map is cleared only so that leftover keys are not
     * sent.
     */
    private void requestUnreadCounts(){
        request=new PostRequester(this,new NewsCountCallback(this));
        request.setShowDialog(false);
        params.clear();
        request.postWithToken(AppConfig.getNewsCountUrl, params, sharedPreferences.getString("access_token",""),"");
    }

    /**
     * Returns the count of the first entry whose type equals messageType, or 0 when none matches.
     * For example entries ("1",5) and ("2",3) with "2" give 3. Each stored entry's type must be
     * non-null.
     */
    public int getCountByType(String messageType){
        int typeCount=0;
        for(int t=0;t<newsCounts.size();t++){
            if(newsCounts.get(t).getType().equals(messageType)){
                typeCount=newsCounts.get(t).getCount();
                break;
            }
        }
        return typeCount;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MessagePageScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessagePageScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);//取消okhttp请求
        // Unbinding comes after pending requests are cancelled. A late response is then less
        // likely to reach views that are already nulled.
        ButterKnife.unbind(this);
    }
}
