/*
 * Wraps a Stack of e_2 objects; isEmpty reports whether it holds none.
 */
package app.web.ui;

import com.alipay.sdk.widget.e_2;

import java.util.Stack;

public class WidgetStack {
    public Stack<e_2> stack = new Stack<e_2>();
    
    public boolean isEmpty() {
        return stack.isEmpty();
    }
}
