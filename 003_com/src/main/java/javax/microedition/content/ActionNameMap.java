package javax.microedition.content;

/**
 * An ActionNameMap maps actions to action names for a given 
 * locale in the scope of one ContentHandler. 
 */
final public class ActionNameMap {
	
	/**
	 * Actions
	 */
	private String[] fActions;

	/**
	 * Action names
	 */
	private String[] fActionNames;

	/**
	 * Locale for which this map provides an action / name mapping
	 */
	private String fLocale;
	
	/**
	 * Constructor for the ActionNameMap.
	 *
	 * @param actions list of the actions supported
	 * @param actionNames localized "names" for the actions supported. 
	 *                    Names will described the action for interactive 
	 *                    display
	 * @param locale for which this action, action name map is appropriate
	 * @throws NullPointerException if any parameter is null
	 * @throws IllegalArgumentException if an empty array (0 length) is passed in
	 *         for either groups or if they have an unequal number of elements
	 */
	public ActionNameMap(String[] actions, String[] actionNames, String locale) 
	       throws IllegalArgumentException, NullPointerException {
		
		if(actions == null || actionNames == null || locale == null) 
			throw new NullPointerException();
		
		// Both arrays must be non-empty and parallel: actionNames[i] is the name of actions[i].
		if(actions.length == 0 || actionNames.length == 0 || actions.length != actionNames.length)
			throw new IllegalArgumentException();
		
		// Null elements are rejected here, before the duplicate check calls equals on each action.
		for (int i = 0; i < actions.length; i++) 
		{
		    if ((actions[i] == null) || (actionNames[i] == null))
		        throw new NullPointerException ("Array contains null element: " + actions[i] + " ^ " + actionNames[i]);
		}
		
		// Only actions must be unique; duplicate names are accepted.
		checkForDuplicates(actions);
		
		// The caller's arrays are stored without copying, so later changes to them show through
		// this map.
		fActionNames = actionNames;
		fActions = actions;
		fLocale = locale;
	}

	/**
	 * Checks for duplicates  in a passed-in array of Strings.
	 * 
	 * @param arrayToCheck the String array that needs to be searched for dupes
	 */
	private void checkForDuplicates(String[] arrayToCheck) {
		// Compares every pair once: n actions take n*(n-1)/2 comparisons, e.g. 6 for 4 actions.
		for(int actionIndex=0; actionIndex<arrayToCheck.length; actionIndex++) {
			String actionToCheck = arrayToCheck[actionIndex];
			for(int innerIndex=actionIndex+1; innerIndex<arrayToCheck.length; innerIndex++) {
				String aString = arrayToCheck[innerIndex];
				if(actionToCheck.equals(aString))
					throw new IllegalArgumentException("Duplicate actions");
			}
		}
	}
	
	/**
	 * Returns name of given action string, or null if there is no matching action.
	 * Actions are compared based on exact character matching.
	 *
	 * @param action action for which name is queried
	 * @return name for action, or null if there is no matching action.
	 * @throws NullPointerException if the passed in action is null.
	 */
	public String getActionName(String action) {
		if(action == null)
			throw new NullPointerException();
		
		String actionName = null;
		// Actions are unique, so at most one index can match.
		for(int actionIndex=0; actionIndex<fActions.length;actionIndex++) {
			if(action.equals(fActions[actionIndex])) {
				actionName = fActionNames[actionIndex];
				break;
			}
		}
		
		return actionName;
	}
	
	/**
	 * Returns action string matching given name, or null if there is no matching 
	 * action. Actions are compared based on exact character matching.
	 *
	 * @param actionName Name string for which action should be returned
	 * @return Action string or null if there is no mapping for the action
	 * @throws NullPointerException if the passed-in action name is null.
	 */
	public String getAction(String actionName) {
		if(actionName == null)
			throw new NullPointerException();

		String action = null;
		// Names may repeat; the lowest index with an equal name wins.
		for(int actionIndex=0; actionIndex<fActionNames.length;actionIndex++) {
			if(actionName.equals(fActionNames[actionIndex])) {
				action = fActions[actionIndex];
				break;
			}
		}
		
		return action;
	}
	
	/**
	 * Returns action string matching given index. The indices should 
	 * not be considered to be stable e.g. order of actions listed here 
	 * should be considered arbitrary.
	 *
	 * @param   index index of the ACTION string to be returned
	 * @return  action identified by the index
	 * @throws  IndexOutOfBoundsException if the passed-in index is not a valid
	 *          action index
	 */
	public String getAction(int index) {
		if(index < 0 || index >= fActions.length)
			throw new IndexOutOfBoundsException();
		return fActions[index];
	}
	
	/**
	 * Returns name matching given index. The indices should 
	 * not be considered to be stable e.g. order of actions listed here 
	 * should be considered arbitrary.
	 *
	 * @param   index index of the NAME string to be returned
	 * @return  name identified by the index
	 * @throws  IndexOutOfBoundsException if the passed-in index is not a valid
	 *          action name index
	 */
	public String getActionName(int index) {
		// Checks against fActions.length, which the constructor keeps equal to
		// fActionNames.length.
		if(index < 0 || index >= fActions.length)
			throw new IndexOutOfBoundsException();
		return fActionNames[index];
	}

	/**
	 * Returns the locale with which this map is associated
	 * 
	 * @return the locale for which this map is appropriate
	 */
	public String getLocale() {
		return fLocale;
	}

	/**
	 * Return the number of mapped actions.
	 * 
	 * @return the number of mapped actions.
	 */
	public int size() {
		return fActions.length;
	}

}
