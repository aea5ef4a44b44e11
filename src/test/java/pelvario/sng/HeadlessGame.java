/*
 * Runs the game in tests without a window. It starts one shared headless application and replaces
 * GL, graphics and input with Mockito mocks before each test. It then builds and creates a fresh
 * BrineLor. Whatever input processor the current screen installs is captured, so click and type
 * can send touch and key events straight to that Stage. newGame chains these helpers through the
 * menu flow, so each subclass test can start from a live GameScreen.
 */
package pelvario.sng;

import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.nio.IntBuffer;

import org.junit.Before;

/**
 * Starts BrineLor under the headless backend with GL, graphics (800x480, 60 fps) and input
 * mocked, and drives it the way the program does: game.render(), and clicks and keys on the stage
 * that the current screen installs.
 */
public abstract class HeadlessGame {

    /**
     * Shared by every test because Gdx.app is global, and it is only built by the first startGame.
     */
    static HeadlessApplication app;

    BrineLor game;
    Input input;
    InputProcessor installed;

    @Before
    public void startGame() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // No render loop of its own: the tests call game.render().
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, config);
        }
        // On a bare mock, every int-returning GL call would answer 0, so shader, program and
        // texture creation would see invalid handles.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // A live handle, so that a disposed texture leaves Texture.getNumManagedTextures().
        when(gl.glGenTexture()).thenReturn(1);
        // Writes 1 into the status buffer so shader compilation and program linking read as
        // successful.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(800);
        when(Gdx.graphics.getHeight()).thenReturn(480);
        when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
        input = mock(Input.class);
        // Keeps the processor each screen passes to setInputProcessor, so stage() always points at
        // the current screen's Stage.
        doAnswer(call -> installed = call.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;
        // The shared application keeps its preferences between tests, so this clears any saved run
        // or ranking left by an earlier test.
        Gdx.app.getPreferences("BrineLorConfg").clear();

        game = new BrineLor();
        game.create();
    }

    Stage stage() {
        return (Stage) installed;
    }

    void click(String label) {
        Stage stage = stage();
        for (Actor actor : stage.getActors()) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(label)) {
                // Stage.touchDown takes screen coordinates, so the button's centre is converted
                // out of stage space first.
                Vector2 at = stage.stageToScreenCoordinates(
                        new Vector2(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2));
                stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
                stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
                return;
            }
        }
        // Reached only when no TextButton on the stage has exactly this label.
        fail("no button " + label + " on " + game.getScreen());
    }

    void type(String text) {
        for (char c : text.toCharArray())
            stage().keyDown(c == ' ' ? Input.Keys.SPACE : Input.Keys.valueOf(String.valueOf(c)));
    }

    /** Main menu, New game, the name typed, Start: ends on the GameScreen of a new run. */
    GameScreen newGame(String name) {
        click("New game");
        type(name);
        click("Start");
        return (GameScreen) game.getScreen();
    }
}
