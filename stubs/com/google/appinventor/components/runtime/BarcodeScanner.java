// Stand-in for App Inventor's BarcodeScanner: it asks a scanner app with the SCAN intent.
package com.google.appinventor.components.runtime;

import android.content.Intent;

public class BarcodeScanner extends ActivityResultListener
{
  public BarcodeScanner(Form form)
  {
    super(form);
  }

  public void DoScan()
  {
    // External scanner only; App Inventor can also scan in-app.
    start(new Intent("com.google.zxing.client.android.SCAN"));
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == Form.RESULT_OK)
      EventDispatcher.dispatchEvent(this, "AfterScan", data.getStringExtra("SCAN_RESULT"));
  }
}
