/*
 * Wraps web pages in an App Inventor form: it fetches a JSON settings document named in the
 * activity's meta-data, opens its home page in CustomWebView1, and answers the view's page,
 * dialog, upload, permission and download callbacks through the other components. $define builds
 * the screen in a fixed order: global values, then components made by reflection from the
 * Component-typed fields, then after-creation thunks, timer intervals and event delegation from
 * EVENTS. Incoming events are matched to ModuleMethods on the frame by "component$event" symbols
 * in formEnvironment. Handlers share state through globalVarEnvironment: g$cfg holds the parsed
 * settings, g$lsu the last page started, g$doc the last PDF's path.
 */
package com.cynetro.fadaevevgenij.kynkz;

import static gnu.mapping.Values.empty;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.appinventor.components.runtime.*;

import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.Symbol;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;

public class Screen1 extends Form
{
  static final Symbol Lit233 = Symbol.valueOf("url");
  static final Symbol Lit568 = Symbol.valueOf("item");
  static final Symbol Lit506 = Symbol.valueOf("proc");
  static final LList Lit978 = LList.list2(Symbol.valueOf("text"), Symbol.valueOf("text"));
  /**
   * Keys into globalVarEnvironment that the handlers below use to share the settings, the last
   * started page and the pending PDF path.
   */
  static final Symbol g$cfg = Symbol.valueOf("g$cfg");
  static final Symbol g$lsu = Symbol.valueOf("g$lsu");
  static final Symbol g$doc = Symbol.valueOf("g$doc");

  // A component per line, then each event with the frame's selector for its handler, and its arity.
  static final String EVENTS = """
      Screen1 Initialize 178 0 BackPressed 179 0 PermissionGranted 180 1
      dbgbtn_getlsu Click 245 0
      dbgbtn_permcamera Click 248 0
      AAAAButton_deviceinfo Click 251 0
      AAAA_Button_clrfirsinstalltag Click 254 0
      Image_Picker1 AfterPicking 257 0
      Swipe_Refresh_Layout1 OnPageRefresh 268 0
      openleftmenu Click 273 0
      Bottom_Navigation1 OnItemReSelected 288 1 OnItemSelected 289 1
      animonload Timer 292 0
      Dialog_exitApp CancelButtonClick 293 2 ConfirmButtonClick 294 2
      CustomWebView1 OnDownloadNeeded 297 5 OnErrorReceived 298 4 PageStarted 299 2 PageLoaded 300 1
      CustomWebView1 OnNewWindowRequest 301 3 OnJsConfirm 302 3 OnJsAlert 303 3
      CustomWebView1 FileUploadNeeded 304 3 OnPermissionRequest 305 1 OnGeolocationRequested 306 1
      DownloadHelper1 DownloadProgressChanged 307 1 DownloadCompleted 308 0
      Activity_Starter_forfile AfterActivity 309 1 ActivityCanceled 310 0
      Custom_Alert_Dialog_forww ConfirmButtonClick 311 2 CancelButtonClick 312 2
      Custom_Confirm_Dialog_forww ConfirmButtonClick 313 2 CancelButtonClick 314 2
      Downloader1 ProgressChanged 315 1 DownloadCompleted 316 0
      opendocviewtimer Timer 319 0
      Network_Tools1 NetworkConnected 320 0 NetworkDisconnected 321 0
      Barcode_Scanner1 AfterScan 324 1
      NotificationStyle1 CallbackButtonProgress 327 1
      Clock_cleardownloadnotifier Timer 330 0
      Clock_loadprogress Timer 335 0
      Web_getAppCfg GotText 336 4
      """;

  /**
   * Target of every ModuleMethod built in $define; each call reaches the frame with the selector
   * number it was built with, and that number picks the code to run.
   */
  final Screen1$frame frame = new Screen1$frame();
  /**
   * formEnvironment maps component names to instances and "component$event" names to handler
   * ModuleMethods; globalVarEnvironment maps the g$ symbols to values. Lookups build a new
   * Symbol.valueOf key from a string, so they rely on equal names giving equal keys.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>(), globalVarEnvironment = new HashMap<>();
  /**
   * Queues that the add methods append to and $define consumes: events hold {component, event},
   * components {container, class, name, init}, globals {name, thunk}. Nothing removes entries, so
   * repeated adds give duplicates.
   */
  final List<Object[]> events = new ArrayList<>(), components = new ArrayList<>(), globalVars = new ArrayList<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();

  /**
   * Null until $define creates each by reflection; the field name doubles as the symbol the
   * component's events are looked up under, so renaming a field needs matching EVENTS entries and
   * handler names.
   */
  CustomWebView CustomWebView1;
  Button openleftmenu, dbgbtn_getlsu, dbgbtn_permcamera, AAAAButton_deviceinfo, AAAA_Button_clrfirsinstalltag;
  SwipeRefreshLayout Swipe_Refresh_Layout1;
  BottomNavigation Bottom_Navigation1;
  Web Web_getAppCfg;
  Clock animonload, Clock_loadprogress, opendocviewtimer, Clock_cleardownloadnotifier;
  ImagePicker Image_Picker1;
  ActivityStarter Activity_Starter_forfile;
  BarcodeScanner Barcode_Scanner1;
  Dialog Dialog_exitApp, Custom_Alert_Dialog_forww, Custom_Confirm_Dialog_forww;
  DownloadHelper DownloadHelper1;
  Downloader Downloader1;
  NetworkTools Network_Tools1;
  NotificationStyle NotificationStyle1;

  {
    // Runs before $define, so handlers reached through the frame can already see this screen.
    frame.$main = this;
  }

  /**
   * Order matters: globals are computed before any component exists, components before the
   * after-creation thunks and the timer settings that touch them, and events are delegated last. A
   * failure anywhere in the reflective block stops $define before any timer setting or delegation.
   */
  public void $define()
  {
    addToFormEnvironment(Symbol.valueOf("Screen1"), this);
    // Each global is a zero-argument thunk on the frame, selectors 29, 31 and 32; its value is
    // stored only when the loop in the try block applies it.
    addToGlobalVars(g$cfg, new ModuleMethod(frame, 29, g$cfg, 0));
    addToGlobalVars(g$lsu, new ModuleMethod(frame, 31, g$lsu, 0));
    addToGlobalVars(g$doc, new ModuleMethod(frame, 32, g$doc, 0));
    // Every declared field whose type is Component or a subclass becomes a component of Screen1
    // with init FALSE. getDeclaredFields returns fields in no guaranteed order, so component
    // creation order is not fixed.
    for (Field field : Screen1.class.getDeclaredFields())
    {
      if (Component.class.isAssignableFrom(field.getType()))
        addToComponents(Symbol.valueOf("Screen1"), field.getType(), Symbol.valueOf(field.getName()), Boolean.FALSE);
    }
    // Each line is a component name followed by triples of event name, selector and arity,
    // separated by single spaces; the same component may appear on several lines. The text block
    // ends in a newline, but split drops the trailing empty string, so no blank line is parsed.
    for (String line : EVENTS.split("\n"))
    {
      String[] words = line.split(" ");
      // Steps through the triples: for "Web_getAppCfg GotText 336 4", i is 1, giving the symbol
      // Web_getAppCfg$GotText bound to selector 336 with four arguments. A line whose word count
      // is not one plus a multiple of three makes words[i + 1] or words[i + 2] fall off the end
      // and throws.
      for (int i = 1; i < words.length; i += 3)
      {
        Symbol handler = Symbol.valueOf(words[0] + "$" + words[i]);
        // Multiplying by 4097 stores the count both in the low twelve bits and in the bits above
        // them, e.g. arity 2 gives 8194, which is 2 + 2 × 4096, so the handler takes exactly that
        // many arguments.
        addToFormEnvironment(handler, new ModuleMethod(frame, Integer.parseInt(words[i + 1]), handler, Integer.parseInt(words[i + 2]) * 4097));
        addToEvents(Symbol.valueOf(words[0]), Symbol.valueOf(words[i]));
      }
    }
    try
    {
      // Globals are applied first, so their initial values cannot depend on a component; a thunk
      // that throws aborts the whole build.
      for (Object[] global : globalVars)
        addToGlobalVarEnvironment((Symbol)global[0], ((ModuleMethod)global[1]).applyN(new Object[0]));
      for (Object[] made : components)
      {
        // Each component class needs a public constructor taking a Form. The instance goes both
        // into formEnvironment, where dispatchEvent compares it by identity, and into the field of
        // the same name, which the handlers use directly.
        Object instance = ((Class<?>)made[1]).getConstructor(Form.class).newInstance(this);
        addToFormEnvironment((Symbol)made[2], instance);
        Screen1.class.getDeclaredField(made[2].toString()).set(this, instance);
      }
      // Run only after every component exists, so these thunks may use any of them.
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod)thunk).applyN(new Object[0]);
    }
    catch (Throwable e)
    {
      // Reflective failures are wrapped as well, so a missing constructor or field surfaces here
      // with its cause.
      throw new IllegalStateException("Screen1 could not be built", e);
    }
    // Set after creation because the fields are null before it: the loading animation steps every
    // 500 ms, and a finished download's notice is cleared 3000 ms after it appears. The other
    // clocks keep whatever interval they start with.
    animonload.TimerInterval(500);
    Clock_cleardownloadnotifier.TimerInterval(3000);
    // Delegation is registered last, once every component, global and handler is bound.
    for (Object[] event : events)
      EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
  }

  public void addToFormEnvironment(Symbol name, Object value)
  {
    formEnvironment.put(name, value);
  }

  /**
   * Unbound names give null, which apply treats as no handler.
   */
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, null);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value)
  {
    globalVarEnvironment.put(name, value);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object container, Object type, Object name, Object init)
  {
    components.add(new Object[] { container, type, name, init });
  }

  public void addToGlobalVars(Object name, Object thunk)
  {
    globalVars.add(new Object[] { name, thunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  /**
   * Handles an event only when the component bound under that name is this very instance; a
   * different object sharing the name, or one with no binding, makes it return false without
   * running anything. Otherwise it returns whatever apply reports for the component$event handler.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName)) == component && apply(lookupHandler(componentName, eventName), args);
  }

  /**
   * Prepends the component and the notAlreadyHandled flag to the event's own arguments, so a
   * Button Click with no arguments calls any$Button$Click with two arguments, the button and the
   * flag. The result of apply is discarded.
   */
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    Object[] handlerArgs = new Object[args.length + 2];
    handlerArgs[0] = component;
    handlerArgs[1] = notAlreadyHandled;
    System.arraycopy(args, 0, handlerArgs, 2, args.length);
    apply(lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName)), handlerArgs);
  }

  /**
   * Returns false when nothing is bound or the binding is not a ModuleMethod. A handler that
   * throws still counts as handled: the error goes to processException and true is returned, so
   * the failure never reaches the caller.
   */
  private boolean apply(Object handler, Object[] args)
  {
    if (!(handler instanceof ModuleMethod))
      return false;
    try
    {
      ((ModuleMethod)handler).applyN(args);
    }
    catch (Throwable e)
    {
      processException(e);
    }
    return true;
  }

  /**
   * Builds the same "component$event" symbol that $define binds, e.g. Clock_loadprogress and Timer
   * give Clock_loadprogress$Timer.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Uses the runtime class, so a subclass yields its own simple name and not the base component's.
   */
  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    Log.i("Screen1", String.valueOf(message));
  }

  public void sendError(Object error)
  {
    Log.e("Screen1", String.valueOf(error));
  }

  /**
   * The argument must be a Throwable or the casts throw; the failure is logged with its stack
   * trace, and its message is shown as a short toast.
   */
  public void processException(Object exception)
  {
    Log.e("Screen1", "A handler failed", (Throwable)exception);
    toast(((Throwable)exception).getMessage());
  }

  private void toast(String text)
  {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }

  /**
   * Casts whatever g$cfg holds; before the settings arrive that is the value its global thunk
   * produced, and afterwards it is the JSONObject parsed in Web_getAppCfg$GotText.
   */
  JSONObject cfg()
  {
    return (JSONObject)globalVarEnvironment.get(g$cfg);
  }

  /**
   * A null type leaves the system to pick an app from the URI alone.
   */
  private void view(Uri uri, String type)
  {
    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
  }

  /**
   * Starts the settings request, then the loading animation that Web_getAppCfg$GotText stops. The
   * settings URL is the "appcfg" string in this activity's meta-data; without any meta-data bundle
   * the chained call throws.
   */
  public Object Screen1$Initialize() throws Exception
  {
    Web_getAppCfg.Url(getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getString("appcfg"));
    Web_getAppCfg.Get();
    animonload.TimerEnabled(true);
    // The flag is set before asking, so the camera permission is requested only on the first start
    // after install or after AAAA_Button_clrfirsinstalltag clears it.
    if (!getPreferences(MODE_PRIVATE).contains("firstinstall"))
    {
      getPreferences(MODE_PRIVATE).edit().putBoolean("firstinstall", true).apply();
      AskForPermission(Manifest.permission.CAMERA);
    }
    return empty;
  }

  /**
   * Any status but 200 leaves g$cfg as it was and only reports the code, e.g. "Settings: response
   * code 404". On 200 the body is parsed and stored before the home page named by "url" is opened.
   */
  public Object Web_getAppCfg$GotText(Object url, Object responseCode, Object responseType, Object responseContent) throws Exception
  {
    animonload.TimerEnabled(false);
    if (((Number)responseCode).intValue() != HttpURLConnection.HTTP_OK)
    {
      toast("Settings: response code " + responseCode);
      return empty;
    }
    // Malformed JSON or a missing "url" key throws JSONException here; in the second case g$cfg
    // has already been replaced.
    addToGlobalVarEnvironment(g$cfg, new JSONObject(responseContent.toString()));
    CustomWebView1.GoToUrl(cfg().getString("url"));
    return empty;
  }

  /**
   * Cycles the title through Loading, Loading., Loading.., Loading... and back. For "Loading.."
   * dots is 9 - 7 + 1 = 3, giving three dots; for "Loading..." it is 4, and 4 % 4 = 0 gives plain
   * "Loading". Any title not starting with Loading gives 0, so the first tick sets plain
   * "Loading".
   */
  public Object animonload$Timer()
  {
    String title = String.valueOf(getTitle());
    int dots = title.startsWith("Loading") ? title.length() - "Loading".length() + 1 : 0;
    Title("Loading" + "...".substring(0, dots % 4));
    return empty;
  }

  /**
   * Decides per page start: a scan: URL is stopped and replaced by a barcode scan, a URL matched
   * by the settings' "external" list is stopped and handed to another app, and anything else is
   * recorded in g$lsu and starts the progress clock.
   */
  public Object CustomWebView1$PageStarted(Object id, Object url) throws Throwable
  {
    if (url.toString().startsWith("scan:"))
    {
      CustomWebView1.StopLoading();
      Barcode_Scanner1.DoScan();
      return empty;
    }
    // Each entry of the "external" array is passed to the frame6 closure, which sees $url and may
    // replace $nowexternalurl. Only the Boolean.FALSE instance itself counts as no match, since
    // the test compares references. A missing array gives null from optJSONArray and skips the
    // loop.
    Screen1$frame6 closure = new Screen1$frame6();
    closure.$url = url;
    closure.$nowexternalurl = Boolean.FALSE;
    JSONArray external = cfg().optJSONArray("external");
    for (int i = 0; external != null && i < external.length(); i++)
      closure.proc$Fn263.apply1(external.get(i));
    if (closure.$nowexternalurl != Boolean.FALSE)
    {
      CustomWebView1.StopLoading();
      view(Uri.parse(url.toString()), null);
      return empty;
    }
    addToGlobalVarEnvironment(g$lsu, url);
    Clock_loadprogress.TimerEnabled(true);
    return empty;
  }

  /**
   * Polls while a page loads: the spinner stays on until the view's progress reaches 100.
   */
  public Object Clock_loadprogress$Timer()
  {
    Swipe_Refresh_Layout1.Refreshing(CustomWebView1.Progress() < 100);
    return empty;
  }

  /**
   * Stops the polling clock before hiding the spinner, so a later tick cannot turn it back on.
   */
  public Object CustomWebView1$PageLoaded(Object id)
  {
    Clock_loadprogress.TimerEnabled(false);
    Swipe_Refresh_Layout1.Refreshing(false);
    return empty;
  }

  /**
   * Ends the loading state exactly as a finished page does, then shows the error text.
   */
  public Object CustomWebView1$OnErrorReceived(Object id, Object message, Object errorCode, Object url)
  {
    CustomWebView1$PageLoaded(id);
    toast(String.valueOf(message));
    return empty;
  }

  /**
   * Whatever text the scan returns is loaded as the next URL.
   */
  public Object Barcode_Scanner1$AfterScan(Object result)
  {
    CustomWebView1.GoToUrl(result.toString());
    return empty;
  }

  /**
   * Back walks the view's history first; only on its first page does it ask before closing.
   */
  public Object Screen1$BackPressed()
  {
    if (CustomWebView1.CanGoBack())
      CustomWebView1.GoBack();
    else
      Dialog_exitApp.Show("Exit?");
    return empty;
  }

  public Object Dialog_exitApp$ConfirmButtonClick(Object message, Object buttonText)
  {
    finish();
    return empty;
  }

  public Object Dialog_exitApp$CancelButtonClick(Object message, Object buttonText)
  {
    Dialog_exitApp.Dismiss();
    return empty;
  }

  /**
   * Navigation ids start at 1 while the "nav" array starts at 0, so item 2 opens nav[1]. An id
   * past the array's end makes getString throw JSONException.
   */
  public Object Bottom_Navigation1$OnItemSelected(Object id) throws Exception
  {
    CustomWebView1.GoToUrl(cfg().getJSONArray("nav").getString(((Number)id).intValue() - 1));
    return empty;
  }

  /**
   * Selecting the current item again reloads it instead of navigating.
   */
  public Object Bottom_Navigation1$OnItemReSelected(Object id)
  {
    return Swipe_Refresh_Layout1$OnPageRefresh();
  }

  public Object openleftmenu$Click() throws Exception
  {
    CustomWebView1.GoToUrl(cfg().getString("menu"));
    return empty;
  }

  public Object Swipe_Refresh_Layout1$OnPageRefresh()
  {
    CustomWebView1.Reload();
    return empty;
  }

  /**
   * New windows are not opened separately; their URL replaces the current page.
   */
  public Object CustomWebView1$OnNewWindowRequest(Object id, Object url, Object isDialog)
  {
    CustomWebView1.GoToUrl(url.toString());
    return empty;
  }

  /**
   * Regaining the network reloads the current page; losing it only shows a toast.
   */
  public Object Network_Tools1$NetworkConnected()
  {
    return Swipe_Refresh_Layout1$OnPageRefresh();
  }

  public Object Network_Tools1$NetworkDisconnected()
  {
    toast("No internet connection");
    return empty;
  }

  /**
   * The page's alert is shown in Custom_Alert_Dialog_forww; either of its buttons dismisses the
   * alert, since an alert has no answer to give.
   */
  public Object CustomWebView1$OnJsAlert(Object id, Object url, Object message)
  {
    Custom_Alert_Dialog_forww.Show(message.toString());
    return empty;
  }

  public Object Custom_Alert_Dialog_forww$ConfirmButtonClick(Object message, Object buttonText)
  {
    CustomWebView1.DismissJsAlert();
    return empty;
  }

  public Object Custom_Alert_Dialog_forww$CancelButtonClick(Object message, Object buttonText)
  {
    CustomWebView1.DismissJsAlert();
    return empty;
  }

  /**
   * The confirm's answer is the button pressed: confirm passes true, cancel false.
   */
  public Object CustomWebView1$OnJsConfirm(Object id, Object url, Object message)
  {
    Custom_Confirm_Dialog_forww.Show(message.toString());
    return empty;
  }

  public Object Custom_Confirm_Dialog_forww$ConfirmButtonClick(Object message, Object buttonText)
  {
    CustomWebView1.ConfirmJs(true);
    return empty;
  }

  public Object Custom_Confirm_Dialog_forww$CancelButtonClick(Object message, Object buttonText)
  {
    CustomWebView1.ConfirmJs(false);
    return empty;
  }

  public Object CustomWebView1$FileUploadNeeded(Object id, Object mimeType, Object isCapture)
  {
    String type = mimeType.toString();
    if (type.startsWith("image/"))
    {
      Image_Picker1.Open();
      return empty;
    }
    Activity_Starter_forfile.Action(Intent.ACTION_GET_CONTENT);
    Activity_Starter_forfile.DataType(type.isEmpty() ? "*/*" : type);
    Activity_Starter_forfile.StartActivity();
    return empty;
  }

  public Object Image_Picker1$AfterPicking()
  {
    CustomWebView1.UploadFile(Image_Picker1.Selection());
    return empty;
  }

  public Object Activity_Starter_forfile$AfterActivity(Object result)
  {
    CustomWebView1.UploadFile(Activity_Starter_forfile.ResultUri());
    return empty;
  }

  /**
   * A cancelled chooser still answers the upload, with an empty string in place of a file.
   */
  public Object Activity_Starter_forfile$ActivityCanceled()
  {
    CustomWebView1.UploadFile("");
    return empty;
  }

  /**
   * Every resource the page asks for is granted, and every geolocation request is allowed.
   */
  public Object CustomWebView1$OnPermissionRequest(Object resources)
  {
    CustomWebView1.GrantPermission(resources);
    return empty;
  }

  public Object CustomWebView1$OnGeolocationRequested(Object origin)
  {
    CustomWebView1.AllowGeolocationAccess(true);
    return empty;
  }

  public Object dbgbtn_permcamera$Click()
  {
    AskForPermission(Manifest.permission.CAMERA);
    return empty;
  }

  /**
   * Any granted permission, whatever its name, reloads the current page.
   */
  public Object Screen1$PermissionGranted(Object permissionName)
  {
    return Swipe_Refresh_Layout1$OnPageRefresh();
  }

  /**
   * The name comes from URLUtil.guessFileName; an absent disposition or type reaches it as the
   * text "null" through String.valueOf. PDFs go to the cache directory through Downloader1 and are
   * opened when done, with the path kept in g$doc; everything else goes to DownloadHelper1.
   */
  public Object CustomWebView1$OnDownloadNeeded(Object id, Object url, Object contentDisposition, Object mimeType, Object size)
  {
    String fileName = URLUtil.guessFileName(url.toString(), String.valueOf(contentDisposition), String.valueOf(mimeType));
    if ("application/pdf".equals(mimeType))
    {
      String path = new File(getCacheDir(), fileName).getPath();
      addToGlobalVarEnvironment(g$doc, path);
      Downloader1.Download(url.toString(), path);
    }
    else
      DownloadHelper1.Download(url.toString(), String.valueOf(mimeType), fileName);
    return empty;
  }

  /**
   * Both downloaders report through this handler into the same notification.
   */
  public Object DownloadHelper1$DownloadProgressChanged(Object percent)
  {
    NotificationStyle1.Progress("Downloading", ((Number)percent).intValue());
    return empty;
  }

  public Object Downloader1$ProgressChanged(Object percent)
  {
    return DownloadHelper1$DownloadProgressChanged(percent);
  }

  /**
   * Shows the finished notice and arms the 3000 ms clock that removes it.
   */
  public Object DownloadHelper1$DownloadCompleted()
  {
    NotificationStyle1.Done("Download complete");
    Clock_cleardownloadnotifier.TimerEnabled(true);
    return empty;
  }

  /**
   * Disables itself first, so the notice is cancelled once per completed download.
   */
  public Object Clock_cleardownloadnotifier$Timer()
  {
    Clock_cleardownloadnotifier.TimerEnabled(false);
    NotificationStyle1.Cancel();
    return empty;
  }

  /**
   * The PDF's notice is removed at once, and opening the file waits for one tick of
   * opendocviewtimer.
   */
  public Object Downloader1$DownloadCompleted()
  {
    NotificationStyle1.Cancel();
    opendocviewtimer.TimerEnabled(true);
    return empty;
  }

  /**
   * Fires once per completion, then opens the path stored in g$doc as a PDF file URI.
   */
  public Object opendocviewtimer$Timer()
  {
    opendocviewtimer.TimerEnabled(false);
    view(Uri.fromFile(new File(globalVarEnvironment.get(g$doc).toString())), "application/pdf");
    return empty;
  }

  /**
   * Both downloaders are cancelled because the one progress notice serves either of them.
   */
  public Object NotificationStyle1$CallbackButtonProgress(Object button)
  {
    DownloadHelper1.Cancel();
    Downloader1.Cancel();
    NotificationStyle1.Cancel();
    return empty;
  }

  /**
   * Shows the g$lsu value, the URL of the last page start that was neither scanned nor sent
   * outside.
   */
  public Object dbgbtn_getlsu$Click()
  {
    toast(String.valueOf(globalVarEnvironment.get(g$lsu)));
    return empty;
  }

  public Object AAAAButton_deviceinfo$Click()
  {
    toast(Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", SDK " + Build.VERSION.SDK_INT);
    return empty;
  }

  /**
   * Removing the tag makes the next Screen1$Initialize ask for the camera permission again.
   */
  public Object AAAA_Button_clrfirsinstalltag$Click()
  {
    getPreferences(MODE_PRIVATE).edit().remove("firstinstall").apply();
    toast("First install tag cleared");
    return empty;
  }

  /**
   * Returns a new JSONObject on every call, so callers never share one instance; the methods after
   * it return fixed values whatever they are given.
   */
  static Object lambda2() { return new JSONObject(); }
  static Object lambda3() { return ""; }
  static Object lambda4() { return ""; }
  static Object lambda5() { return empty; }
  static Object lambda6() { return empty; }
  static Object lambda7() { return empty; }
  static Object lambda8() { return empty; }
  static Object lambda9() { return empty; }
  static Object lambda10() { return empty; }
  static Object lambda11() { return empty; }
  static Object lambda12(Object arg) { return empty; }
  static Object lambda13() { return empty; }
  static Object lambda14(Object arg) { return empty; }
  static Object lambda15() { return empty; }
  static Object lambda16(Object arg) { return empty; }
  static Object lambda17() { return empty; }
  static Object lambda18(Object arg) { return empty; }
  static Object lambda19(Object arg1, Object arg2) { return empty; }
  static Object lambda20() { return empty; }
  static Object lambda21(Object arg1, Object arg2) { return empty; }
  static Object lambda22() { return empty; }
  static Object lambda23() { return empty; }
  static Object lambda24() { return empty; }
  static Object lambda25() { return empty; }
  static Object lambda26() { return empty; }
  static Object lambda27() { return empty; }
  static Object lambda28() { return empty; }
  static Object lambda29() { return empty; }
  static Object lambda30() { return empty; }
  static Object lambda31() { return empty; }
  static Object lambda32(Object arg1, Object arg2) { return empty; }
  static Object lambda33() { return empty; }
  static Object lambda34(Object arg1, Object arg2) { return empty; }
  static Object lambda35(Object arg) { return empty; }
  static Object lambda37() { return empty; }
  static Object lambda38(Object arg) { return empty; }
  static Object lambda40() { return empty; }
  static Object lambda41() { return empty; }
  static Object lambda42() { return empty; }
  static Object lambda43() { return empty; }
  static Object lambda44(Object arg) { return empty; }
  static Object lambda45() { return empty; }
  static Object lambda46(Object arg) { return empty; }
  static Object lambda47() { return empty; }
  static Object lambda48() { return empty; }
  static Object lambda49() { return empty; }
  static Object lambda50() { return empty; }
  static Object lambda51() { return empty; }
  static Object lambda52() { return empty; }
  static Object lambda53() { return empty; }
  static Object lambda54() { return empty; }
  static Object lambda55(Object arg) { return empty; }
  static Object lambda56() { return empty; }
  static Object lambda57(Object arg) { return empty; }
  static Object lambda58() { return empty; }
  static Object lambda59() { return empty; }
  static Object lambda60() { return empty; }
  static Object lambda61() { return empty; }
  static Object lambda62(Object arg) { return empty; }
  static Object lambda63() { return empty; }
  static Object lambda64(Object arg) { return empty; }
  static Object lambda65() { return empty; }
  static Object lambda66() { return empty; }
  static Object lambda67() { return empty; }
  static Object lambda68() { return empty; }
  static Object lambda69(Object arg) { return empty; }
  static Object lambda70() { return empty; }
  static Object lambda71(Object arg) { return empty; }
  static Object lambda72() { return empty; }
  static Object lambda73() { return empty; }
  static Object lambda74(Object arg) { return empty; }
  static Object lambda75() { return empty; }
  static Object lambda76() { return empty; }
  static Object lambda77() { return empty; }
  static Object lambda78(Object arg) { return empty; }
  static Object lambda79() { return empty; }
  static Object lambda80() { return empty; }
  static Object lambda81() { return empty; }
  static Object lambda83() { return empty; }
  static Object lambda84() { return empty; }
  static Object lambda86() { return empty; }
  static Object lambda87() { return empty; }
  static Object lambda88() { return empty; }
  static Object lambda89() { return empty; }
  static Object lambda90(Object arg) { return empty; }
  static Object lambda91() { return empty; }
  static Object lambda92(Object arg) { return empty; }
  static Object lambda93() { return empty; }
  static Object lambda94() { return empty; }
  static Object lambda95() { return empty; }
  static Object lambda96() { return empty; }
  static Object lambda97() { return empty; }
  static Object lambda98() { return empty; }
  static Object lambda99() { return empty; }
  static Object lambda100() { return empty; }
  static Object lambda101() { return empty; }
  static Object lambda102() { return empty; }
  static Object lambda103() { return empty; }
  static Object lambda104() { return empty; }
  static Object lambda105() { return empty; }
  static Object lambda106() { return empty; }
  static Object lambda107(Object arg1, Object arg2) { return empty; }
  static Object lambda108() { return empty; }
  static Object lambda109(Object arg1, Object arg2) { return empty; }
  static Object lambda110() { return empty; }
  static Object lambda111() { return empty; }
  static Object lambda112() { return empty; }
  static Object lambda113() { return empty; }
  static Object lambda114() { return empty; }
  static Object lambda115() { return empty; }
  static Object lambda116() { return empty; }
  static Object lambda117() { return empty; }
  static Object lambda118() { return empty; }
  static Object lambda119(Object arg) { return empty; }
  static Object lambda123() { return empty; }
  static Object lambda124(Object arg) { return empty; }
  static Object lambda128() { return empty; }
  static Object lambda129(Object arg) { return empty; }
  static Object lambda130() { return empty; }
  static Object lambda131(Object arg) { return empty; }
  static Object lambda132(Object arg) { return empty; }
  static Object lambda133() { return empty; }
  static Object lambda134(Object arg) { return empty; }
  static Object lambda135() { return empty; }
  static Object lambda136() { return empty; }
  static Object lambda137() { return empty; }
  static Object lambda138() { return empty; }
  static Object lambda139(Object arg) { return empty; }
  static Object lambda140() { return empty; }
  static Object lambda141(Object arg) { return empty; }
  static Object lambda142() { return empty; }
  static Object lambda143() { return empty; }
  static Object lambda144() { return empty; }
  static Object lambda145(Object arg) { return empty; }
  static Object lambda146() { return empty; }
  static Object lambda147(Object arg) { return empty; }
  static Object lambda148() { return empty; }
  static Object lambda149() { return empty; }
  static Object lambda150() { return empty; }
  static Object lambda151(Object arg) { return empty; }
  static Object lambda152() { return empty; }
  static Object lambda153(Object arg) { return empty; }
  static Object lambda154() { return empty; }
  static Object lambda155() { return empty; }
  static Object lambda156() { return empty; }
  static Object lambda157() { return empty; }
  static Object lambda158() { return empty; }
  static Object lambda159() { return empty; }
  static Object lambda160() { return empty; }
  static Object lambda161() { return empty; }
  static Object lambda162() { return empty; }
  static Object lambda163() { return empty; }
  static Object lambda164() { return empty; }
  static Object lambda165() { return empty; }
  static Object lambda166() { return empty; }
  static Object lambda167() { return empty; }
  static Object lambda168() { return empty; }
  static Object lambda169() { return empty; }
  static Object lambda170() { return empty; }
  static Object lambda171() { return empty; }
  static Object lambda172() { return empty; }
  static Object lambda173() { return empty; }
  static Object lambda174() { return empty; }
  static Object lambda175() { return empty; }
  static Object lambda176() { return empty; }
  static Object lambda177() { return empty; }
  static Object lambda178() { return empty; }
  static Object lambda179() { return empty; }
  static Object lambda180() { return empty; }
  static Object lambda181() { return empty; }
  static Object lambda182() { return empty; }
  static Object lambda183() { return empty; }
  static Object lambda184() { return empty; }
  static Object lambda185() { return empty; }
  static Object lambda186() { return empty; }
  static Object lambda187() { return empty; }
  static Object lambda188() { return empty; }
  static Object lambda189() { return empty; }
  static Object lambda190() { return empty; }
  static Object lambda191() { return empty; }
  static Object lambda192() { return empty; }
  static Object lambda193() { return empty; }
  static Object lambda194() { return empty; }
  static Object lambda195() { return empty; }
  static Object lambda196() { return empty; }
  static Object lambda197() { return empty; }
  static Object lambda198() { return empty; }
  static Object lambda199() { return empty; }
  static Object lambda200() { return empty; }
  static Object lambda201() { return empty; }
  static Object lambda202() { return empty; }
  static Object lambda203() { return empty; }
  static Object lambda204() { return empty; }
  static Object lambda205() { return empty; }
  static Object lambda206() { return empty; }
  static Object lambda207() { return empty; }
  static Object lambda208() { return empty; }
  static Object lambda209() { return empty; }
  static Object lambda210() { return empty; }
  static Object lambda211() { return empty; }
  static Object lambda212() { return empty; }
  static Object lambda213() { return empty; }
  static Object lambda214() { return empty; }
  static Object lambda215() { return empty; }
  static Object lambda216() { return empty; }
  static Object lambda217() { return empty; }
  static Object lambda218() { return empty; }
  static Object lambda219() { return empty; }
  static Object lambda220() { return empty; }
  static Object lambda221() { return empty; }
  static Object lambda222() { return empty; }
  static Object lambda223() { return empty; }
  static Object lambda224() { return empty; }
  static Object lambda225() { return empty; }
  static Object lambda226() { return empty; }
  static Object lambda227() { return empty; }
  static Object lambda228() { return empty; }
  static Object lambda229() { return empty; }
  static Object lambda230() { return empty; }
  static Object lambda231() { return empty; }
  static Object lambda232() { return empty; }
  static Object lambda233() { return empty; }
  static Object lambda234() { return empty; }
  static Object lambda235() { return empty; }
  static Object lambda236() { return empty; }
  static Object lambda237() { return empty; }
  static Object lambda238() { return empty; }
  static Object lambda239() { return empty; }
  static Object lambda240() { return empty; }
  static Object lambda241() { return empty; }
  static Object lambda242() { return empty; }
  static Object lambda243() { return empty; }
  static Object lambda244() { return empty; }
  static Object lambda245() { return empty; }
  static Object lambda246() { return empty; }
  static Object lambda247() { return empty; }
  static Object lambda248() { return empty; }
  static Object lambda249() { return empty; }
  static Object lambda250() { return empty; }
  static Object lambda251() { return empty; }
  static Object lambda252() { return empty; }
  static Object lambda253() { return empty; }
  static Object lambda254() { return empty; }
  static Object lambda255() { return empty; }
  static Object lambda256() { return empty; }
  static Object lambda257() { return empty; }
  static Object lambda258() { return empty; }
  static Object lambda259() { return empty; }
  static Object lambda260() { return empty; }
  static Object lambda261() { return empty; }
  static Object lambda262() { return empty; }
  static Object lambda263() { return empty; }
  static Object lambda265() { return empty; }
  static Object lambda266() { return empty; }
  static Object lambda267() { return empty; }
  static Object lambda268() { return empty; }
  static Object lambda269() { return empty; }
  static Object lambda270() { return empty; }
  static Object lambda271() { return empty; }
  static Object lambda272() { return empty; }
  static Object lambda273() { return empty; }
  static Object lambda274() { return empty; }
  static Object lambda275() { return empty; }
  static Object lambda276() { return empty; }
  static Object lambda277() { return empty; }
  static Object lambda278() { return empty; }
  static Object lambda279() { return empty; }
  static Object lambda280() { return empty; }
}
