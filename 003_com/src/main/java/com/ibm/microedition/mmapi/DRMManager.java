package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.protocol.FileDataSource;

import javax.microedition.media.MediaException;
import javax.microedition.media.protocol.DataSource;

public class DRMManager {

  private static final String SUPPORTED_PROTOCOL = "file://";

  public DRMManager() {
    super();
  }

  protected String removeProtocol(String url) {
    //since we support only file:// for now, simply remove and return
    url = url.substring(SUPPORTED_PROTOCOL.length());
    return url;
  }
  
  /**
   * This method is to return the error string according to the error code returned from the native library
   */
  protected String getDrmErrorMessage(int errorCode) {
    // Code 8 maps to the no-rights message, and codes 9 and 11 share the rights-expired message.
    // Every other non-zero code, for example 3, falls through to the unknown-error message.
    switch (errorCode)
    {
      case IDRMPlayer.DRM_RESULT_VALID_NORIGHTS:
        return IDRMPlayer.DRM_EXCEPTION_MESSAGE_NO_RIGHTS;
      case IDRMPlayer.DRM_RESULT_NOT_IN_DOMAIN:
      case IDRMPlayer.DRM_RESULT_VALID_EXPIRE:
        return IDRMPlayer.DRM_EXCEPTION_MESSAGE_RIGHTS_EXPIRED;
        
      default:
        return IDRMPlayer.DRM_EXCEPTION_MESSAGE_UNKNOWN;
    }


  }
  
  public void prefetchMedia(IDRMPlayer drmPlayer) throws MediaException
  {
    Logger.log(486539407, 64 << 20,"<<<");
    int ret = 0;
    drmPlayer.connetDataSource();
    DataSource dataSource = drmPlayer.getDataSource();
    Logger.log(486539407, 64 << 20," dataSource : " + dataSource);
    if( dataSource instanceof FileDataSource) {
      FileDataSource fileDataSource = (FileDataSource)dataSource;
        String url = fileDataSource.getPlatformLocator();
        Logger.log(486539407, 64 << 20, dataSource +" getLocator : "+ url);
        // A locator without the prefix is passed to drmPrefetch unchanged.
        if(url.startsWith(SUPPORTED_PROTOCOL)){
          url = removeProtocol(url);
        }
        ret=drmPlayer.drmPrefetch(url);
        // Only zero counts as success; any other native result aborts the prefetch with an
        // exception.
        if (ret != 0) {
          String drmErrorMessage = getDrmErrorMessage(ret);
          Logger.log(486539407, 1 << 25, drmErrorMessage);
          throw new MediaException(drmErrorMessage);
        }
        else {
          // 300: prefetched
          drmPlayer.setState(300);
          drmPlayer.setDefaultVolume();
          return;
        }
    } 
    else {
      Logger.log(486539407, 1 << 25,"DRMAudioPlayer support FileDataSource only. current dataSource is : " + dataSource);
      throw new MediaException(IDRMPlayer.DRM_EXCEPTION_MESSAGE_UNKNOWN);
    }
    
         
  }
}
