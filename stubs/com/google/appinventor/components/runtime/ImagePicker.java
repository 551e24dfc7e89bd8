// Stand-in for App Inventor's ImagePicker.
package com.google.appinventor.components.runtime;

import android.content.Intent;

public class ImagePicker extends ActivityResultListener
{
  private String selection = "";

  public ImagePicker(Form form)
  {
    super(form);
  }

  public void Open()
  {
    start(new Intent(Intent.ACTION_PICK).setType("image/*"));
  }

  public String Selection()
  {
    return selection;
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == Form.RESULT_OK)
    {
      // Keeps the content URI; App Inventor stores a copy's path.
      selection = data.getDataString();
      EventDispatcher.dispatchEvent(this, "AfterPicking");
    }
  }
}
