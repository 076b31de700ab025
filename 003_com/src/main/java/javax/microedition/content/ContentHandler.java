package javax.microedition.content;

/**
 * A registered content handler as the registry reports it: its types, suffixes, actions with
 * their localized names, and the application that provides it.
 */
public interface ContentHandler {
	public String getType(int index);

	public int getTypeCount();

	public boolean hasType(String type);

	public String getSuffix(int index);

	public int getSuffixCount();

	public boolean hasSuffix(String suffix);

	public String getAction(int index);

	public int getActionCount();

	public boolean hasAction(String action);

	public ActionNameMap getActionNameMap();

	public ActionNameMap getActionNameMap(int index);

	public ActionNameMap getActionNameMap(String locale);

	public int getActionNameMapCount();

	public String getAppName();

	public String getVersion();

	public String getID();

	public String getAuthority();
}
