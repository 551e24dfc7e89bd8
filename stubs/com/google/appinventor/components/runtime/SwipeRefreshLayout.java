// Stand-in for the SwipeRefreshLayout extension: a spinner; a pull comes as onRefresh.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.ProgressBar;

public class SwipeRefreshLayout implements Component
{
  public final ProgressBar spinner;

  public SwipeRefreshLayout(Form form)
  {
    spinner = new ProgressBar(form);
    spinner.setVisibility(View.GONE);
    form.layout.addView(spinner);
  }

  public void onRefresh()
  {
    Refreshing(true);
    EventDispatcher.dispatchEvent(this, "OnPageRefresh");
  }

  public void Refreshing(boolean refreshing)
  {
    spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
  }
}
