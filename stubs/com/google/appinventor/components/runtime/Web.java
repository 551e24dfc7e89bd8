// Stand-in for App Inventor's Web: an HTTP GET on a background thread, answered on the main thread.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Web implements Component
{
  private final Handler main = new Handler(Looper.getMainLooper());
  private String url = "";

  public Web(Form form)
  {
  }

  public void Url(String url)
  {
    this.url = url;
  }

  public void Get()
  {
    String target = url;
    new Thread(() -> {
      int code;
      String type = "";
      String content;
      try
      {
        HttpURLConnection connection = (HttpURLConnection)new URL(target).openConnection();
        code = connection.getResponseCode();
        type = String.valueOf(connection.getContentType());
        InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        content = body == null ? "" : new String(body.readAllBytes(), "UTF-8");
        connection.disconnect();
      }
      catch (IOException e)
      {
        code = 0;
        content = String.valueOf(e.getMessage());
      }
      Object[] args = { target, code, type, content };
      main.post(() -> EventDispatcher.dispatchEvent(this, "GotText", args));
    }).start();
  }
}
