// Stand-in for App Inventor's BarcodeScanner: asks a scanner app for a scan with its SCAN intent.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;

public class BarcodeScanner implements Component, ActivityResultListener
{
  static final String SCAN = "com.google.zxing.client.android.SCAN";
  private final Form form;
  private final int requestCode;

  public BarcodeScanner(Form form)
  {
    this.form = form;
    requestCode = form.registerForActivityResult(this);
  }

  public void DoScan()
  {
    form.startActivityForResult(new Intent(SCAN), requestCode);
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == Activity.RESULT_OK && data != null)
      EventDispatcher.dispatchEvent(this, "AfterScan", String.valueOf(data.getStringExtra("SCAN_RESULT")));
  }
}
