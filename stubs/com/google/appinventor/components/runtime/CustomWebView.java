// Stand-in for the CustomWebView extension: an Android WebView whose callbacks fire the events.
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.*;

public class CustomWebView implements Component
{
  public final WebView view;
  private final int id = WebView.generateViewId();
  private int progress;
  private JsResult jsResult;
  private ValueCallback<Uri[]> fileCallback;
  private PermissionRequest permissionRequest;
  private java.util.function.Consumer<Boolean> geolocationAnswer;

  public CustomWebView(Form form)
  {
    view = new WebView(form);
    view.getSettings().setJavaScriptEnabled(true);
    view.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onPageStarted(WebView page, String url, Bitmap favicon)
      {
        fire("PageStarted", id, url);
      }

      @Override
      public void onPageFinished(WebView page, String url)
      {
        fire("PageLoaded", id);
      }

      @Override
      public void onReceivedError(WebView page, int errorCode, String description, String failingUrl)
      {
        fire("OnErrorReceived", id, description, errorCode, failingUrl);
      }
    });
    view.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onProgressChanged(WebView page, int newProgress)
      {
        progress = newProgress;
      }

      @Override
      public boolean onCreateWindow(WebView page, boolean isDialog, boolean isUserGesture, Message resultMsg)
      {
        WebView window = new WebView(form);
        window.setWebViewClient(new WebViewClient()
        {
          @Override
          public boolean shouldOverrideUrlLoading(WebView opened, String url)
          {
            fire("OnNewWindowRequest", id, url, isDialog);
            return true;
          }
        });
        ((WebView.WebViewTransport)resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        return true;
      }

      @Override
      public boolean onJsAlert(WebView page, String url, String message, JsResult result)
      {
        jsResult = result;
        fire("OnJsAlert", id, url, message);
        return true;
      }

      @Override
      public boolean onJsConfirm(WebView page, String url, String message, JsResult result)
      {
        jsResult = result;
        fire("OnJsConfirm", id, url, message);
        return true;
      }

      @Override
      public boolean onShowFileChooser(WebView page, ValueCallback<Uri[]> callback, FileChooserParams params)
      {
        fileCallback = callback;
        fire("FileUploadNeeded", id, params.getAcceptTypes()[0], params.isCaptureEnabled());
        return true;
      }

      @Override
      public void onPermissionRequest(PermissionRequest request)
      {
        permissionRequest = request;
        fire("OnPermissionRequest", (Object)request.getResources());
      }

      @Override
      public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
      {
        geolocationAnswer = allow -> callback.invoke(origin, allow, false);
        fire("OnGeolocationRequested", origin);
      }
    });
    view.setDownloadListener((url, userAgent, contentDisposition, mimeType, size) ->
        fire("OnDownloadNeeded", id, url, contentDisposition, mimeType, size));
    form.layout.addView(view);
  }

  private void fire(String eventName, Object... args)
  {
    EventDispatcher.dispatchEvent(this, eventName, args);
  }

  public void GoToUrl(String url)
  {
    view.loadUrl(url);
  }

  public void Reload()
  {
    view.reload();
  }

  public void GoBack()
  {
    view.goBack();
  }

  public boolean CanGoBack()
  {
    return view.canGoBack();
  }

  public void StopLoading()
  {
    view.stopLoading();
  }

  public int Progress()
  {
    return progress;
  }

  public void DismissJsAlert()
  {
    ConfirmJs(true);
  }

  public void ConfirmJs(boolean confirm)
  {
    if (confirm)
      jsResult.confirm();
    else
      jsResult.cancel();
  }

  public void UploadFile(String path)
  {
    fileCallback.onReceiveValue(path.isEmpty() ? null : new Uri[] { Uri.parse(path) });
  }

  public void GrantPermission(Object resources)
  {
    permissionRequest.grant((String[])resources);
  }

  public void AllowGeolocationAccess(boolean allow)
  {
    geolocationAnswer.accept(allow);
  }
}
