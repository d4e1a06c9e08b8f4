/*
 * DialogFragment that shows a title, a message and yes/no buttons, reports the tap to an optional
 * PromptBtnListener and then dismisses itself. The text comes from constructor arguments held in
 * plain fields and is applied in onCreateView, which also removes the window title and makes the
 * background transparent. onStart then sets the window to three quarters of the screen width.
 * showDialog adds the fragment under a tag equal to the class's simple name.
 */
package com.platform.info.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.platform.info.R;

/**
 * 提示弹窗
 */
public class PromptHaveTitleSelectDialogFragment extends DialogFragment {

    private static final String TAG = PromptHaveTitleSelectDialogFragment.class.getSimpleName();

    /**
     * Set only by the argument constructors; an instance made with the no-arg constructor shows no
     * title or message and keeps the layout's default button labels.
     */
    private String title;
    private String content;
    private String yesText; // 自定义按钮文字
    private String noText; // 自定义按钮文字

    private TextView titleView;
    private TextView contentView;
    private TextView yesView;
    private TextView noView;

    public PromptHaveTitleSelectDialogFragment() {}

    @SuppressLint("ValidFragment")
    public PromptHaveTitleSelectDialogFragment(String title) {
        this.title = title;
    }

    @SuppressLint("ValidFragment")
    public PromptHaveTitleSelectDialogFragment(String title, String content, String yesText, String noText) {
        this.title = title;
        this.content = content;
        this.yesText = yesText;
        this.noText = noText;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "[onCreateView]创建弹窗方法被执行了");
        // The title feature must be requested before the dialog content is set, which is why this
        // call comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();

        if (window != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // This match-parent width is replaced by the 75% width set in onStart.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        View view = inflater.inflate(R.layout.dialog_prompt_have_title_select, container, false);
        titleView = view.findViewById(R.id.tvTitle);
        contentView = view.findViewById(R.id.tvContent);
        yesView = view.findViewById(R.id.tvYes);
        noView = view.findViewById(R.id.tvNo);

        titleView.setText(title);
        contentView.setText(content);
        // Null or empty button text keeps the label from the layout.
        if (yesText != null && !"".equals(yesText)) {
            yesView.setText(yesText);
        }
        if (noText != null && !"".equals(noText)) {
            noView.setText(noText);
        }

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after the dialog is shown
                // still takes effect.
                if (promptListener != null) {
                    promptListener.onYesClick(v);
                }
                // Dismisses whether or not a listener is set.
                PromptHaveTitleSelectDialogFragment.this.dismiss();
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptListener != null) {
                    promptListener.onNoClick(v);
                }
                PromptHaveTitleSelectDialogFragment.this.dismiss();
            }
        });

        return view;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 开始
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: a screen 1080 pixels wide gives an 810-pixel window, with the cast dropping
            // any fraction; the height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showDialog(FragmentManager manager) {
        // The tag is fixed, so every instance shown this way uses the same tag.
        super.show(manager, PromptHaveTitleSelectDialogFragment.class.getSimpleName());
    }


    private PromptBtnListener promptListener;

    public void setPromptBtnListener(PromptBtnListener promptListener) {
        this.promptListener = promptListener;
    }

    /**
     * onYesClick and onNoClick receive the tapped button view before the dialog dismisses.
     */
    public interface PromptBtnListener {
        void onYesClick(View view);
        void onNoClick(View view);
    }

}
