/*
 * Lists NewsMain items under sticky time headers: bindItem fills each row's time, title, summary
 * and label and sizes its divider, while getHeaderId groups rows by their getTime string and
 * getHeaderView draws that string with its first two characters in red. newsList is the same list
 * object as the base items, so grouping and row lookups read the same data. Headers use a
 * ButterKnife-bound ViewHolderHeader stored as the view's tag.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.NewsMain;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.DrawableUtils;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

public class NewsMainAdapter extends CommonAdapter<NewsMain> implements StickyListHeadersAdapter {

    private List<NewsMain> newsList;
    private Context context;

    public NewsMainAdapter(Context context, List<NewsMain> items, int layoutId) {
        super(context, items, layoutId);
        this.newsList = items;
        this.context = context;
    }

    @Override
    public void bindItem(ViewHolder holder, NewsMain item, int position) {

        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_title, item.getNewsTitle());
        holder.setText(R.id.tv_summary, item.getSummary());

        Color.parseColor("#ffffff");
        int deltaColor = Color.parseColor("#ffffff");
        TextView tvLabel = (TextView) holder.findView(R.id.tv_label);
        // Only the labels 利好 and 利空 get a colored outline; a null, empty or other label clears the
        // text and background, which recycled rows need so an earlier badge does not linger.
        if (item.getLabel() != null && item.getLabel().length() > 0) {
            holder.setText(R.id.tv_label, item.getLabel());
            if (item.getLabel().equals("利好")) {
                int strokeColor = Color.parseColor("#EE5E5E");
                tvLabel.setTextColor(strokeColor);
                // Red stroke and text for 利好, with white passed as the second color.
                tvLabel.setBackgroundDrawable(DrawableUtils.createGradientDrawable(context, (float) 0.5, 2, strokeColor, deltaColor));

                int dp2 = DensityUtil.dip2px(context, 2);
                // Vertical padding is half the horizontal by integer division: 6px gives 3px, 5px
                // gives 2px.
                int dp1 = dp2 / 2;
                tvLabel.setPadding(dp2, dp1, dp2, dp1);
            } else if (item.getLabel().equals("利空")) {
                int strokeColor = Color.parseColor("#7ED321");
                tvLabel.setTextColor(strokeColor);
                tvLabel.setBackgroundDrawable(DrawableUtils.createGradientDrawable(context, (float) 0.5, 2, strokeColor, deltaColor));

                int dp2 = DensityUtil.dip2px(context, 2);
                int dp1 = dp2 / 2;
                tvLabel.setPadding(dp2, dp1, dp2, dp1);
            } else {
                holder.setText(R.id.tv_label, "");
                tvLabel.setBackgroundDrawable(null);
            }
        } else {
            holder.setText(R.id.tv_label, "");
            tvLabel.setBackgroundDrawable(null);
        }

        holder.findView(R.id.line);
        // A new params object on each bind places the divider below rl_news and replaces whatever
        // margins a recycled row had.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, (float) 0.5));
        params.addRule(RelativeLayout.BELOW, R.id.rl_news);
        // When the next row has a different getTime, this row ends its header group and the
        // divider spans the full width; otherwise, including the last row, it is inset 55dp left
        // and 35dp right. Both get a 20dp top margin.
        if (position < newsList.size() - 1 && !newsList.get(position).getTime().equals(newsList.get(position + 1).getTime())) {
            params.setMargins(0, DensityUtil.dip2px(context, 20), 0, 0);
            holder.findView(R.id.line).setLayoutParams(params);
        } else {
            params.setMargins(DensityUtil.dip2px(context, 55), DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 35), 0);
            holder.findView(R.id.line).setLayoutParams(params);
        }
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        ViewHolderHeader header;
        // A recycled header is reused only if it is a LinearLayout carrying its holder as tag;
        // anything else is replaced by a freshly inflated header.
        if (view != null && view instanceof LinearLayout) {
            header = (ViewHolderHeader) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_news_list_header, null);
            header = new ViewHolderHeader(view);
            view.setTag(header);
        }

        SpannableString stringText = new SpannableString(newsList.get(position).getTime());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_ee5e5e));
        // Colors characters 0 and 1; a time string shorter than two characters makes setSpan
        // throw.
        stringText.setSpan(colorSpan, 0, 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        header.tvTimeLabel.setText(stringText);

        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // Consecutive rows with equal time strings get the same id and so share one header, which
        // changes where the id changes.
        return newsList.get(i).getTime().hashCode();
    }

    static class ViewHolderHeader {
        @Bind(R.id.tv_time_label)
        TextView tvTimeLabel;

        @Bind(R.id.line)
        View line;

        ViewHolderHeader(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
