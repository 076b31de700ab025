package com.ibm.j9.satsa.types;

/**
* a class that wrapps information on credential element (SM card or smartcard)
*
*  
 * 
*/
public class SEInfo {
	private String managerName = null;
	private String elementId = null;
	private String displayName = null;
	public SEInfo(String managerName,String elementId,String displayName)
	{
		this.managerName = managerName;
		this.elementId = elementId;
		this.displayName = displayName;
	}
	/**
	 * The name of the credential manager representing the provider for this element
	 * @return
	 */
	public String getElementManagerName()
	{
		return this.managerName;
	}
	/**
	 * The Id of the se, must be unique within the credential manager
	 */
	public String getElementId()
	{
		return this.elementId;
	}
	/**
	 * The displayed name for the element
	 */
	public String getDisplayName()
	{
		return this.displayName;
	}
	/**
	 * Returns true if the manager name and elementId are equal, the displayName is not used in the comparison
	 * @param info
	 * @return
	 */
	public boolean equals(SEInfo info)
	{
		// A null info, or a null id or manager name on this object, throws NullPointerException.
		if(!(this.elementId.equals(info.getElementId()))){
			return false;
		}
		if(!(this.managerName.equals(info.getElementManagerName())))
		{
			return false;
		}
		return true;
	}
}
