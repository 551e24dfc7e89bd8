// Stand-in for App Inventor's Form: the screen's Activity, a vertical layout that visible
// components add their views to, and the source of the screen's own events.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class Form extends Activity implements Component
{
  private static final int PERMISSION_REQUEST = 1;
  private final List<ActivityResultListener> resultListeners = new ArrayList<>();
  private LinearLayout layout;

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

  void addView(View view)
  {
    layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
  }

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
    requestPermissions(new String[] { permission }, PERMISSION_REQUEST);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    for (int i = 0; i < permissions.length && i < grantResults.length; i++)
    {
      if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
        EventDispatcher.dispatchEvent(this, "PermissionGranted", permissions[i]);
    }
  }

  // Answers the request code under which the listener gets its result; codes start past PERMISSION_REQUEST.
  public int registerForActivityResult(ActivityResultListener listener)
  {
    resultListeners.add(listener);
    return resultListeners.size() + PERMISSION_REQUEST;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    int index = requestCode - PERMISSION_REQUEST - 1;
    if (index >= 0 && index < resultListeners.size())
      resultListeners.get(index).resultReturned(requestCode, resultCode, data);
  }
}
