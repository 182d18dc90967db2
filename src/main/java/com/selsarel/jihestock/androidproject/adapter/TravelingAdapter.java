/*
 * Shows quote rows for a list of HomeStockEntitys, reading either the Stock or the RecommendStock
 * of each entry depending on stockMode. getView fills name, code, last price, a market icon and a
 * change cell whose text and background depend on suspension, showPriceChange and the sign of the
 * change. toggleChangeMode switches that cell between price change and percentage and redraws. The
 * list is the same object held by BaseListAdapter, so replaceItems refills items too, and the
 * noData flag turns each row into a placeholder of height emptyHeight.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelingAdapter extends BaseListAdapter<HomeStockEntitys> {
    private boolean showPriceChange;
    private boolean stockMode;
    private boolean noData;
    private int emptyHeight;
    private List<HomeStockEntitys> items;
    /**
     * Hold the entity of the row currently being bound; getView sets one of them before reading
     * it, so they are scratch state rather than per-row data.
     */
    Stock stock;
    RecommendStock recommendStock;

    public static final int PREVIEW_COUNT = 7;

    public static final int FULL_COUNT = 10;
    OnChangeListener listener;

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public TravelingAdapter(Context context) {
        this(context, new ArrayList<HomeStockEntitys>(), false, false);
    }

    /**
     * list becomes the backing list of BaseListAdapter and is also kept as items, so both names
     * point to one list.
     */
    public TravelingAdapter(Context context, List<HomeStockEntitys> list, boolean showPriceChange, boolean stockMode) {
        super(context, list);
        items = list;
        this.showPriceChange = showPriceChange;
        this.stockMode = stockMode;

    }

    public void setStockMode(boolean stockMode) {
        this.stockMode = stockMode;
    }

    public void replaceItems(List<HomeStockEntitys> models) {
        // Clearing and refilling keeps the same list object; a null or empty models list leaves
        // the adapter empty because addItems ignores it.
        clearItems();
        addItems(models);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder viewHolder;
        if (noData) {
            // The placeholder is inflated afresh on each call rather than recycled, and its root
            // is given the full row width and emptyHeight as height.
            convertView = inflater.inflate(R.layout.item_no_data_layout, null);
            view = convertView;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, emptyHeight);
            RelativeLayout rootView = ButterKnife.findById(view, R.id.rl_root_view);
            rootView.setLayoutParams(params);
        } else {
            // Only a LinearLayout convertView is taken as a recycled row carrying a ViewHolder
            // tag; otherwise a new item_travel row is inflated and tagged.
            if (convertView != null && convertView instanceof LinearLayout) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_travel, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            if (stockMode) {
                stock = items.get(position).getStocks();
            } else {
                recommendStock = items.get(position).getRecommendStocks();
            }
            view = convertView;

            if (stockMode) {
                viewHolder.tvName.setText(stock.getFollowName());
                if (stock.getSecurityId() != null) {
                    viewHolder.tvTypeNum.setText(stock.getSecurityId());
                } else {
                    viewHolder.tvTypeNum.setText("");
                }
                viewHolder.tvPrice.setText(CommonUtils.formatPrice(stock.getConcreteType(), Double.valueOf(stock.getLastPrice())));

                // Index securities get the index icon whatever their concrete type; all others are
                // mapped by setTypeIcon.
                if ("IDX".equals(stock.getSecurityType())) {
                    viewHolder.ivType.setImageDrawable(context.getResources().getDrawable(R.mipmap.idx_stock));
                } else {
                    setTypeIcon(stock.getConcreteType(), viewHolder.ivType);
                }
                // A deletion indicator of 1 shows 停牌 on the neutral background and skips the
                // change value entirely.
                if (stock.getDeletionIndicator() == 1) {
                    viewHolder.tvChang.setText("停牌");
                    viewHolder.tvChang.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
                } else {
                    // Price-change mode colors by the price change and formats it with the
                    // concrete type, with follow type MONET showing -- instead of a number;
                    // percentage mode colors by upOrDown and appends % to it.
                    if (showPriceChange) {
                        setChangeBackground(stock.getUpOrDownPrice(), viewHolder.tvChang);
                        if (stock.getFollowType().equals("MONET")) {
                            viewHolder.tvChang.setText("--");

                        } else {
                            viewHolder.tvChang.setText(CommonUtils.formatPrice(stock.getConcreteType(), Double.valueOf(stock.getUpOrDownPrice())));
                        }

                    } else {
                        setChangeBackground(stock.getUpOrDown(), viewHolder.tvChang);
                        viewHolder.tvChang.setText(CommonUtils.formatPriceByMarket(stock.getFollowType(), Double.valueOf(stock.getUpOrDown())) + "%");
                    }
                }
            } else {
                // Same steps as the stock branch, but the name comes from getRecommendName and the
                // MONET and market checks use getRecommendType.
                viewHolder.tvName.setText(recommendStock.getRecommendName());
                if (recommendStock.getSecurityId() != null) {
                    viewHolder.tvTypeNum.setText(recommendStock.getSecurityId());
                } else {
                    viewHolder.tvTypeNum.setText("");
                }
                viewHolder.tvPrice.setText(CommonUtils.formatPrice(recommendStock.getConcreteType(), Double.valueOf(recommendStock.getLastPrice())));

                if ("IDX".equals(recommendStock.getSecurityType())) {
                    viewHolder.ivType.setImageDrawable(context.getResources().getDrawable(R.mipmap.idx_stock));
                } else {
                    setTypeIcon(recommendStock.getConcreteType(), viewHolder.ivType);
                }
                if (recommendStock.getDeletionIndicator() == 1) {
                    viewHolder.tvChang.setText("停牌");
                    viewHolder.tvChang.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
                } else {
                    if (showPriceChange) {
                        setChangeBackground(recommendStock.getUpOrDownPrice(), viewHolder.tvChang);
                        if (recommendStock.getRecommendType().equals("MONET")) {
                            viewHolder.tvChang.setText("--");
                        } else {
                            viewHolder.tvChang.setText(CommonUtils.formatPrice(recommendStock.getConcreteType(), Double.valueOf(recommendStock.getUpOrDownPrice())));
                        }

                    } else {
                        setChangeBackground(recommendStock.getUpOrDown(), viewHolder.tvChang);
                        viewHolder.tvChang.setText(CommonUtils.formatPriceByMarket(recommendStock.getRecommendType(), Double.valueOf(recommendStock.getUpOrDown())) + "%");
                    }
                }

            }
            // Hides the divider under the last row; it is set back to visible otherwise because
            // rows are recycled.
            if (position == items.size() - 1) {
                viewHolder.line.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            // A new click listener built with this adapter is attached on every bind.
            viewHolder.tvChang.setOnClickListener(new AdapterClickListener(this));
        }
        return view;
    }

    public void setChangeBackground(double data, TextView tv) {
        // The sign picks the background: 1.2 gives bg_rise, -0.35 gives bg_fall and 0 gives
        // bg_level.
        if (data > 0) {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_rise));
        } else if (data < 0) {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_fall));
        } else {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_level));
        }
    }

    public void setTypeIcon(String type, ImageView iv) {
        // A null type leaves the ImageView's current drawable unchanged; any code other than SZ,
        // HK or SH gets the fund icon.
        if (type != null) {
            if (type.equals("SZ")) {
                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.shen_stock));
            } else if (type.equals("HK")) {
                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.gang_stock));
            } else if (type.equals("SH")) {
                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.hu_stock));
            } else {
                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.fund));
            }
        }
    }

    /**
     * Switches the change cell between price change and percentage and redraws every visible row.
     */
    public void toggleChangeMode() {

        if (showPriceChange) {
            showPriceChange = false;
        } else {
            showPriceChange = true;
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.iv_type)
        ImageView ivType;

        @Bind(R.id.tv_price)
        TextView tvPrice;

        @Bind(R.id.tv_chang)
        TextView tvChang;

        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.tv_type_num)
        TextView tvTypeNum;

        @Bind(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback type kept in the package-visible listener field through setListener.
     */
    public interface OnChangeListener {
        void onChange();
    }
}
