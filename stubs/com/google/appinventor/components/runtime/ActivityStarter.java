// Stand-in for App Inventor's ActivityStarter.
package com.google.appinventor.components.runtime;

import android.content.Intent;

public class ActivityStarter extends ActivityResultListener
{
  private final Intent intent = new Intent();
  private String resultUri = "";

  public ActivityStarter(Form form)
  {
    super(form);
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
    start(intent);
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
    // AfterActivity gets the data URI; App Inventor passes the ResultName extra instead.
    EventDispatcher.dispatchEvent(this, "AfterActivity", resultUri);
  }
}
