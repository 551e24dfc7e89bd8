// Stand-in for the BottomNavigation extension: a tap on an item (ids from 1) comes as onNavigationItemSelected.
package com.google.appinventor.components.runtime;

public class BottomNavigation implements Component
{
  private int selected;

  public BottomNavigation(Form form)
  {
  }

  public void onNavigationItemSelected(int id)
  {
    boolean again = id == selected;
    selected = id;
    EventDispatcher.dispatchEvent(this, again ? "OnItemReSelected" : "OnItemSelected", id);
  }
}
