// Stand-in for the NotificationStyle extension: one notification through NotificationManager,
// whose Cancel button fires CallbackButtonProgress.
package com.google.appinventor.components.runtime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class NotificationStyle implements Component
{
  private static final int ID = 1;
  private static final String CHANNEL = "downloads";
  private final Form form;
  private final NotificationManager manager;
  private final String action;

  public NotificationStyle(Form form)
  {
    this.form = form;
    manager = (NotificationManager)form.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
    action = form.getPackageName() + ".CANCEL_DOWNLOAD";
    form.registerReceiver(new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        EventDispatcher.dispatchEvent(NotificationStyle.this, "CallbackButtonProgress", "Cancel");
      }
    }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
  }

  public void Progress(String title, int percent)
  {
    PendingIntent cancel = PendingIntent.getBroadcast(form, 0, new Intent(action).setPackage(form.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
    manager.notify(ID, builder(title).setProgress(100, percent, false).setOngoing(true)
        .addAction(new Notification.Action.Builder(null, "Cancel", cancel).build()).build());
  }

  public void Done(String title)
  {
    manager.notify(ID, builder(title).build());
  }

  public void Cancel()
  {
    manager.cancel(ID);
  }

  private Notification.Builder builder(String title)
  {
    return new Notification.Builder(form, CHANNEL).setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title);
  }
}
