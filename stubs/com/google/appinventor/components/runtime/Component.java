// Stand-in for App Inventor's Component: what a form can bind and dispatch events for.
package com.google.appinventor.components.runtime;

public interface Component
{
}
