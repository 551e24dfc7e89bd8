// Stand-in for the Downloader extension: a download to a given path.
package com.google.appinventor.components.runtime;

import java.io.File;

public class Downloader extends DownloadHelper
{
  public Downloader(Form form)
  {
    super(form);
  }

  public void Download(String url, String path)
  {
    download(url, new File(path), "ProgressChanged");
  }
}
