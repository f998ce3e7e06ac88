/*
 * Runs SmartBookV1 once under MicroEmulator's headless launcher, then gives each test a fresh
 * MovePicture that is made current and left until its fPict queue is empty. press sends directions
 * straight to setDirection and paints after each one into an off-screen image, keeping a copy of
 * fPict in queued and the frame's pixels in px. The checks read pixel colours, counts of black
 * pixels, picture names from queued or picts, and the shared Ca fields. Because Ca is static and
 * shared by every canvas, reset clears the fields the tests change, and foundRules puts ShowStore
 * back itself.
 */
package APhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The picture book as MicroEmulator's headless launcher runs it. Each key press goes through
 * MovePicture.setDirection and paint, into an image that keeps its picture as the phone does.
 */
public class SmartBookTest {

    /**
     * RED is the colour the checks expect for the cursor frame and the guide's row marker.
     */
    private static final int U=MovePicture.UP, L=MovePicture.LEFT, R=MovePicture.RIGHT,
            D=MovePicture.DOWN, F=MovePicture.FIRE, RED=0xff0000;
    private static SmartBookV1 sb;
    /**
     * Kept apart because sb.startApp regenerates the canvas that sb holds, not the one each test
     * makes.
     */
    private static MovePicture started;     // the canvas SmartBookV1 shows
    private MovePicture mp;
    private Image screen;
    private Vector queued;      // what the last key press queued
    private int[] px;           // the last frame

    @BeforeClass
    public static void start() throws Exception {
        // The system class loader makes the MIDlet use the test's own classes, so the static Ca
        // fields read here are the ones it changes.
        Headless.main(new String[]{"--appclassloader", "system", "APhone.SmartBookV1"});
        // startApp runs on the emulator's threads, so the test polls until the canvas is current.
        waitFor(() -> current() instanceof MovePicture);
        sb=(SmartBookV1) MIDletBridge.getCurrentMIDlet();
        started=(MovePicture) current();
    }

    /** Each test starts on a new canvas, made and shown as SmartBookV1.startApp does. */
    @Before
    public void reset() throws Exception {
        // Stored pictures, switches and failure counters are static, so they are cleared before
        // every test.
        Arrays.fill(Ca.map, -1);
        Ca.noInMap=0;
        Ca.guid=false;
        Ca.ShowText=false;
        Ca.music=false;
        Arrays.fill(Ca.excPlc, 0);
        mp=new MovePicture(sb);
        // Sized like the canvas, so at(x, y) takes canvas coordinates.
        screen=Image.createImage(mp.getWidth(), mp.getHeight());
        Display.getDisplay(sb).setCurrent(mp);
        waitFor(() -> current()==mp && mp.fPict.isEmpty());
    }

    interface Cond { boolean holds(); }

    private static void waitFor(Cond c) throws InterruptedException {
        // Polls at most 100 times 50 ms, about 5 s, then asserts once more, so a timeout fails the
        // test.
        for (int i=0; i<100 && !c.holds(); i++) Thread.sleep(50);
        assertTrue(c.holds());
    }

    private static Displayable current(){
        MIDlet m=MIDletBridge.getCurrentMIDlet();
        return m==null ? null : Display.getDisplay(m).getCurrent();
    }

    private void paint(){
        // Copied before paint, so shown() sees exactly what this press queued, whatever paint then
        // does with fPict.
        queued=(Vector) mp.fPict.clone();
        mp.paint(screen.getGraphics());
        px=new int[screen.getWidth()*screen.getHeight()];
        // The frame is read row by row, so pixel x, y sits at px[y*width+x].
        screen.getRGB(px, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
    }

    private void press(int... dirs){
        for (int d : dirs){
            mp.setDirection(d);
            paint();
        }
    }

    private int at(int x, int y){
        // The mask drops the alpha byte, so opaque white 0xffffffff compares as 0xffffff and black
        // as 0.
        return px[y*screen.getWidth()+x] & 0xffffff;
    }

    /** Black pixels (text) in the area x, y, w, h. */
    private int black(int x, int y, int w, int h){
        int n=0;
        for (int j=y; j<y+h; j++)
            for (int i=x; i<x+w; i++) if (at(i, j)==0) n++;
        return n;
    }

    private boolean cursorOn(int slot){
        int[] a=FindElement.gA[slot];
        // Samples the left edge at half height, where the outer line of paintCoursor's frame lies.
        return at(a[0], a[1]+a[3]/2)==RED;
    }

    /** Name of the last picture the key press queued for grid gNo. */
    private String shown(int gNo){
        String name=null;
        for (int i=0; i<queued.size(); i++){
            MakePicts p=(MakePicts) queued.elementAt(i);
            // A later entry overwrites an earlier one, so the last queued picture for gNo wins;
            // null when none was queued.
            if (p.getGridNo()==gNo) name=p.getFilName();
        }
        return name;
    }

    private int midY(){
        // Grid 20 covers the middle area, so this is the screen row through the enlarged picture's
        // centre.
        return FindElement.gA[20][1]+FindElement.gA[20][3]/2;
    }

    // SmartBookV1

    @Test
    public void startShowsTheStartScreen(){
        // Painted without being made current, so this frame comes from the constructor alone.
        mp=new MovePicture(sb);
        paint();
        assertTrue(cursorOn(1));
        assertNotEquals(0xffffff, at(mp.getWidth()/2, midY()));     // first row picture
        assertEquals("cat", mp.picts[3].getFilName());
        for (int i=9; i<15; i++){
            assertNotEquals(0xffffff, at(FindElement.gA[i][0]+5, FindElement.gA[i][1]+5));
        }
        for (int i=27; i<30; i++){      // the counters' black boxes
            int[] a=FindElement.gA[i];
            // For the counter areas a[3] holds the digits' y, not a height.
            assertTrue(black(a[0], a[3], a[2], Ca.NO_CHAR_HEIGHT)>0);
        }
        // Goes through keyPressed and getGameAction instead of calling setDirection.
        mp.keyPressed(mp.getKeyCode(Canvas.DOWN));
        assertEquals("dog", mp.picts[3].getFilName());
    }

    @Test
    public void pauseAndStartAgainResetsThroughRegenerate() throws Exception {
        mp=started;
        // RIGHT moves to slot 2 and FIRE there chooses animal, the first category.
        press(R, F);
        assertEquals(1, Ca.choisNo);
        sb.pauseApp();
        // The canvas exists already, so this call takes the regenerate branch.
        sb.startApp();
        waitFor(() -> mp.fPict.isEmpty());
        assertSame(mp, current());
        assertEquals(0, Ca.choisNo);
        assertEquals(0, Ca.choicen[0][0]);
        assertTrue(Ca.andFunk);
        press(4);
        assertTrue(cursorOn(1));
    }

    @Test
    public void musicAndDebugCommandsSwitch(){
        sb.commandAction(sb.music, mp);
        assertTrue(Ca.music);
        press(D, L, D, U);      // focus comes back to row a on cat, the picture with a sound
        assertEquals(1, Ca.excPlc[1]);  // no sound card here: caught and counted
        sb.commandAction(sb.music, mp);
        assertFalse(Ca.music);
        int y=FindElement.gA[25][1];
        // No black pixels in the top left 40×24 of area 25 while debug is off; after the command
        // and one press there are some.
        assertEquals(0, black(0, y, 40, 24));
        sb.commandAction(sb.debug, mp);
        press(R);
        assertTrue(black(0, y, 40, 24)>0);
    }

    // MakePicts and IconControl

    @Test
    public void fireOnAControlSwapsItsIcon(){
        press(U);               // slot 1 UP: control slot 10
        // Slot 11 has no entry because its FIRE stores a picture instead of only swapping the
        // icon.
        String[] alt={"help2", null, "map2", "names2", "guide2"};
        for (int n=10; n<15; n++){
            String icon=mp.picts[n].getFilName();
            if (n!=11){
                press(F);
                assertEquals(alt[n-10], mp.picts[n].getFilName());
                // Turning the stored view on also gives slot 11 its delete icon.
                if (n==12) assertEquals("delete", mp.picts[11].getFilName());
                press(F);
                assertEquals(icon, mp.picts[n].getFilName());
            }
            press(R);
        }
    }

    @Test
    public void helpShowsTheSlotsText(){
        int y=FindElement.gA[25][1];
        press(U, F, R);
        assertTrue(Ca.help);
        assertTrue(black(0, y, 40, 24)>0);
        press(L, F);
        assertFalse(Ca.help);
    }

    @Test
    public void namesShowTheCategorysName(){
        int[] a=FindElement.gA[2];
        press(R);
        assertEquals(0, black(a[0], a[1], a[2], a[3]));
        press(L, U, R, R, R, F, D, R);
        assertTrue(Ca.ShowText);
        assertTrue(black(a[0], a[1], a[2], a[3])>0);
    }

    @Test
    public void enlargedViewZoomsAndMoves(){
        int y=midY(), w=mp.getWidth();
        press(D, F);            // dog, 64 wide, at twice its size
        // Dog is 64 pixels wide, so at zoom 2 it spans 128 from ox = w/2-64: w/2-66 is white and
        // w/2-62 is inside.
        assertEquals(0xffffff, at(w/2-66, y));
        assertNotEquals(0xffffff, at(w/2-62, y));
        press(U);
        // UP raises the zoom to 3, a width of 192 from w/2-96, so w/2-66 now falls inside the
        // picture.
        assertNotEquals(0xffffff, at(w/2-66, y));
        press(D, L);
        // DOWN goes back to zoom 2, and LEFT adds w/8 to dx, which moves the whole picture w/8 to
        // the right.
        assertEquals(0xffffff, at(w/2-66+w/8, y));
        assertNotEquals(0xffffff, at(w/2+62+w/8, y));
        press(F);
        assertEquals(0xffffff, at(w/2-40, y));
        assertNotEquals(0xffffff, at(w/2, y));
    }

    // AktionSelect

    @Test
    public void slot2BrowsesTheCategories(){
        press(R);
        assertEquals("animal", shown(2));
        press(R);
        assertEquals("home", shown(2));
        press(U);
        assertEquals("farm", shown(2));
    }

    @Test
    public void slot2FireChoosesAndTakesBack(){
        // RIGHT, RIGHT, UP goes animal, home, farm, which is cell [1][1], category 5; FIRE chooses
        // it.
        press(R, R, U, F);
        assertEquals(1, Ca.choisNo);
        assertEquals(5, Ca.choicen[1][1]);
        assertEquals("farm", shown(0));
        // Seven pictures list category 5: dog, cow, tree, grass, farmer, barn and apple.
        assertEquals(7, Ca.choisFound);
        press(D);
        assertEquals("dog", mp.picts[3].getFilName());
        press(D);
        assertTrue(cursorOn(11));       // row b has no farm picture
        press(D, R, F);
        assertEquals(0, Ca.choisNo);
        assertEquals(0, Ca.choicen[1][1]);
        // With nothing chosen, AND compares marks against choisNo 0, so all 18 pictures are found.
        assertEquals(18, Ca.choisFound);
    }

    @Test
    public void slot0StepsThroughAndRemovesChoices(){
        press(R, F, R, F, R, F, L, L);  // animal, home, red
        assertEquals(3, Ca.choisNo);
        assertEquals("red", shown(0));
        press(L);
        assertEquals("animal", shown(0));
        press(F);
        assertEquals(2, Ca.choisNo);
        assertEquals(0, Ca.choicen[0][0]);
        assertEquals("home", shown(0));         // the one that followed
        // AND of home (4) and red (7) leaves rose, girl and house.
        assertEquals(3, Ca.choisFound);
        press(F, F, F);
        assertEquals(0, Ca.choisNo);
        // With every choice removed, slot 0 shows the picture set for no choice.
        assertEquals("choice2", mp.picts[0].getFilName());
    }

    // FindElement

    @Test
    public void rowsBrowseAndHop(){
        press(D);
        assertEquals("dog", mp.picts[3].getFilName());
        int[] g=FindElement.gA[14];
        assertEquals(RED, at(g[0]+g[2]-1, g[1]+9));     // guide: row a
        press(R, R);
        assertEquals("cat", mp.picts[3].getFilName());
        press(L, D, R);
        assertEquals("crab", mp.picts[4].getFilName());
        assertEquals(RED, at(g[0]+g[2]-1, g[1]+12));    // guide: row b
        press(U, U, R, R, U, U, F, D, D, D);            // sea: row c has none
        assertTrue(cursorOn(11));
        press(U);
        assertEquals("frog", mp.picts[8].getFilName()); // the lowest row with a sea picture
    }

    @Test
    public void fireOnSlot1SwitchesAndOr(){
        press(R, F, R, U, U, F);        // animal and sea
        // AND of animal and sea finds fish, crab, whale and frog.
        assertEquals(4, Ca.choisFound);
        press(L, F);
        assertFalse(Ca.andFunk);
        // OR adds the other animals, cat, dog and cow, plus boat for sea: 4+4 = 8.
        assertEquals(8, Ca.choisFound);
        press(F);
        assertEquals(4, Ca.choisFound);
    }

    @Test
    public void slot11StoresUntilTheMapIsFull(){
        press(D, D, D, D, D, D, D);     // rows a-f, then slot 11
        for (int i=1; i<=Ca.map.length; i++){
            press(F);
            assertEquals(i, Ca.noInMap);
        }
        // The map fills from index 0, and row f last showed apple, picture 15.
        assertEquals(15, Ca.map[0]);    // apple, last shown in row f
        press(F);
        // A seventh FIRE leaves the count at the map's size.
        assertEquals(Ca.map.length, Ca.noInMap);
        press(R);
        assertEquals(RED, at(1, mp.getHeight()-8));
    }

    @Test
    public void storedViewShowsAndDeletesTheStored(){
        press(D, D, D, D, D, D, D, F, R, F);
        assertTrue(Ca.ShowStore);
        assertEquals(0x00ff00, at(1, mp.getHeight()-8));
        press(U);
        assertEquals("apple", mp.picts[8].getFilName());
        assertEquals(0, Ca.inxS);
        press(D, F);
        assertEquals(0, Ca.noInMap);
        assertFalse(Ca.ShowStore);
        assertEquals("map", mp.picts[12].getFilName());
        press(F, R, F, D, F);           // store again, stored view on, leave it at slot 1
        assertFalse(Ca.ShowStore);
        assertEquals("mark", mp.picts[11].getFilName());
        assertEquals("map", mp.picts[12].getFilName());
    }

    @Test
    public void foundRules(){
        mp.countPage();
        assertEquals(18, Ca.choisFound);        // AND with none chosen: all
        mp.setSelected(1, 1);
        mp.setSelected(9, 1);
        mp.setSelected(0, 1);                   // an empty cell marks nothing
        // setSelected only changes marks, and AND compares each mark with choisNo, so the count is
        // set here by hand.
        Ca.choisNo=2;
        mp.countPage();
        assertEquals(2, Ca.choisFound);         // AND: fish and whale
        Ca.andFunk=false;
        mp.countPage();
        // Marks above 0 under OR: the 7 animals plus boy, boat and sky from category 9.
        assertEquals(10, Ca.choisFound);        // OR
        mp.setSelected(9, -1);
        mp.countPage();
        // Taking category 9 off again leaves only the 7 animals.
        assertEquals(7, Ca.choisFound);
        assertFalse(mp.nextElement('c', 0, 5)); // no animal in row c
        assertEquals("rose", mp.picts[5].getFilName());
        Ca.map[2]=7;
        Ca.ShowStore=true;
        mp.countPage();
        // Picture 7 is tree, stored at map index 2, which nextElement copies into inxS.
        assertEquals(1, Ca.choisFound);         // stored view: tree alone
        assertTrue(mp.nextElement('c', 0, 5));
        assertEquals("tree", mp.picts[5].getFilName());
        assertEquals(2, Ca.inxS);
        Ca.ShowStore=false;
    }

    // ShowText

    private void search(String text) throws Exception {
        waitFor(() -> current() instanceof TextBox);
        TextBox box=(TextBox) current();
        box.setString(text);
        // Sends OK through the emulator's display, as a key would, so ShowText.commandAction runs
        // findText.
        MIDletBridge.getMIDletAccess(sb).getDisplayAccess().commandAction(new Command("OK", Command.OK, 1), box);
        waitFor(() -> current()==mp && mp.fPict.isEmpty());
    }

    @Test
    public void searchFindsPicturesByName() throws Exception {
        press(U, L);
        mp.setDirection(F);     // the canvas is drawn when it is shown again
        search("ow");
        // findText marks each hit with 1, and only under OR does a mark of 1 set the found ones
        // apart while no category is chosen.
        assertFalse(Ca.andFunk);
        // Of all the names, only cow holds "ow".
        assertEquals(1, Ca.choisFound);
        press(U);
        assertEquals("cow", mp.picts[3].getFilName());
        press(D, L, L);
        mp.setDirection(F);
        // No name holds "zz", so every mark is 0 and nothing is found.
        search("zz");
        press(D);
        assertEquals(0, Ca.choisFound);
        press(R, F);                            // slot 1: back to the chosen categories
        assertEquals(18, Ca.choisFound);
    }

    @Test
    public void guideNamesTheEnlargedPicture() throws Exception {
        press(D, F);
        assertSame(mp, current());              // guide off: no alert
        press(F, U, U, R, R, R, R, F, D, D, F);
        Alert alert=(Alert) current();
        assertEquals("cow", alert.getString());
        // Dismissing returns to mp, the screen showAlert gave the alert as the next one.
        MIDletBridge.getMIDletAccess(sb).getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, alert);
        waitFor(() -> current()==mp && mp.fPict.isEmpty());
        press(F);
    }
}
