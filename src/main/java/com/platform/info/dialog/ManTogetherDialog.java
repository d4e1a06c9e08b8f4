/*
 * Add-or-edit form dialog for one ManTogetherBean row: relation, name, age, political outlook, and
 * study or work place. Given data, the constructor prefills the fields and remembers the row
 * position; without data, position stays -1. The outlook is chosen from the list in
 * NewApplyActivity.politicalOutlooks. Submit validates every field, builds a new bean tagged with
 * the position, posts it as an event through the hosting BaseActivity and then dismisses.
 */
package com.platform.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ManTogetherBean;
import com.platform.info.ui.goabroad.newapply.NewApplyActivity;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.StringUtils;

public class ManTogetherDialog implements View.OnClickListener {


    private Dialog dialog;
    private View contentView;
    private LayoutInflater inflater;
    private Context context;
    /**
     * -1 means a new row; it is set to the caller's position only in edit mode and is copied into
     * the submitted bean through setPos.
     */
    private int position = -1;  //当前数据的位置


    private EditText relationEdit;  //与本人关系
    private EditText nameEdit;      //姓名
    private EditText ageEdit;       //年龄
    private TextView politicalOutlookText;      //政治面貌
    private EditText placeEdit;     //学习及工作单位



    public ManTogetherDialog(Context context, ManTogetherBean data, int position) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_mantogether, null);
        dialog = DialogUtil.createDialog(context, contentView);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);


        //设置宽长
        dialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;


        contentView.findViewById(R.id.iv_close).setOnClickListener(this);// 叉号
        contentView.findViewById(R.id.stv_submit).setOnClickListener(this);// 确定
        contentView.findViewById(R.id.ll_politicalOutlook).setOnClickListener(this);// 政治面貌

        relationEdit = contentView.findViewById(R.id.et_relation);  //与本人关系
        nameEdit = contentView.findViewById(R.id.et_name);          //名字
        ageEdit = contentView.findViewById(R.id.et_age);            // 年龄
        politicalOutlookText = contentView.findViewById(R.id.tv_politicalOutlook);// 政治面貌
        placeEdit = contentView.findViewById(R.id.et_palceAndPosition); //学习及工作单位


        // 设置布局居中
        dialog.getWindow().setGravity(Gravity.CENTER);

        // A null data argument means add mode: the fields stay empty and the position argument is
        // ignored.
        if (data != null) {
            // 编辑
            this.position = position;
            relationEdit.setText(data.getRelationType());
            nameEdit.setText(data.getName());

            //年龄
            ageEdit.setText(data.getAge());

            //政治面貌
            politicalOutlookText.setText(data.getPoliticalOutlook());

            //学习及工作单位
            placeEdit.setText(data.getPalceAndPosition());


        }
    }



    public void show() {
        if (dialog == null) return;

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (dialog != null) dialog.dismiss();
                break;

            case R.id.ll_politicalOutlook:
                //选择政治面貌
                if (NewApplyActivity.politicalOutlooks.size() == 0) {
                    ToastUtils.showShort("未获取到数据");
                    return;
                }
                // The picker returns an index into this same list, and the name at that index
                // becomes the displayed outlook.
                DialogHelper.showSelectDialog(NewApplyActivity.politicalOutlooks, index -> {
                    politicalOutlookText.setText(NewApplyActivity.politicalOutlooks.get(index).getName());
                });
                break;


            case R.id.stv_submit:

                //与本人关系
                String relation = relationEdit.getText().toString().trim();
                // All five inputs are trimmed, so entries of only whitespace count as empty in the
                // checks below.
                String name = nameEdit.getText().toString().trim();
                String age = ageEdit.getText().toString().trim();
                String politicalOutlook = politicalOutlookText.getText().toString().trim();
                String placeAndPosition = placeEdit.getText().toString().trim();
                
                // Checks run in field order; the first empty field shows its toast and returns,
                // leaving the dialog open with the input intact.
                if (StringUtils.isEmpty(relation)) {
                    ToastUtils.showShort("请输入与本人关系");
                    return;
                }
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(age)) {
                    ToastUtils.showShort("请输入年龄");
                    return;
                }

                if (StringUtils.isEmpty(politicalOutlook)) {
                    ToastUtils.showShort("请选择政治面貌");
                    return;
                }

                if (StringUtils.isEmpty(placeAndPosition)) {
                    ToastUtils.showShort("请输入工作单位、职务及居住地址");
                    return;
                }

                // The constructor takes name before relation, unlike the order in which the fields
                // are read above.
                ManTogetherBean bean = new ManTogetherBean(name, relation, age, politicalOutlook, placeAndPosition);
                // Tags the bean with -1 for a new row or with the edited row's index. The next
                // step casts context to BaseActivity, so the dialog must be created from one.
                bean.setPos(position);

                ((BaseActivity) context).postEvent(R.id.msg_goabroad_mantogether_addoredit, bean);

                // Dismisses only after the event is posted, so a failed check above never closes
                // the form.
                if (dialog != null) dialog.dismiss();
                break;
        }
    }
}
