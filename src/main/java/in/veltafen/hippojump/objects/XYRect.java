/*
 * A mutable integer rectangle given by its top-left corner and size, used for sprite bounds and
 * collision tests. intersects and overlap use the same edge math, but overlap overwrites this rect
 * with the intersection.
 */
package in.veltafen.hippojump.objects;

public class XYRect {

    public int x;
    public int y;
    public int width;
    public int height;
    int overLappWidth;
    int overlappHeight;

    public XYRect(XYRect rect) {
        this(rect.x, rect.y, rect.width, rect.height);
    }

    public XYRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean intersects(XYRect xyRect) {
        // Strict < tests mean rectangles that only touch do not intersect. For example,
        // (0,0,10,10) and (10,0,5,5) give xl=10 and xr=10, so the result is false.
        int xl = Math.max(x, xyRect.x);
        int xr = Math.min(x + width, xyRect.x + xyRect.width);
        if (xl < xr) {
            int yt = Math.max(y, xyRect.y);
            int yb = Math.min(y + height, xyRect.y + xyRect.height);
            if (yt < yb) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no overlap, width or height comes out zero or negative, so callers check it. For
     * example, (0,0,10,10) with (5,8,10,10) becomes (5,8,5,2).
     */
    public void overlap(XYRect xyRect) {
        int xl = Math.max(x, xyRect.x);
        int yt = Math.max(y, xyRect.y);
        int xr = Math.min(x + width, xyRect.x + xyRect.width);
        int yb = Math.min(y + height, xyRect.y + xyRect.height);

        x = xl;
        y = yt;
        width = xr - x;
        height = yb - y;

    }

    public void set(XYRect rect) {
        this.x = rect.x;
        this.y = rect.y;
        this.width = rect.width;
        this.height = rect.height;
    }
}
