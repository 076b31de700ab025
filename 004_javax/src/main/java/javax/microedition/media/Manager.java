package javax.microedition.media;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.microedition.media.AudioPlayer;
import com.ibm.microedition.media.BasicPlayer;
import com.ibm.microedition.media.MediaEventManager;
import com.ibm.microedition.media.SupportDatabase;
import com.ibm.microedition.media.protocol.AbstractDataSource;
import com.ibm.microedition.media.protocol.CommonDataSource;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.vm.VM;
import com.jalrarel.midp.io.j2me.fileconnection.Connection;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.protocol.DataSource;

/**
 * A factory class that accesses to all audio and time based media in the
 * system.
 *
 * <p>
 * Players are created using <code>createPlayer()</code> and can be
 * constructed from an <code>InputStream</code> or a URL string.
 * <code>MediaException</code> is thrown if the
 * <code>createPlayer(InputStream, String)</code> function is called with
 * a <code>null</code> content type.
 * <p>
 * A player can also be constructed from a
 * <code>DataSource</code> object.
 * <p>
 * Examples for <code>createPlayer()</code>:
 * <CODE>
 * <pre>
 * 	Player myPlayer1 = Manager.createPlayer(Locator) ;
 *	Player myPlayer2 = Manager.createPlayer(InputStream, ContentType) ;
 *	Player myPlayer3 = Manager.createPlayer(DataSource) ;
 * </pre>
 *	</CODE>
 */

public final class Manager
{

/**
 * A constant used to indicate a locator for
 * a mobile phone's tone device.
 */
    public static final String    TONE_DEVICE_LOCATOR    = "device://tone";

/**
 * A constant used to indicate a locator for
 * a mobile phone's midi device.
 */
    public static final String    MIDI_DEVICE_LOCATOR    = "device://midi";

	static{
	// load the native media library
        try
        {
            // The native library must be loaded before any native method such as nPlayTone is
            // called. A load failure is only printed, so the error surfaces later, at the first
            // native call.
            VM.loadLibrary("ivemmapi11_24");
        }
        catch (java.io.IOException e){e.printStackTrace();}
    }
	
	/**
	 * These prefixes start the messages of the MediaExceptions thrown below.
	 */
	private static String ERR_DS = "Cannot create a DataSource for: ";
	private static String ERR_PL = "Cannot create a Player for: ";

    private static TimeBase timeBase = null;

	/**
	 * Private constructor to prevent instantiation of this class.
	 */
	private Manager()
	{
	}

	/**
	 * Plays a tone through the native layer, waiting until the media
	 * critical section can be entered.
	 *
	 * @param pId      the ID of the calling entity
	 * @param note     the tone note
	 * @param duration a tone duration in milliseconds
	 * @param volume   the tone volume
	 * @return         the native result; a value &lt;= 0 means failure
	 */
	private static int nPlayTone(int pId, int note, int duration, int volume)
	{
		// This polls every 100 ms until the media critical section is entered. An interrupt while
		// entering counts as not entered, and the loop retries.
		while(!MediaCSEnter(pId))
		{
			try{Thread.sleep(100);}catch(Exception e){;}
		}
		int res = nPlayTone(pId, note,duration,volume,0);
		MediaCSLeave();
		return res;
	}
	private static native int nPlayTone(int pId, int note, int duration, int volume, int wait);
	private static boolean MediaCSEnter(int ID)
	{
		try{
			return MediaEventManager.MediaCSEnter(ID, true, false);
		}catch(InterruptedException e){
			return false;
		}
	}
	private static void MediaCSLeave()
	{
		MediaEventManager.MediaCSLeave();
	}
public static void playTone(int note, int duration, int volume)
		throws   MediaException
	{
		// Notes are limited to 0..127 and duration must be positive. Volume is passed on
		// unchecked.
		if( note<0 || note>127 )
            throw new IllegalArgumentException("invalid tone note");
        if ( duration <= 0 )
            throw new IllegalArgumentException("negative duration");
        // The current entity's ID identifies the caller for the critical section. A native result
        // of 0 or less becomes a MediaException.
        if ((nPlayTone( ((MidletEntity)Entity.getCurrentEntity()).getID(), note,duration, volume))<=0)
            throw new MediaException("cannot play tone");

	}

	/**
	 * Get a list of supported Content-Types for a requested protocol. 
	 *
	 * @return         An array of supported Content Types for a
	 *                 requested protocol
	 */

	public static String[] getSupportedContentTypes(String protocolName)
	{
		return SupportDatabase.getSupportedContentTypes(protocolName);
	}
	
	/**
	 * Get a list of supported Protocol for a requested Content-Type. 
	 *
	 * @return         An array of supported protocols for a
	 *                 requested content
	 */
	public static String[] getSupportedProtocols(String contentType)
	{
	  return SupportDatabase.getSupportedProtocols(contentType);
	}
	       
public static Player createPlayer(String locator)
		throws IOException , MediaException
	{
		if( locator==null )
			throw new IllegalArgumentException();
			
		// Matching uses a lower-cased copy, so the device locators match in any letter case.
		String tmpLocator = Connection.getRealDrive(locator);
	    String tmpLoc = tmpLocator.toLowerCase();
	    
		if(tmpLoc.equals(TONE_DEVICE_LOCATOR))
	    {
		
			// Device locators get a player with only its content type set and no DataSource.
			BasicPlayer bPlayer = new AudioPlayer();
			bPlayer.contentType = new String("audio/x-tone-seq");
			return bPlayer;
		
	    }
		else if(tmpLoc.equals(MIDI_DEVICE_LOCATOR))
	    {	 
			BasicPlayer bPlayer = new AudioPlayer();
			bPlayer.contentType = new String("audio/midi");
			return bPlayer;
	    }
	    
	    // Locators ending in "jts" are opened as files through the locator in its original case and
	    // played as a tone sequence from the stream.
	    if(tmpLoc.endsWith("jts"))
	    {
			FileConnection fileConn = (FileConnection)Connector.open(tmpLocator, Connector.READ);
			InputStream inputStream = null;
			try
			{
				inputStream = fileConn.openInputStream() ;
				return createPlayer(inputStream, "audio/x-tone-seq");
			}
			catch (MediaException e)
			{
				inputStream.close();
				throw e;
			}
			finally
			{
				try{fileConn.close();}catch(IOException e){;}
			}
	    }
		// All other locators build a data source from the locator before lower-casing, and that
		// data source is already connected on return.
		DataSource ds = createDataSource(tmpLocator);
		Player pl = null;
		try
		{
			// The data source is connected at this point, so it is disconnected before either
			// failure is rethrown.
			pl = createPlayerInstance(ds);
		}
		catch (MediaException e)
		{
			ds.disconnect();
			throw e;
		}
		catch (IOException e)
		{
			ds.disconnect();
			throw e;
		}
		return pl;
	}
	
public static Player createPlayer(InputStream stream, String type)
		throws  IOException,MediaException
	{
		Player pl = null;
		DataSource ds;
		String tmpType = null;
		System.out.println("create player 30 by stream and type: " + type);
		if( stream==null )
			throw new IllegalArgumentException();
		if(type == null)
			throw new MediaException(ERR_PL+"cannot determine the media type");	
		// The type is lower-cased before it becomes the data source's content type, which is also
		// the handler lookup key.
		tmpType = type.toLowerCase();
		ds = new CommonDataSource();
		((CommonDataSource)ds).setInputStream(stream);
		((CommonDataSource)ds).setContentType(tmpType);
		System.out.println("create player 31 by stream and type: " + tmpType);

		try
		{
			pl = createPlayerInstance(ds);
		}
		catch (IOException e)
		{
			System.out.println("create player 32 by stream and type failed!");
			// This overload turns an IOException into a MediaException. A MediaException from
			// createPlayerInstance passes through unchanged.
			throw new MediaException(ERR_PL+e.getMessage());
		}
		
		return pl;
	}
	
	public static Player createPlayer(DataSource ds) 
    		throws java.io.IOException, MediaException
	{
		Player pl = null;
		if(ds == null)
			throw new IllegalArgumentException();
		try
		{
			pl = createPlayerInstance(ds);
		}
		catch (MediaException e)
		{
			System.out.println("create player 41 by data source failed!");
			throw e;
		}
		catch (IOException e)
		{
			System.out.println("create player 42 by data source failed!");
			throw e;
		}
		System.out.println("create player 43 by data source ok!");
		return pl;
	}

	/**
	 * Create a Data Source
	 */
	private static DataSource createDataSource(String connectString) 
    		throws  IOException, MediaException	
    {
    	System.out.println("create ds 0 by cn: " + connectString);
    	// The scheme is looked up in the same table that maps content types to handlers.
    	String scheme = SupportDatabase.getScheme(connectString);
	    String className =  (String) SupportDatabase.getContentTypeToHandler().get(scheme);
	    
	    System.out.println("create ds 2 by cn: " + className);
	    if(className == null)
	    	throw new MediaException(ERR_DS + connectString);	
	    try 
		{
			System.out.println("create ds 3 by cn: " + className);
			Class clazz = Class.forName(className);
			System.out.println("create ds 4 by cn: " + className);
			// Any failure here other than IOException and SecurityException, including a class
			// that is not an AbstractDataSource, becomes a MediaException.
			DataSource oDS = (DataSource) clazz.newInstance();
			System.out.println("create ds 5 by cn: " + oDS);
			((AbstractDataSource)oDS).setLocator(connectString);
			System.out.println("create ds 6 by cn: " + oDS);
			oDS.connect();
			System.out.println("create ds 7 by cn: " + oDS);

			return oDS;
			
		} 
		catch (IOException e)
		{
			System.out.println("create ds 1 by cn: " + e);
			throw e;
		}
		catch(SecurityException e)
		{
			// A SecurityException is rethrown as is, so it is not wrapped by the catch-all below.
			throw e;
		}
		catch (Exception e)
		{
		
			throw new MediaException(ERR_DS+ e.getMessage());
		}
			    
      
    }
 	
	/**
	 * Creates a player already connected and ready to be accessed.
	 */
	private static Player createPlayerInstance(DataSource ds)
           throws IOException, MediaException
	{
		Object pl = null;
		if(ds == null)
			throw new IllegalArgumentException();
		String locator = null;
		if( ds.getLocator() != null )
	    {
			locator = ds.getLocator().toLowerCase();
			System.out.println("tmpStr:"+locator);
	    }
		String contentType = ds.getContentType();
		String playerClassName = null;
		pl = null;
		// The player class is chosen by content type. A null type or a type with no entry yields a
		// MediaException that names the type.
		if(contentType !=null && (playerClassName = (String) SupportDatabase.getContentTypeToHandler().get(contentType)) != null)
		{
			if(contentType!=null)
				System.out.println("create player: contentType=" + contentType+", className = " +
							(String)SupportDatabase.getContentTypeToHandler().get(contentType));
			else
				System.out.println("create player: contentType=" + contentType);
			try 
		    {
				// A class that fails to load, cannot be instantiated or is not a BasicPlayer ends
				// up as a MediaException. An IOException from setDataSource is rethrown unchanged.
				pl = (BasicPlayer)Class.forName(playerClassName).newInstance();
				((BasicPlayer)pl).contentType = contentType;
				if(pl == null) System.out.println("create player 21 is null");		 
		  		((BasicPlayer)pl).setSource(ds);
		     	System.out.println("create player 22 by content type and classname ok!");
			    return (BasicPlayer)pl;
			}
			catch(IOException e)
			{
				System.out.println("create player 23 by content type and classname failed!");
				throw e;
			} 
			catch(Exception e)
			{
				System.out.println("create player 24 by content type and classname failed!");
				throw new MediaException(ERR_PL+e.getMessage());
			}
				
		} 
		else 
		{
			throw new MediaException(ERR_PL+contentType);
	    }    
	
	}
	
	/**
	 * Obtain an implementation of the TimeBase object.
	 * The system time base is created on first use and shared afterwards.
	 */
	 public static TimeBase getSystemTimeBase()
	 {
	 	if(timeBase == null)
	 		timeBase = new SystemTimeBase();
	 		
	 	return timeBase;
	 }


}
