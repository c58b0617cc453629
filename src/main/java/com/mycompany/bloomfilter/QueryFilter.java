/*
 * Reads a serialized Guava Bloom filter of UTF-8 strings from standard input, keeps only the
 * whitespace-separated words of the command-line query that the filter might contain, and prints
 * both the original and the filtered query.
 */
package com.mycompany.bloomfilter;

import com.google.common.base.Charsets;
import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class QueryFilter {
    public static void main(String[] args) throws IOException {
        // Without a query argument it prints usage and returns before standard input is read.
        if (args.length < 1) {
            System.out.println("Usage: java QueryFilter <query>");
            return;
        }

        String query = args[0];
        BloomFilter<CharSequence> bloomFilter = loadBloomFilterFromStream(System.in);

        String filteredQuery = filterQuery(query, bloomFilter);

        System.out.println("Original Query: " + query);
        System.out.println("Filtered Query: " + filteredQuery);
    }

    // Load Bloom Filter from input stream
    private static BloomFilter<CharSequence> loadBloomFilterFromStream(InputStream inputStream) throws IOException {
        try (DataInputStream dis = new DataInputStream(inputStream)) {
            // The funnel must match the one the filter was built with, since readFrom does not
            // store it.
            return BloomFilter.readFrom(dis, Funnels.stringFunnel(Charsets.UTF_8));
        }
    }

    // Filter words in the query based on the Bloom Filter
    private static String filterQuery(String query, BloomFilter<CharSequence> bloomFilter) {
        // Leading whitespace yields an empty first term, e.g. " a b" splits into "", "a", "b".
        List<String> terms = Arrays.asList(query.split("\\s+"));
        // False positives may keep absent words, but a word put into the filter is never dropped.
        List<String> filteredTerms = terms.stream()
                .filter(bloomFilter::mightContain)
                .collect(Collectors.toList());

        return String.join(" ", filteredTerms);
    }
}
