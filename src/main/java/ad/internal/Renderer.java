/*
 * Declares one render callback that takes an int position.
 */
package ad.internal;

public interface Renderer {

    void render(int position);
}
