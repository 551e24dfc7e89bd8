// Stand-in for App Inventor's Button.
package com.google.appinventor.components.runtime;

public class Button implements Component
{
  public final android.widget.Button view;

  public Button(Form form)
  {
    view = new android.widget.Button(form);
    view.setOnClickListener(clicked -> EventDispatcher.dispatchEvent(this, "Click"));
    form.layout.addView(view);
  }
}
