/*
 * Rectangle that carries three extra integers per instance: type, speed and color.
 */
package brinelor;

import com.badlogic.gdx.math.Rectangle;

public class CandyRectangle extends Rectangle {

    int type;

    int speed;

    int color;
}
