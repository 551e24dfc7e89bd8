// Stand-in for App Inventor's ActivityStarter: starts an activity for its result.
package com.google.appinventor.components.runtime;

import android.content.Intent;

public class ActivityStarter implements Component, ActivityResultListener
{
  private final Form form;
  private final int requestCode;
  private final Intent intent = new Intent();
  private String resultUri = "";

  public ActivityStarter(Form form)
  {
    this.form = form;
    requestCode = form.registerForActivityResult(this);
  }

  public void Action(String action)
  {
    intent.setAction(action);
  }

  public void DataType(String dataType)
  {
    intent.setType(dataType);
  }

  public void StartActivity()
  {
    form.startActivityForResult(intent, requestCode);
  }

  public String ResultUri()
  {
    return resultUri;
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data)
  {
    if (resultCode != Form.RESULT_OK)
    {
      EventDispatcher.dispatchEvent(this, "ActivityCanceled");
      return;
    }
    resultUri = data.getDataString();
    EventDispatcher.dispatchEvent(this, "AfterActivity", resultUri);
  }
}
