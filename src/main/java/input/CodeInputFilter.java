/*
 * Android passes the inserted range source[start, end), and a non-null result replaces that range.
 * dest is not consulted.
 */
package input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the digits of what is typed or pasted into the user-code field.
 */
public final class CodeInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isDigit(source.charAt(i))) {
                digits.append(source.charAt(i));
            }
        }
        // null keeps the input as it is.
        return digits.length() == end - start ? null : digits;
    }
}
