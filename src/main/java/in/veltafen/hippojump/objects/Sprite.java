/*
 * Base for drawable, tickable objects placed by a rect and tied to a world. When a parent is set,
 * the rect's x and y are offsets from the parent's rect, and the absolute getters and
 * intersectWith add the parent's position. Without a parent the rect is used as it is.
 */
package in.veltafen.hippojump.objects;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite {

	protected XYRect rect;

	World world;
	
	Sprite parent;

	public Sprite(XYRect rect, World world) {
		this.rect = rect;
		this.world = world;
	}
	
	protected abstract void draw(Graphics g);

	protected abstract void tick();
	
	public void setParent(Sprite parent){
            this.parent=parent;
        }
        
        /**
         * By default the surface is this rect's top edge, whichever sprite asks.
         */
        public int getSurfaceForSprite(Sprite fallableSprite){
            return rect.y;
        }
        
        public boolean intersectWith(XYRect other){
            if(parent==null)return rect.intersects(other);
            return getAbsoluteRect().intersects(other);
        }
        
        public int getAbsoluteX(){
            if(parent!=null) return parent.rect.x+rect.x;
            return rect.x;
        }
        
        public int getAbsoluteY(){
            if(parent!=null) return parent.rect.y+rect.y;
            return rect.y;
        }
        
        public XYRect getAbsoluteRect(){
            return new XYRect(getAbsoluteX(), getAbsoluteY(),rect.width, rect.height);
        }
}
