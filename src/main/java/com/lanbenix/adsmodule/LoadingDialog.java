/*
 * Wraps a non-cancelable, untitled Dialog that shows the loading layout; show must run before
 * dismiss, because dismiss uses the Dialog that show creates.
 */
package com.lanbenix.adsmodule;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class LoadingDialog {

  Context context;
  Dialog dialog;

  public LoadingDialog(Context context) {
    this.context = context;
  }

  public void show() {
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(AdLayoutIds.LayoutIds.LOADING);
    dialog.show();
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
