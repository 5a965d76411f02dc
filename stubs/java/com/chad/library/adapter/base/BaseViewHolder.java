// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (the library is not served):
// a RecyclerView.ViewHolder that caches child-view lookups and offers chainable setters.
package com.chad.library.adapter.base;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** Child views already looked up, by id. */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Returns the child of itemView with this id (or itemView itself if it has the id), or null
     * when there is none. The result is remembered, so later calls skip the tree search.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    /** Sets the text of the TextView with this id. */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = requireView(viewId);
        view.setText(value);
        return this;
    }

    /** true shows the view; false makes it INVISIBLE, so it keeps its place in the layout. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = requireView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** true shows the view; false makes it GONE, so it takes no space in the layout. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        View view = requireView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Shows the bitmap in the ImageView with this id. */
    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = requireView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    private <T extends View> T requireView(int viewId) {
        T view = getView(viewId);
        if (view == null) {
            throw new IllegalArgumentException("No view with id 0x" + Integer.toHexString(viewId)
                    + " in this row");
        }
        return view;
    }
}
