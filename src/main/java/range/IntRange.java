/*
 * Mutable pair of int bounds with a midpoint.
 */
package range;

public class IntRange {
  public int start;
  public int end;
  
  public int getMidpoint() {
    // Start 3 and end 8 give 3 + 5/2 = 5; the division rounds toward start.
    return this.start + (this.end - this.start) / 2;
  }
}
