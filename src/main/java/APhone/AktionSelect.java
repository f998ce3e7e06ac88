package APhone;

import java.util.Vector;

/**
 * The categories shown on slot 2 and the chosen ones shown on slot 0. Keeps Ca.choicen and
 * Ca.choisNo in step with the choices.
 */
public class AktionSelect {

    public int noKat;               // number of the category shown on slot 2
    private String[][] kat;
    private String stiKat, stiCtrl, pictName;
    private int codC, codR, r, c;
    private MakePicts[][] katPict;
    private Vector choice=new Vector(); // numbers of the chosen categories, oldest first
    private int cur;                    // the choice shown on slot 0

    /** The picture slot 0 shows while nothing is chosen. */
    public void setPictName(String pictName){
        this.pictName=pictName;
    }

    public void regenerate(String[][] kat, String stiKat, String stiCtrl, int codR, int codC){
        this.kat=kat;
        this.stiKat=stiKat;
        this.stiCtrl=stiCtrl;
        this.codR=codR;
        this.codC=codC;
        Ca.row=codR;
        Ca.col=codC;
        Ca.choicen=new int[codR][codC];
        katPict=new MakePicts[codR][codC];
        for (int i=0; i<codR*codC; i++){
            katPict[i/codC][i%codC]=pict(i+1, 2);
        }
        choice.removeAllElements();
        cur=0;
    }

    /** Category number n (from 1) drawn at grid gNo. */
    private MakePicts pict(int n, int gNo){
        int[] a=FindElement.gA[gNo];
        return new MakePicts(stiKat, kat[(n-1)/codC][(n-1)%codC], ".PNG", a[0], a[1], a[2], a[3],
                gNo, n, 0);
    }

    public MakePicts getFirstKat(){
        r=0;
        c=0;
        return getCurrent();
    }

    public MakePicts getCurrent(){
        noKat=r*codC+c+1;
        return katPict[r][c];
    }

    /** The first category of the next row of the table. */
    public MakePicts getNextKat(){
        r=(r+1)%codR;
        c=0;
        return getCurrent();
    }

    /** The next category in the same row. */
    public MakePicts getNextEks(){
        c=(c+1)%codC;
        return getCurrent();
    }

    public void toggleSelect(){
        katPict[r][c].setSelected(!getSelected());
    }

    public boolean getSelected(){
        return katPict[r][c].getSelected();
    }

    /** Chooses the shown category; returns its number. */
    public int moveToChoice(){
        int n=r*codC+c+1;
        Ca.choicen[r][c]=n;
        Ca.choisNo++;
        choice.addElement(new Integer(n));
        return n;
    }

    /** Takes the shown category out of the choices; returns its number. */
    public int deleteFromPosible(){
        return remove(r*codC+c+1);
    }

    /** Takes the choice shown on slot 0 out; returns its category's number. */
    public int deleteFromChoice(){
        int n=((Integer) choice.elementAt(cur)).intValue();
        cur--;          // getNextChoice then shows the one that followed it
        return remove(n);
    }

    private int remove(int n){
        int k=choice.indexOf(new Integer(n));
        choice.removeElementAt(k);
        if (cur>k || cur==choice.size()) cur--;
        Ca.choicen[(n-1)/codC][(n-1)%codC]=0;
        Ca.choisNo--;
        katPict[(n-1)/codC][(n-1)%codC].setSelected(false);
        return n;
    }

    public MakePicts getTopChoice(){
        cur=choice.size()-1;
        return getCurChoice();
    }

    public MakePicts getCurChoice(){
        if (choice.isEmpty()){
            int[] a=FindElement.gA[0];
            return new MakePicts(stiCtrl, pictName, ".PNG", a[0], a[1], a[2], a[3], 0, 0, 1);
        }
        return pict(((Integer) choice.elementAt(cur)).intValue(), 0);
    }

    public MakePicts getNextChoice(){
        if (!choice.isEmpty()) cur=(cur+1)%choice.size();
        return getCurChoice();
    }

    public boolean isChoiceEmpty(){
        return choice.isEmpty();
    }
}
