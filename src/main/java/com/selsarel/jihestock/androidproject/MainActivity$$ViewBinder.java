/*
 * Binds five views of a MainActivity to its annotated fields by resource id. bind fetches each
 * view with findRequiredView, casts it with castView to the field's declared type and assigns it.
 * unbind sets the same five fields back to null.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import com.selsarel.jihestock.androidproject.widgt.HackyViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only serves to describe the failure when the id is missing from the
    // layout or its view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_pic_small, "field 'ivPicSmall'");
    target.ivPicSmall = finder.castView(view, R.id.iv_pic_small, "field 'ivPicSmall'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
    target.tl = finder.castView(view, R.id.tl, "field 'tl'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity stops referencing those views.
   */
  @Override public void unbind(T target) {
    target.ivPicSmall = null;
    target.ivMore = null;
    target.tl = null;
    target.layoutTitle = null;
    target.vp = null;
  }
}
