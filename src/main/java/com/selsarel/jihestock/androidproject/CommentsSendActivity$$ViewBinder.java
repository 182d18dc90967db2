/*
 * Binds the comment screen's views for ButterKnife. bind looks up the back icon, the send text and
 * the comment input by id and stores each in the target's field. unbind sets those fields back to
 * null so the activity no longer holds its views after teardown.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CommentsSendActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.CommentsSendActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks the id, so
        // all three ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.et_comments, "field 'editText'");
        target.editText = finder.castView(view, R.id.et_comments, "field 'editText'");
    }

    @Override public void unbind(T target) {
        target.left = null;
        target.right = null;
        target.editText = null;
    }
}
