// Part of the download stand-ins: one HTTP download into a file on a background thread, its
// progress from the content length; events are fired on the main thread, none after Cancel.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

abstract class FileDownload implements Component
{
  private final Handler main = new Handler(Looper.getMainLooper());
  private volatile boolean cancelled;

  void download(String url, File target, String progressEvent)
  {
    cancelled = false;
    new Thread(() -> {
      try
      {
        target.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
        long length = connection.getContentLengthLong();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target))
        {
          for (int read; !cancelled && (read = in.read(buffer)) > 0; )
          {
            out.write(buffer, 0, read);
            done += read;
            int percent = length > 0 ? (int)(done * 100 / length) : 0;
            if (percent != shown)
              fire(progressEvent, shown = percent);
          }
        }
        if (cancelled)
          target.delete();
        else
          fire("DownloadCompleted");
      }
      catch (Exception e)
      {
        target.delete();
        main.post(() -> android.util.Log.e("FileDownload", url, e));
      }
    }).start();
  }

  private void fire(String eventName, Object... args)
  {
    main.post(() -> {
      if (!cancelled)
        EventDispatcher.dispatchEvent(this, eventName, args);
    });
  }

  public void Cancel()
  {
    cancelled = true;
  }
}
