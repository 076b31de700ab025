/*
 * Delivers player events through one queue drained by a single background thread. registerPlayer
 * starts the queue and thread on the first registration, or again after they stopped, and hands
 * out ids. postEvent enqueues {player, name, data} arrays, and the loop runs each one under the
 * player's midlet entity: it applies end-of-media state, notifies listeners, restarts loops and
 * handles recording stops. When the last player unregisters, a one-element sync message is posted
 * and the active flag cleared so the thread leaves its loop.
 */
package com.ibm.microedition.media;

import com.ibm.ive.midp.BlockingQueue;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.lang.Returnable;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.PlayerListener;

public class MediaEventManager {

  /**
   * Replaced by every initialize; an older loop thread compares its own reference with this field
   * and exits when they differ.
   */
  private static BlockingQueue eventQueue;
  private static Thread eventThread;
  private static boolean eventLoopActive = false;
  private static Object syncObject;
  private static Hashtable  players;
  private static int lastPlayerId = -1;
  /**
   * Ids wrap to 0: lastPlayerId starts at -1 so the first id is 0, and (32766 + 1) % 32767 gives 0
   * again.
   */
  private static int MAX_PLAYER_ID = 32767;

  private static void initialize(){
      eventQueue=new BlockingQueue();
      players=new Hashtable();

      Runnable run= new Runnable(){ public void run() { MediaEventManager.runEventLoop(); } };
      eventThread = AmsApplication.getDefault().createThread(run);
      eventThread.start();
  }

  public static int registerPlayer( BasicPlayer player ) {
      synchronized (MediaEventManager.class) {
      // Initialization runs in the AMS application's memory controller with this thread's entity
      // switched to that application, and the caller's entity is restored on both the success and
      // the failure path.
      if (eventLoopActive == false) {
          Returnable r = new Returnable() { public Object run() throws Exception 
          {
              MediaEventManager.initializeEventLoop();
              return new Boolean(true);
          } };
              
          MemoryController mem = AmsApplication.getDefault().getMemoryController();
          Entity temp = Entity.getCurrentEntity();
          Entity.setThreadsEntity(Thread.currentThread(), AmsApplication.getDefault());
          try {
              mem.run(r);
          } catch(Exception e) {
              e.printStackTrace();
              Entity.setThreadsEntity(Thread.currentThread(), temp);
              throw new RuntimeException(e.toString());
          }
          Entity.setThreadsEntity(Thread.currentThread(), temp); 
          eventLoopActive = true;
      } 
      }
      synchronized ( players ) {
        lastPlayerId = (lastPlayerId + 1) % MAX_PLAYER_ID;
        players.put( new Integer(lastPlayerId), player );
        eventLoopActive = true;
        return lastPlayerId;
      }
  }

  public static void unregisterPlayer( BasicPlayer player ) {
      synchronized (players) {
          players.remove( new Integer(player.playerId) );
          // Posting the one-element message wakes a loop blocked on the queue, and the cleared
          // flag lets it leave after handling that message.
          if (players.isEmpty() == true) {
                Returnable r = new Returnable() { public Object run() throws Exception 
                {
                    MediaEventManager.setSyncObject( new Object() );
                    MediaEventManager.getEventQueue().postObject( new Object[] { 
                       MediaEventManager.getSyncObject() } );
                   MediaEventManager.setEventLoopActive( false );
                    return new Boolean(true);
                } };
                    
                MemoryController mem = AmsApplication.getDefault().getMemoryController();
                Entity temp = Entity.getCurrentEntity();
                Entity.setThreadsEntity(Thread.currentThread(), AmsApplication.getDefault());
                try {
                    mem.run(r);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                Entity.setThreadsEntity(Thread.currentThread(), temp); 
          }    		 
      }	
  }


  public static BasicPlayer getPlayer( int playerId ) {
      BasicPlayer retVal = null;

      synchronized (players) {
        retVal = (BasicPlayer) players.get( new Integer(playerId) );
      } 

      return retVal;
  }  

  /**
   * Each close posts CLOSED and unregisters its player; the table is cleared afterwards in any
   * case.
   */
  public static synchronized void closeAllPlayers() {
      Enumeration e = players.elements();
      while (e.hasMoreElements()) {
          BasicPlayer p = (BasicPlayer) e.nextElement();
          if (p != null) p.close();
      } 
      players.clear();
  	
  }

  public static synchronized void stopEventLoop()
  {   
       if( eventQueue != null )
           eventQueue.close();        
  }
  

   static void initializeEventLoop() {
      MediaEventManager.initialize();
   }
  
   static void runEventLoop() {
      MediaEventManager.eventLoop();
   }
  
  /**
   * Keeping a local reference lets the loop notice when initialize has installed a newer queue.
   */
  private static void eventLoop(){
      BlockingQueue queue = eventQueue;
      
      do
        {
          Object[] event = (Object[])queue.getNextObject();
          
           // In a do-while, continue still evaluates the loop condition, so a null event can end
           // the loop.
           if (event == null) continue;
           
           // syncronization message
           // then do a notify to all and some one else will be waiting
           if (event.length == 1) {
              // Wakes every thread waiting on the object carried by a sync message.
              synchronized (event[0]) {
                 event[0].notifyAll();
              }
           } else {
           
             final BasicPlayer p = (BasicPlayer)event[0];
             final String name = (String)event[1];
             final Object data = event[2];
           
             if( p != null )
             {
               Returnable r = new Returnable() { public Object run() throws Exception 
               {  

                    // The == compares references, so only the PlayerListener.END_OF_MEDIA instance
                    // itself matches, not an equal string.
                    if( name == PlayerListener.END_OF_MEDIA )
                    {
                      synchronized( p )
                      {
                          p.endOfMedia = true;  
                          p.loopPending = false;
                            
                          // Only a started player falls back to PREFETCHED, with its timebase
                          // switched to system time. A loop is armed while more than one loop
                          // remains or the count is -1: with a loop count of 3, loopsRemaining
                          // goes 3 to 2 to 1 across two restarts, so the media plays three times.
                          if( p.state > BasicPlayer.PREFETCHED )
                          {
                              p.updateTimeBase(false);  
                              p.state = BasicPlayer.PREFETCHED;
                              if( p.loopsRemaining>1 || p.loopsRemaining == -1 )
                                p.loopPending = true;  
                          }
                      } 
                    }
                   
                    // Listeners run after the state change and before loop(), so a listener
                    // calling stop() clears loopPending and cancels the restart.
                    p.notifyListeners( name, data );

                    if( p.loopPending == true ) p.loop();
            
                    if( name == PlayerListener.RECORD_STOPPED )
                    {
                        synchronized( p )
                        {
                            try {
                                p.handleRecordStoppedEvt();
                            } 
                            catch ( IOException e ) 
                            {
                                System.err.println( "IOException in handleRecordStoppedEvt()" );  
                            }  
                        }  
                    }
                    return new Boolean(true);
               } };
               
               // The handler runs in the player's midlet entity. Exceptions are only printed, so
               // one failing event does not end the loop, and the thread's previous entity is
               // restored.
               MemoryController mem = p.getEntity().getMemoryController();
               Entity temp = Entity.getCurrentEntity();
               Entity.setThreadsEntity(Thread.currentThread(), p.getEntity());
               try {
                   ((Boolean) mem.run(r)).booleanValue();
               } catch(Exception e) {
                   e.printStackTrace();
               }
               Entity.setThreadsEntity(Thread.currentThread(), temp); 
              
             }
           }
           Thread.yield();
      } while( eventLoopActive && Device.gRunning && queue == eventQueue );
  }
 
  public static void postEvent( final BasicPlayer player, final String name, final Object data )
  {
	  // eventQueue is created when the first player registers, and every BasicPlayer registers in
	  // its constructor before it can post.
	  synchronized (eventQueue) {
          eventQueue.postObject(new Object[] { player, name, data } );
      }  
  	
  }
  
  public static void postEvent( BasicPlayer player, final String name, long mediaTime )
  {
	  // The media time travels to listeners boxed as a Long.
	  postEvent( player, name, new Long(mediaTime) );
	  return;
  }
  
  public static native boolean MediaCSEnter( int playerId, boolean nestable, boolean global ) throws InterruptedException;
  public static native void MediaCSLeave();

  /**
   * Accessors used by the anonymous Returnable in unregisterPlayer.
   */
  static BlockingQueue getEventQueue() { return eventQueue; }
  static Object getSyncObject() { return syncObject; }
  static void setSyncObject( Object o ) { syncObject = o; }
  static void setEventLoopActive( boolean o ) { eventLoopActive = o; }

}
