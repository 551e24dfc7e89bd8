/*
 * Tests whether the stored URL contains a given text and, on a match, sets the external-URL flag
 * to true. It exposes this as one one-argument procedure with selector 11. Calls go first through
 * match1, which stores the argument and procedure in the call context. They then go through
 * apply1, which dispatches to lambda264proc and returns no values.
 */
package com.cynetro.fadaevevgenij.kynkz;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Values;

import kawa.lib.strings;

public class Screen1$frame6 extends ModuleBody {
    Object $nowexternalurl;
    Object $url;
    /**
     * Selector 11 is the number match1 and apply1 check to route calls to lambda264proc.
     */
    final ModuleMethod proc$Fn263 = new ModuleMethod(this, 11, Screen1.Lit506, 4097);

    // Marks the URL as external when it contains the given text; a Package value means the variable is unbound.
    public void lambda264proc(Object value) throws Throwable {
        Object urlValue = this.$url;
        if (urlValue instanceof Package) {
            // An unbound URL signals an "Unbound Variable" runtime error in place of its value.
            urlValue = runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit233), " is not bound in the current context"), "Unbound Variable");
        }
        boolean valueUnbound = value instanceof Package;
        LList list = LList.list2(urlValue, valueUnbound ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit568), " is not bound in the current context"), "Unbound Variable") : value);
        // Any result other than Boolean.FALSE counts as a match, and this is the only place the
        // flag is assigned.
        if (runtime.callYailPrimitive(runtime.string$Mncontains, list, Screen1.Lit978, "string contains") != Boolean.FALSE) {
            this.$nowexternalurl = Boolean.TRUE;
            if (valueUnbound) {
                runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit568), " is not bound in the current context"), "Unbound Variable");
            }
        }
    }

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object value) throws Throwable {
        if (moduleMethod.selector == 11) {
            lambda264proc(value);
            return Values.empty;
        }
        // Other selectors fall back to the base ModuleBody handling.
        return super.apply1(moduleMethod, value);
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object value, CallContext callContext) {
        if (moduleMethod.selector != 11) {
            return super.match1(moduleMethod, value, callContext);
        }
        callContext.value1 = value;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        // Returning zero reports that the argument was accepted for this procedure.
        return 0;
    }
}
