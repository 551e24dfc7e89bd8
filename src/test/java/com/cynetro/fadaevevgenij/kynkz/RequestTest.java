package com.cynetro.fadaevevgenij.kynkz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Issue: page requests.
@RunWith(RobolectricTestRunner.class)
public class RequestTest
{
  private boolean confirmed;

  private JsResult answer(Screen1 screen, boolean confirm, int button) throws Exception
  {
    WebView web = App.web(screen);
    confirmed = false;
    JsResult result = new JsResult(done -> confirmed = done.getResult());
    if (confirm)
      shadowOf(web).getWebChromeClient().onJsConfirm(web, "http://localhost:8642/", "Sure?", result);
    else
      shadowOf(web).getWebChromeClient().onJsAlert(web, "http://localhost:8642/", "Hello", result);
    AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
    assertEquals(confirm ? "Sure?" : "Hello", shadowOf(dialog).getMessage());
    dialog.getButton(button).performClick();
    App.idleFor(0);
    return result;
  }

  @Test
  public void alertIsAnsweredByEitherButton() throws Exception
  {
    Screen1 screen = App.start();
    answer(screen, false, AlertDialog.BUTTON_POSITIVE);
    assertTrue(confirmed);
    answer(screen, false, AlertDialog.BUTTON_NEGATIVE);
    assertTrue(confirmed);
  }

  @Test
  public void confirmAnswersTrueOrFalse() throws Exception
  {
    Screen1 screen = App.start();
    answer(screen, true, AlertDialog.BUTTON_POSITIVE);
    assertTrue(confirmed);
    assertTrue(shadowOf(answer(screen, true, AlertDialog.BUTTON_NEGATIVE)).wasCancelled());
    assertFalse(confirmed);
  }

  private static Intent choose(Screen1 screen, String type, Uri[][] chosen)
  {
    WebView web = App.web(screen);
    ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
    shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams()
    {
      public int getMode() { return MODE_OPEN; }
      public String[] getAcceptTypes() { return new String[] { type }; }
      public boolean isCaptureEnabled() { return false; }
      public CharSequence getTitle() { return null; }
      public String getFilenameHint() { return null; }
      public Intent createIntent() { return null; }
    });
    return shadowOf(screen).getNextStartedActivityForResult().intent;
  }

  @Test
  public void fileUploadPicksAnImageOrAnyFileOrNothing() throws Exception
  {
    Screen1 screen = App.start();
    Uri[][] chosen = new Uri[1][];
    Intent pick = choose(screen, "image/png", chosen);
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/1")));
    assertArrayEquals(new Uri[] { Uri.parse("content://images/1") }, chosen[0]);
    Intent get = choose(screen, "application/pdf", chosen);
    assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
    assertEquals("application/pdf", get.getType());
    shadowOf(screen).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/2")));
    assertArrayEquals(new Uri[] { Uri.parse("content://docs/2") }, chosen[0]);
    chosen[0] = new Uri[0];
    shadowOf(screen).receiveResult(choose(screen, "", chosen), Activity.RESULT_CANCELED, null);
    assertNull(chosen[0]);
  }

  @Test
  public void pagePermissionsAndGeolocationAreGranted() throws Exception
  {
    Screen1 screen = App.start();
    WebView web = App.web(screen);
    String[][] granted = new String[1][];
    String[] asked = { PermissionRequest.RESOURCE_VIDEO_CAPTURE };
    shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest()
    {
      public Uri getOrigin() { return Uri.parse("http://localhost:8642/"); }
      public String[] getResources() { return asked; }
      public void grant(String[] resources) { granted[0] = resources; }
      public void deny() { }
    });
    assertArrayEquals(asked, granted[0]);
    Object[] allowed = new Object[2];
    shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost:8642", (origin, allow, retain) -> {
      allowed[0] = origin;
      allowed[1] = allow;
    });
    assertArrayEquals(new Object[] { "http://localhost:8642", true }, allowed);
  }

  @Test
  public void cameraButtonAsksAndAGrantReloads() throws Exception
  {
    Screen1 screen = App.start();
    screen.dbgbtn_permcamera.getView().performClick();
    assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    screen.onRequestPermissionsResult(1, new String[] { Manifest.permission.CAMERA }, new int[] { PackageManager.PERMISSION_GRANTED });
    assertEquals(1, shadowOf(App.web(screen)).getReloadInvocations());
  }
}
