/*
 * Binds the seven views of MyApplyActivity by id: the two lists, the refresh layout, the no-data
 * text, the confirm button and the two tab buttons. It clears them again on unbind.
 */
package com.platform.info.ui.myapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyApplyActivity_ViewBinding implements Unbinder {
    private MyApplyActivity target;

    @UiThread
    public MyApplyActivity_ViewBinding(MyApplyActivity target) {
        // The one-argument form searches the window's decor view, so it must run after the layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyApplyActivity_ViewBinding(MyApplyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerViewGoAbroad = Utils.findRequiredViewAsType(source, R.id.recycler_view_goabroad, "field 'mRecyclerViewGoAbroad'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
        target.mRbGoAbroadApply = Utils.findRequiredViewAsType(source, R.id.rb_go_abroad_apply, "field 'mRbGoAbroadApply'", RadioButton.class);
        target.mRbPartTimeApply = Utils.findRequiredViewAsType(source, R.id.rb_part_time_apply, "field 'mRbPartTimeApply'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second call throws IllegalStateException
        // instead of touching the activity again.
        MyApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mTvNoData = null;
        target.mRecyclerView = null;
        target.mRecyclerViewGoAbroad = null;
        target.mRefreshLayout = null;
        target.mBtnConfirm = null;
        target.mRbGoAbroadApply = null;
        target.mRbPartTimeApply = null;
    }
}
