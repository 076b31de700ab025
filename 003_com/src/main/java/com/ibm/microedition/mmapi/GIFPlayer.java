/*
 * A VideoPlayer for image/gif content whose work goes to native calls keyed by fHandle.
 * realizeImpl creates the handle through nRealize, using frameNum and duration (both zero at
 * construction), and then requires readData to succeed. prefetchImpl connects the data source and
 * requires readDataAndPrefetch to return non-zero before marking state 300. start posts a
 * "started" event. initContents reads the whole source, stores it with setByteArray and hands it
 * to nInitGifInfo with the player itself. Rate and snapshot requests go to native code once a
 * handle exists.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.control.RateControlImpl;

import java.io.IOException;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public class GIFPlayer extends VideoPlayer {
	private static final ILogger logger = ILogger.defaultLogger;
  
  private static final String DEFAULT_ENCODING = "encoding=jpeg";
  
  /**
   * Rate reported by setRate while no native handle exists.
   */
  private static final int INIT_RATE = 100000;
  int frameNum;
  int duration;
  RateControlImpl rateCtrl;
  
	public native int nRealize(String fileExtension, int frameNum, int duration);
	
	public native int nPrefetchChunk (int handle, byte[] fileName, int contentSize);
	public native int nStart(int handle);
	public native boolean nStop(int handle);
	public native int nClose(int handle);
	public native int nShowMedia(int handle, int x, int y, int w, Object canvas, int position, int width, int height);
	public native boolean nSetDisplayLocation(int handle, int x, int y);
	public native boolean nSetDisplaySize(int handle, int width, int height);

	public native long nGetMediaTime(int handle);
	public native long nSetMediaTime(int handle, long now);
	public native boolean nSetVisible(int handle, boolean visible);
	
	public native byte[] nGetSnapShot(int handle, String encoding);
  
  public static native boolean nInitGifInfo(Object player, byte[] byteArray, int lengh);
  
  public native int nSetRate(int handle, int rate);
  public native int nGetRate(int handle);
  public native void nHideMedia(int handle);

  public GIFPlayer() {
		super();
		
		this.rateCtrl = new RateControlImpl(this);
		this.contentType      = "image/gif";
		this.fileExtension    = "gif";
		this.frameNum = 0;
		this.duration = 0;
	}
  /* (non-Javadoc)
   * @see com.ibm.microedition.mmapi.BaseMediaPlayer#realizeImpl()
   */
  protected void realizeImpl() throws MediaException {
    fHandle = nRealize(fileExtension, frameNum, duration);
    // A zero handle means the native realize failed; later methods test fHandle > 0 instead.
    if( fHandle == 0) {
      throw new MediaException(getTranslatedString("MediaPlayer.native.msg1"));
    } else {
      try {
        // An IOException from readData is printed and fails realize.
        if(!readData()) {
          logger.log(486539407, 1 << 25,"readData return false");
          throw new MediaException(getTranslatedString("MediaPlayer.msg2"));
        }      
      } catch (IOException e) {
        e.printStackTrace();        
        throw new MediaException(e.getMessage());
      }       
    }
  }
  /**
   * A positive nRate sets the rate, and zero or a negative value only queries it. Either way the
   * native result is returned, and without a handle 100000 comes back with no native call.
   */
  public int setRate(int nRate) {
    if (fHandle > 0) {
      if (nRate > 0) {
        return nSetRate(fHandle, nRate);
      } else {
        return nGetRate(fHandle);
      }
    } else {
      return INIT_RATE;
    }
   }
  /* (non-Javadoc)
   * @see javax.microedition.media.Controllable#getControls()
   */
  public Control[] getControls() {
    evaluateOperation(17);
    // rateCtrl is created here, while the other controls come from the parent classes.
    return new Control[] {rateCtrl, videoCtrl, stopTimeCtrl, volCtrl, guiControl};
  }
  /* (non-Javadoc)
   * @see com.ibm.microedition.mmapi.BaseMediaPlayer#getSnapshot(java.lang.String)
   */
  
  public byte[] getSnapshot(String inputType) throws MediaException {
  	Logger.log(486539407, 64 << 20,"<<< inputType: "+inputType);
  	int captureDataSize = 0;
  	imageCapture = new byte[captureSize];
  	String image_type;
  	// A null type falls back to "encoding=jpeg".
  	if(inputType == null){
			image_type = DEFAULT_ENCODING;
		}else{
			image_type = inputType;
		}
  	// Unsupported types are rejected before any native call.
  	if(!isSupportedType(image_type)){
  		throw new MediaException("imagetype "+ image_type +" is not supported");
  	}
    captureSize = nGetSnapshot(fHandle,image_type);
    if (fHandle > 0) {
      byte[] tmp = nGetSnapShot(fHandle, image_type);
      // A null from native code is returned as is, leaving imageCapture as the buffer allocated
      // above.
      if (tmp == null) {
        return null;
      }
      captureDataSize = tmp.length;
      // The snapshot is copied into imageCapture, so that field keeps the most recent capture.
      imageCapture = new byte[captureDataSize];      
      System.arraycopy(tmp, 0, imageCapture, 0, captureDataSize);
      logger.log(486539407, 64 << 20,">>> " +imageCapture.length);
      return imageCapture;      
    } else {
      Logger.log(486539407, 64 << 20,">>> return null");
      return null;
    }
  }
    
  private boolean isSupportedType(String image_type) {
  	// Exact, case-sensitive match: only "encoding=jpeg" and "encoding=png" pass; "encoding=PNG" or
  	// any added parameter fails.
  	if((!image_type.equals(DEFAULT_ENCODING)) && (!image_type.equals("encoding=png"))){
  		return false;
  	}else{
  		return true;
  	}	
	}
  protected void closeImpl(){
    // A failed stop is logged only, so the native close and source disconnect still run.
    try {
      stop();
    } catch (MediaException e) {
      logger.log(486539407, 1 << 25,e.getMessage());
      e.printStackTrace();     
    }
    closeAndSourceDisconnect();
    logger.log(486539407, 64 << 20,">>>"); //$NON-NLS-1$
  }
  
  protected void prefetchImpl() throws MediaException {    
    logger.log(486539407, 64 << 20,"<<<");
    connetDataSource();
    int ret = 0;
    logger.log(486539407, 64 << 20,"dataSource : " + dataSource);
    ret=readDataAndPrefetch();
    // Zero signals failure here, and any other value lets the player move to state 300.
    if (ret == 0) {
      logger.log(486539407, 1 << 25, getTranslatedString("MediaPlayer.native.msg1") + ", fHandle:"+fHandle);
      throw new MediaException(getTranslatedString("MediaPlayer.native.msg1"));
    }
    else {
      // 300: prefetched
      setState(300);
      setDefaultVolume();
    }
         
  }
  
  public synchronized void start() throws MediaException 
  {
    logger.log(486539407, 64 << 20,"<<<");
    // A disallowed start returns silently without throwing.
    if( !evaluateStateChangingOperation(4) ) {
      logger.log(486539407, 64 << 20,">>> OPERATION FAIL");
		  return;
    }
    // Media time is read before startImpl, so the event carries the position at which playback
    // begins.
    long mediaTime = getMediaTime();
    startImpl();
    // 400: started
    setState(400);
    MediaEventManager.postEventLong(this, "started",mediaTime);
    logger.log(486539407, 64 << 20,">>>");
  }
  
  public boolean initContents() throws IOException{  	
    logger.log(486539407, 64 << 20,"<<<");
    Logger.log(486539407, 64 << 20,"GIFPlayer >> initContents");
    byte[] tempData = VideoPlayer.readMediaData(dataSource);
    int totalReaded = tempData.length;
   	setByteArray(tempData);
    // The full content length is passed as the size, and the player itself is passed along with
    // the bytes.
    boolean bRet = nInitGifInfo(this, tempData, totalReaded);
    logger.log(486539407, 64 << 20,">>> bRet:" + bRet);
    return bRet;
  }
}
