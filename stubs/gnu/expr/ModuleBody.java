// Stand-in for Kawa's gnu.expr.ModuleBody: the base of compiled frames, which refuses or fails
// every selector that a frame does not handle.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody
{
  public static final int NO_MATCH = -1;

  public Object apply0(ModuleMethod method) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply3(ModuleMethod method, Object arg1, Object arg2, Object arg3) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    throw unknown(method);
  }

  public Object applyN(ModuleMethod method, Object[] args) throws Throwable
  {
    throw unknown(method);
  }

  public int match0(ModuleMethod method, CallContext context)
  {
    return NO_MATCH;
  }

  public int match1(ModuleMethod method, Object value1, CallContext context)
  {
    return NO_MATCH;
  }

  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    return NO_MATCH;
  }

  public int match3(ModuleMethod method, Object value1, Object value2, Object value3, CallContext context)
  {
    return NO_MATCH;
  }

  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    return NO_MATCH;
  }

  public int matchN(ModuleMethod method, Object[] values, CallContext context)
  {
    return NO_MATCH;
  }

  private static RuntimeException unknown(ModuleMethod method)
  {
    return new IllegalArgumentException("no procedure " + method.getName() + " (selector " + method.selector + ")");
  }
}
