/*
 * Inflates one list-row layout, stores itself as the root view's tag, and caches child views by id
 * so repeated lookups of a found child skip findViewById. Adapters call obtain with the recycled
 * convertView: a null view builds a new holder, otherwise the tagged holder is reused with its
 * position updated. The setters all look children up through findView, cast them to the widget
 * type they need and return this, so calls can be chained.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewHolder {

    /**
     * Child views keyed by resource id, filled lazily by findView for the life of convertView.
     */
    private SparseArray<View> views;
    private Context context;
    private View convertView;
    private int layoutId;
    /**
     * Row index of the latest bind; obtain rewrites it on every reuse.
     */
    private int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.layoutId = layoutId;
        this.position = position;
        this.views = new SparseArray<View>();
        // attachToRoot is false, so the parent only supplies layout params; the list adds the row
        // itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // obtain depends on this tag to recover the holder from a recycled view.
        convertView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int
            layoutId, int position) {
        ViewHolder holder = null;
        // On reuse the context, parent and layoutId arguments are not consulted; the holder keeps
        // the layout it was first inflated with, so a convertView must come from the same layout.
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public int getPosition() {
        return position;
    }

    public int getLayoutId() {
        return layoutId;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // A cache miss costs one findViewById on the row root; the result is stored, and a cast to
        // the wrong widget type fails with ClassCastException in the caller.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 设置文字
     */
    public ViewHolder setText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
        // Every setter returns this so calls chain, as in helper.setText(id, s).setVisible(id,
        // true).
        return this;
    }

    /**
     * 设置图片
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * 设置图片
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) findView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置图片
     */
    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) findView(viewId)).setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置背景颜色
     */
    public ViewHolder setBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景图片
     */
    public ViewHolder setBackgroundResource(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
        return this;
    }

    /***
     * 设置文字颜色
     */
    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) findView(viewId)).setTextColor(color);
        return this;
    }

    /**
     * 设置文字颜色
     */
    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        ((TextView) findView(viewId)).setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    /**
     * 设置文字颜色
     */
    public ViewHolder setTextColorStateList(int viewId, int colorRes) {
        ((TextView) findView(viewId)).setTextColor(context.getResources().getColorStateList(colorRes));
        return this;
    }

    /***
     * 设置透明度
     */
    @SuppressLint("NewApi")
    public ViewHolder setAlpha(int viewId, float alpha) {
        // From Honeycomb on, View.setAlpha is used; earlier versions fake it with a zero-length
        // AlphaAnimation whose fillAfter keeps the alpha applied after it ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findView(viewId).setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            findView(viewId).startAnimation(alphaAnimation);
        }
        return this;
    }

    /**
     * 设置可见性
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hiding uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the
        // layout.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置文字链接
     */
    public ViewHolder linkify(int viewId) {
        // Scans the TextView's current text for every link kind Linkify.ALL covers, so the text
        // has to be set before this call.
        Linkify.addLinks((TextView) findView(viewId), Linkify.ALL);
        return this;
    }

    /**
     * 设置字体
     */
    public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // An empty viewIds array changes nothing.
        for (int viewId : viewIds) {
            TextView view = (TextView) findView(viewId);
            view.setTypeface(typeface);
            // The OR keeps the view's existing paint flags and only adds subpixel text
            // positioning.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /***
     * 设置进度
     */
    public ViewHolder setProgress(int viewId, int progress) {
        ((ProgressBar) findView(viewId)).setProgress(progress);
        return this;
    }

    /***
     * 设置进度
     */
    public ViewHolder setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar view = (ProgressBar) findView(viewId);
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max; in the other order a value above the old max would be cut.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /***
     * 设置最大进度
     */
    public ViewHolder setMax(int viewId, int max) {
        ((ProgressBar) findView(viewId)).setMax(max);
        return this;
    }


    /**
     * 设置评分
     */
    public ViewHolder setRating(int viewId, float rating) {
        ((RatingBar) findView(viewId)).setRating(rating);
        return this;
    }

    /**
     * 设置评分
     */
    public ViewHolder setRatingWithMax(int viewId, float rating, int max) {
        RatingBar view = (RatingBar) findView(viewId);
        // Same order as setProgressWithMax: the new max first, then the rating.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * 设置标签
     */
    public ViewHolder setTag(int viewId, Object tag) {
        // Tags the child view; the root view's tag must remain this holder, or obtain fails to
        // cast it on reuse.
        findView(viewId).setTag(tag);
        return this;
    }

    /**
     * 设置标签
     */
    public ViewHolder setTagWithKey(int viewId, int key, Object tag) {
        // View.setTag(int, Object) needs key to be an application resource id and throws
        // IllegalArgumentException otherwise.
        findView(viewId).setTag(key, tag);
        return this;
    }

    /**
     * 设置选中框
     */
    public ViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) findView(viewId)).setChecked(checked);
        return this;
    }

    /**
     * 设置点击事件
     */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 设置触摸事件
     */
    public ViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        findView(viewId).setOnTouchListener(listener);
        return this;
    }

    /**
     * 设置长时间点击事件
     */
    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        findView(viewId).setOnLongClickListener(listener);
        return this;
    }


    // The adapters call this under its plain name.
    public <T extends View> T getView(int id) {
        return findView(id);
    }
}
