package com.solvenor.photoediter.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import vn.art.effect.photo.editor.R;

/**
 * Asks whether to leave the editor. Confirm calls the listener, then dismisses; cancel only
 * dismisses.
 */
public class ExitDialog {
    private final Activity activity;
    private View.OnClickListener confirmListener;

    private ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public static ExitDialog with(Activity activity) {
        return new ExitDialog(activity);
    }

    public ExitDialog setOnConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void show() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(v);
            dialog.dismiss();
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
