/*
 * Lets the user pick one of six text sizes and previews the choice on two sample text views.
 * initViews first sizes the previews from the index stored in SPManager. It then builds one radio
 * button per label, checks the button whose position equals that index and attaches the change
 * listener. onRadioChecked maps the chosen position to a preview size, saves the position back
 * through SPManager and posts msg_text_size_change. Positions 0 to 5 are follow system, small,
 * standard, big, greater and maximum; positions 0 and 2 both preview at 16sp.
 */
package com.platform.info.ui.fontsize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.FontSizeBean;
import com.platform.info.util.SPManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体
 */
public class FontSizeActivity extends BaseActivity<FontSizePresenter> implements FontSizeView {

    /**
     * Filled by FontSizeActivity_ViewBinding from the ids in these annotations, and set back to
     * null by its unbind.
     */
    @BindView(R.id.tv_preview)
    TextView mTvPreview;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_preview1)
    TextView mTvPreview1;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    public static void launch(Context context) {
        Intent starter = new Intent(context, FontSizeActivity.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_font_size;
    }

    @Override
    public void initViews() {
        setToolbarTitle(R.string.font_size);
        // Stored index 0 previews at 16sp, the same as standard, while 1 to 5 step up one sp each
        // from 15sp to 19sp; any other value leaves the previews at their layout size.
        if (SPManager.getFontSize()==0){
            mTvPreview.setTextSize(16.0f);
            mTvPreview1.setTextSize(16.0f);
        }else if (SPManager.getFontSize()==1){
            mTvPreview.setTextSize(15.0f);
            mTvPreview1.setTextSize(15.0f);
        }else if (SPManager.getFontSize()==2){
            mTvPreview.setTextSize(16.0f);
            mTvPreview1.setTextSize(16.0f);
        }else if (SPManager.getFontSize()==3){
            mTvPreview.setTextSize(17.0f);
            mTvPreview1.setTextSize(17.0f);
        }else if (SPManager.getFontSize()==4){
            mTvPreview.setTextSize(18.0f);
            mTvPreview1.setTextSize(18.0f);
        }else if (SPManager.getFontSize()==5){
            mTvPreview.setTextSize(19.0f);
            mTvPreview1.setTextSize(19.0f);
        }
        // Label order defines the positions: a label's list index becomes its button id and the
        // value stored in SPManager, so reordering these entries changes what stored values mean.
        List<FontSizeBean> fontSizes=new ArrayList<>();
        FontSizeBean bean1=new FontSizeBean();
        bean1.setTvsize(getString(R.string.follow_system));

        FontSizeBean bean2=new FontSizeBean();
        bean2.setTvsize(getString(R.string.small));

        FontSizeBean bean3=new FontSizeBean();
        bean3.setTvsize(getString(R.string.standard));

        FontSizeBean bean4=new FontSizeBean();
        bean4.setTvsize(getString(R.string.big));

        FontSizeBean bean5=new FontSizeBean();
        bean5.setTvsize(getString(R.string.greater));

        FontSizeBean bean6=new FontSizeBean();
        bean6.setTvsize(getString(R.string.maximum));

        fontSizes.add(bean1);
        fontSizes.add(bean2);
        fontSizes.add(bean3);
        fontSizes.add(bean4);
        fontSizes.add(bean5);
        fontSizes.add(bean6);
        // Clearing both the group and radioButtons first keeps one button per label if initViews
        // runs again.
        mRadioGroup.removeAllViews();
        radioButtons.clear();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for(FontSizeBean bean : fontSizes){
            // Inflated without a parent, so the item root gets no layout params from its XML; the
            // next line gives it full width and wrapped height.
            View inflate = inflater.inflate(R.layout.item_font_size, null);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RadioButton button = inflate.findViewById(R.id.btn_radio);
            // Id and checked state both come from the list position; for example, stored value 3
            // checks the big button.
            button.setId(fontSizes.indexOf(bean));
            button.setText(bean.getTvsize());
            if (fontSizes.indexOf(bean)==SPManager.getFontSize()){
                button.setChecked(true);
            }
            mRadioGroup.addView(inflate);
            radioButtons.add(button);
            // The listener is attached after setChecked, so the initial check neither saves a
            // value nor posts an event.
            button.setOnCheckedChangeListener((buttonView, isChecked) -> onRadioChecked(buttonView,isChecked));
        }
    }
    /**
     * Buttons in label order; a button's position in this list is the size index used by
     * onRadioChecked.
     */
    private List<RadioButton> radioButtons =new ArrayList<>();
    /**
     * Keeps exactly one button checked by hand: on a check it unchecks every other listed button,
     * whose own callbacks then arrive with isChecked false and return at once. For the checked
     * button it applies the same size table as initViews, stores the index and posts the change
     * event once. An uncheck alone does nothing.
     */
    private void onRadioChecked(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            for(RadioButton button : radioButtons) {
                if(!buttonView.equals(button)) {
                    button.setChecked(false);
                }else {
                    if (radioButtons.indexOf(button)==0){
                        mTvPreview.setTextSize(16.0f);
                        mTvPreview1.setTextSize(16.0f);
                        SPManager.setFontSize(0);
                    }else if (radioButtons.indexOf(button)==1){
                        mTvPreview.setTextSize(15.0f);
                        mTvPreview1.setTextSize(15.0f);
                        SPManager.setFontSize(1);
                    }else if (radioButtons.indexOf(button)==2){
                        mTvPreview.setTextSize(16.0f);
                        mTvPreview1.setTextSize(16.0f);
                        SPManager.setFontSize(2);
                    }else if (radioButtons.indexOf(button)==3){
                        mTvPreview.setTextSize(17.0f);
                        mTvPreview1.setTextSize(17.0f);
                        SPManager.setFontSize(3);
                    }else if (radioButtons.indexOf(button)==4){
                        mTvPreview.setTextSize(18.0f);
                        mTvPreview1.setTextSize(18.0f);
                        SPManager.setFontSize(4);
                    }else if (radioButtons.indexOf(button)==5){
                        mTvPreview.setTextSize(19.0f);
                        mTvPreview1.setTextSize(19.0f);
                        SPManager.setFontSize(5);
                    }
                    postEvent(R.id.msg_text_size_change, null);
                }
            }
        }
    }
    @Override
    public void initData() {
    }

    @Override
    public void onViewClick(@NonNull View view) {

    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

}
