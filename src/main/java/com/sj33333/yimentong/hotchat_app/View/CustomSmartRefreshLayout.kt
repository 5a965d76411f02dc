package com.sj33333.yimentong.hotchat_app.View

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper

/**
 * The pull-to-refresh / load-more container of the list screens.
 */
class CustomSmartRefreshLayout(context: Context, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs) {
    companion object {
        /**
         * The kernel brings no header or footer, and without them a pull or
         * autoRefresh/autoLoadMore never reaches the listeners.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshHeaderWrapper(View(context)) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                object : RefreshFooterWrapper(View(context)) {
                    override fun setNoMoreData(noMoreData: Boolean) = true
                }
            }
        }
    }
}
