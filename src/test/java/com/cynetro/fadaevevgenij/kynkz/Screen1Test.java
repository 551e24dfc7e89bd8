/*
 * Drives Screen1 under Robolectric against a local HTTP server that serves stubs/appcfg.json for
 * the settings and zero-filled bodies for everything else. Each test starts a fresh screen with
 * start, then plays the host's side by calling the WebView's client callbacks, clicking views and
 * dialog buttons, and delivering activity results and broadcasts. The static gate lets a test hold
 * every server reply after its first 200 bytes and release it with open, which is how loading and
 * download progress are observed. await and idleFor advance the paused main looper.
 */
package com.cynetro.fadaevevgenij.kynkz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.os.*;
import android.webkit.*;

import com.google.appinventor.components.runtime.Button;

import com.sun.net.httpserver.HttpServer;

import gnu.expr.ModuleMethod;
import gnu.mapping.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

// Starts Screen1 as the host does, serves the settings and files, and delivers what the host would.
@RunWith(RobolectricTestRunner.class)
public class Screen1Test
{
  static final String SITE = "http://localhost:8642/";
  static final int SIZE = 100_000;
  /**
   * The settings reply's status; tests that change it must restore it, because the server and this
   * field are shared by every test.
   */
  static int status = HttpURLConnection.HTTP_OK;
  // While set, every answer stops halfway.
  static volatile CompletableFuture<Object> gate;
  static HttpServer server;
  Screen1 screen;
  WebView web;
  WebViewClient client;
  WebChromeClient chrome;
  JsResult result = new JsResult(done -> confirmed = done.getResult());
  boolean confirmed;
  Uri[] chosen;

  void start()
  {
    if (server == null)
    {
      try
      {
        server = HttpServer.create(new InetSocketAddress(8642), 0);
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
      // Runs on the server's thread: every reply sends its first 200 bytes, waits on the gate if
      // one is set, then sends the rest, so stubs/appcfg.json must be at least 200 bytes long.
      // Other paths get SIZE zero bytes with status 200.
      server.createContext("/", exchange -> {
        boolean settings = exchange.getRequestURI().getPath().equals("/appcfg.json");
        byte[] body = settings ? Files.readAllBytes(Paths.get("stubs/appcfg.json")) : new byte[SIZE];
        exchange.sendResponseHeaders(settings ? status : HttpURLConnection.HTTP_OK, body.length);
        exchange.getResponseBody().write(body, 0, 200);
        exchange.getResponseBody().flush();
        if (gate != null)
          gate.join();
        exchange.getResponseBody().write(body, 200, body.length - 200);
        exchange.close();
      });
      server.start();
    }
    // The server is created once per JVM on a fixed port and kept for all tests; each call builds
    // a new screen.
    screen = Robolectric.buildActivity(Screen1.class).setup().get();
    web = screen.CustomWebView1.view;
    client = shadowOf(web).getWebViewClient();
    chrome = shadowOf(web).getWebChromeClient();
    // With no gate, waits until either the home page has loaded or a toast has reported a settings
    // failure.
    if (gate == null)
      await(() -> loaded() != null || toast() != null);
  }

  static void open()
  {
    // Completing releases any reply blocked in join; clearing the field lets later replies pass
    // straight through.
    gate.complete(null);
    gate = null;
  }

  static void await(BooleanSupplier done)
  {
    // Gives the condition up to 1000 rounds of 10 ms, running due main-looper tasks between
    // checks, before failing.
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
    {
      LockSupport.parkNanos(10_000_000);
      idleFor(0);
    }
    assertTrue(done.getAsBoolean());
  }

  static void idleFor(long millis)
  {
    // Advances the looper's clock by the given time and runs what falls due; 0 runs only tasks
    // already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  static String toast()
  {
    return ShadowToast.getTextOfLatestToast();
  }

  String loaded()
  {
    return shadowOf(web).getLastLoadedUrl();
  }

  Intent started()
  {
    return shadowOf(screen).getNextStartedActivityForResult().intent;
  }

  static void click(int button)
  {
    ((AlertDialog)ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    idleFor(0);
  }

  @Test
  public void startShowsLoadingDotsUntilTheSettingsOpenTheHomePage()
  {
    // The gate holds the settings reply, so Web_getAppCfg$GotText cannot stop the animation yet.
    gate = new CompletableFuture<>();
    start();
    for (String title : new String[] { "Loading", "Loading.", "Loading..", "Loading...", "Loading" })
    {
      // Each 500 ms step is one animonload tick; the fifth wraps back from three dots to none.
      idleFor(500);
      assertEquals(title, screen.getTitle());
    }
    open();
    await(() -> SITE.concat("home.html").equals(loaded()));
    // The first start after install asks for the camera permission.
    assertNotNull(shadowOf(screen).getLastRequestedPermission());
    // A second start gets 404, which start waits on as a toast; status is restored before the
    // assertion, so a failure cannot leak into other tests.
    status = HttpURLConnection.HTTP_NOT_FOUND;
    start();
    status = HttpURLConnection.HTTP_OK;
    assertTrue(toast().contains("404"));
  }

  @Test
  public void debugButtonsShowLastPageAndDeviceAndClearTheFirstInstallTag()
  {
    start();
    client.onPageStarted(web, SITE, null);
    screen.dbgbtn_getlsu.view.performClick();
    assertEquals(SITE, toast());
    screen.AAAAButton_deviceinfo.view.performClick();
    assertTrue(toast().endsWith(Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", SDK 35"));
    screen.AAAA_Button_clrfirsinstalltag.view.performClick();
    assertFalse(screen.getPreferences(0).contains("firstinstall"));
  }

  @Test
  public void eventsReachTheirOwnComponentsAndGenericHandlersAndErrorsAreShown()
  {
    start();
    // The frame's add-to-events records what the generic handler gets.
    screen.addToFormEnvironment(Symbol.valueOf("any$Button$Click"), new ModuleMethod(screen.frame, 20, "", 0));
    // This Button is bound to no name in formEnvironment, so only the generic any$Button$Click
    // handler can take its click.
    Button other = new Button(screen);
    other.view.performClick();
    assertArrayEquals(new Object[] { other, true }, screen.events.get(screen.events.size() - 1));
    assertNotEquals(SITE + "menu.html", loaded());
    screen.openleftmenu.view.performClick();
    assertEquals(SITE + "menu.html", loaded());
    // Item 9 reads nav[8], past the array, and the JSONException is shown as a toast naming the
    // index.
    screen.Bottom_Navigation1.onNavigationItemSelected(9);
    assertTrue(toast().contains("8"));
  }

  @Test
  public void frameRefusesAWrongArgumentTypeAndFrame6AnUnboundVariable() throws Throwable
  {
    start();
    ModuleMethod lookup = new ModuleMethod(screen.frame, 16, "", 0);
    assertSame(screen, lookup.apply1(Symbol.valueOf("Screen1")));
    // Selector 16 takes a Symbol; a String fails as WrongType for argument 1.
    assertEquals(1, assertThrows(WrongType.class, () -> lookup.apply1("Screen1")).number);
    assertTrue(assertThrows(RuntimeException.class, () -> new Screen1$frame6().proc$Fn263.apply1(Object.class.getPackage())).getMessage().contains("item is not bound"));
  }

  @Test
  public void spinnerShowsWhileAPageLoadsUntilItLoadsOrFails()
  {
    start();
    client.onPageStarted(web, SITE, null);
    // Lets Clock_loadprogress tick while the page is still below 100 percent.
    idleFor(1000);
    assertTrue(screen.Swipe_Refresh_Layout1.spinner.isShown());
    client.onPageFinished(web, SITE);
    client.onPageStarted(web, SITE, null);
    // An error takes the same path as a finished page, so the spinner must be off afterwards.
    client.onReceivedError(web, -2, "failed", SITE);
    idleFor(1000);
    assertFalse(screen.Swipe_Refresh_Layout1.spinner.isShown());
    assertEquals("failed", toast());
  }

  @Test
  public void externalLinksOpenOutsideTheApp()
  {
    start();
    // Expects the stubbed settings to list this address among the "external" entries, so it leaves
    // as a view intent.
    client.onPageStarted(web, "https://t.me/x", null);
    assertEquals("https://t.me/x", shadowOf(screen).getNextStartedActivity().getDataString());
  }

  @Test
  public void scanLinkScansAndOpensTheResult()
  {
    start();
    client.onPageStarted(web, "scan:qr", null);
    // Answers the scanner's activity with RESULT_OK (-1) and the scanned text.
    shadowOf(screen).receiveResult(started(), -1, new Intent().putExtra("SCAN_RESULT", SITE));
    assertEquals(SITE, loaded());
  }

  @Test
  public void backGoesBackThenAsksBeforeExit()
  {
    start();
    shadowOf(web).setCanGoBack(true);
    screen.onBackPressed();
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    shadowOf(web).setCanGoBack(false);
    screen.onBackPressed();
    // Negative closes the exit dialog without finishing.
    click(AlertDialog.BUTTON_NEGATIVE);
    assertFalse(screen.isFinishing());
    screen.onBackPressed();
    click(AlertDialog.BUTTON_POSITIVE);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void navigationRefreshAndNewWindowsOpenInTheView()
  {
    start();
    screen.Bottom_Navigation1.onNavigationItemSelected(2);
    assertEquals(SITE + "news.html", loaded());
    // Selecting item 2 again reloads instead of navigating, and the swipe refresh reloads once
    // more, hence two reloads.
    screen.Bottom_Navigation1.onNavigationItemSelected(2);
    screen.Swipe_Refresh_Layout1.onRefresh();
    assertEquals(2, shadowOf(web).getReloadInvocations());
    WebView.WebViewTransport opened = web.new WebViewTransport();
    // The new window's client hands its URL back to the main view.
    chrome.onCreateWindow(web, false, true, Message.obtain(new Handler(), 0, opened));
    shadowOf(opened.getWebView()).getWebViewClient().shouldOverrideUrlLoading(null, SITE);
    assertEquals(SITE, loaded());
  }

  @Test
  public void losingTheNetworkWarnsAndRegainingItReloads()
  {
    start();
    ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
    NetworkInfo connected = connectivity.getActiveNetworkInfo();
    // A null network sends NetworkDisconnected; restoring it sends NetworkConnected, which reloads
    // without a toast, so the earlier toast is still the latest.
    for (NetworkInfo state : new NetworkInfo[] { null, connected })
    {
      shadowOf(connectivity).setActiveNetworkInfo(state);
      screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      idleFor(0);
      assertEquals("No internet connection", toast());
    }
    assertEquals(1, shadowOf(web).getReloadInvocations());
  }

  @Test
  public void alertShowsAndEitherButtonAnswersIt()
  {
    start();
    chrome.onJsAlert(web, SITE, "Hello", result);
    assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    // Even the negative button answers the alert, so the JsResult confirms.
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(confirmed);
  }

  @Test
  public void confirmAnswersTrueOrFalse()
  {
    start();
    chrome.onJsConfirm(web, SITE, "Sure?", result);
    click(AlertDialog.BUTTON_POSITIVE);
    assertTrue(confirmed);
    chrome.onJsConfirm(web, SITE, "Sure?", result);
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(shadowOf(result).wasCancelled());
  }

  Intent choose(String type, int resultCode)
  {
    // Opens a chooser for one accept type, then answers whatever activity it started with
    // resultCode and a URI: -1 is RESULT_OK, 0 RESULT_CANCELED.
    chrome.onShowFileChooser(web, uris -> chosen = uris, new WebChromeClient.FileChooserParams()
    {
      public int getMode() { return 0; }
      public String[] getAcceptTypes() { return new String[] { type }; }
      public boolean isCaptureEnabled() { return false; }
      public CharSequence getTitle() { return null; }
      public String getFilenameHint() { return null; }
      public Intent createIntent() { return null; }
    });
    Intent asked = started();
    shadowOf(screen).receiveResult(asked, resultCode, new Intent().setData(Uri.parse(SITE)));
    return asked;
  }

  @Test
  public void fileUploadPicksAnImageOrAnyFileOrNothing()
  {
    start();
    // An image type uses the image picker's pick intent; other types use GET_CONTENT, and a cancel
    // leaves the callback with null.
    assertEquals(Intent.ACTION_PICK, choose("image/png", -1).getAction());
    assertEquals(Uri.parse(SITE), chosen[0]);
    assertEquals("text/plain", choose("text/plain", -1).getType());
    assertEquals(1, chosen.length);
    assertEquals(Intent.ACTION_GET_CONTENT, choose("", 0).getAction());
    assertNull(chosen);
  }

  @Test
  public void pagePermissionsAndGeolocationAreGranted()
  {
    start();
    chrome.onPermissionRequest(new PermissionRequest()
    {
      public Uri getOrigin() { return null; }
      public String[] getResources() { return new String[] { SITE }; }
      // Checks that the same array element comes back, by reference.
      public void grant(String[] resources) { confirmed = resources[0] == SITE; }
      public void deny() { }
    });
    assertTrue(confirmed);
    chrome.onGeolocationPermissionsShowPrompt(SITE, (origin, allow, retain) -> confirmed = !allow);
    assertFalse(confirmed);
  }

  @Test
  public void cameraButtonAsksAndAGrantReloads()
  {
    start();
    // The second start finds the first-install tag already set, so any recorded permission request
    // on this screen comes from the button.
    start();
    screen.dbgbtn_permcamera.view.performClick();
    assertNotNull(shadowOf(screen).getLastRequestedPermission());
    // Result 0 is PERMISSION_GRANTED, which triggers one reload.
    screen.onRequestPermissionsResult(0, new String[] { "" }, new int[] { 0 });
    assertEquals(1, shadowOf(web).getReloadInvocations());
  }

  Notification notice()
  {
    // Null once the notice is cancelled.
    return shadowOf(screen.getSystemService(NotificationManager.class)).getNotification(1);
  }

  // Starts a download that the server holds near its start until the gate opens.
  void download(String name, String type)
  {
    start();
    // Clears earlier started activities so the PDF test sees only the viewer, and sets the gate
    // after start so only the download is held.
    shadowOf(screen).clearNextStartedActivities();
    gate = new CompletableFuture<>();
    shadowOf(web).getDownloadListener().onDownloadStart(SITE + name, "", "", type, SIZE);
    // Waits for the first progress notice while the rest of the body is held.
    await(() -> notice() != null);
  }

  static File downloads(String name)
  {
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
  }

  @Test
  public void fileDownloadsShowingProgressThenTheNoticeIsCleared()
  {
    download("a.zip", "application/zip");
    open();
    await(() -> "Download complete".equals(notice().extras.getString(Notification.EXTRA_TITLE)));
    assertEquals(SIZE, downloads("a.zip").length());
    // The 3000 ms clock then removes the finished notice.
    idleFor(3000);
    assertNull(notice());
  }

  @Test
  public void pdfDownloadsIntoTheCacheAndOpens()
  {
    download("d.pdf", "application/pdf");
    open();
    await(() -> {
      // Each round advances 500 ms so opendocviewtimer can fire after the download completes.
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
    download("c.zip", "");
    // Fires the notice's only button, which cancels both downloaders while the reply is still
    // held.
    notice().actions[0].actionIntent.send();
    idleFor(0);
    assertNull(notice());
    open();
    // Once released, the cancelled download must leave no file behind.
    await(() -> !downloads("c.zip").exists());
  }
}
