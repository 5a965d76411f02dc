/*
 * Shows a dialog built from the dialog_edit layout, about 80% of the screen wide, whose cancel and
 * confirm views pass clicks on to listeners the caller sets. Inflation and sizing happen in
 * onCreate, which Dialog runs the first time the dialog is shown. The setters only store
 * references that are read when a click happens, so listeners can be set before or after showing.
 * Neither click handler dismisses the dialog itself.
 */
package com.sj33333.yimentong.hotchat_app.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.sj33333.yimentong.hotchat_app.R;

public class EditDialog extends Dialog{

    private DialogListener.CancelListener mCancelListener;
    private DialogListener.ConfirmListener mConfirmListener;

    public EditDialog(@NonNull Context context) {
        super(context);
    }

    public EditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // width set below decides the size.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit,null);
        setContentView(view);

        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Example: on a 1080-pixel-wide screen the width becomes (int)(1080 * 0.8) = 864 pixels.
        getWindow().getAttributes().width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8

        // These ids come from the hotapp.h5 R class while the layout comes from this app's R. They
        // must exist in the inflated view, or findViewById returns null and setOnClickListener
        // throws.
        view.findViewById(com.sj33333.yimentong.hotapp.h5.R.id.dialog_rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on cancel does nothing.
                if (mCancelListener!=null){
                    mCancelListener.onCancel();
                }
            }
        });

        view.findViewById(com.sj33333.yimentong.hotapp.h5.R.id.dialog_rl_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener!=null){
                    mConfirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * Only stores the reference; it takes effect on the next click.
     */
    public void setmCancelListener(DialogListener.CancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public void setmConfirmListener(DialogListener.ConfirmListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }
}
