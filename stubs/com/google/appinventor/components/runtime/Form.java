// Stand-in for App Inventor's Form: the screen's Activity, a vertical layout of the components' views.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.*;

public abstract class Form extends Activity implements Component
{
  private final List<ActivityResultListener> resultListeners = new ArrayList<>();
  LinearLayout layout;

  @Override
  public void onCreate(Bundle icicle)
  {
    super.onCreate(icicle);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

  @Override
  public void onBackPressed()
  {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed"))
      super.onBackPressed();
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  public void AskForPermission(String permission)
  {
    requestPermissions(new String[] { permission }, 0);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    for (int i = 0; i < grantResults.length; i++)
    {
      // Denials fire nothing here; App Inventor raises PermissionDenied for them.
      if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
        EventDispatcher.dispatchEvent(this, "PermissionGranted", permissions[i]);
    }
  }

  // Permission requests take code 0, a listener its place from 1.
  public int registerForActivityResult(ActivityResultListener listener)
  {
    resultListeners.add(listener);
    return resultListeners.size();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Codes outside 1 to the listener count throw here; App Inventor skips codes it did not hand
    // out.
    resultListeners.get(requestCode - 1).resultReturned(requestCode, resultCode, data);
  }
}
