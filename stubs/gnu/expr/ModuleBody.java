// Stand-in for Kawa's gnu.expr.ModuleBody.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody
{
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
    return -1;
  }

  public int match1(ModuleMethod method, Object value1, CallContext context)
  {
    return -1;
  }

  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    return -1;
  }

  public int match3(ModuleMethod method, Object value1, Object value2, Object value3, CallContext context)
  {
    return -1;
  }

  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    return -1;
  }

  public int matchN(ModuleMethod method, Object[] values, CallContext context)
  {
    return -1;
  }

  private static RuntimeException unknown(ModuleMethod method)
  {
    return new IllegalArgumentException("no procedure " + method.name);
  }
}
