package com.ibm.oti.connection;

/**
 * Parameters of a connection string, the part after the first ';' as in
 * "file:///a.txt;append=true".
 */
public class ConnectionUtil {

	/**
	 * The parameters of a connection string that has none.
	 */
	public static final String[][] NO_PARAMETERS = new String[0][];

	/**
	 * Splits "key1=value1;key2=value2" into {{"key1", "value1"}, {"key2", "value2"}}. A
	 * parameter without '=' has a null value.
	 */
	public static String[][] getParameters(String parameters) {
		int count = 1;
		for (int i = 0; i < parameters.length(); i++)
			if (parameters.charAt(i) == ';')
				count++;
		String[][] result = new String[count][2];
		int start = 0;
		for (int i = 0; i < count; i++) {
			int end = parameters.indexOf(';', start);
			if (end == -1)
				end = parameters.length();
			String parameter = parameters.substring(start, end);
			int equals = parameter.indexOf('=');
			if (equals == -1) {
				result[i][0] = parameter.trim();
			} else {
				result[i][0] = parameter.substring(0, equals).trim();
				result[i][1] = parameter.substring(equals + 1).trim();
			}
			start = end + 1;
		}
		return result;
	}
}
