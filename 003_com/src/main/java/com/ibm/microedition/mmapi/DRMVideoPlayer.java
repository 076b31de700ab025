/*
 * A VideoPlayer for DRM content with file extension "odf". Its prefetch is handed to a DRMManager,
 * which calls back through the IDRMPlayer methods. Those calls reach drmPrefetch, which pairs the
 * native handle fHandle with the file path for nPrefetch. Snapshots are refused.
 */
package com.ibm.microedition.mmapi;

import javax.microedition.media.MediaException;

public class DRMVideoPlayer extends VideoPlayer implements IDRMPlayer {
  
  private DRMManager drmManager;

  public DRMVideoPlayer() {
    super();
    fileExtension="odf";
    drmManager=new DRMManager();
  }

  public native int nRealize(String fileExtension);
  public native int nPrefetch(int handle, String fileName);
  public native int nClose (int handle);
  public native int nStart(int handle);
  public native boolean nStop (int handle);  


  @Override
  protected void prefetchImpl() throws MediaException {
    drmManager.prefetchMedia(this);
  }
  
  public int drmPrefetch(String fileName) {
    return nPrefetch(fHandle,fileName);
  }

  /**
   * Snapshots are not supported for DRM video; always throws a MediaException.
   */
  public byte[] getSnapshot(String contentType) throws MediaException {
    throw new MediaException("DRMVideo Player dose not support getSnapShot()"); //$NON-NLS-1$
}
}
