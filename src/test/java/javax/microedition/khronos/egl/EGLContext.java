package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in for the platform's EGLContext, on the test class path only. Robolectric loads javax.* outside its
 * sandbox, so the real class would start the native EGL (com.google.android.gles_jni.EGLImpl), which cannot load here.
 * getEGL() hands out a plain EGL10 with one OpenGL ES 2.0 configuration and nothing behind it: enough for libGDX's
 * AndroidGraphics to accept the device. The tests drive the renderer themselves (GameDriver).
 */
public abstract class EGLContext {
    /**
     * One proxy for every caller: getEGL() always returns the same EGL.
     */
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglChooseConfig":
                        // A null config array only asks for the count; either way one
                        // configuration is reported.
                        if (args[2] != null) ((EGLConfig[]) args[2])[0] = new EGLConfig() { };
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetDisplay":
                        return new EGLDisplay() { };
                    case "eglInitialize":
                    case "eglTerminate":
                        return true;
                    default:
                        // Every other call fails: false where a boolean is returned, null
                        // otherwise.
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
