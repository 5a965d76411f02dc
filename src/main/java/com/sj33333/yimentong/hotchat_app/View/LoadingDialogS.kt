/*
 * A loading dialog, injectable with a Context, that uses R.style.dialog and the dialog_loadings
 * layout.
 */
package com.sj33333.yimentong.hotchat_app.View

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.sj33333.yimentong.hotchat_app.R

import javax.inject.Inject

class LoadingDialogS @Inject constructor(context: Context) :
    Dialog(context, R.style.dialog) {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_loadings,null)
        setContentView(view)
        // The back key does not close it, so the caller must call dismiss when loading ends.
        setCancelable(false)
    }
}
