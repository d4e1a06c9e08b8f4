/*
 * Wires the activity's seven bound view fields to views looked up by id, and releases them again
 * on unbind. Binding has to happen after the layout is set, since the lookups need the views to
 * exist.
 */
package com.platform.info.ui.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyContributeActivity_ViewBinding implements Unbinder {
    private MyContributeActivity target;

    /**
     * Looks up views from the window's decor view, so the activity's content view must already be
     * set.
     */
    @UiThread
    public MyContributeActivity_ViewBinding(MyContributeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an error naming the field if the id is absent or the view has another
     * type. A layout change that breaks an id therefore fails here rather than where the field is
     * used.
     */
    @UiThread
    public MyContributeActivity_ViewBinding(MyContributeActivity target, View source) {
        this.target = target;

        target.mRbFeelingsExperiences = Utils.findRequiredViewAsType(source, R.id.rb_feelings_experiences, "field 'mRbFeelingsExperiences'", RadioButton.class);
        target.mRbCalligraphyProduction = Utils.findRequiredViewAsType(source, R.id.rb_calligraphy_production, "field 'mRbCalligraphyProduction'", RadioButton.class);
        target.mRbPhotographyProduction = Utils.findRequiredViewAsType(source, R.id.rb_photography_production, "field 'mRbPhotographyProduction'", RadioButton.class);
        target.mRbDynamicVideo = Utils.findRequiredViewAsType(source, R.id.rb_dynamic_video, "field 'mRbDynamicVideo'", RadioButton.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyContributeActivity target = this.target;
        // A second unbind throws here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity holds no views after unbind and any code
        // touching these fields afterwards gets null.
        target.mRbFeelingsExperiences = null;
        target.mRbCalligraphyProduction = null;
        target.mRbPhotographyProduction = null;
        target.mRbDynamicVideo = null;
        target.mTvNoData = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
