// Stand-in for the DownloadHelper extension: downloads a file into the Downloads folder.
package com.google.appinventor.components.runtime;

import android.os.Environment;

import java.io.File;

public class DownloadHelper extends FileDownload
{
  public DownloadHelper(Form form)
  {
  }

  public void Download(String url, String mimeType, String fileName)
  {
    download(url, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName), "DownloadProgressChanged");
  }
}
