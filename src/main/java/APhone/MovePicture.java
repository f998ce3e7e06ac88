/*
 * Drives a picture screen from direction codes. setDirection moves the focus index plaze among
 * fifteen slots, queues the MakePicts that changed into the fPict vector, and switches sound. The
 * slots are the top row 0–2, element rows 3–8 searched by nextElement with letters 'a'–'f', and
 * the control row 9–14. paint then draws the queued pictures in order with cursor, selection,
 * counter, help and guide overlays, and empties the queue, so each call redraws only what was
 * queued. myMaPict is shared by both: paint leaves it at the last element-row picture it drew, and
 * the enlarged view reuses it. regenerate must build the helpers before setDirection or paint run,
 * and destroyPicture drops them.
 */
package APhone;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Keeps the focus in plaze and the pending redraw list in fPict. The helpers ShowText, IconControl
 * and AktionSelect are created in regenerate and set to null in destroyPicture.
 */
public class MovePicture extends FindElement implements PlacePicture {

    /**
     * Direction codes for setDirection. UP to DOWN are 0–3, which setDirection tests as a range
     * while enlarged. FIRE is 5, so it is never taken as a move.
     */
    public  static final byte UP    = 0;
    public  static final byte LEFT  = 1;
    public  static final byte RIGHT = 2;
    public  static final byte DOWN  = 3;
    public  static final byte FIRE  = 5;
    
    /**
     * Focus slot, 0–14: 0–2 top row, 3–8 element rows 'a'–'f', 9–14 control row. It starts at 3,
     * so the constructor's first startOnOld call takes neither branch; regenerate then sets it to
     * 1.
     */
    private int plaze=3;          //fra 0 to 14
    /**
     * Holds slot 1 while FIRE there closes the store view, because toggleIcon acts on whatever
     * slot plaze names.
     */
    private int tmpPlaze;
    /**
     * Last direction given to setDirection; paint passes it to paintZoom for grid numbers 18 and
     * 20.
     */
    private int zoomDir;
    
    /**
     * Category number returned by the last AktionSelect add or delete, passed on to setSelected
     * with 1 or -1.
     */
    private int lastKatgo; //indeholder sidste katergonummer der er talt på
    /**
     * True while the focused element row is shown enlarged. Only FIRE in rows 3–8 sets or clears
     * it. While it is true the arrow codes never reach the switch, so plaze stays in rows 3–8.
     */
    private boolean bigChosen=false;
    /**
     * Set once currentPict starts playback, so the sound can be closed when Ca.music goes off.
     */
    private boolean isPlaying=false;
    /**
     * Grid number given to the enlarged picture; 18 is one of the two numbers paint draws with
     * paintZoom.
     */
    private int fit=18;
    /**
     * Fill behind the map counter: white normally, green when the store view opens with entries,
     * red once Ca.map is full.
     */
    private int mapFarve=0xffffff;
    /**
     * Redraw queue in paint order. It is filled by setDirection and its helpers, drawn by paint,
     * then cleared, so a picture queued later is painted over earlier ones.
     */
    public Vector fPict=new Vector(19,3);
    
    /**
     * leavTop leaves myMaPict at its grid 17 picture. paint leaves it at the last element-row
     * picture drawn, carried over in tmpMaPict. The enlarged view, text input and help label read
     * it.
     */
    private MakePicts myMaPict,tmpMaPict;
    private AktionSelect myAktion;
    private IconControl myIconCtl;
    private ShowText dispText;
    /**
     * Picture whose sound is playing; setDirection compares its grid number with plaze to decide
     * whether to start another.
     */
    private MakePicts currentPict;
    private SmartBookV1 sb;
   
    public MovePicture(SmartBookV1 sb){
        super();
        this.sb=sb;
        regenerate();
    };

    /**
     * Stops playback and drops the helpers. regenerate must run again before setDirection or
     * paint, since both dereference myAktion, dispText or currentPict.
     */
    public void destroyPicture(){
        if(currentPict!=null){
            currentPict.closePlay();    
            currentPict=null;
        };
        dispText=null;
        myIconCtl=null;
        myAktion=null;

    };
       
    /**
     * Rebuilds the helpers from the inherited ctl and kat tables and seeds slot 2 with the first
     * category. It then queues a complete first frame and resets the Ca flags, so a repeated call
     * also resets Ca.choisNo, andFunk, help, ShowStore and debug.
     */
    public void regenerate(){
        dispText=new ShowText(sb,this);
        myIconCtl=new IconControl();
        myIconCtl.regenerate(ctl,stiCtrl, ctlR,ctlC);

        myAktion=new AktionSelect();
        myAktion.setPictName(ctl[0][0]);
        myAktion.regenerate(kat,stiKat,stiCtrl,codR,codC);
        
       
        
        // picts[2] has to hold the first category before setIcons and PreSetElements run.
        // currentPict has to be non-null before setDirection, which reads its grid number.
        picts[2]=myAktion.getFirstKat();// sætter den forreste katgori på skærmen
        setIcons();
        PreSetElements();
        currentPict=picts[2];
        // startOnOld empties fPict, so everything queued below follows it. On a fresh object plaze
        // is 3 and myMaPict null, so the call only clears the queue.
        startOnOld();//startsbillede

        // The first frame queues pictures 15, 16, 17 and 3, then the six controls 9–14.
        fPict.addElement(picts[15]);//undertitel
        fPict.addElement(picts[16]);//Hovedtitel
        fPict.addElement(picts[17]); //Katageori (billedet)
        fPict.addElement(picts[3]); //første række

        setControls();
        plaze=1;//Startposition Search
        Ca.choisNo=0;
        Ca.andFunk=true;
        Ca.help=false;
        Ca.ShowStore=false;
        Ca.debug=false;
        
    };

    /**
     * Empties the queue and re-queues the last myMaPict, if any. The top area is redrawn when
     * plaze is in the top row, and the controls plus the top area when it is in the control row.
     * For plaze 3–8 only the old picture is queued.
     */
    public void startOnOld(){
        fPict.removeAllElements();
        if (myMaPict!=null) fPict.addElement(myMaPict);//Det gamle map sidste gang den kørte op

        if (plaze >=0 && plaze <=2){
            leavTop();

        };
        if (plaze >=9 && plaze <=14){
            setControls();
            leavTop();
       };

    };

    /**
     * Flips the selected mark on the focused slot's picture. Only FIRE on slot 0 calls it, and
     * paint shows that mark through paintSelect.
     */
    private void toggleSelect(){
         if (picts[plaze].getSelected()){
            picts[plaze].setSelected(false);
        }else{
            picts[plaze].setSelected(true);
        };
    };
    
    /**
     * Swaps the focused slot's picture with the matching IconControl icon and queues the new one,
     * so two calls on one slot restore it. FIRE handlers pair each flip of a Ca flag with a swap,
     * so the icon shows the flag: slot 1 with andFunk, 10 with help, 13 with ShowText, 14 with
     * guid, and 11 and 12 together with ShowStore.
     */
    private void toggleIcon(){
        MakePicts tempPict=picts[plaze];
        picts[plaze]=myIconCtl.icons[plaze];
        myIconCtl.icons[plaze]=tempPict;
        fPict.addElement(picts[plaze]);
    };
    /**
     * Leaving the enlarged view re-queues the control row before clearing the flag. Entering only
     * sets the flag; the caller's following bigOrSmall draws the large picture.
     */
    private void toggleBigSmall (){
        if (bigChosen){//skift field undertitel
            setControls();
           bigChosen=false;
        }else{
            bigChosen=true;
       };
    };
    /**
     * Used when the row below has no element: it redraws the top area and controls and puts the
     * focus on slot 11.
     */
    private void hopNed(){
        leavTop();
        setControls();
        plaze=11;//setter tilbage ved sidste linie

    };
    /**
     * Finds the lowest element row with an entry by testing 'f' (slot 8) up to 'a' (slot 3), and
     * draws the first hit with bigOrSmall. If all six fail, plaze is left at 3 and nothing is
     * queued. Example: with only rows 'a' and 'b' filled, slots 8 to 5 fail and the focus lands on
     * 4.
     */
    public void hopOp(){
        // search efter muligt linie op til
        plaze=8;
        if (nextElement('f', 0,8)){//ansvarlig for op linie bevægelser
            bigOrSmall (fit);
        }else{
            plaze=7;
            if (nextElement('e',0,7)){
                    bigOrSmall (fit);
                }else{
                    plaze=6;
                    if (nextElement('d',0,6)){
                        bigOrSmall (fit);
                    }else{
                        plaze=5;
                        if (nextElement('c',0,5)){
                            bigOrSmall (fit);
                        }else{
                            plaze=4;
                            if (nextElement('b',0,4)){
                                bigOrSmall (fit);
                            }else{
                                plaze=3;
                                if (nextElement('a',0,3)){
                                    bigOrSmall (fit);
                                };
                            };
                        };
                    }
                };
            };
        };
    /**
     * Handles one code. It first re-queues the old tile in the top and control areas; paint draws
     * the cursor only where the grid number equals the new plaze, so that tile comes back without
     * it. It then zooms or moves, queues what changed, switches sound, and queues picts[14].
     */
    public void setDirection(int direction){
        zoomDir=direction;
        if(plaze >=0 && plaze <=2 ||(plaze >=9 && plaze <=14)) { //Øverste områder
            if (plaze==1){//fodstep
                fPict.addElement(picts[18]);
            }
            fPict.addElement(picts[plaze]);
        }
        // While enlarged, UP to DOWN only redraw. A grid-20 picture from ctl[7][1] and myMaPict
        // renumbered to fit are queued, and both are drawn by paintZoom in this direction. FIRE
        // still goes to the switch.
        if (bigChosen && direction>=UP && direction <=DOWN)  {
            int gNo=20;
            fPict.addElement(new MakePicts (stiCtrl,ctl[7][1],".PNG", gA[gNo][0],gA[gNo][1], gA[gNo][2],gA[gNo][3],gNo,9,1));
            myMaPict.setGridNo(fit);
            fPict.addElement(myMaPict);
        }else{
            // Each case is the old focus slot, and the direction picks the new slot and what to
            // queue. In rows 3–8, LEFT and RIGHT pass -1 and 1 to nextElement on the same row
            // letter, while UP and DOWN pass 0 on the neighbouring row.
            switch (plaze){
                case 0:
                    fPict.addElement(picts[17]);//rydder map Katogori (billedet)
                    switch (direction){
                        case UP: //UP
                            // hopOp draws the lowest filled row, then the focus goes to control
                            // slot 9 whatever hopOp left in plaze.
                            hopOp();
                            leavTop();
                            plaze=9;
                            setControls();
                            break;
                        case LEFT: //LEFT tilbage på CHoice
                            // LEFT keeps the focus on slot 0, queues a new picture of ctl[5][0] at
                            // grid 0 and steps to the next choice over it.
                            fPict.addElement(new MakePicts(stiCtrl,ctl[5][0],".PNG",
                                    gA[0][0],gA[0][1],gA[0][2],gA[0][3], 0,7,1));
                            plaze=0;
                            fPict.addElement(myAktion.getNextChoice());
                            break;
                        case RIGHT: //RIGHT
                            plaze=1;
                            fPict.addElement(myAktion.getCurChoice()); //Det forrige Choice  viseres
                            fPict.addElement(picts[plaze]);//fodstavs fødder
                            break;
                        case DOWN: //DOWN Plus til den aktive række
                            plaze=3;
                            leavTop();
                            // DOWN from any top slot enters row 'a' at slot 3 and lets nextElement
                            // pick the entry with step 1.
                            nextElement('a',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case FIRE: //FIRE
                            fPict.addElement(picts[16]);
                            // With no choices FIRE only swaps the slot 0 icon. Otherwise the
                            // current choice is deleted, its category count drops through
                            // setSelected(-1), and the top row is re-queued.
                            if(myAktion.isChoiceEmpty()) {
                                toggleIcon(); //returner til Icon on
                            }else{
                                toggleSelect();
                                lastKatgo=myAktion.deleteFromChoice();
                                setSelected(lastKatgo,-1);//fjerner Del
                                
                                fPict.addElement(myAktion.getNextChoice());
                                fPict.addElement(myAktion.getCurrent());
                                fPict.addElement(picts[18]);
                                fPict.addElement(picts[1]);
                            };
                            break;
                        default: //default
                    }
                    break; 
                case 1:
                    switch (direction){
                        case UP: //UP
                            hopOp();
                            leavTop();
                            plaze=10;
                            setControls();
                            break;
                        case LEFT: //LEFT
                            plaze=0;
                            fPict.addElement(myAktion.getCurChoice()); //Det forrige Choice  viseres
                            break;
                        case RIGHT: //RIGHT
                            plaze=2;
                            fPict.addElement(myAktion.getCurrent()); //vælger den aktuelle
                            break;
                        case DOWN: //DOWN
                            plaze=3;
                            leavTop();
                            nextElement('a',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case FIRE: //FIRE
                            toggleIcon(); //returner til Icon on
                            // FIRE on slot 1 flips Ca.andFunk, then rebuilds every mark from
                            // Ca.choicen. clrSelected wipes them, each cell is re-added with
                            // setSelected(value, 1), and positive cells are counted into
                            // Ca.choisNo. Example: one row {4, 7, 0} gives Ca.choisNo 2. Ca.curCol
                            // serves as the column counter and ends equal to Ca.col.
                            if (Ca.andFunk){
                                Ca.andFunk=false;
                            }else{
                                Ca.andFunk=true;
                            };
                            clrSelected();//fjerner alle mærkerne
                            Ca.choisNo=0;
                            for (int i=0; i< Ca.row;i++) {
                                 Ca.curCol=0;
                                 while (Ca.curCol< Ca.col) {
                                    if (Ca.choicen[i][Ca.curCol]> 0){
                                        Ca.choisNo++;
                                    };
                                    setSelected(Ca.choicen[i][Ca.curCol],1);
                                    Ca.curCol++;
                                };
                            };
                            // Leaving the store view here swaps the map icon (12) and the
                            // mark/delete icon (11) back and resets the map colour.
                            if (Ca.ShowStore){
                                tmpPlaze=plaze;
                                plaze=12;//Map
                                toggleIcon();
                                plaze=11;
                                toggleIcon();
                                plaze=tmpPlaze;
                                Ca.ShowStore=false;
                                mapFarve=0xffffff;
                            };
                                break;
                            default: //default
                    }
                    break;    
                case 2:
                    // Slot 2 re-queues picts[16] and the current category before every direction,
                    // so the cases below add only what changes.
                    fPict.addElement(picts[16]);//rydder forslag
                    fPict.addElement(myAktion.getCurrent()); //kategori 
                    
                    switch (direction){
                        case UP: //UP
                            // UP and RIGHT keep the focus on slot 2 but step to the next example
                            // or next category. plaze is set to 1 only so picts[1] is queued, then
                            // set back.
                            fPict.addElement(picts[18]);
                            plaze=1;
                            fPict.addElement(picts[plaze]);
                            plaze=2;
                            fPict.addElement(myAktion.getNextEks());
                            break;
                        case LEFT: //LEFT
                            plaze=1;
                            fPict.addElement(picts[plaze]);

                            break;
                        case RIGHT: //RIGHT
                            fPict.addElement(picts[18]);
                            plaze=1;
                            fPict.addElement(picts[plaze]);
                            plaze=2;
                            fPict.addElement(myAktion.getNextKat());
                            break;
                        case DOWN: //DOWN Angivelse af Alle undertitler
                            plaze=3;
                            leavTop();
                            nextElement('a',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case FIRE: //FIRE
                            // FIRE flips the category's selected state in AktionSelect. Selecting
                            // moves it into the choices with setSelected(+1); deselecting removes
                            // it with setSelected(-1), so the counts stay paired.
                            fPict.addElement(picts[17]);
                            myAktion.toggleSelect();
                            if (myAktion.getSelected()){
                                lastKatgo=myAktion.moveToChoice();
                                setSelected(lastKatgo,1);
                                fPict.addElement(myAktion.getTopChoice());
                            }else{
                                lastKatgo=myAktion.deleteFromPosible();
                                setSelected(lastKatgo,-1);
                                fPict.addElement(myAktion.getCurChoice());
                            };
                            break;
                        default: //default
                    }
                    break;
                    
                    
                // Rows 3–8 share one pattern with letters 'a'–'f'. DOWN tests the next row and
                // falls back to hopNed when that row is empty, and FIRE toggles the enlarged view
                // of the focused element.
                case 3: //start af BigSmall 
                    switch (direction){
                        case UP: //UP
                            // UP from row 'a' redraws the row tile, then puts the focus on slot 1
                            // and redraws the controls.
                            bigOrSmall (fit);
                            plaze=1;
                            fPict.addElement(picts[plaze]);
                            setControls();
                        
                            break;
                        case LEFT: //LEFT
                            plaze=3;
                            nextElement('a',-1,plaze);
                            bigOrSmall (fit);
                            break;
                        case RIGHT: //RIGHT
                            plaze=3;
                            nextElement('a',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case DOWN: //DOWN
                            plaze=4;
                            if (nextElement('b',0,4)){
                                bigOrSmall(fit);
                            }else{
                                hopNed();
                            };
                            break;
                        case FIRE: //FIRE
                            toggleBigSmall();
                            bigOrSmall(fit);
                            break;
                        default: //default
                    }
                    break;    
                case 4:
                    switch (direction){
                        case UP: //UP
                            plaze=3;
                            nextElement('a',0,plaze);
                            bigOrSmall(fit);
                            break;
                        case LEFT: //LEFT
                            plaze=4;
                            nextElement('b',-1,plaze);
                            bigOrSmall (fit);
                            break;
                        case RIGHT: //RIGHT
                            plaze=4;
                            nextElement('b',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case DOWN: //DOWN
                            plaze=5;
                            if (nextElement('c',0,5)){
                                bigOrSmall(fit);
                            }else{
                                hopNed();
                            };
                            break;
                        case FIRE: //FIRE
                            toggleBigSmall();
                            bigOrSmall(fit);
                            break;
                        default: //default
                    }
                    break;    
                case 5:
                    switch (direction){
                        case UP: //UP
                            plaze=4;
                            nextElement('b',0,plaze);
                            bigOrSmall(fit);
                            break;
                        case LEFT: //LEFT
                            plaze=5;
                            nextElement('c',-1,plaze);
                            bigOrSmall (fit);
                            break;
                        case RIGHT: //RIGHT
                            plaze=5;
                            nextElement('c',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case DOWN: //DOWN
                            plaze=6;
                            if (nextElement('d',0,6)){
                                bigOrSmall(fit);
                            }else{
                                hopNed();
                            };
                            break;
                        case FIRE: //FIRE
                            toggleBigSmall();
                            bigOrSmall(fit);
                            break;
                        default: //default
                    }
                    break;    
                case 6:
                    switch (direction){
                        case UP: //UP
                            plaze=5;
                            nextElement('c',0,plaze);
                            bigOrSmall(fit);
                            break;
                        case LEFT: //LEFT
                            plaze=6;
                            nextElement('d',-1,plaze);
                            bigOrSmall (fit);
                            break;
                        case RIGHT: //RIGHT
                            plaze=6;
                            nextElement('d',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case DOWN: //DOWN
                            plaze=7;
                            if (nextElement('e',0,7)){
                                bigOrSmall(fit);
                            }else{
                                hopNed();
                            };
                            break;
                        case FIRE: //FIRE
                            toggleBigSmall();
                            bigOrSmall(fit);
                            break;
                        default: //default
                    }
                    break;    
                case 7:
                    switch (direction){
                        case UP: //UP
                            plaze=6;
                            nextElement('d',0,plaze);
                            bigOrSmall(fit);
                            break;
                        case LEFT: //LEFT
                            plaze=7;
                            nextElement('e',-1,plaze);
                            bigOrSmall (fit);
                            break;
                        case RIGHT: //RIGHT
                            plaze=7;
                            nextElement('e',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case DOWN: //DOWN
                            plaze=8;
                            if (nextElement('f',0,8)){
                                bigOrSmall(fit);
                            }else{
                                hopNed();
                            };
                            break;
                        case FIRE: //FIRE
                            toggleBigSmall();
                            bigOrSmall(fit);
                            break;
                        default: //default
                    }
                    break;    
                case 8:
                    switch (direction){
                        case UP: //UP
                            plaze=7;
                            nextElement('e',0,plaze);
                            bigOrSmall(fit);
                            break;
                        case LEFT: //LEFT
                            plaze=8;
                            nextElement('f',-1,plaze);
                            bigOrSmall (fit);
                            break;
                        case RIGHT: //RIGHT
                            plaze=8;
                            nextElement('f',1,plaze);
                            bigOrSmall(fit);
                            break;
                        case DOWN: //DOWN
                            // Row 'f' has no row below, so DOWN always goes to control slot 11.
                            bigOrSmall(fit);
                            leavTop();
                            plaze=11;
                            setControls();
                            break;
                        case FIRE: //FIRE
                            toggleBigSmall();
                            bigOrSmall(fit);
                            break;
                        default: //default
                    }
                    break;    
                // On slots 9–14 LEFT and RIGHT step by one in a ring, with 9 and 14 joined. UP on
                // 9–13 goes to the lowest filled row through hopOp. DOWN goes to 0 from 9 and to 1
                // from 10–13, and slot 14 uses UP and DOWN for slot 2.
                case 9:
                    switch (direction){
                        case UP: //UP
                            hopOp();
                            break;
                        case LEFT: //LEFT
                            plaze=14;
                            fPict.addElement(picts[plaze]);
                            break;
                        case RIGHT: //RIGHT
                            plaze=10;
                            fPict.addElement(picts[plaze]);
                            break;
                        case DOWN: //DOWN
                            plaze=0;
                            fPict.addElement(myAktion.getCurChoice());
                            break;
                        case FIRE: //FIRE
                            // FIRE on slot 9 swaps its icon at the start and end, so it ends
                            // unchanged. In between, unless Ca.help is on, it turns andFunk off
                            // with slot 1's icon and opens text input for myMaPict. It also
                            // redraws controls and the top area, then calls nextElement('f', -1,
                            // 8) while plaze stays 9.
                            toggleIcon(); //returner til Icon on
                            
                            

                            if (!Ca.help){
                                if (Ca.andFunk) {
                                    Ca.andFunk=false;
                                    plaze=1;
                                    toggleIcon();//back button
                                    plaze=9;
                                };
                                dispText.showTextInput(myMaPict);
                                setControls();
                                leavTop();
                                fPict.addElement(picts[18]);
                                nextElement('f',-1,8);
                            };
                                
                         
                            toggleIcon(); //returner til Icon on
                            break;
                        default: //default
                    }

                    break;    
               case 10:
                    switch (direction){
                        case UP: //UP
                            hopOp();
                            break;
                        case LEFT: //LEFT
                            plaze=9;
                            fPict.addElement(picts[plaze]);
                            break;
                        case RIGHT: //RIGHT
                            plaze=11;
                            fPict.addElement(picts[plaze]);
                            break;
                        case DOWN: //DOWN
                            plaze=1;
                            fPict.addElement(picts[plaze]);
                            break;
                        case FIRE: //FIRE
                           toggleIcon(); //returner til Icon on
                           // FIRE on slot 10 flips Ca.help; paint then shows ctl[plaze][4] as help
                           // for the focused top or control slot.
                           if (Ca.help) {
                                Ca.help=false;
                            }else{
                                Ca.help=true;
                            };
                            break;
                        default: //default
                    }
                    break;  
               case 11:
                    switch (direction){
                        case UP: //UP
                            hopOp();
                            break;
                        case LEFT: //LEFT
                            plaze=10;
                            fPict.addElement(picts[plaze]);
                            break;
                        case RIGHT: //RIGHT
                            plaze=12;
                            fPict.addElement(picts[plaze]);
                            break;
                        case DOWN: //DOWN
                            plaze=1;
                            fPict.addElement(picts[plaze]);
                            break;
                        case FIRE: //FIRE
                            // FIRE on slot 11 edits Ca.map, where -1 marks a free entry. Outside
                            // the store view it writes indexP into the first free entry and does
                            // nothing when none is free; an indexP already stored takes another
                            // entry. In the store view every entry holding indexP is freed.
                            // Example: map length 5 with 4 filled, FIRE fills the fifth, noInMap
                            // becomes 5 and mapFarve turns red.
                            if (!Ca.ShowStore) { //Mærkerne
                                for(int i=0; i< Ca.map.length; i++){
                                    if (Ca.map[i]==-1) {
                                        Ca.map[i]=indexP;
                                        Ca.noInMap++;
                                        break;
                                    };
                                };

                            }else{                //slet
                                    for(int i=0; i< Ca.map.length; i++){
                                        if (Ca.map[i]==indexP && Ca.noInMap>0) {
                                            Ca.map[i]=-1;
                                            Ca.noInMap--;
                                        };
                                    };
                            };
                            if (Ca.noInMap>=Ca.map.length) mapFarve=0xff0000;
                            // When deleting empties the store view, icons 11 and 12 are swapped
                            // back, the view closes and the focus stays on 11.
                            if (Ca.ShowStore && Ca.noInMap==0 ) {
                                toggleIcon();
                                plaze=12;
                                toggleIcon();//Map
                                plaze=11;//hop tilbage
                                Ca.ShowStore=false;
                                mapFarve=0xffffff;
                            };


                            break;
                        default: //default
                    }
                    break;  
                case 12:
                    switch (direction){
                        case UP: //UP
                            hopOp();
                            break;
                        case LEFT: //LEFT
                            plaze=11;
                            fPict.addElement(picts[plaze]);
                            break;
                        case RIGHT: //RIGHT
                            plaze=13;
                            fPict.addElement(picts[plaze]);
                            break;
                        case DOWN: //DOWN
                            plaze=1;
                            fPict.addElement(picts[plaze]);
                            break;
                        case FIRE: //FIRE
                            // FIRE on slot 12 swaps icons 12 and 11 and flips Ca.ShowStore.
                            // Opening colours the counter green only when the map has entries;
                            // closing sets white.
                            toggleIcon(); //returner til Icon on
                            plaze=11;
                            toggleIcon();// aktiver slet knappen
                            plaze=12;
                            if (Ca.ShowStore) {
                                Ca.ShowStore=false;
                                mapFarve=0xffffff;
                            }else{
                                Ca.ShowStore=true;
                                if(Ca.noInMap!=0) mapFarve=0x00ff00;
                            };

                            break;
                                
                        default: //default
                    }
                    break;                
                case 13:
                    switch (direction){
                        case UP: //UP
                            hopOp();
                            break;
                        case LEFT: //LEFT
                            plaze=12;
                            fPict.addElement(picts[plaze]);
                            break;
                        case RIGHT: //RIGHT
                            plaze=14;
                            fPict.addElement(picts[plaze]);
                            break;
                        case DOWN: //DOWN
                            plaze=1;
                            fPict.addElement(picts[plaze]);
                            break;
                        case FIRE: //FIRE
                            toggleIcon(); //returner til Icon on
                            
                            // Flips Ca.ShowText, which makes paint write the category name on slot
                            // 2.
                            if (Ca.ShowText) {
                                Ca.ShowText=false;
                            }else{
                                Ca.ShowText=true;
                            };

                        default: //default
                    }
                    break; 
                case 14:
                    switch (direction){
                        case UP: //UP
                            // Slot 14 leaves the ring to slot 2 in both vertical directions,
                            // redrawing slot 1 and the current category.
                            plaze=2;
                            leavTop();
                            fPict.addElement(picts[18]);
                            fPict.addElement(picts[1]);
                            fPict.addElement(myAktion.getCurrent());
                            break;
                        case LEFT: //LEFT
                            plaze=13;
                            fPict.addElement(picts[plaze]);
                            break;
                        case RIGHT: //RIGHT
                            plaze=9;
                            fPict.addElement(picts[plaze]);
                            break;
                        case DOWN: //DOWN
                            plaze=2;
                            fPict.addElement(picts[18]);
                            fPict.addElement(picts[1]);
                            fPict.addElement(myAktion.getCurrent());
                            break;
                        case FIRE: //FIRE
                            toggleIcon(); //returner til Icon on
                            
                            if (Ca.guid) {
                                Ca.guid=false;
                                
                            }else{
                                Ca.guid=true;
                            };
                            
                        default: //default
                    }
                    break; 
                     
            };
        }
// Start Music
        if (Ca.music&&!bigChosen&&currentPict.getGridNo()!=plaze){
            // With Ca.music on and not enlarged, moving to another slot starts that slot picture's
            // sound. Example: currentPict has grid 3 and plaze becomes 4, so picts[4] plays.
            currentPict=picts[plaze];
            currentPict.playPict();
            isPlaying=true;
        };
        // Once Ca.music is off, the sound started above is closed on the next call.
        if (isPlaying&&!Ca.music){
            currentPict.closePlay();
            isPlaying=false;
        };
        // picts[14] is queued last when not enlarged; paint draws the row guide lines when it
        // reaches grid 14 with plaze in 3–8, so they land on top.
        if (!bigChosen){
            fPict.addElement(picts[14]);//Set den røde focus
        };
    };

    /**
     * Queues the six control slots 9–14 in order, so they paint left to right.
     */
    private void setControls(){
        for(int i=9; i< 15; i++){
            fPict.addElement(picts[i]);
        }
    }

    /**
     * Draws the focused element-row tile. Enlarged, it renumbers myMaPict (the last row picture
     * paint drew) to gNo, shows its alert through dispText and queues it. Otherwise it gives
     * picts[plaze] back its own slot number, undoing an earlier renumbering, and queues it.
     */
    private void  bigOrSmall (int gNo){
        if (bigChosen && plaze >=3 && plaze <=8){
            myMaPict.setGridNo(gNo);
            dispText.showAlert(myMaPict);
            fPict.addElement(myMaPict);
        }else{
            picts[plaze].setGridNo(plaze);
            fPict.addElement(picts[plaze]);
        }
    };

    /**
     * Queues three new pictures for grids 15, 16 and 17, built from the current choice's file,
     * picts[1]'s file and the current category's file. myMaPict keeps the grid 17 one until the
     * next paint.
     */
    private void leavTop(){

        int gNo=15;
        myMaPict=new MakePicts (stiKat,myAktion.getCurChoice().getFilName(),".PNG",
                gA[gNo][0],gA[gNo][1], gA[gNo][2],gA[gNo][3] ,gNo,0,0);
        fPict.addElement(myMaPict);

            gNo=16;
            myMaPict=new MakePicts (stiCtrl,picts[1].getFilName(),".PNG",
                    gA[gNo][0],gA[gNo][1], gA[gNo][2],gA[gNo][3] ,gNo,1,0);
            fPict.addElement(myMaPict);
            gNo=17;
            myMaPict=new MakePicts (stiKat,myAktion.getCurrent().getFilName(),".PNG",
                    gA[gNo][0],gA[gNo][1], gA[gNo][2],gA[gNo][3] ,gNo,2,0);
            fPict.addElement(myMaPict);
    }
    /**
     * Queues a picture of ctl[7][1] at grid number 2, placed by gA row 2.
     */
    private void clean( int amount){
            fPict.addElement(new MakePicts (stiCtrl,ctl[7][1],".PNG",
                    gA[2][0],gA[2][1],gA[2][2],gA[2][3] ,2,7,1));
    };

    /**
     * Redraws the counters of slots 0–2: black boxes clear the old digits first, then large bold
     * red text is drawn. Slot 0 shows Ca.choisNo, slots 1 and 2 show Ca.choisFound over countAs(),
     * and slot 2 also shows myAktion.noKat. countPage runs before the strings are built.
     */
    public void paintNo(Graphics g, int gN){// tæller MAskinen der tæller antallet af Aktionsvalg & Kategori

        Font f=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        Font fOld=Font.getDefaultFont();
      
        g.setColor(0x000000);
        if(gN==1||gN==2){
            // With width 240 the box starts 6 px right of gA[28][0] and is 68 px wide, while the
            // text is centred 40 px right of it.
            g.fillRect(gA[28][0]+width/12-14, gA[28][3], width/5+20,Ca.NO_CHAR_HEIGHT);
        };
        if(gN==0){
            g.fillRect(gA[27][0]+width/8-6, gA[27][3], width/11+8,Ca.NO_CHAR_HEIGHT);
        };
        if(gN==2){
            g.fillRect(gA[29][0]+width/8-6, gA[29][3],width/11+8,Ca.NO_CHAR_HEIGHT);
        };
        g.setColor(0xff0000);
        g.setFont(f);
        if(gN <3){
            countPage();//Element taller
        };
        if(gN==1||gN==2){
            g.drawString(Ca.choisFound+" / "+countAs(), gA[28][0]+width/6,gA[28][3], Graphics.TOP|Graphics.HCENTER);
        };
        if(gN==0){
            g.drawString(Ca.choisNo+"", gA[27][0]+width/6,gA[27][3], Graphics.TOP|Graphics.HCENTER);
        };

        if(gN==2){
            g.drawString(myAktion.noKat+"", gA[29][0]+width/6,gA[29][3], Graphics.TOP|Graphics.HCENTER);
        };

        // Resets g to the platform's default font, not to whatever font g held before the call.
        g.setFont(fOld);

    };

    /**
     * Writes Ca.noInMap in a 24×16 box at the bottom centre; with width 240 and height 320 the box
     * is at (109, 304) and the text is centred on x 120 from y 302.
     */
    private void paintMap(Graphics g, int gN){
        g.setColor(0xffcc99);
        g.fillRect(width/2-11,height-12-4,24,16);
        g.setColor(0);
        g.drawString(Ca.noInMap+"", width/2,height-12-6, Graphics.TOP|Graphics.HCENTER);//On targetMarks

     }
    private void paintGuid(Graphics g, int gN, int hPlaze){
        int vOffs;
        if (Ca.ShowStore){
            vOffs=Ca.inxS*25/Ca.map.length;
        }else{
            vOffs=indexP*25/xTaR;
        };
        g.setColor(0xff0000);
        g.drawLine(gA[gN][0],gA[gN][1]+hPlaze*3,gA[gN][0]+gA[gN][2],gA[gN][1]+hPlaze*3);
        g.drawLine(gA[gN][0]+vOffs,gA[gN][1],gA[gN][0]+vOffs,gA[gN][1]+gA[gN][3]);

    };
    /**
     * Fills the rectangle of gA row gN with farve; paint uses it behind element rows and behind
     * the map counter.
     */
    private void paintWhite(Graphics g, int gN, int farve){
        g.setColor(farve);
        g.fillRect(gA[gN][0],gA[gN][1],gA[gN][2],gA[gN][3]);
    };
    /**
     * Clears gA row 25 to white and writes 'Help:' with the figure text of myMaPict, which during
     * paint is the picture being drawn. helpText is then wrapped every 20 characters at 12 px
     * spacing. Example: 45 characters give lines of 20, 20 and a 5-character tail; a multiple of
     * 20 leaves an empty tail.
     */
    private void paintHelp(Graphics g, String helpText){
  
        
        int offset=0;
        int len=20;

        g.setColor(0xffffff);

        g.fillRect(gA[25][0],gA[25][1],gA[25][2], gA[25][3]);
        g.setColor(0);

        int strLength= helpText.length();
        g.drawString("Help: "+myMaPict.getFigText(),2,gA[25][1], Graphics.TOP|Graphics.LEFT);
        int i;
        for (i=0;i<strLength/len;i++){
            g.drawSubstring(helpText, i*len, len,2,gA[25][1]+12+12*i, Graphics.TOP|Graphics.LEFT);
        };

        g.drawSubstring(helpText,  len*i,strLength-len*i,2,gA[25][1]+12+12*i, Graphics.TOP|Graphics.LEFT);

    };
    /**
     * Draws every queued picture in order, choosing overlays by its grid number, then empties the
     * queue. Row pictures (grids 3–8) first clear gA row 20 to white and are remembered in
     * tmpMaPict.
     */
    public void paint(Graphics g){
        int gN=0;
        int oldColor=g.getColor();
        for (int i=0; i< fPict.size();i++){
            
            myMaPict=(MakePicts) fPict.elementAt(i);
            gN=myMaPict.getGridNo();
            if (gN >=3 && gN <=8){
                paintWhite(g,20,0xffffff);
                tmpMaPict=myMaPict;
            };
            // Grids 18 and 20, used by the enlarged view, are drawn with paintZoom in the last
            // direction.
            if (gN !=18 && gN !=20 ){
                myMaPict.paint(g);//paint alle billederne
            }else{
                myMaPict.paintZoom(g,zoomDir);//zoom ind ud undertil eller "slet" & "Help" pluspil mærker //zoom up down
            };
            
            // The red cursor goes only on the tile whose grid number equals the focus in the top
            // and control areas; element rows get guide lines instead.
            if (gN==plaze && (plaze < 3 || plaze > 8)  ) {
                myMaPict.paintCoursor(g,0xffff0000);
                g.setColor(0);
            }
            // Selection marks show on slot 0, and on slot 2 only while slot 2 is not focused.
            if ((gN==0|| (gN==2&&plaze!=2)) && myMaPict.getSelected()){//talt
                myMaPict.paintSelect(g,0xffffff00);
            };
            if (gN==2 && Ca.ShowText){//Selection
                myMaPict.paintkatgName(g);
            };
            if (gN >=3 && gN <=8){// Undertiks
                
                myMaPict.paintPictName(g,0);
                paintGuid(g,14,plaze);//Startposition Navigation
            };
            if (gN==0||gN ==1||gN==2){//Talt tal1 tal2
                paintNo(g,gN);

            };
            if (Ca.help && gN==plaze&& (plaze < 3 || plaze > 8)){ // helper hjælp undetekst
                paintHelp(g,ctl[plaze][4]);
            };
            // Slots 11 and 12 both repaint the map counter box in mapFarve.
            if (gN ==11||gN ==12){
                paintWhite(g,24,mapFarve);
                paintMap(g,24);
            };

            if (!bigChosen&&gN==14&&(plaze >=3&& plaze <=8)){
                paintGuid(g,14,plaze);//Startposition Navigation
            };
            
            // Debug mode reuses paintHelp to print Ca.inxS, Ca.noInMap and Ca.excPlc[0..4] for
            // every queued picture.
            if (Ca.debug){
              paintHelp(g,"Deubg: inxS: "+Ca.inxS+"  "+"noInMap: "+Ca.noInMap+"  "+
                      Ca.excPlc[0]+"  "+Ca.excPlc[1]+"  "+Ca.excPlc[2]+"  "+
                      Ca.excPlc[3]+"  "+Ca.excPlc[4]);
              
            };
        };
        // myMaPict becomes the last row picture drawn, or the one from an earlier frame if none
        // was drawn now. The queue is cleared so the next setDirection starts a fresh list.
        g.setColor(oldColor);
        myMaPict=tmpMaPict;
        fPict.removeAllElements();
        System.gc();
    };
    
}
