/*
 * Lists the user's saved collections a page at a time, and lets items be deleted by swiping.
 * onCreate wires the list, then sends the first page request and subscribes to deletion events on
 * the RxBus. Requests share one requester field and one params map, which is cleared before each
 * call. The event subscription is held in a single field and registered with SubscriptionManager.
 * It is replaced on each subscribe and removed in onDestroy.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.CollectionAdapter;
import com.selsarel.jihestock.androidproject.bean.Collection;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.event2.BoolIntEvent;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MyCollectionActivity extends BaseActivity implements
        View.OnClickListener,SwipeMenuListView.LoadMoreListener {

    @Bind(R.id.left)ImageView left;
    @Bind(R.id.listview)
    SwipeMenuListView listView;
    @Bind(R.id.tv_article)
    TextView tv_article;
    Context context;
    CollectionAdapter adapter;
    /**
     * Backing list shared with CollectionAdapter, so changes to it need the adapter notified
     * before they show.
     */
    List<Collection> collections=new ArrayList<Collection>();
    private PostRequester request;
    int totalPages;
    int pageNo=1;
    private Map<String,String> params=new HashMap<String,String>();
    /**
     * The only active event subscription. subscribeEvents removes the old one before it replaces
     * it.
     */
    private Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        context=this;
        initViews();
        loadData();
    }

    private void loadData(){
        // Sends the first page request, with the progress dialog on, and then subscribes to
        // events.
        requestCollections(true);
        subscribeEvents();
    }


    private void requestCollections(boolean showProgress){
        request=new PostRequester(this,new CollectionListCallback(this));
        request.setShowDialog(showProgress);
        params.clear();
        params.put("pageNo",""+pageNo);
        request.postWithToken(AppConfig.findCollectPageUrl,params,sharedPreferences.getString("access_token",""),"");
    }

    /**
     * The article id is sent under the key collectId, together with its type, and no dialog is
     * shown. DeleteCollectionCallback handles the reply.
     */
    final void deleteCollection(String articleId,String type){
        request=new PostRequester(this,new DeleteCollectionCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("collectId",articleId);
        params.put("type",type);
        request.postWithToken(AppConfig.deleteCollectUrl,params,sharedPreferences.getString("access_token",""),"");
    }

    private void initViews() {
        left.setOnClickListener(this);

        //set values to views
        adapter=new CollectionAdapter(this,collections,R.layout.item_my_collection);
        // Load-more starts disabled, so onLoadMore does nothing unless something enables it.
        listView.setLoadMoreEnable(false);
        listView.setAdapter(adapter);
        listView.setSmoothListViewListener(this);
        // Swipe menus come from DeleteMenuCreator, and its item taps go to DeleteMenuItemListener.
        // Row taps and swipe gestures each have their own listener.
        DeleteMenuCreator deleteMenuCreator=new DeleteMenuCreator(this);
        listView.setMenuCreator(deleteMenuCreator);
        listView.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
        listView.setOnItemClickListener(new CollectionItemClickListener(this));
        listView.setOnSwipeListener(new SwipeListListener(this));

    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left:
                finish();
                break;
        }
    }



    @Override
    public void onRefresh() {

    }

    /**
     * Raises pageNo and fetches that page if it is within totalPages, otherwise turns load-more
     * off. With totalPages 2 and pageNo 2, pageNo becomes 3 and load-more is disabled.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        if(pageNo<=totalPages){
            requestCollections(false);
        }else{
            listView.setLoadMoreEnable(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyCollectionScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCollectionScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is removed first, so bus events stop reaching this activity before
        // requests are cancelled and views unbound.
        SubscriptionManager.removeSubscription(subscription);
        OkHttpUtils.getInstance().cancelTag(this);//取消okhttp请求
        ButterKnife.unbind(this);
    }



    /**
     * 事件订阅出错后重新订阅，之后的删除事件仍能到达
     */
    final void onLoadError(){
        subscribeEvents();
    }

    /**
     * Removing the old subscription first keeps the count at one, even when this is called again
     * from onLoadError. BoolIntEvent items pass through IdentityFunc and go to DeleteSubscriber.
     */
    final void subscribeEvents(){
        SubscriptionManager.removeSubscription(subscription);
        subscription= RxBus.getInstance().observe(BoolIntEvent.class)
                .map((new IdentityFunc(this)))
                .subscribe(new DeleteSubscriber(this));
        SubscriptionManager.addSubscription(subscription);
    }


}
