/*
 * Tests QueryFilter end to end by swapping the standard streams: a serialized Guava Bloom filter
 * goes in as stdin, the query goes in as the argument, and the captured printed text is compared
 * exactly.
 */
package com.mycompany.bloomfilter;

import static org.junit.Assert.assertEquals;

import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;
import java.io.*;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class QueryFilterTest {
    /**
     * Points System.out at a buffer and System.in at the given bytes for one main call; the
     * finally restores both even if main throws, so later tests see the real streams.
     */
    private String run(String[] args, byte[] in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        InputStream stdin = System.in;
        System.setOut(new PrintStream(out, true));
        System.setIn(new ByteArrayInputStream(in));
        try {
            QueryFilter.main(args);
        } finally {
            System.setOut(stdout);
            System.setIn(stdin);
        }
        return out.toString();
    }

    @Test
    public void keepsOnlyTermsInTheFilter() throws IOException {
        // A 1e-9 false-positive rate keeps kiwi and grape from matching by chance, so the expected
        // output holds.
        BloomFilter<CharSequence> filter = BloomFilter.create(Funnels.stringFunnel(StandardCharsets.UTF_8), 100, 1e-9);
        filter.put("apple");
        filter.put("cherry");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        filter.writeTo(bytes);
        assertEquals("Original Query: apple kiwi cherry grape\nFiltered Query: apple cherry\n",
                run(new String[] {"apple kiwi cherry grape"}, bytes.toByteArray()));
    }

    @Test
    public void printsUsageWithoutQuery() throws IOException {
        assertEquals("Usage: java QueryFilter <query>\n", run(new String[0], new byte[0]));
    }
}
