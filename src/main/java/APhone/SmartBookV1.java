/*
 * Starts the picture book: the first startApp makes the MovePicture canvas and gives it its three
 * commands, while a later one calls regenerate on that same canvas, and both then make it current.
 * Pausing and destroying both call destroyPicture, and the commands exit or flip Ca.music and
 * Ca.debug.
 */
package APhone;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The picture book's MIDlet: shows the MovePicture canvas, with commands to exit and to switch
 * the music and the debug line.
 */
public class SmartBookV1 extends MIDlet implements CommandListener {

    private MovePicture mp;
    Command exit=new Command("Exit", Command.EXIT, 1);
    Command music=new Command("Music", Command.SCREEN, 2);
    Command debug=new Command("Debug", Command.SCREEN, 3);

    protected void startApp(){
        // mp is null only on the first start, so the commands and the listener are added once, and
        // a restart after a pause reuses the canvas.
        if (mp==null){
            mp=new MovePicture(this);
            mp.addCommand(exit);
            mp.addCommand(music);
            mp.addCommand(debug);
            mp.setCommandListener(this);
        }else{
            mp.regenerate();
        }
        Display.getDisplay(this).setCurrent(mp);
    }

    protected void pauseApp(){
        mp.destroyPicture();
    }

    protected void destroyApp(boolean unconditional){
        mp.destroyPicture();
    }

    public void commandAction(Command c, Displayable d){
        if (c==exit){
            // destroyApp runs first, so destroyPicture is called before notifyDestroyed ends the
            // MIDlet.
            destroyApp(true);
            notifyDestroyed();
        }
        if (c==music) Ca.music=!Ca.music;
        if (c==debug) Ca.debug=!Ca.debug;
    }
}
