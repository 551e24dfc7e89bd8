/*
 * Runs Screen1 under Robolectric and prints the title and last loaded page once the settings
 * arrive.
 */
package com.cynetro.fadaevevgenij.kynkz;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start example. Run it while stubs/ serves the settings.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
  @Test
  public void start() throws Exception
  {
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    // Waits at most 100 rounds of 100 ms, idling the main looper each round so the settings reply
    // gets handled.
    for (int i = 0; i < 100 && !screen.cfg().has("url"); i++)
    {
      Thread.sleep(100);
      shadowOf(screen.getMainLooper()).idle();
    }
    System.out.println("Title: " + screen.getTitle());
    System.out.println("Page loaded: " + shadowOf(screen.CustomWebView1.view).getLastLoadedUrl());
  }
}
