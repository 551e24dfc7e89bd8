// Stand-in for the NetworkTools extension: a receiver of connectivity changes.
package com.google.appinventor.components.runtime;

import android.content.*;
import android.net.*;

public class NetworkTools implements Component
{
  public NetworkTools(Form form)
  {
    form.registerReceiver(new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        EventDispatcher.dispatchEvent(NetworkTools.this, connected ? "NetworkConnected" : "NetworkDisconnected");
      }
    }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
  }
}
