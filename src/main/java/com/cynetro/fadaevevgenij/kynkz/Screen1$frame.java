/*
 * Dispatches Kawa procedure calls for the Screen1 form by the selector number carried on each
 * ModuleMethod. The matchK methods check whether a call with K arguments fits a selector; on
 * success they store the arguments, the method and the argument count in the CallContext and
 * return 0. The applyK methods run the Screen1 code for a selector. Static lambdaN procedures are
 * called directly, and form helpers and component event handlers are called on the Screen1
 * instance held in $main. Typed parameters are cast, and a failed cast is reported as a WrongType
 * naming the procedure and the argument position. Selectors not handled for a given argument count
 * go to ModuleBody's defaults.
 */
package com.cynetro.fadaevevgenij.kynkz;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Routes calls to Screen1's compiled procedures by their selector number.
public class Screen1$frame extends ModuleBody
{
  /**
   * Screen1 instance that receives every call to an instance method, such as $define, onCreate and
   * event handlers like Screen1$Initialize; the static lambdaN procedures never read it. If it is
   * still null when one of those selectors is applied, the call throws a NullPointerException
   * rather than a WrongType.
   */
  Screen1 $main;

  /**
   * Runs a zero-argument procedure chosen by its selector. Selector numbers do not follow lambda
   * numbers, so this table is the only mapping: 33 runs lambda6 while 34 runs lambda5, and 106
   * runs lambda77 right after 104 runs lambda80. Gaps in the numbering, such as 40 and 41, belong
   * to procedures that take arguments, and those are handled in apply1 and the methods after it.
   */
  @Override
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    // A selector number names one procedure across every apply and match method in this class, so
    // 16 means the same lookup helper in apply1, apply2, match1 and match2.
    switch (method.selector)
    {
    // 29 is the lowest zero-argument selector; the lower numbers in this class belong to form
    // helpers that take one or more arguments.
    case 29:
      return Screen1.lambda2();
    case 30:
      // $define returns void, so this case supplies Values.empty as the result, as every void call
      // in this class does.
      this.$main.$define();
      return Values.empty;
    case 31:
      return Screen1.lambda3();
    case 32:
      return Screen1.lambda4();
    case 33:
      return Screen1.lambda6();
    case 34:
      return Screen1.lambda5();
    case 35:
      return Screen1.lambda7();
    case 36:
      return Screen1.lambda9();
    case 37:
      return Screen1.lambda8();
    case 38:
      return Screen1.lambda10();
    case 39:
      return Screen1.lambda11();
    case 42:
      return Screen1.lambda13();
    case 43:
      return Screen1.lambda15();
    case 46:
      return Screen1.lambda17();
    case 49:
      return Screen1.lambda20();
    case 50:
      return Screen1.lambda22();
    case 51:
      return Screen1.lambda23();
    case 52:
      return Screen1.lambda25();
    case 53:
      return Screen1.lambda24();
    case 54:
      return Screen1.lambda26();
    case 55:
      return Screen1.lambda28();
    case 56:
      return Screen1.lambda27();
    case 57:
      return Screen1.lambda29();
    case 58:
      return Screen1.lambda31();
    case 59:
      return Screen1.lambda30();
    case 62:
      return Screen1.lambda33();
    case 65:
      return Screen1.lambda37();
    case 66:
      return Screen1.lambda40();
    case 67:
      return Screen1.lambda41();
    case 68:
      return Screen1.lambda42();
    case 69:
      return Screen1.lambda43();
    case 72:
      return Screen1.lambda45();
    case 73:
      return Screen1.lambda47();
    case 74:
      return Screen1.lambda49();
    case 75:
      return Screen1.lambda48();
    case 76:
      return Screen1.lambda50();
    case 77:
      return Screen1.lambda51();
    case 78:
      return Screen1.lambda52();
    case 79:
      return Screen1.lambda53();
    case 80:
      return Screen1.lambda54();
    case 83:
      return Screen1.lambda56();
    case 84:
      return Screen1.lambda58();
    case 85:
      return Screen1.lambda59();
    case 86:
      return Screen1.lambda60();
    case 87:
      return Screen1.lambda61();
    case 90:
      return Screen1.lambda63();
    case 91:
      return Screen1.lambda65();
    case 92:
      return Screen1.lambda67();
    case 93:
      return Screen1.lambda66();
    case 94:
      return Screen1.lambda68();
    case 97:
      return Screen1.lambda70();
    case 98:
      return Screen1.lambda72();
    case 99:
      return Screen1.lambda73();
    case 100:
      return Screen1.lambda75();
    case 101:
      return Screen1.lambda76();
    case 103:
      return Screen1.lambda79();
    case 104:
      return Screen1.lambda80();
    case 106:
      return Screen1.lambda77();
    case 107:
      return Screen1.lambda81();
    case 108:
      return Screen1.lambda84();
    case 109:
      return Screen1.lambda83();
    case 110:
      return Screen1.lambda86();
    case 111:
      return Screen1.lambda87();
    case 112:
      return Screen1.lambda89();
    case 113:
      return Screen1.lambda88();
    case 116:
      return Screen1.lambda91();
    case 117:
      return Screen1.lambda93();
    case 118:
      return Screen1.lambda94();
    case 119:
      return Screen1.lambda95();
    case 120:
      return Screen1.lambda96();
    case 121:
      return Screen1.lambda97();
    case 122:
      return Screen1.lambda98();
    case 123:
      return Screen1.lambda99();
    case 124:
      return Screen1.lambda100();
    case 125:
      return Screen1.lambda101();
    case 126:
      return Screen1.lambda102();
    case 127:
      return Screen1.lambda103();
    case 128:
      return Screen1.lambda104();
    case 129:
      return Screen1.lambda105();
    case 130:
      return Screen1.lambda106();
    case 133:
      return Screen1.lambda108();
    case 134:
      return Screen1.lambda110();
    case 135:
      return Screen1.lambda111();
    case 136:
      return Screen1.lambda112();
    case 137:
      return Screen1.lambda113();
    case 138:
      return Screen1.lambda115();
    case 139:
      return Screen1.lambda114();
    case 140:
      return Screen1.lambda116();
    case 141:
      return Screen1.lambda117();
    case 142:
      return Screen1.lambda118();
    case 145:
      return Screen1.lambda123();
    case 146:
      return Screen1.lambda128();
    case 149:
      return Screen1.lambda130();
    case 152:
      return Screen1.lambda133();
    case 153:
      return Screen1.lambda135();
    case 154:
      return Screen1.lambda136();
    case 155:
      return Screen1.lambda138();
    case 156:
      return Screen1.lambda137();
    case 159:
      return Screen1.lambda140();
    case 160:
      return Screen1.lambda142();
    case 161:
      return Screen1.lambda144();
    case 162:
      return Screen1.lambda143();
    case 165:
      return Screen1.lambda146();
    case 166:
      return Screen1.lambda148();
    case 167:
      return Screen1.lambda150();
    case 168:
      return Screen1.lambda149();
    case 171:
      return Screen1.lambda152();
    case 172:
      return Screen1.lambda154();
    case 173:
      return Screen1.lambda156();
    case 174:
      return Screen1.lambda155();
    case 175:
      return Screen1.lambda157();
    case 176:
      return Screen1.lambda158();
    case 177:
      return Screen1.lambda159();
    case 178:
      // From here on, instance event handlers are mixed in with the static lambdas. These handlers
      // need $main to be set, while the lambdas around them do not.
      return this.$main.Screen1$Initialize();
    case 179:
      return this.$main.Screen1$BackPressed();
    case 181:
      return Screen1.lambda160();
    case 182:
      return Screen1.lambda161();
    case 183:
      return Screen1.lambda162();
    case 184:
      return Screen1.lambda163();
    case 185:
      return Screen1.lambda164();
    case 186:
      return Screen1.lambda165();
    case 187:
      return Screen1.lambda166();
    case 188:
      return Screen1.lambda167();
    case 189:
      return Screen1.lambda168();
    case 190:
      return Screen1.lambda169();
    case 191:
      return Screen1.lambda170();
    case 192:
      return Screen1.lambda171();
    case 193:
      return Screen1.lambda172();
    case 194:
      return Screen1.lambda173();
    case 195:
      return Screen1.lambda174();
    case 196:
      return Screen1.lambda175();
    case 197:
      return Screen1.lambda176();
    case 198:
      return Screen1.lambda177();
    case 199:
      return Screen1.lambda178();
    case 200:
      return Screen1.lambda179();
    case 201:
      return Screen1.lambda180();
    case 202:
      return Screen1.lambda181();
    case 203:
      return Screen1.lambda182();
    case 204:
      return Screen1.lambda183();
    case 205:
      return Screen1.lambda184();
    case 206:
      return Screen1.lambda185();
    case 207:
      return Screen1.lambda186();
    case 208:
      return Screen1.lambda187();
    case 209:
      return Screen1.lambda188();
    case 210:
      return Screen1.lambda189();
    case 211:
      return Screen1.lambda190();
    case 212:
      return Screen1.lambda191();
    case 213:
      return Screen1.lambda192();
    case 214:
      return Screen1.lambda193();
    case 215:
      return Screen1.lambda194();
    case 216:
      return Screen1.lambda195();
    case 217:
      return Screen1.lambda196();
    case 218:
      return Screen1.lambda197();
    case 219:
      return Screen1.lambda198();
    case 220:
      return Screen1.lambda199();
    case 221:
      return Screen1.lambda200();
    case 222:
      return Screen1.lambda201();
    case 223:
      return Screen1.lambda202();
    case 224:
      return Screen1.lambda203();
    case 225:
      return Screen1.lambda204();
    case 226:
      return Screen1.lambda205();
    case 227:
      return Screen1.lambda206();
    case 228:
      return Screen1.lambda207();
    case 229:
      return Screen1.lambda208();
    case 230:
      return Screen1.lambda209();
    case 231:
      return Screen1.lambda210();
    case 232:
      return Screen1.lambda211();
    case 233:
      return Screen1.lambda212();
    case 234:
      return Screen1.lambda213();
    case 235:
      return Screen1.lambda214();
    case 236:
      return Screen1.lambda215();
    case 237:
      return Screen1.lambda216();
    case 238:
      return Screen1.lambda217();
    case 239:
      return Screen1.lambda218();
    case 240:
      return Screen1.lambda219();
    case 241:
      return Screen1.lambda220();
    case 242:
      return Screen1.lambda221();
    case 243:
      return Screen1.lambda222();
    case 244:
      return Screen1.lambda223();
    case 245:
      return this.$main.dbgbtn_getlsu$Click();
    case 246:
      return Screen1.lambda224();
    case 247:
      return Screen1.lambda225();
    case 248:
      return this.$main.dbgbtn_permcamera$Click();
    case 249:
      return Screen1.lambda226();
    case 250:
      return Screen1.lambda227();
    case 251:
      return this.$main.AAAAButton_deviceinfo$Click();
    case 252:
      return Screen1.lambda228();
    case 253:
      return Screen1.lambda229();
    case 254:
      return this.$main.AAAA_Button_clrfirsinstalltag$Click();
    case 255:
      return Screen1.lambda230();
    case 256:
      return Screen1.lambda231();
    case 257:
      return this.$main.Image_Picker1$AfterPicking();
    case 258:
      return Screen1.lambda232();
    case 259:
      return Screen1.lambda233();
    case 260:
      return Screen1.lambda234();
    case 261:
      return Screen1.lambda235();
    case 262:
      return Screen1.lambda236();
    case 263:
      return Screen1.lambda237();
    case 264:
      return Screen1.lambda238();
    case 265:
      return Screen1.lambda239();
    case 266:
      return Screen1.lambda240();
    case 267:
      return Screen1.lambda241();
    case 268:
      return this.$main.Swipe_Refresh_Layout1$OnPageRefresh();
    case 269:
      return Screen1.lambda242();
    case 270:
      return Screen1.lambda243();
    case 271:
      return Screen1.lambda244();
    case 272:
      return Screen1.lambda245();
    case 273:
      return this.$main.openleftmenu$Click();
    case 274:
      return Screen1.lambda246();
    case 275:
      return Screen1.lambda247();
    case 276:
      return Screen1.lambda248();
    case 277:
      return Screen1.lambda249();
    case 278:
      return Screen1.lambda250();
    case 279:
      return Screen1.lambda251();
    case 280:
      return Screen1.lambda252();
    case 281:
      return Screen1.lambda253();
    case 282:
      return Screen1.lambda254();
    case 283:
      return Screen1.lambda255();
    case 284:
      return Screen1.lambda256();
    case 285:
      return Screen1.lambda257();
    case 286:
      return Screen1.lambda258();
    case 287:
      return Screen1.lambda259();
    case 290:
      return Screen1.lambda260();
    case 291:
      return Screen1.lambda261();
    case 292:
      return this.$main.animonload$Timer();
    case 295:
      return Screen1.lambda262();
    case 296:
      return Screen1.lambda263();
    case 308:
      return this.$main.DownloadHelper1$DownloadCompleted();
    case 310:
      return this.$main.Activity_Starter_forfile$ActivityCanceled();
    case 316:
      return this.$main.Downloader1$DownloadCompleted();
    case 317:
      return Screen1.lambda265();
    case 318:
      return Screen1.lambda266();
    case 319:
      return this.$main.opendocviewtimer$Timer();
    case 320:
      return this.$main.Network_Tools1$NetworkConnected();
    case 321:
      return this.$main.Network_Tools1$NetworkDisconnected();
    case 322:
      return Screen1.lambda267();
    case 323:
      return Screen1.lambda268();
    case 325:
      return Screen1.lambda269();
    case 326:
      return Screen1.lambda270();
    case 328:
      return Screen1.lambda271();
    case 329:
      return Screen1.lambda272();
    case 330:
      return this.$main.Clock_cleardownloadnotifier$Timer();
    case 331:
      return Screen1.lambda273();
    case 332:
      return Screen1.lambda274();
    case 333:
      return Screen1.lambda275();
    case 334:
      return Screen1.lambda276();
    case 335:
      return this.$main.Clock_loadprogress$Timer();
    case 337:
      return Screen1.lambda277();
    case 338:
      return Screen1.lambda278();
    case 339:
      return Screen1.lambda279();
    case 340:
      return Screen1.lambda280();
    // Any selector not listed here falls back to ModuleBody's apply0, including selectors that are
    // valid only with arguments, such as 40.
    default:
      return super.apply0(method);
    }
  }

  /**
   * Checks whether a call with no arguments fits the selector. Every listed selector accepts it
   * without any type check: the method is stored in context.proc, pc is set to 0 and 0 is
   * returned. This list has to mirror the cases in apply0. A selector added to only one of them
   * reaches the ModuleBody defaults in the other.
   */
  @Override
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
    case 29:
    case 30:
    case 31:
    case 32:
    case 33:
    case 34:
    case 35:
    case 36:
    case 37:
    case 38:
    case 39:
    case 42:
    case 43:
    case 46:
    case 49:
    case 50:
    case 51:
    case 52:
    case 53:
    case 54:
    case 55:
    case 56:
    case 57:
    case 58:
    case 59:
    case 62:
    case 65:
    case 66:
    case 67:
    case 68:
    case 69:
    case 72:
    case 73:
    case 74:
    case 75:
    case 76:
    case 77:
    case 78:
    case 79:
    case 80:
    case 83:
    case 84:
    case 85:
    case 86:
    case 87:
    case 90:
    case 91:
    case 92:
    case 93:
    case 94:
    case 97:
    case 98:
    case 99:
    case 100:
    case 101:
    case 103:
    case 104:
    case 106:
    case 107:
    case 108:
    case 109:
    case 110:
    case 111:
    case 112:
    case 113:
    case 116:
    case 117:
    case 118:
    case 119:
    case 120:
    case 121:
    case 122:
    case 123:
    case 124:
    case 125:
    case 126:
    case 127:
    case 128:
    case 129:
    case 130:
    case 133:
    case 134:
    case 135:
    case 136:
    case 137:
    case 138:
    case 139:
    case 140:
    case 141:
    case 142:
    case 145:
    case 146:
    case 149:
    case 152:
    case 153:
    case 154:
    case 155:
    case 156:
    case 159:
    case 160:
    case 161:
    case 162:
    case 165:
    case 166:
    case 167:
    case 168:
    case 171:
    case 172:
    case 173:
    case 174:
    case 175:
    case 176:
    case 177:
    case 178:
    case 179:
    case 181:
    case 182:
    case 183:
    case 184:
    case 185:
    case 186:
    case 187:
    case 188:
    case 189:
    case 190:
    case 191:
    case 192:
    case 193:
    case 194:
    case 195:
    case 196:
    case 197:
    case 198:
    case 199:
    case 200:
    case 201:
    case 202:
    case 203:
    case 204:
    case 205:
    case 206:
    case 207:
    case 208:
    case 209:
    case 210:
    case 211:
    case 212:
    case 213:
    case 214:
    case 215:
    case 216:
    case 217:
    case 218:
    case 219:
    case 220:
    case 221:
    case 222:
    case 223:
    case 224:
    case 225:
    case 226:
    case 227:
    case 228:
    case 229:
    case 230:
    case 231:
    case 232:
    case 233:
    case 234:
    case 235:
    case 236:
    case 237:
    case 238:
    case 239:
    case 240:
    case 241:
    case 242:
    case 243:
    case 244:
    case 245:
    case 246:
    case 247:
    case 248:
    case 249:
    case 250:
    case 251:
    case 252:
    case 253:
    case 254:
    case 255:
    case 256:
    case 257:
    case 258:
    case 259:
    case 260:
    case 261:
    case 262:
    case 263:
    case 264:
    case 265:
    case 266:
    case 267:
    case 268:
    case 269:
    case 270:
    case 271:
    case 272:
    case 273:
    case 274:
    case 275:
    case 276:
    case 277:
    case 278:
    case 279:
    case 280:
    case 281:
    case 282:
    case 283:
    case 284:
    case 285:
    case 286:
    case 287:
    case 290:
    case 291:
    case 292:
    case 295:
    case 296:
    case 308:
    case 310:
    case 316:
    case 317:
    case 318:
    case 319:
    case 320:
    case 321:
    case 322:
    case 323:
    case 325:
    case 326:
    case 328:
    case 329:
    case 330:
    case 331:
    case 332:
    case 333:
    case 334:
    case 335:
    case 337:
    case 338:
    case 339:
    case 340:
      // pc records how many arguments the call carries. The other match methods set it to 1, 2, 3,
      // 4 or 5 in the same way.
      context.proc = method;
      context.pc = 0;
      return 0;
    default:
      return super.match0(method, context);
    }
  }

  /**
   * Runs a one-argument procedure. Helpers whose Java parameter has a specific type cast the
   * argument first, and a ClassCastException becomes a WrongType carrying the Scheme-style
   * procedure name and position 1. For example, selector 16 given a string reports
   * "lookup-in-form-environment" argument 1 instead of a bare cast error. Untyped helpers and the
   * lambdas receive the Object unchanged.
   */
  @Override
  public Object apply1(ModuleMethod method, Object arg)
    throws Throwable
  {
    switch (method.selector)
    {
    case 12:
      return this.$main.getSimpleName(arg);
    case 13:
    {
      Bundle bundle;
      try
      {
        // A null argument passes this cast, because a Java cast of null never fails, so onCreate
        // can receive a null Bundle.
        bundle = (Bundle)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "onCreate", 1, arg);
      }
      this.$main.onCreate(bundle);
      return Values.empty;
    }
    // androidLogForm, addToFormDoAfterCreation, sendError and processException all return nothing,
    // so each of these cases yields Values.empty.
    case 14:
      this.$main.androidLogForm(arg);
      return Values.empty;
    case 16:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
      }
      // Selector 16 is also handled in apply2, where a second argument is passed along with the
      // symbol. The argument count decides which lookupInFormEnvironment overload runs.
      return this.$main.lookupInFormEnvironment(symbol);
    }
    case 18:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
      }
      // The Java boolean is mapped to the shared Boolean.TRUE or Boolean.FALSE constant rather
      // than a new object, so reference comparisons against those constants hold.
      return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
    }
    case 23:
      this.$main.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 24:
      this.$main.sendError(arg);
      return Values.empty;
    case 25:
      this.$main.processException(arg);
      return Values.empty;
    // From 40 onward, the one-argument selectors are lambdas and component event handlers, and
    // none of them casts its argument.
    case 40:
      return Screen1.lambda12(arg);
    case 41:
      return Screen1.lambda14(arg);
    case 44:
      return Screen1.lambda16(arg);
    case 45:
      return Screen1.lambda18(arg);
    case 63:
      return Screen1.lambda35(arg);
    case 64:
      return Screen1.lambda38(arg);
    case 70:
      return Screen1.lambda44(arg);
    case 71:
      return Screen1.lambda46(arg);
    case 81:
      return Screen1.lambda55(arg);
    case 82:
      return Screen1.lambda57(arg);
    case 88:
      return Screen1.lambda62(arg);
    case 89:
      return Screen1.lambda64(arg);
    case 95:
      return Screen1.lambda69(arg);
    case 96:
      return Screen1.lambda71(arg);
    case 102:
      return Screen1.lambda74(arg);
    case 105:
      return Screen1.lambda78(arg);
    case 114:
      return Screen1.lambda90(arg);
    case 115:
      return Screen1.lambda92(arg);
    case 143:
      return Screen1.lambda119(arg);
    case 144:
      return Screen1.lambda124(arg);
    case 147:
      return Screen1.lambda129(arg);
    case 148:
      return Screen1.lambda131(arg);
    case 150:
      return Screen1.lambda132(arg);
    case 151:
      return Screen1.lambda134(arg);
    case 157:
      return Screen1.lambda139(arg);
    case 158:
      return Screen1.lambda141(arg);
    case 163:
      return Screen1.lambda145(arg);
    case 164:
      return Screen1.lambda147(arg);
    case 169:
      return Screen1.lambda151(arg);
    case 170:
      return Screen1.lambda153(arg);
    case 180:
      // Event handlers from 180 on are instance methods, so they are called through $main with the
      // raw argument.
      return this.$main.Screen1$PermissionGranted(arg);
    case 288:
      return this.$main.Bottom_Navigation1$OnItemReSelected(arg);
    case 289:
      return this.$main.Bottom_Navigation1$OnItemSelected(arg);
    case 300:
      return this.$main.CustomWebView1$PageLoaded(arg);
    case 305:
      return this.$main.CustomWebView1$OnPermissionRequest(arg);
    case 306:
      return this.$main.CustomWebView1$OnGeolocationRequested(arg);
    case 307:
      return this.$main.DownloadHelper1$DownloadProgressChanged(arg);
    case 309:
      return this.$main.Activity_Starter_forfile$AfterActivity(arg);
    case 315:
      return this.$main.Downloader1$ProgressChanged(arg);
    case 324:
      return this.$main.Barcode_Scanner1$AfterScan(arg);
    case 327:
      return this.$main.NotificationStyle1$CallbackButtonProgress(arg);
    default:
      return super.apply1(method, arg);
    }
  }

  /**
   * Checks whether a one-argument call fits. For a selector with a type check, a mismatch returns
   * a negative code before anything is written, so context.value1 and context.proc keep their old
   * contents. Otherwise the argument, the method and pc = 1 are stored and 0 is returned. The
   * Symbol check for 16 and 18 matches the cast in apply1, so a non-symbol gets the negative code
   * here with nothing stored.
   */
  @Override
  public int match1(ModuleMethod method, Object value1, CallContext context)
  {
    switch (method.selector)
    {
    case 13:
    case 25:
      if (!(value1 instanceof Screen1))
        return -786431;
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 16:
    case 18:
      if (!(value1 instanceof Symbol))
        return -786431;
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    // These selectors store the argument with no check, so any value, null included, matches.
    case 12:
    case 14:
    case 23:
    case 24:
    case 40:
    case 41:
    case 44:
    case 45:
    case 63:
    case 64:
    case 70:
    case 71:
    case 81:
    case 82:
    case 88:
    case 89:
    case 95:
    case 96:
    case 102:
    case 105:
    case 114:
    case 115:
    case 143:
    case 144:
    case 147:
    case 148:
    case 150:
    case 151:
    case 157:
    case 158:
    case 163:
    case 164:
    case 169:
    case 170:
    case 180:
    case 288:
    case 289:
    case 300:
    case 305:
    case 306:
    case 307:
    case 309:
    case 315:
    case 324:
    case 327:
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    default:
      return super.match1(method, value1, context);
    }
  }

  /**
   * Runs a two-argument procedure. Only the first argument of the environment helpers 15, 16 and
   * 19 is typed, as a Symbol, and the second is passed on unchanged. The order of case labels has
   * no effect on which branch runs, so 299 sitting among the low numbers changes nothing.
   */
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    throws Throwable
  {
    switch (method.selector)
    {
    case 15:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
      // Position 1 in the WrongType above refers to the symbol. arg2 is never checked and may be
      // any value, null included.
      this.$main.addToFormEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 16:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      // The two-argument form passes arg2 along with the symbol. Compare case 16 in apply1, which
      // passes the symbol alone.
      return this.$main.lookupInFormEnvironment(symbol, arg2);
    }
    case 19:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
      this.$main.addToGlobalVarEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 20:
      // addToEvents and addToGlobalVars take both arguments untyped, so no cast or WrongType can
      // arise in this class for selectors 20 and 22.
      this.$main.addToEvents(arg1, arg2);
      return Values.empty;
    case 22:
      this.$main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 28:
      return this.$main.lookupHandler(arg1, arg2);
    case 299:
      return this.$main.CustomWebView1$PageStarted(arg1, arg2);
    case 47:
      return Screen1.lambda19(arg1, arg2);
    case 48:
      return Screen1.lambda21(arg1, arg2);
    case 60:
      return Screen1.lambda32(arg1, arg2);
    case 61:
      return Screen1.lambda34(arg1, arg2);
    case 131:
      return Screen1.lambda107(arg1, arg2);
    case 132:
      return Screen1.lambda109(arg1, arg2);
    case 293:
      return this.$main.Dialog_exitApp$CancelButtonClick(arg1, arg2);
    case 294:
      return this.$main.Dialog_exitApp$ConfirmButtonClick(arg1, arg2);
    case 311:
      return this.$main.Custom_Alert_Dialog_forww$ConfirmButtonClick(arg1, arg2);
    case 312:
      return this.$main.Custom_Alert_Dialog_forww$CancelButtonClick(arg1, arg2);
    case 313:
      return this.$main.Custom_Confirm_Dialog_forww$ConfirmButtonClick(arg1, arg2);
    case 314:
      return this.$main.Custom_Confirm_Dialog_forww$CancelButtonClick(arg1, arg2);
    default:
      return super.apply2(method, arg1, arg2);
    }
  }

  /**
   * Checks whether a two-argument call fits. Selectors 15, 16 and 19 first require a Symbol in the
   * first position, matching the casts in apply2. If that check fails, the negative code is
   * returned and neither value is stored. The remaining selectors accept any pair and record it
   * with pc = 2.
   */
  @Override
  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    switch (method.selector)
    {
    case 15:
    case 16:
    case 19:
      if (!(value1 instanceof Symbol))
        return -786431;
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 20:
    case 22:
    case 28:
    case 299:
    case 47:
    case 48:
    case 60:
    case 61:
    case 131:
    case 132:
    case 293:
    case 294:
    case 311:
    case 312:
    case 313:
    case 314:
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    default:
      return super.match2(method, value1, value2, context);
    }
  }

  /**
   * Runs the four three-argument handlers, 301 to 304, on $main. No argument is cast, and any
   * other selector goes to ModuleBody's apply3.
   */
  @Override
  public Object apply3(ModuleMethod method, Object arg1, Object arg2, Object arg3)
    throws Throwable
  {
    switch (method.selector)
    {
    case 301:
      return this.$main.CustomWebView1$OnNewWindowRequest(arg1, arg2, arg3);
    case 302:
      return this.$main.CustomWebView1$OnJsConfirm(arg1, arg2, arg3);
    case 303:
      return this.$main.CustomWebView1$OnJsAlert(arg1, arg2, arg3);
    case 304:
      return this.$main.CustomWebView1$FileUploadNeeded(arg1, arg2, arg3);
    default:
      return super.apply3(method, arg1, arg2, arg3);
    }
  }

  /**
   * Runs four-argument procedures. Selector 21 and the handlers 298 and 336 take their arguments
   * untyped. Selectors 26 and 27 cast their typed arguments in order, so WrongType reports the
   * first failing position. For example, a String as arg1 of 27 reports position 1 even if arg4 is
   * also wrong.
   */
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    switch (method.selector)
    {
    case 21:
      // addToComponents receives all four arguments unchanged and returns nothing, so this case
      // yields Values.empty.
      this.$main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    case 298:
      // These two handlers return the Screen1 method's result as it is.
      return this.$main.CustomWebView1$OnErrorReceived(arg1, arg2, arg3, arg4);
    case 336:
      return this.$main.Web_getAppCfg$GotText(arg1, arg2, arg3, arg4);
    case 27:
    {
      Component component;
      try
      {
        // Each argument has its own cast so that WrongType can name the exact position: 1 here, 2
        // for the string and 4 for the array. The third argument is never cast.
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
      }
      String eventName;
      try
      {
        eventName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
      }
      // Only the Boolean.FALSE instance counts as false, because the test compares references.
      // Null, a string, or any other object, even a separate Boolean holding false, makes
      // notAlreadyHandled true. Since this argument has no cast, it can never raise WrongType.
      boolean notAlreadyHandled = arg3 != Boolean.FALSE;
      Object[] args;
      try
      {
        // The fourth argument must already be a Java Object[]. Any other container type fails here
        // with position 4.
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
      }
      this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
      return Values.empty;
    }
    case 26:
    {
      Component component;
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, arg1);
      }
      String componentName;
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, arg2);
      }
      // Unlike 27, selector 26 casts both its second and third arguments to String, so either one
      // can raise WrongType, with position 2 or 3.
      String eventName;
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, arg3);
      }
      Object[] args;
      try
      {
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, arg4);
      }
      // The boolean result is mapped to the shared TRUE or FALSE constant, as in apply1.
      return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    }
    default:
      return super.apply4(method, arg1, arg2, arg3, arg4);
    }
  }

  /**
   * Checks whether a four-argument call fits. For 26 and 27, the checks run in order and stop at
   * the first failure, so earlier values may already be stored in the context when a negative code
   * comes back. The codes step up by one per position: -786431 for the first value, -786430 for
   * the second, -786429 for the third and -786428 for the fourth.
   */
  @Override
  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (method.selector)
    {
    case 27:
      if (!(value1 instanceof Screen1))
        return -786431;
      context.value1 = value1;
      if (!(value2 instanceof Component))
        return -786430;
      context.value2 = value2;
      if (!(value3 instanceof String))
        return -786429;
      context.value3 = value3;
      // Selector 27 checks only three values, so its fourth value is stored without a check.
      // Selector 26 checks all four.
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    case 26:
      if (!(value1 instanceof Screen1))
        return -786431;
      context.value1 = value1;
      if (!(value2 instanceof Component))
        return -786430;
      context.value2 = value2;
      if (!(value3 instanceof String))
        return -786429;
      context.value3 = value3;
      if (!(value4 instanceof String))
        return -786428;
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    case 336:
    case 298:
    // Selectors 21, 298 and 336 accept any four values, matching the untyped calls in apply4.
    case 21:
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    default:
      return super.match4(method, value1, value2, value3, value4, context);
    }
  }

  /**
   * Handles calls with more than four arguments. The one selector handled here, 297, passes five
   * values read from args[0] to args[4]. An array shorter than five raises
   * ArrayIndexOutOfBoundsException at the first missing index.
   */
  @Override
  public Object applyN(ModuleMethod method, Object[] args)
    throws Throwable
  {
    switch (method.selector)
    {
    case 297:
      return this.$main.CustomWebView1$OnDownloadNeeded(args[0], args[1], args[2], args[3], args[4]);
    default:
      return super.applyN(method, args);
    }
  }

  /**
   * Accepts any three values for the handlers 301 to 304 and records them with pc = 3. None of
   * them is type-checked, matching apply3.
   */
  @Override
  public int match3(ModuleMethod method, Object value1, Object value2, Object value3, CallContext context)
  {
    switch (method.selector)
    {
    case 301:
    case 302:
    case 303:
    case 304:
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.proc = method;
      context.pc = 3;
      return 0;
    default:
      return super.match3(method, value1, value2, value3, context);
    }
  }

  /**
   * Stores the whole argument array for 297 and sets pc to 5, the count that applyN reads. The
   * array length itself is not checked here.
   */
  @Override
  public int matchN(ModuleMethod method, Object[] values, CallContext context)
  {
    switch (method.selector)
    {
    case 297:
      context.values = values;
      context.proc = method;
      context.pc = 5;
      return 0;
    default:
      return super.matchN(method, values, context);
    }
  }
}
