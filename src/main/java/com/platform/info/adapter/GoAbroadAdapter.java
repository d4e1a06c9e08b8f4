/*
 * Binds application entries into item_goabroad_list rows, showing the type, submit time,
 * destination and start–end period. The status string then sets the badge and the delete icon. For
 * approved entries it also sets a filing-form entry, which opens either the filing screen or the
 * review screen. Delete goes through a confirmation dialog and reports the holder's position to
 * the Listener. The adapter itself never removes the item.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.GoAbroadListBack;
import com.platform.info.ui.goabroad.record.RecordActivity;
import com.platform.info.ui.goabroad.recordreview.RecordReviewActivity;
import com.platform.info.util.ApplyGoAbroadUtil;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.StringUtils;

import java.util.List;

public class GoAbroadAdapter extends SingleAdapter<GoAbroadListBack.ListBean> {

    /**
     * Receives the adapter position, read at the moment the dialog is confirmed. Removing the
     * entry is left to whoever implements this.
     */
    public interface Listener {
        void onDelete(int position);
    }

    private Listener listener;

    public GoAbroadAdapter(List<GoAbroadListBack.ListBean> data, Listener listener) {
        super(data, R.layout.item_goabroad_list);
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, GoAbroadListBack.ListBean item) {
        TextView tvDateSubmit = holder.getView(R.id.tv_date_submit);
        ImageView ivDelete  = holder.getView(R.id.iv_delete);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvApplyState  = holder.getView(R.id.tv_apply_state);
        TextView tvPlaceToGo  = holder.getView(R.id.tv_placeToGo);
        TextView tvDuration   = holder.getView(R.id.tv_duration);
        LinearLayout mLlEditRecord = holder.getView(R.id.ll_edit_record);
        TextView mTvRecordState = holder.getView(R.id.tv_record_state);
        LinearLayout llNotice  = holder.getView(R.id.ll_notice);

        tvType.setText(ApplyGoAbroadUtil.describeOutboundType(item.getAuthType()));
        tvDateSubmit.setText(item.getSubmitTime());
        tvPlaceToGo.setText("拟前往国家（地区）：" + item.getRegion());
        tvDuration.setText("起止时间：" + item.getStartTime() + "~" + item.getEndTime());

        // The position is read inside the confirm callback, not at bind time, so it reflects any
        // moves made while the dialog was open. It is RecyclerView.NO_POSITION (-1) if the row was
        // removed in the meantime.
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialog(R.string.goabroad_delete_confirm, () -> {
                    if (listener != null) {
                        listener.onDelete(holder.getAdapterPosition());
                    }
                });
            }
        });
        mLlEditRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filing screen with an empty filing id. The last argument is true only
                // when the decryption flag equals "0".
                RecordActivity.open(context,item.getId(), "",item.getDecryptionFlag().equals("0"));
            }
        });
        mTvRecordState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filing statuses 10 and 44 reopen the existing filing for editing by its id.
                // Statuses 20 and 54 open the review screen. Any other value makes the tap do
                // nothing.
                if(item.getFilingStatus().equals("10") || item.getFilingStatus().equals("44")){
                    RecordActivity.open(context,item.getId(), item.getLeaveFilings().getId(),item.getDecryptionFlag().equals("0"));
                }else if(item.getFilingStatus().equals("20") || item.getFilingStatus().equals("54")){
                    RecordReviewActivity.start(context,item.getLeaveFilings().getId(),item.getDecryptionFlag().equals("0"));
                }

            }
        });


        // All three optional parts are hidden first, so a recycled row starts from a known state.
        // Only status 54 turns any of them back on.
        llNotice.setVisibility(View.GONE);
        mLlEditRecord.setVisibility(View.GONE);
        mTvRecordState.setVisibility(View.GONE);
        // A status outside these four leaves the submit date, delete icon and badge as the
        // previous bind set them.
        if(item.getStatus().equals("10")){//10：待提交 20：已提交 44：审批失败 54：审批成功
            tvDateSubmit.setVisibility(View.GONE);
            // Only unsubmitted applications can be deleted, and they show no submit date.
            ivDelete.setVisibility(View.VISIBLE);
            tvApplyState.setText("待提交");
            tvApplyState.setBackground(context.getDrawable(R.drawable.bg_goabroad_state_tosubmit));
        }else if(item.getStatus().equals("20")){
            tvDateSubmit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            tvApplyState.setText("已提交");
            tvApplyState.setBackground(context.getDrawable(R.drawable.bg_goabroad_state_submitted));
        }else if(item.getStatus().equals("44")){
            tvDateSubmit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            tvApplyState.setText("审批失败");
            tvApplyState.setBackground(context.getDrawable(R.drawable.bg_goabroad_state_approvefailed));
        }else if(item.getStatus().equals("54")){
            tvDateSubmit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            tvApplyState.setText("审批成功");
            tvApplyState.setBackground(context.getDrawable(R.drawable.bg_goabroad_state_approvesuccess));
            // A non-empty filing status other than "0" means a filing form exists, so its state
            // label replaces the edit entry. Status 10 also shows the notice once
            // ApplyGoAbroadUtil.isExpired reports that the end time has passed.
            if(!StringUtils.isEmpty(item.getFilingStatus()) && !item.getFilingStatus().equals("0")){
                mLlEditRecord.setVisibility(View.GONE);
                mTvRecordState.setVisibility(View.VISIBLE);
                if(item.getFilingStatus().equals("10")){
                    mTvRecordState.setText("备案表(待提交)");
                    if(ApplyGoAbroadUtil.isExpired(item.getEndTime())){
                        llNotice.setVisibility(View.VISIBLE);
                    }
                }else if(item.getFilingStatus().equals("20")){
                    mTvRecordState.setText("备案表(已提交)");
                } else if(item.getFilingStatus().equals("44")){
                    mTvRecordState.setText("备案表(审批失败)");
                } else if(item.getFilingStatus().equals("54")){
                    mTvRecordState.setText("备案表(审批成功)");
                }
            }else {
                // With no filing yet, the entry for creating one is shown, plus the notice if the
                // end time has passed.
                mLlEditRecord.setVisibility(View.VISIBLE);
                if(ApplyGoAbroadUtil.isExpired(item.getEndTime())){
                    llNotice.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
