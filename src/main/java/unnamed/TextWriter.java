/*
 * A BufferedWriter that adds writeText, which writes the whole string into the buffer unchanged.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

public class TextWriter extends BufferedWriter {

    public TextWriter(Writer out) {
        super(out);
    }

    public void writeText(String value) throws IOException {

        super.write(value);
    }
}
