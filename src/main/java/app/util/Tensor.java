/*
 * Allocates a zero-filled float buffer whose length is AppCache.elementCount of the given shape,
 * and keeps the shape array itself.
 */
package app.util;

import app.dispatch.AppCache;

public final class Tensor {
    public float[] data;
    public int[] shape;
    public int count;

    public Tensor(int[] shape) {
        this.shape = shape;
        this.count = AppCache.elementCount(shape);
        this.data = new float[count];
    }
}
