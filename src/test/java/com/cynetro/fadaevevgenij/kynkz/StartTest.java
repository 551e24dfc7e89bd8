package com.cynetro.fadaevevgenij.kynkz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.EventDispatcher;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Issue: build, start and the form machinery of Screen1.
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
  @Test
  public void startShowsLoadingDotsUntilTheSettingsOpenTheHomePage() throws Exception
  {
    App.gate = new CountDownLatch(1);
    Screen1 screen = App.start();
    for (String title : new String[] { "Loading", "Loading.", "Loading..", "Loading...", "Loading" })
    {
      App.idleFor(500);
      assertEquals(title, screen.getTitle().toString());
    }
    App.gate.countDown();
    App.gate = null;
    App.await(() -> screen.cfg().has("url"));
    assertEquals("http://localhost:8642/home.html", App.loaded(screen));
    assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    assertTrue(screen.preferences().contains(Screen1.FIRST_INSTALL));
  }

  @Test
  public void settingsAnswerOtherThan200ShowsItsCode() throws Exception
  {
    App.settingsStatus = 404;
    Screen1 screen = App.start();
    App.settingsStatus = 200;
    assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    assertNull(App.loaded(screen));
  }

  @Test
  public void debugButtonsShowLastPageAndDeviceAndClearTheFirstInstallTag() throws Exception
  {
    Screen1 screen = App.start();
    WebView web = App.web(screen);
    shadowOf(web).getWebViewClient().onPageStarted(web, "http://localhost:8642/news.html", null);
    screen.dbgbtn_getlsu.getView().performClick();
    assertEquals("http://localhost:8642/news.html", ShadowToast.getTextOfLatestToast());
    screen.AAAAButton_deviceinfo.getView().performClick();
    String info = ShadowToast.getTextOfLatestToast();
    for (String part : new String[] { Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, "SDK " + Build.VERSION.SDK_INT })
      assertTrue(info, info.contains(part));
    assertNull(shadowOf(App.start()).getLastRequestedPermission());
    screen.AAAA_Button_clrfirsinstalltag.getView().performClick();
    assertNotNull(shadowOf(App.start()).getLastRequestedPermission());
  }

  @Test
  public void eventsReachTheHandlersOfTheirOwnComponentAndTheGenericOnes() throws Exception
  {
    Screen1 screen = App.start();
    Button other = new Button(screen);
    // The frame's add-to-events records what a generic handler gets.
    screen.addToFormEnvironment(Symbol.valueOf("any$Button$Click"), new ModuleMethod(screen.frame, 20, "any", 8194));
    assertFalse(screen.dispatchEvent(other, "openleftmenu", "Click", new Object[0]));
    assertFalse(EventDispatcher.dispatchEvent(other, "Click"));
    assertArrayEquals(new Object[] { other, true }, screen.events.get(screen.events.size() - 1));
    assertEquals("http://localhost:8642/home.html", App.loaded(screen));
    screen.openleftmenu.getView().performClick();
    assertEquals("http://localhost:8642/menu.html", App.loaded(screen));
    assertArrayEquals(new Object[] { screen.openleftmenu, false }, screen.events.get(screen.events.size() - 1));
  }

  @Test
  public void handlerExceptionIsShownNotThrown() throws Exception
  {
    Screen1 screen = App.start();
    screen.addToGlobalVarEnvironment(Screen1.g$cfg, new JSONObject());
    screen.openleftmenu.getView().performClick();
    assertTrue(ShadowToast.getTextOfLatestToast().contains("menu"));
  }

  @Test
  public void frameRefusesAWrongArgumentTypeAndFrame6AnUnboundVariable() throws Throwable
  {
    Screen1 screen = App.start();
    ModuleMethod lookup = new ModuleMethod(screen.frame, 16, "lookup-in-form-environment", 4097);
    assertSame(screen, lookup.apply1(Symbol.valueOf("Screen1")));
    WrongType wrong = assertThrows(WrongType.class, () -> lookup.apply1("Screen1"));
    assertEquals(1, wrong.number);
    assertEquals("Screen1", wrong.argValue);
    Screen1$frame6 closure = new Screen1$frame6();
    closure.$url = "https://t.me/x";
    RuntimeException unbound = assertThrows(RuntimeException.class, () -> closure.proc$Fn263.apply1(Object.class.getPackage()));
    assertTrue(unbound.getMessage().contains("The variable item is not bound"));
  }
}
