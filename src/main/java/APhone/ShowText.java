package APhone;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The screens shown over the picture canvas: the search text box and the guide's alert. Both
 * return to the canvas, which is drawn again through startOnOld.
 */
public class ShowText implements CommandListener {

    private SmartBookV1 sb;
    private PlacePicture place;
    private TextBox box=new TextBox("Search", "", 20, TextField.ANY);

    public ShowText(SmartBookV1 sb, PlacePicture place){
        this.sb=sb;
        this.place=place;
        box.addCommand(new Command("OK", Command.OK, 1));
        box.setCommandListener(this);
    }

    /** Names the enlarged picture in an alert while the guide is on. */
    public void showAlert(MakePicts pict){
        if (!Ca.guid) return;
        place.startOnOld();
        Display.getDisplay(sb).setCurrent(new Alert("Guide", pict.getFigText(), null, AlertType.INFO),
                (Displayable) place);
    }

    public void showTextInput(MakePicts pict){
        place.startOnOld();
        Display.getDisplay(sb).setCurrent(box);
    }

    /** OK: the pictures whose names hold the text become the found ones. */
    public void commandAction(Command c, Displayable d){
        place.findText(box.getString());
        Display.getDisplay(sb).setCurrent((Displayable) place);
    }
}
