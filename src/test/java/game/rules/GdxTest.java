/*
 * Starts one headless libGDX application for the whole run and installs a Mockito GL20 on which
 * every shader compiles and every program links. Each test class that extends this one gets the
 * setup through @BeforeClass.
 */
package game.rules;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.nio.IntBuffer;

import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

/** Headless libGDX with a Mockito GL20, started once. */
public abstract class GdxTest {
    @BeforeClass
    public static void startGdx() {
        // Gdx.app is static and outlives a single test class, so later classes skip the setup.
        if (Gdx.app != null)
            return;
        new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class);
        // The third argument is the IntBuffer that receives the status. Writing 1 into it reports
        // success.
        Answer<Void> writeOne = inv -> { IntBuffer b = inv.getArgument(2); b.put(0, 1); return null; };
        doAnswer(writeOne).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(writeOne).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Handle 0 means no object in GL, so the mock returns 1.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGetActiveAttrib(anyInt(), anyInt(), any(), any())).thenReturn("a_position");
        when(gl.glGetActiveUniform(anyInt(), anyInt(), any(), any())).thenReturn("u_projTrans");
        // Both fields are set so that code reading either one gets the mock.
        Gdx.gl = gl;
        Gdx.gl20 = gl;
    }
}
