/*
 * Lists the callbacks DRMManager.prefetchMedia uses on a DRM player: connecting and returning its
 * data source, running DRM prefetch on a path, setting the state and applying the default volume.
 * The int constants are the result codes DRMManager maps to messages, and the strings are the
 * exception messages it throws.
 */
package com.ibm.microedition.mmapi;

import javax.microedition.media.MediaException;
import javax.microedition.media.protocol.DataSource;

public interface IDRMPlayer {
  public static final String DRM_EXCEPTION_MESSAGE_UNKNOWN = "DRM_Unknown_Error"; //$NON-NLS-1$
  /**
   * Same text as the rights-expired message.
   */
  public static final String DRM_EXCEPTION_MESSAGE_NOT_IN_DOMAIN = "DRM_Rights_Expired"; //$NON-NLS-1$
  public static final String DRM_EXCEPTION_MESSAGE_NO_RIGHTS = "DRM_No_Rights"; //$NON-NLS-1$
  public static final String DRM_EXCEPTION_MESSAGE_RIGHTS_EXPIRED = "DRM_Rights_Expired"; //$NON-NLS-1$
  public static final int DRM_RESULT_VALID_NORIGHTS = 8;  // DRM_VALID_NO_RIGHTS;
  public static final int DRM_RESULT_VALID_EXPIRE = 9;   //DRM_VALID_EXPIRE;
  public static final int DRM_RESULT_NOT_IN_DOMAIN = 11;   //DRM_NOT_IN_DOMAIN;
 
  public int drmPrefetch(String fileName); 
  public DataSource getDataSource();
  public void setState(int state);
  public boolean setDefaultVolume();
  public void connetDataSource() throws MediaException;
}
