/*
 * Describes one font glyph: its char, size, font family, style and the ShapeGroup list that draws
 * it. hashCode uses only the char, style and family, through the static hashOf, so the same hash
 * can be computed from those three values without building an instance.
 */
package keypath;

import androidx.annotation.RestrictTo;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;
import text.TextBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontCharacter {
  public final char character;
  public final double size;
  public final String fontFamily;
  public final String style;
  public final List<ShapeGroup> shapes;
  
  /**
   * The third argument is accepted but not stored.
   */
  public FontCharacter(List<ShapeGroup> shapes, char character, double ignored, double size, String fontFamily, String style) {
    this.shapes = shapes;
    this.character = character;
    this.size = size;
    this.fontFamily = fontFamily;
    this.style = style;
  }
  
  public static int hashOf(char character, String style, String fontFamily) {
    int hash = TextBuilder.mixHash(style, (character + 0) * 31, 31);
    // fontFamily must be non-null, or this throws NullPointerException.
    return fontFamily.hashCode() + hash;
  }

  @Override
  public int hashCode() {
    return hashOf(this.character, this.style, this.fontFamily);
  }
}
