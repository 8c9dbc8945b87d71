/*
 * On a long press, copies an edit row's current value text to the clipboard and shows a short
 * success toast. Unlike the tap copier, it does not skip empty text. It skips only a null
 * CharSequence.
 */
package app.debug.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obraren.debugtools.view.EditItemView;

public final class CopyItemLongClickListener implements View.OnLongClickListener {
    public final EditItemView editItemView;

    @Override
    public final boolean onLongClick(View view) {
        EditItemView item = editItemView;
        CharSequence text = item.valueView.getText();
        if (text != null) {
            Context context = item.getContext();
            String content = text.toString();
            // "clipboard" is the literal value of Context.CLIPBOARD_SERVICE.
            ClipboardManager systemService = (ClipboardManager) context.getSystemService("clipboard");
            ClipData data = ClipData.newPlainText("Label", content);
            if (systemService != null) {
                systemService.setPrimaryClip(data);
            }
            // Shown even when no clipboard service was found and nothing was copied.
            Toast.makeText(item.context, "复制成功", Toast.LENGTH_SHORT).show();
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    public CopyItemLongClickListener(EditItemView editItemView) {
        this.editItemView = editItemView;
    }
}
