package com.sj33333.yimentong.hotchat_app.View

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The pull-to-refresh / load-more container of the list screens.
 */
class CustomSmartRefreshLayout(context: Context, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs)
