/*
 * Binds guest-book messages into item_guest_book_record rows. Each row shows the HTML-decoded
 * content, the date, a status label from DictionariesUtils, an optional reply with its date, and
 * up to three photo thumbnails parsed from photoAppend. Delete asks for confirmation, then posts
 * an EventBus Message carrying the message id. Removal happens wherever that message is handled.
 */
package com.platform.info.adapter;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.leaveMessage;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.DictionariesUtils;
import com.platform.info.util.ImageLoaderHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuestBookRecordAdapter extends SingleAdapter<leaveMessage.ListBean> {

    public GuestBookRecordAdapter(List<leaveMessage.ListBean> data) {
        super(data, R.layout.item_guest_book_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, leaveMessage.ListBean item) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ImageView iv1 = holder.getView(R.id.iv1);
        ImageView iv2 = holder.getView(R.id.iv2);
        ImageView iv3 = holder.getView(R.id.iv3);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView mTvStatus = holder.getView(R.id.tv_status);
        TextView mTvContent = holder.getView(R.id.tv_content);
        TextView mTvReplyContent = holder.getView(R.id.tv_reply_content);
        TextView mTvReplyTime = holder.getView(R.id.tv_reply_time);
        TextView mTvDelete = holder.getView(R.id.tv_delete);
        // All thumbnails start hidden on each bind, and the branches below reveal only the ones
        // needed.
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);

        // The reply block appears only when the reply text is non-empty. The reply date is shown
        // along with it and is not checked separately.
        if (StringUtils.isEmpty(item.getReplyContent())) {
            mTvReplyContent.setVisibility(View.GONE);
            mTvReplyTime.setVisibility(View.GONE);
        } else {
            mTvReplyContent.setVisibility(View.VISIBLE);
            mTvReplyTime.setVisibility(View.VISIBLE);
            mTvReplyContent.setText(item.getReplyContent());
            mTvReplyTime.setText(item.getReplyDate());
        }

        if (!StringUtils.isEmpty(item.getPhotoAppend())) {
            // Photo URLs are split on "|" when present, otherwise on ",". A string with neither is
            // one URL. Unused slots are INVISIBLE rather than GONE, so they keep their space in
            // the layout.
            if (item.getPhotoAppend().contains("|")) {
                String[] files = item.getPhotoAppend().split("\\|");
                // Java's split drops trailing empty strings, so "a|" gives one element, ["a"]. A
                // lone "|" gives an empty array, which matches no branch and leaves all slots
                // hidden. With more than three URLs, only the first three are shown.
                if (1 == files.length) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[0], iv1);
                } else if (2 == files.length) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[0], iv1);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[1], iv2);
                } else if (files.length >= 3) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[0], iv1);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[1], iv2);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[2], iv3);
                }
            } else if (item.getPhotoAppend().contains(",")) {
                String[] files = item.getPhotoAppend().split(",");
                if (1 == files.length) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[0], iv1);
                } else if (2 == files.length) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[0], iv1);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[1], iv2);
                } else if (files.length >= 3) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[0], iv1);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[1], iv2);
                    ImageLoaderHelper.preloadAndLoadUrl(context,files[2], iv3);
                }
            } else {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                ImageLoaderHelper.preloadAndLoadUrl(context,item.getPhotoAppend(), iv1);
            }
        } else {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
        }
        tvTime.setText(item.getDate());
        mTvStatus.setText(DictionariesUtils.getStatusText(item.getState()));
        // The content is HTML-decoded, so entities such as &amp; display as their characters.
        mTvContent.setText(EncodeUtils.htmlDecode(item.getContent()));
        addClickListeners(view -> {
            // The id check confirms that the tap came from the delete text. Only a confirmed
            // delete posts the message, with obj set to the record id.
            if (view.getId() == R.id.tv_delete) {
                DialogHelper.showConfirmDialog(R.string.delete, () -> {
                    Message msg = new Message();
                    msg.what = R.id.msg_delete_guest_book_record;
                    msg.obj = item.getId();
                    EventBus.getDefault().post(msg);
                });
            }
        },mTvDelete);
    }
}
