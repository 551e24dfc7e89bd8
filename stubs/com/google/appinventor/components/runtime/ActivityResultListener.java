// Stand-in for App Inventor's ActivityResultListener, here the base of components that await a result.
package com.google.appinventor.components.runtime;

import android.content.Intent;

/**
 * In App Inventor, an interface with only resultReturned.
 */
public abstract class ActivityResultListener implements Component
{
  final Form form;
  private final int requestCode;

  ActivityResultListener(Form form)
  {
    this.form = form;
    requestCode = form.registerForActivityResult(this);
  }

  void start(Intent intent)
  {
    form.startActivityForResult(intent, requestCode);
  }

  public abstract void resultReturned(int requestCode, int resultCode, Intent data);
}
