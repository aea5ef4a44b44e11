/*
 * Holds one candy kind's textures, size and score value; the texture array is kept by reference,
 * not copied.
 */
package pelvario.sng;

import com.badlogic.gdx.graphics.Texture;

public class Candy {

    Texture[] texture;

    int width, height, score;

    public Candy(Texture[] texture, int width, int height, int score) {
        this.texture = texture;
        this.width = width;
        this.height = height;
        this.score = score;
    }
}
