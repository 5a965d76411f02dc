/*
 * Holds the no-argument confirm and cancel callbacks that JudeDialog calls when its buttons are
 * tapped.
 */
package com.sj33333.yimentong.hotchat_app.View

interface DialogListener {
    interface ConfirmListener{
        fun onConfirm()
    }
    interface CancelListener{
        fun onCancel()
    }

}
