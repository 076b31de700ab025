package com.ibm.mobileservices.servlet;

import java.io.DataInput;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;

/**
 * <code>PublicationRequestHandler</code> - Base class defining interface for source-specific data synchronizers
 */
public class PublicationRequestHandler  {

    /**
     * Set only by initFromServlet, which is package-private; subclasses read it through
     * getPublicationName.
     */
    private String publicationName;

   /**
   *  Properties file containing initialization parameters
   */
    private Properties initParameters;
    /**
     * Host and port are kept as plain strings and stay null until set.
     */
    private String host;
    private String port;

   /**
   * Protected logger.
   *
   */
    protected Log log;

    /**
    * Set the publication name and initialization parameters
    */
    void initFromServlet(String publicationName, Properties initParameters) {
      this.publicationName=publicationName;
      // The Properties object is stored as given, and getInitParameters returns that same object.
      this.initParameters=initParameters;
    }

   /**
   * Initialize a PublicationRequestHandler so its ready to process notifications
   */
   public void init(ServletConfig config) {

    }

    /**
    * Get the Publication Name
    */
    public final String getPublicationName() {
        return publicationName;
    }

    /**
    * Get Properties file containing initialization parameters
    */
    public final Properties getInitParameters() {
        return initParameters;
    }

   /**
   * This method is called as an entry point for each request
   */
   public void startRequest(PublicationRequestContext prc, int format) throws IOException {

   }

   /**
   * This method is called for each syncml command
   */
   public void handleCommand(PublicationRequestContext prc, HttpSession session,
         int commandId, DataInput in) throws IOException {
   }

   /**
    * Does nothing here, like the other request hooks; subclasses override whichever they need.
    */
   public void completeRequest(PublicationRequestContext prc) throws IOException {
   }

   /**
   * This method is called when a request is completed
   */
   public void cleanup(PublicationRequestContext prc) {
   }

   /**
   * Sets host address.
   *
   * @param h host address
   */
    public void setHostAddress(String h) {
        host=h;
    }

   /**
   * Get host address.
   *
   */
    public String getHostAddress() {
        return host;
    }

   /**
   * Sets port.
   *
   * @param h port
   */
    public void setPort(String h) {
        port=h;
    }

   /**
   * Get port.
   *
   */
    public String getPort() {
        return port;
    }

    /**
    * Set the log instance
    *
    */
    public void setLog(Log log) {
      this.log = log;
    }

    /**
     * Null until setLog is called.
     */
    public Log getLog() {
       return log;
    }

}
