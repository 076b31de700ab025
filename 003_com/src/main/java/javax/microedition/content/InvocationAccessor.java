/*
 * Gives code outside this package access to Invocation's package-private state through the
 * IInvocationAccessor interface; Invocation's static initializer registers one instance with
 * Access. Most methods forward to package-private getters and setters. copyNextInvocation,
 * writeToStream, readFromStream and the server id pair read or write the fields directly.
 * writeToStream and readFromStream share one binary layout, so any change to one must be made to
 * the other in the same order.
 */
package javax.microedition.content;

import com.ibm.ive.midp.ams.core.SerializableRequest;
import com.ibm.weme.content.IInvocationAccessor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Implementation of the accessor.
 */
class InvocationAccessor implements IInvocationAccessor                                    
{
    public void setInvokingAuthority (Invocation i, String invokingAuthority) {
        i.setInvokingAuthority (invokingAuthority);
    }
    
    public void setInvokingID (Invocation i, String invokingId) {
        i.setInvokingID (invokingId);
    }
    
    public void setInvokingAppName (Invocation i, String invokingAppName) {
        i.setInvokingAppName (invokingAppName);
    }
   
    public void setInvokingSuiteName (Invocation i, String suiteName) {
        i.setInvokingSuiteName (suiteName);
    }

    public void setInvokingAppVendorName (Invocation i, String vendorName) {
        i.setInvokingAppVendorName (vendorName);
    }

    /**
     * The status is stored without any check against the Invocation constants. It also decides
     * what getInvokingAppName, getInvokingAuthority and getInvokingID return: they give their
     * values only while the status is ACTIVE or HOLD.
     */
    public void setStatus (Invocation i, int status) {
        i.setStatus (status);
    }

    public void setPrevious (Invocation i, Invocation previous) {
        i.setPrevious (previous);
    }

    public String getInvokingAppVendorName (Invocation i) {
        return (i.getInvokingAppVendorName ());
    }

    public String getInvokingSuiteName (Invocation i) {
        return (i.getInvokingSuiteName ());
    }
    
    /**
     * The clone gets its own copies of the argument and data arrays, unlike copyNextInvocation,
     * and it does not carry over the content handler class name.
     */
    public Invocation cloneInvocation(Invocation i) {
        return (i.cloneInvocation ());    	
    }    
    
    /**
     * Invocation has no accessor methods for the server id, so this and getServerId use the field
     * itself.
     */
    public void setServerId(Invocation i, int s) {
    	i.fServerId = s;
    }
    
    public int getServerId(Invocation i) {
    	return (i.fServerId);
    }
    
    /**
     * The new Invocation takes every listed field, including the status, which replaces the INIT
     * set by its constructor. The args and data arrays are shared with the source rather than
     * copied, so changing an element changes it in both. fPrevious is not copied and stays null.
     */
    public Invocation copyNextInvocation(Invocation i) {
        Invocation nextInvocation = new Invocation();
    	nextInvocation.fAction = i.fAction;
    	nextInvocation.fId = i.fId;
    	nextInvocation.fType = i.fType;
    	nextInvocation.fUrl = i.fUrl;
    	nextInvocation.fInvokingAuthority = i.fInvokingAuthority;
    	nextInvocation.fInvokingID = i.fInvokingID;
    	nextInvocation.fInvokingAppName = i.fInvokingAppName;
    	nextInvocation.fInvokingRegistryClassName = i.fInvokingRegistryClassName;
    	nextInvocation.fInvokingSuiteName = i.fInvokingSuiteName;
    	nextInvocation.fInvokingAppVendorName = i.fInvokingAppVendorName;
    	nextInvocation.fContentHandlerClassName = i.fContentHandlerClassName;
    	nextInvocation.fServerId = i.fServerId;
    	nextInvocation.fStatus = i.fStatus;
    	nextInvocation.fRegistryId = i.fRegistryId;
        nextInvocation.fIsResponseRequired = i.fIsResponseRequired;
        nextInvocation.fArgs = i.fArgs;
        nextInvocation.fData = i.fData;
    	
    	return (nextInvocation);
    }
    
    /**
     * Each of the four caller-set strings is written as a presence flag, followed by the string
     * only when present, so null survives a round trip. The invoking-side and handler class-name
     * strings are written as an empty string when null, so an empty value also reads back as null.
     * Strings whose encoded form exceeds the 65535-byte writeUTF limit cause an exception.
     */
    public void writeToStream (Invocation i, DataOutputStream dos) throws IOException {
        dos.writeBoolean (i.fAction != null);
        if (i.fAction != null) dos.writeUTF (i.fAction);
        dos.writeBoolean (i.fId != null);
        if (i.fId != null) dos.writeUTF (i.fId);
        dos.writeBoolean (i.fType != null);
        if (i.fType != null) dos.writeUTF (i.fType);
        dos.writeBoolean (i.fUrl != null);
        if (i.fUrl != null) dos.writeUTF (i.fUrl);
        dos.writeUTF (i.fInvokingAuthority == null ? "" : i.fInvokingAuthority);
        dos.writeUTF (i.fInvokingID == null ? "" : i.fInvokingID);
        dos.writeUTF (i.fInvokingAppName == null ? "" : i.fInvokingAppName);
        dos.writeUTF (i.fInvokingRegistryClassName == null ? "" : i.fInvokingRegistryClassName);
        dos.writeUTF (i.fInvokingSuiteName == null ? "" : i.fInvokingSuiteName);
        dos.writeUTF (i.fInvokingAppVendorName == null ? "" : i.fInvokingAppVendorName);
        dos.writeUTF (i.fContentHandlerClassName == null ? "" : i.fContentHandlerClassName);
        dos.writeInt (i.fStatus);
        dos.writeInt (i.fServerId);
        dos.writeInt (i.fRegistryId);
        dos.writeBoolean (i.fIsResponseRequired);
        SerializableRequest.writeArray (i.fArgs, dos);
        SerializableRequest.writeArray (i.fData, dos);
    }

    /**
     * Fields are read in exactly the order writeToStream writes them, and each one overwrites i;
     * fPrevious is left untouched. If the stream ends early, an IOException is thrown partway and
     * i is left partly updated.
     */
    public void readFromStream (Invocation i, DataInputStream dis) throws IOException {
        i.fAction = dis.readBoolean () ? dis.readUTF () : null;
        i.fId = dis.readBoolean () ? dis.readUTF () : null;
        i.fType = dis.readBoolean () ? dis.readUTF () : null;
        i.fUrl = dis.readBoolean () ? dis.readUTF () : null;
        String str = dis.readUTF ();
        i.fInvokingAuthority = str.length () == 0 ? null : str;
        str = dis.readUTF ();
        i.fInvokingID = str.length () == 0 ? null : str;
        str = dis.readUTF ();
        i.fInvokingAppName = str.length () == 0 ? null : str;
        str = dis.readUTF ();
        i.fInvokingRegistryClassName = str.length () == 0 ? null : str;
        str = dis.readUTF ();
        i.fInvokingSuiteName = str.length () == 0 ? null : str;
        str = dis.readUTF ();
        i.fInvokingAppVendorName = str.length () == 0 ? null : str;
        str = dis.readUTF ();
        i.fContentHandlerClassName = str.length () == 0 ? null : str;
        i.fStatus = dis.readInt ();
        i.fServerId = dis.readInt ();
        i.fRegistryId = dis.readInt ();
        i.fIsResponseRequired = dis.readBoolean ();
        i.fArgs = SerializableRequest.readStringArray (dis);
        i.fData = SerializableRequest.readByteArray (dis);
    }

    public String getInvokingRegistryClassName (Invocation i) {
        return i.getInvokingRegistryClassName ();
    }

    public void setInvokingRegistryClassName (Invocation i, String indexId) {
        i.setInvokingRegistryClassName (indexId);
    }

    public String getContentHandlerClassName (Invocation i) {
        return i.getContentHandlerClassName ();
    }

    public void setContentHandlerClassName (Invocation i, String contentHandlerClassName) {
        i.setContentHandlerClassName (contentHandlerClassName);
    }
}
