/*
 * Runs the playfield: a queue of branches and owl monsters under a hippo, with landing and hit
 * checks on each tick. initEnvironment must run first. It places the starting branch and the hippo
 * on it, then fills upward through appendBranches. Each tick advances the level generator, then
 * the hippo, then tests landing and monster hits. draw both ticks and paints every queued sprite.
 * rollWorldWithSpeed shifts all queued sprites by a speed, counts score and refills the top.
 */
package in.veltafen.hippojump.objects;

import in.veltafen.hippojump.common.Config;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class World extends AnimatableSprite {

    final static int STATE_NORMAL = 1;
    final static int STATE_ANIMATION = STATE_NORMAL << 1;
    /**
     * A third of the shorter display side; for a 240x320 display this is 240/3 = 80.
     */
    public static final int HIPPO_JUMP_H = (Controller.DIS_W > Controller.DIS_H) ? (Controller.DIS_H / 3) : (Controller.DIS_W / 3);
    /**
     * maximum height of hippo he will go
     */
    public static int hippo_upper_bound;
    /**
     * the listener which listens for world events such as game over
     */
    private WorldListener listener;
    private Random random = new Random();
    int leftBoundary;
    int rightBoundary;
    /**
     * Branches and monsters in the order they were created. Landing and hit tests scan it front to
     * back, and draw walks it back to front.
     */
    private Vector branchQueue = new Vector();
    private int state;
    private Hippo hippo;
    private int score;

    public World(XYRect rect) {
        super(rect, null);
        leftBoundary = 0;
        rightBoundary = rect.width;
        state = STATE_NORMAL;
    }

    public void initEnvironment(Hippo hippo) {
        this.hippo = hippo;
        // Starting row sits one and a half branch heights above the display bottom. With a branch
        // height of 20: 20>>1 = 10, times 3 is 30, so y = DIS_H - 30.
        int y = Controller.DIS_H - 3* (Config.BRANCH[0].getHeight() >> 1 );
        int x = ((rect.width - Config.BRANCH[0].getWidth()) >> 1);
        //row 1
        Branch branch = new Branch(x, y, 0, true, Branch.TYPE_NORMAL, this);
        // The hippo's bottom sinks an eighth of a branch height into the branch, and the hippo is
        // centred on it below.
        hippo.rect.y = y - hippo.rect.height + (Config.BRANCH[0].getHeight() >> 3);
        hippo.rect.x = x + ((branch.rect.width - hippo.rect.width) >> 1);
        // Must follow the hippo's placement; the bound is HIPPO_JUMP_H above its starting absolute
        // y.
        hippo_upper_bound = hippo.getAbsoluteY() - HIPPO_JUMP_H;
        branchQueue.addElement(branch);
        appendBranches();
    }

    protected void draw(Graphics g) {
        // Queued sprites are ticked here rather than in tick. The backward index walk paints
        // earlier entries on top. If a sprite removes itself during its own tick, the lower
        // indices still to visit are left unchanged.
        for (int j = branchQueue.size() - 1; j >= 0; j--) {
            Sprite sp = (Sprite) branchQueue.elementAt(j);
            sp.tick();
            sp.draw(g);
        }
        // The hippo is painted after the queue, so it appears over branches.
        hippo.draw(g);

        super.draw(g);
    }

    @Override
    protected void tick() {

        LevelGenerator.getInstance().tick();

        //check for hippo to land on other branch
        hippo.tick();
        // Landing is tested before the monster hit, and both use the hippo's position after its
        // tick.
        landHippo();
        isHitWithMonster();
    }

    private boolean isHitWithMonster() {
        // A hit sets STATE_DIE, and that state disables this check, so a hit registers only once.
        if(hippo==null || hippo.isFalling() || hippo.isInState(Hippo.STATE_DIE))return false;
        Enumeration e=branchQueue.elements();
        while(e.hasMoreElements()){
            Sprite sp=(Sprite)e.nextElement();
            if(sp instanceof Monster && hippo.intersectWith(((Monster)sp).getCollisionRect())){
                hippo.setState(Hippo.STATE_DIE);
                return true;
            }
        }
        return false;
    }

    private boolean landHippo() {
        // Only a falling hippo can land. The first qualifying branch in queue order wins. A breaking
        // branch breaks with no bounce, and a spring branch bounces three times as high.
        if (hippo == null || !hippo.isFalling() || hippo.isInState(Hippo.STATE_DIE)) {
            return false;
        }
        Enumeration e = branchQueue.elements();


        while (e.hasMoreElements()) {
            Sprite sp = (Sprite) e.nextElement();
            // Only branches whose top lies below the hippo's top are candidates.
            if (hippo.rect.y < sp.rect.y && sp instanceof Branch
                    && isHippoLands(sp)) {
                Branch branch = (Branch) sp;
                if (branch.getType() == Branch.TYPE_BREAK) {
                    branch.startBreaking();
                } else {
                    branch.setFlicked(true);
                    // Spring bounce is 3 * HIPPO_JUMP_H, e.g. 240 when the jump height is 80.
                    hippo.throughTillHeight(branch.getType() == Branch.TYPE_SPRING ? (HIPPO_JUMP_H * 3) : HIPPO_JUMP_H);
                    if (branch.getType() == Branch.TYPE_SPRING) {
                        branch.openSpring();
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * true if the hippo will land on the branch otherwise not
     */
    private boolean isHippoLands(Sprite sp) {
        // Copied, so overlap does not alter the branch's own rect.
        XYRect rect = new XYRect(sp.rect);
        rect.overlap(hippo.rect);
        // Lands when the hippo's top is above the intersection, which must span at least a quarter
        // of the hippo's width and a positive height of at least an eighth of its height. For a
        // 40x48 hippo: width >= 10, height >= 6.
        if(hippo.rect.y<rect.y && rect.width >= hippo.rect.width/4 && rect.height>0 && rect.height>= hippo.rect.height>>3) return true;
        //graceful attempt to reach the branch
        rect.set(sp.rect);
        XYRect rect2 = new XYRect(hippo.rect);
        // Predicts the hippo's next top edge from its current vertical velocity.
        rect2.y+=hippo.velocityY;
        int temp=3*( rect2.width>>2 );
        // If the predicted box is within three quarters of its own width of the branch's side
        // edges and below the branch's top, vertical speed is halved. For width 40 the margin is
        // 30. The result is still false.
        if(rect2.x > rect.x-temp && (rect2.x+rect2.width) < (rect.x+rect.width+temp) && rect2.y > rect.y){
            hippo.velocityY = hippo.velocityY >> 1;
        }
        return false;
    }

    public void rollWorldWithSpeed(int speed) {
        // Score rises by one per call, whatever the speed.
        score++;
        Enumeration e = branchQueue.elements();
        while (e.hasMoreElements()) {
            Sprite object = (Sprite) e.nextElement();
            object.rect.y += speed;
        }
        appendBranches();
    }

    private void appendBranches() {
        Sprite sp = (Sprite) branchQueue.lastElement();
        // Keeps generating while the reference sprite's top is below y=0. The reference starts as
        // the queue's last element and is then always the latest main branch, never a side branch
        // or a monster.
        while (sp.rect.y > 0) {
            // x lies in 0..width-branchWidth-1, which needs the world to be wider than a branch.
            int x = random.nextInt(rect.width - Config.BRANCH[0].getWidth());
            int type = LevelGenerator.getBranchType();
            int branchSpeed = 0;
            if (type == Branch.TYPE_MOVING) {
                branchSpeed = LevelGenerator.getSpeed();
            }
            // Each new branch goes a generator gap plus a branch height above the previous one,
            // and a further spring height above a spring branch.
            int y = sp.rect.y - LevelGenerator.getGap() - Config.BRANCH[0].getHeight();
            if(sp instanceof Branch && ((Branch)sp).getType()==Branch.TYPE_SPRING){
                y-=Config.SPRING[0].getHeight();
            }
            Branch branch = new Branch(
                    x,
                    y,
                    branchSpeed,false,type, this);
            branchQueue.addElement(branch);
            sp=branch;
            //addMonsters
            if (LevelGenerator.getInstance().canAddMonster()) {
                
                Image[] frms=Config.ENEMY_OWL;
                x = random.nextInt(rect.width - frms[0].getWidth());
                // The owl sits a further gap plus its own height above the new branch. The next
                // main branch is still placed from sp, not from this y.
                y -= LevelGenerator.getGap() + frms[0].getHeight();
                // Splits the owl height left after two branch heights into thirds for two stacked
                // side branches. With owl height 80 and branch height 20, temp = 40/3 = 13,
                // placing them at y-46 and y-13.
                int temp = (frms[0].getHeight() - 2*Config.BRANCH[0].getHeight())/3;
                // Left pair only when there is more than a branch width of room left of the owl.
                if(x>Config.BRANCH[0].getWidth()){
                    branchQueue.addElement(new Branch(random.nextInt(x-Config.BRANCH[0].getWidth()),y-2*temp-Config.BRANCH[0].getHeight(),0,false,Branch.TYPE_NORMAL,this) );
                    branchQueue.addElement(new Branch(random.nextInt(x-Config.BRANCH[0].getWidth()),y-temp,0,false,Branch.TYPE_NORMAL,this) );
                }
                // Room on the right is measured against the display width, not this world's rect
                // width.
                if(Controller.DIS_W-x-frms[0].getWidth()>Config.BRANCH[0].getWidth()){
                    int xx=Controller.DIS_W-x-frms[0].getWidth()-Config.BRANCH[0].getWidth();
                    branchQueue.addElement(new Branch(x+frms[0].getWidth()+random.nextInt(xx), y -2*temp-Config.BRANCH[0].getHeight(), 0 , false,Branch.TYPE_NORMAL,this));
                    branchQueue.addElement(new Branch(x+frms[0].getWidth()+random.nextInt(xx), y -temp, 0 , false,Branch.TYPE_NORMAL,this));
                }
                Monster monster=new Monster(x,y,frms,Monster.TYPE_OWL,this);
                branchQueue.addElement(monster);
            }
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Sets the listener for world events
     */
    public void addListener(WorldListener listener) {
        // A null argument keeps the current listener.
        if (null != listener) {
            this.listener = listener;
        }
    }

    public void removeSprite(Sprite sp) {
        if (sp != null && branchQueue.contains(sp)) {
            branchQueue.removeElement(sp);
        }
    }

    public void notifyGameOver(int type) {
        if (listener != null) {
            // No callback once the controller reports game over.
            if (!Controller.getController().isGameOver()) {
                listener.gameOver(type);
            }
        }
    }

    public boolean makeFirstJump() {

        // Only a call made in STATE_NORMAL while the hippo is caught starts the jump, and it
        // leaves STATE_NORMAL. It also needs a Branch at queue index 0. Both paths return false.
        if (state == STATE_NORMAL && hippo.isCaught()) {
            state = STATE_ANIMATION;
            hippo.throughTillHeight(HIPPO_JUMP_H);
            ((Branch) branchQueue.elementAt(0)).setFlicked(true);
            return false;
        }
        return false;
    }

    public int getScore() {
        return score;
    }
}
