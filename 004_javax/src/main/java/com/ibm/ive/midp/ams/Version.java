/*
 * Holds a dotted version string as a fixed number of integer components, three here, and compares
 * versions. The constructor parses through setVersion and parseComponents. isOlderThan and
 * isNewerThan compare the zero-padded strings from format, while matches compares components one
 * by one.
 */
package com.ibm.ive.midp.ams;

public class Version {
    
    /**
     * Instance initializers run before the constructor body, so this is set before setVersion
     * sizes the array with it.
     */
    private int componentCount = getComponentCount();;
    private int[] components;

    public Version(String version) {
        setVersion(version);
    }
    
    /**
     * Format the version number in string form.
     * @return the components, each zero-padded to four digits, joined by dots
     */
    public String format() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < componentCount; i++) {
            // Padding to four digits makes string order match numeric order for components up to
            // 9999. For example, "1.10" formats as 0001.0010.0000, which sorts after the
            // 0001.0009.0000 produced from "1.9".
            buffer.append(padLeft(Integer.toString(components[i]), '0', 4));
            if (i + 1 < componentCount) buffer.append(".");
        }
        return buffer.toString();
    }

    public int[] getComponents() {
        return components;
    }

    public boolean isOlderThan(Version aVersion) {
        if (format().compareTo(aVersion.format()) < 0) return true;
        return false;
    }

    public boolean matchesComponents(Version aVersion) {
        int[] otherComponents = aVersion.getComponents();
        for (int i = 0; i < componentCount; i++) {
            if (components[i] != otherComponents[i]) return false;
        }
        return true;
    }

    public boolean matches(String aVersion) {
        return matchesComponents(new Version(aVersion));
    }

    public int getComponentCount() {
        return 3;
    }

    void setVersion(String version) {
        components = new int[componentCount];
        for (int i = 0; i < componentCount; i++) {
            components[i] = 0;
        }
        // Null or blank input leaves the version as 0.0.0.
        if (version == null || version.trim().length() == 0) return;
        components = parseComponents(version.trim(), componentCount);
    }

    public boolean isNewerThan(Version aVersion) {
        if (format().compareTo(aVersion.format()) > 0) return true;
        return false;
    }

    String padLeft(String aName, char aChar, int aSize) {
        StringBuffer buffer = new StringBuffer(aName);
        int charsToInsert = aSize - buffer.length();
        for (int i = 0; i < charsToInsert; i++) {
            buffer.insert(0, aChar);
        }
        return buffer.toString();
    }

    int[] parseComponents(String aName, int aSize) {
        int[] theComponents = new int[aSize];
        int i = 0;
        int length = aName.length();
        String field = "";
        for (int j = 0; j < length; j++) {
            char c = aName.charAt(j);
            if (c == '.') {
                if (i < aSize) {
                    theComponents[i] = Integer.parseInt(field);
                }
                i++;
                field = "";
            } else {
                field = field + c;
            }
        }
        if (field.length() > 0 && i < aSize) {
            theComponents[i] = Integer.parseInt(field);
        }
        return theComponents;
    }

}
