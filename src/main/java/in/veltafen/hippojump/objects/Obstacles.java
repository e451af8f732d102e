/*
 * An animated sprite that steps through its image frames and shifts left by a given speed while
 * not falling. Vertical motion is left to the parent class's tick, and only while canFall is set.
 * Once its rect is wholly above the top edge (y <= -height) it removes itself from the world
 * during its own tick. startFall sets a vertical velocity and marks it falling, which stops
 * horizontal moves and moves its lower bound below the display. Friendly ones collide with their
 * full rect, and others collide with a smaller inner box.
 */
package in.veltafen.hippojump.objects;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Obstacles extends FallableSprite {

    /**
     * Index into frames; tick keeps it in 0..frames.length-1.
     */
    protected int frameCount;
    private boolean isFalling;
    private boolean canFall=true;
    private boolean isWalkable;
    private boolean isDestroyed;
    private boolean isFriendly;
    private int type;
    Image[] frames;
    private int frequencyCount;
    /**
     * Must be at least 1, since tick takes frequencyCount modulo this value.
     */
    int frequency=1;
    public static final int WH=30;

    public Obstacles(int x,int y , Image[] frames,int type, boolean isFriendly, World world) {
        // frames must be non-empty, because the first frame sets the rect's size.
        super(new XYRect(x, y, frames[0].getWidth(), frames[0].getHeight()), world);
        this.isFriendly=isFriendly;
        this.type=type;
        this.frames=frames;
        mass=2;
        isWalkable=true;
    }

    protected void draw(Graphics g) {
        g.drawImage(frames[frameCount], rect.x, rect.y, 0);
        super.draw(g);
    }
    
    public XYRect getCollisionRect(){
        if(isFriendly)return rect;
        // Non-friendly: trims a tenth of the width from each side and a fifth of the height from
        // the top only. For a 30x30 rect, dx=3 and dy=6, which gives (x+3, y+6, 24, 24).
        int dx=rect.width/10;
        int dy=rect.height/5;
        return new XYRect(rect.x+dx,rect.y+dy,rect.width-2*dx,rect.height-dy);
    }

    protected void tick() {
        frequencyCount++;
        // frequencyCount goes back to 0 on each advance, so with frequency 3 the frame advances on
        // every third tick.
        if (frequencyCount % frequency == 0) {
            frameCount++;
            frameCount %= frames.length;
            frequencyCount = 0;
        }
        if(canFall) super.tick();
        if(rect.y<=-rect.height) world.removeSprite(this);
    }


    public void blastOff() {
        if (!isDestroyed) {
            isDestroyed = true;
        }
    }
    public void moveWithSpeed(int speed){
        if(!isFalling)rect.x-=speed;
    }

    public boolean isFriendly() {
        return isFriendly;
    }

    public void setFriendly(boolean isFriendly) {
        this.isFriendly = isFriendly;
    }

    public boolean isWalkable() {
        return isWalkable;
    }

    public void setWalkable(boolean isWalkable) {
        this.isWalkable = isWalkable;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public void setDestroyed(boolean isDestroyed) {
        this.isDestroyed = isDestroyed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCanFall() {
        return canFall;
    }

    public void setCanFall(boolean canFall) {
        this.canFall = canFall;
    }
    
    public void startFall(int velocity){
        velocityY=velocity;
        setState(STATE_JUMP);
        isFalling=true;
    }
    
    protected int getLowerBound(){
        // While falling, this returns one rect height past Controller.DIS_H in place of the
        // parent's bound.
        if(isFalling)return Controller.DIS_H+rect.height;
        return super.getLowerBound();
    }

    public boolean isFalling() {
        return isFalling;
    }  
}
