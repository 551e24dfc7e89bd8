package com.cynetro.fadaevevgenij.kynkz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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

// Starts Screen1 as the host does, with stubs/appcfg.json and files served here, and delivers
// what a renderer, the system or a user would.
@RunWith(RobolectricTestRunner.class)
public class Screen1Test
{
  static final String SITE = "http://localhost:8642/";
  static final int SIZE = 100_000;
  static int settingsStatus = 200;
  // While set, every answer stops halfway.
  static volatile CountDownLatch gate;
  static HttpServer server;
  Screen1 screen;
  WebView web;

  void start() throws Exception
  {
    if (server == null)
    {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8642), 0);
      server.createContext("/", exchange -> {
        boolean settings = exchange.getRequestURI().getPath().equals("/appcfg.json");
        byte[] body = settings ? Files.readAllBytes(Paths.get("stubs/appcfg.json")) : new byte[SIZE];
        exchange.sendResponseHeaders(settings ? settingsStatus : 200, body.length);
        exchange.getResponseBody().write(body, 0, body.length / 2);
        exchange.getResponseBody().flush();
        try
        {
          if (gate != null)
            gate.await();
        }
        catch (InterruptedException e)
        {
        }
        exchange.getResponseBody().write(body, body.length / 2, body.length - body.length / 2);
        exchange.close();
      });
      server.start();
    }
    screen = Robolectric.buildActivity(Screen1.class).setup().get();
    web = screen.CustomWebView1.getView();
    if (gate == null)
      await(() -> loaded() != null || toast() != null);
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

  static String toast()
  {
    return ShadowToast.getTextOfLatestToast();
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

  Intent started()
  {
    return shadowOf(screen).getNextStartedActivityForResult().intent;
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
    await(() -> SITE.concat("home.html").equals(loaded()));
    assertEquals("android.permission.CAMERA", started().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
    settingsStatus = 404;
    start();
    settingsStatus = 200;
    assertTrue(toast().contains("404"));
  }

  @Test
  public void debugButtonsShowLastPageAndDeviceAndClearTheFirstInstallTag() throws Exception
  {
    start();
    client().onPageStarted(web, SITE + "news.html", null);
    screen.dbgbtn_getlsu.getView().performClick();
    assertEquals(SITE + "news.html", toast());
    screen.AAAAButton_deviceinfo.getView().performClick();
    assertEquals(Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", SDK " + Build.VERSION.SDK_INT, toast());
    screen.AAAA_Button_clrfirsinstalltag.getView().performClick();
    assertFalse(screen.preferences().contains(Screen1.FIRST_INSTALL));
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
    closure.$url = "";
    Exception unbound = assertThrows(RuntimeException.class, () -> closure.proc$Fn263.apply1(Object.class.getPackage()));
    assertTrue(unbound.getMessage().contains("The variable item is not bound"));
  }

  // Page jobs.

  @Test
  public void spinnerShowsWhileAPageLoadsUntilItLoadsOrFails() throws Exception
  {
    start();
    View spinner = screen.Swipe_Refresh_Layout1.getView();
    client().onPageStarted(web, SITE, null);
    idleFor(200);
    assertEquals(View.VISIBLE, spinner.getVisibility());
    client().onPageFinished(web, SITE);
    idleFor(1000);
    assertEquals(View.GONE, spinner.getVisibility());
    client().onPageStarted(web, SITE, null);
    client().onReceivedError(web, -2, "net::ERR_FAILED", SITE);
    idleFor(1000);
    assertEquals(View.GONE, spinner.getVisibility());
    assertEquals("net::ERR_FAILED", toast());
  }

  @Test
  public void externalLinksOpenOutsideTheApp() throws Exception
  {
    start();
    shadowOf(screen).clearNextStartedActivities();
    client().onPageStarted(web, SITE, null);
    assertNull(shadowOf(screen).getNextStartedActivity());
    client().onPageStarted(web, "https://t.me/channel", null);
    assertEquals("https://t.me/channel", shadowOf(screen).getNextStartedActivity().getDataString());
  }

  @Test
  public void scanLinkScansAndOpensTheResult() throws Exception
  {
    start();
    client().onPageStarted(web, "scan:qr", null);
    shadowOf(screen).receiveResult(started(), -1, new Intent().putExtra("SCAN_RESULT", SITE + "qr"));
    assertEquals(SITE + "qr", loaded());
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
    back().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idleFor(0);
    assertFalse(ShadowAlertDialog.getLatestDialog().isShowing() || screen.isFinishing());
    back().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idleFor(0);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void navigationMenuRefreshAndNewWindowsOpenInTheView() throws Exception
  {
    start();
    screen.Bottom_Navigation1.onNavigationItemSelected(2);
    assertEquals(SITE + "news.html", loaded());
    screen.Bottom_Navigation1.onNavigationItemSelected(2);
    screen.Swipe_Refresh_Layout1.onRefresh();
    assertEquals(2, shadowOf(web).getReloadInvocations());
    screen.openleftmenu.getView().performClick();
    assertEquals(SITE + "menu.html", loaded());
    Message created = Message.obtain(new Handler(Looper.getMainLooper()), 0, web.new WebViewTransport());
    chrome().onCreateWindow(web, false, true, created);
    WebView window = ((WebView.WebViewTransport)created.obj).getWebView();
    shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, SITE + "popup.html");
    assertEquals(SITE + "popup.html", loaded());
  }

  void network(NetworkInfo state)
  {
    shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(state);
    screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idleFor(0);
  }

  @Test
  public void losingTheNetworkWarnsAndRegainingItReloads() throws Exception
  {
    start();
    network(null);
    assertEquals("No internet connection", toast());
    network(ShadowNetworkInfo.newInstance(null, 1, 0, true, NetworkInfo.State.CONNECTED));
    assertEquals(1, shadowOf(web).getReloadInvocations());
  }

  // Page requests.

  JsResult result = new JsResult(done -> confirmed = done.getResult());
  boolean confirmed;
  Uri[] chosen;

  void click(int button)
  {
    ((AlertDialog)ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    idleFor(0);
  }

  @Test
  public void alertShowsAndEitherButtonAnswersIt() throws Exception
  {
    start();
    chrome().onJsAlert(web, SITE, "Hello", result);
    assertEquals("Hello", shadowOf((AlertDialog)ShadowAlertDialog.getLatestDialog()).getMessage());
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(confirmed);
  }

  @Test
  public void confirmAnswersTrueOrFalse() throws Exception
  {
    start();
    chrome().onJsConfirm(web, SITE, "Sure?", result);
    click(AlertDialog.BUTTON_POSITIVE);
    assertTrue(confirmed);
    chrome().onJsConfirm(web, SITE, "Sure?", result);
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(shadowOf(result).wasCancelled());
  }

  Intent choose(String type, int resultCode)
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
    Intent asked = started();
    shadowOf(screen).receiveResult(asked, resultCode, new Intent().setData(Uri.parse("content://f/1")));
    return asked;
  }

  @Test
  public void fileUploadPicksAnImageOrAnyFileOrNothing() throws Exception
  {
    start();
    assertEquals(Intent.ACTION_PICK, choose("image/png", -1).getAction());
    assertEquals("content://f/1", chosen[0].toString());
    assertEquals("application/pdf", choose("application/pdf", -1).getType());
    assertEquals(1, chosen.length);
    assertEquals(Intent.ACTION_GET_CONTENT, choose("", 0).getAction());
    assertNull(chosen);
  }

  @Test
  public void pagePermissionsAndGeolocationAreGranted() throws Exception
  {
    start();
    Object[] granted = new Object[2];
    chrome().onPermissionRequest(new PermissionRequest()
    {
      public Uri getOrigin() { return null; }
      public String[] getResources() { return new String[] { RESOURCE_VIDEO_CAPTURE }; }
      public void grant(String[] resources) { granted[0] = resources[0]; }
      public void deny() { }
    });
    chrome().onGeolocationPermissionsShowPrompt(SITE, (origin, allow, retain) -> granted[1] = allow);
    assertArrayEquals(new Object[] { PermissionRequest.RESOURCE_VIDEO_CAPTURE, true }, granted);
  }

  @Test
  public void cameraButtonAsksAndAGrantReloads() throws Exception
  {
    start();
    start();
    assertNull(shadowOf(screen).getLastRequestedPermission());
    screen.dbgbtn_permcamera.getView().performClick();
    assertEquals("android.permission.CAMERA", shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    screen.onRequestPermissionsResult(0, new String[] { "android.permission.CAMERA" }, new int[] { 0 });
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
    shadowOf(web).getDownloadListener().onDownloadStart(SITE + name, "", "", type, SIZE);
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
    assertEquals(SIZE, downloaded("report.zip").length());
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
    assertEquals("application/pdf", view.getType());
    assertEquals(SIZE, new File(view.getData().getPath()).length());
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
  }
}
