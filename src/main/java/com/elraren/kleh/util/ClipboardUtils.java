/*
 * Reads and writes the system clipboard through the application context, so callers need no
 * Context of their own.
 */
package com.elraren.kleh.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elraren.kleh.App;

public class ClipboardUtils {

    private static ClipboardManager manager() {
        return (ClipboardManager) App.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 剪贴板第一条内容的文字，剪贴板为空时返回 null
     */
    public static CharSequence getText() {
        ClipData clip = manager().getPrimaryClip();
        // CoerceToText gives text for a non-text item too, such as a uri's string form.
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(App.getApp());
    }

    public static void clearClipboard() {
        // Replaces the clip with an empty plain-text clip rather than removing it, so getText
        // afterwards returns empty text, not null.
        manager().setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    public static void copyText(CharSequence text) {
        manager().setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
