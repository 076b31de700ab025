/*
 * Maps MIDP permission names to the function groups they belong to, in both directions. A single
 * private loader builds the group-to-permissions table from fixed lists and then inverts it into a
 * permission-to-group table. Either public getter triggers that load on first use if its own table
 * is still null. Both getters return the shared static tables themselves, not copies, so any
 * change a caller makes is seen by every later caller.
 */
package com.ibm.ive.midp.ams.ui;

import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.ams.MidpConstants;

import java.util.Enumeration;
import java.util.Hashtable;

public class PermissionGroupInfo implements MidpConstants{
  
    /**
     * Key is a permission string, value is the name of its one group; filled only by inverting
     * groupToPermissions.
     */
    private static Hashtable permissionToGroup;
    /**
     * Key is a group name, value is a FastVector of permission strings; built first in
     * loadPermissionTables.
     */
    private static Hashtable groupToPermissions;

    
    /**
     * @return hash table from permissions to groups.
     * Key is permission string, value is group string.
     */
    public static Hashtable getPermissionToGroup(){
      // Checking only this table is enough, because one load assigns both tables.
      if(permissionToGroup == null){
        loadPermissionTables();
      }
      return permissionToGroup;
    }
    
    /**
     * @return hash table from group string to vector of permission strings.
     * Key is a group string, value is a vector containing permission strings.
     */
    public static Hashtable getGroupToPermissions(){
      if(groupToPermissions == null){
        loadPermissionTables();
      }
      return groupToPermissions;
    }
     
    /**
     * Builds 15 groups holding 56 permission strings in all, with no permission listed in two
     * groups, so the inversion at the end gives each permission exactly one group. Calling it
     * again replaces both tables with new ones.
     */
    private static void loadPermissionTables(){
      // The table is assigned to the static field before it is filled, so getGroupToPermissions
      // sees it as non-null from this point on.
      groupToPermissions = new Hashtable();
      FastVector net = new FastVector(2);
      net.addElement("javax.microedition.io.Connector.http");
      net.addElement("javax.microedition.io.Connector.https");
      groupToPermissions.put("Net_Access",net);
       
      FastVector llnet = new FastVector(5);
      llnet.addElement("javax.microedition.io.Connector.datagram");
      llnet.addElement("javax.microedition.io.Connector.datagramreceiver");
      llnet.addElement("javax.microedition.io.Connector.socket");
      llnet.addElement("javax.microedition.io.Connector.serversocket");
      llnet.addElement("javax.microedition.io.Connector.ssl");
      groupToPermissions.put("Low_Level_Net_Access",llnet);
      
      FastVector autoinvoke = new FastVector(2);
      autoinvoke.addElement("javax.microedition.io.PushRegistry");
      autoinvoke.addElement("javax.microedition.content.ContentHandler");
      groupToPermissions.put("Application_Auto_Invocation",autoinvoke);
      
      FastVector readdata = new FastVector(4);
      readdata.addElement("javax.microedition.pim.ContactList.read");
      readdata.addElement("javax.microedition.pim.EventList.read");
      readdata.addElement("javax.microedition.pim.ToDoList.read");
      // File read and write permissions sit in the user-data groups alongside the PIM list reads
      // and writes, not in a connection group.
      readdata.addElement("javax.microedition.io.Connector.file.read");
      groupToPermissions.put("Read_User_Data_Access",readdata);
      
      FastVector writedata = new FastVector(5);
      writedata.addElement("javax.microedition.pim.ContactList.write");
      writedata.addElement("javax.microedition.pim.EventList.write");
      writedata.addElement("javax.microedition.pim.ToDoList.write");
      writedata.addElement("javax.microedition.io.Connector.file.write");
      // The AMMS tuner preset permission counts as writing user data.
      writedata.addElement("javax.microedition.amms.control.tuner.setPreset");
      groupToPermissions.put("Write_User_Data_Access",writedata);
      
      FastVector localconn = new FastVector(7);
      localconn.addElement("javax.microedition.io.Connector.comm");
      localconn.addElement("javax.microedition.io.Connector.bluetooth.client");
      localconn.addElement("javax.microedition.io.Connector.obex.client");
      localconn.addElement("javax.microedition.io.Connector.obex.client.tcp");
      localconn.addElement("javax.microedition.io.Connector.bluetooth.server");
      localconn.addElement("javax.microedition.io.Connector.obex.server");
      localconn.addElement("javax.microedition.io.Connector.obex.server.tcp");
      groupToPermissions.put("Local_Connectivity",localconn);
      
      FastVector recording = new FastVector(3);
      recording.addElement("javax.microedition.media.RecordControl.startRecord");
      recording.addElement("javax.microedition.media.control.VideoControl.getSnapshot");
      // Camera shutter feedback is grouped with the recording and snapshot permissions.
      recording.addElement("javax.microedition.amms.control.camera.enableShutterFeedback");
      groupToPermissions.put("Multimedia_Recording", recording);
      
      FastVector communication = new FastVector(3);
      communication.addElement("javax.microedition.apdu.aid");
      communication.addElement("javax.microedition.jcrmi");
      communication.addElement("javax.microedition.apdu.sat");
      groupToPermissions.put("Smart_Card_Communication", communication);
      
      FastVector authentication = new FastVector(1);
      authentication.addElement("javax.microedition.securityservice.CMSMessageSignatureService");
      groupToPermissions.put("Authentication", authentication);
      
      FastVector locationAccess = new FastVector(7);
      locationAccess.addElement("javax.microedition.location.Location");
      locationAccess.addElement("javax.microedition.location.Orientation");
      locationAccess.addElement("javax.microedition.location.ProximityListener");
      locationAccess.addElement("javax.microedition.location.LandmarkStore.read");
      locationAccess.addElement("javax.microedition.location.LandmarkStore.write");
      locationAccess.addElement("javax.microedition.location.LandmarkStore.category");
      locationAccess.addElement("javax.microedition.location.LandmarkStore.management");
      groupToPermissions.put("Location_Access", locationAccess);
      
      FastVector callControl = new FastVector(2);
      callControl.addElement("javax.microedition.io.Connector.sip");
      callControl.addElement("javax.microedition.io.Connector.sips");
      groupToPermissions.put("Call_Control", callControl);

      FastVector messaging = new FastVector(6);
      messaging.addElement("javax.wireless.messaging.sms.send");
      messaging.addElement("javax.wireless.messaging.sms.receive");
      // Connector-level and send/receive messaging permissions share one group, so for example
      // javax.microedition.io.Connector.sms maps to "Messaging".
      messaging.addElement("javax.microedition.io.Connector.sms");
      messaging.addElement("javax.microedition.io.Connector.mms");
      messaging.addElement("javax.wireless.messaging.mms.send");
      messaging.addElement("javax.wireless.messaging.mms.receive");
      groupToPermissions.put("Messaging", messaging);

      FastVector restMessaging = new FastVector(2);
      restMessaging.addElement("javax.microedition.io.Connector.cbs");
      restMessaging.addElement("javax.wireless.messaging.cbs.receive");
      groupToPermissions.put("Restricted_Messaging", restMessaging);

      FastVector phoneCall = new FastVector(1);
      // platformRequest is the only member of Phone_Call.
      phoneCall.addElement("javax.microedition.midlet.platformRequest");
      groupToPermissions.put("Phone_Call", phoneCall);

      FastVector contactless = new FastVector(6);
      contactless.addElement("javax.microedition.contactless.DiscoveryManager");
      contactless.addElement("javax.microedition.contactless.ndef.NDEFTagConnection.write");
      contactless.addElement("javax.microedition.io.Connector.ndef");
      contactless.addElement("javax.microedition.io.Connector.rf");
      contactless.addElement("javax.microedition.io.Connector.sc");
      contactless.addElement("javax.microedition.io.Connector.vtag");
      groupToPermissions.put("Contactless_Communication", contactless);

      // Built only after every group is in place, so the inversion sees all 15 lists.
      permissionToGroup = new Hashtable();
      
      // Hashtable key order is unspecified, so the order in which groups are visited is not fixed;
      // the result does not depend on it because no permission repeats.
      Enumeration groupKeys = groupToPermissions.keys();
      
      while(groupKeys.hasMoreElements()){
        String groupKey = (String) groupKeys.nextElement();
        Enumeration permissionElements = ((FastVector)groupToPermissions.get(groupKey)).elements();
        while(permissionElements.hasMoreElements()){
          Object permission = permissionElements.nextElement();
          // Each permission becomes a key pointing back to its group; for example
          // "javax.microedition.io.Connector.ssl" ends up mapped to "Low_Level_Net_Access".
          permissionToGroup.put(permission,groupKey);
        }
      }
    }
    

}
