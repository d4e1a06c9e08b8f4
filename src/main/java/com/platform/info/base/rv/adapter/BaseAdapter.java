/*
 * Generic RecyclerView adapter that shows an optional header at position 0, then the data items,
 * then an optional footer at the last position, plus an empty view chosen while there is no data.
 * getItemViewType picks the type for each position. onCreateViewHolder either reuses the stored
 * special view or inflates the subclass's layout for that type. onBindViewHolder skips special
 * types and sends data rows to onBindItem, which turns the adapter position into a data index
 * before calling convert. Setting or removing a special view refreshes the whole list.
 */
package com.platform.info.base.rv.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.listener.OnItemClickListener;
import com.platform.info.base.rv.listener.OnItemLongClickListener;

import java.util.List;

public abstract class BaseAdapter<M> extends RecyclerView.Adapter<BaseViewHolder> {
    // 扩展#添加页头/空视图/页脚的类型
    protected static final int TYPE_EMPTY = 0xFFF0;
    protected static final int TYPE_HEADER = 0xFFF1;
    protected static final int TYPE_FOOTER = 0xFFF2;
    protected static final int TYPE_ITEM = 0xFFF3;

    /**
     * Taken from the first onCreateViewHolder call; context and inflater are null until then.
     */
    protected ViewGroup parent;
    protected Context context;
    protected LayoutInflater inflater;

    protected List<M> data;
    /**
     * Keyed by TYPE_EMPTY, TYPE_HEADER or TYPE_FOOTER, holding at most one view per type. A
     * getItemType override must not return these keys, or onCreateViewHolder would reuse the
     * stored view instead of inflating a layout.
     */
    private final SparseArray<View> specialViews = new SparseArray<>();

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(BaseViewHolder viewHolder, M data);

    /**
     * 默认实现返回{@link #TYPE_ITEM}
     */
    protected int getItemType(int position) {
        return TYPE_ITEM;
    }

    /**
     * 空视图/头视图/脚视图不会走这个方法
     */
    protected void onBindItem(final BaseViewHolder holder, int position) {
        // 空视图#0/头视图#1/脚视图#末尾
        final int dataPosition = position - (specialViews.get(TYPE_HEADER) == null ? 0 : 1);
        // dataPosition is fixed at bind time: with a header, adapter position 3 reports data index
        // 2 to the listeners.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, dataPosition);
            }
        });
        // Returns false when there is no listener, so the long press isn't consumed.
        holder.itemView.setOnLongClickListener(v -> longClickListener != null && longClickListener.onItemLongClick(v, dataPosition));
        convert(holder, data.get(dataPosition));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_EMPTY:
            case TYPE_HEADER:
            case TYPE_FOOTER:
                break;
            default:
                onBindItem(holder, position);
        }
    }

    /**
     * 数据的个数
     */
    private int getDataCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 头视图/脚视图的个数
     */
    private int getExtraCount() {
        int count = 0;
        if (specialViews.get(TYPE_HEADER) != null) {
            count++;
        }
        if (specialViews.get(TYPE_FOOTER) != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getExtraCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // While the data is empty, the empty view wins for every position, before header and
        // footer are checked.
        if (getDataCount() == 0 && specialViews.get(TYPE_EMPTY) != null) {
            return TYPE_EMPTY;
        }
        if (position == 0 && specialViews.get(TYPE_HEADER) != null) {
            return TYPE_HEADER;
        }
        // Example: a header, 3 items and a footer give 5 rows, so position 4 is the footer.
        if (position == getItemCount() - 1 && specialViews.get(TYPE_FOOTER) != null) {
            return TYPE_FOOTER;
        }
        return getItemType(position);
    }

    // #扩展：添加页头/空视图/页脚
    public void setHeaderView(@NonNull View view) {
        setSpecialView(TYPE_HEADER, view);
    }

    public void setEmptyView(@NonNull View view) {
        setSpecialView(TYPE_EMPTY, view);
    }

    public void setFooterView(@NonNull View view) {
        setSpecialView(TYPE_FOOTER, view);
    }

    public View getHeaderView() {
        return getSpecialView(TYPE_HEADER);
    }

    public View getEmptyView() {
        return getSpecialView(TYPE_EMPTY);
    }

    public View getFooterView() {
        return getSpecialView(TYPE_FOOTER);
    }

    private void setSpecialView(int type, @NonNull View view) {
        specialViews.put(type, view);
        // Every change redraws all rows, because the item count and each data row's offset may
        // shift.
        notifyDataSetChanged();
    }

    private View getSpecialView(int type) {
        return specialViews.get(type);
    }

    public void removeHeaderView() {
        removeSpecialView(TYPE_HEADER);
    }

    public void removeEmptyView() {
        removeSpecialView(TYPE_EMPTY);
    }

    public void removeFooterView() {
        removeSpecialView(TYPE_FOOTER);
    }

    private void removeSpecialView(int type) {
        // Removing an absent type does nothing and skips the refresh.
        if (specialViews.get(type) != null) {
            specialViews.delete(type);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent, context and inflater come from the first parent seen and are kept for all
        // later calls.
        if (this.parent == null) {
            this.parent = parent;
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        // A special type gets its stored view directly; every other type inflates
        // getLayoutId(viewType) without attaching it to the parent.
        View view = specialViews.get(viewType);
        if (view == null) {
            view = inflateLayout(getLayoutId(viewType));
        }
        return new BaseViewHolder(view);
    }

    private View inflateLayout(@LayoutRes int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }

    public void setData(@NonNull List<M> data) {
        // Stores the list as given, without calling notifyDataSetChanged.
        this.data = data;
    }

    /**
     * 点击 长按监听
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public List<M> getData() {
        return data;
    }
}
