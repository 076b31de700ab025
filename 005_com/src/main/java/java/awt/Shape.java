package java.awt;

/**
 * A figure with bounds, as Polygon and Rectangle are, and as a clip is given to Graphics.
 */
public interface Shape {

public Rectangle getBounds();

}
