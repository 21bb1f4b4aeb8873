/*
 * A BufferedReader whose nextLine simply returns readLine, so it yields null at end of input.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class LineReader extends BufferedReader {

    public LineReader(Reader in) {
        super(in);
    }

    public String nextLine() throws IOException {

        return readLine();
    }
}
