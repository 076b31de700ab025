package java.awt;

import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;

/**
 * DESCRIPTION  :  This class represents the Java AWT Media Entry.
 * ROLE
 *     ObjectRole      :   Image image
 *     IntegerRole     :   int id
 * GRAPHICAL REPRESENTATION 
 * COLLABORATORS    
 *     public class java.awt.MediaTracker
 */
class MediaEntry 
{
    Image image;
    int     id;
    private int status;
    int     width;
    int     height;

    /**
     * Links for MediaTracker's doubly linked list; both are null when the entry is detached.
     */
    public MediaEntry next;
    public MediaEntry previous;
    /**
     * Constructor for MediaEntry.
     * @param i
     */
    public MediaEntry(Image i, int id)
    {
        super();
        this.image = i;
        this.id = id;
    }

    public MediaEntry(Image i, int id, int w, int h){
        super();
        this.image = i;
        this.id = id;
        this.width = w;
        this.height = h;
    }
    /**
     * The status is asked from the image on every call, so it follows the loading progress.
     */
    public int getStatus() {
        IImageImpl iImageImpl = BufferedImageHandler.createIImageImpl(image);
        return iImageImpl.getImageCompletionStatus();
    }
}
