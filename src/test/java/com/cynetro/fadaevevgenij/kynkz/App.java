package com.cynetro.fadaevevgenij.kynkz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

// Test helper: serves the settings from stubs/appcfg.json and files on this machine, and starts
// Screen1 as the host does.
class App
{
  static final int FILE_SIZE = 100_000;
  static volatile int settingsStatus = 200;
  // When set, an answer stops halfway until the test counts it down.
  static volatile CountDownLatch gate;
  private static HttpServer server;

  static synchronized void serve() throws Exception
  {
    if (server != null)
      return;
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
      OutputStream out = exchange.getResponseBody();
      out.write(new byte[FILE_SIZE / 2]);
      out.flush();
      hold();
      out.write(new byte[FILE_SIZE / 2]);
      exchange.close();
    });
    server.start();
  }

  private static void hold()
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

  static Screen1 start() throws Exception
  {
    serve();
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    if (gate == null)
      await(() -> screen.cfg().has("url") || ShadowToast.getTextOfLatestToast() != null);
    return screen;
  }

  static void await(BooleanSupplier done) throws InterruptedException
  {
    for (int i = 0; i < 1000; i++)
    {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.getAsBoolean())
        return;
      Thread.sleep(10);
    }
    fail("timed out");
  }

  static void idleFor(long millis)
  {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  static String loaded(Screen1 screen)
  {
    return shadowOf(web(screen)).getLastLoadedUrl();
  }

  static WebView web(Screen1 screen)
  {
    return screen.CustomWebView1.getView();
  }
}
