// Stand-in for the NotificationStyle extension: one notification with a Cancel button.
package com.google.appinventor.components.runtime;

import android.app.*;
import android.content.*;

public class NotificationStyle implements Component
{
  private final Form form;
  private final NotificationManager manager;
  private final PendingIntent button;

  public NotificationStyle(Form form)
  {
    this.form = form;
    manager = form.getSystemService(NotificationManager.class);
    manager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_LOW));
    Intent cancel = new Intent(form.getPackageName() + ".CANCEL").setPackage(form.getPackageName());
    button = PendingIntent.getBroadcast(form, 0, cancel, PendingIntent.FLAG_IMMUTABLE);
    form.registerReceiver(new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        EventDispatcher.dispatchEvent(NotificationStyle.this, "CallbackButtonProgress", "Cancel");
      }
    }, new IntentFilter(cancel.getAction()), Context.RECEIVER_NOT_EXPORTED);
  }

  public void Progress(String title, int percent)
  {
    manager.notify(1, notice(title).setProgress(100, percent, false).setOngoing(true)
        .addAction(new Notification.Action.Builder(null, "Cancel", button).build()).build());
  }

  public void Done(String title)
  {
    manager.notify(1, notice(title).build());
  }

  public void Cancel()
  {
    manager.cancel(1);
  }

  private Notification.Builder notice(String title)
  {
    return new Notification.Builder(form, "downloads").setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title);
  }
}
