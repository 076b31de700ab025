/*
 * Holds the details of one synchronization event: the driver that raised it, type and code,
 * subscription set and subscription names, subscription type, retry count, progress and an
 * arbitrary info object. The constructor delegates to setEventValues. A caller can reuse one
 * instance by calling setEventValues again, and all fields are overwritten on each call. The
 * getters return the stored values without changing them.
 */
package com.ibm.mobileservices.isync.event;

import com.ibm.mobileservices.isync.ISyncDriver;

public  class ISyncEvent {
        private ISyncDriver source;
        private int eventType;
        private int eventCode;
        /**
         * Set only through setEventValues, which stores "" in place of null, so this and subsName
         * are never null after construction.
         */
        private String  subssetName;
        private String  subsName;
        private int     subsType;
        private int     retries;
        private int     progress;
        private Object eventInfo;
 
        public  ISyncEvent (ISyncDriver source,
                            int eventType,
                            int eventCode,
                            String subssetName, 
                            String subsName, 
                            int subsType,
                            int retries,
                            int progress,
                            Object eventInfo)
        {
            super();
            
            // Routing through the public setter keeps the null-to-empty rule for names in one
            // place.
            this.setEventValues(source, 
                                eventType, 
                                eventCode, 
                                subssetName, 
                                subsName,
                                subsType,
                                retries, 
                                progress,
                                eventInfo);
        }
 
        public  void setEventValues(ISyncDriver source,
                                    int eventType,  
                                    int eventCode, 
                                    String subssetName, 
                                    String subsName, 
                                    int subsType,
                                    int retries,
                                    int progress,
                                    Object eventInfo)
        {
            // source and eventInfo may be null; only the two name fields get the empty-string
            // substitution.
            this.source = source;
            this.eventType = eventType;
            this.eventCode = eventCode;
  
            // Replacing null with "" lets listeners compare or print names without a null check.
            if (subssetName != null)
                this.subssetName = subssetName;
            else
                this.subssetName = "";
  
            if (subsName != null)
                this.subsName = subsName;
            else
                this.subsName = "";

            this.subsType = subsType;
            this.retries = retries;
            // progress and retries are stored without range checks, so any int, including
            // negatives, passes through.
            this.progress = progress;
            this.eventInfo = eventInfo;
        }
 
        public  ISyncDriver getSource()
        {
            return this.source;
        }
 
        public  int getEventCode()
        {
            return this.eventCode;
        }
 
        public  int getEventType()
        {
            return this.eventType;
        }
 
        public  String getSubscriptionSetName()
        {
            return this.subssetName;
        }
 
        public  String getSubscriptionName()    
        { 
            return this.subsName;
        }
 
        public  int getSubscriptionType()
        {
            return this.subsType;
        }
 
        public  int getNumberOfRetries()
        {
            return this.retries;
        }
 
        public  int getSyncProgress()
        {
            return this.progress;
        }
 
        public  Object getEventInfo()
        {
            // The same object reference given to the constructor or setter is returned, so changes
            // made to it elsewhere are visible here.
            return this.eventInfo;
        }
 
}
