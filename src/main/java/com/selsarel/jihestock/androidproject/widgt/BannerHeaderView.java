package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.MainInformation;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.ConvenientBanner;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.Holder;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.HolderCreator;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.OnPageClickListener;

import java.util.List;

/**
 * The top-news banner above the information list: one page per news item (picture and title);
 * a tap opens the news page the same way a list row does.
 */
public class BannerHeaderView extends BaseHeaderView<String> {

    private List<MainInformation> news;
    private View headerView;
    private ConvenientBanner<MainInformation> banner;

    public BannerHeaderView(Activity activity, List<MainInformation> news) {
        super(activity);
        this.news = news;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void fillHeader(String data, ListView listView) {
        headerView = inflater.inflate(R.layout.header_banner_layout, listView, false);
        banner = (ConvenientBanner<MainInformation>) headerView.findViewById(R.id.banner_header_banner);
        banner.setOnPageClickListener(new OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                openNews(news.get(position));
            }
        });
        setData(news);
        listView.addHeaderView(headerView);
    }

    public ConvenientBanner getBanner() {
        return banner;
    }

    public void setData(List<MainInformation> news) {
        this.news = news;
        banner.setPages(new HolderCreator<NewsHolder>() {
            @Override
            public NewsHolder createHolder() {
                return new NewsHolder();
            }
        }, news).setPageIndicator(new int[]{R.drawable.widgt_dot_normal, R.drawable.widgt_dot_selected});
    }

    private void openNews(MainInformation item) {
        Intent intent = new Intent();
        intent.setClassName(activity, activity.getPackageName() + ".CommentsActivity");
        intent.putExtra("h5url", item.getUrl());
        intent.putExtra("status", 2);
        intent.putExtra("position", 0);
        intent.putExtra("name", activity.getString(R.string.widgt_news));
        intent.putExtra("commentName", "");
        activity.startActivity(intent);
    }

    private class NewsHolder implements Holder<MainInformation> {
        private ImageView image;
        private TextView title;

        @Override
        public View createItemView(Context context) {
            View page = inflater.inflate(R.layout.item_banner_header_page, null);
            image = (ImageView) page.findViewById(R.id.iv_banner_image);
            title = (TextView) page.findViewById(R.id.tv_banner_title);
            return page;
        }

        @Override
        public void bindData(Context context, int position, MainInformation data) {
            title.setText(data.getNewsTitle());
            ImageLoader.getInstance().displayImage(data.getImgUrl(), image);
        }
    }
}
