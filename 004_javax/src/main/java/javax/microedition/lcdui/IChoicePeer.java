/*
 * Index-based updates a choice peer receives to mirror changes to entry text, images, fonts,
 * selection and fit policy.
 */
package javax.microedition.lcdui;

interface IChoicePeer {

    void insert(int index, String e, Image img);
    
    void delete(int index);
    
    void deleteAll();
    
    void set(int index, String e, Image img);

    void setFont(int index, Font font);

    void setSelectedIndex(int index, boolean b);
    
    void setFitPolicy(int policy);
}
