/*
 * Collects a player name from key presses and starts a new game with it. The constructor builds
 * the Start button and attaches a stage-wide listener that edits name on each key down. render
 * draws the background, a filled panel, the prompt and the current name with a trailing
 * underscore, then the stage. Touching anywhere outside the button asks for the on-screen
 * keyboard. Start does nothing while name is empty; otherwise it stores the name in game, zeroes
 * the other player fields and switches to GameScreen.
 */
package pelvario.sng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class NameScreen implements Screen{

    final BrineLor game;
    /**
     * Draws the panel behind the text, separately from the stage batch.
     */
    ShapeRenderer shape;
    Stage stage;
    Skin skin;
    Texture background;
    TextButton startButton;
    /**
     * Text typed so far; it starts empty, which keeps Start inactive until a key is entered.
     */
    String name = "";
    Vector3 touchPos;
    Preferences save;

    public NameScreen(final BrineLor game){
    	//Loading Images
    	this.game = game;
        // Must run after game is set, since the skin reads game.text, and before startButton is
        // built from the skin's default style.
        createBasicSkin();
        shape = new ShapeRenderer();
        stage = new Stage();
        // Both the key listener and the Start button get input only through this stage.
        Gdx.input.setInputProcessor(stage);
        save = Gdx.app.getPreferences("BrineLor");
        background = new Texture(Gdx.files.internal("image/background.png"));
        
        startButton = new TextButton("Start", skin);
        // Centred like the menu buttons; y is three quarters of the world height minus 110, so at
        // 480 high it is 360 - 110 = 250, below the two text lines.
        startButton.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8, stage.getViewport().getWorldHeight()-stage.getViewport().getWorldHeight()/4 - 110);
        
        startButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                if(name.length()>0) startButtonPressed();
            }
        });
        
        stage.addActor(startButton);
        // Overriding handle sees every event that reaches the stage, so key presses are caught
        // without any actor having focus.
        stage.addListener(new InputListener(){
        	@Override
        	public boolean handle(Event e){
        		if (e instanceof InputEvent)
        		{
        			InputEvent event = (InputEvent) e;
        			if (event.getType() == InputEvent.Type.keyDown)
        			{
        				int keycode = event.getKeyCode();
        				// Keys.toString gives key names; one-character names such as letters
        				// (upper case) and digits are appended as typed, while Space and Backspace
        				// need their own branches because their names are longer. Backspace on an
        				// empty name is ignored.
        				String key = Input.Keys.toString(keycode);
        				if (key.length() == 1)
        					name += key;
        				else if (keycode == Input.Keys.SPACE)
    						name += " ";
        				else if (keycode == Input.Keys.BACKSPACE && name.length() > 0)
    						name = name.substring(0, name.length()-1);
        			}
        		}
        		// Returning false leaves the event unhandled, so other listeners still receive it.
        		return false;
        	}
        });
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

        stage.getBatch().begin();
        //BASIC BACKGROUND TEXTURE
        stage.getBatch().draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The batch is ended before the ShapeRenderer begins, since the two cannot draw at once,
        // and is begun again after for the text drawn over the panel.
        stage.getBatch().end();
        
        shape.begin(ShapeType.Filled);
        shape.setColor(Color.valueOf("#79ef81"));
        // The panel is inset by an eighth on every side; at 800 by 480 it starts at (100, 60) and
        // is 600 by 360.
        shape.rect(stage.getViewport().getWorldWidth()/8, stage.getViewport().getWorldHeight()/8, stage.getViewport().getWorldWidth()-stage.getViewport().getWorldWidth()/4, stage.getViewport().getWorldHeight()-stage.getViewport().getWorldHeight()/4);
        shape.end();
        stage.getBatch().begin();
        // The font is shared through game, so each line sets its own colour before drawing.
        game.text.setColor(Color.WHITE);
        game.text.draw(stage.getBatch(), "Enter your name", stage.getViewport().getWorldWidth()/8+20, stage.getViewport().getWorldHeight()-stage.getViewport().getWorldHeight()/4);
        game.text.setColor(Color.GREEN);
        // Drawn 30 px under the prompt, with an underscore as a cursor after the text.
        game.text.draw(stage.getBatch(), name+"_", stage.getViewport().getWorldWidth()/8+20, stage.getViewport().getWorldHeight()-stage.getViewport().getWorldHeight()/4-30);
        stage.getBatch().end();
        stage.act();
        stage.draw();
        
        //Open the on-screen keyboard when touched outside the start button
        if(Gdx.input.isTouched()) {
        	touchPos = new Vector3();
        	touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        	// Turns window coordinates, with y counted from the top, into stage coordinates so
        	// they can be compared with the button's bounds.
        	stage.getCamera().unproject(touchPos);
        	// The bounds are inclusive, so a touch on the button's edge counts as on the button
        	// and does not open the keyboard.
        	if(!((touchPos.x >= startButton.getX() && touchPos.x <= startButton.getX() + startButton.getWidth()) && (touchPos.y >= startButton.getY() && touchPos.y <= startButton.getY() + startButton.getHeight())))
        	{
        		
	        	Gdx.input.setOnscreenKeyboardVisible(true);
	        	System.out.println("Opened");
        	}
        }
    }

    @Override
    public void resize(int width, int height) {
         //Make the viewport dimension to the size of the window
        stage.getViewport().update(width, height);    
        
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
        // Stage, renderer and both textures are released here, right after the switch to
        // GameScreen.
        stage.dispose();
        shape.dispose();
        // The skin's font is the game's shared one, so only the skin's own texture is released.
        skin.get("background", Texture.class).dispose();
        background.dispose();
    }
    
    public void startButtonPressed(){
    	// A new game starts from zero with this name; the menu's Continue passes true instead of
    	// false.
    	game.name = name;
    	game.score = game.level = game.missed = 0;
    	// GameScreen is built before dispose, so its constructor takes input away from this stage
    	// first.
    	game.setScreen(new GameScreen(game, false));
    	dispose();
    }
    
    /**
     * Same skin as the menu's: a green texture a quarter of the screen by a tenth, tinted per
     * button state, with game.text as the font.
     */
    private void createBasicSkin(){
        //Create a Skin.
        skin = new Skin();
          
        //Create a texture
        Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth()/4, Gdx.graphics.getHeight()/10, Pixmap.Format.RGB888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();
        skin.add("background", new Texture(pixmap));
        pixmap.dispose();
          
        //Get the bitmap font
        skin.add("default-font", game.text, BitmapFont.class);
          
        //Create a TextButtonStyle
        TextButtonStyle textButtonStyle = new TextButtonStyle();
        textButtonStyle.up = skin.newDrawable("background", new Color(68 / 255f, 213 / 255f, 126 / 255f, 0.8f));
        textButtonStyle.down = skin.newDrawable("background", Color.FOREST);
        textButtonStyle.checked = skin.newDrawable("background", Color.FOREST);
        textButtonStyle.over = skin.newDrawable("background", Color.LIME);
        textButtonStyle.font = skin.getFont("default-font");
        skin.add("default", textButtonStyle);
    }
}
