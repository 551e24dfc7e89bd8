package com.cynetro.fadaevevgenij.kynkz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.net.*;
import android.os.*;
import android.view.View;
import android.webkit.*;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.EventDispatcher;

import com.sun.net.httpserver.HttpServer;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

// Starts Screen1 as the host does, with stubs/appcfg.json and files served on this machine, and
// delivers what a renderer, the system or a user would.
@RunWith(RobolectricTestRunner.class)
public class Screen1Test
{
  static final int FILE_SIZE = 100_000;
  static int settingsStatus = 200;
  // When set, an answer stops halfway until it is released.
  static volatile CountDownLatch gate;
  static HttpServer server;
  Screen1 screen;
  WebView web;

  Screen1 start() throws Exception
  {
    if (server == null)
    {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8642), 0);
      server.createContext("/appcfg.json", exchange -> {
        byte[] body = Files.readAllBytes(Paths.get("stubs/appcfg.json"));
        hold();
        exchange.sendResponseHeaders(settingsStatus, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
      });
      server.createContext("/files/", exchange -> {
        exchange.sendResponseHeaders(200, FILE_SIZE);
        exchange.getResponseBody().write(new byte[FILE_SIZE / 2]);
        exchange.getResponseBody().flush();
        hold();
        exchange.getResponseBody().write(new byte[FILE_SIZE / 2]);
        exchange.close();
      });
      server.start();
    }
    screen = Robolectric.buildActivity(Screen1.class).setup().get();
    web = screen.CustomWebView1.getView();
    if (gate == null)
      await(() -> screen.cfg().has("url") || ShadowToast.getTextOfLatestToast() != null);
    return screen;
  }

  static void hold()
  {
    try
    {
      if (gate != null)
        gate.await();
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }

  static void release()
  {
    gate.countDown();
    gate = null;
  }

  static void await(BooleanSupplier done) throws Exception
  {
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
    {
      Thread.sleep(10);
      idleFor(0);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  static void idleFor(long millis)
  {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  WebChromeClient chrome()
  {
    return shadowOf(web).getWebChromeClient();
  }

  WebViewClient client()
  {
    return shadowOf(web).getWebViewClient();
  }

  String loaded()
  {
    return shadowOf(web).getLastLoadedUrl();
  }

  static String toast()
  {
    return ShadowToast.getTextOfLatestToast();
  }

  // Build, start and the form machinery.

  @Test
  public void startShowsLoadingDotsUntilTheSettingsOpenTheHomePage() throws Exception
  {
    gate = new CountDownLatch(1);
    start();
    for (String title : new String[] { "Loading", "Loading.", "Loading..", "Loading...", "Loading" })
    {
      idleFor(500);
      assertEquals(title, screen.getTitle());
    }
    release();
    await(() -> loaded() != null);
    assertEquals("http://localhost:8642/home.html", loaded());
    assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    settingsStatus = 404;
    start();
    settingsStatus = 200;
    assertTrue(toast().contains("404"));
    assertNull(loaded());
  }

  @Test
  public void debugButtonsShowLastPageAndDeviceAndClearTheFirstInstallTag() throws Exception
  {
    Screen1 first = start();
    client().onPageStarted(web, "http://localhost:8642/news.html", null);
    first.dbgbtn_getlsu.getView().performClick();
    assertEquals("http://localhost:8642/news.html", toast());
    first.AAAAButton_deviceinfo.getView().performClick();
    assertEquals(Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", SDK " + Build.VERSION.SDK_INT, toast());
    assertNull(shadowOf(start()).getLastRequestedPermission());
    first.AAAA_Button_clrfirsinstalltag.getView().performClick();
    assertNotNull(shadowOf(start()).getLastRequestedPermission());
  }

  @Test
  public void eventsReachTheirOwnComponentsAndGenericHandlersAndErrorsAreShown() throws Exception
  {
    start();
    Button other = new Button(screen);
    // The frame's add-to-events records what the generic handler gets.
    screen.addToFormEnvironment(Symbol.valueOf("any$Button$Click"), new ModuleMethod(screen.frame, 20, "any", 8194));
    assertFalse(screen.dispatchEvent(other, "openleftmenu", "Click", new Object[0]));
    assertFalse(EventDispatcher.dispatchEvent(other, "Click"));
    assertArrayEquals(new Object[] { other, true }, screen.events.get(screen.events.size() - 1));
    screen.openleftmenu.getView().performClick();
    assertEquals("http://localhost:8642/menu.html", loaded());
    assertArrayEquals(new Object[] { screen.openleftmenu, false }, screen.events.get(screen.events.size() - 1));
    screen.addToGlobalVarEnvironment(Screen1.g$cfg, new JSONObject());
    screen.openleftmenu.getView().performClick();
    assertTrue(toast().contains("menu"));
  }

  @Test
  public void frameRefusesAWrongArgumentTypeAndFrame6AnUnboundVariable() throws Throwable
  {
    start();
    ModuleMethod lookup = new ModuleMethod(screen.frame, 16, "lookup-in-form-environment", 4097);
    assertSame(screen, lookup.apply1(Symbol.valueOf("Screen1")));
    assertEquals(1, assertThrows(WrongType.class, () -> lookup.apply1("Screen1")).number);
    Screen1$frame6 closure = new Screen1$frame6();
    closure.$url = "https://t.me/x";
    Exception unbound = assertThrows(RuntimeException.class, () -> closure.proc$Fn263.apply1(Object.class.getPackage()));
    assertTrue(unbound.getMessage().contains("The variable item is not bound"));
  }

  // Page jobs.

  @Test
  public void spinnerShowsWhileAPageLoadsUntilItLoadsOrFails() throws Exception
  {
    start();
    View spinner = screen.Swipe_Refresh_Layout1.getView();
    client().onPageStarted(web, "http://localhost:8642/a.html", null);
    chrome().onProgressChanged(web, 40);
    idleFor(200);
    assertEquals(View.VISIBLE, spinner.getVisibility());
    client().onPageFinished(web, "http://localhost:8642/a.html");
    idleFor(1000);
    assertEquals(View.GONE, spinner.getVisibility());
    client().onPageStarted(web, "http://localhost:8642/b.html", null);
    client().onReceivedError(web, -2, "net::ERR_FAILED", "http://localhost:8642/b.html");
    idleFor(1000);
    assertEquals(View.GONE, spinner.getVisibility());
    assertEquals("net::ERR_FAILED", toast());
  }

  @Test
  public void externalLinksOpenOutsideTheApp() throws Exception
  {
    start();
    shadowOf(screen).clearNextStartedActivities();
    client().onPageStarted(web, "https://t.me/channel", null);
    assertEquals("https://t.me/channel", shadowOf(screen).getNextStartedActivity().getDataString());
    client().onPageStarted(web, "https://example.org/", null);
    assertNull(shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void scanLinkScansAndOpensTheResult() throws Exception
  {
    start();
    client().onPageStarted(web, "scan:qr", null);
    Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
    shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.org/qr"));
    assertEquals("https://example.org/qr", loaded());
  }

  AlertDialog back()
  {
    screen.onBackPressed();
    return (AlertDialog)ShadowAlertDialog.getLatestDialog();
  }

  @Test
  public void backGoesBackThenAsksBeforeExit() throws Exception
  {
    start();
    shadowOf(web).setCanGoBack(true);
    assertNull(back());
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    shadowOf(web).setCanGoBack(false);
    AlertDialog exit = back();
    assertEquals("Exit?", shadowOf(exit).getMessage());
    exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idleFor(0);
    assertFalse(exit.isShowing() || screen.isFinishing());
    back().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idleFor(0);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void navigationMenuRefreshAndNewWindowsOpenInTheView() throws Exception
  {
    start();
    screen.Bottom_Navigation1.onNavigationItemSelected(2);
    assertEquals("http://localhost:8642/news.html", loaded());
    screen.Bottom_Navigation1.onNavigationItemSelected(2);
    screen.Swipe_Refresh_Layout1.onRefresh();
    assertEquals(2, shadowOf(web).getReloadInvocations());
    screen.openleftmenu.getView().performClick();
    assertEquals("http://localhost:8642/menu.html", loaded());
    Message created = Message.obtain(new Handler(Looper.getMainLooper()), 0, web.new WebViewTransport());
    chrome().onCreateWindow(web, false, true, created);
    WebView window = ((WebView.WebViewTransport)created.obj).getWebView();
    shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, "http://localhost:8642/popup.html");
    assertEquals("http://localhost:8642/popup.html", loaded());
  }

  @Test
  public void losingTheNetworkWarnsAndRegainingItReloads() throws Exception
  {
    start();
    ShadowConnectivityManager connectivity = shadowOf(screen.getSystemService(ConnectivityManager.class));
    connectivity.setActiveNetworkInfo(null);
    screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idleFor(0);
    assertEquals("No internet connection", toast());
    connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, NetworkInfo.State.CONNECTED));
    screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idleFor(0);
    assertEquals(1, shadowOf(web).getReloadInvocations());
  }

  // Page requests.

  boolean confirmed;
  Uri[] chosen;

  JsResult answer(boolean confirm, int button)
  {
    confirmed = false;
    JsResult result = new JsResult(done -> confirmed = done.getResult());
    if (confirm)
      chrome().onJsConfirm(web, "", "Sure?", result);
    else
      chrome().onJsAlert(web, "", "Hello", result);
    AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
    assertEquals(confirm ? "Sure?" : "Hello", shadowOf(dialog).getMessage());
    dialog.getButton(button).performClick();
    idleFor(0);
    return result;
  }

  @Test
  public void alertIsAnsweredByEitherButton() throws Exception
  {
    start();
    answer(false, AlertDialog.BUTTON_POSITIVE);
    assertTrue(confirmed);
    answer(false, AlertDialog.BUTTON_NEGATIVE);
    assertTrue(confirmed);
  }

  @Test
  public void confirmAnswersTrueOrFalse() throws Exception
  {
    start();
    answer(true, AlertDialog.BUTTON_POSITIVE);
    assertTrue(confirmed);
    assertTrue(shadowOf(answer(true, AlertDialog.BUTTON_NEGATIVE)).wasCancelled());
  }

  Intent choose(String type, int resultCode, String picked)
  {
    chrome().onShowFileChooser(web, uris -> chosen = uris, new WebChromeClient.FileChooserParams()
    {
      public int getMode() { return MODE_OPEN; }
      public String[] getAcceptTypes() { return new String[] { type }; }
      public boolean isCaptureEnabled() { return false; }
      public CharSequence getTitle() { return null; }
      public String getFilenameHint() { return null; }
      public Intent createIntent() { return null; }
    });
    Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
    chosen = new Uri[0];
    shadowOf(screen).receiveResult(asked, resultCode, new Intent().setData(Uri.parse(picked)));
    return asked;
  }

  @Test
  public void fileUploadPicksAnImageOrAnyFileOrNothing() throws Exception
  {
    start();
    assertEquals(Intent.ACTION_PICK, choose("image/png", Activity.RESULT_OK, "content://images/1").getAction());
    assertArrayEquals(new Uri[] { Uri.parse("content://images/1") }, chosen);
    Intent get = choose("application/pdf", Activity.RESULT_OK, "content://docs/2");
    assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
    assertEquals("application/pdf", get.getType());
    assertArrayEquals(new Uri[] { Uri.parse("content://docs/2") }, chosen);
    assertEquals("*/*", choose("", Activity.RESULT_CANCELED, "").getType());
    assertNull(chosen);
  }

  @Test
  public void pagePermissionsAndGeolocationAreGranted() throws Exception
  {
    start();
    String[] asked = { PermissionRequest.RESOURCE_VIDEO_CAPTURE };
    Object[] granted = new Object[3];
    chrome().onPermissionRequest(new PermissionRequest()
    {
      public Uri getOrigin() { return null; }
      public String[] getResources() { return asked; }
      public void grant(String[] resources) { granted[0] = resources; }
      public void deny() { }
    });
    chrome().onGeolocationPermissionsShowPrompt("http://a.b", (origin, allow, retain) -> {
      granted[1] = origin;
      granted[2] = allow;
    });
    assertArrayEquals(new Object[] { asked, "http://a.b", true }, granted);
  }

  @Test
  public void cameraButtonAsksAndAGrantReloads() throws Exception
  {
    start();
    screen.dbgbtn_permcamera.getView().performClick();
    assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    screen.onRequestPermissionsResult(1, new String[] { Manifest.permission.CAMERA }, new int[] { 0 });
    assertEquals(1, shadowOf(web).getReloadInvocations());
  }

  // Downloads.

  Notification notice()
  {
    return shadowOf(screen.getSystemService(NotificationManager.class)).getNotification(1);
  }

  // Starts a download that the server holds at half until it is released.
  void startHalfway(String name, String type) throws Exception
  {
    start();
    shadowOf(screen).clearNextStartedActivities();
    gate = new CountDownLatch(1);
    shadowOf(web).getDownloadListener().onDownloadStart("http://localhost:8642/files/" + name, "", "", type, FILE_SIZE);
    await(() -> notice() != null && notice().extras.getInt(Notification.EXTRA_PROGRESS) == 50);
  }

  static File downloaded(String name)
  {
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
  }

  @Test
  public void fileDownloadsShowingProgressThenTheNoticeIsCleared() throws Exception
  {
    startHalfway("report.zip", "application/zip");
    release();
    await(() -> "Download complete".equals(notice().extras.getString(Notification.EXTRA_TITLE)));
    assertEquals(FILE_SIZE, downloaded("report.zip").length());
    idleFor(3000);
    assertNull(notice());
  }

  @Test
  public void pdfDownloadsIntoTheCacheAndOpens() throws Exception
  {
    startHalfway("doc.pdf", "application/pdf");
    release();
    await(() -> {
      idleFor(500);
      return shadowOf(screen).peekNextStartedActivity() != null;
    });
    Intent view = shadowOf(screen).getNextStartedActivity();
    File doc = new File(screen.getCacheDir(), "doc.pdf");
    assertEquals("application/pdf", view.getType());
    assertEquals(Uri.fromFile(doc), view.getData());
    assertEquals(FILE_SIZE, doc.length());
  }

  @Test
  public void cancelStopsTheDownloadAndRemovesTheNotice() throws Exception
  {
    startHalfway("big.zip", "application/zip");
    notice().actions[0].actionIntent.send();
    idleFor(0);
    assertNull(notice());
    release();
    await(() -> !downloaded("big.zip").exists());
    idleFor(5000);
    assertNull(notice());
  }
}
