// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (the library is not served):
// a RecyclerView.Adapter over a List<T> that inflates one layout per row, hands each row to
// convert(), and reports row clicks to an OnItemClickListener.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Listener for a tap on a whole row (the row's itemView). */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Context of the RecyclerView this adapter builds rows for; set once rows are created. */
    protected Context mContext;
    /** The items, kept as the very list given to the constructor (not a copy). */
    protected List<T> mData;
    /** Layout inflated for each row when no other layout is chosen by getLayoutId. */
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;

    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Set by openLoadAnimation. This stand-in draws no item animation, so the flag is only
     * recorded.
     */
    private boolean mOpenAnimationEnable;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills one row: helper holds the row's views, item is the element shown there. */
    protected abstract void convert(K helper, T item);

    /** The backing list itself; changes to it show after a notify call. */
    public List<T> getData() {
        return mData;
    }

    /** Appends the items to the end of the list and tells the RecyclerView about the new rows. */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        int count = newData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, count);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Asks for rows to animate in. Recorded only: this stand-in does not animate. */
    public void openLoadAnimation() {
        this.mOpenAnimationEnable = true;
    }

    /** Keeps the RecyclerView for getRecyclerView() and makes this adapter its adapter. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    /** The RecyclerView given to bindToRecyclerView, or null if it was never called. */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Layout to inflate for rows of this view type; one layout for all rows by default. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /**
     * Wraps an inflated row in a holder. Builds a plain BaseViewHolder, so an adapter whose K is a
     * subclass of BaseViewHolder must override this to build its own holder type.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View itemView = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        final K holder = createBaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener listener = mOnItemClickListener;
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }
}
