/*
 * Splits a URL string into public fields: the constructor takes the scheme before the first ':'
 * and steps past the slashes that follow, then parseHierarchy divides the rest into authority
 * (userInfo, host, port), path, query and fragment. toString joins scheme, authority, path, query
 * and fragment back together. Parts not found stay null, and port stays -1.
 */
package com.ibm.oti.connection;

public class UrlParser {
	
	public String scheme;
	public String authority;
	public String path;
	public String query;
	public String fragment;
	public String host;
	public int port = -1;
	public String userInfo;
	public String extra;
	
    public UrlParser(String urlstring) {
		int start = 0;
		int index = 0;
		int endOfString = 0;
		
		if (urlstring != null)
			endOfString = urlstring.length();
		
		if (endOfString != 0) {
			
			index = urlstring.indexOf(':');
			// With no ':' nothing is parsed and every field keeps its default.
			if (index == -1)
				return;
			
			this.scheme = urlstring.substring(start, index);
			
			//if no more char left, it is just a URL scheme
			if (endOfString - 1 <= index)
				return;
			
			start = index + 1;
			// Start moves on by one for each of the next two characters that is '/', so "//host"
			// becomes "host".
			if ((start + 1) < endOfString ) {
				int temp = 0;
				
				if (urlstring.charAt(start) == '/')
					temp++;
				if (urlstring.charAt(start + 1) == '/')
					temp++;
				
				start += temp;

			}
			
			String hierarchPart = urlstring.substring(start, endOfString);
			int length = hierarchPart.length();
			parseHierarchy(hierarchPart, length);
		}
    }
    
    public UrlParser (String protocolScheme, String hierarchPart) {
		// Java string concatenation turns a null scheme into the text "null" before parsing.
		this(protocolScheme + ':' + hierarchPart);
    }
    
    private void parseHierarchy(String hierarchPart, int length) {

		int startFrom = 0;
		int endstring = length;
		int index;
		
		//space is not valid in URL
		index = hierarchPart.indexOf(' ');
		if(index != -1)
			throw new IllegalArgumentException("URI:Space character");
		
		index = hierarchPart.indexOf('/', startFrom);
		
		if(index > endstring)
			return ;
		
		if (index == -1)
			index = endstring;
		
		int queryStart = hierarchPart.indexOf('?');
		if (queryStart != -1 && queryStart < index)
			index = queryStart;
		
		this.authority = hierarchPart.substring(startFrom, index);

		//"http:///index.html" is invalid.
		if(index==0 && this.authority.equals(""))
			throw new IllegalArgumentException("URI:wrong http addr");
		
		int colon;
		// Anything before the last '@' is user info and host starts after it; with no '@',
		// startFrom is 0.
		startFrom = this.authority.lastIndexOf('@') + 1;
		if (startFrom > 0)
			this.userInfo = this.authority.substring(0, startFrom - 1);
		int openBracket = this.authority.indexOf(']', startFrom);
		
		// Searching for ':' from ']' onward keeps colons inside a bracketed IPv6 literal from
		// being read as the port separator.
		if (openBracket == -1)
			colon = this.authority.indexOf(':', startFrom);
		else
			colon = this.authority.indexOf(':', openBracket);
		
		if (colon != -1 && colon < index) {
			// Authority starts at offset 0 of hierarchPart, so index also marks its end:
			// "host:8080/a" gives colon 4, index 9, port 8080. An empty or non-numeric port makes
			// parseInt throw NumberFormatException.
			this.port = Integer.parseInt(this.authority.substring(colon + 1, index));
			this.host = this.authority.substring(startFrom, colon);
		} else {
			this.host = this.authority.substring(startFrom, index);
		}
		
		startFrom = index;
		
		// Query and fragment are searched only from the end of the authority, at the first '/'
		// or '?'.
		int queryIndex = hierarchPart.indexOf('?', startFrom);
		int fragIndex = hierarchPart.indexOf('#', startFrom);
		
		if ((queryIndex == -1) && (fragIndex == -1)) {
			
			if (index < endstring)
				this.path = hierarchPart.substring(index, endstring);
		} else {
			if ((queryIndex == -1) && (fragIndex != -1)) {
				
				if (index < fragIndex){
		    		this.path = hierarchPart.substring(index, fragIndex);
		    		index = fragIndex + 1;
				}
				
				if (index < endstring)
		    		this.fragment = hierarchPart.substring(index, endstring);
				
			} else {
				if ((queryIndex != -1) && (fragIndex == -1)) {
					
					if (index < queryIndex) {
						
						this.path = hierarchPart.substring(index, queryIndex);
						index = queryIndex + 1;
					}
					
					// When the authority ends at '?' itself, no path is set and the query starts
					// one character later.
					if (index == queryIndex)
						index = queryIndex + 1;
					if (index < endstring)
						this.query = hierarchPart.substring(index, endstring);
				} else {
					if ((queryIndex == -1) || (fragIndex == -1))
						return;
					
					if (index < queryIndex) {
						this.path = hierarchPart.substring(index, queryIndex);
						index = queryIndex + 1;
					}
					
					if (index == queryIndex)
						index = queryIndex + 1;
					if (index < fragIndex) {
						this.query = hierarchPart.substring(index, fragIndex);
						index = fragIndex + 1;
					}
		    		
					if (index < endstring)
						this.fragment = hierarchPart.substring(index, endstring);
				}
			}
		}
    }
    
    public String toString () {
		
		String result = new String();
		
		if (this.scheme != null)
			result = this.scheme + ':';
		
		// "//" is written before any non-null authority, whatever the input had; userInfo, host
		// and port are left out because authority already holds them.
		if (this.authority != null)
			result += "//" + this.authority;
		
		if (this.path != null)
			result += this.path;
		
		if (this.query != null)
			result += '?' + this.query;
		
		if (this.fragment != null)
			result += '#' + this.fragment;

		return result;
    }
}
