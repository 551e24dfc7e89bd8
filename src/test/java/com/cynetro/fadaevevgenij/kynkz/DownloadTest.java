package com.cynetro.fadaevevgenij.kynkz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Issue: downloads, documents and the download notification.
@RunWith(RobolectricTestRunner.class)
public class DownloadTest
{
  private static Notification notice(Screen1 screen)
  {
    return shadowOf(screen.getSystemService(NotificationManager.class)).getNotification(1);
  }

  // Starts a download that the server holds at half until App.gate is counted down.
  private static Screen1 startHalfway(String name, String type) throws Exception
  {
    Screen1 screen = App.start();
    App.gate = new CountDownLatch(1);
    shadowOf(App.web(screen)).getDownloadListener().onDownloadStart("http://localhost:8642/files/" + name, "", "", type, App.FILE_SIZE);
    App.await(() -> notice(screen) != null && notice(screen).extras.getInt(Notification.EXTRA_PROGRESS) == 50);
    return screen;
  }

  @Test
  public void fileDownloadsIntoDownloadsShowingProgressThenTheNoticeIsCleared() throws Exception
  {
    Screen1 screen = startHalfway("report.zip", "application/zip");
    App.gate.countDown();
    App.gate = null;
    App.await(() -> "Download complete".equals(notice(screen).extras.getString(Notification.EXTRA_TITLE)));
    assertEquals(App.FILE_SIZE, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.zip").length());
    App.idleFor(3000);
    assertNull(notice(screen));
  }

  @Test
  public void pdfDownloadsIntoTheCacheAndOpens() throws Exception
  {
    Screen1 screen = startHalfway("doc.pdf", "application/pdf");
    shadowOf(screen).clearNextStartedActivities();
    App.gate.countDown();
    App.gate = null;
    App.await(() -> {
      App.idleFor(500);
      return shadowOf(screen).peekNextStartedActivity() != null;
    });
    Intent view = shadowOf(screen).getNextStartedActivity();
    File doc = new File(screen.getCacheDir(), "doc.pdf");
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("application/pdf", view.getType());
    assertEquals(Uri.fromFile(doc), view.getData());
    assertEquals(App.FILE_SIZE, doc.length());
  }

  @Test
  public void cancelStopsTheDownloadAndRemovesTheNotice() throws Exception
  {
    Screen1 screen = startHalfway("big.zip", "application/zip");
    notice(screen).actions[0].actionIntent.send();
    App.idleFor(0);
    assertNull(notice(screen));
    App.gate.countDown();
    App.gate = null;
    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "big.zip");
    App.await(() -> !file.exists());
    App.idleFor(5000);
    assertNull(notice(screen));
  }
}
