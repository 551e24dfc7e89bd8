// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that a frame runs by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  // The high half of a match code that refuses an argument's type; the low half is its position.
  static final int BAD_TYPE = 0xfff4;

  public final ModuleBody module;
  public final int selector;
  final Object name;
  final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public String getName()
  {
    return String.valueOf(name);
  }

  public Object apply1(Object arg1) throws Throwable
  {
    return applyN(new Object[] { arg1 });
  }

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
    if (code != 0)
    {
      int position = code & 0xffff;
      if (code >>> 16 == BAD_TYPE && position >= 1 && position <= args.length)
        throw new WrongType(null, getName(), position, args[position - 1]);
      throw new IllegalArgumentException(getName() + " cannot take " + args.length + " arguments");
    }
    return context.runUntilValue();
  }
}
