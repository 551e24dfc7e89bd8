// Stand-in for App Inventor's ActivityStarter: starts an activity for its result.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;

public class ActivityStarter implements Component, ActivityResultListener
{
  private final Form form;
  private final int requestCode;
  private String action = Intent.ACTION_MAIN;
  private String dataType = "";
  private String resultUri = "";

  public ActivityStarter(Form form)
  {
    this.form = form;
    requestCode = form.registerForActivityResult(this);
  }

  public void Action(String action)
  {
    this.action = action;
  }

  public void DataType(String dataType)
  {
    this.dataType = dataType;
  }

  public void StartActivity()
  {
    Intent intent = new Intent(action);
    if (!dataType.isEmpty())
      intent.setType(dataType);
    form.startActivityForResult(intent, requestCode);
  }

  public String ResultUri()
  {
    return resultUri;
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == Activity.RESULT_OK)
    {
      resultUri = data == null || data.getData() == null ? "" : data.getData().toString();
      EventDispatcher.dispatchEvent(this, "AfterActivity", resultUri);
    }
    else
      EventDispatcher.dispatchEvent(this, "ActivityCanceled");
  }
}
