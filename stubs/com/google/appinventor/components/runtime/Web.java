// Stand-in for App Inventor's Web: an HTTP GET on a background thread.
package com.google.appinventor.components.runtime;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Web implements Component
{
  private final Form form;
  private String url = "";

  public Web(Form form)
  {
    this.form = form;
  }

  public void Url(String url)
  {
    this.url = url;
  }

  public void Get()
  {
    String target = url;
    new Thread(() -> {
      Object[] answer = { target, 0, "", "" };
      try
      {
        HttpURLConnection connection = (HttpURLConnection)new URL(target).openConnection();
        answer[1] = connection.getResponseCode();
        answer[2] = String.valueOf(connection.getContentType());
        InputStream body = connection.getErrorStream();
        answer[3] = new String((body == null ? connection.getInputStream() : body).readAllBytes(), "UTF-8");
      }
      catch (Exception e)
      {
        // Failures still fire GotText, code 0; App Inventor reports them through
        // Screen.ErrorOccurred.
        answer[3] = String.valueOf(e.getMessage());
      }
      form.runOnUiThread(() -> EventDispatcher.dispatchEvent(this, "GotText", answer));
    }).start();
  }
}
