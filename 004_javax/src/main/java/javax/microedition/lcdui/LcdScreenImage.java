/*
 * An Image backed by a native LCD image tied to a display handle. The constructor creates the
 * native image and turns a failed create, or a 0 or -1 handle, into IllegalArgumentException. It
 * then records the size and depth and marks the image mutable.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;

class LcdScreenImage extends Image {
    int fDisplayHandle;
    LcdScreenImage(int displayHandle, int width, int height) {
        ILogger.defaultLogger.debug("[LcdScreenImage]new,fHandle="+displayHandle+",width="+width+",height="+height);
        try {
            fData.fHandle = createLcdImage(displayHandle, width, height);
            ILogger.defaultLogger.debug("[LcdScreenImage]createLcdImage,dataHandle="+fData.fHandle);
        } catch (OutOfMemoryError oome) {
            // Out-of-memory errors are rethrown unchanged rather than turned into
            // IllegalArgumentException.
            throw oome;
        } catch (Throwable t) {
            t.printStackTrace();
            throw new IllegalArgumentException();
        }
        if (fData.fHandle == 0 || fData.fHandle == -1) {
            throw new IllegalArgumentException();
        }

        fData.fWidth = width;
        fData.fHeight = height;

        fData.fDepth = getDepth(fData.fHandle);
        fData.fMutable=true;
        fDisplayHandle = displayHandle;

    }
    void dispose() {
        synchronized (fLock) {
            // The handle is zeroed under the lock after freeing, so a second dispose does nothing.
            if (fData.fHandle != 0) {
                disposeLcdImage(fDisplayHandle, fData.fHandle);
            	fData.fHandle = 0;
            }
        }
    }
    void configure(int width, int height) {
        // The native image is resized before the recorded width and height are updated.
        configureLcdImage(fDisplayHandle, fData.fHandle, width, height);
        fData.fWidth = width;
        fData.fHeight = height;
    }
    native int createLcdImage(int displayHandle, int width, int height);
    native void disposeLcdImage(int displayHandle, int fDataHandle);
    native void configureLcdImage(int displayHandle, int fDataHandle, int width, int height);

}
