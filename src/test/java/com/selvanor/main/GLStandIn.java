package com.selvanor.main;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in for the GPU (libGDX's GL20 and the renderer's GL10): Robolectric has no GL. A plain OpenGL ES 2.0
 * device that draws nothing: it hands out increasing ids for every object it is asked to create (textures, shaders,
 * programs, uniform and attribute locations) and reports every shader compiled and every program linked with no active
 * attributes or uniforms.
 */
final class GLStandIn implements InvocationHandler {
    private int lastId;
    private final Map<String, Integer> locations = new HashMap<>();

    static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                new GLStandIn());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glGenTexture": case "glCreateShader": case "glCreateProgram":
                // Ids start at 1 and one counter serves all kinds, so 0, GL's "no object", is
                // never handed out.
                return ++lastId;
            case "glGetUniformLocation": case "glGetAttribLocation":
                // Keyed by program and name, so asking program 3 twice for the same name gives one
                // location.
                return locations.computeIfAbsent(args[0] + " " + args[1], k -> ++lastId);
            case "glGetShaderiv": case "glGetProgramiv":
                int pname = (Integer) args[1];
                // Only the compile and link status read 1; counts such as active uniforms or
                // attributes read 0.
                boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                return null;
            case "glGetString":
                int what = (Integer) args[0];
                return what == GL20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : what == GL20.GL_EXTENSIONS ? "" : "stand-in";
            default:
                Class<?> type = method.getReturnType();
                // Zeros rather than null for primitive results, since a proxy returning null there
                // throws.
                if (type == String.class) return "";
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == float.class) return 0f;
                return null;
        }
    }
}
