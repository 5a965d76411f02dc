// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (the library is not served):
// an item that tells BaseMultiItemQuickAdapter which of its registered layouts it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type of this item; BaseMultiItemQuickAdapter maps it to a layout. */
    int getItemType();
}
