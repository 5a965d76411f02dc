/*
 * A loading dialog styled with R.style.dialog that inflates dailog_loading as its content when it
 * is created, and cannot be cancelled by the back key or an outside tap.
 */
package com.sj33333.wgzs.safe.View

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.sj33333.yimentong.hotapp.h5.R

import javax.inject.Inject

class LoadingDialog @Inject constructor(context: Context) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view:View = LayoutInflater.from(context).inflate(R.layout.dailog_loading,null)
        setContentView(view)
        setCancelable(false)
    }
}
