// Stand-in for the Downloader extension: downloads a file to the path it is given.
package com.google.appinventor.components.runtime;

import java.io.File;

public class Downloader extends FileDownload
{
  public Downloader(Form form)
  {
  }

  public void Download(String url, String path)
  {
    download(url, new File(path), "ProgressChanged");
  }
}
