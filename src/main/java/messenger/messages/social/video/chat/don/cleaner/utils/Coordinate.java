/*
 * A mutable point with distance, degree and scale fields, plus a static Euclidean distance between
 * two points.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

public class Coordinate {
    public double x;
    public double y;
    public double distance;
    public double degree;

    public float scale = 1;

    public void info(){
        Console.log("x="+x +",y="+y+",distance="+distance+",degree="+degree);
    }

    /**
     * Uses only x and y; for example (0,0) to (3,4) gives sqrt(9+16) = 5.
     */
    public static double distanceXY(Coordinate p1, Coordinate p2){

        return Math.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y));
    }
}
