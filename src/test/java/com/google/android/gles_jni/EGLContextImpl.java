package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in for the platform's EGL context handle, on the test class path only. EGL10 builds one for
 * EGL_NO_CONTEXT when it loads; the real class starts the native GL (GLImpl), which cannot load under Robolectric.
 * This one only keeps its handle: no GL is behind it.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Always null: a caller that draws through this context's GL gets a NullPointerException.
        return null;
    }
}
