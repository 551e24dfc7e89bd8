// Stand-in for the DownloadHelper extension: an HTTP download on a background thread.
package com.google.appinventor.components.runtime;

import android.os.Environment;

import java.io.*;
import java.net.URL;
import java.net.URLConnection;

public class DownloadHelper implements Component
{
  private final Form form;
  private volatile boolean cancelled;

  public DownloadHelper(Form form)
  {
    this.form = form;
  }

  public void Download(String url, String mimeType, String fileName)
  {
    download(url, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName), "DownloadProgressChanged");
  }

  void download(String url, File target, String progressEvent)
  {
    cancelled = false;
    new Thread(() -> {
      target.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(target))
      {
        URLConnection connection = new URL(url).openConnection();
        InputStream in = connection.getInputStream();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[8192];
        for (int read; !cancelled && (read = in.read(buffer)) > 0; done += read)
        {
          out.write(buffer, 0, read);
          int percent = (int)((done + read) * 100 / Math.max(1, connection.getContentLengthLong()));
          if (percent != shown)
            fire(progressEvent, shown = percent);
        }
        in.close();
        fire("DownloadCompleted");
      }
      catch (IOException e)
      {
        cancelled = true;
      }
      if (cancelled)
        target.delete();
    }).start();
  }

  private void fire(String eventName, Object... args)
  {
    form.runOnUiThread(() -> {
      if (!cancelled)
        EventDispatcher.dispatchEvent(this, eventName, args);
    });
  }

  public void Cancel()
  {
    cancelled = true;
  }
}
