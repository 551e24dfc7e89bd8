// Stand-in for App Inventor's BarcodeScanner: asks a scanner app for a scan with its SCAN intent.
package com.google.appinventor.components.runtime;

import android.content.Intent;

public class BarcodeScanner implements Component, ActivityResultListener
{
  private final Form form;
  private final int requestCode;

  public BarcodeScanner(Form form)
  {
    this.form = form;
    requestCode = form.registerForActivityResult(this);
  }

  public void DoScan()
  {
    form.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), requestCode);
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == Form.RESULT_OK)
      EventDispatcher.dispatchEvent(this, "AfterScan", data.getStringExtra("SCAN_RESULT"));
  }
}
