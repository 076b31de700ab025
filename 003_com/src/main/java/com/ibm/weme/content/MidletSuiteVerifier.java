package com.ibm.weme.content;

import com.ibm.ive.midp.FastVector;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.MidpMsg;
import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.core.IInstallAdviser;
import com.ibm.ive.midp.ams.core.IMidletSuiteVerifier;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.security.midp.SecurityPolicy;

import java.util.Hashtable;

/**
 * The Midlet suite verification point for Content Handler API on WEME.
 */
public class MidletSuiteVerifier implements IMidletSuiteVerifier
{
    // Message ID for errors
    public static final int STATUS_CHAPI_CONFLICTS_WITH_INSTALLED_HANDLERS = 938;
    /**
     * These status codes travel in the AmsException raised when the suite is refused.
     */
    public static final int STATUS_CHAPI_INSTALL_FAILED   = 939;

    public MidletSuiteVerifier()
    {
    }
    
    public void verifyMidletSuite(IInstallAdviser adviser, MidletSuiteInfo info) throws AmsException
    {
        Hashtable appProps = info.getAppProperties();

        String  id         = null;
        String  typeStr    = null;
        String  actionStr  = null;
        String  extraStr   = null; // The list of action name maps
        boolean idFound    = false;
        int     instance   = 1;

        
        // Handler numbering must run from 1 without gaps; the scan stops at the first missing
        // MicroEdition-Handler-<n>-ID.
        while (true)
        {
            id = (String) appProps.get("MicroEdition-Handler-" + instance + "-ID");
            
            if (id == null)
                break;

            idFound = true;

            // Trimming removes the blanks at both ends, so any whitespace or control character
            // left is inside the ID. For example, "com.x app" is refused.
            if (hasBlankOrControl(id.trim()))
                throw new AmsException(STATUS_CHAPI_INSTALL_FAILED,
                        "A content handler ID must not contain control characters or whitespace.");
                
            instance++;
        }
        
        // This second pass walks the MicroEdition-Handler-<n> values, again from 1 until the first
        // missing index.
        instance = 1;
        
        while (true)
        {
            String value = (String) appProps.get("MicroEdition-Handler-" + instance);

            if (value == null)
                break;
            
            // These fields are cleared for each handler so that values from the previous entry do
            // not carry over.
            typeStr = actionStr = extraStr = null;

            String   name;    // The types field; not checked further.
            FastVector   actionNameList    = new FastVector();
            int      start = 0;
            int      end = value.indexOf(',');

            // A value with no comma is accepted when it is not blank, and it holds only the class
            // name.
            if (end < 0)
            {
                // No comma: an empty value is a bad entry
                if (value.trim().length() == 0)
                    throw new AmsException(STATUS_CHAPI_INSTALL_FAILED,
                            "No valid classname specified for Content Handler " + instance);

            }
            else
            {
                // The classname before the first comma must not be empty
                if (value.substring(start, end).trim().length() == 0)
                {
                         
                    throw new AmsException(STATUS_CHAPI_INSTALL_FAILED,
                               "No valid classname specified for Content Handler " + instance);
                }
                
                // value has at least 1 comma
                start = end + 1;
                end = value.indexOf(',', start);

                if (end < 0)
                {
                    // Exactly one comma: the rest is the type list
                    name = value.substring(start);
                }
                else
                {
                    // second comma sets off the type
                    name = value.substring(start);
                    start = end + 1;
                    end = value.indexOf(',', start);
                    
                    if (end < 0)
                    {
                        // Exactly two commas: the rest is the suffix list
                        typeStr = value.substring(start);
                    }
                    else
                    {
                        // At least three commas: suffixes, then actions
                        typeStr = value.substring(start, end);
                        start = end + 1;    // move out of delimiter               
                        end = value.indexOf(',', start);
                        
                        if (end < 0)
                        {
                            // Exactly three commas: the rest is the action list
                            actionStr = value.substring(start);
                        }
                        else
                        {
                            // At least 4 comma's
                            // Action sandwiched between them
                            actionStr = value.substring(start, end);
                            start = end + 1;    // move out of delimiter               
                            
                            // The rest lists the action name maps
                            extraStr = value.substring(end + 1).trim();

                            // A remainder that is only blanks counts as no action name maps.
                            if (extraStr.length() == 0)
                                extraStr = null;
                        }
                    }
                }
            }
            
            // tokenize what we found        
            if (actionStr != null)
            {
                // Setup an Action list for this Content Handler
                String  action;
                actionStr = actionStr.trim();
                int     actionSpace;

                start = 0;
                
                while (true)
                {
                    // Actions are split on single spaces. A tab inside a token cuts it short, and
                    // repeated blanks are skipped. For example, "open  edit" gives "open" and
                    // "edit".
                    actionSpace = actionStr.indexOf(' ', start);
                    if (actionSpace > 0)
                    {
                        if (actionStr.substring(start, actionSpace).indexOf('\t', 0) > 0)
                            actionSpace = start + (actionStr.substring(start, actionSpace)).indexOf('\t', 0);
                        
                        if (actionSpace == start)
                        {
                            start = actionSpace + 1;   // skip white space
                            continue;
                        }
                        else
                        {
                            action = actionStr.substring(start, actionSpace); 
                        }
                    }
                    else
                        action = actionStr.substring(start);
                        
                    actionNameList.addElement(action);
                    
                    // With no space left, the last token has just been added, so the loop ends.
                    if (actionSpace > 0)
                        start = actionSpace + 1;  // move past space for next token
                    else
                        break;
                }
            }
                    
            if (extraStr != null)
            {
                // Now process the action to name string mappings
                extraStr = extraStr.trim();
                
                int    comma  = 0;
                String compareString = null;
                String mapName    = null;
                start = 0;
                
                while (true)
                {
                    // Map names are separated by spaces, not commas. Each one names its own
                    // attribute, MicroEdition-Handler-<n>-<map>.
                    comma = extraStr.indexOf(' ', start);

                    if (comma > 0)
                    {
                        mapName = extraStr.substring(start, comma);
                    
                        compareString = (String) appProps.get("MicroEdition-Handler-" + instance + "-" + mapName);

                        if (compareString != null)
                        {
                            // Each action name map must give one name per action. For example,
                            // actions "open edit" need a map like "Open,Edit".
                            if (matchActionNames(compareString, actionNameList.size()) == false)
                                throw new AmsException(STATUS_CHAPI_INSTALL_FAILED,
                                    "Mismatched Action Names for " + 
                                    ("MicroEdition-Handler-" + instance + "-" + mapName));
                        }
                        else
                        {
                            throw new AmsException(STATUS_CHAPI_INSTALL_FAILED,
                               "The required field " + 
                               ("MicroEdition-Handler-" + instance + "-" + mapName) +
                               " is missing from the JAD file.");
                        }
                    
                        start = comma + 1;
                    }
                    else
                        break;
                }

                // The last map name has no space after it, so it is checked here after the loop.
                if (start < extraStr.length())
                {
                    mapName = extraStr.substring(start);
                
                    compareString = (String) appProps.get("MicroEdition-Handler-" + instance + "-" + mapName);

                    if (compareString != null)
                    {
                        if (matchActionNames(compareString, actionNameList.size()) == false)
                            throw new AmsException(STATUS_CHAPI_INSTALL_FAILED,
                                "Mismatched Action Names for " + 
                                ("MicroEdition-Handler-" + instance + "-" + mapName));
                    }
                    else
                    {
                        throw new AmsException(STATUS_CHAPI_INSTALL_FAILED,
                           "The required field " +
                           ("MicroEdition-Handler-" + instance + "-" + mapName) +
                           " is missing from the JAD file.");
                    }
                }
            }

                // The handler's own index is passed as the count, so only earlier handlers are
                // scanned for overlapping IDs.
                if (isDuplicateID((String) appProps.get("MicroEdition-Handler-" + instance + "-ID"),
                        instance, info) == true)
                    throw new AmsException(STATUS_CHAPI_CONFLICTS_WITH_INSTALLED_HANDLERS,
                        "This content handler's information conflicts with other content handlers"
                      + "Duplicate Content Handler ID. Can not install this content handler");

                // A trusted suite registering handlers statically must request
                // the ContentHandler permission.
                if (idFound &&
                        (info.getSecurityDomain().equals("untrusted") == false) && 
                        !hasContentHandlerPermission((String) appProps.get("MIDlet-Permissions")))
                {
                    // if failure, return with exception
                    throw new AmsException(910,
                        "A trusted MIDlet Suite performing static ContentHandler registration must request the javax.microedition.content.ContentHandler permission.");
                }

                // For an unsigned suite, the handler attributes of the JAD
                // must match those of the JAR manifest.
                if (info.getKeyPrincipalName() == null) 
                {
                    Hashtable jadProps = info.getAppProperties();
                    
                    if (jadProps != null) 
                    {
                        // The manifest properties come from the midlet manager of the current
                        // entity.
                        Hashtable manifestProps = ((MidletEntity)
                           BaseEntity.getCurrentBaseEntity()).getMidletManager().getProperties(); 

                        String jadAttrStr = null;
                        String manifestAttrStr = null;
                        int count = 1;
                        
                        if ((manifestProps != null) && (jadProps != null))
                        {
                            // Manifest entries are walked from 1 while they exist. The walk stops
                            // early when the JAD lacks the same index, and any differing value
                            // fails with 905.
                            while ((jadAttrStr = (String) manifestProps.get("MicroEdition-Handler-" + count))
                                        != null)
                            {
                                if ((manifestAttrStr = (String) jadProps.get("MicroEdition-Handler-" + count))
                                        == null)
                                    break;
                                
                                if ((manifestAttrStr != null) && (jadAttrStr != null) &&
                                        (!jadAttrStr.equals(manifestAttrStr) ))
                                    throw new AmsException(905,
                                        "ContentHandler attribute mismatch found between JAD file and JAR-Manifest.");
                                
                                count++;
                            }
                        }
                    }
                }
                
                // Refuse the install when the domain denies the ContentHandler permission
                String notify = (String) appProps.get("MIDlet-Install-Notify");
                
                String domainName = info.getSecurityDomain();
            
                // The highest level the suite's protection domain allows for the ContentHandler
                // permission decides whether the install may go on.
                int permission = SecurityPolicy.getInstance().findDomain(domainName)
                    .getPermission("javax.microedition.content.ContentHandler");
            
                // Level 1 means the permission is denied
                if (permission == 1) 
                {
                    // The MIDlet-Install-Notify value is handed to the exception along with the
                    // message.
                    throw new AmsException(20,
                        MidpMsg.getString("InstallProcess.checkPermissions.error.permission_not_granted",
                        "javax.microedition.content.ContentHandler"), notify);
                }
         
            instance++;

        }
    }
    
    /**
     * The list is comma separated. Each entry is trimmed before it is compared, and a null list
     * means the permission is absent.
     */
    boolean hasContentHandlerPermission(String permissionList)
    {
        
        if (permissionList == null)
            return false;
        
        int position = 0;
        String permission = permissionList.trim();

        while (true)
        {
            position = permission.indexOf(',');

            if (position > 0)
            {
                if (permission.substring(0, position).trim().equals("javax.microedition.content.ContentHandler"))
                    return true;

                permission = permission.substring(position + 1);
            }
            else
                break;
        }

        // The last entry, or the only one, has no comma after it and is checked here.
        if (permission.trim().equals("javax.microedition.content.ContentHandler"))
            return true;
        else
            return false;
    }

    boolean isDuplicateID(String id, int numberOfHandlers, MidletSuiteInfo info)
    {
        Hashtable appProps = info.getAppProperties();
        
        if (id == null)
            return false;
        
        // First search the persistent registry
        ContentHandlerServerImpl ch = ContentHandlerRegistry.getDefault()
            .searchForMatchingId(id);
        
        // An installed handler with the same ID is accepted only when
        // it has the same class name.
        if (ch != null)
        {
            int start = 0;
            String value = (String) appProps.get("MicroEdition-Handler-" + numberOfHandlers);
            // A value without a comma holds only the class name.
            int comma = value.indexOf(',');
            String classname = (comma < 0) ? value : value.substring(start, comma);
            if (ch.getClassName().equals(classname) == true)
                return false;
            else
                return true;
        }

        /*
         * ID is not installed. It still conflicts when it overlaps
         * the ID of a handler listed before this one.
         */        
        int                     count       = 1;    // Set up as count, but act as pointer
        
        // Only handlers numbered below this one are compared, so each pair of handlers is checked
        // once.
        while (count < numberOfHandlers)
        {
            String existingID = (String) appProps.get("MicroEdition-Handler-" + count 
                + "-ID");
            
            // IDs conflict when either one is a prefix of the other. For example, "com.a" and
            // "com.ab" conflict, and two equal IDs do too.
            if (existingID.startsWith(id) || id.startsWith(existingID))
                return true;

            count++;
        }
        
        return false;
    }

    private boolean hasBlankOrControl(String s)
    {
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c <= ' ' || (c >= '\u007f' && c <= '\u009f'))
                return true;
        }
        return false;
    }

    /**
     * An empty names string counts as 1 and a null one as 0. For example, "Open,Edit,Print" counts
     * 3.
     */
    boolean matchActionNames(String initString, int ActionCount)
    {
        int count = 0, start = 0;
        int comma = 0;

        // Count the comma separated names
        if (initString != null)
        {
            while ((comma = initString.indexOf(',', start)) > 0)
            {
                count++;
                start = comma + 1;
            }

            // Add one more to account for the entry without the comma
            count++;
        }
            
        // The install fails unless the name count equals the action count exactly.
        if (count == ActionCount)
            return true;
        else
            return false;
    }
    
}
