/*
 * Describes an 8-byte native alert template as four unsigned 16-bit fields: alert type, help
 * resource ID, button count and default button. They are reached through OSBase at offsets 0, 2, 4
 * and 6 from the inherited pointer. The no-argument constructor and newArray allocate memory,
 * while the other constructors only wrap an address or another MemPtr.
 */
package com.ibm.oti.palmos;

public class AlertTemplateType extends MemPtr {
    
    public final static int sizeof = 8;
    
    public final static int alertType = 0;
    public final static int helpRscID = 2;
    public final static int numButtons = 4;
    public final static int defaultButton = 6;
    
    public final static AlertTemplateType NULL = new AlertTemplateType (0);
    
    public AlertTemplateType() {
        super();
        this.alloc(sizeof);
    }
    
    public static AlertTemplateType newArray (int number) {
        AlertTemplateType obj = new AlertTemplateType(0);
        obj.alloc(number * sizeof);
        return obj;
    }
    
    public AlertTemplateType(MemPtr obj, int offs) {
        super(obj, offs);
    }
    
    public AlertTemplateType(int cPtr) {
        super(cPtr);
    }
    
    public AlertTemplateType(MemPtr ptr) {
        super(ptr);
    }
    
    /**
     * Element n starts at byte n * 8, so element 1 of a newArray(2) block is at offset 8; the
     * result shares memory with this object.
     */
    public AlertTemplateType getElementAt(int n) {
        AlertTemplateType ptr = new AlertTemplateType(0);
        ptr.baseOn(this, n * sizeof);
        return ptr;
    }

    public void setAlertType (int alertType) {
        OSBase.setUShort(this.pointer + 0, alertType);
    }
    
    public int getAlertType () {
        return OSBase.getUShort (this.pointer + 0);
    }
    
    public void setHelpRscID (int helpRscID) {
        OSBase.setUShort(this.pointer + 2, helpRscID);
    }
    
    public int getHelpRscID () {
        return OSBase.getUShort (this.pointer + 2);
    }
    
    public void setNumButtons (int numButtons) {
        OSBase.setUShort(this.pointer + 4, numButtons);
    }
    
    public int getNumButtons () {
        return OSBase.getUShort (this.pointer + 4);
    }
    
    public void setDefaultButton (int defaultButton) {
        OSBase.setUShort(this.pointer + 6, defaultButton);
    }
    
    public int getDefaultButton () {
        return OSBase.getUShort (this.pointer + 6);
    }
    
}
