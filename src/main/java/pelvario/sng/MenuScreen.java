/*
 * Builds the main menu once in the constructor and then redraws it each frame. The constructor
 * loads every candy texture set, builds a skin from one generated green texture plus the game's
 * font, and places the buttons on a stage that takes input. Each render spawns new drops, moves
 * and culls the live ones in candiesplace, and draws them beneath the stage's buttons. Drops refer
 * to candy kinds by index into candies, so that list's order and these indices must stay in step.
 * Every button handler except Exit swaps in a new screen and then releases this one's resources.
 */
package pelvario.sng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Main menu: a rain of falling candies behind five buttons that each switch to another screen. The
 * Exit button ends the process.
 */
public class MenuScreen implements Screen{

    final BrineLor game;
    Stage stage;
    Skin skin;
    /**
     * Candy kinds in a fixed order; a drop's type is its index here, and the last entry is the
     * special kind.
     */
    ArrayList<Candy> candies;
    /**
     * Scratch references reused by the spawn methods and the render loop instead of locals.
     */
    CandyRectangle drop, candy;
    /**
     * Drops currently falling; grows by two each frame and shrinks as drops leave past the bottom.
     */
    Array<CandyRectangle> candiesplace;
    int type;
    long lastDropTime;
    long speciallastDropTime, nextspecialDropTime;
    Texture background;
    Iterator<CandyRectangle> iter;
    Vector3 touchPos;

    public MenuScreen(final BrineLor game){
    	//Loading Images
    	this.game = game;
        // Runs after game is set because the skin takes game.text, and before the buttons because
        // each TextButton looks up the skin's default style.
        createBasicSkin();
        // Candy kinds must be loaded and candiesplace created before the first spawn, which
        // indexes candies and adds to candiesplace.
        candies = getCandiesArray();
        candiesplace = new Array<CandyRectangle>();
        spawnCandydrop();
        stage = new Stage();
        // Routes input to this stage so the button listeners fire; a later screen's constructor
        // replaces it with its own.
        Gdx.input.setInputProcessor(stage);
        background = new Texture(Gdx.files.internal("image/background.png"));
        
        TextButton newGameButton = new TextButton("New game", skin);
        // The skin's background is a quarter of the screen wide, so x = width/2 - width/8 centres
        // it; at 800 px wide that is 400 - 100 = 300, spanning 300 to 500. The top button sits 30
        // px above the middle.
        newGameButton.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8, Gdx.graphics.getHeight()/2+30);
        TextButton contGameButton = new TextButton("Continue", skin);
        // Each following button is placed 10 px below the one above, using that button's own
        // height, so the column grows downward in creation order.
        contGameButton.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8, newGameButton.getY() - contGameButton.getHeight() - 10);
        TextButton highScoreButton = new TextButton("High Score", skin);
        highScoreButton.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8, contGameButton.getY() - highScoreButton.getHeight() - 10);
        TextButton exitButton = new TextButton("Exit", skin);
        exitButton.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8, highScoreButton.getY() - exitButton.getHeight() - 10);
        TextButton aboutButton = new TextButton("About Us", skin);
        aboutButton.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8, exitButton.getY() - aboutButton.getHeight() - 10);

        // ChangeListener fires when the button is clicked and hands off to the matching handler
        // method.
        newGameButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                newGameButtonPressed();
            }
        });
        
        contGameButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                contGameButtonPressed();
            }
        });
        
        highScoreButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                highScoreButtonPressed();
            }
        });
        
        exitButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                exitButtonPressed();
            }
        });
        aboutButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                aboutButtonPressed();
            }
        });

        stage.addActor(newGameButton);
        stage.addActor(contGameButton);
        stage.addActor(highScoreButton);
        stage.addActor(exitButton);
        stage.addActor(aboutButton);
    }
    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        // clear the screen with a dark blue color. The
        // arguments to glClearColor are the red, green
        // blue and alpha component in the range [0,1]
        // of the color to be used to clear the screen.
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	
        // spawn a new candy and a special candy every frame
        spawnCandydrop();
        spawnSpecialdrop();
        // move the candies, remove any that are beneath
        // the bottom edge of the screen
        
        iter = candiesplace.iterator();
        // The Array iterator allows removing in place; a drop falls speed pixels per second, so at
        // 250 with a 0.016 s frame it moves 4 px.
        while(iter.hasNext()) {
            candy = iter.next();
            candy.y -= candy.speed * Gdx.graphics.getDeltaTime();
            // A drop is removed only once its top edge, y plus its kind's height, is below 0, so
            // it has fully left the view.
            if(candy.y + candies.get(candy.type).height < 0) {
                iter.remove();
            }
        }

        // draw the background and the falling candies
        stage.getBatch().begin();
        // The background is stretched to the window and drawn first so candies and buttons lie
        // over it.
        stage.getBatch().draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        for (CandyRectangle candy: candiesplace) {
            // Each drop is drawn at its kind's natural texture size, using the colour variant
            // chosen at spawn.
            stage.getBatch().draw(candies.get(candy.type).texture[candy.color], candy.x, candy.y);
        }
        // The batch must be ended here because stage.draw begins the same batch itself.
        stage.getBatch().end();
        
        // act updates the buttons' hover and press states before draw paints them over the
        // candies.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
         //Make the viewport dimension to the size of the window
        stage.getViewport().update(width, height);
        // Resets the shared batch's projection to the new window size in pixels.
        stage.getBatch().getProjectionMatrix().setToOrtho2D(0, 0, width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Disposing the stage also releases its batch; the candy textures are released last, one
        // per colour variant of each kind.
        stage.dispose();
        // The skin's font is the game's shared one, so only the skin's own texture is released.
        skin.get("background", Texture.class).dispose();
        background.dispose();
        for (Candy candy : candies)
            for (Texture texture : candy.texture)
                texture.dispose();
    }
    
    /**
     * Loads eight textures named name_1.png through name_8.png, so every kind has eight colour
     * variants; a missing file makes the Texture constructor throw.
     */
    public Texture[] getCandyArray(String name){
    	Texture[] t = new Texture[8];
        for(int i=0; i<t.length; i++) {
        	t[i] = new Texture(Gdx.files.internal("image/candy/" + name + "_" + (i+1) + ".png"));
        }
    	return t;
    }

    public void spawnCandydrop() {
    	drop = new CandyRectangle();
        // MathUtils.random(int, int) is inclusive, so with eight kinds this picks 0 to 6 and never
        // the last, special kind.
        type = MathUtils.random(0, candies.size()-2);
        drop.type = type;
        drop.speed = MathUtils.random(200, 300);
        // x ranges from 0 to width - 35 inclusive; y starts at the top edge, so the drop begins
        // just above the visible area.
        drop.x = MathUtils.random(0, Gdx.graphics.getWidth() - 35);
        drop.y = Gdx.graphics.getHeight();
        drop.width = candies.get(type).width;
        drop.height = candies.get(type).height;
        // Picks one of the kind's colour variants, 0 to 7 for the eight loaded textures.
        drop.color = MathUtils.random(0, candies.get(type).texture.length-1);
        candiesplace.add(drop);
        lastDropTime = TimeUtils.nanoTime();
    }
    
    public void spawnSpecialdrop() {
    	drop = new CandyRectangle();
        // Always the last kind in candies, the one spawnCandydrop never picks; speed and position
        // follow the same rules.
        type = candies.size()-1;
        drop.type = type;
        drop.speed = MathUtils.random(200, 300);
        drop.x = MathUtils.random(0, Gdx.graphics.getWidth() - 35);
        drop.y = Gdx.graphics.getHeight();
        drop.width = candies.get(type).width;
        drop.height = candies.get(type).height;
        drop.color = MathUtils.random(0, candies.get(type).texture.length-1);
        candiesplace.add(drop);
        speciallastDropTime = TimeUtils.millis();
        nextspecialDropTime = MathUtils.random(3, 10);
    }
    
    /**
     * Loads every kind's textures up front; the order of the adds fixes each kind's type index,
     * and wrappedsolid must stay last for the special drop.
     */
    public ArrayList<Candy> getCandiesArray(){
    	//Load textureArrays
    	Texture bean[] = getCandyArray("bean");
    	Texture heart[] = getCandyArray("heart");
    	Texture jelly[] = getCandyArray("jelly");
    	Texture lollipop[] = getCandyArray("lollipop");
    	Texture mm[] = getCandyArray("mm");
    	Texture star[] = getCandyArray("star");
    	Texture swirl[] = getCandyArray("swirl");
    	Texture wrappedsolid[] = getCandyArray("wrappedsolid");
    	//Making Array
    	ArrayList<Candy> candy = new ArrayList<Candy>();
    	candy.add(new Candy(bean, 35, 35, 1));
    	candy.add(new Candy(heart, 27, 25, 2));
    	candy.add(new Candy(jelly, 35, 30, 3));
    	candy.add(new Candy(lollipop, 40, 40, 4));
    	candy.add(new Candy(mm, 32, 32, 5));
    	candy.add(new Candy(star, 28, 28, 6));
    	candy.add(new Candy(swirl, 40, 40, 7));
    	candy.add(new Candy(wrappedsolid, 44, 24, 50));
    	return candy;
    }
    public void newGameButtonPressed(){
    	// The next screen is built first, so its constructor takes over input, and only then are
    	// this screen's stage and textures released.
    	game.setScreen(new NameScreen(game));
    	dispose();
    }
    public void contGameButtonPressed(){
    	game.setScreen(new GameScreen(game, true));
    	dispose();
    }
    public void highScoreButtonPressed(){
    	game.setScreen(new HighScoreScreen(game));
    	dispose();
    }
    /**
     * Ends the process directly, so dispose never runs for this screen.
     */
    public void exitButtonPressed(){
    	//Force exit for exitButton
    	System.exit(0);
    }
    public void aboutButtonPressed(){
    	game.setScreen(new AboutScreen(game));
    	dispose();
    }
    
    /**
     * Generates one solid green texture a quarter of the screen wide and a tenth high, registers
     * it and the game's font in the skin, and builds the default button style from tinted copies
     * of that texture.
     */
    private void createBasicSkin(){
        //Create a Skin.
        skin = new Skin();
          
        //Create a texture
        Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth()/4, Gdx.graphics.getHeight()/10, Pixmap.Format.RGB888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();
        skin.add("background", new Texture(pixmap));
        // The pixmap is no longer needed once the Texture has been created from it.
        pixmap.dispose();
          
        //Get the bitmap font
        skin.add("default-font", game.text, BitmapFont.class);
          
        //Create a TextButtonStyle
        TextButtonStyle textButtonStyle = new TextButtonStyle();
        // The byte values 68, 213 and 126 are scaled into the 0 to 1 range Color expects; the up
        // state is also 80% opaque.
        textButtonStyle.up = skin.newDrawable("background", new Color(68 / 255f, 213 / 255f, 126 / 255f, 0.8f));
        textButtonStyle.down = skin.newDrawable("background", Color.FOREST);
        textButtonStyle.checked = skin.newDrawable("background", Color.FOREST);
        textButtonStyle.over = skin.newDrawable("background", Color.LIME);
        textButtonStyle.font = skin.getFont("default-font");
        skin.add("default", textButtonStyle);
    }
	
}
