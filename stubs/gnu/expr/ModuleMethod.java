// Stand-in for Kawa's gnu.expr.ModuleMethod.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  final Object name;

  /**
   * This stub ignores numArgs, whereas Kawa's ModuleMethod keeps it to check arity.
   */
  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object apply1(Object arg1) throws Throwable
  {
    return applyN(new Object[] { arg1 });
  }

  // A match code of 0xfff4 in its high half refuses the argument whose position is in the low half.
  public Object applyN(Object[] args) throws Throwable
  {
    CallContext context = new CallContext();
    int code;
    switch (args.length)
    {
    case 0:
      code = module.match0(this, context);
      break;
    case 1:
      code = module.match1(this, args[0], context);
      break;
    case 2:
      code = module.match2(this, args[0], args[1], context);
      break;
    case 3:
      code = module.match3(this, args[0], args[1], args[2], context);
      break;
    case 4:
      code = module.match4(this, args[0], args[1], args[2], args[3], context);
      break;
    default:
      code = module.matchN(this, args, context);
    }
    int position = code & 0xffff;
    if (code >>> 16 == 0xfff4 && position > 0 && position <= args.length)
      throw new WrongType(null, name.toString(), position, args[position - 1]);
    if (code != 0)
      throw new IllegalArgumentException(name + " takes no " + args.length + " arguments");
    return context.runUntilValue();
  }
}
