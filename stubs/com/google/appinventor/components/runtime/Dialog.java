// Stand-in for the Dialog extension: an AlertDialog with a confirm and a cancel button.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.content.DialogInterface;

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
    Dismiss();
    dialog = new AlertDialog.Builder(form)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton("OK", (shown, which) -> clicked("ConfirmButtonClick", message, "OK"))
        .setNegativeButton("Cancel", (shown, which) -> clicked("CancelButtonClick", message, "Cancel"))
        .show();
  }

  public void Dismiss()
  {
    if (dialog != null)
      dialog.dismiss();
    dialog = null;
  }

  private void clicked(String eventName, String message, String buttonText)
  {
    dialog = null;
    EventDispatcher.dispatchEvent(this, eventName, message, buttonText);
  }
}
