/*
 * Declares setters for a DataSource and a content type string.
 */
package com.ibm.microedition.mmapi;

import javax.microedition.media.protocol.DataSource;

public interface IContentManager {
  public void setDataSource(DataSource dataSource);
  public void setContentType(String type);

}
