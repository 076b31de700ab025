/*
 * A TimeBase that reads native system time for a fixed system id, returning 0 when the id is 0 or
 * the native call fails.
 */
package com.norsalix.mmapi;

import javax.microedition.media.MediaException;
import javax.microedition.media.TimeBase;

class BAETimeBase implements TimeBase
{
    private int systemId = 0;
        
    public BAETimeBase(int systemId){
        this.systemId = systemId;
    }

    public long getTime(){
        if( systemId != 0 ) {
            try {
                // TimeBase.getTime is in microseconds, so the native value is scaled by 1000.
                return 1000 * jmbGetSystemTime( systemId );
                
            } catch (MediaException ex) { return 0; }

        } else {
            return 0;
        }
    }
    private static native long jmbGetSystemTime(int systemId) throws MediaException;
}
