package com.ibm.weme.content;

import java.util.Hashtable;

import javax.microedition.content.ActionNameMap;

public class PropertiesParser 
{
    private static final String CHAPI_HANDLER = "MicroEdition-Handler-";
    private static final String CHAPI_ID      = "-ID";
    private static final String CHAPI_ACCESS  = "-Access";
    private static final char   COMMA         = ',';
    private static final char   HTAB          = '\u0009';
    private static final char   SPACE         = '\u0020';

    
    private static String [] extractTokens(String value, char separator)
    {
        if (value == null) return new String[0];
        String [] out = new String[50];
        String trimmed = value.trim();
        int k = 0, outCount = 0;
        boolean done = false;
        char [] toks = trimmed.toCharArray();
        
        if (trimmed != null && trimmed.length() > 0)
        {
            while (!done)
            {
                boolean done2 = false;
                int tokStart = -1;
                int tokLen = 0;
                while (!done2)
                {
                    switch (toks[k])
                    {
                        case SPACE:
                        case HTAB:
                            // With a comma separator, blanks belong to the token
                            if (separator == COMMA)
                            {
                                tokLen++;
                                break;
                            }
                        case COMMA:
                            if (tokStart >= 0)
                            {
                                done2 = true;
                            }
                            break;
                        default:
                            tokLen++;
                            if (tokStart < 0)
                            {
                                tokStart = k;
                                tokLen = 1;
                            }
                    }
                    
                    if (k < (toks.length - 1))
                    {
                        k++;
                    }
                    else
                    {
                        done2 = true;
                        done = true;
                    }
                }
                
                out[outCount++] = new String(toks, tokStart, tokLen).trim();
            }
            
            String [] ret = new String[outCount];
            System.arraycopy(out, 0, ret, 0, ret.length);
            
            return ret;               
        }
        else
        {
            return new String[0];
        }
    }
    
    private static String [] extractTokens(String value)
    {
        return extractTokens(value, SPACE);
    }
    
    private static int fieldEnd(String value, int start)
    {
        int end = value.indexOf(COMMA, start);
        if (end < 0 && start < value.length())
            end = value.length();
        return end;
    }
    
    public static ContentHandlerServer_AmsImpl decode(Hashtable appProps, int count)    
    {
        String value = (String) appProps.get(CHAPI_HANDLER + count);
        
        if (value == null)
            return null;
        
        String appName = (String) appProps.get("MIDlet-Name");
        String vendor =  (String) appProps.get("MIDlet-Vendor");
        String version = (String) appProps.get("MIDlet-Version");
        
        ContentHandlerServer_AmsImpl ch = new ContentHandlerServer_AmsImpl(0);
        ch.createProxy();
        
        ch.fApplicationName = appName;
        ch.fVendor = vendor;
        ch.fVersion = version;
        
        int start = 0;
        int end = fieldEnd(value, start);
        ch.fClassName = value.substring(start, end).trim();
        start = end+1;
        end = fieldEnd(value, start);
        if (end > 0)
        {
            ch.fTypes = extractTokens(value.substring(start, end));
            start = end+1;
            end = fieldEnd(value, start);
            if (end > 0)
            {
                ch.fSuffixes = extractTokens(value.substring(start, end));
                start = end+1;
                end = fieldEnd(value, start);
                if (end > 0)
                {
                    ch.fActions = extractTokens(value.substring(start, end));
                    start = end+1;
                    end = value.indexOf(COMMA, start);
                    if (end > 0 ||  start < value.length())
                    {
                        // we have at least one action name map
                        String [] actionNameMaps = extractTokens(value.substring(start, value.length()));
                        if (actionNameMaps.length > 0)
                        {
                            ActionNameMap [] nameMaps = new ActionNameMap[actionNameMaps.length];
                            for (int i=0; i < actionNameMaps.length; i++)
                            {
                                // get property
                                String [] names = extractTokens((String) appProps.get(
                                        CHAPI_HANDLER + count + "-" + actionNameMaps[i]), COMMA);
                                nameMaps[i] = new ActionNameMap(ch.fActions, names, actionNameMaps[i]);
                            }
                            ch.fActionNameMaps = nameMaps;
                        }
                    }
                }
            }
        }
        
        // Generate an ID when none is given
        String id = (String) appProps.get(CHAPI_HANDLER + count + CHAPI_ID);
        if (id == null)
        {
            id = IdFactory.generateId(appName, vendor, ch.fClassName);
        }
        ch.fId = id;
        
        String allowed = (String) appProps.get(CHAPI_HANDLER + count + CHAPI_ACCESS);
        ch.fAccessAllowedIds = extractTokens(allowed);

        // Take the UI name from the MIDlet entry with the handler's class,
        // else use the application name
        count = 1;
        
        while (true)
        {
            value = (String) appProps.get("MIDlet-" + count);
            
            if (value != null && 
                value.substring(value.lastIndexOf(',') + 1).trim().equals(ch.fClassName) == false)
                count++;
            else
                break;
        }
        
        if (value != null)
            ch.fAppUiName = value.substring(0, value.indexOf(','));
        else
            ch.fAppUiName = ch.fApplicationName;
        
        return ch;
    }
    
}
