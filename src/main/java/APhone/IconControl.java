package APhone;

/**
 * The alternate icon of each control slot, which MovePicture swaps with the one shown.
 */
public class IconControl {

    public MakePicts[] icons;

    public void regenerate(String[][] ctl, String stiCtrl, int ctlR, int ctlC){
        icons=new MakePicts[ctlR];
        for (int i=0; i<ctlR; i++){
            icons[i]=icon(stiCtrl, ctl[i], 1);
        }
    }

    /** The icon in column col of a control row {icon, alternate icon, grid number, area, help}. */
    static MakePicts icon(String sti, String[] ctlRow, int col){
        int[] a=FindElement.gA[Integer.parseInt(ctlRow[3])];
        return new MakePicts(sti, ctlRow[col], ".PNG", a[0], a[1], a[2], a[3],
                Integer.parseInt(ctlRow[2]), col, 1);
    }
}
