// Stand-in for App Inventor's YAIL runtime.
package com.google.youngandroid;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;

import java.util.List;

public class runtime extends ModuleBody
{
  public static final ModuleMethod string$Mncontains = new ModuleMethod(new runtime(), 1, "string-contains", 8194);

  @Override
  public Object apply2(ModuleMethod method, Object text, Object piece) throws Throwable
  {
    return text.toString().contains(piece.toString()) ? Boolean.TRUE : Boolean.FALSE;
  }

  @Override
  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    context.value1 = value1;
    context.value2 = value2;
    context.proc = method;
    context.pc = 2;
    return 0;
  }

  // Only the text type is known here.
  public static Object callYailPrimitive(Object method, Object args, Object types, Object name) throws Throwable
  {
    Object[] values = ((List<?>)args).toArray();
    for (int i = 0; i < values.length; i++)
    {
      if ("text".equals(((List<?>)types).get(i).toString()))
        values[i] = getDisplayRepresentation(values[i]);
    }
    return ((ModuleMethod)method).applyN(values);
  }

  public static Object getDisplayRepresentation(Object value)
  {
    // String.valueOf here; App Inventor renders lists and numbers in YAIL's display form.
    return String.valueOf(value);
  }

  public static Object signalRuntimeError(Object message, Object errorType)
  {
    // App Inventor throws YailRuntimeError; this throws a plain RuntimeException.
    throw new RuntimeException(errorType + ": " + message);
  }
}
