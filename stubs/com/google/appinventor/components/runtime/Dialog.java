// Stand-in for the Dialog extension: an AlertDialog with a confirm and a cancel button.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;

public class Dialog implements Component
{
  private final Form form;
  private AlertDialog dialog;

  public Dialog(Form form)
  {
    this.form = form;
  }

  public void Show(String message)
  {
    dialog = new AlertDialog.Builder(form)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton("OK", (shown, which) -> EventDispatcher.dispatchEvent(this, "ConfirmButtonClick", message, "OK"))
        .setNegativeButton("Cancel", (shown, which) -> EventDispatcher.dispatchEvent(this, "CancelButtonClick", message, "Cancel"))
        .show();
  }

  public void Dismiss()
  {
    dialog.dismiss();
  }
}
