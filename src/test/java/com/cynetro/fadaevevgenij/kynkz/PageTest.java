package com.cynetro.fadaevevgenij.kynkz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

// Issue: page jobs.
@RunWith(RobolectricTestRunner.class)
public class PageTest
{
  @Test
  public void loadingShowsTheSpinnerUntilThePageLoadsOrFails() throws Exception
  {
    Screen1 screen = App.start();
    WebView web = App.web(screen);
    WebViewClient client = shadowOf(web).getWebViewClient();
    View spinner = screen.Swipe_Refresh_Layout1.getView();
    client.onPageStarted(web, "http://localhost:8642/a.html", null);
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
    App.idleFor(200);
    assertEquals(View.VISIBLE, spinner.getVisibility());
    client.onPageFinished(web, "http://localhost:8642/a.html");
    App.idleFor(1000);
    assertEquals(View.GONE, spinner.getVisibility());
    client.onPageStarted(web, "http://localhost:8642/b.html", null);
    client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://localhost:8642/b.html");
    App.idleFor(1000);
    assertEquals(View.GONE, spinner.getVisibility());
    assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void externalLinksOpenOutsideTheApp() throws Exception
  {
    Screen1 screen = App.start();
    WebView web = App.web(screen);
    shadowOf(screen).clearNextStartedActivities();
    shadowOf(web).getWebViewClient().onPageStarted(web, "https://t.me/channel", null);
    Intent opened = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://t.me/channel", opened.getDataString());
    shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.org/", null);
    assertNull(shadowOf(screen).getNextStartedActivity());
    assertEquals("https://example.org/", screen.globalVarEnvironment.get(Screen1.g$lsu));
  }

  @Test
  public void scanLinkScansAndOpensTheResult() throws Exception
  {
    Screen1 screen = App.start();
    WebView web = App.web(screen);
    shadowOf(web).getWebViewClient().onPageStarted(web, "scan:qr", null);
    Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
    shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.org/qr"));
    assertEquals("https://example.org/qr", App.loaded(screen));
  }

  @Test
  public void backGoesBackThenAsksBeforeExit() throws Exception
  {
    Screen1 screen = App.start();
    shadowOf(App.web(screen)).setCanGoBack(true);
    screen.onBackPressed();
    assertEquals(1, shadowOf(App.web(screen)).getGoBackInvocations());
    shadowOf(App.web(screen)).setCanGoBack(false);
    screen.onBackPressed();
    AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
    assertEquals("Exit?", shadowOf(dialog).getMessage());
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    App.idleFor(0);
    assertFalse(dialog.isShowing());
    assertFalse(screen.isFinishing());
    screen.onBackPressed();
    ((AlertDialog)ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    App.idleFor(0);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void navigationMenuRefreshAndNewWindowsOpenInTheView() throws Exception
  {
    Screen1 screen = App.start();
    screen.Bottom_Navigation1.onNavigationItemSelected(2);
    assertEquals("http://localhost:8642/news.html", App.loaded(screen));
    screen.Bottom_Navigation1.onNavigationItemSelected(2);
    screen.Swipe_Refresh_Layout1.onRefresh();
    assertEquals(2, shadowOf(App.web(screen)).getReloadInvocations());
    screen.openleftmenu.getView().performClick();
    assertEquals("http://localhost:8642/menu.html", App.loaded(screen));
    WebView web = App.web(screen);
    Message created = Message.obtain(new Handler(Looper.getMainLooper()), 0, web.new WebViewTransport());
    shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, created);
    WebView window = ((WebView.WebViewTransport)created.obj).getWebView();
    assertTrue(shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, "http://localhost:8642/popup.html"));
    assertEquals("http://localhost:8642/popup.html", App.loaded(screen));
  }

  @Test
  public void losingTheNetworkWarnsAndRegainingItReloads() throws Exception
  {
    Screen1 screen = App.start();
    ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
    shadowOf(connectivity).setActiveNetworkInfo(null);
    screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    App.idleFor(0);
    assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    App.idleFor(0);
    assertEquals(1, shadowOf(App.web(screen)).getReloadInvocations());
  }
}
