/*
 * Maps the 68-byte form record. It holds an embedded 40-byte window at offset 0, then the form ID
 * and a 4-byte attribute block. Next come pointers to the saved bits behind the form and to the
 * event handler, several unsigned 16-bit IDs and counts, and a pointer to the object list at 64.
 * Embedded parts come back as views built on this record, while pointer fields are read as
 * addresses and wrapped in new objects.
 */
package com.ibm.oti.palmos;

public class FormType extends MemPtr {
	public static final int sizeof = 68;

	public static final int window = 0;             
	public static final int formId = 40;             
	public static final int attr = 42;               
	public static final int bitsBehindForm = 46;     
	public static final int handler = 50;            
	public static final int focus = 54;              
	public static final int defaultButton = 56;      
	public static final int helpRscId = 58;          
	public static final int menuRscId = 60;          
	public static final int numObjects = 62;         
	/**
	 * The offsets leave 40 bytes for window (0 to 39), 4 for attr (42 to 45) and 4 for each
	 * pointer field.
	 */
	public static final int objects = 64;            /*  FormObjListPtr  */

	public static final FormType NULL = new FormType(0);

public FormType() {
	alloc(sizeof);
}

public static FormType newArray(int elements) {
	FormType t = new FormType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FormType(MemPtr p, int offset) {
	super(p, offset);
}

public FormType(int i) {
	super(i);
}

public FormType(MemPtr p) {
	super(p);
}

/**
 * The stride is 68 bytes, so index 2 starts at offset 136.
 */
public FormType getElementAt(int index) {
	FormType element = new FormType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public WindowType getWindow() {
	return new WindowType(this, window);
}

public void setFormId(int value) {
	OSBase.setUShort(pointer+formId, value);
}

public int getFormId() {
	return OSBase.getUShort(pointer+formId);
}

public FormAttrType getAttr() {
	return new FormAttrType(this,attr);
}

public void setBitsBehindForm(WindowType value) {
	OSBase.setPointer(pointer+bitsBehindForm, value.pointer);
}

public WindowType getBitsBehindForm() {
	return new WindowType(OSBase.getPointer(pointer+bitsBehindForm));
}

/**
 * Stores only the address held in value.pointer, at offset 50. A null value throws
 * NullPointerException.
 */
public void setHandler(Callback value) {
	OSBase.setPointer(pointer+handler, value.pointer);
}

public Callback getHandler() {
	return new Callback(OSBase.getPointer(pointer+handler));
}

public void setFocus(int value) {
	OSBase.setUShort(pointer+focus, value);
}

public int getFocus() {
	return OSBase.getUShort(pointer+focus);
}

public void setDefaultButton(int value) {
	OSBase.setUShort(pointer+defaultButton, value);
}

public int getDefaultButton() {
	return OSBase.getUShort(pointer+defaultButton);
}

public void setHelpRscId(int value) {
	OSBase.setUShort(pointer+helpRscId, value);
}

public int getHelpRscId() {
	return OSBase.getUShort(pointer+helpRscId);
}

public void setMenuRscId(int value) {
	OSBase.setUShort(pointer+menuRscId, value);
}

public int getMenuRscId() {
	return OSBase.getUShort(pointer+menuRscId);
}

public void setNumObjects(int value) {
	OSBase.setUShort(pointer+numObjects, value);
}

public int getNumObjects() {
	return OSBase.getUShort(pointer+numObjects);
}

public void setObjects(FormObjListType value) {
	OSBase.setPointer(pointer+objects, value.pointer);
}

/**
 * The list is not bounded here. getObjects().getElementAt(i) reaches entry i at 6*i bytes, and
 * numObjects is stored separately in the field at offset 62.
 */
public FormObjListType getObjects() {
	return new FormObjListType(OSBase.getPointer(pointer+objects));
}

}
