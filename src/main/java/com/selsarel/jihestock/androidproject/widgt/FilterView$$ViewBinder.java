/*
 * Connects FilterView's @Bind fields to the views in its inflated layout. ButterKnife.bind(this,
 * view) in FilterView reaches bind here, which looks up each ID inside source and stores the view
 * in the matching field. unbind later clears those fields. Binding has to finish before FilterView
 * touches any of these fields, because hideInitialViews and bindListeners dereference them right
 * afterwards.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class FilterView$$ViewBinder<T extends FilterView> implements ButterKnife.ViewBinder<T> {
    /**
     * Apart from viewMaskBg, each field takes two calls. findRequiredView searches source for the
     * ID and fails with an error quoting the field description if the layout lacks it. castView
     * then converts the view to the field's declared type and fails the same way on a type
     * mismatch. The lookups don't depend on each other, so their order doesn't matter. Every ID
     * here must exist in the inflated layout, or binding stops at the first missing one.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'");
        target.ivCategoryArrow = finder.castView(view, R.id.iv_category_arrow, "field 'ivCategoryArrow'");
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
        view = finder.findRequiredView(source, R.id.iv_sort_arrow, "field 'ivSortArrow'");
        target.ivSortArrow = finder.castView(view, R.id.iv_sort_arrow, "field 'ivSortArrow'");
        view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
        target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
        view = finder.findRequiredView(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'");
        target.ivFilterArrow = finder.castView(view, R.id.iv_filter_arrow, "field 'ivFilterArrow'");
        view = finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'");
        target.llCategory = finder.castView(view, R.id.ll_category, "field 'llCategory'");
        view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
        target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
        view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
        target.llFilter = finder.castView(view, R.id.ll_filter, "field 'llFilter'");
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'tagFlowLayout'");
        target.tagFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'tagFlowLayout'");
        view = finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'");
        target.llHeadLayout = finder.castView(view, R.id.ll_head_layout, "field 'llHeadLayout'");
        view = finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'");
        target.llContentListView = finder.castView(view, R.id.ll_content_list_view, "field 'llContentListView'");
        view = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
        // viewMaskBg is declared as a plain View, so the found view is stored without a cast.
        target.viewMaskBg = view;
        view = finder.findRequiredView(source, R.id.rl_an_s, "field 'rl_an_s'");
        target.rl_an_s = finder.castView(view, R.id.rl_an_s, "field 'rl_an_s'");
        view = finder.findRequiredView(source, R.id.iv_anno_delete, "field 'iv_anno_delete'");
        target.iv_anno_delete = finder.castView(view, R.id.iv_anno_delete, "field 'iv_anno_delete'");
        view = finder.findRequiredView(source, R.id.tv_anno, "field 'tv_anno'");
        target.tv_anno = finder.castView(view, R.id.tv_anno, "field 'tv_anno'");
        view = finder.findRequiredView(source, R.id.iv_tri, "field 'iv_tri'");
        target.iv_tri = finder.castView(view, R.id.iv_tri, "field 'iv_tri'");
    }

    /**
     * Sets all 17 fields bound above back to null, so the target no longer holds the views. Any
     * FilterView method that uses them afterwards would hit a null reference.
     */
    @Override
    public void unbind(T target) {
        target.tvCategory = null;
        target.ivCategoryArrow = null;
        target.tvSort = null;
        target.ivSortArrow = null;
        target.tvFilter = null;
        target.ivFilterArrow = null;
        target.llCategory = null;
        target.llSort = null;
        target.llFilter = null;
        target.tagFlowLayout = null;
        target.llHeadLayout = null;
        target.llContentListView = null;
        target.viewMaskBg = null;
        target.rl_an_s = null;
        target.iv_anno_delete = null;
        target.tv_anno = null;
        target.iv_tri = null;
    }
}
