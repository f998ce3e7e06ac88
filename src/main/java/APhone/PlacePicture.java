package APhone;

/**
 * What ShowText calls on the picture canvas.
 */
public interface PlacePicture {

    /** Queues the redraw of the screen that the canvas shows again. */
    void startOnOld();

    /** Makes the pictures whose names hold the text the found ones. */
    void findText(String text);
}
