/*
 * Works out a content type or MIME type for a DataSource by passing it along a chain of checkers
 * until one returns a non-null answer. createContentTypeCheckerChain links the checkers from
 * SupportDatabase in the order given. checkContentType and checkMimeType call each link's check or
 * getMimeType, and hand the same data source to the next link while the answer is null. Subclasses
 * share two static lookup tables, both filled once when the class loads: file extension to MIME
 * type, and encoding name to MIME type. They also share helpers that parse the locator's protocol
 * and compare the content type an HTTP or HTTPS source reports.
 */
package com.ibm.microedition.mmapi.typechecker;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MediaConstants;
import com.ibm.microedition.mmapi.SupportDatabase;
import com.ibm.microedition.mmapi.protocol.AbstractDataSource;
import com.ibm.microedition.mmapi.protocol.HTTPDataSource;
import com.ibm.microedition.mmapi.protocol.HTTPSDataSource;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.media.protocol.DataSource;

public abstract class AbstractTypeChecker implements MediaConstants {
	  
     private static final ILogger logger =  ILogger.defaultLogger;
	
     /**
      * Next link in the chain. Null marks the tail, where delegation in checkContentType and
      * checkMimeType stops.
      */
     private AbstractTypeChecker nextChecker;
     
     /**
      * Keys are file extensions without the dot, such as "mp3", mapped to MIME types; read by
      * getMimeTypeFromFileExtension. Being static, it is one table shared by every subclass.
      */
     protected static final Hashtable table = new Hashtable();
     /**
      * Keys are encoding names such as "pcm", mapped to MIME types; read by getEncodingMimeType.
      */
     protected static final Hashtable encodingTable = new Hashtable();
     
     
   /**
	 * <code>setNextChecker()</code> is used to set the next content type checker 
	 * class 
	 * in the chain. 
	 */
	public void setNextChecker(AbstractTypeChecker nextChecker) {
		this.nextChecker = nextChecker;
	}
	 /**
	   * <code>checkContentType()</code> returns the content type string for 
	   * the given <code>dataSource</code>. 
	   */
	  public final String checkContentType(DataSource ds) throws IOException {
		  logger.log(486539407, 67108864, "<<<");
          String contentType = check(ds);
          logger.log(486539407, 67108864,"contentType : "+contentType);
          // Delegates only when this checker had no answer. The recursion runs until some checker
          // returns non-null, or the tail is reached and null comes back.
          if (nextChecker != null & contentType == null) {
          	contentType = nextChecker.checkContentType(ds);
          }
          return contentType;
	  }
	  
	  /**
	     * <code>checkMimeType()</code> returns the Mime type string for 
	     * the given <code>dataSource</code>. 
	     */
	    public String checkMimeType(DataSource dataSource) throws IOException {
	    	String mimeType = getMimeType(dataSource);
	    	logger.log(486539407, 67108864,"mimeType : "+ mimeType);
	        // Same fall-through rule as checkContentType, but driven by getMimeType. This method
	        // is not final, so a subclass may replace the delegation.
	        if (nextChecker != null & mimeType == null) {
	        	mimeType = nextChecker.checkMimeType(dataSource);
	        }
	        
	        return mimeType;
	    }
	    
	 /**
	    * <code>createContentTypeCheckerChain</code> creates the chain 
	    * of content type checker objects.
	    * @see AbstractTypeChecker
	    */
	    public static AbstractTypeChecker createContentTypeCheckerChain() {
	    	  
	           AbstractTypeChecker checkerChainRoot =null;
	           AbstractTypeChecker chainElement;
	           AbstractTypeChecker currentElement;
	           
	           // The order of this vector is the order checkers are consulted, so earlier entries
	           // take precedence. elementAt(0) needs at least one entry; an empty vector throws
	           // ArrayIndexOutOfBoundsException.
	           Vector checkers = SupportDatabase.getTypeCheckers();
	               
	               if(checkerChainRoot==null){
	                   checkerChainRoot = (AbstractTypeChecker)checkers.elementAt(0);
	                   chainElement=checkerChainRoot;
	                   // Links each element to the one after it. For [A, B, C] this sets A→B, then
	                   // B→C, and returns A; the link of the last element is left as it was.
	                   for(int t=1;t<checkers.size();t++){
	                	   currentElement=(AbstractTypeChecker)checkers.elementAt(t);
	                	   chainElement.setNextChecker(currentElement);
	                           chainElement = currentElement;
	                   }
	               }
	           return checkerChainRoot;
	      }	    
	    
	    /**
	     * Subclass hooks. check returns the content type this checker recognises, and getMimeType
	     * returns the MIME type; each returns null to let the chain continue.
	     */
	    public abstract String check(DataSource ds)throws IOException;
		public abstract String getMimeType(DataSource ds) throws IOException;
	    /**
	     * Gets the protocol name of the given data source's locator. 
	     * 
	     * @return Protocol name or null if the locator does not contain
	     * a protocol name.
	     */
	    String getProtocol(DataSource dataSource)  {

	        String locator = dataSource.getLocator();
	        if(locator == null){
	        	return null;
	        }
	        
	        int index = locator.indexOf(':');
	        
	        if(-1 == index) {
	        	return null;
	        }
	        
	        return locator.substring(0, index);
	    }

	    /**
	     * Check the Data Source by passing mime type as a argument
	     * @param ds the data source.
	     * @param protocol the protocol string
	     * @param mimeType the mime type to check
	     * @return  true if an HTTP or HTTPS data source reports the given content type
	     * 
	     * @throws IOException
	     */
	  protected boolean checkDataSource(DataSource ds, String protocol, String mimeType) throws IOException {

        boolean bHttpCheck = false, bHttpsCheck = false;
        // Each flag is set only when the source has the matching class and the protocol agrees
        // with it, so an HTTPDataSource with protocol "https" gives false. protocol must be
        // non-null, because equals is called on it.
        if(ds instanceof HTTPDataSource){
            bHttpCheck = protocol.equals("http") & ((HTTPDataSource)ds).getContentType().equals(mimeType);
        }
        if(ds instanceof HTTPSDataSource){
            bHttpsCheck = protocol.equals("https") & ((HTTPSDataSource)ds).getContentType().equals(mimeType);
        }
        return bHttpCheck | bHttpsCheck;
    }
	  
	public static String getMimeTypeFromFileExtension(DataSource ds) throws IOException{

		String mimeType = null;
		String extension =null;

		// Only an AbstractDataSource can extract an extension. Any other source, or a locator with
		// no extension, throws IOException, while an extension missing from table returns null.
		// trim strips surrounding whitespace before the lookup.
		if(ds instanceof AbstractDataSource){
			AbstractDataSource abstractDataSource = (AbstractDataSource)ds;
			String locator = abstractDataSource.getLocator();
			extension = abstractDataSource.getContentsExtention(locator);
			if( extension == null){
				throw new IOException("Wrong locator - " + locator);
			}
			extension = extension.trim();
			logger.log(486539407, 67108864, " File Extension : "+extension);
			mimeType = (String) table.get(extension);
			logger.log(486539407, 67108864, " >>> mimeType: "+mimeType );
			return mimeType;
		}else{
			throw new IOException("Wrong DataSource - " + ds);
		}
	}
	
	public static String getEncodingMimeType(String encodingType){
		logger.log(486539407, 67108864, " encodingType: "+encodingType);
		// Lookup is exact and case-sensitive, so an unknown name returns null. A null argument
		// makes Hashtable.get throw NullPointerException.
		return (String) encodingTable.get(encodingType);
	}	
	
	static{
		 // Filled once at class load. Several DRM-related extensions all map to "media/drm".
		 table.put("mp3","audio/mpeg");
	     table.put("jts","audio/x-tone-seq");
	     table.put("mid","audio/midi");
	     table.put( "amr" , "audio/amr");
	     table.put("wav","audio/x-wav");
	     table.put("gif","image/gif");
	     table.put("avi","video/x-msvideo");
	     table.put("mp4","video/mp4");
	     table.put("3gp","video/3gpp");
	     table.put("dd", "media/drm");
	     table.put("dd", "media/drm");
	     table.put("dd2", "media/drm");
	     table.put("dcf","media/drm");
	     table.put("dm","media/drm");
	     table.put("drc", "media/drm");
	     table.put("oro", "media/drm");
	     table.put("odf", "media/drm");
	     table.put("oru", "media/drm");
	     table.put("o4a", "media/drm");
	     table.put("o4v", "media/drm");
	     table.put("ort", "media/drm");
	     
	     encodingTable.put("amr-nb", "audio/amr");
	     encodingTable.put("amr-wb", "audio/amr");
	     encodingTable.put("pcm", "audio/x-wav");
	     encodingTable.put("h263", "video/h263");
	     encodingTable.put("mpeg-4", "application/mpeg4-generic");
	}
	
	protected String getFileExtension(String locator){

        // Returns the text after the last dot. "clip.v1.mp3" gives "mp3", a locator ending in a
        // dot gives "", and one with no dot gives null.
        int i = locator.lastIndexOf('.');
        
        if(-1 == i) {
        	return null;
        }
            
		return locator.substring((i + 1), locator.length());
	}	
	
}
