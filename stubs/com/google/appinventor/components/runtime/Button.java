// Stand-in for App Inventor's Button: an Android Button on the form that fires Click.
package com.google.appinventor.components.runtime;

public class Button implements Component
{
  private final android.widget.Button view;

  public Button(Form form)
  {
    view = new android.widget.Button(form);
    view.setOnClickListener(clicked -> EventDispatcher.dispatchEvent(this, "Click"));
    form.addView(view);
  }

  public android.widget.Button getView()
  {
    return view;
  }
}
