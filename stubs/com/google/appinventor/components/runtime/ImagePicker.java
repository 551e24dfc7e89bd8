// Stand-in for App Inventor's ImagePicker: picks an image with the system's picker.
package com.google.appinventor.components.runtime;

import android.content.Intent;

public class ImagePicker implements Component, ActivityResultListener
{
  private final Form form;
  private final int requestCode;
  private String selection = "";

  public ImagePicker(Form form)
  {
    this.form = form;
    requestCode = form.registerForActivityResult(this);
  }

  public void Open()
  {
    form.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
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
      selection = data.getDataString();
      EventDispatcher.dispatchEvent(this, "AfterPicking");
    }
  }
}
