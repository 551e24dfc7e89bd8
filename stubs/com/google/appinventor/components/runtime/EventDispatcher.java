// Stand-in for App Inventor's EventDispatcher.
package com.google.appinventor.components.runtime;

import java.util.*;

public class EventDispatcher
{
  // For each form, the component and event names that it handles.
  private static final Map<Form, List<String[]>> REGISTRY = new WeakHashMap<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    REGISTRY.computeIfAbsent(form, key -> new ArrayList<>()).add(new String[] { componentName, eventName });
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    boolean handled = false;
    // Every registered form is asked, not only the component's own form as in App Inventor.
    for (Form form : new ArrayList<>(REGISTRY.keySet()))
    {
      for (String[] names : REGISTRY.get(form))
      {
        if (names[1].equals(eventName))
          handled |= form.dispatchEvent(component, names[0], eventName, args);
      }
      form.dispatchGenericEvent(component, eventName, !handled, args);
    }
    return handled;
  }
}
