package APhone;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * One picture of the book, a category or a control icon: the image sti+filName+ext drawn in its
 * area, the number of the grid it counts as, its selection, its enlarged view and its sound.
 */
public class MakePicts {

    private String sti, filName, ext;
    private int x, y, w, h, gridNo;
    private boolean selected;
    private Image img;
    private Player player;
    private int zoom=2, dx;     // enlarged view: pixels per image pixel and sideways shift

    public MakePicts(String sti, String filName, String ext, int x, int y, int w, int h,
            int gridNo, int no, int kind){
        this.sti=sti;
        this.filName=filName;
        this.ext=ext;
        this.x=x;
        this.y=y;
        this.w=w;
        this.h=h;
        this.gridNo=gridNo;
    }

    private Image image(){
        if (img==null){
            try {
                img=Image.createImage(sti+filName+ext);
            } catch (IOException e){
                Ca.excPlc[0]++;
            }
        }
        return img;
    }

    /** Clears the area to white and draws the image in its middle. */
    public void paint(Graphics g){
        g.setColor(0xffffff);
        g.fillRect(x, y, w, h);
        if (image()!=null){
            g.drawImage(img, x+w/2, y+h/2, Graphics.HCENTER|Graphics.VCENTER);
        }
    }

    /**
     * Grid 20 is the cover that clears the area. Otherwise the image is drawn enlarged: UP zooms
     * in, DOWN out, LEFT and RIGHT move the view.
     */
    public void paintZoom(Graphics g, int dir){
        if (gridNo==20 || image()==null){
            paint(g);
            return;
        }
        if (dir==MovePicture.UP && zoom<6) zoom++;
        if (dir==MovePicture.DOWN && zoom>1) zoom--;
        if (dir==MovePicture.LEFT) dx+=w/8;
        if (dir==MovePicture.RIGHT) dx-=w/8;
        int iw=img.getWidth(), ih=img.getHeight();
        int[] src=new int[iw*ih];
        img.getRGB(src, 0, iw, 0, 0, iw, ih);
        int[] dst=new int[w*h];
        int ox=(w-iw*zoom)/2+dx, oy=(h-ih*zoom)/2;
        for (int py=0; py<h; py++){
            for (int px=0; px<w; px++){
                int sx=px-ox, sy=py-oy;
                dst[py*w+px]=(sx>=0 && sy>=0 && sx<iw*zoom && sy<ih*zoom)
                        ? src[sy/zoom*iw+sx/zoom] : 0xffffffff;
            }
        }
        g.drawImage(Image.createRGBImage(dst, w, h, false), x, y, Graphics.TOP|Graphics.LEFT);
    }

    public void paintCoursor(Graphics g, int colour){
        frame(g, colour, 0);
    }

    public void paintSelect(Graphics g, int colour){
        frame(g, colour, 2);
    }

    private void frame(Graphics g, int colour, int in){
        g.setColor(colour);
        g.drawRect(x+in, y+in, w-1-2*in, h-1-2*in);
        g.drawRect(x+in+1, y+in+1, w-3-2*in, h-3-2*in);
    }

    /** The name at the bottom of the area. */
    public void paintPictName(Graphics g, int colour){
        g.setColor(colour);
        g.drawString(filName, x+w/2, y+h, Graphics.BOTTOM|Graphics.HCENTER);
    }

    public void paintkatgName(Graphics g){
        paintPictName(g, 0);
    }

    public String getFigText(){
        return filName;
    }

    public String getFilName(){
        return filName;
    }

    public int getGridNo(){
        return gridNo;
    }

    public void setGridNo(int gridNo){
        this.gridNo=gridNo;
    }

    public boolean getSelected(){
        return selected;
    }

    public void setSelected(boolean selected){
        this.selected=selected;
    }

    /** Plays sti+filName+".WAV" where the picture has a sound. */
    public void playPict(){
        closePlay();
        InputStream in=getClass().getResourceAsStream(sti+filName+".WAV");
        if (in==null) return;
        try {
            player=Manager.createPlayer(in, "audio/x-wav");
            player.start();
        } catch (Exception e){
            Ca.excPlc[1]++;
        }
    }

    public void closePlay(){
        if (player!=null){
            player.close();
            player=null;
        }
    }
}
