// Stand-in for App Inventor's Clock: a timer on the main looper.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock implements Component
{
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable tick = this::tick;
  private boolean enabled;
  private int interval = 1000;

  public Clock(Form form)
  {
  }

  public void TimerEnabled(boolean enabled)
  {
    this.enabled = enabled;
    handler.removeCallbacks(tick);
    if (enabled)
      handler.postDelayed(tick, interval);
  }

  public void TimerInterval(int interval)
  {
    // A running timer keeps its old delay; App Inventor reschedules at once.
    this.interval = interval;
  }

  private void tick()
  {
    EventDispatcher.dispatchEvent(this, "Timer");
    if (enabled)
      TimerEnabled(true);
  }
}
