// Stand-in for the Downloader extension: downloads a file to the path it is given, as DownloadHelper does.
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
