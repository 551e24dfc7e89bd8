// Stand-in for App Inventor's YAIL runtime: the few primitives that Screen1's frames call.
package com.google.youngandroid;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.util.List;

public class runtime extends ModuleBody
{
  public static final runtime $instance = new runtime();
  public static final ModuleMethod string$Mncontains = new ModuleMethod($instance, 1, Symbol.valueOf("string-contains"), 8194);

  @Override
  public Object apply2(ModuleMethod method, Object text, Object piece) throws Throwable
  {
    if (method.selector == 1)
      return text.toString().contains(piece.toString()) ? Boolean.TRUE : Boolean.FALSE;
    return super.apply2(method, text, piece);
  }

  @Override
  public int match2(ModuleMethod method, Object value1, Object value2, gnu.mapping.CallContext context)
  {
    if (method.selector != 1)
      return super.match2(method, value1, value2, context);
    context.value1 = value1;
    context.value2 = value2;
    context.proc = method;
    context.pc = 2;
    return 0;
  }

  // Coerces each argument to its YAIL type (only text is known here), then applies the primitive.
  public static Object callYailPrimitive(Object method, Object args, Object types, Object name) throws Throwable
  {
    List<?> values = (List<?>)args;
    List<?> kinds = (List<?>)types;
    Object[] coerced = new Object[values.size()];
    for (int i = 0; i < coerced.length; i++)
    {
      Object value = values.get(i);
      if ("text".equals(String.valueOf(kinds.get(i))))
        value = getDisplayRepresentation(value);
      coerced[i] = value;
    }
    return ((ModuleMethod)method).applyN(coerced);
  }

  public static Object getDisplayRepresentation(Object value)
  {
    if (value instanceof Boolean)
      return (Boolean)value ? "true" : "false";
    return String.valueOf(value);
  }

  public static Object signalRuntimeError(Object message, Object errorType)
  {
    throw new RuntimeException(errorType + ": " + message);
  }
}
