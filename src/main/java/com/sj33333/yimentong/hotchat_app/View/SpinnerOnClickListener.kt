/*
 * Callback that receives the zero-based index of the row tapped in SpinnerPopWindow.
 */
package com.sj33333.yimentong.hotchat_app.View

interface SpinnerOnClickListener {
        fun onClick(position: Int)
}
