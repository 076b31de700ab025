/*
 * Manages one shared native audio system for players and tones, counting users by caller-supplied
 * id objects. The first attach creates the context and the system and engages the hardware; later
 * attaches bind their control handle to the existing system. Each attach adds a User. engage and
 * disengage track engagement per user: hardware is switched on only when the shared flag is off,
 * and switched off only when no user remains engaged. release drops a user and destroys the system
 * when the list empties. playTone plays one note on its own thread through the same attach, engage
 * and release sequence.
 */
package com.norsalix.mmapi;

import com.ibm.ive.logging.Logger;

import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.TimeBase;

/**
 * This is a thin wrapper around the BAESystem reponsiblity for creating
 * a system, attaching a player, and engaging the output hardware.
 * 
 * All methods are static.
 *
 */
public class BAESystem
{
   private static int systemId = 0;
   private static boolean engaged = false;
   /**
    * One User per attach call. lookup compares ids by reference, so the same object must be passed
    * to engage, disengage and release.
    */
   private static Vector users = new Vector();   
   private static Object engageLock = new Object();   
   private static int systemContextHandle = 0;
   private static boolean isSystemInitialized = false;
   
   /**
    * Linear scan that returns the first User whose id is the same object, or null if the id was
    * never attached.
    */
   private static User lookup(Object id) {
       //id cannot be null
       for(int i = 0; i < users.size(); i++) {
           if( ((User)users.elementAt(i)).id == id ) {
               return (User)users.elementAt(i);
           }
       }
       return null;
   }
   

   private BAESystem(){}
    
   /**
    * Attach a player to the system. The first attached player will
    * result in a new System for output.
    * 
    * @param controlHandle
    */
   public synchronized static void attach(Object id, int controlHandle) throws MediaException
   {
	   Logger.log(486539407, 67108864, "<<<");
	   // isSystemInitialized is set only after the native calls succeed. If they throw, no User is
	   // added and the next attach tries again.
	   if(!isSystemInitialized){
		   synchronized(engageLock){  
			  systemContextHandle = jmbCreateSystemContextHandle();
			  systemId = jmbCreateDefaultSystem( controlHandle, systemContextHandle );
	          jmbEngageOutputHardware(systemId);
		   }
		   isSystemInitialized = true;
	   } else {
		   // Later attaches reuse systemId. The native return value is ignored.
		   jmbSetSystemID(controlHandle, systemId );
	   }
       
       // Attaching the same id twice adds two Users, and lookup only ever finds the first.
       User user = new User(id);
       users.addElement(user);       
       Logger.log(486539407, 67108864, ">>> systemId:" +systemId);
   }
   
   /** 
    * 
    * @return True is engaged, false otherwise
    */
   public synchronized static boolean isEngaged() {
       return engaged;
   }
   
   /**
    * Remove a user from this system. If no other users are attached
    * the system and its resources will be released.
    */
   public synchronized static void release(Object id) {
	   Logger.log(486539407, 67108864, "<<< id:" + id);
       User user = lookup(id);
       // An unknown id returns silently, so releasing the same id a second time does nothing.
       if(user == null) {
    	   Logger.log(486539407, 67108864, " >>> user is null");
           return; //sanity
       }
       // Disengaging first lets the hardware be switched off if this was the last engaged user.
       if(user.engaged) {
       	  Logger.log(486539407, 67108864,"user is engaged");
          disengage(id);
       }
       users.removeElement(user); 
       user = null;
       // On the last user, systemId is zeroed, so getTimeBase returns a zero time base and the
       // next attach builds a new system.
       if(users.size() == 0) {
           //time to go away
       	Logger.log(486539407, 67108864, "There are no more users. Destroy system. systemId:" + systemId);

       	try {
       		jmbDestroySystem(systemContextHandle);
       		systemContextHandle = 0;
		} catch (Exception e) {
		}   	
       	
       	systemId = 0;
       	isSystemInitialized = false;
       }
       Logger.log(486539407, 67108864, ">>> ");
   }
   
   /**
    * Engage the output hardware of the system.
    * 
    */
   public synchronized static void engage(Object id) throws MediaException {
       Logger.log(486539407, 67108864, "<<< engaged:"+engaged);
       synchronized(engageLock){
           // Hardware is engaged only when the shared flag is off, but this user's flag is always
           // set.
           if(!engaged) {
               jmbEngageOutputHardware( systemId );
               engaged = true;
           }
           User user = lookup(id);
           user.engaged = true;
       }
       Logger.log(486539407, 67108864, ">>> ");
   }
   

   /**
    * Disengage the output hardware attached to this system.
    * 
    */
   public synchronized static void disengage(Object id) {
	   Logger.log(486539407, 67108864, "<<< engaged:" + engaged + ", systemId:" +systemId);
       synchronized(engageLock){
           User user = lookup(id);
           user.engaged = false;
           // If any user is still engaged, the method returns early and the hardware stays on.
           for(int i = 0; i < users.size(); i++){
               User tmpUser = (User)users.elementAt(i);
               if(tmpUser.engaged){
            	   Logger.log(486539407, 67108864,">>> There are engaged users. users.size():" + users.size());
                   return;
               }
           }
           
           engaged = false;
           try {
        	   jmbDisengageOutputHardware(systemId);
			} catch (Exception e) {
			}
       }
       Logger.log(486539407, 67108864, ">>> engaged:"+engaged);
   }
   
   public synchronized static int getSystemId() {
       return systemId;
   }

   /**
    * Each call returns a new time base bound to the current id. It does not follow later changes
    * to the system.
    */
   public synchronized static TimeBase getTimeBase() {
       if( systemId == 0 ) {
           //No system has been set up, so return a TimeBase
           //that will always return 0 for time.
           return new BAETimeBase(0);
           
       } else {
           return new BAETimeBase( systemId );
       }
   }

	public static void playTone(final int note, final int duration,
			final int volume) {
			    // Captures note, duration and volume. Its own instance serves as the user id for
			    // attach, engage and release.
			    class ToneRunner implements Runnable {
			    	  // maximum volume on the Java scale
			        private static final int JAVA_MAX_VOLUME = 100;
			        // maximum volume on MIDI Event
			        private static final int MIDI_EVENT_MAX_VOLUME = 127;
			        
			        public void run() {
			            Logger.log( 486539407, 67108864, "<<< note:"+note+", duration:"+duration+", volume:"+volume);
			            // Any failure ends the run; the error is printed and the synth, user and
			            // control are still released.
			            int controlHandle = 0;
			            boolean haveControl = false;
			            int synthId = 0;
			            boolean haveSynth = false;
			            try{
			               // Order matters: the control handle is needed by attach, and the synth
			               // is created on the shared systemId that attach set up.
			               controlHandle = BAEPlayer.createControl();
			               haveControl = true;
			               BAESystem.attach(this,controlHandle);
			               BAESystem.engage(this);
			               Logger.log(486539407, 67108864,"systemId:"+BAESystem.systemId);
			               
			               synthId = jmbCreateMidiSynth( BAESystem.systemId );
			               haveSynth = true;
			               setDefaultProgramAndBank(synthId);                           
			               int baeVolume=convertToBaeVolume(volume);
			               // Status byte 0x90 is note-on on MIDI channel 0 with the scaled
			               // velocity. 0x80 is the matching note-off, with duration passed as the
			               // last argument.
			               jmbHandleMidiEvent(synthId, 0x90, note,
			            		   baeVolume, null, 0);
			               jmbHandleMidiEvent(synthId, 0x80, note, 0, null, duration);
			               
			               //wait until the note has finished playing
			                Thread.sleep(duration+10); 
			               
			               // The flags are cleared before each destroy, so the catch block does
			               // not free the same resource twice if a destroy call throws.
			               haveSynth = false;
			               jmbDestroy(synthId);
			               BAESystem.release(this);                             
			                       
			               haveControl = false;
			               BAEPlayer.desposeControl(controlHandle);
			            }catch(Exception e){
			               e.printStackTrace();
			               if(haveSynth){
			                   try{ jmbDestroy(synthId); }catch(Exception ignored){}
			               }
			               // Called even if attach never succeeded; release ignores an unknown id.
			               BAESystem.release(this);
			               if(haveControl){
			                   try{ BAEPlayer.desposeControl(controlHandle); }catch(Exception ignored){}
			               }
			            }         
			            Logger.log( 486539407, 67108864, ">>>");
			        }
			        
			    	// maps 0..JAVA_MAX_VOLUME onto 0..MIDI_EVENT_MAX_VOLUME
			        private int convertToBaeVolume(final int volume) {
			            
			            int retVol = 0;
			            // Integer scaling: volume 50 gives 127*50/100 = 63, and 100 gives 127.
			            // Values outside 0..100 are not clamped.
			            retVol = (MIDI_EVENT_MAX_VOLUME*volume)/JAVA_MAX_VOLUME;
			  
			            return retVol;
			        }
			        
			        
			    }        
			    ToneRunner toneRunner	     = new ToneRunner();                       
			    
			    Thread tone = new Thread( toneRunner );
			    
			    // playTone returns at once while the note plays and is cleaned up on this thread.
			    tone.start();
			}

   /**
    * Native code fills the one-element arrays with the default ringtone program and bank, taken
    * from the static systemId. The instrument is loaded, then selected on the synth.
    */
   public static void setDefaultProgramAndBank(final int synthId) throws MediaException {
   	
   		final int[] program = new int[1];
		final int[] bank = new int[1];
		
		jmbGetDefaultRingtoneInstrument( systemId, program, bank );
		jmbLoadInstrumentForProgram(synthId, program[0], bank[0]);
		jmbSetProgramAndBank( synthId, 0, program[0], bank[0]);
	}
   
   private native static int jmbCreateDefaultSystem( int controlHandle, int contextHandle ) throws MediaException;
   private native static int jmbCreateSystemContextHandle();
   private native static int jmbSetSystemID(int controlHandle, int systemID);
   private native static void jmbEngageOutputHardware( int systemId ) throws MediaException;
   private native static void jmbDisengageOutputHardware( int systemId ) throws MediaException;
   private native static void jmbDestroySystem( int systemId );
   private native static void jmbGetDefaultRingtoneInstrument(final int controlHandle, final int[] program,final int[] bank) throws MediaException;
   private native static void jmbLoadInstrumentForProgram(final int systemId, final int param1, final int param2)throws MediaException;
   private native static void jmbSetProgramAndBank(final int systemId,final int param,final int param1,final int param2) throws MediaException;
   private native static void jmbHandleMidiEvent( final int systemId, final int event, final int data1, final int data2, final byte[] data3, final long length ) throws MediaException;
   private native static int jmbCreateMidiSynth(int systemId) throws MediaException;
   private native static void jmbDestroy(final int param) throws MediaException;
   private native static boolean jmbIsOutputHardwareEngaged(final int controlHandle) throws MediaException;

	public synchronized static void close() {
		Logger.log(486539407, 67108864, "<<< isSystemInitialized:" + isSystemInitialized);
		// The system is torn down whatever users remain, and the users list is cleared.
		if (isSystemInitialized) {
			try {
				jmbDisengageOutputHardware(systemId);
			} catch (MediaException e1) {
				e1.printStackTrace();
			}
			try {
				// The context is destroyed only if one exists, while the hardware disengage above
				// is attempted whenever the system is initialized.
				if (systemContextHandle != 0)
					jmbDestroySystem(systemContextHandle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			systemId = 0;
			systemContextHandle = 0;
			isSystemInitialized = false;
			engaged = false;
			users.removeAllElements();
		}
		Logger.log(486539407, 67108864, ">>>");
	}

   
}
