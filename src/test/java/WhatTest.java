/*
 * Runs What.main with no arguments while System.out is swapped for an in-memory stream, then
 * checks that exactly three lines were printed and that each starts with @(#).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WhatTest {
    @Test
    public void printsThreeIdentificationLines() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            What.main(new String[0]);
        } finally {
            // Restoring in finally keeps later tests printing to the real console even when main
            // throws.
            System.setOut(original);
        }
        // trim drops the trailing newline so it cannot become an empty fourth element, and the
        // pattern splits on both LF and CRLF endings.
        String[] lines = out.toString().trim().split("\\r?\\n");
        assertEquals(3, lines.length);
        for (String line : lines) {
            assertTrue(line, line.startsWith("@(#)"));
        }
    }
}
