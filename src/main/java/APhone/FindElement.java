package APhone;

import javax.microedition.lcdui.Canvas;

/**
 * The canvas under MovePicture: the grid areas of the screen, the tables of controls, categories
 * and pictures, and the rules that decide which pictures are found.
 */
public abstract class FindElement extends Canvas {

    /**
     * Grid areas {x, y, w, h}: 0-2 the top slots and 15-17 the same places, 3-8 the rows, 18 the
     * enlarged picture, 20 its cover and 25 the help all in the middle, 9-14 the controls, 24 the
     * map strip, 27-29 the counters under the top slots, whose [3] is the digits' y, and 19 the
     * counter under slot 1.
     */
    public static int[][] gA=new int[30][4];
    protected int width, height;

    public MakePicts[] picts=new MakePicts[19];

    protected String stiCtrl="/pic/";
    /** Per slot: icon, alternate icon, grid number, grid area, help text. */
    protected String[][] ctl={
        {"choice","choice2","0","0","Chosen categories. LEFT shows the next one, FIRE takes it out."},
        {"and","or","1","1","AND shows pictures of every chosen category, OR of any. FIRE switches."},
        {"kat","kat","2","2","Categories. RIGHT: next category, UP: next in its row, FIRE chooses it."},
        {"cover","white","3","3",""},
        {"cover","white","4","4",""},
        {"cover","white","5","5",""},
        {"cover","white","6","6",""},
        {"cover","white","7","7",""},
        {"cover","white","8","8",""},
        {"search","search2","9","9","FIRE: write a text; the pictures whose names hold it are found."},
        {"help","help2","10","10","FIRE turns the help on and off."},
        {"mark","delete","11","11","FIRE stores the picture shown, or deletes it in the stored view."},
        {"map","map2","12","12","FIRE shows only the stored pictures, or all again."},
        {"names","names2","13","13","FIRE shows or hides the category's name."},
        {"guide","guide2","14","14","FIRE turns the guide on and off: an enlarged picture is named."},
        {"title1","title1","0","0",""},
        {"title2","title2","1","1",""},
        {"title3","title3","2","2",""},
        {"foot","foot","1","19",""}};
    protected int ctlR=ctl.length, ctlC=5;

    protected String stiKat="/pic/";
    /** Category number r*codC+c+1 is kat[r][c]. */
    protected String[][] kat={
        {"animal","plant","person"},
        {"home","farm","sea"},
        {"red","green","blue"}};
    protected int codR=3, codC=3;

    /** The pictures: name, row letter and category numbers. */
    private String[] pName={"cat","dog","cow", "fish","crab","whale", "rose","tree","grass",
        "boy","girl","farmer", "house","barn","boat", "apple","frog","sky"};
    private String pRow="aaabbbcccdddeeefff";
    private int[][] pKat={{1,4},{1,4,5},{1,5}, {1,6,9},{1,6,7},{1,6,9}, {2,7,4},{2,8,5},{2,8,5},
        {3,4,9},{3,4,7},{3,5,8}, {4,7},{5,7},{6,9}, {2,7,5},{1,8,6},{9}};
    protected int xTaR=pName.length;
    private int[] mark=new int[xTaR];   // chosen categories (or search hits) each picture is in
    private int[] pos=new int[6];       // the picture shown in each row
    protected int indexP;

    public FindElement(){
        width=getWidth();
        height=getHeight();
        int hT=height/6, wT=width/3, y0=hT+Ca.NO_CHAR_HEIGHT, yB=height-16-height/6;
        int[] mid={0, y0, width, yB-y0};
        for (int i=0; i<30; i++) gA[i]=mid;
        for (int i=0; i<3; i++){
            gA[i]=gA[15+i]=new int[]{i*wT, 0, wT, hT};
            gA[27+i]=new int[]{i*wT, hT, wT, hT};
        }
        gA[19]=new int[]{wT, hT, wT, Ca.NO_CHAR_HEIGHT};
        for (int i=9; i<15; i++) gA[i]=new int[]{(i-9)*width/6, yB, width/6, height/6};
        gA[24]=new int[]{0, height-16, width, 16};
    }

    public abstract void setDirection(int direction);

    public abstract void startOnOld();

    protected void keyPressed(int keyCode){
        switch (getGameAction(keyCode)){
            case UP:    setDirection(MovePicture.UP);    break;
            case LEFT:  setDirection(MovePicture.LEFT);  break;
            case RIGHT: setDirection(MovePicture.RIGHT); break;
            case DOWN:  setDirection(MovePicture.DOWN);  break;
            case FIRE:  setDirection(MovePicture.FIRE);  break;
            default: return;
        }
        repaint();
    }

    /** The control icons and the title pictures; picts[2] is the category AktionSelect shows. */
    public void setIcons(){
        for (int i=0; i<ctlR; i++){
            if (i<2 || i>8) picts[i]=IconControl.icon(stiCtrl, ctl[i], 0);
        }
    }

    /** Clears the marks and puts the first picture of each row in its slot. */
    public void PreSetElements(){
        clrSelected();
        for (int r=5; r>=0; r--){
            pos[r]=pRow.indexOf('a'+r);
            put(pos[r], 3+r);
        }
    }

    private void put(int i, int slot){
        int[] a=gA[slot];
        picts[slot]=new MakePicts(stiKat, pName[i], ".PNG", a[0], a[1], a[2], a[3], slot, i, 0);
        indexP=i;
    }

    private int inMap(int i){
        for (int k=0; k<Ca.map.length; k++){
            if (Ca.map[k]==i) return k;
        }
        return -1;
    }

    private boolean found(int i){
        if (Ca.ShowStore) return inMap(i)>=0;
        if (Ca.andFunk) return mark[i]>=Ca.choisNo;
        return mark[i]>0;
    }

    /**
     * Puts the found picture of the row in picts[slot]: the current one for dir 0, else the next
     * one to the left (-1) or right (1). False, and picts[slot] unchanged, when none is found.
     */
    public boolean nextElement(char row, int dir, int slot){
        int r=row-'a', step=(dir==0) ? 1 : dir, from=(dir==0) ? 0 : 1;
        for (int k=from; k<from+xTaR; k++){
            int i=((pos[r]+step*k)%xTaR+xTaR)%xTaR;
            if (pRow.charAt(i)==row && found(i)){
                pos[r]=i;
                put(i, slot);
                if (Ca.ShowStore) Ca.inxS=inMap(i);
                return true;
            }
        }
        return false;
    }

    /** Adds plusMinus to the mark of each picture in category katNo. */
    public void setSelected(int katNo, int plusMinus){
        for (int i=0; i<xTaR; i++){
            for (int k=0; k<pKat[i].length; k++){
                if (pKat[i][k]==katNo) mark[i]+=plusMinus;
            }
        }
    }

    public void clrSelected(){
        for (int i=0; i<xTaR; i++) mark[i]=0;
    }

    public void findText(String text){
        clrSelected();
        for (int i=0; i<xTaR; i++){
            if (pName[i].indexOf(text)>=0) mark[i]=1;
        }
    }

    public void countPage(){
        Ca.choisFound=0;
        for (int i=0; i<xTaR; i++){
            if (found(i)) Ca.choisFound++;
        }
    }

    public int countAs(){
        return xTaR;
    }
}
