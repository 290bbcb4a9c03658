// Stand-in for TensorFlow Lite's org.tensorflow.lite.Interpreter (org.tensorflow:tensorflow-lite):
// the served AAR's native library (tensorflowlite_jni) does not load under Robolectric, so
// `new Interpreter(...)` fails with UnsatisfiedLinkError. A model runner is not rebuilt: this one
// takes the model and runs nothing, leaving the caller's output as it was, so the app's code runs.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter {
    /**
     * Checks no model, unlike TensorFlow Lite.
     */
    public Interpreter(ByteBuffer model, Options options) {
    }

    public void run(Object input, Object output) {
    }

    public void close() {
    }

    public static class Options {
    }
}
